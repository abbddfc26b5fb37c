/*
 * Lists widgets by name and passes the tapped widget to the listener. Data comes in through
 * setItems, which replaces the list and redraws it. Each holder reads its entry from the adapter's
 * list when bound, and its click handler keeps the item it was bound with.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayWidgetBinding
import welratec.jalsavo.models.WidgetArrangementItem

class WidgetArrangementAdapter2(
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<WidgetArrangementAdapter2.WidgetViewHolder>() {
    private var items: ArrayList<WidgetArrangementItem> = ArrayList()

    interface OnItemClickListener {
        fun onItemSelected(item: WidgetArrangementItem)
    }

    fun setItems(alWidgetData: ArrayList<WidgetArrangementItem>) {
        items = alWidgetData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // Inflates with the adapter's own context rather than the parent's, so each row takes on
        // that context's theme.
        val binding = LayWidgetBinding.inflate(LayoutInflater.from(context), parent, false)
        return WidgetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class WidgetViewHolder(private val binding: LayWidgetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Looks up the entry by the holder's bindingAdapterPosition rather than by a position
            // passed in, which works because the holder is an inner class with access to the
            // adapter's list.
            val item = items[bindingAdapterPosition]
            binding.b.text = item.getWidgetName()
            binding.root.setOnClickListener { listener.onItemSelected(item) }
        }
    }
}
