/*
 * Entry point that the generated activity component is cast to, then called once for injection.
 */
package com.normelia.qrscanner.app.ui.result;

public interface ResultActivityComponent {
    void inject();
}
