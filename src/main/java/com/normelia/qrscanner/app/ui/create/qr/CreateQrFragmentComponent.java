/*
 * Declares the component type that Hilt_CreateQrFragment casts its component to before injecting.
 */
package com.normelia.qrscanner.app.ui.create.qr;

/**
 * Its inject() is called once per fragment, from Hilt_CreateQrFragment.inject.
 */
public interface CreateQrFragmentComponent {
    void inject();
}
