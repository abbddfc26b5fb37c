/*
 * Runs every report screen's requests and posts each answer as a DataState into a LiveData owned
 * by that screen. All loads go through one private load, which keeps a Job per result LiveData, so
 * a newer request for a screen supersedes an older one still running. Two request styles appear:
 * some service calls take the user, the formatted range and the screen fields as separate
 * arguments, and others take one JsonObject built by body over buildRequestParams. Some results
 * are exposed read-only through getters, others as public mutable fields. saveReportView stands
 * apart: it stores the choice locally at once and sends it to the server without posting a result.
 */
package app.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.BaseViewModel
import api.DataState
import api.toDataState
import app.api.ApiResponse
import app.api.ApiService
import app.map.DateFormatter
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import welratec.jalsavo.models.AcDetailItem
import welratec.jalsavo.models.AcMisusedDetailItem
import welratec.jalsavo.models.AcMisusedSummaryItem
import welratec.jalsavo.models.AlertDetailCardItem
import welratec.jalsavo.models.AlertSummaryCardItem
import welratec.jalsavo.models.AnalogDataDetailItem
import welratec.jalsavo.models.AnalogDataSummaryItem
import welratec.jalsavo.models.BelroTecItem
import welratec.jalsavo.models.BrileVelItem
import welratec.jalsavo.models.DashboardDetailItem
import welratec.jalsavo.models.DigitalPortDetailItem
import welratec.jalsavo.models.DriverAlertDetailModel
import welratec.jalsavo.models.DriverAlertSummaryModel
import welratec.jalsavo.models.EcoDrivingDetailItem
import welratec.jalsavo.models.EcoDrivingSummaryItem
import welratec.jalsavo.models.EfficiencySummaryItem
import welratec.jalsavo.models.EvvelinStatusItem
import welratec.jalsavo.models.ExpenseDetailItem
import welratec.jalsavo.models.ExpenseSummaryItem
import welratec.jalsavo.models.FuelConsumptionItem
import welratec.jalsavo.models.FuelFillDrainSummaryItem
import welratec.jalsavo.models.FuelTripListItem
import welratec.jalsavo.models.GeofenceMapDetailItem
import welratec.jalsavo.models.GeofenceReportDetailItem
import welratec.jalsavo.models.GeofenceSummaryReportItem
import welratec.jalsavo.models.IdleDetailItem
import welratec.jalsavo.models.IgnitionDetailItem
import welratec.jalsavo.models.IgnitionSummaryItem
import welratec.jalsavo.models.InactiveDetailItem
import welratec.jalsavo.models.InactiveSummaryItem
import welratec.jalsavo.models.JobDetailSummaryItem
import welratec.jalsavo.models.JobFilterModel
import welratec.jalsavo.models.JobSummaryItem
import welratec.jalsavo.models.LockUnlockDetailItem
import welratec.jalsavo.models.LockUnlockSummaryItem
import welratec.jalsavo.models.NorreLioItem
import welratec.jalsavo.models.ObjectDetailItem
import welratec.jalsavo.models.ObjectEfficiencyDetailItem
import welratec.jalsavo.models.ObjectSummaryItem
import welratec.jalsavo.models.POIDetailItem
import welratec.jalsavo.models.PelreVikItem
import welratec.jalsavo.models.QuavaVanItem
import welratec.jalsavo.models.RFIDDataItem
import welratec.jalsavo.models.RaldeViaDetailItem
import welratec.jalsavo.models.RaldeViaSummaryItem
import welratec.jalsavo.models.SMSEmailDetailModel
import welratec.jalsavo.models.SMSEmailSummayModel
import welratec.jalsavo.models.SpeedVsDistanceItem
import welratec.jalsavo.models.StopSummaryItem
import welratec.jalsavo.models.StoppageDetailItem
import welratec.jalsavo.models.SyroNixItem
import welratec.jalsavo.models.TalmeRelItem
import welratec.jalsavo.models.TireEventsModel
import welratec.jalsavo.models.TravelAndStopSummaryItem
import welratec.jalsavo.models.TravelDetailWithGraphItem
import welratec.jalsavo.models.TripListItem
import welratec.jalsavo.models.TripSummaryItem
import welratec.jalsavo.models.VehicleCostSummaryItem
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel
import welratec.jalsavo.models.VelraTroDetailItem
import welratec.jalsavo.models.VelraTroSummaryItem
import welratec.jalsavo.models.ViolationDetailItem
import java.util.Calendar

/**
 * The data calls of every report screen, summary and detail. Each load sends the user, the range
 * (as "dd-MM-yyyy HH:mm:ss"), the selection, the action ("Open" or "Filter"), the screen id and
 * type, and puts the answer, or the failure, into that screen's result.
 */
class BaseReportViewModel : BaseViewModel() {

    /**
     * Keyed by the LiveData instance itself, so loads that fill different results run side by side
     * while a new load for the same result replaces the old one. A finished Job stays in the map
     * until the next load for that result overwrites it, and cancelling a finished Job does
     * nothing.
     */
    private val pending = HashMap<MutableLiveData<*>, Job>()

