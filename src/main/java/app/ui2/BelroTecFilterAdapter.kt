/*
 * Shows a single-choice list of filter options as radio rows, with the chosen value kept as one
 * string in selectedFilter rather than stored per item. Each bind works out a row's checked state
 * from that string. A check change or a row tap writes the row's filterValue back and redraws
 * every row, so only the matching row stays checked.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.BaseRecyclerAdapter
import app.binding.LayFilterRadioBinding
import app.view.setClickHandler
import welratec.jalsavo.models.BelroTecItem

class BelroTecFilterAdapter : BaseRecyclerAdapter<BelroTecItem, LayFilterRadioBinding>(
    FilterRadioInflater
) {
    /**
     * Starts as "All" and is compared with each item's filterValue ignoring case, so a stored
     * "all" still checks a row whose value is "ALL".
     */
    private var selectedFilter = "All"
    private var listener: OnChildCheckChangeListener? = null

    fun clearFilter() {
        getFilter().filter("")
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        this.listener = onChildCheckChange
    }

    fun setSelectedFilter(sSelected: String) {
        selectedFilter = sSelected
        notifyDataSetChanged()
    }

    fun setFilterItems(belroTecItems: ArrayList<BelroTecItem>) {
        replaceItems(belroTecItems)
        notifyDataSetChanged()
    }

    fun getSelectedFilter(): String {
        return selectedFilter
    }

    interface OnChildCheckChangeListener {
    }

    override fun bindItem(
        binding: LayFilterRadioBinding,
        item: BelroTecItem,
        position: Int
    ) {
        binding.tvName.setText(item.filterTitle)

        // The old listener is removed first so that setting isChecked on a recycled row does not
        // fire the listener bound for the row's earlier item.
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selectedFilter.equals(item.filterValue, true)
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            selectedFilter = item.filterValue
            notifyDataSetChanged()
        }
        binding.root.setClickHandler {
            // Flipping the radio button here runs its change listener, so a tap anywhere on the
            // row selects it the same way as tapping the button.
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }

    object FilterRadioInflater : (LayoutInflater, ViewGroup, Boolean) -> LayFilterRadioBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayFilterRadioBinding {
            return LayFilterRadioBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
