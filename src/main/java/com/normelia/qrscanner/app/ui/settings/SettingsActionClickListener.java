/*
 * Lets one listener class back two settings buttons; each view gets its own instance carrying the
 * shared fragment and a type code, and the click passes that fragment and the clicked view to a
 * static handler.
 */
package com.normelia.qrscanner.app.ui.settings;

import android.view.View;

/**
 * One listener serves settings actions: type 0 calls onCustomerSupportClick and any other value
 * calls onShareClick.
 */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final int type;

    public SettingsActionClickListener(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    public final SettingsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment.onCustomerSupportClick(this.fragment, view);
                return;
            default:
                SettingsFragment.onShareClick(this.fragment, view);
                return;
        }
    }
}
