/*
 * Serves as one RxJava Action for three fragments by sending run to a static completion callback
 * picked by the type code: 0 for the history list, 1 for export and any other value for settings.
 * The stored fragment must be of the class that matches its code, or the cast in run throws
 * ClassCastException.
 */
package com.normelia.qrscanner.app.ui.history;

import androidx.fragment.app.Fragment;

import com.normelia.qrscanner.app.ui.history.export.ExportHistoryFragment;
import com.normelia.qrscanner.app.ui.settings.SettingsFragment;

import io.reactivex.functions.Action;

public final class FragmentActionRunnable implements Action {
    public final int type;

    public FragmentActionRunnable(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final Fragment fragment;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BarcodeHistoryListFragment.onHistoryActionDone((BarcodeHistoryListFragment) this.fragment);
                return;
            case 1:
                ExportHistoryFragment.onExportActionDone((ExportHistoryFragment) this.fragment);
                return;
            default:
                SettingsFragment.onSettingsActionDone((SettingsFragment) this.fragment);
        }
    }
}
