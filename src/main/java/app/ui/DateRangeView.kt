/*
 * Wraps a date-range picker so that a chosen range is checked and then handed to a
 * DateRangeListener. On construction, setupViews sets up the picker for a single range running
 * from midnight today to now, and registers this object as its selection callback. The picker's
 * callbacks update pendingSelection, which is true from onOpen until a range is accepted,
 * cancelled or detached, and forward results to the listener. setListener should be called before
 * a selection arrives, because it sets maxDays and without a listener an accepted range is dropped
 * and stays pending.
 */
package app.ui

import android.content.Context
import app.map.AppHelper
import prefs.AppPreferences
import app.picker.DateRangeSelector
import com.welratec.manager.R
import java.util.Calendar
import java.util.Date

class DateRangeView(
    private val context: Context,
    private var sevenDayMode: Boolean = false,
    private var showToday: Boolean = true
) : DateRangeSelector.DateRangeListener(context), DateRangeSelector.SelectionCallback {
    /**
     * Longest allowed range in whole days; used by validateRange and replaced by setListener.
     */
    private var maxDays = 7

    private var pendingSelection = false
    private var listener: DateRangeListener? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        val startDate = Calendar.getInstance()
        startDate[Calendar.HOUR_OF_DAY] = 0
        startDate[Calendar.MINUTE] = 0
        startDate[Calendar.SECOND] = 0

        // Only sets today's date when showToday is true; the rest of setup always runs.
        if (showToday) setTodayDate(Calendar.getInstance().time)
        setFromLabel(context.getString(R.string.from))
        setToLabel(context.getString(R.string.to))
        resetSelection()

        setApplyLabel(context.getString(R.string.apply))
        setRangeMode(true)
        setSelectionCount(1)
        // Selects the 12-hour format when the server time format contains "12", ignoring case.
        setDateFormat(AppPreferences.getInstance(context).serverTimeFormat.contains("12", true))
        // The initial range starts at midnight today (hour, minute and second set to zero) and
        // ends at the current time.
        setStartDate(Date(startDate.timeInMillis))
        setEndDate(Date(Calendar.getInstance().timeInMillis))
        setSelectionListener(this)
    }

    /**
     * Checks that [toDate] is not before [fromDate] and that the range is shorter than
     * [maxDays] days; otherwise shows a message.
     *
     * @param fromDate start
     * @param toDate end
     * @return true if the range is valid
     */
    private fun validateRange(fromDate: Calendar, toDate: Calendar): Boolean {
        val startDateTime = fromDate.timeInMillis
        val endDateTime = toDate.timeInMillis
        val differentialValue = endDateTime - startDateTime
        // Integer division truncates toward zero: a gap of 2 hours 59 minutes gives 2 hours, and a
        // gap of minus 2 hours gives -2.
        val maxHoursLimit = differentialValue / (1000 * 60 * 60) // Convert to hours
        val maxMinutesLimit = differentialValue / (1000 * 60) // Convert to minutes
        val maxDaysLimit = differentialValue / (1000 * 60 * 60 * 24) // Convert to days

        val message: String
        if (maxHoursLimit > 0) {
            // With maxDays 7, a range of 7 days 3 hours truncates to 7 days and is rejected, while
            // 6 days 23 hours gives 6 and passes.
            if (maxDaysLimit >= maxDays) {
                val errorMessage = context.resources.getString(R.string.date_time_diiference_not_allowed)
                message = errorMessage + "\t" + maxDays + "\t" + context.resources.getString(R.string.day)
            } else return true
        } else {
            // Reached when the gap is under one hour either way; only a gap of a full minute or
            // more backwards is rejected.
            if (maxMinutesLimit < 0) {
                message = context.getString(R.string.to_date_must_be_grater_then_from_date)
            } else {
                return true
            }
        }
        AppHelper.utils.showToast(context, message)
        return false
    }

    // --------------------------------------------------
    // Public API
    // --------------------------------------------------

    fun isPending(): Boolean = pendingSelection

    fun setListener(listener: DateRangeListener, limitDays: Int) {
        // In sevenDayMode, limitDays is ignored and the limit stays 7.
        maxDays = if (sevenDayMode) 7 else limitDays
        this.listener = listener
    }

    fun setRange(start: Calendar?, end: Calendar?) {
        if (start != null && end != null) {
            this.setStartDate(start.time)
            this.setEndDate(end.time)
        }
    }

    override fun onDetached() {
        super.onDetached()
        pendingSelection = false
        listener?.onRangeReset()
    }

    override fun onOpen() {
        super.onOpen()
        pendingSelection = true
    }

    override fun onCancel() {
        pendingSelection = false
        listener?.onRangeCleared()
    }

    override fun onDatesSelected(dates: List<Date>) {
        // A single-date selection skips validateRange but still reads dates[0] and dates[1], so
        // the list must hold at least two dates.
        if (isSingleDateMode()) {
            listener?.run {
                pendingSelection = false
                this.onRangeSelected(
                    AppHelper.utils.toCalendar(dates[0]),
                    AppHelper.utils.toCalendar(dates[1])
                )
            }
        } else if (validateRange(
                AppHelper.utils.toCalendar(dates[0]),
                AppHelper.utils.toCalendar(dates[1])
            )
        ) listener?.run {
            // pendingSelection is cleared only when a listener is set, because the assignment sits
            // inside listener?.run.
            pendingSelection = false
            this.onRangeSelected(
                AppHelper.utils.toCalendar(dates[0]),
                AppHelper.utils.toCalendar(dates[1])
            )
        }
    }

    interface DateRangeListener {
        fun onRangeSelected(from: Calendar, to: Calendar)
        fun onRangeCleared()
        fun onRangeReset()
    }
}
