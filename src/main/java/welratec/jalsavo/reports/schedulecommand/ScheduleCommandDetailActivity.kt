/*
 * Builds a scheduled-command form, posts it as JSON through insertScheduleCommandData, and in edit
 * mode can also delete it. The form state lives in plain fields, such as companyId, deviceId,
 * vehicleId, commandId, scheduleFor and the execution fields. The SpinnerDialog and FilterDialog2
 * callbacks set these fields when the user picks an item, and saveSchedule reads them back.
 * onCreate builds every dialog before any load starts, because the load callbacks call setItems on
 * them. In edit mode applyEditData fills the fields first, so the later setItems calls preselect
 * the stored values instead of the first item. Conditions reach conditionAdapter through
 * AddConditionViewModel and are sent as condition_info.
 */
package welratec.jalsavo.reports.schedulecommand

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ScheduleCommandDetailBinding
import app.api.ApiResponse
import api.BaseObserver
import app.schedulecommand.ConditionFragment
import app.ui.BaseActivity
import app.ui.DateRangeView
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import app.ui.helpers.DialogHelper
import app.ui.helpers.FragmentNavigator
import app.ui2.ConditionAdapter
import com.welratec.manager.R
import io.reactivex.schedulers.Schedulers
import app.map.DateFormatter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.disposables.Disposable
import welratec.jalsavo.models.AddConditionItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.DeviceCommandModel
import welratec.jalsavo.models.NameValueModel
import welratec.jalsavo.models.ScheduleCommandEditData
import welratec.jalsavo.models.ScheduleCommandRawData
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddConditionViewModel
import listener.PortSelectListener
import java.util.Calendar
import java.util.Date
import java.util.Hashtable

/**
 * Creates a scheduled command when "isEditMode" is false and edits the one identified by
 * "scheduleCommandId" when true. Lists load in a chain: companies, then device types, then
 * vehicles and commands, with the schedule data loaded alongside device types.
 * Builds the condition list for a scheduled command. ConditionFragment calls back through
 * OnSaveClickListener so the list can redraw.
 */
