/*
 * Shows spinner items as a single-choice radio list. The current choice is held in selectedId, not
 * on the items. A row is checked when its spinnerId matches selectedId, ignoring case. Ticking any
 * row replaces selectedId and redraws every row, so the previous choice is cleared. getSelectedIds
 * and getSelectedCount read each item's isChecked flag from originalItems instead, which the radio
 * taps never change.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.SpinnerItem

class RadioSpinnerAdapter(mContext: Context) :
    BaseRecyclerAdapter<SpinnerItem, LayFilterRadioBinding>(RadioBindingInflater) {

    private val context = mContext
    private var childCheckListener: RadioChildCheckListener? = null
    private var selectedId = ""
    fun clearFilter() {
        filter.filter("")
    }

    init {
        // "0" is the id given to the "All" entry, so "All" starts selected.
        selectedId = "0"
    }

    override fun bindItem(
        binding: LayFilterRadioBinding,
        item: SpinnerItem,
        position: Int
    ) {

        binding.tvName.text = item.spinnerText
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selectedId.equals(item.spinnerId, true)
        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onRadioChecked(item, buttonView, isChecked)
        }
        binding.root.setClickHandler {
            // Tapping a checked row unchecks it, but onRadioChecked still stores that row's id.
            // The redraw that follows checks it again.
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }

    private fun onRadioChecked(item: SpinnerItem, buttonView: CompoundButton?, isChecked: Boolean) {
        // isChecked is ignored, so any change on a row makes it the selection.
        selectedId = item.spinnerId
        notifyDataSetChanged()
    }

    fun setChildCheckListener(onChildCheckChange: RadioChildCheckListener) {
        childCheckListener = onChildCheckChange
    }

    fun setSelectedId(sSelected: String) {
        selectedId = sSelected
        notifyDataSetChanged()
    }

    fun getSelectedId(): String {
        return selectedId
    }

    fun setFilterItems(filterItems: ArrayList<SpinnerItem>) {
        // Prepend an "All" entry unless the list already starts with one
        if (filterItems.isNotEmpty() && filterItems[0].spinnerId.toInt() != 0) {
            val item = SpinnerItem()
            // This is evaluated before the list is replaced, so it counts checked entries in the
            // previous originalItems. Example: three previously checked ids and a new list of
            // three give a checked "All".
            item.isChecked = getSelectedCount() == filterItems.size
            item.spinnerText = context.getString(R.string.all)
            item.spinnerId = "0"
            filterItems.add(0, item)
        }
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    fun getSelectedIds(): String {
        val builder = StringBuilder()
        originalItems.filter {
            !it.spinnerId.equals("0", true) && it.isChecked
        }.forEach {
            // This gives ids such as "2,5" with no trailing comma, skipping the "0" entry.
            builder.append(if (builder.isNotEmpty()) "," + it.spinnerId else it.spinnerId)
        }
        return builder.toString()
    }

    fun getSelectedCount(): Int {
        return if (!getSelectedIds().equals("", true))
            // An empty id string gives 0, and "2,5" gives 2.
            getSelectedIds().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
        else
            0
    }

    /**
     * Builds each row's LayFilterRadioBinding for the base adapter.
     */
    object RadioBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayFilterRadioBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayFilterRadioBinding =
            LayFilterRadioBinding.inflate(inflater, parent, attachToParent)
    }

    interface RadioChildCheckListener {
    }
}
