/*
 * Backs the reminder screens with LiveData and fills it from suspend API calls launched in
 * viewModelScope. Each public method builds its request from its arguments, the reminder models
 * and preference2, awaits one apiService call, and writes one DataState to its own LiveData. That
 * DataState is Success holding the response data, or the whole response for add, delete and
 * acknowledge, or Failure holding either the server message in an IllegalStateException or the
 * caught exception. The methods do not depend on each other's results, and calling one twice
 * starts two coroutines that both write to the same LiveData, so the one that finishes last wins.
 * Six of the LiveData are set back to null right after the result, so only observers active at
 * that moment receive it.
 */
package viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import app.api.ApiResponse
import app.map.DateFormatter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.FilterItems
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.models.ReminderStatusAckItem
import welratec.jalsavo.models.ReminderStatusReportItem
import welratec.jalsavo.models.ReminderTypeItem
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.VehicleData
import java.util.Calendar

class ReminderViewModel : JalsavoViewModel() {

    /**
     * savedStatus and reminderOverview hold plain values rather than DataState, and no method in
     * this class assigns them.
     */
    val savedStatus = MutableLiveData<Boolean>()
    val reminderOverview = MutableLiveData<ReminderOverviewItem>()
    /**
     * fetchAdminData sets this to its result and then straight back to null. resellerData,
     * companyData, reminderTypes, addReminderResult and deleteResult follow the same pattern, so
     * observers of these six must skip null.
     */
    val adminData = MutableLiveData<DataState<ArrayList<AdminItem>>>()
    val resellerData = MutableLiveData<DataState<ArrayList<ResellerItem>>>()
    val companyData = MutableLiveData<DataState<ArrayList<CompanyDataItem>>>()
    val reminderTypes = MutableLiveData<DataState<ArrayList<ReminderTypeItem>>>()
    val addReminderResult = MutableLiveData<DataState<ApiResponse<JsonObject>>>()
    
    /**
     * This is typed as Any because acknowledgeReminder stores the whole ApiResponse in Success, so
     * an observer needing its fields must cast.
     */
    val acknowledgeResult = MutableLiveData<DataState<Any>>()  // For acknowledge result
    /**
     * miniReminders, spinnerItems, reminderStatusReports and acknowledgeItem are never reset, so
     * an observer attaching later still receives the last result.
     */
    val miniReminders = MutableLiveData<DataState<ArrayList<ReminderOverviewItem>>>()
    val deleteResult = MutableLiveData<DataState<ApiResponse<JsonObject>>>()
    val spinnerItems = MutableLiveData<DataState<ArrayList<SpinnerItem>>>()
    val reminderStatusReports = MutableLiveData<DataState<ArrayList<ReminderStatusReportItem>>>()
    val acknowledgeItem = MutableLiveData<DataState<ReminderStatusAckItem>>()

    /**
     * No method in this class reads or writes these five members. Callers keep filter and
     * vehicle-selection state here, and it lasts as long as the ViewModel.
     */
    var isFilterApplied: Boolean = false
    var isVehicleSelected : Boolean = false
    var vehicleData = VehicleData()
    var filterItems = ArrayList<FilterItems>()
    val vehicleDataList = MutableLiveData<ArrayList<VehicleData>>()

    // Fetch reminder
    fun fetchMiniReminder() {

        viewModelScope.launch {
            try {
                // buildRequestParams gets no pairs here, so the request carries only what that
                // helper adds by itself.
                val response = apiService.getMiniReminder(
                    buildRequestParams(

                    )
                )
                // There are two ways to reach Failure with the server message: a reply that is not
                // a success, or a success whose data is null. For example, isSuccess() true with
                // getData() null still posts Failure. The fetch methods below use the same
                // three-way split.
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        miniReminders.value = DataState.Success(data)
                    } else {
                        miniReminders.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    miniReminders.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                // Network or parsing errors thrown by the call land here and are posted as Failure
                // holding the original exception, so observers handle them like a server refusal.
                e.printStackTrace()
                miniReminders.value = DataState.Failure(e)
            }
        }
    }

