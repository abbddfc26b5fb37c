/*
 * Shows a form for creating, editing or deleting a scheduled report. It collects a report name,
 * company, branch and vehicle filters, a schedule kind, a generation time and an email or FTP
 * delivery target, then posts a JSON payload through vtsService.saveSchedule. onCreate calls init,
 * which sets up the radio groups and dialogs, copies the edit item from the intent when isEditMode
 * is set, and then calls applyDateRange, loadCompanies and setupGenerationTimes in that order.
 * Dialog callbacks and the date-filter result write into shared mutable fields, and
 * buildScheduleJson reads those fields at save time. Picking a company reloads branches, and
 * loading branches reloads vehicles, so the three filters cascade.
 */
package welratec.jalsavo.reports.schedule

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import app.map.DateFormatter
import app.ui.BaseActivity
import app.ui.DateRangeView
import app.ui.FilterDialog2
import app.ui.SearchFilterDialog
import app.ui.SpinnerDialog
import app.ui.helpers.DialogHelper
import api.BaseObserver
import com.welratec.manager.R
import app.binding.ActivityAddScheduleBinding
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.ScheduleReportDetailItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.VehicleItems
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import listeners.FilterIntegration
import listener.PortSelectListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.Calendar

/**
 * Implements DateRangeListener so that dateTimePicker can hand the chosen time back through
 * onRangeSelected.
 */