    /** Calls the service and puts what [pick] takes from the answer, or the failure, into [result]. */
    private fun <R : Any, T : Any> load(result: MutableLiveData<DataState<T>>, pick: (R) -> T, call: suspend (ApiService) -> ApiResponse<R>) {
        // Cancelling first stops an older request still in flight from posting over a newer one,
        // for example when the user picks a second date range before the first answer arrives.
        pending[result]?.cancel()
        pending[result] = viewModelScope.launch {
            // Handed on through the main looper, as Retrofit hands its answers on a device: a call
            // that returns before suspending would otherwise answer before its screen has emptied
            // its table for it.
            result.postValue(try {
                // toDataState splits the response into Success or Failure. pick runs only on
                // Success, so a Failure is passed on as it came. With the identity pick of the
                // two-argument overload the data is posted as received; with
                // EcoDrivingSummaryItem::ecoSummary the inner list is taken out of its wrapper.
                when (val state = call(getApiService()).toDataState()) {
                    is DataState.Success -> DataState.Success(pick(state.data))
                    is DataState.Failure -> state
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than reported, so a superseded load ends without
                // posting a Failure over the newer load's result.
                throw e
            } catch (e: Exception) {
                // Any other exception from the call, from toDataState or from pick becomes a
                // Failure, so observers see an error state and the coroutine does not fail.
                DataState.Failure(e)
            })
        }
    }

    /**
     * For answers whose data is already the type the screen observes.
     */
    private fun <T : Any> load(result: MutableLiveData<DataState<T>>, call: suspend (ApiService) -> ApiResponse<T>) = load(result, { it }, call)

    /**
     * The pattern gives day, month and four-digit year, then 24-hour time with seconds. Every
     * Calendar range in this class is formatted here, so those requests share one format.
     */
    private fun date(calendar: Calendar) = DateFormatter.format("dd-MM-yyyy HH:mm:ss", calendar.time)

    /**
     * Read from preference on each request rather than once, so a value stored there later reaches
     * the next load.
     */
    private val userId get() = preference.userId
    private val subAction get() = preference.subAction

    /** A request body with the range, the action and the screen besides user, project and sub-action. */
    private fun body(start: Calendar?, end: Calendar?, action: String, screenId: String, screenType: String, vararg params: Pair<String, Any>): JsonObject {
        // The four fixed keys always come first, and EntityId is always 0.
        val all = arrayListOf<Pair<String, Any>>("Action" to action, "ScreenId" to screenId, "ScreenType" to screenType, "EntityId" to 0)
        // The range is added only when both calendars are given. Passing null, null leaves it out,
        // which screens with no range, or with their own from_date and to_date in params, rely on.
        if (start != null && end != null) all += listOf("from_date" to date(start), "to_date" to date(end))
        // Worked order: body(start, end, "Open", "3030", "Overview", "vehicle_id" to "") hands
        // buildRequestParams Action, ScreenId, ScreenType, EntityId, from_date, to_date and
        // vehicle_id, in that order.
        return buildRequestParams(*(all + params).toTypedArray())
    }

    // ---------------------------------------------------------------- summaries

    private val raldeViaSummary = MutableLiveData<DataState<ArrayList<RaldeViaSummaryItem>>>()
    /**
     * Read-only view of the result; loads are started through loadRaldeViaSummary.
     */
    fun getRaldeViaSummaryData(): LiveData<DataState<ArrayList<RaldeViaSummaryItem>>> = raldeViaSummary
    /**
     * Sends no range and always the action "Open"; the four filter id strings go into the body
     * exactly as given.
     */
    fun loadRaldeViaSummary(townIds: String, zoneIds: String, wardIds: String, statusIds: String) = load(raldeViaSummary) {
        it.getSWMTodayJobSummary(body(null, null, "Open", "3236", "Overview", "town_id" to townIds, "zone_id" to zoneIds, "ward_id" to wardIds, "status_id" to statusIds))
    }

    val pelreVikState = MutableLiveData<DataState<ArrayList<PelreVikItem>>>()
    /**
     * Positional style: user, formatted start and end, vehicle ids with null sent as an empty
     * string, then the action, sub-action, screen id, screen type and a trailing 0.
     */
    fun loadPelreVik(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(pelreVikState) {
        it.getPelreVik(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1285", "Overview", 0)
    }

    val expenseSummaries = MutableLiveData<DataState<ArrayList<ExpenseSummaryItem>>>()
    fun fetchExpenseSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(expenseSummaries) {
        // A null vehicleIds is sent as an empty vehicle_id rather than being left out of the body.
        it.getExpenseReport(body(start, end, action, "3030", "Overview", "vehicle_id" to (vehicleIds ?: "")))
    }

    val vehicleCostSummary = MutableLiveData<DataState<ArrayList<VehicleCostSummaryItem>>>()
    /**
     * The range arrives as Long values, so body gets null calendars. from_date and to_date are
     * formatted here with the same pattern and appended after the fixed keys, followed by the
     * filter value and duration type.
     */
    fun fetchVehicleCostData(vehicleIds: String?, from: Long, to: Long, action: String, filterValue: String, durationType: String) =
        load(vehicleCostSummary) {
            it.getVehicleCostReport(body(null, null, action, "3031", "Overview", "vehicle_id" to (vehicleIds ?: ""),
                "from_date" to DateFormatter.format("dd-MM-yyyy HH:mm:ss", from), "to_date" to DateFormatter.format("dd-MM-yyyy HH:mm:ss", to),
                "filter_value" to filterValue, "duration_type" to durationType))
        }

    private val smsEmailSummary = MutableLiveData<DataState<ArrayList<SMSEmailSummayModel>>>()
    fun getSummaryData(): LiveData<DataState<ArrayList<SMSEmailSummayModel>>> = smsEmailSummary
    /**
     * loadSummary has five overloads in this class, each filling a different result, and the
     * argument types choose the screen. This one, (Calendar, Calendar, String?, String), fills
     * smsEmailSummary; (Calendar, Calendar, String?) fills fetchSummaryResult.
     */
    fun loadSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(smsEmailSummary) {
        it.getSmsMailSummaryReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1244", "Overview", 0)
    }

    private val ecoDrivingSummary = MutableLiveData<DataState<ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary>>>()
    fun getSummaryResult(): LiveData<DataState<ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary>>> = ecoDrivingSummary
    /**
     * The answer is a wrapper. pick takes its ecoSummary list, so observers of getSummaryResult
     * see the list and never the wrapper.
     */
    fun loadSummary(companyIds: String, branchIds: String, driverIds: String, rating: String, start: Calendar, end: Calendar, action: String) =
        load(ecoDrivingSummary, EcoDrivingSummaryItem::ecoSummary) {
            // Company, branch and driver ids and the rating come before the range in this call.
            it.getEcoDrivingSummary(userId, companyIds, branchIds, driverIds, rating, date(start), date(end), action, subAction, "2811", "Overview", 0)
        }

    private val driverAlertSummary = MutableLiveData<DataState<ArrayList<DriverAlertSummaryModel>>>()
    fun getDriverAlertSummaryData(): LiveData<DataState<ArrayList<DriverAlertSummaryModel>>> = driverAlertSummary
    /**
     * Same positional layout as the SMS and e-mail summary, with its own screen id and result.
     */
    fun loadDriverAlertSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(driverAlertSummary) {
        it.getDriverAlertReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "2329", "Overview", 0)
    }

    val resultLiveData = MutableLiveData<DataState<ArrayList<FuelFillDrainSummaryItem>>>()
    /**
     * This public load is told apart from the private ones by its Calendar and String parameters.
     * It always sends "Open" and fills resultLiveData.
     */
    fun load(start: Calendar, end: Calendar, companyIds: String, branchIds: String, vehicleIds: String) = load(resultLiveData) {
        it.getFillDrain(body(start, end, "Open", "2903", "Overview", "company_id" to companyIds, "branch_id" to branchIds, "vehicle_id" to vehicleIds))
    }

    private val objectSummary = MutableLiveData<DataState<ArrayList<ObjectSummaryItem>>>()
    fun objectSummaryData(): LiveData<DataState<ArrayList<ObjectSummaryItem>>> = objectSummary
    /**
     * No range is sent, and all five id strings go into the body without null handling, so callers
     * must pass strings.
     */
    fun loadObjectSummary(companyIds: String, subCompanyIds: String, vehicleIds: String, vehicleGroupId: String, vehicleSubgroupId: String) =
        load(objectSummary) {
            it.getSWMVehicleJobSummary(body(null, null, "Open", "3240", "Overview", "company_id" to companyIds, "sub_company_id" to subCompanyIds,
                "vehicle_id" to vehicleIds, "vehicle_group_id" to vehicleGroupId, "vehicle_subgroup_id" to vehicleSubgroupId))
        }

    private val brileVel = MutableLiveData<DataState<ArrayList<BrileVelItem>>>()
    fun getBrileVelResult(): LiveData<DataState<ArrayList<BrileVelItem>>> = brileVel
    /**
     * A null masterObjectId is sent as an empty string, and script goes in the place where the
     * other positional calls send the action.
     */
    fun loadBrileVel(fromDate: Calendar, toDate: Calendar, masterObjectId: String?, script: String) = load(brileVel) {
        it.getBrileVel(userId, date(fromDate), date(toDate), masterObjectId ?: "", script, subAction, "3287", "Overview", 0)
    }

    private val quavaVan = MutableLiveData<DataState<ArrayList<QuavaVanItem>>>()
    fun getQuavaVanResult(): LiveData<DataState<ArrayList<QuavaVanItem>>> = quavaVan
    /**
     * Same argument layout as loadBrileVel, filling its own result.
     */
    fun loadQuavaVan(fromDate: Calendar, toDate: Calendar, masterObjectId: String?, script: String) = load(quavaVan) {
        it.getAcDigitalInputSummaryReport(userId, date(fromDate), date(toDate), masterObjectId ?: "", script, subAction, "1429", "Overview", 0)
    }

    private val norreLio = MutableLiveData<DataState<ArrayList<NorreLioItem>>>()
    fun getNorreLioData(): LiveData<DataState<ArrayList<NorreLioItem>>> = norreLio
    fun loadNorreLio(start: Calendar, end: Calendar, vehicleIds: String?) = load(norreLio) {
        // Always sends "Open"; a null vehicleIds becomes an empty vehicle_id.
        it.getEvvelinNorreLio(body(start, end, "Open", "3230", "Overview", "vehicle_id" to (vehicleIds ?: "")))
    }

    private val jobSummary = MutableLiveData<DataState<ArrayList<JobSummaryItem>>>()
    fun getJobSummaryData(): LiveData<DataState<ArrayList<JobSummaryItem>>> = jobSummary
    /**
     * Has no action parameter, so every call sends "Open"; body adds the range before the five id
     * strings.
     */
    fun loadJobSummary(companyIds: String, subCompanyIds: String, townIds: String, zoneIds: String, wardIds: String, start: Calendar, end: Calendar) =
        load(jobSummary) {
            it.getSWMJobSummary(body(start, end, "Open", "3263", "Overview", "company_id" to companyIds, "sub_company_id" to subCompanyIds,
                "town_id" to townIds, "zone_id" to zoneIds, "ward_id" to wardIds))
        }

    val fetchRfidResult = MutableLiveData<DataState<ArrayList<RFIDDataItem>>>()
    /**
     * The result is a public MutableLiveData that the screen observes directly.
     */
    fun loadRfid(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(fetchRfidResult) {
        it.getRfidDataReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1785", "Overview", 0)
    }

    private val tireAllocationSummary = MutableLiveData<DataState<ArrayList<VehicleTireAllocationTireSummaryModel>>>()
    fun getTireAllocationSummary(): LiveData<DataState<ArrayList<VehicleTireAllocationTireSummaryModel>>> = tireAllocationSummary
    /**
     * No range; the three id strings are sent as given.
     */
    fun fetchTireAllocationSummary(companyIds: String, branchIds: String, vehicleIds: String) = load(tireAllocationSummary) {
        it.getObjectTireReport(body(null, null, "Open", "2927", "Overview", "company_id" to companyIds, "branch_id" to branchIds, "vehicle_id" to vehicleIds))
    }

    val fetchSummaryResult = MutableLiveData<DataState<ArrayList<EfficiencySummaryItem>>>()
    /**
     * The three-parameter loadSummary overload; it always sends "Open".
     */
    fun loadSummary(start: Calendar, end: Calendar, vehicleIds: String?) = load(fetchSummaryResult) {
        it.getEfficiencySummary(body(start, end, "Open", "2891", "Overview", "vehicle_id" to (vehicleIds ?: "")))
    }

    private val inactiveSummary = MutableLiveData<DataState<ArrayList<InactiveSummaryItem>>>()
    fun getInactiveSummary(): LiveData<DataState<ArrayList<InactiveSummaryItem>>> = inactiveSummary
    /**
     * Positional style with this screen's own id; a null vehicleIds becomes an empty string.
     */
    fun fetchInactiveSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(inactiveSummary) {
        it.getInactiveSummary(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1328", "Overview", 0)
    }

    private val acMisusedSummary = MutableLiveData<DataState<ArrayList<AcMisusedSummaryItem>>>()
    fun getReportState(): LiveData<DataState<ArrayList<AcMisusedSummaryItem>>> = acMisusedSummary
    /**
     * Same layout as fetchInactiveSummary, filling the AC misuse result.
     */
    fun fetchReport(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(acMisusedSummary) {
        it.getAcMisusedSummaryReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1361", "Overview", 0)
    }

    val belroTecState = MutableLiveData<DataState<ArrayList<BelroTecItem>>>()
    fun loadBelroTec(start: Calendar, end: Calendar, belroTecIds: String, companyIds: String, branchIds: String, action: String) =
        load(belroTecState) {
            // The service takes companies and branches before the ids, a different order from this
            // method's parameters, so the arguments are rearranged here.
            it.getBelroTecReport(userId, date(start), date(end), companyIds, branchIds, belroTecIds, action, subAction, "2205", "Overview", 0)
        }

    private val velraTroSummary = MutableLiveData<DataState<ArrayList<VelraTroSummaryItem>>>()
    fun getSummaryState(): LiveData<DataState<ArrayList<VelraTroSummaryItem>>> = velraTroSummary
    fun loadSummary(companyIds: String, branchIds: String, tireBrand: Int, action: String) = load(velraTroSummary) {
        // Sends no user and no range. The tire brand is an Int, and the last argument is the
        // string "0", not the number most positional calls send.
        it.getVelraTroSummary(companyIds, branchIds, tireBrand, action, subAction, "2671", "Overview", "0")
    }

    val fuelConsumptionResult = MutableLiveData<DataState<ArrayList<FuelConsumptionItem>>>()
    fun loadFuelConsumption(start: Calendar, end: Calendar, companyIds: String, branchIds: String, vehicleIds: String) =
        load(fuelConsumptionResult) {
            it.getFuelConsumption(body(start, end, "Open", "2703", "Overview", "company_id" to companyIds, "branch_id" to branchIds, "vehicle_id" to vehicleIds))
        }

    val speedVsDistanceResult = MutableLiveData<DataState<ArrayList<SpeedVsDistanceItem>>>()
    fun loadSpeedVsDistance(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(speedVsDistanceResult) {
        it.getSpeedVsDistanceReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1259", "Overview", 0)
    }

    val dashboardResult = MutableLiveData<DataState<ArrayList<DashboardDetailItem>>>()
    /**
     * Named like a getter, but it starts a load whose answer is posted to dashboardResult. It
     * sends no range, vehicleIds is not nullable here, and the last argument is the string "0".
     */
    fun getDashboardData(status: String, vehicleIds: String, action: String) = load(dashboardResult) {
        it.getDashboardData(userId, status, vehicleIds, action, subAction, "2347", "Overview", "0")
    }

    private val stoppageSummary = MutableLiveData<DataState<ArrayList<StopSummaryItem>>>()
    fun stoppageSummaryResult(): LiveData<DataState<ArrayList<StopSummaryItem>>> = stoppageSummary
    fun fetchStoppageSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(stoppageSummary) {
        // Positional summary; the stoppage result is read through stoppageSummaryResult.
        it.getStopPageSummary(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1217", "Overview", 0)
    }

    private val travelSummary = MutableLiveData<DataState<ArrayList<TravelAndStopSummaryItem>>>()
    fun travelSummaryResult(): LiveData<DataState<ArrayList<TravelAndStopSummaryItem>>> = travelSummary
    fun fetchTravelSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(travelSummary) {
        // Positional summary; the travel result is read through travelSummaryResult.
        it.getTravelSummary(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1228", "Overview", 0)
    }

    private val tripSummary = MutableLiveData<DataState<ArrayList<TripSummaryItem>>>()
    fun tripSummaryResult(): LiveData<DataState<ArrayList<TripSummaryItem>>> = tripSummary
    fun fetchTripSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(tripSummary) {
        // Positional summary; the trip result is read through tripSummaryResult.
        it.getTripSummary(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1374", "Overview", 0)
    }

    private val alertSummary = MutableLiveData<DataState<ArrayList<AlertSummaryCardItem>>>()
    fun getAlertSummaryData(): LiveData<DataState<ArrayList<AlertSummaryCardItem>>> = alertSummary
    fun loadAlertSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(alertSummary) {
        // Positional summary; the alert result is read through getAlertSummaryData.
        it.getCardViewAlertData(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "2326", "Overview", 0)
    }

    private val lockUnlockSummary = MutableLiveData<DataState<ArrayList<LockUnlockSummaryItem>>>()
    fun getLockUnlockSummaryData(): LiveData<DataState<ArrayList<LockUnlockSummaryItem>>> = lockUnlockSummary
    fun loadLockUnlockSummary(start: Calendar, end: Calendar, vehicleIds: String?) = load(lockUnlockSummary) {
        // Always sends "Open"; a null vehicleIds becomes an empty vehicle_id.
        it.getEvvelinUnlockSummary(body(start, end, "Open", "3232", "Overview", "vehicle_id" to (vehicleIds ?: "")))
    }

    val dataState = MutableLiveData<DataState<ArrayList<EvvelinStatusItem>>>()
    /**
     * Sends a vehicle number under vehicle_no rather than ids, with the caller's action.
     */
    fun loadSummary(vehicleNo: String, start: Calendar, end: Calendar, action: String) = load(dataState) {
        it.getEvvelinStatusSummary(body(start, end, action, "3229", "Overview", "vehicle_no" to vehicleNo))
    }

    private val talmeRel = MutableLiveData<DataState<ArrayList<TalmeRelItem>>>()
    fun getTalmeRelData(): LiveData<DataState<ArrayList<TalmeRelItem>>> = talmeRel
    fun loadTalmeRel(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(talmeRel) {
        // Positional summary with the caller's action and a null vehicleIds sent as empty.
        it.getTalmeRel(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1246", "Overview", 0)
    }

    val poiVisits = MutableLiveData<DataState<ArrayList<SyroNixItem>>>()
    /**
     * The POI type id is an Int placed between the vehicle ids and the action.
     */
    fun loadPoiVisits(start: Calendar, end: Calendar, vehicleIds: String?, poiTypeId: Int, action: String) = load(poiVisits) {
        it.getJalsavoSyroNixData(userId, date(start), date(end), vehicleIds ?: "", poiTypeId, action, subAction, "2316", "Overview", 0)
    }

    val geofenceVisits = MutableLiveData<DataState<ArrayList<GeofenceSummaryReportItem>>>()
    fun loadGeofenceVisits(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(geofenceVisits) {
        // Positional summary filling the public geofenceVisits result.
        it.getJalsavoGeofenceSummaryData(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "2317", "Overview", 0)
    }

    val ignitionSummary = MutableLiveData<DataState<ArrayList<IgnitionSummaryItem>>>()
    fun loadIgnitionSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(ignitionSummary) {
        // This call has an extra 0 between sub-action and screen id, besides the usual trailing 0.
        it.getIgnitionPelreVikReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, 0, "1427", "Overview", 0)
    }

    val analogSummary = MutableLiveData<DataState<ArrayList<AnalogDataSummaryItem>>>()
    fun loadAnalogSummary(start: Calendar, end: Calendar, vehicleIds: String?, action: String) = load(analogSummary) {
        // Positional summary filling the public analogSummary result.
        it.getAnalogDataSummaryReport(userId, date(start), date(end), vehicleIds ?: "", action, subAction, "1397", "Overview", 0)
    }

    // ---------------------------------------------------------------- details

    val smsEmailDetailLiveData = MutableLiveData<DataState<ArrayList<SMSEmailDetailModel>>>()
    /**
     * Detail loads take a single vehicle id as an Int. Unlike the summaries, most positional
     * detail calls put the screen id and type before sub-action.
     */
    fun fetchSmsEmailDetail(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(smsEmailDetailLiveData) {
        it.getSmsEmailDetailReport(userId, vehicleId, date(start), date(end), action, subAction, "1245", "Detail", 0)
    }

    val geofenceReportDetails = MutableLiveData<DataState<ArrayList<GeofenceReportDetailItem>>>()
    fun loadGeofenceDetail(start: Calendar, end: Calendar, vehicleId: Int, geofenceId: Int, action: String) = load(geofenceReportDetails) {
        // The vehicle and geofence ids come before the range in this call.
        it.getJalsavoGeofenceDetailSummaryData(userId, vehicleId, geofenceId, date(start), date(end), action, "2318", "Detail", subAction, 0)
    }

    private val idleDetail = MutableLiveData<DataState<ArrayList<IdleDetailItem>>>()
    fun idleDetailState(): LiveData<DataState<ArrayList<IdleDetailItem>>> = idleDetail
    fun loadIdleDetail(start: Calendar, end: Calendar, vehicleId: Int, action: String) = load(idleDetail) {
        it.getIdleDetailSummary(userId, vehicleId, date(start), date(end), action, "1247", "Detail", subAction, 0)
    }

    val ecoDrivingDetails = MutableLiveData<DataState<ArrayList<EcoDrivingDetailItem.EcoDrivingDetail>>>()
    fun loadEcoDrivingDetail(pid: String, action: String) = load(ecoDrivingDetails, EcoDrivingDetailItem::ecoDrivingDetails) {
        // Sends no user and no range; pick takes the ecoDrivingDetails list out of the wrapper.
        it.getEcoDrivingDetail(pid, action, subAction, "2812", "Detail", 0)
    }

    private val checkPointStatus = MutableLiveData<DataState<ArrayList<RaldeViaDetailItem>>>()
    fun getCheckPointStatus(): LiveData<DataState<ArrayList<RaldeViaDetailItem>>> = checkPointStatus
    /**
     * checkPointStatus and raldeViaDetail send the same body to the same endpoint but fill
     * different results, so a load of one never cancels the other.
     */
    fun loadCheckPointStatus(entityId: String) = load(checkPointStatus) {
        it.getSWMCheckpointStatus(body(null, null, "Open", "3325", "Detail", "entity_id" to entityId))
    }

    val raldeViaDetail = MutableLiveData<DataState<ArrayList<RaldeViaDetailItem>>>()
    fun getRaldeViaDetail(entityId: String) = load(raldeViaDetail) {
        it.getSWMCheckpointStatus(body(null, null, "Open", "3325", "Detail", "entity_id" to entityId))
    }

    private val jobDetail = MutableLiveData<DataState<ArrayList<JobDetailSummaryItem>>>()
    fun getJobDetailData(): LiveData<DataState<ArrayList<JobDetailSummaryItem>>> = jobDetail
    fun fetchJobDetail(entityId: String) = load(jobDetail) {
        // No range; the entity id string is sent in the body.
        it.getSWMJobDetailSummary(body(null, null, "Open", "3238", "Detail", "entity_id" to entityId))
    }

    private val objectEfficiencyDetail = MutableLiveData<DataState<ArrayList<ObjectEfficiencyDetailItem>>>()
    fun getObjectEfficiencyDetailData(): LiveData<DataState<ArrayList<ObjectEfficiencyDetailItem>>> = objectEfficiencyDetail
    /**
     * The vehicle id sits between start and end in the parameters, but body still receives start
     * and then end.
     */
    fun loadObjectEfficiencyDetail(start: Calendar, vehicleId: String, end: Calendar) = load(objectEfficiencyDetail) {
        it.getEfficiencyDetailReport(body(start, end, "Open", "3339", "Detail", "vehicle_id" to vehicleId))
    }

    private val tripDetail = MutableLiveData<DataState<ArrayList<TripListItem>>>()
    fun getTripData(): LiveData<DataState<ArrayList<TripListItem>>> = tripDetail
    fun loadTripDetails(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(tripDetail) {
        // Positional detail; the trip list is read through getTripData.
        it.getTripDetail(userId, vehicleId, date(start), date(end), action, "1362", "Detail", subAction, 0)
    }

    val driverAlertDetails = MutableLiveData<DataState<ArrayList<DriverAlertDetailModel>>>()
    fun loadDriverAlertDetail(driverId: Int, start: Calendar, end: Calendar, alarmCategoryId: Int, companyId: Int, action: String) =
        load(driverAlertDetails) {
            // Driver, alarm category and company ids are Ints here, and the range sits between the
            // driver id and the category id.
            it.getDriverAlertDetailReport(userId, driverId, date(start), date(end), alarmCategoryId, companyId, action, "2330", "Detail", subAction, 0)
        }

    val alertDetailLiveData = MutableLiveData<DataState<ArrayList<AlertDetailCardItem>>>()
    /**
     * Starts the alert detail load on each call; the false is a fixed flag in the request.
     */
    fun onInputChanged(start: Calendar, end: Calendar, vehicleId: Int, alertTypeId: Int, action: String) = load(alertDetailLiveData) {
        it.getJalsavoAlertDataSecondLevel(userId, date(start), date(end), vehicleId, alertTypeId, false, action, subAction, "2327", "Detail", 0)
    }

    private val inactiveDetail = MutableLiveData<DataState<ArrayList<InactiveDetailItem>>>()
    fun getState(): LiveData<DataState<ArrayList<InactiveDetailItem>>> = inactiveDetail
    /**
     * loadData is overloaded: (Calendar, Calendar, Int, String) fills inactiveDetail and (Int,
     * Calendar, Calendar, String) fills detailData, so where the vehicle id sits chooses the
     * screen.
     */
    fun loadData(start: Calendar, end: Calendar, vehicleId: Int, action: String) = load(inactiveDetail) {
        it.getInactiveDetailData(userId, vehicleId, date(start), date(end), action, "1327", "Detail", subAction, 0)
    }

    val detailData = MutableLiveData<DataState<ArrayList<AcMisusedDetailItem>>>()
    fun loadData(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(detailData) {
        it.getAcMisusedDetailReport(userId, vehicleId, date(start), date(end), action, "1363", "Detail", subAction, 0)
    }

    private val analogDetail = MutableLiveData<DataState<ArrayList<AnalogDataDetailItem>>>()
    fun getAnalogDetailData(): LiveData<DataState<ArrayList<AnalogDataDetailItem>>> = analogDetail
    fun loadAnalogDetail(vehicleId: Int, start: Calendar, end: Calendar, aiPortId: Int, action: String) = load(analogDetail) {
        // The analog port id is an Int placed after the range.
        it.getAnalogDataDetailReport(userId, vehicleId, date(start), date(end), aiPortId, action, "1398", "Detail", subAction, 0)
    }

    private val objectDetail = MutableLiveData<DataState<ArrayList<ObjectDetailItem>>>()
    fun getObjectDetail(): LiveData<DataState<ArrayList<ObjectDetailItem>>> = objectDetail
    fun loadObjectDetail(entityId: String) = load(objectDetail) {
        // No range; the entity id string is sent in the body.
        it.getSWMVehicleJobDetailSummary(body(null, null, "Open", "3241", "Detail", "entity_id" to entityId))
    }

    private val fuelTripDetail = MutableLiveData<DataState<ArrayList<FuelTripListItem>>>()
    fun getFuelTripListData(): LiveData<DataState<ArrayList<FuelTripListItem>>> = fuelTripDetail
    fun fetchFuelTripDetail(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(fuelTripDetail) {
        // Positional detail; the fuel trip list is read through getFuelTripListData.
        it.getFuelTripDetail(userId, vehicleId, date(start), date(end), action, "3288", "Detail", subAction, 0)
    }

    val stoppageDetailLiveData = MutableLiveData<DataState<ArrayList<StoppageDetailItem>>>()
    fun fetchStoppageDetail(start: Calendar, end: Calendar, vehicleId: Int, action: String) = load(stoppageDetailLiveData) {
        // Positional detail filling the public stoppageDetailLiveData.
        it.getStopPageDetailSummary(userId, vehicleId, date(start), date(end), action, "1218", "Detail", subAction, 0)
    }

    val reportData = MutableLiveData<DataState<ArrayList<AcDetailItem>>>()
    fun loadReport(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(reportData) {
        // Positional detail filling the public reportData.
        it.getACDigitalInputDetailReport(userId, vehicleId, date(start), date(end), action, "1430", "Detail", subAction, 0)
    }

    private val violationDetail = MutableLiveData<DataState<ArrayList<ViolationDetailItem>>>()
    fun getViolationDetailResult(): LiveData<DataState<ArrayList<ViolationDetailItem>>> = violationDetail
    fun getViolationDetail(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(violationDetail) {
        // vehicle_id goes into the body as an Int, where the summaries send strings, and the
        // caller's action is used.
        it.getEvvelinViolationDetail(body(start, end, action, "3231", "Detail", "vehicle_id" to vehicleId))
    }

    private val poiDetail = MutableLiveData<DataState<ArrayList<POIDetailItem>>>()
    fun getReportData(): LiveData<DataState<ArrayList<POIDetailItem>>> = poiDetail
    fun fetchReport(start: Calendar, end: Calendar, vehicleId: Int, poiId: Int, action: String) = load(poiDetail) {
        // Uses the same screen id as the POI visits summary, with type "Detail"; the POI id
        // follows the vehicle id.
        it.getJalsavoPOIDetailSummaryData(userId, date(start), date(end), vehicleId, poiId, action, "2316", "Detail", subAction, 0)
    }

    val digitalPortDetail = MutableLiveData<DataState<ArrayList<DigitalPortDetailItem>>>()
    fun loadDigitalPortDetail(vehicleId: Int, portNo: String?, start: Calendar, end: Calendar, action: String) = load(digitalPortDetail) {
        // A null portNo is sent as an empty string.
        it.getDigitalPortDetail(userId, vehicleId, portNo ?: "", date(start), date(end), action, "1286", "Detail", subAction, 0)
    }

    /**
     * Holds a single object rather than a list, so its observer receives one item.
     */
    private val expenseDetail = MutableLiveData<DataState<ExpenseDetailItem>>()
    fun getExpenseDetailData(): LiveData<DataState<ExpenseDetailItem>> = expenseDetail
    /**
     * The range arrives as Long values and is formatted here, as in fetchVehicleCostData.
     */
    fun fetchExpenseDetail(vehicleId: Int, categoryId: Int, from: Long, to: Long) = load(expenseDetail) {
        it.getNewExpenseDetailReport(body(null, null, "Open", "3190", "Detail", "vehicle_id" to vehicleId, "expense_category_id" to categoryId,
            "from_date" to DateFormatter.format("dd-MM-yyyy HH:mm:ss", from), "to_date" to DateFormatter.format("dd-MM-yyyy HH:mm:ss", to)))
    }

    /**
     * Also a single object rather than a list.
     */
    val travelDetail = MutableLiveData<DataState<TravelDetailWithGraphItem>>()
    fun getTravelDetail(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(travelDetail) {
        it.getTravelDetailSummary(userId, vehicleId, date(start), date(end), action, "1229", "Detail", subAction, 0)
    }

    private val ignitionDetail = MutableLiveData<DataState<ArrayList<IgnitionDetailItem>>>()
    fun ignitionDetailState(): LiveData<DataState<ArrayList<IgnitionDetailItem>>> = ignitionDetail
    fun loadIgnitionDetail(vehicleId: Int, start: Calendar, end: Calendar, action: String) = load(ignitionDetail) {
        // Positional detail; read through ignitionDetailState.
        it.getIgnitionDigitalPortDetailReport(userId, vehicleId, date(start), date(end), action, "1428", "Detail", subAction, 0)
    }

    private val velraTroDetail = MutableLiveData<DataState<ArrayList<VelraTroDetailItem>>>()
    fun getVelraTroDetailData(): LiveData<DataState<ArrayList<VelraTroDetailItem>>> = velraTroDetail
    fun loadVelraTroDetail(tireId: Int, action: String) = load(velraTroDetail) {
        // Sends no user and no range; the trailing "0" is a string.
        it.getVelraTroDetail(tireId, action, "2672", "Detail", subAction, "0")
    }

    val resultDetail = MutableLiveData<DataState<ArrayList<LockUnlockDetailItem>>>()
    fun getLockUnlockDetail(vehicleId: Int, start: Calendar, end: Calendar) = load(resultDetail) {
        // Always sends "Open"; vehicle_id is an Int in the body.
        it.getEvvelinUnlockDetail(body(start, end, "Open", "3233", "Detail", "vehicle_id" to vehicleId))
    }

    private val tireEvents = MutableLiveData<DataState<ArrayList<TireEventsModel>>>()
    fun getTireEventsResult(): LiveData<DataState<ArrayList<TireEventsModel>>> = tireEvents
    fun getTireEvents(vehicleId: Int) = load(tireEvents) {
        // No range; only the vehicle id is sent in the body.
        it.getObjectVelraTroSummaryReport(body(null, null, "Open", "2928", "Detail", "vehicle_id" to vehicleId))
    }

    // ---------------------------------------------------------------- filters and maps

    val jobFilter = MutableLiveData<DataState<ArrayList<JobFilterModel>>>()
    /**
     * Filled by loadJobFilter alongside jobFilter.
     */
    val jobStatusFilter = MutableLiveData<DataState<ArrayList<JobFilterModel.Status>>>()

    /** The towns, zones and wards, with the job statuses. */
    fun loadJobFilter() {
        // "0" asks for the towns, zones and wards of every vehicle.
        loadJobSummaryFilter("0")
        // The two loads fill different results, so neither cancels the other and either may post
        // first. buildRequestParams receives no extra pairs here.
        load(jobStatusFilter) { it.getSWMStatusFilter(buildRequestParams()) }
    }

    /** The towns, zones and wards of the chosen vehicles ("0" for all). */
    fun loadJobSummaryFilter(vehicleIds: String) = load(jobFilter) { it.getSwmFilter(buildRequestParams("vehicle_id" to vehicleIds)) }

    val geofenceMapDetails = MutableLiveData<DataState<GeofenceMapDetailItem>>()
    /**
     * The arrival and departure times go to the service as raw Long values, unformatted, and no
     * screen fields are sent.
     */
    fun loadGeofenceMapDetails(vehicleId: Int, geofenceId: Int, arrivalTime: Long, departureTime: Long) = load(geofenceMapDetails) {
        it.getJalsavoGeofenceDetailMapData(userId, vehicleId, geofenceId, arrivalTime, departureTime)
    }

    /** Keeps the view the user chose for reports (0 table, 1 cards) here and on the server. */
    fun saveReportView(view: Int) {
        // Written before the request, so the local choice holds even when the server call fails.
        preference.defaultReportView = view
        // Launched directly rather than through load, so it is not kept in pending, posts no
        // result, and a second save does not cancel the first.
        viewModelScope.launch {
            try {
                getApiService().setReportViewSelection(buildRequestParams("default_report_view" to view))
            } catch (e: Exception) {
                // A failure is only printed; the stored preference keeps the new value.
                e.printStackTrace()
            }
        }
    }
}
