/*
 * Records an acknowledgement of one reminder report item at a date the user chooses. The item
 * comes from the "reminderData" extra. A single Calendar, starting at the current time, is the
 * shared state: it seeds the date picker, is formatted for fetchAcknowledgeData, is shown in the
 * date row and is passed to acknowledgeReminder. Opening the screen, and each accepted date pick,
 * fetches the odometer, engine-hour and day values for that date. The save menu item then sends
 * the acknowledgement, and success closes the screen with RESULT_OK.
 */
package welratec.jalsavo.reports.reminder

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.lifecycle.ViewModelProvider
import app.binding.ReminderStatusAcknowledgeBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import app.extensions.showRequestError
import app.map.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import api.DataState
import welratec.jalsavo.models.ReminderStatusAckItem
import welratec.jalsavo.models.ReminderStatusReportItem
import viewmodel.ReminderViewModel

class ReminderStatusAcknowledgeActivity :
    BaseActivity<ReminderStatusAcknowledgeBinding>(ReminderStatusAcknowledgeBinding::inflate),
    DatePickerDialog.OnDateSetListener {
    private lateinit var mReminderViewModel: ReminderViewModel
    /**
     * Only onDateSet changes this calendar, and it changes only day, month and year, so the time
     * of day from when the screen opened is kept.
     */
    private val calendar = Calendar.getInstance()
    private var reportItem: ReminderStatusReportItem? = null

    private lateinit var mDatePickerDialog: DatePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        mReminderViewModel = ViewModelProvider(this)[ReminderViewModel::class.java]
        // This is a non-null cast, so a missing extra throws here and reportItem is non-null from
        // then on.
        reportItem = intent.getSerializableExtra("reminderData") as ReminderStatusReportItem
        setActionBarTitle(reportItem?.objectName ?: "")
        // The dialog is built before the click listener below, because that listener shows the
        // lateinit dialog.
        createDatePicker()
        mReminderViewModel.acknowledgeItem.observe(this) {
            observeReportStatus(it)
        }
        mReminderViewModel.acknowledgeResult.observe(this) {
            observeAcknowledge(it)
        }

        binding.date.setOnValueTextViewClick {
            mDatePickerDialog.show()
        }
        // The first fetch uses the current date, and the progress indicator stays up until
        // observeReportStatus hides it.
        reportItem?.let {
            mReminderViewModel.fetchAcknowledgeData(
                it,
                DateFormatter.format(session.dateFormat, calendar.timeInMillis)
            )
            showProgress()
        }


    }

    private fun observeReportStatus(state: DataState<ReminderStatusAckItem>) {
        hideProgress()
        when (state) {
            is DataState.Success -> {
                reportItem?.let {
                    binding.odometer.visibility = View.GONE
                    binding.engineHour.visibility = View.GONE
                    binding.days.visibility = View.GONE
                    // All three rows were hidden just above, so only rows whose flag is true end
                    // up visible. Values are still written into the hidden rows.
                    if (it.isDistance) {
                        binding.odometer.visibility = View.VISIBLE
                    }
                    if (it.isHour) {
                        binding.engineHour.visibility = View.VISIBLE
                    }
                    if (it.isDate) {
                        binding.days.visibility = View.VISIBLE
                    }
                    // The fetched readings are written into the item, so the later
                    // acknowledgeReminder call receives them with it.
                    it.distance = state.data.odometer.toDouble()
                    it.hour = state.data.engineHour.toDouble()

                }
                // The date row shows the calendar, not a date from the response.
                binding.date.setValueText(
                    DateFormatter.format(
                        session.dateFormat,
                        calendar.timeInMillis
                    )
                )
                binding.odometer.setValueText(state.data.odometer.toString())
                binding.engineHour.setValueText(state.data.engineHour.toString())
                binding.days.setValueText(state.data.days.toString())
            }
            is DataState.Failure -> state.showRequestError(this)
        }

    }

    private fun observeAcknowledge(state: DataState<Any>) {
        hideProgress()
        when (state) {
            is DataState.Success -> {
                showMessage(getString(R.string.acknowledged_successfully))
                // RESULT_OK is set before finish so the caller receives it. A failure leaves the
                // screen open.
                setResult(RESULT_OK)
                finish()

            }
            is DataState.Failure -> state.showRequestError(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save_data, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_save) {
            reportItem?.let {
                // The calendar is sent as it is now: the date onDateSet last kept, or the opening
                // time if none was picked.
                mReminderViewModel.acknowledgeReminder(it, calendar)
                showProgress()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun createDatePicker() {
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        mDatePickerDialog = DatePickerDialog(
            this,
            this,
            year,
            month,
            day
        )
        // Dates after the moment the dialog is created cannot be picked.
        mDatePickerDialog.datePicker.maxDate = Date().time


    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The calendar is updated before the check below, and is set back to its previous date
        // when the check fails.
        val previousTime = calendar.timeInMillis
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is set unchanged.
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.YEAR, year)
        reportItem?.let {
            try {
                val format = SimpleDateFormat(session.dateFormat, Locale.ENGLISH)
                val date = format.parse(it.lastAcknowledgeDate)
                if (date != null) {
                    // A new fetch is made only if the parsed last acknowledgement date falls
                    // strictly before the chosen instant, time of day included.
                    if (date.before(calendar.time)) {
                        mReminderViewModel.fetchAcknowledgeData(
                            it,
                            DateFormatter.format(session.dateFormat, calendar.timeInMillis)
                        )
                        showProgress()
                    } else {
                        calendar.timeInMillis = previousTime
                        showMessage(getString(R.string.acknowledge_date_validation_message) + " " + it.lastAcknowledgeDate)
                    }
                }

            } catch (e: Exception) {
                // If parsing throws, the exception is only printed. The calendar keeps the picked
                // date and nothing is fetched.
                e.printStackTrace()
            }
        }
    }
}
