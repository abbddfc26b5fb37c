/*
 * Keeps one LiveData per dashboard widget and fills it on request. Each load builds its request
 * with widgetParams from the current companyId, branchId and vehicleId. Depending on the widget,
 * the request also carries a date range, with or without a filter position. fetch then runs the
 * matching apiService call in viewModelScope and posts DataState.Success with the answer's data,
 * or DataState.Failure. The filter fields are read when a load is called, so they must be set
 * before the loads they should apply to. The expense widgets go through
 * DashboardExpenseWidgetFetch, while saving a widget's date filter and sending feedback post to
 * their own LiveData.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import app.api.ApiResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import welratec.jalsavo.models.ActiveEvvelinStatusBean
import welratec.jalsavo.models.DashboardFleetUsageBean
import welratec.jalsavo.models.DashboardSOCBean
import welratec.jalsavo.models.DashboardStatusBean
import welratec.jalsavo.models.DistanceClassificationBean
import welratec.jalsavo.models.EvvelinBatteryStatusBean
import welratec.jalsavo.models.EvvelinViolationBean
import welratec.jalsavo.models.ObjectModeBean
import welratec.jalsavo.models.WidgetBean
import java.util.Calendar

/**
 * The dashboard's widget data. Each load asks the backend for one widget, for the vehicles of the
 * dashboard's filter (companyId, branchId, vehicleId) and, for the widgets with a date filter,
 * the range and the filter position the user chose, and posts the answer to the LiveData that
 * the dashboard observes for that widget. The filter starts on "0" (all), as the dashboard shows.
 */
class DashboardViewModel : JalsavoViewModel() {

    /**
     * Read by widgetParams at each load. A request already sent keeps the values it was built
     * with, so a change shows only in loads called after it.
     */
    var companyId = "0"
    var branchId = "0"
    var vehicleId = "0"

    /**
     * Each of these takes the outcome of its own load, and a fresh load replaces the value. When
     * two loads of the same widget overlap, the answer set last is the one left standing.
     */
    val dashboardStatus = MutableLiveData<DataState<DashboardStatusBean>>()
    val fleetUsage = MutableLiveData<DataState<DashboardFleetUsageBean>>()
    val idleWidget = MutableLiveData<DataState<WidgetBean>>()
    val jobWidget = MutableLiveData<DataState<WidgetBean>>()
    val fuelWidget = MutableLiveData<DataState<WidgetBean>>()
    val distanceClassificationLiveData = MutableLiveData<DataState<DistanceClassificationBean>>()
    val objectMode = MutableLiveData<DataState<ObjectModeBean>>()
    val vehicleWithMoreAlertsWidget = MutableLiveData<DataState<WidgetBean>>()
    val driverWithMoreAlertsWidget = MutableLiveData<DataState<WidgetBean>>()
    val averageDriveTimeWidget = MutableLiveData<DataState<WidgetBean>>()
    val driverBehaviorWidget = MutableLiveData<DataState<WidgetBean>>()
    val objectTypeWidget = MutableLiveData<DataState<WidgetBean>>()
    val modelWiseDeviceWidget = MutableLiveData<DataState<WidgetBean>>()
    val fuelVsDistanceWidget = MutableLiveData<DataState<WidgetBean>>()
    val socStatus = MutableLiveData<DataState<DashboardSOCBean>>()
    val activeEvvelinStatus = MutableLiveData<DataState<ActiveEvvelinStatusBean>>()
    val evvelinBatteryStatus = MutableLiveData<DataState<EvvelinBatteryStatusBean>>()
    val evvelinViolation = MutableLiveData<DataState<EvvelinViolationBean>>()

    // The reminder sub widgets (11, 12).
    val maintenanceReminderWidget = MutableLiveData<DataState<WidgetBean>>()
    val fleetRenewalReminderWidget = MutableLiveData<DataState<WidgetBean>>()

    // The alert sub widgets, one each.
    val overSpeedWidget = MutableLiveData<DataState<WidgetBean>>()
    val stayInZoneWidget = MutableLiveData<DataState<WidgetBean>>()
    val acMisUsedWidget = MutableLiveData<DataState<WidgetBean>>()
    val zoneOverStayWidget = MutableLiveData<DataState<WidgetBean>>()
    val stayAwayZoneWidget = MutableLiveData<DataState<WidgetBean>>()
    val temperatureWidget = MutableLiveData<DataState<WidgetBean>>()
    val nightDrivingWidget = MutableLiveData<DataState<WidgetBean>>()
    val sosWidget = MutableLiveData<DataState<WidgetBean>>()
    val nonStopDrivingWidget = MutableLiveData<DataState<WidgetBean>>()
    val seatBeltWidget = MutableLiveData<DataState<WidgetBean>>()
    val addressBookOverStayWidget = MutableLiveData<DataState<WidgetBean>>()
    val zoneOverSpeedWidget = MutableLiveData<DataState<WidgetBean>>()

