package app.api;

import com.google.gson.JsonObject;

import jobfilter.FilterItem;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import me.e_2;
import me.j_2;

import okhttp3.RequestBody;

import app.vehiclereport.RentInvoiceItem;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import welratec.jalsavo.models.AcDetailItem;
import welratec.jalsavo.models.AddAlertOverViewItem;
import welratec.jalsavo.models.AddObjectOverview;
import welratec.jalsavo.models.CybeBexSummaryModel;
import welratec.jalsavo.models.AnnouncementItem;
import welratec.jalsavo.models.AnnouncementOverViewItem;
import welratec.jalsavo.models.BranchItem;
import welratec.jalsavo.models.CompanyDataItem;
import welratec.jalsavo.models.DebitDetailItem;
import welratec.jalsavo.models.DeviceCommandModel;
import welratec.jalsavo.models.EvvelinBatteryStatusBean;
import welratec.jalsavo.models.ExpenseCategoryTypeItem;
import welratec.jalsavo.models.FilterItems;
import welratec.jalsavo.models.FuelFillDrainSummaryItem;
import welratec.jalsavo.models.FuelFillDrainWithGraphItem;
import welratec.jalsavo.models.GeofenceSummaryReportItem;
import welratec.jalsavo.models.HistoryBean;
import welratec.jalsavo.models.TalmeRelItem;
import welratec.jalsavo.models.InvoiceDataModel;
import welratec.jalsavo.models.JobLiveTrackingItems;
import welratec.jalsavo.models.JobSummaryItem;
import welratec.jalsavo.models.KYCDetailItem;
import welratec.jalsavo.models.KYCProofCategoryItem;
import welratec.jalsavo.models.Live2g4gImageItem;
import welratec.jalsavo.models.MasterTemperatureDetailItem;
import welratec.jalsavo.models.ObjectEfficiencyDetailItem;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.ParkingObjectBean;
import welratec.jalsavo.models.PathDataModel;
import welratec.jalsavo.models.PaymentHistoryItem;
import welratec.jalsavo.models.PoiFindNearByItem;
import welratec.jalsavo.models.RPMDetailSummaryItem;
import welratec.jalsavo.models.ResellerItem;
import welratec.jalsavo.models.SMSEmailDetailModel;
import welratec.jalsavo.models.ScheduleCommandEditData;
import welratec.jalsavo.models.SpinnerItem;
import welratec.jalsavo.models.StatusCommandBean;
import welratec.jalsavo.models.StoppageDetailItem;
import welratec.jalsavo.models.VelraTroDetailItem;
import welratec.jalsavo.models.RaldeViaDetailItem;
import welratec.jalsavo.models.VehicleItems;
import welratec.jalsavo.models.WidgetBean;

