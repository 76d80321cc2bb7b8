/*
 * Lists every scan of one batch in a full-screen dialog, and lets the user open, share or delete
 * each scan. Once the view exists, the RecyclerView gets the adapter and a paged query on the
 * batch id is subscribed; each list it emits goes to the adapter, and an empty list closes the
 * dialog. The adapter's callbacks lead back here: a click opens ResultActivity, share turns the
 * text into a QR bitmap sent through the chooser, and delete asks for confirmation before deleting
 * by id. The paging and delete subscriptions share one CompositeDisposable, which is disposed when
 * the view is destroyed.
 */
package com.normelia.qrscanner.app.ui.history

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import app.databinding.HistoryBindingBase
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.extension.barcodeDatabase
import java.io.ByteArrayOutputStream

/**
 * Shows every scan that shares the batch id [batchId] as one folder; the same id drives the
 * query and the title. The id is kept in the arguments, so the system can make the dialog again
 * after a rotation or a process restore.
 */
class HistoryFolderDialogFragment() : DialogFragment(),
    ScanHistoryAdapter.Listener {

    /**
     * Callers use this constructor; it stores the id in the arguments, where the no-argument
     * constructor that the system calls can still read it.
     */
    constructor(batchId: Long) : this() {
        arguments = Bundle().apply { putLong(BATCH_ID_KEY, batchId) }
    }

    /**
     * Read again on every access. requireArguments throws if the fragment was built without
     * arguments, so the id constructor must have been used.
     */
    private val batchId: Long get() = requireArguments().getLong(BATCH_ID_KEY)

    private fun addAdapterDataObserver() {
        // Each change signal from the adapter runs the empty check again and starts a further
        // history subscription.
        scanHistoryAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                super.onChanged()
                checkAdapterIsEmpty()
                loadHistory()
            }
        })
    }

    private fun checkAdapterIsEmpty() {
    }


    private val handler = Handler()

    /**
     * Encodes the text as a QR matrix requested at 500 by 500. The bitmap is sized from the matrix
     * and set pixel by pixel: set modules black, the rest white. A WriterException is caught in
     * onShareBarcode.
     */
    private fun generateBarcode(text: String): Bitmap {
        val multiFormatWriter = MultiFormatWriter()
        val bitMatrix =
            multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 500, 500, null)
        val barcodeBitmap = Bitmap.createBitmap(
            bitMatrix.width,
            bitMatrix.height,
            Bitmap.Config.ARGB_8888
        )
        for (x in 0 until bitMatrix.width) {
            for (y in 0 until bitMatrix.height) {
                barcodeBitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return barcodeBitmap
    }

    /**
     * Inserts the bitmap into the shared MediaStore images under the title Barcode, then parses
     * the returned path into the Uri that the share intent streams.
     */
    private fun getImageUri(context: Context, bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Barcode", null)
        return Uri.parse(path)
    }


    /**
     * Null until onCreateView inflates the layout, which is why the view code checks it before
     * each use.
     */
    var binding: HistoryBindingBase? = null

    /**
     * If binding is null the list setup is skipped, but the data observer is still registered on
     * the adapter.
     */
    private fun initRecyclerView() {
        try {
            if (binding != null) {
                binding!!.historyList.apply {
                    layoutManager = LinearLayoutManager(requireContext())

                    adapter = scanHistoryAdapter
                }
            }
            addAdapterDataObserver()
            checkAdapterIsEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * Created together with the fragment, with this fragment as its Listener; the second argument
     * is passed as true.
     */
    private val scanHistoryAdapter = ScanHistoryAdapter(this, true)

    private fun loadHistory() {
        try {
            // Pages of 20 with a prefetch distance of 20 and a first load of 60, so the first list
            // holds up to three pages. Placeholders are off, so no null items reach the adapter.
            val pagedListConfig =
                PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(false).setInitialLoadSizeHint(60).build()
            // LATEST keeps only the newest paged list when the main thread falls behind. Results
            // arrive on the main thread, where the adapter and dismiss may be touched.
            val pageListObservable = RxPagedListBuilder(
                barcodeDatabase.getSameBatchIdItems(batchId), pagedListConfig
            )
                .buildFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())

            disposable.add(pageListObservable.subscribe({ pagedList ->
                if (pagedList.isEmpty()) {
                    this.dismiss()
                } else {
                    scanHistoryAdapter.submitList(pagedList)
                    checkAdapterIsEmpty()
                }
            }, ShowErrorFunction(this)))


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToBarcodeScreen(barcode: Barcode) {
        // Only a MainActivity host leads anywhere; under any other activity a click does nothing.
        // isNotOpen is cleared before the launch, and true is passed to ResultActivity as given.
        if (activity is MainActivity) {
            AppPreferences.isNotOpen = false
            // The stored code is shown, not the fields of the last scan.
            AppUtils.mlBarcode = null
            ResultActivity.Launcher.start(requireActivity(), barcode, true)
        }
    }


    /**
     * Sends the image as a PNG stream through the system chooser. The analytics event is logged
     * before the chooser opens. Any failure, including one from the MediaStore insert, is only
     * printed.
     */
    private fun shareBarcodeImage(bitmap: Bitmap) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, getImageUri(requireContext(), bitmap))
                type = "image/png"
            }
            AnalyticsLogger.onShareStarted()
            startActivity(Intent.createChooser(shareIntent, "Share Barcode Image"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Asks for confirmation in a custom layout on a transparent window, so only the layout's own
     * background shows.
     */
    private fun showCustomDialog(barcode: Barcode) {
        // Create the alert dialog builder
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_delete_item_history, null)
        dialogBuilder.setView(dialogView)

        // Get references to views
        val cancelButton = dialogView.findViewById<TextView>(R.id.cancel_history)
        val okButton = dialogView.findViewById<TextView>(R.id.deletehistory)

        // Show the dialog
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()



        // Handle button clicks
        cancelButton.setOnClickListener(DialogClickListener(alertDialog, 1))

        // Deletes by id on the io scheduler and reports on the main thread. The subscription joins
        // the fragment's disposable. The confirmation dialog closes at once, without waiting for
        // the result.
        okButton.setOnClickListener {
            val deleteCompletable = BarcodeDatabase.getInstance(requireContext())
                .delete(barcode.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val deleteObserver = deleteCompletable.subscribe(
                { showToast("Barcode deleted successfully") },
                DeleteErrorHandler(this)
            )
            this.disposable.add(deleteObserver)
            alertDialog.dismiss()
        }
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached; DeleteErrorHandler calls
     * it as well.
     */
    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen in onStart, when the dialog and its window already
        // exist.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        navigateToBarcodeScreen(barcode)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; DialogFragment attaches the view to its own
        // dialog.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_folder_history_layout,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return binding?.root
    }


    override fun onDeleteBarcode(barcode: Barcode) {
        showCustomDialog(barcode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the paging subscription and any pending delete together when the view goes away.
        disposable.dispose()
    }

    /**
     * Does nothing, so a folder click has no effect inside this dialog.
     */
    override fun onFolderBarcodeClicked(barcode: Barcode) {
    }


    override fun onShareBarcode(barcode: Barcode) {
        try {
            // Only encoding errors are caught here; shareBarcodeImage handles share failures
            // itself.
            val bitmap = generateBarcode(barcode.text)
            shareBarcodeImage(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and its adapter are set up before the query starts, so the first emitted page
        // reaches an adapter that is already attached.
        initRecyclerView() // Initialize the RecyclerView and its adapter
        loadHistory() // Load barcode data
        binding?.backButton?.setOnClickListener {
            this.dismiss() // Close dialog on back press
        }

        // The title is Batch_ followed by the raw id; for example, id 42 gives Batch_42.
        binding?.titleText?.text = "Batch_${batchId}"


    }

    companion object {
        private const val BATCH_ID_KEY = "BATCH_ID_KEY"

        /**
         * The cancel button of the delete dialog: it only closes the dialog.
         */
        @JvmStatic
        fun dismissDialogOnClick(alertDialog: AlertDialog, view: View) {
            alertDialog.dismiss()
        }
    }
}
