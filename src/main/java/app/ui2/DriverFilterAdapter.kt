/*
 * Shows a checkbox list of drivers for filtering, sorted by name, with an "All" entry of id 0
 * added at the top. In multi-select mode each driver's isCheck flag holds the choice. Checking
 * "All" sets every entry, and checking a driver recomputes "All" from selectedCount. In
 * single-select mode only selectedId counts. A checkbox change goes from the listener set in
 * bindItem to onItemCheckChanged, which updates state, redraws and notifies the registered
 * listener. getSelectedIdsString turns the result into a comma-separated id string.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.DriverItem
import java.util.Comparator

class DriverFilterAdapter(private  val mContext: Context) :
    BaseRecyclerAdapter<DriverItem.Driver, LayFilterBinding>(LayFilterBinding::inflate) {
    private var childCheckChangeListener: OnDriverCheckChangeListener? = null
    /**
     * Read on every bind and click, so a change shows only after the next redraw.
     */
    private var singleSelect = false
    private var selectedId = 0

    private fun onItemCheckChanged(
        item: DriverItem.Driver,
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (singleSelect) {
            selectedId = item.driverId
            notifyDataSetChanged()
        } else {
            item.isCheck = isChecked
            // Propagation runs on items and again on originalItems. The "All" state is computed
            // from originalItems, because getSelectedIdsString reads that list.
            propagateCheck(isChecked, item, items)
            notifyDataSetChanged()
            propagateCheck(isChecked, item, originalItems)
        }

        if (childCheckChangeListener != null) {
            childCheckChangeListener!!.onChildCheckChanged2()
        }
    }

    private fun propagateCheck(
        isChecked: Boolean,
        item: DriverItem.Driver,
        driverItems: ArrayList<DriverItem.Driver>,
    ) {
        // If "all" item is clicked
        if (item.driverId == 0) {
            // Check or uncheck every item
            for (i in driverItems) {
                i.isCheck = isChecked
            }
        } else {
            // If an item (but "all" item) is clicked
            // Check if "all" is selected or not
            val isAllChecked = selectedCount == originalItems.count { it.driverId != 0 }
            for (i in driverItems) {
                if (i.driverId == 0) {
                    i.isCheck = isAllChecked
                    break
                }
            }
        }
    }

    internal class DriverNameComparator : Comparator<DriverItem.Driver> {
        override fun compare(o1: DriverItem.Driver, o2: DriverItem.Driver): Int {
            // Case-sensitive sort by driver name
            return compareValues(
                o1.driverName,
                o2.driverName)
        }
    }

    fun setData(alData: ArrayList<DriverItem.Driver>) {
        if (alData.size > 1) {
            alData.sortWith(
                DriverNameComparator()
            )
        }

        replaceItems(alData)

        // Skipped when the list is empty or its first entry already has id 0, so a second "All"
        // row is not added on those inputs.
        if (alData.size > 0 && alData[0].driverId != 0) {
            // Add new item "All" at index 0, checked only if every driver is selected
            val driver = DriverItem.Driver().apply {
                driverId = 0
                driverName = mContext.getString(R.string.all)
                // selectedCount leaves out id 0 and is read before the insert below. Example: 4
                // drivers, all checked, gives 4 == 4.
                isCheck = selectedCount == originalItems.size
            }
            insertItem(0, driver)
        }

        notifyDataSetChanged()

    }

    /**
     * In single-select mode this is just selectedId, such as "5". Otherwise it lists the checked
     * driver ids from originalItems in list order, such as "3,7", leaves out id 0, and is "" when
     * none is checked.
     */
    fun getSelectedIdsString(): String {
        val sb = StringBuilder()
        if (singleSelect) {
            sb.append(selectedId)
        } else {
            for (driver in originalItems) {
                if (driver.driverId != 0) {
                    if (driver.isCheck) {
                        val comma = if (sb.isNotEmpty()) "," else ""
                        sb.append("$comma${driver.driverId}")
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Counts the pieces between commas after trailing empty pieces are dropped. "3,7" gives 2 and
     * "" gives 0. In single-select mode it is always 1, since the string is the selectedId number.
     */
    val selectedCount: Int
        get() {
            val selectedIdsList =
                Regex(",").split(getSelectedIdsString(), 0)
            val selectedIdsArray =
                selectedIdsList.dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            return if (getSelectedIdsString().equals("", ignoreCase = true))
                0
            else
                selectedIdsArray.size
        }

    fun resetFilter() {
        filter.filter("")
    }

    interface OnDriverCheckChangeListener {
        fun onChildCheckChanged2()
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: OnDriverCheckChangeListener) {
        this.childCheckChangeListener = onChildCheckChange
    }

    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    fun setSelectedIdAndRefresh(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    /**
     * Example: entries with ids 0, 4 and 9 where only 9 is checked give 2. It also returns 0 when
     * nothing is checked, the same as a match at index 0.
     */
    fun findFirstCheckedIndex(): Int {
        var position = 0
        for (i in 0 until  originalItems.size) {
            if (originalItems[i].driverId != 0) {
                if (originalItems[i].isCheck) {
                    position = i
                    break
                }
            }
        }
        return position
    }

    override fun bindItem(binding: LayFilterBinding, item: DriverItem.Driver, position: Int) {
        // The old listener is removed first, so that setting isChecked for a recycled row does not
        // fire onItemCheckChanged for whichever item the view showed before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.driverName
        val isChecked = if (singleSelect) item.driverId == selectedId else item.isCheck
        binding.checkBox.isChecked = isChecked
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked1 ->
            onItemCheckChanged(
                item,
                buttonView,
                isChecked1
            )
        }
        // In multi-select mode a tap toggles the checkbox, which then goes through
        // onItemCheckChanged. In single-select mode the tap selects directly, and the listener
        // must already be set because it is called with !!.
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.driverId
                notifyDataSetChanged()
                childCheckChangeListener!!.onChildCheckChanged2()
            } else
                binding.checkBox.setChecked(!item.isCheck)
        }
    }


}
