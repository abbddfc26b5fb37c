/*
 * Lists tire brands as single-choice radio rows, with search filtering and red bold highlighting
 * of the searched text. setItems puts an "All" entry with id 0 at the front, and selectedBrandId
 * records the one checked row. TireBrandFilter narrows allItems into filteredItems and stores the
 * lowercased query in searchText, which onBindViewHolder uses for highlighting. getSelectedIdsCsv
 * and getCheckedCount read the items' own isChecked flags instead, leaving out the "All" entry.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayFilterRadioBinding
import com.welratec.manager.R
import welratec.jalsavo.models.TireBrandFilterItem
import java.util.Locale

class TireBrandAdapter(private val context: Context): RecyclerView.Adapter<TireBrandAdapter.TireBrandViewHolder>(), Filterable {
    private var filteredItems: ArrayList<TireBrandFilterItem> = ArrayList()
    private var allItems: ArrayList<TireBrandFilterItem> = ArrayList()
    private var selectedBrandId = 0
    private var searchText = ""

    private fun highlightSpan(textView: TextView, spannable: Spannable, startIndex: Int, endIndex: Int) /*--> highlights searched text*/
    {
        val boldStyle = StyleSpan(Typeface.BOLD)
        val colorSpan = ForegroundColorSpan(Color.RED)
        spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Both fields alias the given list, so the "All" entry inserted below also appears in allItems
     * and in the caller's list.
     */
    fun setItems(tireBrandItems: ArrayList<TireBrandFilterItem>) {
        filteredItems = tireBrandItems
        allItems = tireBrandItems

        // prepend an "All" entry unless the list already starts with one
        if (tireBrandItems.isNotEmpty() && tireBrandItems[0].tireBrandId != 0) {
            val allItem = TireBrandFilterItem()
            // Worked out before the insert, from the isChecked flags of allItems. With three
            // brands all checked, the count is 3 and the size is 3, so "All" starts checked.
            allItem.isChecked = getCheckedCount() == tireBrandItems.size
            allItem.tireBrandName = context.getString(R.string.all)
            allItem.tireBrandId = 0
            tireBrandItems.add(0, allItem)
        }
        notifyDataSetChanged()
    }

    fun reset() {
        searchText = ""
        filter.filter("")
    }

    fun clearItems() {
        // The lists may be the same object, in which case clearing one already empties the other.
        filteredItems.clear()
        allItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Builds a comma-separated list of checked brand ids and skips id 0. For example, checked ids
     * 4 and 7 give "4,7".
     */
    fun getSelectedIdsCsv(): String {
        val sb = StringBuilder()
        for(item in allItems) {
            if(item.tireBrandId !=0 && item.isChecked) {
                if (sb.isNotEmpty()) {
                    sb.append("," + item.tireBrandId)
                } else {
                    sb.append(item.tireBrandId)
                }
            }
        }
        return sb.toString()
    }

    fun getCheckedCount(): Int {
        // Splitting an empty string yields one empty element, so the empty case is turned into 0
        // below. For example, "4,7" gives 2.
        val ids = getSelectedIdsCsv().split(",")
        return if(getSelectedIdsCsv().equals("", true))
            0
        else ids.size
    }

    fun getSelectedPosition(): Int {
        // This is a brand id, where 0 means the "All" entry, not an adapter position.
        return selectedBrandId
    }

    fun setSelectedPosition(brandId: Int) {
        selectedBrandId = brandId
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return TireBrandFilter()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: TireBrandViewHolder, position: Int) {
        val item = filteredItems[position]
        val textValue = item.tireBrandName
        holder.binding.tvName.text = textValue
        holder.binding.radioButton.setOnCheckedChangeListener(null)
        // Exactly one row shows as checked: the one whose id equals selectedBrandId.
        holder.binding.radioButton.isChecked = selectedBrandId == item.tireBrandId
        holder.binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            searchText = ""
            // Choosing a brand clears searchText, so after the refresh no row is highlighted.
            selectedBrandId = filteredItems[holder.bindingAdapterPosition].tireBrandId
            notifyDataSetChanged()
        }
        holder.itemView.setOnClickListener {
            // Toggling the radio button fires its listener, so a click anywhere on the row selects
            // that brand.
            holder.binding.radioButton.isChecked = !holder.binding.radioButton.isChecked
        }
        val assetText = textValue!!.toLowerCase(Locale.ENGLISH)
        // Only the first match is highlighted. For example, "Michelin" searched with "che" spans 2
        // to 5. An empty searchText matches at 0 with a zero-length span, so nothing visible
        // changes.
        if (assetText.contains(searchText)) {
            val startIndex = assetText.indexOf(searchText)
            val endIndex = startIndex + searchText.length
            val spannable = Spannable.Factory.getInstance().newSpannable(holder.binding.tvName.text)
            highlightSpan(holder.binding.tvName, spannable, startIndex, endIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TireBrandViewHolder {
        val binding = LayFilterRadioBinding.inflate(LayoutInflater.from(context), parent, false)
        return TireBrandViewHolder(binding)
    }

    private inner class TireBrandFilter: Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val dummyList = ArrayList(allItems)
            // An empty constraint keeps all items, including "All", which also matches a search
            // only if its name contains the text.
            if (constraint.isNotEmpty()) {
                dummyList.clear()
                val filterPattern = constraint.toString().lowercase(Locale.ROOT)
                for (i in 0 until allItems.size) {
                    if (allItems[i].tireBrandName!!.lowercase(Locale.ROOT).contains(filterPattern) ) {
                        dummyList.add(allItems[i])
                    }
                }
            }
            filterResults.count = dummyList.size
            filterResults.values = dummyList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredItems = results.values as ArrayList<TireBrandFilterItem>
            // The lowercased query is saved so that bound rows can highlight it.
            searchText = constraint.toString().lowercase(Locale.ENGLISH)
            notifyDataSetChanged()
        }
    }

    class TireBrandViewHolder(val binding: LayFilterRadioBinding): RecyclerView.ViewHolder(binding.root)
}
