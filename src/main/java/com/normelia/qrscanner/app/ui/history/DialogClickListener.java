/*
 * Routes a dialog button click to one of two static handlers chosen by the type code fixed at
 * construction: 0 goes to the history list handler and any other value to the folder dialog
 * dismiss handler, each given the stored dialog and the clicked view.
 */
package com.normelia.qrscanner.app.ui.history;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;

    public DialogClickListener(AlertDialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BarcodeHistoryListFragment.onDialogButtonClick(this.dialog, view);
                return;
            default:
                HistoryFolderDialogFragment.dismissDialogOnClick(this.dialog, view);
                return;
        }
    }
}
