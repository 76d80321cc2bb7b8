/*
 * Shows an error's text in a plain alert with an OK button. The text is stored in the arguments,
 * so it survives the fragment being recreated.
 */
package com.normelia.qrscanner.app.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows an error's message with an OK button.
 */
class ErrorDialogFragment : DialogFragment() {

    /**
     * A fragment made without create has no arguments, and requireArguments then throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(requireArguments().getString(MESSAGE_KEY))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val MESSAGE_KEY = "MESSAGE_KEY"

        fun create(context: Context, error: Throwable): DialogFragment = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                // An error without a message shows its class name, so an IOException with no
                // message shows "IOException".
                putString(MESSAGE_KEY, error.message ?: error.javaClass.simpleName)
            }
        }
    }
}
