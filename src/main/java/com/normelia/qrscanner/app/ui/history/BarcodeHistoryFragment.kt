/*
 * Builds the history screen. It sets up a pager whose pages come from HistoryPagerAdapter, tabs
 * labelled from historyTabsArray, a back button and an export menu action. The binding is local to
 * onCreateView, so nothing here holds views after the view is destroyed.
 */
package com.normelia.qrscanner.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.history.export.ExportHistoryFragment
import app.databinding.TabPagerBinding

/**
 * The history tab: a toolbar and two pages, the scanned codes first and the created ones second.
 */
class BarcodeHistoryFragment : Fragment() {

    /**
     * Entries are looked up by pager position in the mediator, in HistoryPagerAdapter's order.
     */
    private val historyTabsArray = intArrayOf(R.string.history_tab_scanned, R.string.history_tab_created)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TabPagerBinding>(
            inflater,
            R.layout.fragment_barcode_history,
            container,
            false
        )

        // childFragmentManager and this fragment's lifecycle make the pages children of this
        // fragment, so they are kept and destroyed with it rather than with the activity.
        binding.pager.adapter = HistoryPagerAdapter(childFragmentManager, lifecycle)
        // attach() comes after the adapter is set because TabLayoutMediator throws
        // IllegalStateException when the pager has no adapter yet.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(historyTabsArray[position])
        }.attach()

        // Back leaves the tab the way the system back does.
        binding.toolbarBinding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The item is added in code on every new view, and SHOW_AS_ACTION_ALWAYS keeps it on the
        // toolbar instead of the overflow menu.
        binding.toolbarBinding.toolbar.menu.add(R.string.history_export).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                // Shown through childFragmentManager, so the dialog belongs to this fragment and
                // is tagged by its class name there.
                ExportHistoryFragment().show(childFragmentManager, "ExportHistoryFragment")
                true
            }
        }

        return binding.root
    }
}
