/*
 * Shows a list of ModelBarcode entries, each row inflated from item_create_qr through
 * BarcodeItemBinding. onBindViewHolder sets the icon and title directly and gives the binding a
 * click listener. That listener reports the row's position and entry to the BarcodeClickListener.
 * When a new list is submitted, ListAdapter diffs it with DIFF_CALLBACK to decide which rows are
 * moved or redrawn.
 */
package barcodelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BarcodeItemBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode

/**
 * One row per code type: its icon and title; a tap goes to the listener with the row's entry.
 */
class BarcodeListAdapter(
    private val context: Context,
    private val listener: BarcodeClickListener
) : ListAdapter<ModelBarcode, BarcodeListAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: BarcodeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: BarcodeItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_create_qr, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modelBarcode = getItem(position)
        // The entry goes to the layout as a variable, while the icon and title are also written
        // straight onto the views.
        holder.binding.setModelBarcode(modelBarcode)
        holder.binding.leftImage.setImageResource(modelBarcode.icon)
        holder.binding.titleView.text = modelBarcode.title
        holder.binding.setClickListener {
            // bindingAdapterPosition is read at tap time, so it reflects moves made since the row
            // was bound. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            // modelBarcode is the entry captured at bind time.
            listener.onCreateBarcodeClick(holder.bindingAdapterPosition, modelBarcode)
        }
    }

    companion object {
        // Ids restart in every list, so an entry is told apart by its format and schema too.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ModelBarcode>() {
            override fun areItemsTheSame(oldItem: ModelBarcode, newItem: ModelBarcode) =
                oldItem.id == newItem.id && oldItem.barcodeFormat == newItem.barcodeFormat &&
                    oldItem.barcodeSchema == newItem.barcodeSchema

            // Compares with ModelBarcode's equals. When it returns false for the same item, that
            // row is rebound in place instead of moved.
            override fun areContentsTheSame(oldItem: ModelBarcode, newItem: ModelBarcode) = oldItem == newItem
        }
    }
}
