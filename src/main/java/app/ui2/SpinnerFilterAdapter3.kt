/*
 * Shows a checkbox list of spinner entries, sorted by text, with an "All" entry of id "0" always
 * inserted at the top. It starts in single-select mode, where one selectedId decides which row is
 * checked. In multi-select mode each item's isChecked flag holds the choice. There, checking "All"
 * sets every entry, and checking any other entry clears "All". Each change goes from bindItem's
 * checkbox listener or row tap to the registered listener with the checked state, the id and the
 * row position. getSelectedIdsString turns the selection into a comma-separated id string.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.SpinnerItem
import java.util.Comparator

class SpinnerFilterAdapter3(private  val mContext: Context) :
    BaseRecyclerAdapter<SpinnerItem, LayFilterBinding>(LayFilterBinding::inflate) {
    private var childCheckChangeListener: OnSpinnerCheckChangeListener? = null
    /**
     * Defaults to single-select. Until setSingleSelect(false) is called, the isChecked flags are
     * ignored by bindItem and by getSelectedIdsString.
     */
    private var singleSelect = true
    private var selectedId = 0

    /**
     * Counts the items list, not originalItems.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    private fun onItemCheckChanged(
        item: SpinnerItem,
        pos: Int,
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (singleSelect) {
            // spinnerId is a string parsed with toInt on every use, so a non-numeric id throws
            // NumberFormatException here and in the other methods.
            setSelectedId(item.spinnerId.toInt())
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.isChecked = isChecked
            // The same propagation runs on items and then on originalItems, with a redraw in
            // between.
            propagateCheck(isChecked, item, items)
            notifyDataSetChanged()
            propagateCheck(isChecked, item, originalItems)
        }
        if (childCheckChangeListener != null) {
            // The position passed is the one captured when the row was last bound.
            childCheckChangeListener!!.onChildCheckChanged3(isChecked, item.spinnerId.toInt(), pos)
        } else {
            Log.e("TAG", "populateItem: onChildCheckChange null")
        }
    }

    private fun propagateCheck(
        isChecked: Boolean,
        item: SpinnerItem,
        spinnerItems: ArrayList<SpinnerItem>,
    ) {
        // If "all" item is clicked
        if (item.spinnerId.toInt() == 0) {
            // Check or uncheck every item
            for (i in spinnerItems) {
                i.isChecked = isChecked
            }
        } else {
            // If an item (but "all" item) is clicked
            // The "all" item is always unchecked here
            for (i in spinnerItems) {
                if (i.spinnerId.toInt() == 0) {
                    i.isChecked = false
                    break
                }
            }
        }
    }

    private class SpinnerTextComparator: Comparator<SpinnerItem> {
        override fun compare(o1: SpinnerItem, o2: SpinnerItem): Int {
            return compareValues(o1.spinnerText ,o2.spinnerText)
        }
    }

    /**
     * Unlike the driver adapter, "All" is inserted on every call, even when the input already
     * holds id "0".
     */
    fun setData(filterItems: ArrayList<SpinnerItem>) {
        if (filterItems.size > 1)
            filterItems.sortWith(SpinnerTextComparator())

        replaceItems(filterItems)

        // Add new item "All" at index 0 and its value for checked property
        val text = mContext.getString(R.string.all)

        // Example: in multi-select mode with 3 items all checked, selectedCount is 3, which equals
        // the size. In single-select mode selectedCount is always 1, so only a one-item list
        // starts with "All" checked.
        val isChecked:Boolean = selectedCount == originalItems.size
        insertItem(0, SpinnerItem("0", text, isChecked))

        notifyDataSetChanged()
    }

    /**
     * Single-select returns selectedId, which is "0" before any pick. Multi-select returns the
     * checked non-zero ids, such as "2,5", or "" when none is checked.
     */
    fun getSelectedIdsString(): String {
        val sb = StringBuilder()
        if (singleSelect) {
            sb.append(selectedId)
        } else {
            for (item in originalItems) {
                if (item.spinnerId.toInt() != 0) {
                    if (item.isChecked) {
                        val s = if (sb.isNotEmpty()) "," else ""
                        val value:Int = item.spinnerId.toInt()
                        sb.append("$s$value")
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Counts the comma-separated pieces with trailing empty ones dropped. "2,5" gives 2, "" gives
     * 0, and single-select always gives 1.
     */
    val selectedCount: Int
        get() {
            val selectedIdsList =
                Regex(",").split(getSelectedIdsString(), 0)
            val selectedIdsArray =
                selectedIdsList
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            return if (getSelectedIdsString().equals("", ignoreCase = true))
                0
            else
                selectedIdsArray.size
        }

    fun resetFilter() {
        filter.filter("")
    }

    interface OnSpinnerCheckChangeListener {
        fun onChildCheckChanged3(isChecked: Boolean, id: Int, pos: Int)
    }

    fun setOnChildCheckChangeListener(childCheckChangeListener: OnSpinnerCheckChangeListener) {
        this.childCheckChangeListener = childCheckChangeListener
    }

    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    /**
     * Stores the id without redrawing. Callers here call notifyDataSetChanged themselves right
     * after.
     */
    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }

    fun setSelectedIdAndRefresh(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    /**
     * Returns the index in originalItems of the first checked entry other than id 0. Example: ids
     * 0, 4 and 9 with only 9 checked give 2. It returns 0 when none is checked.
     */
    fun findFirstCheckedIndex(): Int {
        var position = 0;
        for (i in 0 until originalItems.size) {
            if (originalItems[i].spinnerId.toInt() != 0) {
                if (originalItems[i].isChecked) {
                    position = i
                    break
                }
            }
        }
        return  position
    }

    override fun bindItem(binding: LayFilterBinding, item: SpinnerItem, pos: Int) {
        // Clearing the listener first keeps the isChecked assignment below from firing
        // onItemCheckChanged for a recycled view.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.spinnerText
        val isChecked = if (singleSelect) item.spinnerId.toInt() == selectedId else item.isChecked
        binding.checkBox.isChecked = isChecked
        binding.checkBox.setOnCheckedChangeListener { buttonView, checked ->
            onItemCheckChanged(
                item,
                pos,
                buttonView,
                checked
            )
        }
        // Single-select taps report the checkbox's current state rather than a value computed from
        // selectedId. Multi-select taps toggle the checkbox, which then goes through
        // onItemCheckChanged.
        binding.root.setClickHandler {
            if (singleSelect) {
                setSelectedId(item.spinnerId.toInt())
                notifyDataSetChanged()
                if (childCheckChangeListener != null)
                    childCheckChangeListener!!.onChildCheckChanged3(
                        binding.checkBox.isChecked,
                        item.spinnerId.toInt(),
                        pos
                    )
            } else
                binding.checkBox.isChecked = !item.isChecked
        }
    }
}
