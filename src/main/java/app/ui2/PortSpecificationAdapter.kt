/*
 * Lists port specification items as checkable rows, each showing a property name and its assigned
 * port. Only items whose category is Digital, in any case, get an enabled checkbox, and their port
 * field is enabled only while the box is checked. Unchecking clears the item's port assignment and
 * schedules a rebind of that row, so the label falls back to the select text. Check changes and
 * port taps are passed to optional callbacks set by the caller.
 */
package app.ui2

import android.view.View
import android.widget.CompoundButton
import app.binding.LaySensorItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.PortSpecificationItem

class PortSpecificationAdapter :
    BaseRecyclerAdapter<PortSpecificationItem, LaySensorItemBinding>(
        LaySensorItemBinding::inflate
    ) {

    private var checkChangeListener: ((PortSpecificationItem, Int, Boolean) -> Unit)? = null

    private var itemClickListener: ((PortSpecificationItem, Int) -> Unit)? = null

    fun getCheckChangeListener(): ((PortSpecificationItem, Int, Boolean) -> Unit)? = checkChangeListener

    fun getItemClickListener2(): ((PortSpecificationItem, Int) -> Unit)? = itemClickListener

    fun setCheckChangeListener(listener: ((PortSpecificationItem, Int, Boolean) -> Unit)?) {
        this.checkChangeListener = listener
    }

    fun setItemClickListener2(listener: ((PortSpecificationItem, Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    override fun bindItem(
        binding: LaySensorItemBinding,
        item: PortSpecificationItem,
        position: Int
    ) {
        binding.cbSelect.text = item.propertyName
        binding.cbSelect.isEnabled = item.propertyCategory.equals("Digital", true)

        // Shows the assigned port name, or the select string when there is no assignment or its
        // port name is empty.
        val assignedText = item.selectedPortAllocationDataEntity?.let {
            if (it.portName.isNotEmpty()) {
                it.portName
            }else {
                getContext().getString(R.string.select)
            }
        } ?: getContext().getString(R.string.select)
        binding.tvPort.text = assignedText

        fun onCheckChanged(
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // Enable/disable port based on category
            if (item.propertyCategory.equals("Digital", true)) {
                binding.tvPort.isEnabled = isChecked
            } else {
                binding.tvPort.isEnabled = false
            }
            // isClickable stores the checked state on the item itself, and bind reads it back when
            // the row is rebound or recycled.
            item.isClickable = isChecked
            if (!isChecked) {
                item.selectedPortAllocationDataEntity = null
                // The refresh is posted so that it runs after this listener returns, instead of
                // notifying the adapter while the checkbox is still sending its change.
                binding.root.post {
                    refreshItem(position)
                }
            }
            // The callback runs after the item has been updated, so on uncheck it already sees a
            // null assignment.
            checkChangeListener?.invoke(item, position, isChecked)
        }

        // The position used here and in the refresh is the one captured when the row was bound.
        fun onClickItem(view: View) {
            itemClickListener?.invoke(item, position)
        }
        // The listener is attached after isChecked is set, so restoring the saved state on a
        // recycled checkbox does not run onCheckChanged during bind.
        binding.cbSelect.setOnCheckedChangeListener(null)
        binding.cbSelect.isChecked = item.isClickable
        // A non-Digital item keeps its port field disabled even if isClickable is true.
        binding.tvPort.isEnabled = item.propertyCategory.equals("Digital", true) && item.isClickable
        binding.cbSelect.setOnCheckedChangeListener { button, checked -> onCheckChanged(button, checked) }
        binding.tvPort.setOnClickListener { view -> onClickItem(view) }
    }

    private fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

}