    // The chart and log widgets.
    val smsLogWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val emailLogWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val violationLogWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val dataFrequencyWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val webVsMobileUsersWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val inactiveDeviceWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val devicesVsProjectWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val faultyDeviceWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val scheduleReportStatusWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val applicationUsageWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val fleetWorkLoadWidget = MutableLiveData<DataState<ObjectModeBean>>()

    // The expense widgets (variable, fixed, cost distribution), filled by DashboardExpenseWidgetFetch.
    val variableExpenseWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val fixedExpenseWidget = MutableLiveData<DataState<ObjectModeBean>>()
    val costDistributionWidget = MutableLiveData<DataState<ObjectModeBean>>()

    /** The answer to saving a widget's date filter. */
    val savedDateFilter = MutableLiveData<DataState<Any>>()
    /**
     * Private and mutable; observers reach it only through getStringValue as a read-only LiveData,
     * so only sendFeedback posts to it.
     */
    private val feedbackState = MutableLiveData<DataState<String>>()

    fun getStringValue(): LiveData<DataState<String>> = feedbackState

    /** The request of a widget: the dashboard's filter, and the range when the widget has one. */
    private fun widgetParams(filterType: Int? = null, calStart: Calendar? = null, calEnd: Calendar? = null): JsonObject {
        // Every widget request carries the user and the three filter ids, and the optional parts
        // are added only when given. For example, widgetParams(2, start, end) gives user_id,
        // company_id, branch_id, vehicle_id, from_date, to_date and filter_type 2, while
        // widgetParams() stops after vehicle_id.
        val params = buildRequestParams(
            "user_id" to preference2.userId,
            "company_id" to companyId,
            "branch_id" to branchId,
            "vehicle_id" to vehicleId
        )
        // Dates go as epoch milliseconds from Calendar.timeInMillis, so the range is the instants
        // the calendars hold, whatever time zone they were set in.
        calStart?.let { params.addProperty("from_date", it.timeInMillis) }
        calEnd?.let { params.addProperty("to_date", it.timeInMillis) }
        // A null filterType leaves the property out rather than sending a default; the range-only
        // loads pass null here.
        filterType?.let { params.addProperty("filter_type", it) }
        return params
    }

