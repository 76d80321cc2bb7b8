/*
 * Shows a one-time list of search engines and reports the picked one to the hosting activity.
 */
package com.normelia.qrscanner.app.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.SearchEngine

/**
 * Lets the user pick the search engine for one search ("ask every time" in the settings); the
 * host activity, a [Listener], runs the search.
 */
class ChooseSearchEngineDialogFragment : DialogFragment() {

    interface Listener {
        fun onSearchEngineChosen(searchEngine: SearchEngine)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tapped row's index is looked up in this filtered list. The string array must
        // therefore list the engines in enum order, without NONE and ASK_EVERY_TIME, and a new
        // enum value needs a matching array entry.
        val engines = SearchEngine.values().filter { it != SearchEngine.NONE && it != SearchEngine.ASK_EVERY_TIME }
        // When the host is not a Listener, as? gives null and the tap just closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_choose_search_engine_title)
            .setItems(R.array.result_search_engines) { _, which ->
                (requireActivity() as? Listener)?.onSearchEngineChosen(engines[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
