/*
 * Exports the stored codes from a full-screen dialog. The export button loads them through
 * barcodeDatabase, writes the CSV on an io thread and then, back on the main thread, shares the
 * file. exportFile always names the same path, so each export overwrites the last one and the
 * share points at the file just written. The pending export and the binding live only as long as
 * the view, and onDestroyView clears both.
 */
package com.normelia.qrscanner.app.ui.history.export

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.barcodeDatabase
import com.normelia.qrscanner.app.model.ExportBarcode
import com.normelia.qrscanner.app.ui.history.ShowErrorFunction
import databinding.ExportHistoryBinding
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Full-screen dialog that writes every stored code (getAllForExport: date, format, text, newest
 * first) to a CSV file in the app's cache and shares that file.
 */
class ExportHistoryFragment : DialogFragment() {

    companion object {
        /**
         * Runs when the file is written: hands it to the share sheet.
         */
        @JvmStatic
        fun onExportActionDone(fragment: ExportHistoryFragment) {
            fragment.shareExportFile()
        }

        /**
         * Applies callback to value and throws away what it returns.
         */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }

    private var binding: ExportHistoryBinding? = null
    private val disposable = CompositeDisposable()
    /**
     * Locale.US keeps the digits and separators the same on every device, for example a 24-hour
     * time such as 14:05:09 after the date.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * A getter, so every read builds the path again and creates the folder if it is missing; it
     * needs an attached fragment for requireContext.
     */
    private val exportFile: File
        get() = File(File(requireContext().cacheDir, "history").apply { mkdirs() }, "history.csv")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_export_history,
            container,
            false
        )
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after super has shown the dialog, so MATCH_PARENT in both directions is
        // applied to the window that is showing.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backButton?.setOnClickListener { dismiss() }
        binding?.exportButton?.setOnClickListener { exportHistory() }
    }

    private fun exportHistory() {
        // The File is resolved on the main thread, while requireContext works, before the work
        // moves to io.
        val file = exportFile
        // The write runs inside Completable.fromAction, so an IOException becomes an error for
        // ShowErrorFunction. subscribeOn puts both the query and the write on io, and only the
        // result handling comes back to the main thread.
        disposable.add(
            barcodeDatabase.getAllForExport()
                .flatMapCompletable { barcodes -> Completable.fromAction { writeCsv(barcodes, file) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onExportActionDone(this) }, ShowErrorFunction(this))
        )
    }

    /**
     * One line per code after the header. Every field is quoted, with quotes inside doubled, so
     * commas and line breaks in a text stay inside its field.
     */
    private fun writeCsv(barcodes: List<ExportBarcode>, file: File) {
        // Example of the quoting: the text a"b,c is written as "a""b,c", so the comma stays in the
        // text field and the doubled quote reads back as one quote.
        val lines = listOf("date,format,text") + barcodes.map { barcode ->
            listOf(dateFormatter.format(Date(barcode.date)), barcode.format.name, barcode.text)
                .joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" }
        }
        // A newline ends every line, so an empty history still writes the header line. writeText
        // uses UTF-8 and replaces any earlier file.
        file.writeText(lines.joinToString("\n", postfix = "\n"))
    }

    private fun shareExportFile() {
        // exportFile resolves to the same path that writeCsv wrote.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().packageName}.fileprovider", exportFile
        )
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/csv"
            // The read grant covers only this Uri, for the app the user picks.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.export_history_share)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        binding = null
    }
}
