/*
 * Asks for confirmation before a deletion. Only the Delete button calls back; Cancel just closes
 * the dialog.
 */
package com.normelia.qrscanner.app.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normelia.qrscanner.app.R

/**
 * Asks before a code is deleted; the host activity, a [Listener], deletes it on "Delete".
 */
class DeleteConfirmationDialogFragment : DialogFragment() {

    interface Listener {
        fun onDeleteConfirmed()
    }

    /**
     * When the host is not a Listener, Delete only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.dialog_delete_message)
            .setPositiveButton(R.string.result_delete) { _, _ -> (requireActivity() as? Listener)?.onDeleteConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
