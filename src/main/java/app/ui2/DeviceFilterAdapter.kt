/*
 * Shows device models as a checkable list headed by an "all" entry with model id 0, and reports
 * the choice as a string of model ids. In multi-select mode each item's isCheck flag holds the
 * state, and sortList keeps the "all" entry and the other entries consistent. In single-select
 * mode only selectedModelId matters and isCheck is ignored. A checkbox change or a row click
 * updates the state, rebinds every row and then tells the optional childCheckListener.
 */
package app.ui2

import android.content.Context
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.DeviceTypeItem

class DeviceFilterAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<DeviceTypeItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var singleSelect: Boolean = false
    private var selectedModelId: Int = 0

    fun setFilterItems(filterItems: ArrayList<DeviceTypeItem>) {
        filterItems?.let {
            if (it.isNotEmpty()) {
                // The entry is added only when the first item's id is not 0, so a list that
                // already starts with the "all" entry gets no second one; it is inserted into the
                // caller's own list.
                if (it[0].deviceModelId != 0) {
                    it.add(0, DeviceTypeItem(0, mContext.getString(R.string.all), true))
                }
            }
        }
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    private var childCheckListener: OnChildCheckChangeListener? = null

    fun getSelectedValues(): String {
        if (singleSelect) {
            // This can be "0" when the "all" entry is the one selected.
            return selectedModelId.toString()
        }

        return buildString {
            // Ids are comma-joined and id 0 is skipped, so checked ids 3 and 7 give "3,7".
            getOriginalItems().forEach { device ->
                if (device.deviceModelId != 0 && device.isCheck) {
                    if (isNotEmpty()) {
                        append(",${device.deviceModelId}")
                    } else {
                        append(device.deviceModelId.toString())
                    }
                }
            }
        }
    }

    override fun bindItem(
        binding: LayFilterBinding,
        item: DeviceTypeItem,
        position: Int
    ) {

        // The old listener is removed first so that setting isChecked on a recycled view does not
        // fire the previous item's handler.
        binding.checkBox.setOnCheckedChangeListener(null)

        binding.tvName.text = item.deviceModel
        binding.checkBox.isChecked =
            if (singleSelect) (item.deviceModelId == selectedModelId) else item.isCheck

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (singleSelect) {
                selectedModelId = item.deviceModelId
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged()
            } else {
                // isCheck is updated before sortList runs, so getSelectedCount already counts this
                // item.
                item.apply { this.isCheck = isChecked }
                sortList(isChecked, item, getItems())
                notifyDataSetChanged()
                sortList(isChecked, item, getOriginalItems())
                childCheckListener?.onChildCheckChanged()
            }
        }
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedModelId = item.deviceModelId
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged()
            } else {
                // Toggling the checkbox fires the listener above, so the multi-select handling
                // stays in one place.
                binding.checkBox.isChecked = !item.isCheck
            }
        }
    }

    // Keeps the entry with model id 0 in step with the individual selections,
    // or applies its state to every entry when that entry itself changes.
    private fun sortList(
        isChecked: Boolean,
        item: DeviceTypeItem,
        items: ArrayList<DeviceTypeItem>?
    ) {
        if (item.deviceModelId != 0) {
            // With 4 entries including "all", it becomes checked only when all 3 real models are
            // checked.
            items!!.firstOrNull { it -> it.deviceModelId == 0 }?.isCheck =
                getSelectedCount() == (getOriginalItems().size - 1)
        } else {
            // Checking or unchecking "all" itself sets the same state on every entry, including
            // the "all" entry.
            items!!.forEach { it.isCheck = isChecked }
        }
    }

    fun getSelectedCount(): Int {
        val selected = getSelectedValues()
        // Splitting "" gives one empty element, which is why the empty case returns 0 instead of
        // the list size.
        val ids = selected.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        return if (!selected.equals("", ignoreCase = true))
            ids.size
        else
            0
    }

    fun getFirstCheckedPosition(): Int {
        return getOriginalItems().indexOfFirst {
            it.deviceModelId != 0 && it.isCheck
        }.coerceAtLeast(0)
    }

    fun resetFilter() {
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnChildCheckChangeListener) {
        childCheckListener = onChildCheckChange
    }

    fun selectModel(deviceId: Int) {
        // Only the single-select state changes here, and childCheckListener is not called.
        selectedModelId = deviceId
        notifyDataSetChanged()
    }

    fun setSingleSelect(singleSelect: Boolean) {
        // No rebind happens here, so the new mode shows on the next notify.
        this.singleSelect = singleSelect
    }

}
