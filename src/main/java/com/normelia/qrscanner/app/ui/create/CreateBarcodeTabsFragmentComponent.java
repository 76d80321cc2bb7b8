/*
 * Declares the component type that Hilt_CreateBarcodeTabsFragment casts its component to before
 * injecting.
 */
package com.normelia.qrscanner.app.ui.create;

/**
 * Its inject() is called once per fragment, from Hilt_CreateBarcodeTabsFragment.inject.
 */
public interface CreateBarcodeTabsFragmentComponent {
    void inject();
}
