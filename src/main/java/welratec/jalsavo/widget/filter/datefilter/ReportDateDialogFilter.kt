/*
 * Lets the user pick a reporting period and returns it to the caller as from/to epoch milliseconds
 * plus a datePosition. init reads the launch extras, gives DateRangeAdapter one preset list in
 * fixed priority (playback, then schedule report, then a non-empty dashboard list, then defaults)
 * and builds a DateRangeView for custom ranges. Choosing a preset finishes with the adapter's
 * selected index, while clearing the selection opens the DateRangeView with time fields and a
 * minimum date; a range picked there finishes with datePosition 0. A datePosition of 0 at launch
 * restores the previous custom range from the extras.
 */
package welratec.jalsavo.widget.filter.datefilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.DateRangeAdapter
import app.binding.LayReportDateFilterBinding
import com.welratec.manager.R
import app.map.DateFormatter
import java.util.Calendar
import app.ui.BaseActivity
import app.ui.DateRangeView
import welratec.jalsavo.extra.VTSApplication

class ReportDateDialogFilter : BaseActivity<LayReportDateFilterBinding>(LayReportDateFilterBinding::inflate),
        DateRangeAdapter.DateRangeListener,
        DateRangeView.DateRangeListener {
    private var dateRangeAdapter: DateRangeAdapter? = null
    private var playbackDateRange = false
    private var dashboardDateRange: ArrayList<Int>? = null
    private var hasDashboardDateRange = false
    private var dateRangeDialog: DateRangeView? = null
    private var fromCalendar: Calendar = Calendar.getInstance()
    private var toCalendar: Calendar = Calendar.getInstance()
    private var datePosition: Int = 1
    private var showTime = true
    private var showInterval = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setTitleRes(R.drawable.ic_close_new)
        VTSApplication.getInstance().addActivity(this)
        init()
    }

    private fun init() {
        datePosition = intent.getIntExtra("datePosition", 1)
        showTime = intent.getBooleanExtra("showTime", true)
        playbackDateRange = intent.getBooleanExtra("playbackDateRange", false)
        if (intent.getSerializableExtra("dashboardDateRange") != null) {
            dashboardDateRange = intent.getSerializableExtra("dashboardDateRange") as ArrayList<Int>
            // An empty list leaves hasDashboardDateRange false, so the default ranges are used
            // instead.
            hasDashboardDateRange = dashboardDateRange?.isNotEmpty() == true
        }
        val isFromSingleVehicle = intent.getBooleanExtra("isFromSingleVehicle", false)
        val isScheduleReport = intent.getBooleanExtra("isScheduleReport", false)
        showInterval = intent.getBooleanExtra("showInterval", true)
        // The default from date starts at midnight today; toCalendar keeps the current time.
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.SECOND] = 0
        val adapter = DateRangeAdapter(this)
        dateRangeAdapter = adapter
        if (playbackDateRange) {
            adapter.setDateRange(DateFormatter.getPlaybackRanges(this), datePosition, playbackDateRange)
        } else if (isScheduleReport) {
            adapter.setDateRange(DateFormatter.getScheduleRanges(this), datePosition, playbackDateRange, isScheduleReport)
        } else if (hasDashboardDateRange) {
            adapter.setDateRange(DateFormatter.getDashboardRanges(this, dashboardDateRange!!), datePosition, playbackDateRange, isScheduleReport, hasDashboardDateRange)
        } else {
            adapter.setDateRange(DateFormatter.getDefaultRanges(this), datePosition, playbackDateRange)
        }
        binding.rvDateRanges.layoutManager = LinearLayoutManager(this)
        if (datePosition == 0) {
            // A missing extra falls back to 0, the epoch, so callers passing position 0 must also
            // pass from and to.
            fromCalendar.timeInMillis = intent.getLongExtra("from", 0)
            toCalendar.timeInMillis = intent.getLongExtra("to", 0)
            dateRangeAdapter?.setSelectedIndex(datePosition)
        }
        binding.rvDateRanges.adapter = dateRangeAdapter
        dateRangeDialog = DateRangeView(this, isFromSingleVehicle)
        dateRangeDialog?.setListener(this, 31)
    }

    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        if (dateRangeDialog != null) {
            fromCalendar = calFrom
            toCalendar = calTo
            dateRangeDialog?.dismiss()
            // Always reports position 0, so passing this result back at launch restores the custom
            // range.
            datePosition = 0
            val intent = Intent()
            intent.putExtra("from", fromCalendar.timeInMillis)
            intent.putExtra("to", toCalendar.timeInMillis)
            intent.putExtra("datePosition", datePosition)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onRangeCleared() {
        dateRangeDialog?.clearSelection()
    }

    override fun onRangeReset() {
    }

    override fun onDatesSelected(fromCalendar: Calendar, toCalendar: Calendar) {
        this.fromCalendar = fromCalendar
        this.toCalendar = toCalendar
        val intent = Intent()
        intent.putExtra("from", this.fromCalendar.timeInMillis)
        intent.putExtra("to", this.toCalendar.timeInMillis)
        // Unlike onRangeSelected, the position reported is whichever preset the adapter has
        // selected.
        intent.putExtra("datePosition", dateRangeAdapter?.getSelectedIndex())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onSelectionCleared() {
        // Time fields are shown unless the caller passed showTime as false.
        dateRangeDialog?.showFromTime(showTime)
        dateRangeDialog?.showToTime(showTime)
        dateRangeDialog?.showStartTime(showTime)
        dateRangeDialog?.showEndTime(showTime)
        // When showInterval is false, no minimum date or default selection is set on the picker.
        if (showInterval) {
            val calendar = Calendar.getInstance()
            // With the data storage days set, the earliest selectable date is that many days - 1
            // back. For example, 7 allows today minus 6 days, so 7 days including today. Otherwise
            // the window goes back three months.
            if (helper.dataStorageDays > 0) {
                calendar.add(Calendar.DATE, -(helper.dataStorageDays - 1))
            } else {
                calendar.add(Calendar.MONTH, -3)
            }
            // Hour and minute are zeroed so the earliest allowed day can be picked from its start.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            dateRangeDialog?.setMinDate(calendar.time)
            dateRangeDialog?.setDefaultSelection(1)
        }
        // Opens the picker on the current from/to, which is either the restored custom range or
        // today's midnight to now.
        dateRangeDialog?.setRange(fromCalendar, toCalendar)
        dateRangeDialog?.setRangeSelectable(false)
        dateRangeDialog?.show()
    }
}
