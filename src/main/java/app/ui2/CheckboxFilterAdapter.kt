/*
 * Shows vehicle models as a checkbox list that has an "All" entry with id 0, and reports the
 * checked ids as a comma-separated string. setFilterItems loads the data: it sorts the list, adds
 * "All" at the front and passes it to replaceItems. Ticking a row stores the state on the item and
 * updates "All" or every entry in both items and originalItems. The adapter then redraws and
 * notifies the child listener. The checked ids and counts are read from originalItems, so a text
 * filter does not hide selections.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import app.vehiclereport.VehicleModelItem
import com.welratec.manager.R

class CheckboxFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<VehicleModelItem, LayFilterBinding>(CheckboxBindingInflater) {

    private val context = mContext
    private var childCheckListener: CheckboxChildCheckListener? = null
    fun clearFilter() {
        filter.filter("")
    }

    override fun bindItem(
        binding: LayFilterBinding,
        item: VehicleModelItem,
        position: Int
    ) {

        // The old listener is detached first, so setting isChecked on a recycled view does not
        // fire a callback meant for the previous item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.vehicleModelName
        binding.checkBox.isChecked = item.isCheck
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onItemChecked(item, buttonView, isChecked)
        }
        binding.root.setClickHandler {
            // Toggling the checkbox fires the listener above, so a row tap takes the same path as
            // a direct tick.
            binding.checkBox.isChecked = !item.isCheck
        }
    }

    private fun onItemChecked(item: VehicleModelItem, buttonView: CompoundButton?, isChecked: Boolean) {
        item.isCheck = isChecked

        // The same update runs on items and on originalItems, so the "All" state matches in the
        // filtered view and in the full list.
        applyCheckState(isChecked, item, items)
        notifyDataSetChanged()
        applyCheckState(isChecked, item, originalItems)

        childCheckListener?.onCheckboxChildChanged()
    }

    // Checking "All" (id 0) toggles every item; any other item updates the "All" entry
    private fun applyCheckState(
        isChecked: Boolean,
        item: VehicleModelItem,
        items: ArrayList<VehicleModelItem>?
    ) {
        // Example: with four models plus "All" (originalItems size 5), "All" is checked only when
        // getCheckedCount() returns 4.
        if (item.vehicleModelId != 0) {
            items!!.firstOrNull { it.vehicleModelId == 0 }?.isCheck =
                getCheckedCount() == originalItems.size - 1
        } else {
            items!!.forEach { it.isCheck = isChecked }
        }
    }

    fun setChildCheckListener(onChildCheckChange: CheckboxChildCheckListener) {
        childCheckListener = onChildCheckChange
    }

    fun setFilterItems(list: ArrayList<VehicleModelItem>) {
        // An "All" entry (id 0) stays first, the rest sort case-insensitively by name; a null name
        // throws here.
        list.sortWith(compareBy<VehicleModelItem> { it.vehicleModelId != 0 }.thenComparator { i1, i2 -> compareByText(i1, i2) })

        // "All" is added only when the first entry isn't id 0, and its state comes from
        // the entries of the given list.
        if (list.size > 0 && list[0].vehicleModelId != 0) {
            list.add(
                0,
                VehicleModelItem(
                    0, context.getString(R.string.all),
                    list.all { it.isCheck }
                )
            )
        }
        super.replaceItems(list)
        notifyDataSetChanged()
    }

    private fun compareByText(i1: VehicleModelItem, i2: VehicleModelItem): Int {
        // The comparison ignores case, so "audi" and "Audi" sort together.
        return i1.vehicleModelName!!.compareTo(i2.vehicleModelName!!, true)
    }

    /**
     * Ids are joined in originalItems order with no trailing comma, e.g. "3,7,12". The "All" entry
     * is skipped, and the result is empty when nothing is checked.
     */
    fun getCheckedIdsCsv(): String {
        val builder = StringBuilder()
        originalItems.filter {
            it.vehicleModelId != 0 && it.isCheck
        }.forEach {
            val id =
                if (builder.isNotEmpty())
                    "," + it.vehicleModelId
                else
                    it.vehicleModelId

            builder.append(id)
        }
        return builder.toString()
    }

    /**
     * The count comes from splitting the CSV: "3,7" gives 2, and an empty string gives 0.
     */
    fun getCheckedCount(): Int {
        return if (!getCheckedIdsCsv().equals("", true))
            getCheckedIdsCsv().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
        else
            0
    }

    /**
     * Gives the base adapter a way to create LayFilterBinding for each row.
     */
    object CheckboxBindingInflater : Inflate<LayFilterBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayFilterBinding =
            LayFilterBinding.inflate(inflater, parent, attachToParent)
    }

    interface CheckboxChildCheckListener {
        fun onCheckboxChildChanged()
    }

    /**
     * Returns the originalItems index of the first checked model. It falls back to 0 when none is
     * checked, and 0 is the "All" row once setFilterItems has run.
     */
    fun getFirstCheckedIndex(): Int {
        originalItems.forEachIndexed { index, vehicleModelItem ->
            if (vehicleModelItem.vehicleModelId != 0 && vehicleModelItem.isCheck) {
                return index
            }
        }
        return 0
    }
}