class ScheduleCommandDetailActivity : BaseActivity<ScheduleCommandDetailBinding>(ScheduleCommandDetailBinding::inflate),
    ConditionFragment.OnSaveClickListener {

    /**
     * Holds the last created activity for callers outside it; the lint suppression covers the
     * static field holding a Context, and onDestroy clears it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ScheduleCommandDetailActivity? = null

        fun getInstance(): ScheduleCommandDetailActivity? {
            return instance
        }
    }

    /**
     * 0 is the id of the "Custom" entry that loadCommands puts first in both command lists, and
     * onCommandTypeChanged resets to it.
     */
    private var commandId = 0
    private var deviceId = 0
    /**
     * Read from "isEditMode". When true, the load callbacks keep the ids that applyEditData stored
     * instead of defaulting to the first item, and the company, device type and command type
     * controls are locked.
     */
    private var isEditable = false
    /**
     * Set only when the user picks a date in dateTimePickDialog. In edit mode validateInput
     * rejects a past one-time date only when this is true, so a stored schedule whose time has
     * passed can still be saved if its date is left alone.
     */
    private var dateChanged = false
    /**
     * Every dialog below is assigned in onCreate before loadCompanies or loadEditData runs;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleForDialog: SpinnerDialog
    private lateinit var validityDialog: SpinnerDialog
    private lateinit var executionHourDialog: SpinnerDialog
    private lateinit var executionDayMonthDialog: SpinnerDialog
    private lateinit var executionWeekDayDialog: FilterDialog2
    private lateinit var executionTimeDialog: SpinnerDialog
    private lateinit var dateTimePickDialog: DateRangeView
    private lateinit var deviceTypeDialog: SpinnerDialog
    private lateinit var commandDialog: SpinnerDialog
    private lateinit var companyDialog: SpinnerDialog
    private lateinit var vehicleDialog: FilterDialog2

    /**
     * Spinner id of the chosen schedule type; the numeric codes in the when blocks below are its
     * values, labelled by their comments.
     */
    private var scheduleFor = 0
    private var validity = 0
    /**
     * executionHour and executionDay use 0 for unset. updateExecutionFields turns 0 into 1 for
     * hourly and monthly when it is not called with fromUser set.
     */
    private var executionHour = 0
    private var executionDay = 0
    /**
     * executionWeek holds the id string that the weekday FilterDialog2 reports for its checked
     * days. executionTime holds a time-item id, and the schedule-type picker resets it to "00:00".
     */
    private var executionWeek = ""
    private var executionTime = ""

    /**
     * Empty until a company is known; onCompanyClick and validateInput both refuse to go on while
     * it is empty.
     */
    var companyId = ""
    /**
     * Holds comma-separated vehicle ids, with "0" meaning all vehicles, as loadVehicles parses it;
     * a company or device-type change resets it to empty.
     */
    private var vehicleId = ""
    /**
     * 0 for a new schedule. It is sent as schedule_command_id, and a non-zero value makes
     * onBackPressed ask before discarding.
     */
    private var scheduleCommandId = 0

    /**
     * Date and time of a one-time schedule. The date picker replaces the whole object with its
     * calFrom, and the schedule-type picker resets it to now.
     */
    private var executionCalendar: Calendar = Calendar.getInstance()

    /**
     * Rebuilt by loadCommands for each device type; each list starts with a "Custom" entry whose
     * id is "0".
     */
    private var smsCommands = ArrayList<SpinnerItem>()
    private var gprsCommands = ArrayList<SpinnerItem>()

    /**
     * Filled from getRawData by loadScheduleData. hoursValues uses the hour value as both id and
     * label, and executionTimeItems uses the hour name for both.
     */
    private var scheduleForItems = ArrayList<SpinnerItem>()
    private var hoursValues = ArrayList<SpinnerItem>()
    private var dayOfWeekItems = ArrayList<SpinnerItem>()
    private var executionTimeItems = ArrayList<SpinnerItem>()
    /**
     * Public to read, but set only inside this class.
     */
    var conditionForItems = ArrayList<SpinnerItem>()
        private set

    /**
     * Maps a command id to its template message. Choosing a command copies the template into the
     * message field, and id "0" maps to an empty template.
     */
    private var commandMessages = Hashtable<String, String>()
    /**
     * Record loaded in edit mode; kept so loadScheduleData can add its stored conditions once the
     * condition names are known.
     */
    private var editData = ScheduleCommandEditData()
    private var conditionAdapter: ConditionAdapter? = null

    /**
     * Characters that inputFilter strips from the message field; validateInput checks for '%'
     * again before saving.
     */
    private val invalidChars = charArrayOf('\'', '"', '%', '\u20b9', '"', '\\')

    /**
     * Runs on every edit of the message field. If any inserted character is in invalidChars, the
     * inserted text is kept without those characters. A single typed '%' gives start 0, end 1, so
     * it is replaced by an empty sequence and rejected. Returning null keeps the input unchanged.
     */
    private var inputFilter = InputFilter { source, start, end, spanned, dStart, dEnd ->
        if (start < end) {
            for (i in start until end) {
                val character = source[i].toString()
                if (String(invalidChars).contains(character)) {
                    // Example: pasting a%b inserts ab. The destination arguments are not used, so
                    // only the inserted text is inspected, never the text already in the field.
                    return@InputFilter source.subSequence(start, end)
                        .filterNot { String(invalidChars).contains(it) }
                }
            }
        }
        null
    }

    /**
     * Posts a delete through the same endpoint that saving uses. The plain Observer bypasses
     * BaseObserver, so both onNext and onError dismiss the progress themselves. On success it
     * finishes with RESULT_OK so the caller can reload.
     */
    private fun deleteSchedule() {
        val root = JSONObject()
        root.put("schedule_command_id", scheduleCommandId)
        // mode is 0 for insert and 1 for update in saveSchedule, and 2 here for delete.
        root.put("mode", 2)
        root.put("user_id", session.userId)
        if (isLocationEnabled()) {
            showProgress()
            vtsService.insertScheduleCommandData(root.toString(), "Delete", scheduleCommandId.toString(), "2746", "Detail", session.subAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<Any?>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        dismissLoading()
                        showServerError()
                    }

                    override fun onComplete() {}
                    override fun onNext(apiResponse: ApiResponse<Any?>) {
                        dismissLoading()
                        if (apiResponse.isSuccess()) {
                            showToast(getString(R.string.send_command_delete_successfully))
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast(getString(R.string.try_again))
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun showDeleteConfirmation() {
        try {
            // Only the positive button acts; any exception thrown while showing the dialog is
            // printed and swallowed.
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.delete_command),
                getString(R.string.are_you_sure_want_to_log_out), getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogHelper.DualClickListener{
                    override fun onNegativeClicked() {

                    }

                    override fun onPositiveClicked() {
                        deleteSchedule()
                    }

                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown by the duplicate checks when the same condition id is already in the list.
     */
    private fun showDuplicateError() {
        DialogHelper.showSingleButtonDialog(
            this,
            getString(R.string.duplicate),
            getString(R.string.condition_for_duplicate_record),
            getString(R.string.ok),
            false,
            null
        )
    }

    /**
     * Shown when a second geofence condition would join an existing one.
     */
    private fun showGeofenceError() {
        DialogHelper.showSingleButtonDialog(
            this,
            "",
            getString(R.string.error_geofence_inside_outside),
            getString(R.string.ok),
            true, object : DialogHelper.SingleClickListener {
                override fun onClicked() {
                }
            }
        )
    }

    /**
     * First link of the load chain. For a new schedule the first company becomes companyId. Then
     * loadDeviceTypes and loadScheduleData start side by side. An empty list only shows the
     * no-record text and stops the chain, and a null list does nothing.
     */
    private fun loadCompanies() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getCompanyRights(session.userId, "2257", "Open", "Detail", session.subAction,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>?>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>?>) {
                        try {
                            response.data?.let {
                                if (it.size > 0) {
                                    val companyItems = ArrayList<SpinnerItem>()
                                    for (companyDataItem in it) {
                                        // Destructures each CompanyDataItem into its first two
                                        // components, used as the spinner id and the label.
                                        val (id, name) = companyDataItem
                                        companyItems.add(SpinnerItem(id, name))
                                    }
                                    // In edit mode companyId already holds the stored company from
                                    // applyEditData, so setItems preselects it.
                                    if (!isEditable && companyItems.size > 0) {
                                        companyId = companyItems[0].spinnerId
                                    }
                                    companyDialog.setItems(companyItems, companyId)
                                    binding.rdTvCompany.setValueText(companyDialog.getSelectedText())
                                    loadDeviceTypes()
                                    loadScheduleData()
                                } else {
                                    val message = getString(R.string.no_record_found)
                                    binding.rdTvCompany.setValueText(message)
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
     * On a non-empty response it fills the device-type dialog and then starts loadVehicles and
     * loadCommands with deviceId. A failed or empty response writes the no-record text into the
     * device type, object and command fields.
     */
    private fun loadDeviceTypes() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getDeviceType(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<NameValueModel>?>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<NameValueModel>?>) {
                        if (response.isSuccess() && response.data?.isNotEmpty() == true) {
                            val deviceTypeArray = ArrayList<SpinnerItem>()
                            response.data?.let {
                                for (nameValueModel in it) {
                                    deviceTypeArray.add(
                                        SpinnerItem(
                                            nameValueModel.value.toString(),
                                            nameValueModel.name
                                        )
                                    )
                                }
                                if (!isEditable && deviceTypeArray.size > 0) {
                                    // Only new schedules default to the first device type; edit
                                    // mode keeps the deviceId from applyEditData.
                                    deviceId = deviceTypeArray[0].spinnerId.toInt()
                                }
                                deviceTypeDialog.setItems(deviceTypeArray, deviceId.toString())
                                binding.rdTvDeviceType.setValueText(deviceTypeDialog.getSelectedText())
                                loadVehicles(deviceId)
                                loadCommands(deviceId)
                            }
                        } else {
                            val message = getString(R.string.no_record_found)
                            binding.rdTvDeviceType.setValueText(message)
                            binding.rdTvObject.setValueText(message)
                            binding.rdTvCommand.setValueText(message)
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Edit-mode entry point. loadCompanies runs even when the record is null, so the form still
     * loads with default fields.
     */
    private fun loadEditData() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getScheduleCommandEditData(scheduleCommandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ScheduleCommandEditData?>>(this) {
                    override fun onSuccess(response: ApiResponse<ScheduleCommandEditData?>) {
                        response.data?.let {
                            applyEditData(it)
                        }
                        loadCompanies()
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Builds the request body from the form fields, first writing defaults for every execution key
     * and then overriding them by schedule type. Example: a weekly schedule sends execution_week
     * and execution_time, while an hourly one keeps execution_date as now, execution_time empty
     * and its execution_hour.
     */
    private fun saveSchedule() {
        val root = JSONObject()
        root.put("schedule_command_id", scheduleCommandId)
        root.put("mode", if (isEditable) 1 else 0)
        root.put("user_id", session.userId)
        root.put("company_id", companyId)
        // Radio index 0 is the SMS button, as ordered by SMS_GPRS_array in onCreate; anything else
        // is sent as "gprs".
        root.put("type", if (binding.rdRbCommandType.getRadioButton(0).isChecked) "sms" else "gprs")
        root.put("device_id", deviceId)
        root.put("vehicle_id", vehicleId)
        root.put("command_id", commandId)
        root.put(
            "message",
            binding.rdTvMessage.valueText.let { if (it?.isNotEmpty() == true) binding.rdTvMessage.valueText else "" })
        root.put("schedule_for", scheduleFor)
        root.put("validity", validity)
        root.put(
            "execution_date",
            DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
        )
        root.put("execution_hour", executionHour)
        root.put("execution_time", "")
        root.put("execution_week", "")
        root.put("execution_day", executionDay)
        // JSONObject.put replaces an existing key, so each branch overwrites only the defaults it
        // needs; any other schedule type keeps the defaults.
        when (scheduleFor) {
            // once
            4162 -> root.put(
                "execution_date",
                DateFormatter.formatDate(
                    "yyyy-MM-dd HH:mm:ss",
                    executionCalendar.timeInMillis
                )
            )

            // immediate
            4358 -> root.put(
                "execution_date",
                DateFormatter.formatDate(
                    "yyyy-MM-dd HH:mm:ss",
                    System.currentTimeMillis()
                )
            )

            // daily
            4164 -> root.put("execution_time", executionTime)
            // weekly
            4165 -> {
                root.put("execution_week", executionWeek)
                root.put("execution_time", executionTime)
            }

            // monthly
            4166 -> {
                root.put("execution_day", executionDay)
                root.put("execution_time", executionTime)
            }
        }
        val conditionList = JSONArray()
        // conditionAdapter is created in onCreate. Each condition is reduced to its condition id
        // and geofence id.
        val items = conditionAdapter!!.items
        for (item in items) {
            val addItem = JSONObject()
            addItem.put("condition_for", item.conditionId)
            addItem.put("geofence_id", item.geofenceId)
            conditionList.put(addItem)
        }
        root.put("condition_info", conditionList)

        if (isLocationEnabled()) {
            showProgress()
            // The action label follows isEditable: "Insert" for a new schedule and "Update" for an
            // edit.
            vtsService.insertScheduleCommandData(
                root.toString(),
                if (!isEditable) "Insert" else "Update",
                scheduleCommandId.toString(),
                "2746", "Detail", session.subAction
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<Any?>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        dismissLoading()
                        showServerError()
                    }

                    override fun onComplete() {}
                    override fun onNext(apiResponse: ApiResponse<Any?>) {
                        dismissLoading()
                        if (apiResponse.isSuccess()) {
                            showToast(if (isEditable) getString(R.string.schedule_update_successfully) else getString(
                                R.string.command_added_successfully
                            ))
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast(getString(R.string.try_again))
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Used by the add-condition button. It opens ConditionFragment in R.id.container only once a
     * company is set; otherwise it shows a message.
     */
    private fun onCompanyClick(view: View) {
        if (companyId.isNotEmpty()) {
            val conditionFragment =
                ConditionFragment()
            FragmentNavigator.addFragment(
                supportFragmentManager,
                conditionFragment,
                R.id.container,
                "",
                true
            )
        } else {
            showMessage(getString(R.string.please_select_company))
        }
    }

    /**
     * Called by the AddConditionViewModel observer; every emitted item is appended, and no
     * duplicate check is made here.
     */
    private fun onConditionChanged(addConditionItem: AddConditionItem) {
           conditionAdapter?.addItem(addConditionItem)
    }

    /**
     * Switching between SMS and GPRS drops the chosen command and clears the message. Then
     * updateCommandDisplay shows the list for the new type, picking its first entry for new
     * schedules.
     */
    private fun onCommandTypeChanged(group: RadioGroup, checkedId: Int) {
        commandId = 0
        binding.rdTvMessage.setValueText("")
        updateCommandDisplay()
    }

    /**
     * Reads the radio group to pick the SMS or GPRS list. In edit mode commandId is kept, so
     * setItems preselects the stored command. An empty list shows the no-record text instead of a
     * selection.
     */
    private fun updateCommandDisplay() {
        if (binding.rdRbCommandType.getRadioButton(0).isChecked) {
            if (!isEditable && smsCommands.isNotEmpty()) {
                commandId = smsCommands[0].spinnerId.toInt()
            }
            commandDialog.setItems(smsCommands, commandId.toString())
            binding.rdTvCommand.setValueText(
                if (smsCommands.isEmpty()) getString(R.string.no_record_found) else
                    commandDialog.getSelectedText()
            )
        } else {
            if (!isEditable && gprsCommands.isNotEmpty()) {
                commandId = gprsCommands[0].spinnerId.toInt()
            }
            commandDialog.setItems(gprsCommands, commandId.toString())
            binding.rdTvCommand.setValueText(
                if (gprsCommands.isEmpty()) getString(R.string.no_record_found) else
                    commandDialog.getSelectedText()
            )
        }
    }

    /**
     * Fills the schedule-related dialogs once the raw data has arrived. Validity and
     * execution-hour items are derived from hoursValues through helper.filterSpinnerItems. Below
     * the size checks those dialogs get no items here, and their click handlers open nothing while
     * they are empty.
     */
    private fun updateScheduleDisplays() {
        if (!isEditable && scheduleForItems.isNotEmpty()) {
            scheduleFor = scheduleForItems[0].spinnerId.toInt()
        }
        scheduleForDialog.setItems(scheduleForItems, scheduleFor.toString())
        binding.rdTvScheduleFor.setValueText(scheduleForDialog.getSelectedText())

        if (hoursValues.size > 15) {
            val validityItems = helper.filterSpinnerItems(hoursValues, true)
            if (!isEditable && hoursValues.isNotEmpty()) {
                validity = validityItems[0].spinnerId.toInt()
            }
            validityDialog.setItems(validityItems, validity.toString())
            binding.rdTvValidity.setValueText(validityDialog.getSelectedText())
        }
        if (hoursValues.size > 60) {
            val executionHourItems = helper.filterSpinnerItems(hoursValues, false)
            executionHourDialog.setItems(executionHourItems, executionHour.toString())
            binding.rdTvExecutionHour.setValueText(executionHourDialog.getSelectedText())
        }
        executionWeekDayDialog.setItems(dayOfWeekItems, executionWeek)
        // Day-of-month choices come from helper.getDefaultSpinnerItems and are selected by
        // executionDay as a string.
        val dayItems = helper.getDefaultSpinnerItems()
        executionDayMonthDialog.setItems(dayItems, executionDay.toString())
        // New schedules default executionTime to the first time item's id.
        if (!isEditable) {
            executionTime = executionTimeItems[0].spinnerId
        }
        executionTimeDialog.setItems(executionTimeItems, executionTime)
    }

    /**
     * Copies a loaded record into the form fields before any dialog has items, so the later
     * setItems calls select these values. Numeric strings that do not parse become 0.
     */
    private fun applyEditData(data: ScheduleCommandEditData) {
        companyId = data.companyId.toString()
        deviceId = data.deviceId
        vehicleId = data.vehicleId
        // Any type other than "sms", compared case-insensitively, selects index 1; for example
        // "SMS" gives 0 and "gprs" gives 1.
        binding.rdRbCommandType.setCheckedRadioButton(if (!data.type.equals("sms", ignoreCase = true)) 1 else 0)
        // Puts the tick drawable on whichever button is now checked. The buttons already exist,
        // because onCreate created them from SMS_GPRS_array before starting loadEditData.
        binding.rdRbCommandType.getRadioButton(0).let {
            if (it.isChecked) binding.rdRbCommandType.getRadioButton(0) else binding.rdRbCommandType.getRadioButton(1)
        }.setButtonDrawable(R.drawable.ic_tick_dark_grey)
        commandId = data.commandId
        binding.rdTvMessage.setValueText(data.message)
        scheduleFor = data.scheduleFor
        validity = data.validity.toIntOrNull() ?: 0
        editData = data
        executionCalendar.timeInMillis = data.executionDateMillis
        // Only the fields that the stored schedule type uses are copied; the others keep their
        // defaults.
        when (scheduleFor) {
            // once
            4162 -> binding.rdTvExecutionTime.setValueText(data.executionDate)
            // hourly
            4163 -> executionHour = data.executionHour.toIntOrNull() ?: 0
            // daily
            4164 -> executionTime = data.executionTime
            // weekly
            4165 -> {
                executionWeek = data.executionWeek
                executionTime = data.executionTime
            }
            // monthly
            4166 -> {
                executionDay = data.executionDay.toIntOrNull() ?: 0
                executionTime = data.executionTime
            }
        }
    }

    /**
     * Resets the execution views to the default layout: the time row is shown and the hour and day
     * rows are hidden. It then reshapes them for scheduleFor. With fromUser false, an unset hour
     * or day becomes 1; for example, choosing hourly in the picker resets executionHour to 0, and
     * this turns it into 1 and selects "1". loadScheduleData passes true in edit mode so stored
     * values stay.
     */
    private fun updateExecutionFields(fromUser: Boolean) {
        binding.rdTvExecutionTime.visibility = View.VISIBLE
        binding.rdTvExecutionTime.setArrowShow(true)
        binding.rdTvExecutionHour.visibility = View.GONE
        binding.rdTvExecutionDay.visibility = View.GONE
        binding.rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
        when (scheduleFor) {
            // once
            4162 -> {
                // A one-time schedule shows its date as plain text without the arrow; tapping the
                // field opens dateTimePickDialog rather than the time list.
                binding.rdTvExecutionTime.setArrowShow(false)
                val dateStr = DateFormatter.getFormattedDate(
                    "dd-MM-yyyy HH:mm",
                    executionCalendar.time
                )
                binding.rdTvExecutionTime.setValueText(dateStr)
            }
            // hourly
            4163 -> {
                if (!fromUser && executionHour == 0) executionHour = 1
                executionHourDialog.setSelectedId(executionHour.toString())
                binding.rdTvExecutionTime.visibility = View.GONE
                binding.rdTvExecutionHour.visibility = View.VISIBLE
                binding.rdTvExecutionHour.setValueText(executionHourDialog.getSelectedText())
            }
            // immediate
            4358 -> binding.rdTvExecutionTime.visibility = View.GONE
            // daily
            4164 -> binding.rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            // weekly
            4165 -> {
                // Clears the day text before setCheckedId, so an empty weekday selection shows no
                // text.
                if (executionWeek.isEmpty()) binding.rdTvExecutionDay.setValueText("")
                binding.rdTvExecutionDay.visibility = View.VISIBLE
                executionWeekDayDialog.setCheckedId(executionWeek)
                binding.rdTvExecutionDay.setValueText(executionWeekDayDialog.displayText)
                binding.rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            }
            // monthly
            4166 -> {
                if (!fromUser && executionDay == 0) executionDay = 1
                executionDayMonthDialog.setSelectedId(executionDay.toString())
                binding.rdTvExecutionDay.setValueText(executionDayMonthDialog.getSelectedText())
                binding.rdTvExecutionDay.visibility = View.VISIBLE
                binding.rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a message. Example:
     * when editing a one-time schedule whose stored time has passed, the save passes unless the
     * user picked a new date, because dateChanged stays false.
     */
    private fun validateInput(): Boolean {
        // once
        if (scheduleFor == 4162) {
            if (isEditable) {
                if (dateChanged && System.currentTimeMillis() > executionCalendar.timeInMillis) {
                    showMessage(getString(R.string.future_date_check))
                    return false
                }
            } else if (System.currentTimeMillis() > executionCalendar.timeInMillis) {
                showMessage(getString(R.string.future_date_check))
                return false
            }
        }
        if (companyId.isEmpty()) {
            showMessage(getString(R.string.please_select_company))
            return false
        }
        // weekly
        if (scheduleFor == 4165 && executionWeek.isEmpty()) {
            showMessage(getString(R.string.please_select_weekdays))
            return false
        }
        // '%' is refused here with a dialog, on top of the input filter.
        if (!binding.rdTvMessage.valueText.isNullOrEmpty()) {
            if (binding.rdTvMessage.valueText!!.contains("%", true)) {
                DialogHelper.showSingleButtonDialog(
                    this,
                    getString(R.string.message),
                    getString(R.string.error_percentage_error),
                    getString(com.stripe.android.R.string.close),
                    true,
                    object : DialogHelper.SingleClickListener {
                        override fun onClicked() {
                        }
                    }
                )
                return false
            }
        }
        // loadVehicles sets vehicleId to at least "0" once its response arrives, so this fails
        // only before then or after a company or device-type change.
        if (vehicleId.isEmpty()) {
            showMessage(getString(R.string.please_select_vehicle))
            return false
        }
        return true
    }

    // "4167" and "4168" are the two geofence conditions, which exclude each other
    fun isDuplicateCondition(
        conditionId: String,
        addConditionItem: AddConditionItem
    ): Boolean {
        // Returns false with no list scan in two cases: the item's id already contains
        // conditionId, as when a condition is saved with its own id, or both ids are geofence
        // ones, as when an item switches between 4167 and 4168. Otherwise the loop rejects an
        // exact id match with the duplicate dialog, and a second geofence id with the geofence
        // dialog. Example: list [4167] and conditionId 4168 for another item gives true.
        if (addConditionItem.conditionId.contains(conditionId, ignoreCase = true)) {
            return false
        } else if ((addConditionItem.conditionId.equals(
                "4167",
                ignoreCase = true
            ) || addConditionItem.conditionId.equals(
                "4168", ignoreCase = true
            )) && (conditionId.equals(
                "4167", ignoreCase = true
            ) || conditionId.equals("4168", ignoreCase = true))
        ) {
            return false
        }
        val items = conditionAdapter!!.items

        for (item in items) {
            if (item.conditionId.equals(conditionId, ignoreCase = true)) {
                showDuplicateError()
                return true
            } else if ((item.conditionId.equals(
                    "4167",
                    ignoreCase = true
                ) || item.conditionId.equals(
                    "4168",
                    ignoreCase = true
                )) && (conditionId.equals(
                    "4167",
                    ignoreCase = true
                ) ||
                        conditionId.equals(
                            "4168", ignoreCase = true
                        ))
            ) {
                showGeofenceError()
                return true
            }
        }
        return false
    }

    /**
     * Same scan as isDuplicateCondition but without its early exits. Example: list [4167] with
     * conditionId 4167 shows the duplicate dialog, with 4168 the geofence dialog, and with any
     * other id not in the list it returns false.
     */
    fun hasConflictingCondition(conditionId: String): Boolean {
        val items = conditionAdapter!!.items

        for (item in items) {
            if (item.conditionId.equals(
                    conditionId, ignoreCase = true
                )
            ) {
                showDuplicateError()
                return true
            } else if ((conditionId.equals(
                    "4167",
                    ignoreCase = true
                ) || conditionId.equals("4168", ignoreCase = true))
            ) {
                if ((item.conditionId.equals(
                        "4167",
                        ignoreCase = true
                    ) || item.conditionId.equals(
                        "4168", ignoreCase = true
                    ))
                ) {
                    showGeofenceError()
                    return true
                }
            }
        }
        return false
    }

    fun loadCommands(deviceId: Int) {
        if (isLocationEnabled()) {
            showProgress()
            // Both lists are cleared before the request, so the command dialog holds stale items
            // until updateCommandDisplay runs on success.
            smsCommands.clear()
            gprsCommands.clear()
            vtsService.getDeviceCommand(session.userId, companyId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<DeviceCommandModel?>>(this) {
                    override fun onSuccess(response: ApiResponse<DeviceCommandModel?>) {
                        try {
                            // "Custom" with id "0" always heads both lists. Its message is empty,
                            // so choosing it sets the message field to a single space.
                            gprsCommands.add(SpinnerItem("0", "Custom"))
                            smsCommands.add(SpinnerItem("0", "Custom"))
                            commandMessages["0"] = ""
                            response.data?.let {
                                // SMS and GPRS commands share one message map. When an id appears
                                // in both lists, the SMS message wins because that loop runs
                                // second.
                                for (command in it.gprs) {
                                    gprsCommands.add(SpinnerItem(command.value, command.name))
                                    commandMessages[command.value] = command.message
                                }
                                for (command in it.sms) {
                                    smsCommands.add(SpinnerItem(command.value, command.name))
                                    commandMessages[command.value] = command.message
                                }
                                updateCommandDisplay()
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
     * Runs alongside loadDeviceTypes. It sorts the schedule types, fills the lists, and then calls
     * updateScheduleDisplays. In edit mode it also shows the stored execution fields and adds the
     * stored conditions with their names filled in from conditionMap.
     */
    fun loadScheduleData() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getRawData(session.getAppLanguageOrDefault())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ScheduleCommandRawData?>>(this) {
                    override fun onSuccess(response: ApiResponse<ScheduleCommandRawData?>) {
                        try {
                            val conditionMap = Hashtable<String, String>()
                            response.data?.let { data ->
                                val scheduleForList = data.scheduleFor
                                if (scheduleForList.size > 1) {
                                    // Sorting by value makes the lowest value first, which
                                    // updateScheduleDisplays uses as the default for new
                                    // schedules.
                                    scheduleForList.sortWith(compareBy { it.value })
                                }
                                for (scheduleItem in data.scheduleFor) {
                                    scheduleForItems.add(SpinnerItem(scheduleItem.value, scheduleItem.name))
                                }
                                for (hourItem in data.hours) {
                                    hoursValues.add(SpinnerItem(hourItem.value, hourItem.value))
                                    executionTimeItems.add(SpinnerItem(hourItem.name, hourItem.name))
                                }
                                for (dayItem in data.dayOfWeek) {
                                    dayOfWeekItems.add(SpinnerItem(dayItem.value, dayItem.name))
                                }
                                for (conditionItem in data.conditionFor) {
                                    conditionForItems.add(SpinnerItem(conditionItem.value, conditionItem.name))
                                    conditionMap[conditionItem.value] = conditionItem.name
                                }
                                updateScheduleDisplays()
                                if (isEditable) {
                                    updateExecutionFields(true)
                                    for (conditionInfo in editData.conditionInfo) {
                                        val conditionName = conditionMap[conditionInfo.conditionId]
                                        // A stored condition id missing from conditionFor makes !!
                                        // throw. The catch below prints it, and the remaining
                                        // stored conditions are not added.
                                        conditionInfo.condition = (conditionName!!)
                                        conditionAdapter?.addItem(conditionInfo)
                                    }
                                } else {
                                    updateExecutionFields(false)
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
     * Rebuilds the vehicle list with an "All" entry, id "0", first. It checks the vehicles named
     * in vehicleId, or every vehicle when vehicleId is empty or "0". Example: "12,15" checks only
     * those two.
     */
    fun loadVehicles(deviceId: Int) {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getDeviceBasedVehicle(session.userId, companyId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<NameValueModel>?>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<NameValueModel>?>) {
                        try {
                            if (vehicleId.isEmpty()) vehicleId = "0"
                            val isAll = vehicleId.equals("0", ignoreCase = true)
                            val vehicleItems = ArrayList<SpinnerItem>()
                            val item = SpinnerItem("0", "All")
                            item.isChecked = isAll
                            vehicleItems.add(item)

                            // dropLastWhile removes trailing empty pieces, so "12,15," selects the
                            // same vehicles as "12,15".
                            val selectedIds = vehicleId.split(",".toRegex())
                                .dropLastWhile { it.isEmpty() }

                            response.data?.let {
                                for (nameValueModel in it) {
                                    val vehicleItem = SpinnerItem(
                                        "" + nameValueModel.value,
                                        nameValueModel.name
                                    )

                                    if (isAll) {
                                        vehicleItem.isChecked = true
                                    } else {
                                        vehicleItem.isChecked = selectedIds.contains(vehicleItem.spinnerId)
                                    }

                                    vehicleItems.add(vehicleItem)
                                }

                                vehicleDialog.setItems(vehicleItems, vehicleId)

                                // The list always holds the "All" entry, so a new schedule always
                                // ends up with vehicleId "0" after setItems.
                                if (!isEditable && vehicleItems.size > 0) {
                                    vehicleId = vehicleItems[0].spinnerId
                                }

                                binding.rdTvObject.setValueText(vehicleDialog.displayText)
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
     * An open ConditionFragment is popped first. An existing schedule asks before discarding, and
     * a new one leaves at once.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (scheduleCommandId != 0) {
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.discard_changes),
                getString(R.string.add_object_discard_changes_label),
                getString(R.string.yes),
                getString(R.string.no),
                true,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {
                    }

                    override fun onPositiveClicked() {
                        finish()
                    }
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, so getInstance returns the latest activity, or null when none is
        // alive.
        instance = this
        setupToolbar()
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_new)
        }
        setActionBarTitle(getString(R.string.send_command))
        // The edit flag and the schedule id both come from the launch intent; a missing id leaves
        // 0.
        isEditable = intent.getBooleanExtra("isEditMode", false)
        scheduleCommandId = intent.getIntExtra("scheduleCommandId", 0)
        // Attached only when rdTvMessage exposes its EditText.
        binding.rdTvMessage.valueEditText?.addInputFilter(inputFilter)
        if (isEditable) {
            binding.rdTvCompany.setReadOnly(true)
            binding.rdTvDeviceType.setReadOnly(true)
        }

        scheduleForDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        scheduleForDialog.setIntegration(object : PortSelectListener {
            // Changing the schedule type clears every execution field, sets the time to "00:00"
            // and the date to now, then redraws with fromUser false so hourly and monthly start at
            // 1.
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvScheduleFor.setValueText(checkName)
                scheduleFor = checkId.toInt()
                executionHour = 0
                executionDay = 0
                executionWeek = ""
                executionTime = "00:00"
                executionCalendar.timeInMillis = System.currentTimeMillis()
                updateExecutionFields(false)
            }
        })
        scheduleForDialog.setToolbarTitle(getString(R.string.schedule_for))
        scheduleForDialog.hideSearch()
        binding.rdTvScheduleFor.setOnValueTextViewClick {
            if (scheduleForDialog.getAdapter().items.isNotEmpty()) {
                scheduleForDialog.show()
            }
        }

        // VALIDITY
        validityDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        validityDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvValidity.setValueText(checkName)
                validity = checkId.toInt()
            }
        })
        validityDialog.setToolbarTitle(getString(R.string.validity))
        validityDialog.hideSearch()
        binding.rdTvValidity.setOnValueTextViewClick {
            if (validityDialog.getAdapter().items.isNotEmpty()) {
                validityDialog.show()
            }
        }

        // EXECUTION HOUR
        executionHourDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        executionHourDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvExecutionHour.setValueText(checkName)
                executionHour = checkId.toInt()
            }
        })
        executionHourDialog.setToolbarTitle(getString(R.string.execution_hour))
        executionHourDialog.hideSearch()
        binding.rdTvExecutionHour.setOnValueTextViewClick {
            if (executionHourDialog.getAdapter().items.isNotEmpty()) {
                executionHourDialog.show()
            }
        }

        // MONTH DATE
        executionDayMonthDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        executionDayMonthDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvExecutionDay.setValueText(checkName)
                executionDay = checkId.toInt()
            }
        })
        executionDayMonthDialog.setToolbarTitle(getString(R.string.execution_day))
        executionDayMonthDialog.hideSearch()

        // WEEK DATE
        executionWeekDayDialog =
            FilterDialog2(this, R.style.FullScreenDialogFilter)
        executionWeekDayDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvExecutionDay.setValueText(checkName)
                executionWeek = checkId
            }
        })
        executionWeekDayDialog.setTitleText(getString(R.string.execution_day))
        executionWeekDayDialog.hideSearch()
        // The day row serves two schedule types: weekly opens the multi-select weekday dialog, and
        // any other type opens the day-of-month list. Nothing opens while the chosen dialog has no
        // items.
        binding.rdTvExecutionDay.setOnValueTextViewClick {
            // weekly
            if (scheduleFor == 4165) {
                if (executionWeekDayDialog.adapter!!.items.isEmpty()) return@setOnValueTextViewClick
                executionWeekDayDialog.show()
            } else {
                if (executionDayMonthDialog.getAdapter().items.isEmpty()) return@setOnValueTextViewClick
                executionDayMonthDialog.show()
            }
        }

        // EXECUTION TIME
        executionTimeDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        executionTimeDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvExecutionTime.setValueText(checkName)
                executionTime = checkId
            }
        })

        executionTimeDialog.setToolbarTitle(getString(R.string.execution_day))
        executionTimeDialog.hideSearch()

        // EXECUTION DATE TIME
        dateTimePickDialog =
            DateRangeView(this)
        dateTimePickDialog.setShowToday(true)
        dateTimePickDialog.setStartDate(Date())
        dateTimePickDialog.setTitle(getString(R.string.master_date_time))
        dateTimePickDialog.setMaxDate(null)
        dateTimePickDialog.setListener(object : DateRangeView.DateRangeListener {
            // Only calFrom is used; the picked start becomes the execution date and marks
            // dateChanged for validateInput.
            override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
                executionCalendar = calFrom
                dateChanged = true
                val dateStr = DateFormatter.getFormattedDate(
                    "dd-MM-yyyy HH:mm",
                    executionCalendar.time
                )
                binding.rdTvExecutionTime.setValueText(dateStr)
                dateTimePickDialog.dismiss()
            }

            override fun onRangeReset() {
            }

            override fun onRangeCleared() {
            }
        },31)
        // For a one-time schedule the picker opens on the current executionCalendar; other types
        // open the time list.
        binding.rdTvExecutionTime.setOnValueTextViewClick {
            // once
            if (scheduleFor == 4162) {
                dateTimePickDialog.setRange(executionCalendar, executionCalendar)
                dateTimePickDialog.show()
            } else {
                if (executionTimeDialog.getAdapter().items.isNotEmpty()) {
                    executionTimeDialog.show()
                }
            }
        }

        // COMPANY
        companyDialog = SpinnerDialog(
            this, R.style.FullScreenDialogFilter
        )
        companyDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvCompany.setValueText(checkName)
                // Picking the same company again changes only the text. A new company clears the
                // vehicles and conditions and reloads device types, which in turn reload vehicles
                // and commands.
                if (!companyId.equals(checkId, ignoreCase = true)) {
                    companyId = checkId
                    vehicleId = ""
                    conditionAdapter?.clearItems()
                    loadDeviceTypes()
                }
            }
        })
        companyDialog.setToolbarTitle(getString(R.string.company))
        binding.rdTvCompany.setOnValueTextViewClick {
            if (companyDialog.getAdapter().items.isNotEmpty()) {
                companyDialog.show()
            }
        }

        // DEVICE TYPE
        deviceTypeDialog =
            SpinnerDialog(this, R.style.FullScreenDialogFilter)
        deviceTypeDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvDeviceType.setValueText(checkName)
                // Reloads with checkId before deviceId is updated, because the comparison needs
                // the old value; picking the same type again changes nothing else.
                if (deviceId != checkId.toInt()) {
                    vehicleId = ""
                    loadVehicles(checkId.toInt())
                    loadCommands(checkId.toInt())
                }
                deviceId = checkId.toInt()
            }
        })
        deviceTypeDialog.setToolbarTitle(getString(R.string.device_type))
        binding.rdTvDeviceType.setOnValueTextViewClick {
            if (deviceTypeDialog.getAdapter()?.items?.isNotEmpty()!!) {
                deviceTypeDialog.show()
            }
        }

        // VEHICLES
        vehicleDialog =
            FilterDialog2(
                this, R.style.FullScreenDialogFilter
            )
        vehicleDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvObject.setValueText(checkName)
                vehicleId = checkId
            }
        })
        vehicleDialog.setTitleText(getString(R.string.`object`))
        binding.rdTvObject.setOnValueTextViewClick {
            val items = vehicleDialog.adapter?.items
            if (items?.isNotEmpty()!!) {
                vehicleDialog.show()
            }
        }

        // COMMAND
        commandDialog = SpinnerDialog(
            this, R.style.FullScreenDialogFilter
        )
        commandDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvCommand.setValueText(checkName)
                commandId = checkId.toInt()
                // An id with no template leaves the message field as it is.
                val cmdName = commandMessages[checkId]
                if (cmdName != null) binding.rdTvMessage.setValueText(
                    (cmdName + " ")
                )
            }
        })
        commandDialog.setToolbarTitle(getString(R.string.command))
        binding.rdTvCommand.setOnValueTextViewClick {
            if (commandDialog.getAdapter()?.items?.isNotEmpty()!!) {
                commandDialog.show()
            }
        }
        // Index 0 is read as SMS and index 1 as GPRS by saveSchedule and applyEditData. Edit mode
        // disables both, so the command type cannot change.
        binding.rdRbCommandType.valueRadioButtons = ArrayList(listOf(*resources.getStringArray(R.array.SMS_GPRS_array)))
        if (isEditable) {
            binding.rdRbCommandType.getRadioButton(0).isEnabled = false
            binding.rdRbCommandType.getRadioButton(1).isEnabled = false
        }
        binding.btnAddCondition.setOnClickListener { view -> onCompanyClick(view) }
        binding.rvCondition.layoutManager = LinearLayoutManager(this)
        conditionAdapter =
            ConditionAdapter()
        binding.rvCondition.adapter = conditionAdapter
        // ViewModelProvider(this) scopes the view model to this activity, and the observer is tied
        // to this activity's lifecycle.
        val viewModel = ViewModelProvider(this)[AddConditionViewModel::class.java]
        viewModel.getConditionItem().observe(this) {
            onConditionChanged(it)
        }
        // The first row action deletes the row after a confirmation.
        conditionAdapter?.setFirstClickListener { position, data ->
            DialogHelper.showCancelableConfirmDialog(
                this,
                this.getString(R.string.delete),
                getString(R.string.do_you_want_to_delete_this_record),
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {
                    }

                    override fun onPositiveClicked() {
                        conditionAdapter?.removeItem(data)
                    }
                }
            )
        }
        // The second row action opens ConditionFragment loaded with the row's item. On save the
        // list is only redrawn and no item is replaced.
        conditionAdapter?.setSecondClickListener { position, data ->
            val conditionFragment =
                ConditionFragment()
            FragmentNavigator.addFragment(
                supportFragmentManager,
                conditionFragment,
                R.id.container,
                "",
                true
            )
            conditionFragment.loadCondition(data);
            conditionFragment.setOnSaveClickListener { conditionAdapter?.notifyDataSetChanged() }
        }
        binding.rdRbCommandType.onValueCheckChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId->
            onCommandTypeChanged(group, checkedId)
        }

        // A new schedule starts the chain at companies; edit mode loads the record first.
        if (!isEditable) {
            loadCompanies()
        } else {
            loadEditData()
        }
    }

    override fun onDestroy() {
        // Clears the reference only when it still points here, so an older activity finishing late
        // cannot wipe a newer one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        val deleteItem = menu.findItem(R.id.menu_delete)
        val resetItem = menu.findItem(R.id.menu_reset)
            resetItem.isVisible = false
            // Delete appears only in edit mode, and reset is always hidden.
            deleteItem.isVisible = isEditable
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed, so it gets the same discard prompt. Save runs
                // only after validateInput passes.
                onBackPressed()
            }
            R.id.menu_save -> {
                if (validateInput()) {
                    saveSchedule()
                }
            }
            R.id.menu_delete -> {
                showDeleteConfirmation()
            }
        }
        return true
    }

    /**
     * ConditionFragment's save callback; it only redraws the condition list.
     */
    override fun onSave() {
        run {
            conditionAdapter?.notifyDataSetChanged()
        }
    }
}
