/*
 * Supplies login credentials to a dropdown list, showing each user name and narrowing the list by
 * a case-insensitive substring match. setItems stores one list as both the full source and the
 * shown list. The filter reads the full source, and publishResults swaps in the matching list,
 * which getCount, getItem and getView then read.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

class AutoCompleteAdapter(private val context: Context) : BaseAdapter(), Filterable {
    private var displayItems: ArrayList<LoginCredentials> = ArrayList()
    private var allItems: ArrayList<LoginCredentials> = ArrayList()

    fun setItems(models: ArrayList<LoginCredentials>) {
        displayItems = models
        allItems = models
    }

    override fun getCount(): Int {
        return displayItems.size
    }

    override fun getItem(position: Int): Any {
        return displayItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // The row is read from the shown list, so positions refer to the current filter result,
        // not to the full source.
        val item = displayItems[position]
        // Rows are recycled: a new row is inflated only when none is passed in, and its holder is
        // kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
            holder = ViewHolder()
            holder.textView = convertView!!.findViewById<TextView>(android.R.id.text1)
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }
        holder.textView!!.text = item.getUserName()
        // The colour is set on every bind, so recycled rows always show black text.
        holder.textView!!.setTextColor(ResourcesCompat.getColor(context.resources, android.R.color.black, null))
        return convertView
    }

    override fun getFilter(): Filter {
        return NameFilter()
    }

    class ViewHolder {
        var textView: TextView? = null
    }

    inner class NameFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null or empty query hands back the full source list itself, which restores every
            // entry.
            if (constraint != null && constraint.length > 0) {
                val tempList = ArrayList<LoginCredentials>()

                // keep the items whose text contains the query, ignoring case
                for (i in 0..<allItems.size) {
                    // Both sides are lowercased with the default locale, so the query "ann"
                    // matches the user name "JoAnna".
                    if (allItems.get(i).getUserName().lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        tempList.add(allItems.get(i))
                    }
                }

                filterResults.count = tempList.size
                filterResults.values = tempList
            } else {
                filterResults.count = allItems.size
                filterResults.values = allItems
            }

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Replaces the shown list with the filter output and notifies the list so it redraws
            // with the new count.
            displayItems = results.values as ArrayList<LoginCredentials>
            notifyDataSetChanged()
        }
    }
}
