/*
 * Stand-in for the third-party date and time range picker dialog (a "double date and time picker"
 * library that no registry here serves): the members that DateRangeView, ReportDateDialogFilter and
 * the table form's date field (DateTimeFormView, one date) call. It asks for the range with the platform's date and time pickers, one after the other:
 * the start date, its time, then the end date and its time, each within the minimum date, and
 * hands the two dates to the selection callback.
 */
package app.picker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

object DateRangeSelector {

    interface SelectionCallback {
        fun onDatesSelected(dates: List<Date>)
        fun onCancel()
    }

    open class DateRangeListener(private val context: Context) {
        private var callback: SelectionCallback? = null
        private var title = ""
        private var fromLabel = ""
        private var toLabel = ""
        private var rangeMode = true
        private var is12Hour = true
        private var startTime = true
        private var endTime = true
        private var minDate: Date? = null
        private var maxDate: Date? = null
        private var start: Calendar = Calendar.getInstance()
        private var end: Calendar = Calendar.getInstance()
        private var open = false

        fun setTodayDate(date: Date) {
            end.time = date
        }

        fun setFromLabel(label: String) {
            fromLabel = label
        }

        fun setToLabel(label: String) {
            toLabel = label
        }

        fun setApplyLabel(label: String) {
            title = label
        }

        fun setTitle(text: String) {
            fromLabel = text
            title = text
        }

        fun setShowToday(show: Boolean) {
            if (show) setTodayDate(Date())
        }

        fun setRangeEnabled(range: Boolean) = setRangeMode(range)

        fun setTimeEnabled(shown: Boolean) {
            startTime = shown
            endTime = shown
        }

        /** The platform's time picker has no seconds. */
        fun setSecondsEnabled(shown: Boolean) {}

        /** The platform's pickers always show their header. */
        fun setHeaderEnabled(shown: Boolean) {}

        fun resetSelection() = clearSelection()

        fun clearSelection() {
            start = Calendar.getInstance()
            end = Calendar.getInstance()
        }

        fun setRangeMode(range: Boolean) {
            rangeMode = range
        }

        /** One range at a time is all this picker offers. */
        fun setSelectionCount(count: Int) {}

        fun setDefaultSelection(days: Int) {
            start = Calendar.getInstance().apply { add(Calendar.DATE, 1 - days) }
        }

        /** The library's preset ranges; this picker offers none. */
        fun setRangeSelectable(selectable: Boolean) {}

        /** True for a 12-hour clock. */
        fun setDateFormat(twelveHour: Boolean) {
            is12Hour = twelveHour
        }

        fun setStartDate(date: Date) {
            start.time = date
        }

        fun setEndDate(date: Date) {
            end.time = date
        }

        fun setMinDate(date: Date?) {
            minDate = date
        }

        /** null: no latest date. */
        fun setMaxDate(date: Date?) {
            maxDate = date
        }

        fun showFromTime(show: Boolean) {
            startTime = show
        }

        fun showStartTime(show: Boolean) {
            startTime = show
        }

        fun showToTime(show: Boolean) {
            endTime = show
        }

        fun showEndTime(show: Boolean) {
            endTime = show
        }

        fun setSelectionListener(listener: SelectionCallback) {
            callback = listener
        }

        fun isSingleDateMode() = !rangeMode

        fun show() {
            open = true
            onOpen()
            pickDate(start, fromLabel, minDate) {
                pickTime(start, startTime) {
                    if (!rangeMode) {
                        finish(listOf(start.time, start.time))
                    } else {
                        pickDate(end, toLabel, start.time) { pickTime(end, endTime) { finish(listOf(start.time, end.time)) } }
                    }
                }
            }
        }

        fun dismiss() {
            if (open) {
                open = false
                onDetached()
            }
        }

        open fun onOpen() {}

        open fun onDetached() {}

        private fun finish(dates: List<Date>) {
            callback?.onDatesSelected(dates)
            dismiss()
        }

        private fun cancel() {
            callback?.onCancel()
            dismiss()
        }

        private fun pickDate(calendar: Calendar, label: String, min: Date?, next: () -> Unit) {
            val dialog = DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                next()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            min?.let { dialog.datePicker.minDate = it.time }
            maxDate?.let { dialog.datePicker.maxDate = it.time }
            dialog.setTitle(label)
            dialog.setOnCancelListener { cancel() }
            dialog.show()
        }

        private fun pickTime(calendar: Calendar, shown: Boolean, next: () -> Unit) {
            if (!shown) return next()
            val dialog = TimePickerDialog(context, { _, hour, minute ->
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minute
                next()
            }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], !is12Hour)
            dialog.setTitle(title)
            dialog.setOnCancelListener { cancel() }
            dialog.show()
        }
    }
}