    /** Asks for one widget and posts its data, or the failure, to target. */
    private fun <T : Any> fetch(
        target: MutableLiveData<DataState<T>>,
        params: JsonObject,
        call: suspend (JsonObject) -> ApiResponse<T>
    ) {
        // viewModelScope runs on the main thread, which lets the result be set with value rather
        // than postValue. It also cancels the request when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // call is the apiService method passed by the load function. params was built
                // before the launch, so it reflects the filter at the moment the load was called.
                val response = call(params)
                val data = response.getData()
                // A success flag with no data also counts as a failure, and the backend's message
                // becomes the exception's message.
                target.value = if (response.isSuccess() && data != null) DataState.Success(data)
                else DataState.Failure(IllegalStateException(response.getMessage()))
            } catch (e: Exception) {
                // Exceptions thrown by the call end up here, so observers see a Failure instead of
                // the coroutine failing.
                target.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Loads without a date range send only the user and the filter ids.
     */
    fun loadFleetStatusWidget() = fetch(dashboardStatus, widgetParams()) { apiService.getFleetStatusWidgetData(it) }

    /**
     * Loads with a filter position send both the range and filter_type.
     */
    fun loadFleetUsage(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(fleetUsage, widgetParams(filterType, calStart, calEnd)) { apiService.getFleetUsagesWidgetData(it) }

    fun loadFleetIdle(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(idleWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getIdleWidgetData(it) }

    fun loadJobInformation(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(jobWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getJobWidgetData(it) }

    fun loadFleetFuel(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(fuelWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getFuelWidgetData(it) }

    fun loadFleetWorkload(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(fleetWorkLoadWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getFleetWorkLoadWidgetData(it) }

    fun loadDistanceClassification(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(distanceClassificationLiveData, widgetParams(filterType, calStart, calEnd)) {
            apiService.getDistanceClassificationWidgetData(it)
        }

    fun loadMoreDriverAlerts(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(driverWithMoreAlertsWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getDriverWithMoreAlertsWidgetData(it) }

    fun loadMoreVehicleAlerts(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(vehicleWithMoreAlertsWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getVehicleWithMoreAlertsWidgetData(it) }

    fun loadDriverBehaviour(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(driverBehaviorWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getDriverBehaviorWidgetData(it) }

    fun loadSmsLog(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(smsLogWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getSMSLogWidgetData(it) }

    fun loadEmailLog(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(emailLogWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getEmailLogWidgetData(it) }

    fun loadViolationLog(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(violationLogWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getViolationLogWidgetData(it) }

    fun loadDataFrequency(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(dataFrequencyWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getDataFrequencyWidgetData(it) }

    fun loadFuelVsDistance(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(fuelVsDistanceWidget, widgetParams(filterType, calStart, calEnd)) { apiService.getFuelVsDistanceWidgetData(it) }

    fun loadEvvelinViolations(filterType: Int, calStart: Calendar, calEnd: Calendar) =
        fetch(evvelinViolation, widgetParams(filterType, calStart, calEnd)) { apiService.getEvvelinViolationReport(it) }

    /** widgetType: 0 variable expense, 1 fixed expense, 2 cost distribution. */
    fun loadExpenseWidget(filterType: Int, calStart: Calendar, calEnd: Calendar, widgetType: Int) {
        // Unlike the other loads, no request is built here: DashboardExpenseWidgetFetch is
        // constructed inside a viewModelScope coroutine. It is handed this ViewModel along with
        // the range, the filter position and widgetType.
        viewModelScope.launch { DashboardExpenseWidgetFetch(this@DashboardViewModel, filterType, calStart, calEnd, widgetType) }
    }

    fun loadObjectMode() = fetch(objectMode, widgetParams()) { apiService.getObjectModeWidgetData(it) }

    fun loadScheduleReportStatus() = fetch(scheduleReportStatusWidget, widgetParams()) { apiService.getScheduleReportStatusWidgetData(it) }

    fun loadSoc() = fetch(socStatus, widgetParams()) { apiService.getSOCStatus(it) }

    fun loadActiveEvvelinStatus() = fetch(activeEvvelinStatus, widgetParams()) { apiService.getEvvelinActiveStatus(it) }

    fun loadEvvelinBatteryStatus() = fetch(evvelinBatteryStatus, widgetParams()) { apiService.getEvvelinBatteryStatus(it) }

    fun loadFirstReminderWidget() = fetch(maintenanceReminderWidget, widgetParams()) { apiService.getFleetMaintenanceReminderWidgetData(it) }

    fun loadSecondReminderWidget() = fetch(fleetRenewalReminderWidget, widgetParams()) { apiService.getFleetRenewalReminderWidgetData(it) }

    /**
     * Range-only loads pass null as filterType, so the request has from_date and to_date but no
     * filter_type.
     */
    fun loadModelWiseDevices(calStart: Calendar, calEnd: Calendar) =
        fetch(modelWiseDeviceWidget, widgetParams(null, calStart, calEnd)) { apiService.getModelWiseDeviceWidgetData(it) }

    fun loadObjectTypes(calStart: Calendar, calEnd: Calendar) =
        fetch(objectTypeWidget, widgetParams(null, calStart, calEnd)) { apiService.getObjectTypeWidgetData(it) }

    fun loadWebMobileUsage(calStart: Calendar, calEnd: Calendar) =
        fetch(webVsMobileUsersWidget, widgetParams(null, calStart, calEnd)) { apiService.getWebVsMobileUsersWidgetData(it) }

    fun loadApplicationUsage(calStart: Calendar, calEnd: Calendar) =
        fetch(applicationUsageWidget, widgetParams(null, calStart, calEnd)) { apiService.getApplicationUsageWidgetData(it) }

    fun loadDeviceVsProject(calStart: Calendar, calEnd: Calendar) =
        fetch(devicesVsProjectWidget, widgetParams(null, calStart, calEnd)) { apiService.getDevicesVsProjectWidgetData(it) }

    fun loadInactiveDevices(calStart: Calendar, calEnd: Calendar) =
        fetch(inactiveDeviceWidget, widgetParams(null, calStart, calEnd)) { apiService.getInactiveDeviceWidgetData(it) }

    fun loadFaultyDevices(calStart: Calendar, calEnd: Calendar) =
        fetch(faultyDeviceWidget, widgetParams(null, calStart, calEnd)) { apiService.getFaultyDeviceWidgetData(it) }

    fun fetchOverSpeedWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(overSpeedWidget, widgetParams(null, calStart, calEnd)) { apiService.getOverSpeedWidgetData(it) }

    fun loadZoneOverStay(calStart: Calendar, calEnd: Calendar) =
        fetch(zoneOverStayWidget, widgetParams(null, calStart, calEnd)) { apiService.getZoneOverStayViolationWidgetData(it) }

    fun loadAcMissUsed(calStart: Calendar, calEnd: Calendar) =
        fetch(acMisUsedWidget, widgetParams(null, calStart, calEnd)) { apiService.getAcMisUsedWidgetData(it) }

    fun loadStayAwayZoneWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(stayAwayZoneWidget, widgetParams(null, calStart, calEnd)) { apiService.getStayAwayZoneWidgetData(it) }

    fun fetchStayInZoneWidget(calStart: Calendar, calEnd: Calendar) =
        fetch(stayInZoneWidget, widgetParams(null, calStart, calEnd)) { apiService.getStayInZoneWidgetData(it) }

    fun fetchTemperatureWidget(calStart: Calendar, calEnd: Calendar) =
        fetch(temperatureWidget, widgetParams(null, calStart, calEnd)) { apiService.getTemperatureWidgetData(it) }

    fun getNightDrivingData(calStart: Calendar, calEnd: Calendar) =
        fetch(nightDrivingWidget, widgetParams(null, calStart, calEnd)) { apiService.getNightDrivingViolationWidgetData(it) }

    fun getNonStopDrivingWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(nonStopDrivingWidget, widgetParams(null, calStart, calEnd)) { apiService.getNonStopDrivingViolationWidgetData(it) }

    fun loadSeatBeltWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(seatBeltWidget, widgetParams(null, calStart, calEnd)) { apiService.getSeatBeltViolationWidgetData(it) }

    fun fetchPoiOverStayWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(addressBookOverStayWidget, widgetParams(null, calStart, calEnd)) { apiService.getAddressBookOverStayViolationWidgetData(it) }

    fun fetchZoneOverSpeedWidget(calStart: Calendar, calEnd: Calendar) =
        fetch(zoneOverSpeedWidget, widgetParams(null, calStart, calEnd)) { apiService.getZoneOverSpeedWidgetData(it) }

    fun loadSosWidgetData(calStart: Calendar, calEnd: Calendar) =
        fetch(sosWidget, widgetParams(null, calStart, calEnd)) { apiService.getSOSViolationWidgetData(it) }

    /** Saves the date filter the user picked for a widget, so that the next log-in restores it. */
    fun saveDateFilter(widgetId: Int, startDateTime: Long, endDateTime: Long, defaultDateFilter: Int) {
        // Built without widgetParams: it carries no company, branch or vehicle, only the widget,
        // the range as the epoch milliseconds passed in, and the preset position.
        val params = buildRequestParams(
            "user_id" to preference2.userId,
            "widget_id" to widgetId,
            "start_date_time" to startDateTime,
            "end_date_time" to endDateTime,
            "default_date_filter" to defaultDateFilter
        )
        // The cast lets the answer be posted to savedDateFilter, which is typed DataState<Any>.
        // fetch then treats it like any widget, so an answer without data counts as a failure.
        fetch(savedDateFilter, params) { apiService.saveUserDashboardDateFilter(it) as ApiResponse<Any> }
    }

    /** Sends the user's rating (1 to 5) and message about the screen. */
    fun sendFeedback(rating: Int, screenId: Int, message: String) {
        // Not routed through fetch because the feedback answer is judged by its success flag
        // alone: data is never looked at.
        viewModelScope.launch {
            try {
                val response = apiService.saveUserFeedback(
                    buildRequestParams(
                        "user_id" to preference2.userId,
                        "rating" to rating,
                        "screen_id" to screenId,
                        "message" to message
                    )
                )
                // On success the backend's message, not any data, is what observers of
                // getStringValue receive.
                feedbackState.value = if (response.isSuccess()) DataState.Success(response.getMessage())
                else DataState.Failure(IllegalStateException(response.getMessage()))
            } catch (e: Exception) {
                feedbackState.value = DataState.Failure(e)
            }
        }
    }
}
