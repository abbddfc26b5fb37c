/*
 * Drives a filter list of ADAS events whose first row, id 0, stands for "All", in either
 * single-select mode, where one id is tracked in selectedId, or multi-select mode, where each
 * model's check flag holds the state. Check changes in multi-select mode keep the "All" row in
 * step with the other rows in both items and originalItems, then redraw. Every change calls the
 * child listener, so the host can read selectedIds or selectedCount afterwards. addAllItem must
 * load the data first so that the "All" row exists.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton.OnCheckedChangeListener
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.AdasEventFilterModel

class AdasEventFilterAdapter(private val context: Context) : BaseRecyclerAdapter<AdasEventFilterModel, LayFilterBinding>(
    LayFilterBinding::inflate) {

    private var singleSelect: Boolean = false
    private var selectedId: Int = 0
    private var childCheckListener: OnChildCheckChangeListener? = null

    override fun bindItem(binding: LayFilterBinding, item: AdasEventFilterModel, position: Int) {
        // The listener is cleared before isChecked is set, so a recycled view's old listener does
        // not fire for a different item.
        binding.checkBox.setOnCheckedChangeListener(null as OnCheckedChangeListener?)

        binding.tvName.setText(item.getAdasEvent())
        // In single-select mode the stored check flags are ignored, and only the row whose id
        // equals selectedId shows ticked.
        binding.checkBox.isChecked = if (singleSelect)
            item.getAdasEventId() == selectedId
        else
            item.isCheck()

        // In single-select mode any change, even an uncheck, makes this row the selected one, so a
        // ticked row cannot be cleared by tapping it.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (singleSelect) {
                selectedId = item.getAdasEventId()
                notifyDataSetChanged()
            } else {
                item.setCheck(isChecked)
                // Both lists are updated so that the "All" row's tick is the same in the filtered
                // view and the full list.
                updateChildren(isChecked, item, items)
                notifyDataSetChanged()
                updateChildren(isChecked, item, originalItems)
            }
            childCheckListener?.onChildCheckChanged()
        }

        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.getAdasEventId()
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged()
            } else {
                // In multi-select mode this only flips the box, and the check listener above does
                // the actual update.
                binding.checkBox.isChecked = !item.isCheck()
            }
        }
    }

    fun addAllItem(list: ArrayList<AdasEventFilterModel>) {
        // False sorts before true, so id 0 comes first, and the rest follow by name, ignoring
        // case.
        list.sortWith(compareBy<AdasEventFilterModel> { it.getAdasEventId() != 0 }.thenComparator { o1, o2 ->
            o1.getAdasEvent().compareTo(
                o2.getAdasEvent(),
                true
            )
        })

        // Id 0 marks the "All" row, which is always first. Its tick is computed from the
        // new list, so it is set only when every row in it is checked.
        val deviceFilter = AdasEventFilterModel()
        deviceFilter.setAdasEventId(0)
        deviceFilter.setAdasEvent(context.getString(R.string.all))
        deviceFilter.setCheck(list.isNotEmpty() && list.all { it.isCheck() })

        // A list that already starts with the "All" row (id 0) keeps it and gets no second one.
        if (list.firstOrNull()?.getAdasEventId() != 0) list.add(0, deviceFilter)
        replaceItems(list)
        notifyDataSetChanged()
    }

    /**
     * In multi-select mode this joins the ids of checked rows from the full list and skips "All",
     * e.g. "3,7,12". In single-select mode it returns selectedId even when that is 0.
     */
    val selectedIds: String
        get() {
            if (singleSelect) {
                return selectedId.toString()
            }
            val s = StringBuilder()
            for (inventory in originalItems) {
                if (inventory.getAdasEventId() != 0 && inventory.isCheck()) {
                    s.append(if (s.isNotEmpty()) "," + inventory.getAdasEventId() else inventory.getAdasEventId())
                }
            }
            return s.toString()
        }

    val selectedCount: Int
        get() {
            // "3,7,12" gives 3, and an empty id string gives 0.
            val ids = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (!selectedIds.equals(
                    "",
                    true
                )
            ) ids.size else 0
        }

    fun resetFilter() {
        getFilter().filter("")
    }

    fun setChildCheckListener(childCheckListener: OnChildCheckChangeListener) {
        this.childCheckListener = childCheckListener
    }

    private fun updateChildren(
        isChecked: Boolean,
        parent: AdasEventFilterModel?,
        filterList: ArrayList<AdasEventFilterModel>
    ) {
        // After a normal row changes, "All" is ticked only when every other row is checked, e.g. 4
        // checked of 5 rows counting "All". This relies on originalItems holding the "All" row.
        if (parent?.getAdasEventId() != 0) {
            val isAllSelected = selectedCount == originalItems.size - 1
            for (item in filterList) {
                if (item.getAdasEventId() == 0) {
                    item.setCheck(isAllSelected)
                    break
                }
            }
        } else {
            // Toggling "All" sets every row in the list, "All" included, to the same state.
            for (item in filterList) {
                item.setCheck(isChecked)
            }
        }
    }

    /**
     * If no normal row is checked, this returns 0, the "All" row's index.
     */
    fun getFirstCheckedIndex(): Int {
        for (i in originalItems.indices) {
            if (originalItems[i].getAdasEventId() != 0 && originalItems[i].isCheck()) {
                return i
            }
        }
        return 0
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }
}
