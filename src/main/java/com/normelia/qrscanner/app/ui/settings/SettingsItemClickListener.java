/*
 * Lets one listener class back two settings rows; each row gets its own instance carrying the
 * shared fragment and a type code, and the click passes the fragment and the clicked view to a
 * static handler on SettingsFragment.
 */
package com.normelia.qrscanner.app.ui.settings;

import android.view.View;

/**
 * One listener serves settings items: type 0 calls onClearHistoryClick and any other value calls
 * onSearchEngineClick.
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    public final int type;

    public SettingsItemClickListener(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    public final SettingsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment.onClearHistoryClick(this.fragment, view);
                return;
            default:
                SettingsFragment.onSearchEngineClick(this.fragment, view);
                return;
        }
    }
}
