/*
 * Shows the template grid from a list of PackResponseNew, loading each cover with Glide and
 * deciding for each cell whether it is locked. The host assigns templates and isFirstPage directly
 * and must then notify the adapter, since neither property does. The highlighted cell is
 * AppUtils.previousPosTemplate, which lives outside the adapter. A tap on an open cell updates it
 * and rebinds every cell so the highlight moves.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.utils.AppUtils

/**
 * The editor's template grid. On the first page the first five entries (the blank one and the
 * local templates) are free; any other premium item stays locked until a rewarded ad was watched,
 * and its tap goes to onTemplateProItemClick.
 */
class EditorTemplateAdapter(private val listener: TemplateItemListener) :
    RecyclerView.Adapter<EditorTemplateAdapter.ViewHolder>() {

    interface TemplateItemListener {
        fun onTemplateItemClick(position: Int, imageModel: PackResponseNew)
        fun onTemplateProItemClick(position: Int)
    }

    var templates: List<PackResponseNew> = emptyList()
    var isFirstPage = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.requireViewById(R.id.templateCover)
        val blank: TextView = view.requireViewById(R.id.templateBlank)
        val pro: TextView = view.requireViewById(R.id.templatePro)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false))

    override fun getItemCount() = templates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = templates[position]
        // Example: a premium item at position 3 on the first page is open. The same item at
        // position 5, or at position 3 on a later page, is locked unless
        // AppPreferences.rewardedShown is true.
        val locked = item.isPremiumItem && !AppPreferences.rewardedShown && !(isFirstPage && position < 5)
        Glide.with(holder.cover).load(item.cover).into(holder.cover)
        holder.blank.visibility = if (item.cover.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.pro.visibility = if (locked) View.VISIBLE else View.GONE
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,
            if (position == AppUtils.previousPosTemplate) R.color.template_selected else R.color.template_unselected))
        // The listener uses locked as it was computed at bind time, so a change to rewardedShown
        // takes effect only once this cell is bound again.
        holder.itemView.setOnClickListener {
            if (locked) {
                listener.onTemplateProItemClick(position)
            } else {
                AppUtils.previousPosTemplate = position
                notifyDataSetChanged()
                listener.onTemplateItemClick(position, item)
            }
        }
    }
}
