/*
 * Shows one page of stored codes as a paged list read from barcodeDatabase and handles the row
 * actions that ScanHistoryAdapter reports. onViewCreated sets up the list, fills the empty-page
 * texts and subscribes to the paged query. Each PagedList it emits goes to the adapter and decides
 * whether the list or the empty page is visible. The query subscription and every pending delete
 * share one CompositeDisposable, which onDestroyView clears before it drops the binding. The page
 * type is read once from arguments through isHistory.
 */
package com.normelia.qrscanner.app.ui.history

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.barcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.BarcodeBitmapUseCase
import app.databinding.HistoryListBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * One page of the history tab. TYPE_KEY 1 lists the scanned codes (getHistory, one row per batch);
 * without it the page lists the created codes (getAll).
 */
class BarcodeHistoryListFragment : Fragment(), ScanHistoryAdapter.Listener {

    companion object Factory {
        private const val TYPE_KEY = "TYPE_KEY"
        private const val TYPE_HISTORY = 1

        /**
         * Passes no arguments, so isHistory is false and the page lists the created codes.
         */
        fun newInstance(): BarcodeHistoryListFragment = BarcodeHistoryListFragment()

        /**
         * The cancel button of the delete dialog: it only closes the dialog.
         */
        @JvmStatic
        fun onDialogButtonClick(alertDialog: AlertDialog, view: View) {
            alertDialog.dismiss()
        }

        /**
         * Runs when a delete has finished; the paged query shows the new contents by itself.
         */
        @JvmStatic
        fun onHistoryActionDone(fragment: BarcodeHistoryListFragment) {
            // Called from the delete subscription, which delivers on the main thread, so the toast
            // is built there.
            fragment.showToast("Barcode deleted successfully")
        }

        /**
         * Applies callback to value and throws away what it returns; invokeAlternateCallback does
         * exactly the same.
         */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeAlternateCallback(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through ?. and does
     * nothing while there is no view.
     */
    private var binding: HistoryListBinding? = null
    /**
     * clear() in onDestroyView disposes the subscriptions but keeps the container usable, so a
     * recreated view can add its new query to it.
     */
    private val disposable = CompositeDisposable()
    /**
     * false because this page is never inside a folder, so batch rows show as folder rows.
     */
    private val scanHistoryAdapter = ScanHistoryAdapter(this, false)

    /**
     * Lazy, so arguments are read once on first use. A missing bundle gives null and a missing key
     * gives 0, and neither equals TYPE_HISTORY.
     */
    private val isHistory by lazy {
        arguments?.getInt(TYPE_KEY) == TYPE_HISTORY
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_barcode_history_list,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are set before loadHistory subscribes, so the first
        // PagedList has a list to fill.
        binding?.historyList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = scanHistoryAdapter
        }
        // The texts are set once here, and showEmpty later only toggles visibility.
        initEmptyState()
        loadHistory()
    }

    /**
     * The empty page offers the tab where such codes are made: scan for scanned codes, create for
     * created ones. The bottom navigation of the host switches the tab.
     */
    private fun initEmptyState() {
        binding?.emptyHistoryText?.setText(
            if (isHistory) R.string.history_empty_scanned else R.string.history_empty_created
        )
        binding?.emptyHistoryButton?.setText(
            if (isHistory) R.string.history_empty_scanned_button else R.string.history_empty_created_button
        )
        binding?.emptyHistoryButton?.setOnClickListener {
            // findViewById returns null when the host activity has no such view, and ?. then skips
            // the switch.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                ?.selectedItemId = if (isHistory) R.id.nav_scan else R.id.nav_createQr
        }
    }

    private fun loadHistory() {
        // Pages of 20 rows. Without placeholders the PagedList holds only loaded rows, so isEmpty
        // is true only when the query finds no rows.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
        // Either query acts as the paging source factory, and RxPagedListBuilder builds a new
        // PagedList from it whenever the source is invalidated.
        val dataSource = if (isHistory) barcodeDatabase.getHistory() else barcodeDatabase.getAll()
        // LATEST keeps only the newest list when the main thread falls behind. Query errors go to
        // ShowErrorFunction.
        disposable.add(
            RxPagedListBuilder(dataSource, pagedListConfig)
                .buildFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pagedList ->
                    scanHistoryAdapter.submitList(pagedList)
                    // Checked for every emitted list, so the empty page appears after the last row
                    // is deleted and goes away once a row exists.
                    showEmpty(pagedList.isEmpty())
                }, ShowErrorFunction(this))
        )
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding?.historyList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding?.emptyHistoryText?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding?.emptyHistoryButton?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        AppPreferences.isNotOpen = false
        // The stored code is shown, not the fields of the last scan.
        AppUtils.mlBarcode = null
        ResultActivity.Launcher.start(requireActivity(), barcode, true)
    }

    override fun onFolderBarcodeClicked(barcode: Barcode) {
        // A row without a batchId returns here and opens no dialog.
        HistoryFolderDialogFragment(barcode.batchId ?: return)
            .show(childFragmentManager, "HistoryFolderDialogFragment")
    }

    /**
     * Asks before deleting. A folder row deletes its whole batch, any other row only itself.
     */
    override fun onDeleteBarcode(barcode: Barcode) {
        // Inflated with no parent because the dialog supplies the window, so the layout root's own
        // layout parameters are not applied.
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_item_history, null)
        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        // A transparent window background leaves the inflated layout's own background as the only
        // one visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

        dialogView.findViewById<TextView>(R.id.cancel_history)
            .setOnClickListener(DialogClickListener(alertDialog, 0))
        dialogView.findViewById<TextView>(R.id.deletehistory).setOnClickListener {
            // Copied to a local so the null check smart-casts it for the deleteFolder call.
            val batchId = barcode.batchId
            // A batch row whose batchId is null falls through to the single-row delete by id.
            val deleteCompletable = if (barcode.isBatch && batchId != null) {
                barcodeDatabase.deleteFolder(batchId)
            } else {
                barcodeDatabase.delete(barcode.id)
            }
            // The delete runs on the io scheduler and reports on the main thread. It joins the
            // shared disposable, so leaving the view stops the report.
            disposable.add(
                deleteCompletable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onHistoryActionDone(this) }, ShowErrorFunction(this))
            )
            // The dialog closes at once, before the delete finishes; the result comes later as a
            // toast or through ShowErrorFunction.
            alertDialog.dismiss()
        }
    }

    /**
     * Shares the code's image, drawn in its own format, as a PNG in the app's cache.
     */
    override fun onShareBarcode(barcode: Barcode) {
        try {
            // A 500 by 500 bitmap; the call throws when the text cannot be drawn in the code's
            // format.
            val bitmap = BarcodeBitmapUseCase.createBitmap(barcode, 500, 500, 4)
            // Every share writes the same file name, so each share replaces the previous image.
            // mkdirs creates the folder the first time and changes nothing afterwards.
            val file = File(File(requireContext().cacheDir, "history").apply { mkdirs() }, "barcode.png")
            // use closes the stream even when compress throws. PNG is lossless, so the quality
            // value 100 is ignored.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The authority and the cache/history path must match a FileProvider declared by the
            // app, otherwise getUriForFile throws and the catch below ends the share.
            val uri = FileProvider.getUriForFile(
                requireContext(), "${requireContext().packageName}.fileprovider", file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/png"
                // Gives the app the user picks read access to this one Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            AnalyticsLogger.onShareStarted()
            startActivity(Intent.createChooser(shareIntent, "Share Barcode Image"))
        } catch (e: Exception) {
            // A text the format cannot encode is not shared.
            e.printStackTrace()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * clear() runs first so that no pending delivery touches the binding after it is set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        binding = null
    }
}
