/*
 * Shows the rent status strings from a resource array as a single-choice radio list. The selection
 * is kept as a string and matched case-insensitively. It starts as the first array entry and falls
 * back to it in the getters.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R

class RentStatusFilterAdapter(
    private val mContext: Context
) : BaseRecyclerAdapter<String, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selectedItem: String = ""
    private var tempSelection: String? = null

    init {
        val items = ArrayList(mContext.resources.getStringArray(R.array.rent_status).toList())
        replaceItems(items)
        // The resource array must have at least one entry, or this index throws.
        selectedItem = items[0]
    }

    private fun onItemChecked(
        item: String,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        tempSelection = ""
        // selectedItem is set whether the button became checked or unchecked, so the rebind checks
        // that row again and a click can never clear the selection.
        selectedItem = item
        notifyDataSetChanged()
    }

    fun setSelectedItem(sSelected: String) {
        // Any string is accepted; one with no match makes getSelectedPosition return 0 and
        // getSelectedItem return the first entry.
        selectedItem = sSelected
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return getOriginalItems().indexOfFirst {
            selectedItem.equals(
                other = it,
                ignoreCase = true
            )
        }.coerceAtLeast(0)
    }

    fun getSelectedItem(): String {
        return getOriginalItems().find {
            selectedItem.equals(
                other = it,
                ignoreCase = true
            )
        } ?: getOriginalItems()[0]
    }

    override fun bindItem(
        binding: LayFilterRadioBinding,
        item: String,
        position: Int
    ) {
        binding.tvName.text = item

        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selectedItem.equals(other = item, ignoreCase = true)

        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onItemChecked(item, buttonView, isChecked)
        }
        // The divider is visible only on the row whose text matches the "all" string.
        if (item.equals(other = mContext.getString(R.string.all), ignoreCase = true)) {
            binding.divider.visibility =
                if (item.equals(other = mContext.getString(R.string.all), ignoreCase = true)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
        binding.root.setClickHandler {
            // A row click toggles the radio button, which reaches onItemChecked through the
            // listener set above.
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }
}