    // Fetch Consideration Type
    fun fetchConsiderationType() {

        viewModelScope.launch {
            try {
                // The consideration types are published through spinnerItems, the only LiveData
                // this method writes.
                val response = apiService.getReminderConsiderationType(
                    buildRequestParams(

                    )
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        spinnerItems.value = DataState.Success(data)
                    } else {
                        spinnerItems.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    spinnerItems.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                spinnerItems.value = DataState.Failure(e)
            }
        }
    }

    // Fetch Acknowledge Data
fun fetchAcknowledgeData(reminderStatusReportItem: ReminderStatusReportItem, ackDate: String) {

        viewModelScope.launch {
            try {
                // Six values come from the report item unchanged. ackDate is the caller's string,
                // sent as given without the date formatting that acknowledgeReminder applies.
                val response = apiService.getReminderData(
                    buildRequestParams(
                        Pair("reminder_id", reminderStatusReportItem.reminderId),
                        Pair("vehicle_id", reminderStatusReportItem.vehicleId),
                        Pair("consider_lat_long", reminderStatusReportItem.considerLatLong),
                        Pair("is_hour", reminderStatusReportItem.isHour),
                        Pair("is_distance", reminderStatusReportItem.isDistance),
                        Pair("last_ack_date", reminderStatusReportItem.lastAcknowledgeDate),
                        Pair("ack_date", ackDate),
                    )
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        // acknowledgeItem keeps this single ReminderStatusAckItem until the next
                        // call replaces it.
                        acknowledgeItem.value = DataState.Success(data)
                    } else {
                        acknowledgeItem.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    acknowledgeItem.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                acknowledgeItem.value = DataState.Failure(e)
            }
        }


    }

    // Fetch Reminder Report
fun fetchReminderStateReport(vehicleId: String, maintenanceId: String, statusId: String) {

        viewModelScope.launch {
            try {
                // The three ids are strings and pass through unchanged, so the caller decides
                // their format.
                val response = apiService.getReminderReport(
                    buildRequestParams(
                        Pair("vehicle_id", vehicleId),
                        Pair("maintenance_id", maintenanceId),
                        Pair("status_id", statusId),
                    )
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        reminderStatusReports.value = DataState.Success(data)
                    } else {
                        reminderStatusReports.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    reminderStatusReports.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reminderStatusReports.value = DataState.Failure(e)
            }
        }

    }

    // Fetch Reminder Type
    fun fetchReminderType(companyId: Int) {

        viewModelScope.launch {
            try {
                // The reminder types are fetched per company, and the company id is sent as an
                // Int.
                val response = apiService.getMiniReminderType(
                    buildRequestParams(
                        Pair("company_id", companyId),
                    )
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        reminderTypes.value = DataState.Success(data)
                    } else {
                        reminderTypes.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    reminderTypes.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reminderTypes.value = DataState.Failure(e)
            }
            // This runs after either the try or the catch branch, in the same coroutine with no
            // suspension in between. Active observers therefore get the result first and then
            // null, while an observer attaching afterwards sees only null.
            reminderTypes.value = null
        }

    }

    // Fetch Reseller Data
    fun fetchResellerData(adminId: Int) {

        viewModelScope.launch {
            try {
                // The first argument is the logged-in admin from preferences. The second is the
                // admin chosen by the caller, sent as a string.
                // The service has a suspending and an Rx call of each of these three methods; the
                // suspending one is taken through its type.
                val getResellers: suspend (Int, String) -> ApiResponse<ArrayList<ResellerItem>> = apiService::getResellers
                val response = getResellers(
                    preference2.userId,
                    adminId.toString()
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        resellerData.value = DataState.Success(data)
                    } else {
                        resellerData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    resellerData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resellerData.value = DataState.Failure(e)
            }
            // This is the same reset as for reminderTypes: the reseller list reaches only
            // observers active right now.
            resellerData.value = null
        }

    }

    // Acknowledge Reminder
    fun acknowledgeReminder(reminderStatusReportItem: ReminderStatusReportItem, calendar: Calendar) {

        viewModelScope.launch {
            try {
                // The reminder is identified by the vehicle and reminder ids, and distance and
                // work_hour are copied from the report item as they are.
                val response = apiService.acknowledgeReminder(
                    buildRequestParams(
                        Pair("vehicle_id", reminderStatusReportItem.vehicleId),
                        Pair("reminder_id", reminderStatusReportItem.reminderId),
                        Pair(
                            "user_date",
                            DateFormatter.format(
                                preference2.dateFormat,
                                calendar.timeInMillis
                            )
                        ),
                        Pair("distance", reminderStatusReportItem.distance),
                        Pair("work_hour", reminderStatusReportItem.hour),
                    )
                )
                // Success wraps the whole response, not response.getData(), so a successful reply with
                // no data still counts as Success.
                if (response.isSuccess()) {
                    acknowledgeResult.value = DataState.Success(response)
                } else {
                    acknowledgeResult.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                acknowledgeResult.value = DataState.Failure(e)
            }
        }

    }

    // Add Mini Reminder
fun addMiniReminder(reminderOverviewItem: ReminderOverviewItem, mode: Int) {

        viewModelScope.launch {
            try {
                // vehicleList covers every allocated vehicle, while newVehicleList covers only
                // those flagged isAdded. For example, ids 4, 7 and 9 with only 7 added give
                // "4,7,9" and "7". An empty allocation list leaves both strings and the JsonArray
                // empty.
                val vehicleList = TextUtils.join(
                    ",", reminderOverviewItem.allocatedVehicles.map { it.vehicleId }
                )
                val newVehicleList = TextUtils.join(
                    ",", reminderOverviewItem.allocatedVehicles.filter { it.isAdded }.map { it.vehicleId }
                )
                // mode comes from the caller and is sent unchanged. deleteReminder reaches the
                // same endpoint with a fixed mode.
                val response = apiService.addMiniReminder(
                    buildRequestParams(
                        Pair("mode", mode),
                        Pair("admin_id", reminderOverviewItem.adminId),
                        Pair("reseller_id", reminderOverviewItem.resellerId),
                        Pair("company_id", reminderOverviewItem.companyId),
                        Pair("location_id", reminderOverviewItem.locationId),
                        Pair("reminder_id", reminderOverviewItem.reminderId),
                        Pair("reminder_type_id", reminderOverviewItem.reminderTypeId),
                        Pair("repeat_every_month", reminderOverviewItem.repeatEveryMonth),
                        Pair("notify_before_days", reminderOverviewItem.notifyBeforeDays),
                        Pair("repeat_every_distance", reminderOverviewItem.repeatEveryDistance),
                        Pair("notify_before_distance", reminderOverviewItem.notifyBeforeDistance),
                        Pair("repeat_every_hour", reminderOverviewItem.repeatEveryHour),
                        Pair("notify_before_engine_hour", reminderOverviewItem.notifyBeforeEngineHour),
                        Pair("based_on", reminderOverviewItem.basedOn),
                        Pair("vehicle_list", vehicleList),
                        Pair("new_vehicle_list", newVehicleList),
                        Pair("allocated_vehicle", buildAllocatedVehicleArray(reminderOverviewItem.allocatedVehicles)),
                    )
                )
                if (response.isSuccess()) {
                    // Only the status is checked, so a successful reply with null data still posts
                    // Success.
                    addReminderResult.value = DataState.Success(response)
                } else {
                    addReminderResult.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                addReminderResult.value = DataState.Failure(e)
            }
            // This resets the LiveData right after the result, as in fetchReminderType, so only an
            // observer active now sees the outcome.
            addReminderResult.value = null
        }

    }

    // Only vehicles marked as added are sent
    private fun buildAllocatedVehicleArray(allocatedVehicle: ArrayList<ReminderOverviewItem.AllocatedVehicle>): JsonArray {
        // The array holds one object per vehicle flagged isAdded, in list order, which is the same
        // subset and order as newVehicleList in addMiniReminder.
        val list = JsonArray()
        for (item in allocatedVehicle) {
            if (item.isAdded) {
                val params = JsonObject()
                // Gson's addProperty stores a null value as JsonNull, so a vehicle missing one of
                // these fields still produces the key.
                params.addProperty("vehicle_id", item.vehicleId)
                params.addProperty("vehicle_no", item.vehicleNo)
                params.addProperty("last_reminder_date", item.lastReminderDate)
                params.addProperty("distance_cover_after_last_reminder", item.distanceCoverAfterLastReminder)
                list.add(params)
            }
        }
        return list
    }

    // Delete Reminder
fun deleteReminder(reminderId: Int) {
        viewModelScope.launch {
            try {
                // Delete reuses the addMiniReminder endpoint with mode 2 and only the reminder id.
                // No admin, company or vehicle fields are sent.
                val response = apiService.addMiniReminder(
                    buildRequestParams(
                        Pair("reminder_id", reminderId),
                        Pair("mode", 2)
                    )
                )
                // As with the add result, a successful reply counts as Success without checking
                // response.getData().
                if (response.isSuccess()) {
                    deleteResult.value = DataState.Success(response)
                } else {
                    deleteResult.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                deleteResult.value = DataState.Failure(e)
            }
            // This is cleared like addReminderResult, so a deletion outcome reaches only the
            // observers active at this moment.
            deleteResult.value = null
        }
    }

    // Fetch Admin Data
fun fetchAdminData() {
        viewModelScope.launch {
            try {
                val getAdmin: suspend (Int) -> ApiResponse<ArrayList<AdminItem>> = apiService::getAdmin
                // Only the logged-in user id from preference2 is sent, so the admin list depends
                // on that stored id and on no argument.
                val response = getAdmin(
                    preference2.userId
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        adminData.value = DataState.Success(data)
                    } else {
                        adminData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    adminData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                adminData.value = DataState.Failure(e)
            }
            // This is cleared after posting, like the other admin-side lists.
            adminData.value = null
        }
    }

    // Fetch Company Data
    fun fetchCompanyData(adminId: Int) {
        viewModelScope.launch {
            try {
                val getCompany: suspend (Int, String, String) -> ApiResponse<ArrayList<CompanyDataItem>> = apiService::getCompany
                // The arguments are the logged-in user id, the caller's admin id as a string, and
                // a fixed "0" third argument.
                val response = getCompany(
                    preference2.userId,
                    adminId.toString(),
                    "0"
                )
                if (response.isSuccess()) {
                    val data = response.getData()
                    if (data != null) {
                        companyData.value = DataState.Success(data)
                    } else {
                        companyData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    companyData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                companyData.value = DataState.Failure(e)
            }
            // As with adminData, the company list goes to active observers and the LiveData then
            // holds null.
            companyData.value = null
        }
    }

}