class AddScheduleActivity : BaseActivity<ActivityAddScheduleBinding>(ActivityAddScheduleBinding::inflate),
    DateRangeView.DateRangeListener {

    // ---- Dialogs ----
    private var scheduleTypeDialog: SpinnerDialog? = null
    /**
     * Lists the fixed times from generation_time_array. It is opened only in repeat mode;
     * otherwise the time comes from dateTimePicker.
     */
    private var generationTimeDialog: SpinnerDialog? = null
    /**
     * Its adapter holds the address entries that validateForm counts, while emailList holds the
     * current selection.
     */
    private var emailDialog: SearchFilterDialog? = null

    // ---- Filters ----
    private var companyDialog: FilterDialog2? = null
    /**
     * branchDialog is refilled by loadBranches and objectDialog by loadVehicles, each time the
     * parent selection reloads.
     */
    private var branchDialog: FilterDialog2? = null
    private var objectDialog: FilterDialog2? = null

    // ---- IDs ----
    private var personalReportId = 0
    /**
     * Both scheduleId and personalReportId stay 0 for an insert and are copied from the edit item
     * in update mode.
     */
    private var scheduleId = 0
    /**
     * "0" is the id of the "All" entry that each load method prepends. The load methods split
     * these ids on commas to pre-check entries, so they can hold several ids.
     */
    private var companyId = "0"
    private var branchId = ""
    private var vehicleId = ""
    /**
     * Sent as an Int through toInt, so it must stay numeric. The ids used are "1" daily and "4"
     * repeat (see buildRepeatItems), plus weeklyTypeId "2" and monthlyTypeId "3".
     */
    private var scheduleTypeId: String = "1"

    // ---- Names ----
    private var companyName = ""
    private var branchName = ""
    private var vehicleName = ""

    // ---- Email ----
    private var emailList: ArrayList<String> = arrayListOf()
    /**
     * Filled only when validateForm passes, as emailList joined with commas.
     */
    private var emailText: String? = null

    // ---- Flags ----
    private var editMode = false
    /**
     * When true, the chosen time is sent as repeat_time with an empty generation_time, and the
     * generation-time field opens the list dialog instead of the picker.
     */
    private var repeatMode = false
    /**
     * Tells the schedule-type callback whether the picked id replaces scheduleTypeId (daily or
     * repeat lists) or becomes weekMonthStatus (weekday or day-of-month lists).
     */
    private var dailyMode = true
    private var companyChanged = false
    private var formValid = false

    // ---- Meta ----
    private var screenId = 0
    /**
     * Either "insert" or "update". It goes into the payload and also decides whether the delete
     * menu item is shown.
     */
    private var mode = "insert"
    /**
     * Holds the report-type radio position, 0 or 1.
     */
    private var reportType = 0
    private var hideReportType = false

    // ---- Times & Date ----
    private var generationTime = "00:00"
    private var repeatTime = "00:00"
    /**
     * Must be created by initDateTimePicker before showDateTimePicker or onRangeSelected can touch
     * it.
     */
    private lateinit var dateTimePicker: DateRangeView
    /**
     * Starts at today's midnight. In edit mode init replaces it with the hour and minute parsed
     * from the saved generationTime, and the picker opens at this value.
     */
    private var selectedTime: Calendar = createStartOfDayCalendar()

    // ---- Schedule Edit Data ----
    private lateinit var scheduleItem: ScheduleReportDetailItem

    // ---- API(Payload Data) ----
    private var format: String = ""
    /**
     * Set to "EMAIL" or "FTP" by saveSchedule just before the payload is built.
     */
    private var actionType = ""
    private var subject = ""
    private var message = ""
    /**
     * Always dateRangePosition + 1, and edit mode reverses this mapping. Example: position 5 sends
     * relative_type 6.
     */
    private var relativeType = 1
    /**
     * Holds the picked weekday id (1 to 7) or day of month. A pick from a daily list resets it to
     * 0.
     */
    private var weekMonthStatus = 0
    /**
     * The id that scheduleTypeDialog preselects when applyDateRange refills it. It must parse as
     * an Int for the weekly and monthly branches.
     */
    private var relativeValue = "1"

    // ---- Range & Validation ----
    private val dateFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleDateFilterResult(result)
    }
    private val hostAddressPattern =
        "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$" //Allow ip address only

    /**
     * Index into date_range_array_schedule_report. applyDateRange handles positions 0 to 6.
     */
    private var dateRangePosition = 0
    private val weeklyTypeId = "2"
    private val monthlyTypeId = "3"

    /**
     * Builds the picker and registers this activity as its listener, with the numeric argument
     * passed through as given.
     */
    private fun initDateTimePicker() {
        dateTimePicker = DateRangeView(this)
        dateTimePicker.setShowToday(true)
        dateTimePicker.setTitle(resources.getString(R.string.time))
        dateTimePicker.setListener(this, 31)
    }

    /**
     * Ignores cancelled results and results without data. A missing from/to extra falls back to
     * the current time, and a missing datePosition falls back to 1.
     */
    private fun handleDateFilterResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                startCalendar.timeInMillis =
                    data.getLongExtra(
                        "from",
                        Calendar.getInstance().timeInMillis
                    )
                endCalendar.timeInMillis =
                    data.getLongExtra(
                        "to",
                        Calendar.getInstance().timeInMillis
                    )
                dateRangePosition = data.getIntExtra(
                    "datePosition",
                    1
                )
                // Resets the preselection so the new list opens on its first id: Daily, Sunday or
                // day 1.
                relativeValue = "1"
                applyDateRange()
            }
        }
    }

    /**
     * Turns the chosen date-range position into the schedule-type list, the type id and the mode
     * flags. Example: position 5 shows one entry per day of startCalendar's month, sets
     * scheduleTypeId "3", weekMonthStatus from relativeValue and relativeType 6. Positions 2 to 6
     * also clear repeatTime and repeatMode, so the time goes out as generation_time. Position 0
     * offers daily or repeat. Position 1 offers daily only.
     */
    private fun applyDateRange() {
        val dateText =
            resources.getStringArray(R.array.date_range_array_schedule_report)[dateRangePosition]
        binding.tvDateRange.setValueText(dateText)
        when (dateRangePosition) {

            1 -> {
                scheduleTypeDialog?.setItems(buildDailyItems(), relativeValue)
                // The !! operators here and below expect the dialog to exist and to report a
                // selection once setItems has run.
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                // The daily-only list has a single entry, so this yields "1".
                scheduleTypeId = scheduleTypeDialog?.getValidSelectedId()!!
                dailyMode = true
                repeatMode = false
                relativeType = dateRangePosition + 1
            }

            2 -> {
                scheduleTypeDialog?.setItems(buildWeekDayItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = weeklyTypeId
                weekMonthStatus = relativeValue.toInt()
                dailyMode = false
                repeatTime = ""
                relativeType = dateRangePosition + 1
                repeatMode = false
            }

            3 -> {
                scheduleTypeDialog?.setItems(buildWeekDayItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = weeklyTypeId
                weekMonthStatus = relativeValue.toInt()
                dailyMode = false
                repeatTime = ""
                relativeType = dateRangePosition + 1
                repeatMode = false
            }

            4 -> {
                scheduleTypeDialog?.setItems(buildWeekDayItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = weeklyTypeId
                weekMonthStatus = relativeValue.toInt()
                dailyMode = false
                repeatTime = ""
                relativeType = dateRangePosition + 1
                repeatMode = false
            }

            5 -> {
                scheduleTypeDialog?.setItems(buildDayOfMonthItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = monthlyTypeId
                weekMonthStatus = relativeValue.toInt()
                dailyMode = false
                repeatTime = ""
                relativeType = dateRangePosition + 1
                repeatMode = false
            }

            6 -> {
                scheduleTypeDialog?.setItems(buildDayOfMonthItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = monthlyTypeId
                weekMonthStatus = relativeValue.toInt()
                dailyMode = false
                repeatTime = ""
                relativeType = dateRangePosition + 1
                repeatMode = false
            }

            // In this case the mode flags come from the preselected entry rather than being fixed.
            0 -> {
                scheduleTypeDialog?.setItems(buildRepeatItems(), relativeValue)
                binding.tvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleTypeId = scheduleTypeDialog?.getValidSelectedId()!!
                // Repeat mode is on only when the selected entry is the "4" repeat item.
                repeatMode = scheduleTypeId == "4"
                dailyMode = true
                relativeType = dateRangePosition + 1
            }


        }
    }

    /**
     * Fills the time list with ids equal to array indexes. In edit mode the selected index is the
     * last entry that matches either the saved generationTime or the saved repeatTime. Example: if
     * repeatTime is the third array entry and generationTime matches nothing, selectedId becomes
     * "2". Without a match, entry "0" is selected.
     */
    private fun setupGenerationTimes() {
        val items = ArrayList<SpinnerItem>()
        val timeList = resources.getStringArray(R.array.generation_time_array)

        var selectedId = "0"

        for (i in timeList.indices) {
            items.add(SpinnerItem(i.toString(), timeList[i]))
            if (editMode) {
                if (scheduleItem.generationTime.equals(timeList[i], ignoreCase = true)) {
                    selectedId = i.toString()
                } else if (scheduleItem.repeatTime.equals(timeList[i], ignoreCase = true)) {
                    selectedId = i.toString()
                }
            }
        }

        generationTimeDialog?.setItems(items, selectedId)

        // Outside repeat mode the label shows the saved generation time, or "00:00" for a new
        // schedule, instead of a list entry.
        val selectedTimeStr = if (repeatMode) {
            generationTimeDialog?.getSelectedText()!!
        } else {
            if (::scheduleItem.isInitialized) {
                scheduleItem.generationTime
            } else "00:00"
        }

        binding.tvGenerationTime.setValueText(selectedTimeStr)
        // Repeat mode moves the time into repeatTime and blanks generationTime. Otherwise
        // repeatTime is left untouched.
        if (repeatMode) repeatTime = selectedTimeStr
        generationTime = if (repeatMode) "" else selectedTimeStr
    }

    /**
     * Configures a single-point picker with time and seconds. It starts at selectedTime and is
     * bounded by the end of today.
     */
    private fun showDateTimePicker() {
        dateTimePicker.setStartDate(selectedTime.time)
        dateTimePicker.setEndDate(createEndOfDayCalendar().time)
        dateTimePicker.setRangeEnabled(false)
        dateTimePicker.setTimeEnabled(true)
        dateTimePicker.setSecondsEnabled(true)
        dateTimePicker.setHeaderEnabled(true)
        dateTimePicker.onDetached()
        dateTimePicker.show()
    }

    /**
     * Blanks the FTP fields and sets the port to "0", so the port's toInt in buildScheduleJson
     * still parses when email delivery is chosen. In edit mode this also discards the FTP values
     * init copied from the item.
     */
    private fun showEmailFields() {
        binding.emailLayout.root.visibility = View.VISIBLE
        binding.ftpLayout.root.visibility = View.GONE

        binding.ftpLayout.etHostAddress.setValueText("")
        binding.ftpLayout.etPort.setValueText("0")
        binding.ftpLayout.etUserName.setValueText("")
        binding.ftpLayout.etPassword.setValueText("")
    }

    /**
     * Removes every address from the dialog and the selection, so switching back to email requires
     * adding them again before validateForm will pass.
     */
    private fun showFtpFields() {
        emailDialog?.adapter?.clearItems()
        emailList.clear()
        binding.emailLayout.tvEmail.setValueText("")
        binding.emailLayout.root.visibility = View.GONE
        binding.ftpLayout.root.visibility = View.VISIBLE
    }

    /**
     * Only hour, minute and second are reset. Milliseconds keep their current value.
     */
    private fun createStartOfDayCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so several messages can appear in
     * one pass. Each failing check turns formValid to false. It also copies subject and message,
     * with empty text becoming "".
     */
    private fun validateForm(): Boolean {
        subject = if (binding.emailLayout.etSubject.getValueText().isNullOrEmpty()) "" else binding.emailLayout.etSubject.getValueText()
            .toString()
        message = if (binding.emailLayout.etMessage.getValueText().isNullOrEmpty()) "" else binding.emailLayout.etMessage.getValueText()
            .toString()
        formValid = true

        if (binding.etReportName.getValueText().isNullOrEmpty()) {
            formValid = false
            binding.etReportName.getValueEditText()?.hint = getString(R.string.please_enter_report_name)
            binding.etReportName.getValueEditText()?.setHintTextColor(
                Color.parseColor(
                    "#b3922523"
                )
            )
        }
        // Radio position 0 means email and position 1 means FTP.
        if (binding.rbActionType.getRadioButton(0).isChecked) {
            if (emailDialog?.adapter?.getItemCount() == 0) {
                formValid = false
                showMessage(getString(R.string.enter_valid_email))
            }
        }

        if (binding.rbActionType.getRadioButton(1).isChecked) {
            if (binding.ftpLayout.etHostAddress.getValueText().isNullOrEmpty()) {
                binding.ftpLayout.etHostAddress.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_host_address)
                showMessage(resources.getString(R.string.please_enter_host_address))
                binding.ftpLayout.etHostAddress.getValueEditText()?.setHintTextColor(
                    Color.parseColor(
                        "#b3922523"
                    )
                )
                formValid = false
            } else if (Regex(hostAddressPattern).matches(binding.ftpLayout.etHostAddress.getValueText().toString())) {
            } else {
                formValid = false
                showMessage(getString(R.string.enter_valid_host_address))
            }

            // The port is only checked for being non-empty here. The numeric parse happens later
            // in buildScheduleJson.
            if (binding.ftpLayout.etPort.getValueText().isNullOrEmpty()) {
                formValid = false
                binding.ftpLayout.etPort.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_port)
                binding.ftpLayout.etPort.getValueEditText()?.setHintTextColor(
                    Color.parseColor(
                        "#b3922523"
                    )
                )
                showMessage(resources.getString(R.string.please_enter_port))
            }
            if (binding.ftpLayout.etUserName.getValueText().isNullOrEmpty()) {
                formValid = false
                binding.ftpLayout.etUserName.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_username)
                binding.ftpLayout.etUserName.getValueEditText()?.setHintTextColor(
                    Color.parseColor(
                        "#b3922523"
                    )
                )
                showMessage(resources.getString(R.string.please_enter_username))
            }
            if (binding.ftpLayout.etPassword.getValueText().isNullOrEmpty()) {
                formValid = false
                binding.ftpLayout.etPassword.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_password)
                binding.ftpLayout.etPassword.getValueEditText()?.setHintTextColor(
                    Color.parseColor(
                        "#b3922523"
                    )
                )
                showMessage(resources.getString(R.string.please_enter_password))
            }
        }

        // Only the first missing level is reported, in the order company, branch, vehicle.
        if (companyName.equals("", true)) {
            formValid = false
            showMessage(getString(R.string.please_select_company))
        } else if (branchName.equals("", true)) {
            formValid = false
            showMessage(getString(R.string.please_select_branch))
        } else if (vehicleName.equals("", true)) {
            showMessage(getString(R.string.please_select_vehicle))
            formValid = false
        }

        // Example: two selected addresses become one string with a comma between them.
        if (formValid) {
            emailText = emailList.joinToString(",")
        }
        return formValid
    }


    /**
     * Gives today at 23:59:59, used as the picker's end date.
     */
    private fun createEndOfDayCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
    }

    /**
     * Runs once from onCreate, and the order matters. The dialogs must exist before the edit block
     * adds emails to emailDialog. applyDateRange needs the restored relativeValue and
     * dateRangePosition. setupGenerationTimes reads the repeatMode that applyDateRange sets.
     */
    private fun init() {

        setupToolbar()
        // Moves startCalendar to the start of its day. Its date is what buildScheduleJson sends.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)

        binding.rbFileFormat.valueRadioButtons =
            ArrayList(resources.getStringArray(R.array.schedule_file_format).toList())
        // Position 1 is the default file format. saveSchedule maps position 0 to "XLS" and any
        // other position to "PDF".
        binding.rbFileFormat.setCheckedRadioButton(1)

        binding.rbActionType.valueRadioButtons =
            ArrayList(resources.getStringArray(R.array.schedule_action).toList())
        binding.rbActionType.setCheckedRadioButton(0)

        initDateTimePicker()

        intent?.let {
            editMode = it.getBooleanExtra("isEditMode", false)
            // screenId arrives as a String extra and is parsed here. A missing extra gives 0.
            screenId = it.getStringExtra("screenId")?.toInt() ?: 0
            setTitle3(if (editMode) getString(R.string.edit_schedule) else getString(R.string.create_schedule))
            hideReportType = it.getBooleanExtra("isHideReportType", false)
        }

        mode = if (editMode) "update" else "insert"

        if (hideReportType) {
            binding.rbReportType.visibility = View.GONE
        } else {
            binding.rbReportType.visibility = View.VISIBLE
            binding.rbReportType.valueRadioButtons =
                ArrayList(resources.getStringArray(R.array.report_type).toList())
            binding.rbReportType.setCheckedRadioButton(0)
        }

        companyDialog = FilterDialog2(this, R.style.FullScreenDialogFilter)
        // Clears the branch and vehicle ids and names so that choices belonging to the old company
        // are not sent. It then reloads branches, which in turn reloads vehicles.
        companyDialog?.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                branchId = ""
                vehicleId = ""
                branchName = ""
                vehicleName = ""
                companyChanged = true
                companyName = checkName
                companyId = checkId
                // An empty id blanks the label, but branches are still requested with that empty
                // id.
                if (companyId.equals("", true)) {
                    binding.tvCompany.setValueText("")
                } else {
                    binding.tvCompany.setValueText(checkName)
                }
                loadBranches(companyId)
            }
        })
        companyDialog?.setTitleText(getString(R.string.company))

        branchDialog = FilterDialog2(this, R.style.FullScreenDialogFilter)
        // A non-empty branch reloads the vehicle list. The progress indicator is shown here
        // because loadVehicles does not show one itself.
        branchDialog?.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                vehicleId = ""
                branchName = checkName
                branchId = checkId
                if (branchId.equals("", true)) {
                    binding.tvBranch.setValueText("")
                } else {
                    binding.tvBranch.setValueText(checkName)
                    if (isLocationEnabled()) {
                        showProgress()
                    }
                    loadVehicles()
                }
            }
        })
        branchDialog?.setTitleText(getString(R.string.branch))

        objectDialog = FilterDialog2(this, R.style.FullScreenDialogFilter)
        objectDialog?.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                vehicleName = checkName
                binding.tvObject.setValueText(checkName)
                vehicleId = checkId
            }
        })

        objectDialog?.setTitleText(getString(R.string.`object`))

        scheduleTypeDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        // In daily mode the picked id becomes scheduleTypeId and weekMonthStatus resets to 0.
        // Otherwise the weekly or monthly type id is kept and the pick becomes weekMonthStatus.
        // Example: picking id "4" from the weekday list gives weekMonthStatus 4 with
        // scheduleTypeId still "2". Repeat mode turns on only when the picked text equals the
        // repeat entry's text, compared without case.
        scheduleTypeDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvScheduleType.setValueText(checkName)
                scheduleTypeId = if (dailyMode) checkId else scheduleTypeId
                weekMonthStatus = if (dailyMode) 0 else checkId.toInt()
                repeatMode = !(!checkName.equals(buildRepeatItems()[1].spinnerText, true))
                if (repeatMode) {
                    repeatTime = generationTimeDialog?.getSelectedText()!!
                    generationTime = ""
                }
            }
        })
        scheduleTypeDialog?.setToolbarTitle(getString(R.string.schedule_type))

        generationTimeDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        // This list is only opened in repeat mode, so a pick always goes into repeatTime and
        // blanks generationTime.
        generationTimeDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvGenerationTime.setValueText(checkName)
                repeatTime = generationTimeDialog?.getSelectedText()!!
                generationTime = ""
            }
        })
        generationTimeDialog?.setToolbarTitle(getString(R.string.generation_time))

        emailList = ArrayList()
        emailDialog = SearchFilterDialog(this, R.style.FullScreenDialogFilter)
        // Replaces emailList with the dialog's list and shows the dialog's summary text in the
        // label.
        emailDialog?.setFilterIntegration(object : FilterIntegration {
            override fun onListSelected(list: ArrayList<String>, checkName: String) {
                binding.emailLayout.tvEmail.setValueText(checkName)
                emailList = list
            }
        })
        emailDialog?.setDialogTitle(getString(com.stripe.android.R.string.email))

        // Sends the current range and position so the filter screen reopens on them. The answer
        // comes back through handleDateFilterResult.
        binding.tvDateRange.setOnValueTextViewClick {
            dateFilterLauncher.launch(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("isScheduleReport", true)
                    .putExtra("datePosition", dateRangePosition)
            )
        }

        binding.tvCompany.setOnValueTextViewClick {
            companyDialog?.show()
        }

        binding.tvBranch.setOnValueTextViewClick {
            branchDialog?.show()
        }

        binding.tvObject.setOnValueTextViewClick {
            objectDialog?.show()
        }

        binding.tvScheduleType.setOnValueTextViewClick {
            scheduleTypeDialog?.show()
        }

        // Repeat schedules pick from the fixed list. All others use the free time picker.
        binding.tvGenerationTime.setOnValueTextViewClick {
            if (!repeatMode) {
                showDateTimePicker()
            } else {
                generationTimeDialog?.show()
            }
        }


        binding.emailLayout.tvEmail.setOnValueTextViewClick {
            emailDialog?.setMobileMode(false)
            emailDialog?.show()
        }

        // Edit mode requires the serialized ScheduleReportDetailItem under "scheduleReportData".
        if (editMode) {
            scheduleItem =
                intent.getSerializableExtra("scheduleReportData") as ScheduleReportDetailItem
            // Expects generationTime as "HH:mm". If parsing fails, for example on an empty string,
            // the error is only printed and selectedTime keeps whatever was set before the
            // failure.
            try {
                selectedTime = Calendar.getInstance()
                val times = scheduleItem.generationTime.split(":")
                selectedTime.set(Calendar.HOUR_OF_DAY, times[0].toInt())
                selectedTime.set(Calendar.MINUTE, times[1].toInt())
                selectedTime.set(Calendar.SECOND, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            personalReportId = scheduleItem.personalReportId.toInt()
            scheduleId = scheduleItem.scheduleId.toInt()
            scheduleTypeId = scheduleItem.scheduleType.toString()
            companyId = scheduleItem.company
            branchId = scheduleItem.branch
            vehicleId = scheduleItem.vehicle
            // Reverses relativeType = dateRangePosition + 1.
            dateRangePosition = scheduleItem.relativeType - 1
            binding.etReportName.setValueText(scheduleItem.reportName)
            binding.emailLayout.etMessage.setValueText(scheduleItem.message)
            binding.emailLayout.etSubject.setValueText(scheduleItem.subject)
            binding.rbFileFormat.setCheckedRadioButton(if (scheduleItem.format.equals("XLS", true)) 0 else 1)
            // For relative types 1 and 2 the preselected id is the schedule type (daily or
            // repeat). For types 3 to 7 it is the saved weekday or day of month.
            when (scheduleItem.relativeType) {
                1, 2 -> relativeValue = scheduleItem.scheduleType.toString()
                3, 4, 5, 6, 7 -> relativeValue = scheduleItem.weekMonthStatus.toString()
            }
            // Splits the saved comma list and skips blank or already present entries. Each
            // remaining address is added to the adapter, to emailList and to checkedItems so it
            // shows as selected.
            for (email in scheduleItem.email.split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()) {
                if (!emailDialog?.adapter?.getItems()!!
                        .contains(email) && !email.equals("", ignoreCase = true)
                ) {
                    emailDialog?.adapter?.addItem(email)
                    emailList.add(email)
                    emailDialog?.checkedItems?.add(email)
                }
            }
            binding.emailLayout.tvEmail.setValueText(emailDialog?.buildSummaryText(emailList).toString())
            // These saved times can be changed again by applyDateRange and setupGenerationTimes,
            // which run after this block.
            generationTime = scheduleItem.generationTime
            weekMonthStatus = scheduleItem.weekMonthStatus
            repeatTime = scheduleItem.repeatTime
            binding.rbActionType.setCheckedRadioButton(if (scheduleItem.actionType.equals("EMAIL", true)) 0 else 1)
            binding.ftpLayout.etHostAddress.setValueText(scheduleItem.hostAddress)
            binding.ftpLayout.etPort.setValueText(scheduleItem.port.toString())
            binding.ftpLayout.etUserName.setValueText(scheduleItem.userName)
            binding.ftpLayout.etPassword.setValueText(scheduleItem.password)
            if (!hideReportType) {
                binding.rbReportType.setCheckedRadioButton(scheduleItem.reportType)
            }

        }

        // applyDateRange runs after the edit data so the restored preselection applies.
        // setupGenerationTimes runs last because it reads repeatMode.
        applyDateRange()
        loadCompanies()
        setupGenerationTimes()

        // Shows the group that matches the action type and clears the other group's values.
        if (binding.rbActionType.getRadioButton(0).isChecked) {
            showEmailFields()
        } else {
            showFtpFields()
        }

        // The handlers are attached after all programmatic radio changes and treat checkedId as
        // the 0 or 1 position.
        binding.rbActionType.onValueCheckChangeListener = RadioGroup.OnCheckedChangeListener(::onEmailOptionChanged)
        binding.rbReportType.onValueCheckChangeListener = RadioGroup.OnCheckedChangeListener(::onReportTypeChanged)
    }

    /**
     * Sends the delete payload through the same saveSchedule endpoint. On success it returns
     * RESULT_OK, shows the server message and closes. If location is off, it only asks for
     * permission.
     */
    private fun deleteSchedule() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.saveSchedule(buildDeleteJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<Any>>(this) {
                    override fun onSuccess(response: ApiResponse<Any>) {
                        setResult(RESULT_OK)
                        showMessage(response.message.toString())
                        finish()
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Asks for confirmation in a cancelable dialog and checks location again before deleting.
     * Declining does nothing.
     */
    private fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this, getString(R.string.delete_schedule),
                getString(R.string.are_you_sure_want_to_log_out),
                getString(R.string.yes), getString(R.string.no), false,
                object : DialogHelper.DualClickListener {
                    override fun onPositiveClicked() {
                        if (isLocationEnabled()) {
                            deleteSchedule()
                        } else {
                            requestLocationPermission()
                        }
                    }

                    override fun onNegativeClicked() {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the shared fields at call time. saveSchedule sets format, actionType and reportType
     * just before, and validateForm sets subject, message and emailText. The port text is parsed
     * with toInt, so non-numeric input throws here.
     */
    private fun buildScheduleJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("screen_id", screenId)
        jsonObject.put("user_id", session.userId)
        jsonObject.put("personal_report_id", personalReportId)
        jsonObject.put("schedule_id", scheduleId)
        jsonObject.put("mode", mode)
        jsonObject.put("schedule_type", scheduleTypeId.toInt())
        jsonObject.put("week_month_status", weekMonthStatus)
        jsonObject.put("format", format)
        jsonObject.put("subject", subject)
        jsonObject.put("message", message)
        jsonObject.put("email", emailText)
        jsonObject.put("report_name", binding.etReportName.getValueText().toString())
        jsonObject.put("repeat_time", repeatTime)
        jsonObject.put("generation_time", generationTime)
        // Only the day of startCalendar is sent, formatted as yyyy-MM-dd.
        jsonObject.put("date", DateFormatter.format("yyyy-MM-dd", startCalendar.time))
        jsonObject.put("vehicle", vehicleId)
        jsonObject.put("branch", branchId)
        jsonObject.put("company", companyId)
        jsonObject.put("action_type", actionType)
        jsonObject.put("project_id", session.selectedProjectId)
        jsonObject.put("port", binding.ftpLayout.etPort.getValueText().toString().toInt())
        jsonObject.put("host_address", binding.ftpLayout.etHostAddress.getValueText().toString())
        jsonObject.put("user_name", binding.ftpLayout.etUserName.getValueText().toString())
        jsonObject.put("password", binding.ftpLayout.etPassword.getValueText().toString())
        jsonObject.put("relative_type", relativeType)
        jsonObject.put("report_type", reportType)
        return jsonObject.toString()
    }

    /**
     * Requests the companies with fixed arguments and puts an "All" entry with id "0" first. In
     * edit mode a companyId of "0" or "" checks every entry; otherwise only ids in the comma list
     * are checked. Example: "3,7" checks entries 3 and 7. Edit mode then copies the dialog's
     * display text into the label and companyName and continues the cascade into loadBranches.
     * Insert mode leaves the company unselected.
     */
    private fun loadCompanies() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getCompanyRights(
                session.userId,
                "2257",
                "Open",
                "Detail",
                session.subAction,
                0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        try {
                            val spinnerItems: ArrayList<SpinnerItem> = ArrayList()
                            val allItem = SpinnerItem("0", "All")
                            if (editMode && (companyId.equals("0", true)
                                        || companyId.equals("", true))
                            ) {
                                allItem.isChecked = true
                            }
                            spinnerItems.add(allItem)
                            val editList: List<String> = companyId.split(",")
                                .dropLastWhile { it.isEmpty() }
                            // When the response carries no data, nothing in the dialog or label
                            // changes.
                            response.data?.let { data ->
                                data.forEach { item ->
                                    val spinnerItem = SpinnerItem(item.companyId, item.companyName)
                                    if (editMode && (companyId.equals("0", true)
                                                || companyId.equals("", true))
                                    ) {
                                        spinnerItem.isChecked = true
                                    } else {
                                        spinnerItem.isChecked = editList.contains(spinnerItem.spinnerId)
                                    }
                                    spinnerItems.add(spinnerItem)
                                }
                                if (editMode) {
                                    companyDialog?.setItems(spinnerItems, companyId)
                                    binding.tvCompany.setValueText(if (companyDialog?.displayText
                                            .equals("", true)
                                    ) "" else companyDialog?.displayText!!)
                                    companyName = companyDialog?.displayText!!
                                    loadBranches(companyId)
                                } else {
                                    companyDialog?.setItems(spinnerItems, "")
                                    binding.tvCompany.setValueText("")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Carries only the ids and mode "delete", with no report fields.
     */
    private fun buildDeleteJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", session.userId)
        jsonObject.put("personal_report_id", personalReportId)
        jsonObject.put("schedule_id", scheduleId)
        jsonObject.put("mode", "delete")
        return jsonObject.toString()
    }


    /**
     * Gives one entry per day of startCalendar's month. Example: in a 30-day month, day 31 is not
     * offered.
     */
    private fun buildDayOfMonthItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        val maxDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..maxDay) {
            items.add(SpinnerItem(i.toString(), i.toString()))
        }
        return items
    }


    /**
     * The schedule-type callback compares picks against the text of entry 1 to detect repeat mode,
     * and id "4" here marks repeat in applyDateRange.
     */
    private fun buildRepeatItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        items.add(SpinnerItem("1", getString(R.string.daily)))
        items.add(SpinnerItem("4", getString(R.string.repeat_every)))
        return items
    }

    /**
     * Ids run from 1 for Sunday to 7 for Saturday, the same numbering as Calendar's DAY_OF_WEEK
     * constants.
     */
    private fun buildWeekDayItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        items.add(SpinnerItem("1", getString(R.string.su)))
        items.add(SpinnerItem("2", getString(R.string.mo)))
        items.add(SpinnerItem("3", getString(R.string.tu)))
        items.add(SpinnerItem("4", getString(R.string.we)))
        items.add(SpinnerItem("5", getString(R.string.th)))
        items.add(SpinnerItem("6", getString(R.string.fr)))
        items.add(SpinnerItem("7", getString(R.string.sa)))
        return items
    }


    /**
     * Holds the single Daily entry with id "1", used for date-range position 1.
     */
    private fun buildDailyItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        items.add(SpinnerItem("1", getString(R.string.daily)))
        return items
    }

    /**
     * Only positions 0 and 1 change the visible group. Any other id is ignored.
     */
    private fun onEmailOptionChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            0 -> showEmailFields()
            1 -> showFtpFields()
        }
    }

    /**
     * saveSchedule recomputes reportType from the radio state whenever the group is shown.
     */
    private fun onReportTypeChanged(group: RadioGroup, checkedId: Int) {
        reportType = checkedId
    }


    /**
     * Only calFrom is used. It is formatted as HH:mm, so the picker's seconds are dropped. The
     * value goes to repeatTime or generationTime depending on repeatMode, and selectedTime keeps
     * it so the picker reopens there.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        selectedTime = calFrom
        val selectedVal = DateFormatter.format("HH:mm", calFrom.timeInMillis)
        binding.tvGenerationTime.setValueText(selectedVal)
        repeatTime = if (repeatMode) selectedVal else ""
        generationTime = if (repeatMode) "" else selectedVal
        dateTimePicker.onDetached()
    }

    override fun onRangeCleared() {

    }

    override fun onRangeReset() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The delete item appears only in update mode, and the reset item is always hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        val menuDelete = menu.findItem(com.welratec.manager.R.id.menu_delete)
        val resetMenuItem = menu.findItem(com.welratec.manager.R.id.menu_reset)
        resetMenuItem.isVisible = false
        menuDelete.isVisible = mode.equals("update", true)
        return true
    }

    /**
     * Unregisters the date-filter launcher before the activity is destroyed.
     */
    override fun onDestroy() {
        dateFilterLauncher.unregister()
        super.onDestroy();
    }

    /**
     * Saving goes ahead only after validateForm passes. The super result is returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.welratec.manager.R.id.menu_delete -> {
                confirmDelete()
            }
            com.welratec.manager.R.id.menu_save -> {
                if (validateForm()) {
                    saveSchedule()
                }
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Converts the radio positions into the payload strings just before building the payload. With
     * the report type hidden, reportType keeps its current field value.
     */
    private fun saveSchedule() {
        format = if (binding.rbFileFormat.getRadioButton(0).isChecked) "XLS" else "PDF"
        actionType = if (binding.rbActionType.getRadioButton(0).isChecked) "EMAIL" else "FTP"
        if (!hideReportType) {
            reportType = if (binding.rbReportType.getRadioButton(0).isChecked) 0 else 1
        }
        if (isLocationEnabled()) {
            showProgress()
            vtsService.saveSchedule(buildScheduleJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<Any>>(this) {
                    override fun onSuccess(response: ApiResponse<Any>) {
                        setResult(RESULT_OK)
                        showMessage(response.message.toString())
                        finish()
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Builds the branch list with "All" first. In edit mode "0" checks every entry; otherwise
     * comma-listed ids are checked. An empty branchId checks nothing. In both modes it ends by
     * calling loadVehicles. A null data list throws inside the try, the error is only printed, and
     * vehicles are then not loaded.
     */
    fun loadBranches(companyId: String) {
        if (isLocationEnabled()) {
            showProgress()

            vtsService.getBranch(session.userId, companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                        try {

                            val spinnerItems = ArrayList<SpinnerItem>()
                            val allItem = SpinnerItem("0", "All")
                            if (editMode) {
                                if (branchId.equals("0", true)) allItem.isChecked = true
                            }
                            spinnerItems.add(allItem)
                            val editList = branchId.split(",").dropLastWhile { it.isEmpty() }
                            response.data!!.forEach { item ->
                                val spinnerItem = SpinnerItem(item.branchId, item.branchName)
                                if (editMode && branchId.equals("0", true)) {
                                    spinnerItem.isChecked = true
                                } else {
                                    spinnerItem.isChecked = editList.contains(spinnerItem.spinnerId)
                                }
                                spinnerItems.add(spinnerItem)
                            }
                            if (editMode) {
                                branchDialog?.setItems(spinnerItems, branchId)
                                binding.tvBranch.setValueText(if (branchDialog?.displayText
                                        .equals("", true)
                                ) "" else branchDialog?.displayText!!
                                )
                                branchName = branchDialog?.displayText!!
                            } else {
                                branchDialog?.setItems(spinnerItems, "")
                                binding.tvBranch.setValueText("")
                            }
                            loadVehicles()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Sends null instead of an empty branch id. Pre-checking follows the same rules as branches:
     * "0" checks every entry in edit mode, otherwise comma-listed ids are checked. Vehicle ids are
     * turned into strings before comparison. Edit mode copies the dialog's display text into the
     * label and vehicleName.
     */
    fun loadVehicles() {
        if (isLocationEnabled()) {
            vtsService.getVehicleData(session.userId, companyId, if (branchId.isEmpty()) null else branchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<VehicleItems>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {

                            val spinnerItems = ArrayList<SpinnerItem>()
                            val allItem = SpinnerItem("0", "All")
                            if (editMode) {
                                if (vehicleId.equals("0", true)) allItem.isChecked = true
                            }
                            spinnerItems.add(allItem)
                            val editList = vehicleId.split(",").dropLastWhile { it.isEmpty() }
                            response.data?.let { data ->
                                data.forEach { items ->
                                    val spinnerItem = SpinnerItem("" + items.vehicleId, items.vehicleNo)
                                    if (editMode && vehicleId.equals("0", true)) {
                                        spinnerItem.isChecked = true
                                    } else {
                                        spinnerItem.isChecked = editList.contains(spinnerItem.spinnerId)
                                    }
                                    spinnerItems.add(spinnerItem)
                                }
                                if (editMode) {
                                    objectDialog?.setItems(spinnerItems, vehicleId)
                                    binding.tvObject.setValueText(if (objectDialog?.displayText
                                            .equals("", true)
                                    ) "" else objectDialog?.displayText!!
                                    )
                                    vehicleName = objectDialog?.displayText!!
                                } else {
                                    objectDialog?.setItems(spinnerItems, "")
                                    binding.tvObject.setValueText("")
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }
}
