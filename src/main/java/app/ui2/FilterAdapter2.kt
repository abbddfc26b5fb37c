/*
 * Shows filter options as checkbox rows and tracks what is chosen, either as one id or as per-item
 * flags. setItems sorts by name, replaces the list and puts an "all" entry first. bindItem wires
 * checkbox and row taps to the selection logic, which redraws and notifies the listener.
 * getSelectedIds and getSelectedCount then read the choice out as comma-joined ids.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import jobfilter.FilterItem

/**
 * Id 0 marks the "all" entry. Single-select keeps one selectedId; multi-select keeps each item's
 * selected flag.
 */
class FilterAdapter2(private val mContext: Context) :
    BaseRecyclerAdapter<FilterItem, LayFilterBinding>(LayFilterBinding::inflate) {

    /**
     * Picks the selection mode that onItemChecked, getSelectedIds and bindItem branch on.
     */
    private var singleSelect = true
    private var listener: OnChildCheckedListener? = null
    /**
     * Starts at 0, so single-select begins on the "all" entry.
     */
    private var selectedId = 0

    private fun onItemChecked(
        item: FilterItem,
        position: Int,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Single-select ignores isChecked, so unchecking a row still selects its id, and the
        // redraw shows it checked again.
        if (singleSelect) {
            setSelectedId(item.id)
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.selected = isChecked
            propagateCheck(isChecked, item, items)
            notifyDataSetChanged()
            // Applied again to the getOriginalItems() list, which getSelectedIds reads, so its check
            // states match the visible ones.
            propagateCheck(isChecked, item, getOriginalItems())
        }

        if (listener != null) {
            listener?.onChildChecked(isChecked, item.id, position)
        } else {
            Log.e("TAG", "populateItem: onChildCheckChange null")
        }
    }

    // Checking a single item clears the "all" entry; checking "all" applies to every item.
    private fun propagateCheck(
        isChecked: Boolean,
        item: FilterItem,
        items: ArrayList<FilterItem>?
    ) {
        if (item.id != 0) {
            items!!.firstOrNull { it.id == 0 }?.apply {
                selected = false
            }
        } else {
            items!!.forEach {
                it.selected = isChecked
            }
        }
    }

    /**
     * In multi-select, with "all" (0), 3 and 7 checked, this gives "3,7"; the "all" entry is never
     * listed. Single-select returns the one id, for example "0".
     */
    fun getSelectedIds(): String {
        return if (singleSelect) {
            selectedId.toString()
        } else {
            val sb = StringBuilder()
            getOriginalItems().forEach {
                if (it.id != 0 && it.selected) {
                    if (sb.isNotEmpty()) {
                        sb.append(",${it.id}")
                    } else {
                        sb.append("${it.id}")
                    }
                }
            }
            sb.toString()
        }
    }

    fun getSelectedCount(): Int {
        val ids = getSelectedIds()
        val stringSplitter = Regex(",")
        val result = stringSplitter.split(ids, 0)
        var data = result.dropLastWhile { it.isEmpty() }.toTypedArray()
        // For "3,7" the split gives two parts, so this returns 2. Single-select always yields 1,
        // because its id string is never empty.
        return if (!getSelectedIds().equals("", true)) {
            data.size

        } else {
            0
        }

    }

    interface OnChildCheckedListener {
        fun onChildChecked(isChecked: Boolean, id: Int, position: Int)
    }

    override fun bindItem(binding: LayFilterBinding, item: FilterItem, position: Int) {
        // The old listener is cleared first so that setting isChecked on a recycled row does not
        // fire onItemChecked for this item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked =
            if (singleSelect) item.id == selectedId else item.selected
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onItemChecked(
                item,
                position,
                buttonView,
                isChecked
            )
        }
        binding.root.setClickHandler {
            if (singleSelect) {
                setSelectedId(item.id)
                notifyDataSetChanged()
                if (listener != null) {
                    listener!!.onChildChecked(binding.checkBox.isChecked, item.id, position)
                }
            } else {
                // Toggling the checkbox fires its listener, so a row tap in multi-select goes
                // through onItemChecked like a direct checkbox tap.
                binding.checkBox.isChecked = !item.selected
            }
        }
    }

    fun resetFilter() {
        filter.filter("")
    }

    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }

    fun selectAndRefresh(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(filterItems: ArrayList<FilterItem>) {
        // Sorting runs before the "all" entry is added, so that entry stays first and is not
        // sorted among the names.
        if (filterItems.size > 1) {
            filterItems.sortWith { o1, o2 -> compareValues(o1.name, o2.name) }
        }
        replaceItems(filterItems)
        // An empty list gets no "all" entry, and a list whose first sorted item already has id 0
        // does not get a second one.
        if (filterItems.size > 0) {
            if (filterItems[0].id != 0) insertItem(0, FilterItem(mContext.getString(R.string.all), 0))
        }
        notifyDataSetChanged()
    }
}
