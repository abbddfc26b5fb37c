/*
 * Shows a single-choice radio list of expiry statuses from a string array resource and tracks the
 * choice in selectedValue. Tapping a row updates selectedValue, rebinds all rows so only one stays
 * checked, and reports the row position to an optional listener.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.binding.LayFilterRadioTrackingStatusBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import java.util.Collections

class ExpiryStatusFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<String, LayFilterRadioTrackingStatusBinding>(LayFilterRadioTrackingStatusBinding::inflate) {
    private val context: Context = mContext
    private var itemSelectedListener: OnItemSelectedListener? = null
    /**
     * Compared with items case-insensitively; init sets it to the first array entry, so a
     * selection exists before any row is bound.
     */
    private var selectedValue: String = ""

    init {
        var statuses = mContext.resources.getStringArray(R.array.object_expiry_status)
        var list = arrayListOf<String>()
        Collections.addAll(list, *statuses)
        replaceItems(list)
        selectedValue = list[0]

    }

    /**
     * If the value matches no item, no radio shows as checked, and getSelectedItem falls back to
     * the first item.
     */
    fun setSelected(sSelected: String) {
        selectedValue = sSelected
        notifyDataSetChanged()

    }

    /**
     * Finds the first case-insensitive match and returns that item parsed as an integer, not its
     * index, so an item "2" yields 2; with no match it returns 0.
     */
    fun getSelectedPosition(): Int {
        var selectedPosition = 0
        val size: Int = originalItems.size - 1
        var i = 0
        if (size >= 0) {
            while (true) {
                val next = i + 1
                if (selectedValue.equals(originalItems[i], true)) {
                    selectedPosition = originalItems[i].toInt()
                    break
                }
                if (next > size) {
                    break
                }
                i = next
            }
        }

        return selectedPosition
    }

    /**
     * Uses the same scan but keeps the index, and returns the item at index 0 when nothing
     * matches.
     */
    fun getSelectedItem(): String {
        var selectedPosition = 0
        val size: Int = originalItems.size - 1
        var i = 0
        if (size >= 0) {
            while (true) {
                val next = i + 1
                if (selectedValue.equals(originalItems[i], true)) {
                    selectedPosition = i
                    break
                }
                if (next > size) {
                    break
                }
                i = next
            }
        }

        return originalItems[selectedPosition]
    }

    override fun bindItem(binding: LayFilterRadioTrackingStatusBinding, item: String, position: Int) {
         val isCheckd = item
        // Values 0, 1 and 2 map to the expired, activate and low labels; any other number shows
        // the all label.
        val title = when (isCheckd.toInt()) {
            0 -> context.getString(R.string.expired)
            1 -> context.getString(R.string.activate)
            2 -> context.getString(R.string.low)
            else -> context.getString(R.string.all)
        }
        binding.title.text = title
        // The listener is detached first so setting isChecked during a rebind does not fire the
        // old listener.
        binding.radio.setOnCheckedChangeListener(null)
        binding.radio.isChecked = selectedValue.equals(item, true)
        // The checked flag is ignored, so checking or unchecking both select this item, and the
        // refresh then unchecks the other rows.
        binding.radio.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            run {
                selectedValue = item
                notifyDataSetChanged()
                itemSelectedListener?.onItemSelected(position)
            }
        }

        // A row tap toggles the radio, which runs the listener above.
        binding.root.setClickHandler { binding.radio.isChecked = !binding.radio.isChecked }

        // Only the row labelled with the all text shows its divider.
        if (title.equals(context.getString(R.string.all), ignoreCase = true)) {
            binding.divider.visibility =
                if (title.equals(context.getString(R.string.all), ignoreCase = true)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
