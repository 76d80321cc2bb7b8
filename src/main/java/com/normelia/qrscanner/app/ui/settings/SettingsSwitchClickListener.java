/*
 * Dispatches settings switch clicks by type code: 0 goes to onSwitchClick and any other value to
 * onSecondarySwitchClick, each given the stored fragment and the clicked view.
 */
package com.normelia.qrscanner.app.ui.settings;

import android.view.View;

public final class SettingsSwitchClickListener implements View.OnClickListener {
    public final int type;

    public SettingsSwitchClickListener(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment.onSwitchClick(this.fragment, view);
                return;
            default:
                SettingsFragment.onSecondarySwitchClick(this.fragment, view);
                return;
        }
    }
}
