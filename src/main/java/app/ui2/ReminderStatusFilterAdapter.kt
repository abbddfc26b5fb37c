/*
 * Lists reminder statuses as single-choice radio rows and remembers the chosen status value. Each
 * bind checks a row when its value matches selectedStatus, ignoring case. Checking any row stores
 * that row's value and redraws every row, so only the matching rows stay checked.
 */
package app.ui2

import android.widget.CompoundButton
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import java.util.ArrayList
import welratec.jalsavo.models.ReminderStatusItem

class ReminderStatusFilterAdapter :
    BaseRecyclerAdapter<ReminderStatusItem, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selectedStatus: String = "All"
    private var childCheckListener: OnChildCheckChangeListener? = null

    interface OnChildCheckChangeListener

    override fun bindItem(binding: LayFilterRadioBinding, item: ReminderStatusItem, position: Int) {

        binding.tvName.text = item.statusTitle

        // The old listener is detached first so that setting isChecked below does not fire
        // onStatusChecked for a recycled row.
        binding.radioButton.setOnCheckedChangeListener(null)

        binding.radioButton.isChecked =
            selectedStatus.equals(
                item.statusValue,
                true
            )

        binding.radioButton.setOnCheckedChangeListener { button, checked ->
            onStatusChecked(item, button, checked)
        }

        // Tapping anywhere on the row toggles the radio button, and the change then goes through
        // the check listener.
        binding.root.setClickHandler {
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }

    /**
     * checked is ignored. Even unchecking the selected row stores its value again, and the rebind
     * re-checks it, so tapping a row never clears it.
     */
    private fun onStatusChecked(item: ReminderStatusItem, button: CompoundButton, checked: Boolean) {
        selectedStatus = item.statusValue
        notifyDataSetChanged()
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        childCheckListener = onChildCheckChange
    }

    fun resetFilter() {
        filter.filter("")
    }

    fun setSelectedStatus(sSelected: String) {
        selectedStatus = sSelected
        notifyDataSetChanged()
    }

    fun setItems(reminderStatusItems: ArrayList<ReminderStatusItem>) {
        replaceItems(reminderStatusItems)
        notifyDataSetChanged()
    }

    fun getSelectedStatus(): String {
        return selectedStatus
    }
}
