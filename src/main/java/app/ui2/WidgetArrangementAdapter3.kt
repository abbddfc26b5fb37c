/*
 * Lists widgets grouped by category. The first row of each category also shows the category name,
 * and each widget the user has rights to shows a checkbox. getItemViewType marks those first rows,
 * and onCreateViewHolder picks a layout by type. Both holders read their row from items by
 * bindingAdapterPosition. Check changes go to the OnWidgetCheckListener with the item, the
 * checkbox and the new state; the adapter never writes isCheck itself.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WidgetEditItemWithLabelBinding
import app.binding.WidgetItemBinding
import app.map.AppHelper
import com.welratec.report.detail.widget.CustomCheckBox
import welratec.jalsavo.models.WidgetArrangementItem

class WidgetArrangementAdapter3(
    private val context: Context,
    private val listener: OnWidgetCheckListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<WidgetArrangementItem> = arrayListOf()

    fun setItems(newItems: ArrayList<WidgetArrangementItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns type 1 for position 0 and for any row whose categoryId differs from the row before,
     * and 0 otherwise. Categories A, A, B give 1, 0, 1, so rows of one category must sit next to
     * each other to share one header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0){
             1
        }
        else if(items[position].categoryId == items[position-1].categoryId){
             0
        }
        else{
             1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            val binding = WidgetItemBinding.inflate(inflater, parent, false)
            WidgetViewHolder(binding)
        } else {
            val binding = WidgetEditItemWithLabelBinding.inflate(inflater, parent, false)
            CategoryWidgetViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            (holder as WidgetViewHolder).bind()
        } else {
            (holder as CategoryWidgetViewHolder).bind()
        }
    }

    inner class CategoryWidgetViewHolder(val binding: WidgetEditItemWithLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val item = items[bindingAdapterPosition]

            binding.tvWidgetCategoryName.text = AppHelper.getLabel("3015", item.categoryName)
            

            // Detached before isChecked is set, so rebinding a recycled row does not report a
            // change to the listener.
            binding.cbWidget.setOnCheckedChangeListener(null)
            // Without rights the checkbox is hidden, but the category name above it still shows.
            if (item.isRights) {
                binding.cbWidget.visibility = View.VISIBLE
                binding.cbWidget.text = AppHelper.getLabel("3015", item.widgetName)
                binding.cbWidget.isChecked = item.isCheck
            } else {
                binding.cbWidget.visibility = View.GONE
            }

            // For every row but the last, the separator is hidden when the next row starts a new
            // category and shown when it continues this one.
            if(!(bindingAdapterPosition + 1 == items.size)){
                binding.view.visibility = if(item.categoryId != items[bindingAdapterPosition+1].categoryId) View.GONE else View.VISIBLE
            }

            binding.cbWidget.setOnCheckedChangeListener { _, isChecked ->
                listener.onItemCheckChanged(item,binding.cbWidget,isChecked)
            }
        }
    }

    inner class WidgetViewHolder(val binding: WidgetItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val item = items[bindingAdapterPosition]

            binding.cbWidget.setOnCheckedChangeListener(null)
            if (item.isRights) {
                binding.cbWidget.visibility = View.VISIBLE
                binding.cbWidget.text = AppHelper.getLabel("3015", item.widgetName)
                binding.cbWidget.isChecked = item.isCheck
            } else {
                binding.cbWidget.visibility = View.GONE
            }

            if(!(bindingAdapterPosition + 1 == items.size)){
                // Same separator rule as the header row: hidden before a category change, shown
                // within a category.
                binding.divider.visibility = if(item.categoryId != items[bindingAdapterPosition+1].categoryId) View.GONE else View.VISIBLE
            }


            binding.cbWidget.setOnCheckedChangeListener { _, isChecked ->
                listener.onItemCheckChanged(item,binding.cbWidget,isChecked)
            }
        }
    }

    interface OnWidgetCheckListener {
        /**
         * view is the row's checkbox, passed so the listener can reach the widget that changed.
         */
        fun onItemCheckChanged(item: WidgetArrangementItem, view: CustomCheckBox, isChecked: Boolean)
    }
}
