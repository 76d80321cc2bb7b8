/*
 * Entry point that the generated templates fragment component is cast to for injection.
 */
package com.normelia.qrscanner.app.ui.templates;

public interface TemplatesFragComponent {
    void inject();
}
