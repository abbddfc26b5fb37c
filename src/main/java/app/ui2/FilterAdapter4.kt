/*
 * Backs a checkable list of named filter rows, with an "All" row of id 0 on top, that can be
 * narrowed by live vehicle status and by a name search. Rows flow through three lists:
 * visibleItems holds the full sorted data, the status filter narrows it into currentItems, and the
 * name filter narrows that into items, which is the list that gets bound. setFilterData starts
 * this chain, because publishing a status result reruns the name filter with the stored search
 * text. checkedItems keeps a separate copy of each row's selection, written by restoreChecks and
 * read back by restoreSelections. getSelectedIds reports the selected ids that match the current
 * status.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFilterBinding
import app.map.IconLoader
import com.welratec.manager.R
import java.util.Hashtable
import jobfilter.FilterItem
import welratec.jalsavo.extra.VehicleStatus
import welratec.jalsavo.models.FilterLiveTrackingCheck

class FilterAdapter4(mContext: Context) : RecyclerView.Adapter<FilterAdapter4.ItemHolder>(),
    Filterable {

    private val context: Context = mContext
    /**
     * Snapshot of selections keyed by row id; it holds its own FilterItem copies, so toggling a
     * row does not change it until restoreChecks runs.
     */
    private var checkedItems = Hashtable<Int, FilterItem>()
    /**
     * Rows currently bound and counted; set by the name filter's results.
     */
    private lateinit var items: ArrayList<FilterItem>
    /**
     * Full sorted list from setData, including the All row; both filters and getSelectedIds start
     * from it.
     */
    private lateinit var visibleItems: ArrayList<FilterItem>
    /**
     * Rows that passed the status filter; the name filter searches within these.
     */
    private lateinit var currentItems: ArrayList<FilterItem>
    private var searchText: String? = ""
    private var statusFilterValue: String = "all"
    /**
     * Live status per row id; rows with no entry are treated as nodata.
     */
    private var liveStatusData = Hashtable<Int, FilterLiveTrackingCheck>()
    private var nameFilter: NameFilter? = null
    private var childCheckListener: OnChildCheckChangeListener? = null
    /**
     * Most recently bound holder; highlightMatch writes its spanned text here.
     */
    private var lastHolder: ItemHolder? = null
    private var statusFilter: StatusFilter? = null
    private val statusColorMapper = IconLoader(mContext)

    init {
        items = ArrayList()
        visibleItems = ArrayList()
        currentItems = ArrayList()
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        childCheckListener = onChildCheckChange
    }

    fun setFilterData(
        htSaveData: Hashtable<Int, FilterLiveTrackingCheck>,
        searchString: String,
        status: String
    ) {
        this.statusFilterValue = status
        this.liveStatusData = htSaveData
        this.searchText = searchString
        // Runs asynchronously; its publishResults then reapplies the name search, so both filters
        // take effect.
        getStatusFilter().filter(statusFilterValue)
    }

    override fun getFilter(): Filter {
        if (nameFilter == null) {
            nameFilter = NameFilter()
        }
        return nameFilter!!
    }

    override fun getItemCount() = items.size

    fun setData(testModels: ArrayList<FilterItem>) {
        // Sorts the caller's list in place, ignoring case, and then shares that same list as
        // items, visibleItems and currentItems.
        testModels.sortWith { o1, o2 -> o1.name.compareTo(o2.name, ignoreCase = true) }
        items = testModels
        visibleItems = testModels
        currentItems = testModels
        notifyDataSetChanged()

        // The snapshot is only filled when empty, so a later setData keeps earlier selections; it
        // is built before the All row is inserted, so id 0 has no entry.
        if (checkedItems.isEmpty()) {
            for (filterItem in testModels) {
                checkedItems[filterItem.id] = FilterItem(
                    filterItem.name,
                    filterItem.id,
                    filterItem.companyId,
                    filterItem.branchId,
                    filterItem.value,
                    filterItem.selected
                )
            }
        }

        // Inserts the All row only when the first row is not already id 0, so passing an already
        // prefixed list does not add a second one. Because all three fields point at this list,
        // the row appears in each of them.
        if (testModels.size > 0 && testModels[0].id != 0) {
            testModels.add(
                0, FilterItem(
                    context.getString(R.string.all),
                    0,
                    selected = true
                )
            )
        }
    }

    fun clearItems() {
        items?.clear()
        visibleItems?.clear()
        notifyDataSetChanged()
    }

    fun clearCheckedItems() {
        checkedItems.clear()
    }

    inner class ItemHolder(val binding: ItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun getSelectedIds(): String {
        val builder = StringBuilder()
        /**
         * Reads visibleItems, not items, so a name search does not hide selected rows from the
         * result; the All row (id 0) is always left out.
         */
        if (statusFilterValue.lowercase() == "all") {
            for (listItem in visibleItems) {
                if (listItem.id != 0 && listItem.selected) {
                    if (builder.isNotEmpty()) {
                        builder.append(",").append(listItem.id)
                    } else {
                        builder.append(listItem.id)
                    }
                }
            }
        } else {
            // Same rule as StatusFilter: a row counts if its live status equals the filter value
            // ignoring case, or if it has no live data and the filter is nodata.
            for (listItem in visibleItems) {
                if (liveStatusData.containsKey(listItem.id)) {
                    val value = liveStatusData[listItem.id]

                    if (value!!.vehicleStatus.lowercase() == statusFilterValue.lowercase()) {
                        if (listItem.id != 0 && listItem.selected) {
                            if (builder.isEmpty()) {
                                builder.append(listItem.id)
                            } else {
                                builder.append(",").append(listItem.id)
                            }
                        }
                    }
                } else {
                    if (statusFilterValue.lowercase() == "nodata") {
                        if (listItem.id != 0 && listItem.selected) {
                            if (builder.isEmpty()) {
                                builder.append(listItem.id)
                            } else {
                                builder.append(",").append(listItem.id)
                            }
                        }
                    }
                }

            }
        }

        return builder.toString()
    }

    fun getSelectedCount(): Int {
        var toReturn = 0
        val selectedIds = getSelectedIds()
        // Example: "3,7" splits into two ids, so the count is 2.
        val tempArray = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // For no selection, the split gives one empty element that dropLastWhile removes; this
        // guard also returns 0 in that case.
        if (!selectedIds.equals("", ignoreCase = true)) {
            toReturn = tempArray.size
        }
        return toReturn
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        lastHolder = holder
        // Detaches the previous listener before setting isChecked. Otherwise a recycled holder
        // would report the new value to the row it was last bound to.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        val item = items[holder.bindingAdapterPosition]

        holder.binding.tvName.text = item.name
        holder.binding.checkBox.isChecked = item.selected
        // Toggling the All row sets every displayed row, and toggling any other row recomputes the
        // All row; the full rebind refreshes both.
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.selected = isChecked
            setGroupChecked(isChecked, item, items!!)
            notifyDataSetChanged()
            childCheckListener?.onChildCheckChanged()
        }

        // The status color is a resource id from IconLoader, applied with MULTIPLY to tint the
        // circle. Without live data, the All row is tinted white and other rows get the nodata
        // color.
        val bgCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle)!!
        if(liveStatusData.containsKey(item.id)){
            val islandColor = liveStatusData[item.id]
            val color = statusColorMapper.getStatusColor(islandColor!!.vehicleStatus)
            bgCircle.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.MULTIPLY)
        }else{
            bgCircle.colorFilter =
                if (item.id == 0)
                    PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)
                else
                    PorterDuffColorFilter(ContextCompat.getColor(context, R.color.nodata), PorterDuff.Mode.MULTIPLY)
        }
        holder.binding.background.background = bgCircle

        // Tapping the row flips the checkbox, which runs the listener above.
        holder.binding.root.setOnClickListener {
            holder.binding.checkBox.isChecked = !item.selected
        }

        // searchText is stored lowercase, so matching against the lowercased name ignores case.
        // Example: name "Truck 12" and search "ck" give start 3 and end 5.
        val name = item.name.lowercase()
        val stIndex = searchText?.let { name.indexOf(it) }
        if (stIndex != null) {
            searchText?.let {
                // indexOf gives -1 when there is no match; this contains check keeps that value
                // from reaching setSpan.
                if (name.contains(it)) {
                    val substring = searchText?.length?.plus(stIndex)
                    val spannable = Spannable.Factory.getInstance().newSpannable(
                        holder.binding.tvName.text
                    )
                    highlightMatch(
                        spannable,
                        stIndex,
                        substring!!
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    private inner class NameFilter : Filter() {
        // As with any Filter, performFiltering runs on a worker thread and publishResults runs on
        // the main thread.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // Starts as a copy of currentItems, so an empty constraint returns every
            // status-filtered row.
            val filteredList = ArrayList(currentItems!!)
            if (constraint.isNotEmpty()) {
                filteredList.clear()
                val pattern = constraint.toString().lowercase()
                val n = currentItems!!.size
                var i = 0
                while (i < n) {
                    if (currentItems!![i].name.lowercase().contains(pattern)) {
                        filteredList.add(currentItems!![i])
                    }
                    ++i
                }
            }
            results.count = filteredList.size
            results.values = filteredList
            return results
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            items = results.values as ArrayList<FilterItem>
            // Stores the search in lowercase for the highlight step in onBindViewHolder.
            searchText = constraint.toString().lowercase()
            notifyDataSetChanged()
        }
    }

    private inner class StatusFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val filteredList: ArrayList<FilterItem>

            // Under all, the result is visibleItems itself, not a copy.
            if (constraint.toString().lowercase() == "all") {
                results.count = visibleItems.size
                filteredList = visibleItems
            } else {
                filteredList = ArrayList()
                for (listItem in visibleItems) {
                    if (liveStatusData.containsKey(listItem.id)) {
                        val value = liveStatusData[listItem.id]
                        // Compares with statusFilterValue, which setFilterData sets to the same
                        // string it passes as the constraint.
                        if (value!!.vehicleStatus.lowercase() == statusFilterValue.lowercase()) {
                            filteredList.add(listItem)
                        }
                    } else {
                        if (statusFilterValue.lowercase() == "nodata") {
                            filteredList.add(listItem)
                        }
                    }
                }
                // The "All" row stays on top except when listing vehicles without data
                if (filteredList.size != 0 && !statusFilterValue.lowercase().equals("nodata", ignoreCase = true)) {
                    // visibleItems[0] is taken to be the All row that setData inserts.
                    filteredList.add(0, visibleItems[0])
                }
                results.count = filteredList.size
            }
            results.values = filteredList
            return results
        }

        override fun publishResults(
            charSequence: CharSequence,
            results: FilterResults
        ) {
            // Ensures the casts below receive a list even when no values came back.
            if (results.values == null) {
                results.values = ArrayList<FilterItem>()
            }
            items = results.values as ArrayList<FilterItem>
            currentItems = results.values as ArrayList<FilterItem>

            if (currentItems?.isNotEmpty() == true) {
                // Marks the top row selected only when every row in currentItems, that row
                // included, is selected.
                currentItems[0].selected = isAllChecked()
            }
            if (searchText != null) {
                // Chains into the name filter, which then rebinds, so the displayed items reflect
                // both the status and the search.
                filter.filter(searchText)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    private fun setGroupChecked(
        selected: Boolean,
        listItem: FilterItem,
        listView: ArrayList<FilterItem>
    ) {
        // listView is the displayed list, so with a search active only the matching rows change.
        if (listItem.id == 0) {
            for (item in listView) {
                item.selected = selected
            }
        } else {
            var checkSeleted = false
            // The "All" row is checked when every row except itself is selected. getSelectedCount
            // and currentItems both follow the status filter.
            if (getSelectedCount() == currentItems.count { it.id != 0 }) {
                checkSeleted = true
            }

            // Only the first id 0 row is updated; the loop stops there.
            for (item in listView) {
                if (item.id == 0) {
                    item.selected = checkSeleted
                    break
                }
            }
        }
    }

    private fun isAllChecked(): Boolean {
        // Returns true for an empty list.
        var allSelected = true
        for (item in currentItems) {
            if (!item.selected) {
                allSelected = false
                break
            }
        }
        return allSelected
    }

    private fun getStatusFilter(): Filter {
        if (statusFilter == null) {
            statusFilter = StatusFilter()
        }
        return statusFilter!!
    }

    /**
     * Copies current selections into the snapshot, but only for rows that match the status filter
     * (or every row under ALL). Rows without live data count as nodata.
     */
    fun restoreChecks() {
        // Rows without a snapshot entry, such as the All row, are skipped.
        for (listItem in visibleItems) {
            if (liveStatusData.containsKey(listItem.id)) {
                if (checkedItems.containsKey(listItem.id)) {
                    val checkedValue = liveStatusData[listItem.id]
                    if (checkedValue!!.vehicleStatus.equals(
                            statusFilterValue,
                            ignoreCase = true
                        ) || statusFilterValue.equals(VehicleStatus.ALL.toString(), ignoreCase = true)
                    ) {
                        val checkedValue = checkedItems[listItem.id]
                        checkedValue!!.selected = listItem.selected
                    }
                }
            } else if (checkedItems.containsKey(listItem.id) && (statusFilterValue.equals(
                    VehicleStatus.ALL.toString(),
                    ignoreCase = true
                ) || statusFilterValue.equals("nodata", ignoreCase = true))
            ) {
                checkedItems[listItem.id]!!.selected = listItem.selected
            }
        }
    }

    fun restoreSelections() {
        // Works in the reverse direction of restoreChecks: it copies every snapshot entry back
        // into visibleItems, whatever the status, and then rebinds.
        for (listItem in visibleItems) {
            if (checkedItems.containsKey(listItem.id)) {
                val checkedValue = checkedItems[listItem.id]
                listItem.selected = checkedValue!!.selected
            }
        }
        notifyDataSetChanged()
    }

    fun clearSearch() {
        searchText = ""
        // An empty constraint makes NameFilter return all of currentItems.
        filter.filter("")
    }

    private fun highlightMatch(s: Spannable, start: Int, end: Int) {
        // Colors the match red; the NORMAL StyleSpan adds no bold or italic.
        val colorSpan = ForegroundColorSpan(Color.RED)
        val bulletinMessageView = StyleSpan(Typeface.NORMAL)
        s.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(bulletinMessageView, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Writes to lastHolder, which during onBindViewHolder is the holder being bound.
        lastHolder?.binding?.tvName?.setText(s, TextView.BufferType.SPANNABLE)
    }
}
