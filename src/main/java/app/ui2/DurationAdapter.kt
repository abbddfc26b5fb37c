/*
 * Shows a fixed single-choice list of weekly and monthly durations as radio rows. The selected id
 * lives in selectedId, which starts on monthly. Checking any row stores its id and rebinds every
 * row, so only the matching row stays checked.
 */
package app.ui2

import android.content.Context
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.DurationItem

class DurationAdapter(context: Context) : BaseRecyclerAdapter<DurationItem, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {
    private var selectedId: String = ""
    private var pendingId: String? = null

    init {
        val filterArrayList = ArrayList<DurationItem>()
        filterArrayList.add(DurationItem(context.getString(R.string.weekly_id), context.getString(R.string.weekly)))
        filterArrayList.add(DurationItem(context.getString(R.string.monthly_id), context.getString(R.string.monthly)))
        replaceItems(filterArrayList)
        // The second entry, monthly, is the default selection.
        selectedId = filterArrayList[1].id
    }


    fun setSelectedId(sSelected: String) {
        this.selectedId = sSelected
        notifyDataSetChanged()
    }

    /**
     * Compares ids without regard to case and returns the list's own id. If nothing matches, it
     * returns the first item's id.
     */
    fun getSelectedId(): String {
        for (i in 0..<getOriginalItems().size) {
            if (selectedId.equals(getOriginalItems()[i].id, true)) {
                return getOriginalItems()[i].id
            }
        }
        return getOriginalItems()[0].id
    }

    override fun bindItem(binding: LayFilterRadioBinding, item: DurationItem, position: Int) = with(binding) {
        tvName.text = item.name
        // The listener is cleared before isChecked is set, so refreshing a row during binding does
        // not count as a user selection.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = selectedId.equals(item.id, true)
        // Any change, even unchecking, selects this row.
        radioButton.setOnCheckedChangeListener { _, _ ->
            pendingId = ""
            selectedId = item.id
            notifyDataSetChanged()
        }
        // Tapping the row flips the radio, which fires the listener above.
        root.setClickHandler {
            radioButton.isChecked = !radioButton.isChecked
        }
    }
}