/**
 * Endpoints of the mobile service. Methods taking a {@link Continuation} are suspending calls.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentDetailReport")
    e_2<ApiResponse<RentInvoiceItem>> getVehicleOnRentDetailReport(@Field("user_id") int userId,
            @Field("vehicle_id") int vehicleId, @Field("company_id") int companyId,
            @Field("from_date_time") String fromDateTime, @Field("to_date_time") String toDateTime,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * Unlike the int EntityId in most report calls, EntityId here is a String. Passing null drops
     * the key from the request, while passing an empty string still sends it.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    j_2<ApiResponse<Object>> getAddAlertData(@Field("Mode") String mode,
            @Field("AlarmSpecificationId") String alarmSpecificationId, @Field("UserLoginId") int userLoginId,
            @Field("Action") String action, @Field("EntityId") String entityId, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction);

    /**
     * The Continuation parameter makes this a suspend call. It must stay last and carry no
     * annotation, and its "? super" bound supplies the response type. The Object return is the
     * coroutine result or the suspend marker. A non-2xx reply is thrown as an HttpException rather
     * than returned.
     */
    @POST("mobileservice?method=getPaymentDetailReport")
    Object getPaymentDetailReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<PaymentHistoryItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getPathData")
    e_2<ApiResponse<PathDataModel>> getPathData(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoGeofenceSummaryData")
    Object getJalsavoGeofenceSummaryData(@Field("UserId") int userId, @Field("FromDate") String fromDate,
            @Field("ToDate") String toDate, @Field("VehicleId") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<GeofenceSummaryReportItem>>> continuation);

    @POST("mobileservice?method=getRPMDetailSummaryReport")
    Object getRPMDetailSummaryReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<RPMDetailSummaryItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleData")
    e_2<ApiResponse<ArrayList<VehicleItems>>> getVehicleData(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("BranchId") String branchId);

    @POST("mobileservice?method=getStayAwayZoneWidgetData")
    Object getStayAwayZoneWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * call_from is sent only by this method in this interface. It is sent when non-null, like any
     * other String field.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureSummaryReport")
    e_2<ApiResponse<ArrayList<CybeBexSummaryModel>>> getEngineTemperatureSummaryReport(
            @Field("user_id") int userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("vehicle_id") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("call_from") String callFrom,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureDetail")
    e_2<ApiResponse<ArrayList<MasterTemperatureDetailItem>>> getMobileTemperatureDetail(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate, @Field("ObjectId") String objectId,
            @Field("PortId") int portId, @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    @POST("mobileservice?method=getSWMAllJobData")
    e_2<ApiResponse<JobLiveTrackingItems>> getSWMAllJobData(@Body JsonObject params);

    /**
     * The long IMEI is sent as its decimal text, so no int range limit applies. For example,
     * 358240051111110 is sent as "358240051111110".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripStatus")
    e_2<ApiResponse<JsonObject>> getClassifyTripStatus(@Field("imei_no") long imeiNo,
            @Field("trip_status") int tripStatus, @Field("location") String location,
            @Field("trip_name") String tripName, @Field("user_id") int userId, @Field("project_id") int projectId);

    @POST("mobileservice?method=addEditMaintenance")
    e_2<ApiResponse<JsonObject>> addEditMaintenance(@Body JsonObject params);

    @POST("mobileservice?method=addMiniReminder")
    Object addMiniReminder(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    @POST("mobileservice?method=getFillDrainDetail")
    e_2<ApiResponse<FuelFillDrainWithGraphItem>> getFillDrainDetail(@Body JsonObject params);

    @POST("mobileservice?method=getReminderConsiderationType")
    Object getReminderConsiderationType(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<SpinnerItem>>> continuation);

    /**
     * This endpoint expects camelCase keys (userId, vehicleId, fromDate, toDate). Snake_case or
     * capitalised keys would not reach the matching server parameters.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStopPageDetailSummary")
    Object getStopPageDetailSummary(@Field("userId") int userId, @Field("vehicleId") int vehicleId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<StoppageDetailItem>>> continuation);

    @POST("mobileservice?method=getPOICategory")
    e_2<ApiResponse<ArrayList<PoiFindNearByItem>>> getPOICategory(@Body JsonObject params);

    @POST("mobileservice?method=saveUserDashboardDateFilter")
    Object saveUserDashboardDateFilter(@Body JsonObject params,
            Continuation<? super ApiResponse<JsonObject>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getJalsaVoFilterData")
    Object getJalsaVoFilterData(@Field("UserId") int userId,
            Continuation<? super ApiResponse<ArrayList<FilterItems>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getSmsEmailDetailReport")
    Object getSmsEmailDetailReport(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<SMSEmailDetailModel>>> continuation);

    /**
     * The response is typed as ApiResponse<Object>, so any payload arrives as untyped Gson
     * structures, not a model class. user_id is snake_case here while EntityId and Action are
     * capitalised.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=changePassword")
    Object changePassword(@Field("user_id") int userId, @Field("user_name") String userName,
            @Field("old_password") String oldPassword, @Field("new_password") String newPassword,
            @Field("EntityId") int entityId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            Continuation<? super ApiResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceCommand")
    e_2<ApiResponse<DeviceCommandModel>> getDeviceCommand(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("device_type_id") int deviceTypeId);

    @POST("mobileservice?method=expenseType")
    Object getExpenseType(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<ExpenseCategoryTypeItem>>> continuation);

    /**
     * The reply is read as a bare JsonObject, not an ApiResponse wrapper. Callers must read status
     * fields from the raw JSON. The keys are all lowercase, such as vehicleid and imeino.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setStreamingStatus")
    e_2<JsonObject> setStreamingStatus(@Field("vehicleid") int vehicleId, @Field("videotype") String videoType,
            @Field("channelid") String channelId, @Field("imeino") long imeiNo,
            @Field("device_type") String deviceType);

    @POST("mobileservice?method=sendCommand")
    e_2<ApiResponse<JsonObject>> sendCommand(@Body JsonObject params);

    /**
     * userId is camelCase here, while reseller_id and SubResellerId use two other styles in the
     * same request.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompany")
    e_2<ApiResponse<ArrayList<CompanyDataItem>>> getCompany(@Field("userId") int userId,
            @Field("reseller_id") String resellerId, @Field("SubResellerId") String subResellerId);

    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleKycData")
    e_2<ApiResponse<KYCDetailItem>> getVehicleKycData(@Field("user_id") int userId, @Field("ProjectId") int projectId,
            @Field("vehicle_id") int vehicleId);

    @POST("mobileservice?method=getZoneOverSpeedWidgetData")
    Object getZoneOverSpeedWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=addPOIData")
    j_2<ApiResponse<Object>> addPOIData(@Field("Mode") String mode, @Field("PoiId") String poiId,
            @Field("EntityId") String entityId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction);

    @POST("mobileservice?method=getEfficiencyDetailReport")
    Object getEfficiencyDetailReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<ObjectEfficiencyDetailItem>>> continuation);

    @POST("mobileservice?method=getSWMJobSummary")
    Object getSWMJobSummary(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<JobSummaryItem>>> continuation);

    /**
     * The key is literally "For", which is capitalised. The Java parameter name historyFor has no
     * effect on the request.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getImmobilizeAndSecurityHistory")
    j_2<ApiResponse<ArrayList<HistoryBean>>> getImmobilizeAndSecurityHistory(@Field("UserId") int userId,
            @Field("VehicleId") int vehicleId, @Field("For") String historyFor);

    @POST("mobileservice?method=getObjectModeWidgetData")
    Object getObjectModeWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    @POST("mobileservice?method=getFleetMaintenanceReminderWidgetData")
    Object getFleetMaintenanceReminderWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    @POST("mobileservice?method=getIdleWidgetData")
    Object getIdleWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<WidgetBean>> continuation);

    @Multipart
    @POST("mobileservice?method=setAnnouncementData")
    Object setAnnouncementData(@Part("data") RequestBody data,
            Continuation<? super ApiResponse<ArrayList<AnnouncementOverViewItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getProofCategoryDropdownData")
    e_2<ApiResponse<KYCProofCategoryItem>> getProofCategoryDropdownData(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("mobileservice?method=getACDigitalInputDetailReport")
    Object getACDigitalInputDetailReport(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<AcDetailItem>>> continuation);

    @POST("mobileservice?method=getVehicleByMaintenance")
    e_2<ApiResponse<ArrayList<VehicleItems>>> getVehicleByMaintenance(@Body JsonObject params);

    @POST("mobileservice?method=getFillDrain")
    Object getFillDrain(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<FuelFillDrainSummaryItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getMobiGpsImeiNo")
    e_2<ApiResponse<JsonObject>> getMobiGpsImeiNo(@Field("UserId") int userId);

    @FormUrlEncoded
    @POST("mobileservice?method=getResellers")
    e_2<ApiResponse<ArrayList<ResellerItem>>> getResellers(@Field("UserId") int userId,
            @Field("AdminId") String adminId);

    @FormUrlEncoded
    @POST("mobileservice?method=getBranchData")
    Object getBranchData(@Field("UserId") int userId, @Field("CompanyId") String companyId,
            Continuation<? super ApiResponse<ArrayList<BranchItem>>> continuation);

    /**
     * branch_id is snake_case, while the other keys in this request are capitalised. EntityId is a
     * String, so null leaves it out.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getObjectOverview")
    e_2<ApiResponse<ArrayList<AddObjectOverview>>> getObjectOverview(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("branch_id") String branchId,
            @Field("DeviceTypeId") String deviceTypeId, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") String entityId);

    @FormUrlEncoded
    @POST("mobileservice?method=getDebitDetailReport")
    e_2<ApiResponse<ArrayList<DebitDetailItem>>> getDebitDetailReport(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    @FormUrlEncoded
    @POST("mobileservice?method=getCommandStatus")
    j_2<ApiResponse<StatusCommandBean>> getCommandStatus(@Field("UserId") int userId,
            @Field("VehicleId") int vehicleId);

    @POST("mobileservice?method=getAnnouncementData")
    Object getAnnouncementData(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<AnnouncementItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getVelraTroDetail")
    Object getVelraTroDetail(@Field("TireId") int tireId, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") String entityId,
            Continuation<? super ApiResponse<ArrayList<VelraTroDetailItem>>> continuation);

    /**
     * The server method is the generic getData, which differs from the Java name. Only
     * schedule_command_id tells the server which record to load.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getData")
    e_2<ApiResponse<ScheduleCommandEditData>> getScheduleCommandEditData(
            @Field("schedule_command_id") int scheduleCommandId);

    @POST("mobileservice?method=getUserBranch")
    Object getUserBranch(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<FilterItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertDataOverview")
    e_2<ApiResponse<ArrayList<AddAlertOverViewItem>>> getAddAlertDataOverview(@Field("UserId") int userId,
            @Field("company_id") String companyId, @Field("branch_id") String branchId,
            @Field("AlertId") String alertId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            @Field("EntityId") String entityId);

    @POST("mobileservice?method=getSMSLogWidgetData")
    Object getSMSLogWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    @POST("mobileservice?method=getSWMCheckpointStatus")
    Object getSWMCheckpointStatus(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<RaldeViaDetailItem>>> continuation);

    @FormUrlEncoded
    @POST("mobileservice?method=getTalmeRel")
    Object getTalmeRel(@Field("userId") int userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("vehicleId") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<TalmeRelItem>>> continuation);

    @POST("mobileservice?method=getEvvelinBatteryStatus")
    Object getEvvelinBatteryStatus(@Body JsonObject params,
            Continuation<? super ApiResponse<EvvelinBatteryStatusBean>> continuation);

    /**
     * The reply is parsed into ListResponse rather than ApiResponse. A null activationKey leaves
     * the form with no fields at all.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getToConnectStatus")
    e_2<ListResponse> getToConnectStatus(@Field("activationkey") String activationKey);

    /**
     * EntityId is a boxed Integer here. A null value omits the key entirely, whereas the int
     * EntityId in other methods always sends a number.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getParkingMapObjectData")
    e_2<ApiResponse<ArrayList<ParkingObjectBean>>> getParkingMapObjectData(@Field("UserId") int userId,
            @Field("fcm_key") String fcmKey, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            @Field("EntityId") Integer entityId);

    /**
     * Invoice_no mixes a capital letter with an underscore and must be sent exactly as spelled. An
     * out_side_geofence_vehicle_id of null is left out of the body.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInvoiceBillData")
    e_2<ApiResponse<InvoiceDataModel>> getInvoiceBillData(@Field("UserId") int userId,
            @Field("Invoice_no") int invoiceNo, @Field("out_side_geofence_vehicle_id") String outsideGeofenceVehicleId);

    @POST("mobileservice?method=getCameraImages")
    e_2<ApiResponse<Live2g4gImageItem>> getCameraImages(@Body JsonObject params);
}
