/*
 * Binds the rows of a PagedList of Barcode to item_barcode_history views and forwards their clicks
 * to a Listener. DiffCallback lets the list update only rows that changed: identity by id,
 * contents by equals. The same adapter serves the top-level history page and the contents of a
 * folder, told apart by isInsideFolder.
 */
package com.normelia.qrscanner.app.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of stored codes. Outside a folder (isInsideFolder false) a batch row stands for its whole
 * batch: it is titled "Batch_<id>", has no share button and its clicks go to
 * onFolderBarcodeClicked. Inside a folder every row is a single code.
 */
class ScanHistoryAdapter(
    private val listener: Listener,
    private val isInsideFolder: Boolean
) : PagedListAdapter<Barcode, ScanHistoryAdapter.ViewHolder>(DiffCallback) {

    interface Listener {
        fun onBarcodeClicked(barcode: Barcode)
        fun onDeleteBarcode(barcode: Barcode)
        fun onFolderBarcodeClicked(barcode: Barcode)
        fun onShareBarcode(barcode: Barcode)
    }

    /**
     * SimpleDateFormat keeps mutable state, so this instance is used only from bind on the main
     * thread. It gives day.month.year and 24-hour time.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_barcode_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Without placeholders every position holds a loaded row.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The four views are looked up once per holder, not on every bind.
         */
        private val textView = itemView.findViewById<TextView>(R.id.text_view_history_text)
        private val infoView = itemView.findViewById<TextView>(R.id.text_view_history_info)
        private val shareButton = itemView.findViewById<TextView>(R.id.button_history_share)
        private val deleteButton = itemView.findViewById<TextView>(R.id.button_history_delete)

        fun bind(barcode: Barcode) {
            // All three conditions must hold, so a batch row whose batchId is null is shown as a
            // plain code.
            val isFolder = !isInsideFolder && barcode.isBatch && barcode.batchId != null
            // barcode.date is read as milliseconds since the epoch, which is what Date(long)
            // expects.
            val date = dateFormatter.format(Date(barcode.date))
            if (isFolder) {
                textView.text = "Batch_${barcode.batchId}"
                infoView.text = date
            } else {
                // The content is the title; the name (the type) stands beside the format and date.
                textView.text = barcode.formattedText.ifEmpty { barcode.text }
                // listOfNotNull drops a null name, so a nameless code shows only its format name
                // and date, joined by " · ". The raw text is the title when formattedText is
                // empty.
                infoView.text = listOfNotNull(barcode.name, barcode.format.name, date).joinToString(" · ")
            }
            // Set both ways on every bind because holders are recycled; a holder that last showed
            // a folder would otherwise keep its share button hidden.
            shareButton.visibility = if (isFolder) View.GONE else View.VISIBLE

            // The listeners are replaced on each bind, so they capture this row and not the row
            // the recycled holder showed before.
            itemView.setOnClickListener {
                if (isFolder) listener.onFolderBarcodeClicked(barcode) else listener.onBarcodeClicked(barcode)
            }
            shareButton.setOnClickListener { listener.onShareBarcode(barcode) }
            deleteButton.setOnClickListener { listener.onDeleteBarcode(barcode) }
        }
    }

    /**
     * Matching by id keeps a row in place when its fields change; areContentsTheSame then decides
     * whether the row is bound again.
     */
    private object DiffCallback : DiffUtil.ItemCallback<Barcode>() {
        override fun areItemsTheSame(oldItem: Barcode, newItem: Barcode): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Barcode, newItem: Barcode): Boolean =
            oldItem == newItem
    }
}
