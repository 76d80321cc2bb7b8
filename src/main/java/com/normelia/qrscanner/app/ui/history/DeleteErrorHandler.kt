/*
 * Handles a failed barcode delete by logging the throwable and showing a short toast through the
 * folder dialog.
 */
package com.normelia.qrscanner.app.ui.history

import android.content.ContentValues
import android.util.Log

class DeleteErrorHandler(
    private val fragment: HistoryFolderDialogFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(ContentValues.TAG, "Error deleting barcode", error)
        fragment.showToast("Error deleting barcode")
    }
}
