/*
 * Entry point that the generated editor fragment component is cast to for injection.
 */
package com.normelia.qrscanner.app.ui.templates;

public interface TemplatesInsideEditorFragComponent {
    void inject();
}
