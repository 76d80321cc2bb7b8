/*
 * Dialog for editing a code's name. The current name goes into the fragment arguments, so it
 * survives the fragment being recreated, and OK sends the edited text to the host.
 */
package com.normelia.qrscanner.app.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normelia.qrscanner.app.R

/**
 * Edits a code's name, starting from the current one; OK hands the text to the host activity, a
 * [Listener].
 */
class EditBarcodeNameDialogFragment : DialogFragment() {

    interface Listener {
        fun onSaveNewName(name: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The root is null because the AlertDialog supplies the parent once the view is set on it.
        val view = layoutInflater.inflate(R.layout.dialog_edit_barcode_name, null)
        val nameEdit = view.findViewById<EditText>(R.id.nameEdit)
        // A null name leaves the field empty.
        nameEdit.setText(requireArguments().getString(NAME_KEY))
        // OK sends the text even when it is unchanged or empty; what happens to an empty name is
        // left to the listener.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_edit_name_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (requireActivity() as? Listener)?.onSaveNewName(nameEdit.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val NAME_KEY = "NAME_KEY"

        /**
         * Instances must be made here, because onCreateDialog calls requireArguments, which throws
         * when no arguments were set.
         */
        fun newInstance(name: String?): EditBarcodeNameDialogFragment = EditBarcodeNameDialogFragment().apply {
            arguments = Bundle().apply { putString(NAME_KEY, name) }
        }
    }
}
