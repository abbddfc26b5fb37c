/*
 * Shows a single-choice list of date filters and reports the picked range to the hosting Context.
 * setDateRange loads the items and the mode flags. bindItem lights the icon of the row matching
 * selectedIndex and remembers that icon in selectedView. A tap goes through onItemClick to
 * selectItem, which moves the lit icon, computes the range and calls the listener. In year mode
 * selectedIndex holds an item id; otherwise it holds a row position.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.binding.ReportDateRangeItemBinding
import prefs.AppPreferences
import app.map.DateFormatter
import app.ui.BaseRecyclerAdapter
import filter.DateFilterItem
import java.util.Calendar

/**
 * Single-choice list of date ranges. The enabled state of selectedDateIcon marks the chosen row.
 */
class DateRangeAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<DateFilterItem, ReportDateRangeItemBinding>(ReportDateRangeItemBinding::inflate) {

    /**
     * Row position, or item id in year mode; it points at the second row until setDateRange or
     * setSelectedIndex changes it.
     */
    private var selectedIndex: Int = 1
    /**
     * The icon currently lit, which selectItem turns off when a different row is chosen.
     */
    private var selectedView: AppCompatImageView? = null
    private var listener: DateRangeListener? = null
    private var useMonthRange = false
    private var isWeekBasedRange = false
    private var isYearBasedRange = false

    override fun bindItem(binding: ReportDateRangeItemBinding, item: DateFilterItem, position: Int) {
        binding.apply {
            dateRangeTitle.text = item.title

            // The tag carries the bound position, so onItemClick reads it at tap time instead of
            // capturing an index.
            selectedDateIcon.tag = position
            // Views are recycled, so each bind first clears the mark and then relights it only for
            // the matching row.
            selectedDateIcon.isEnabled = false
            if (!isYearBasedRange) {
                if (selectedIndex == position) {
                    selectedDateIcon.isEnabled = true
                    selectedView = selectedDateIcon
                    selectedIndex = position
                }
            } else {
                // In year mode the match is on item id: with selectedIndex 5, only the item whose
                // id is 5 is lit, wherever it sits in the list.
                if (getItems()[position].id == selectedIndex) {
                    selectedDateIcon.isEnabled = true
                    selectedView = selectedDateIcon
                    selectedIndex = getItems()[position].id
                }
            }



            container.setOnClickListener {
                onItemClick(this, item, it)
            }
        }
    }

    private fun onItemClick(binding: ReportDateRangeItemBinding, item: DateFilterItem, view: View?) {
        val tag = binding.selectedDateIcon.tag as Int
        selectItem(
            binding.selectedDateIcon,
            position = if (isYearBasedRange) item.id else tag,
            item
        )
    }

    /**
     * Updates selection UI and notifies the callback with appropriate date range
     * based on selected type (month/week/year/default).
     */
    private fun selectItem(itemView: AppCompatImageView, position: Int, item: DateFilterItem) {
        AppPreferences(mContext)

        when {
            // Tapping an icon that is already lit keeps it lit, and only turns off the previous
            // icon when that belongs to a different, non-zero selection.
            itemView.isEnabled -> {
                if (selectedView != null && selectedIndex != 0 && selectedIndex != position) {
                    selectedView?.isEnabled = false
                }
            }

            else -> {
                if (selectedView == null) {
                    selectedView = itemView
                }

                // Position 0 is never lit here: tapping it leaves the marks as they are.
                if (position != 0) {
                    selectedView?.isEnabled = false
                    itemView.isEnabled = true
                }
            }
        }

        // The tapped image becomes the reference for the next tap once it is marked.
        if (itemView.isEnabled) selectedView = itemView

        // The flags are checked in this order, so month mode wins if several are set; index 0 of
        // the result is the start and index 1 is the end.
        val dates = when {
            useMonthRange -> DateFormatter.getMonthRange(item.rangeType)
            isWeekBasedRange -> DateFormatter.getWeekRange(item.rangeType)
            isYearBasedRange -> DateFormatter.getYearRange(item.rangeType)
            else -> DateFormatter.getDateRange(item.rangeType)
        }

        // The hosting Context is cast to the listener on every tap, so it has to implement
        // DateRangeListener.
        listener = mContext as DateRangeListener?

        when {
            // Week mode always reports a range, even for position 0. Other modes treat position 0
            // as clearing the selection and leave selectedIndex unchanged.
            isWeekBasedRange -> {
                selectedIndex = position
                listener?.onDatesSelected(dates[0], dates[1])
            }

            position == 0 -> listener?.onSelectionCleared()
            else -> {
                selectedIndex = position
                listener?.onDatesSelected(dates[0], dates[1])
            }
        }
    }

    /**
     * Sets the date ranges and the selection mode, then refreshes the list.
     */
    fun setDateRange(
        alDateRange: ArrayList<DateFilterItem>,
        selectedIndex: Int,
        isMonthRange: Boolean,
        isWeekRange: Boolean = false,
        isYearRange: Boolean = false
    ) {
        useMonthRange = isMonthRange
        // Read as a row position, or as an item id when isYearRange is true.
        this.selectedIndex = selectedIndex
        this.isWeekBasedRange = isWeekRange
        this.isYearBasedRange = isYearRange
        replaceItems(alDateRange)
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Receives the chosen date range or the cleared selection.
     */
    interface DateRangeListener {
        fun onDatesSelected(calStartDate: Calendar, calEndDate: Calendar)
        fun onSelectionCleared()
    }
}
