/*
 * Shows template category titles and keeps one of them highlighted. A tap stores its position in
 * AppUtils.previousPosCategoryTemplate, rebinds every row so the old and new highlights both
 * redraw, and only then tells the listener. The host assigns categories directly and must notify
 * the adapter itself.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.HeaderResponseNew
import com.normelia.qrscanner.app.utils.AppUtils

/**
 * The strip of template categories shared by the Templates tab and the editor's templates tab; the
 * highlighted one is AppUtils.previousPosCategoryTemplate.
 */
class TemplateCategoryAdapter(private val listener: TemplateCategoryClickListener) :
    RecyclerView.Adapter<TemplateCategoryAdapter.ViewHolder>() {

    interface TemplateCategoryClickListener {
        fun onTemplateCategoryItemClick(position: Int, category: HeaderResponseNew)
    }

    var categories: List<HeaderResponseNew> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.categoryTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template_category, parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.title.text = category.title
        holder.title.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,
            if (position == AppUtils.previousPosCategoryTemplate) R.color.template_selected else R.color.template_unselected))
        // The listener gets the category captured at bind time, so assigning a new categories list
        // without notifying leaves the old rows reporting their old data.
        holder.itemView.setOnClickListener {
            // Stored before the rebind so that onBindViewHolder colours the new position as
            // selected.
            AppUtils.previousPosCategoryTemplate = position
            notifyDataSetChanged()
            listener.onTemplateCategoryItemClick(position, category)
        }
    }
}
