package app.api;

import ah.d0_2;
import ah.z_2;

import java.util.ArrayList;

import jobfilter.FilterItem;

import ka.i_2;

import sm.a_2;
import sm.c_2;
import sm.e_2;
import sm.l_2;
import sm.o_2;
import sm.q_2;
import sm.y_2;

import welratec.jalsavo.models.ADASDetailModel;
import welratec.jalsavo.models.AdminItem;
import welratec.jalsavo.models.AlertDetailCardItem;
import welratec.jalsavo.models.AnalogDataDetailItem;
import welratec.jalsavo.models.AnalogDataSummaryItem;
import welratec.jalsavo.models.DashCamSnapshotItem;
import welratec.jalsavo.models.DebitSummaryItem;
import welratec.jalsavo.models.DriverAlertSummaryModel;
import welratec.jalsavo.models.EvvelinStatusItem;
import welratec.jalsavo.models.EngineTemperatureDetailModel;
import welratec.jalsavo.models.EventWiseFuelUsageDetailModel;
import welratec.jalsavo.models.ExpenseSummaryItem;
import welratec.jalsavo.models.FuelConsumptionItem;
import welratec.jalsavo.models.FuelEventDetailItem;
import welratec.jalsavo.models.GeofenceCategoryModel;
import welratec.jalsavo.models.IgnitionDetailItem;
import welratec.jalsavo.models.IgnitionSummaryItem;
import welratec.jalsavo.models.LockUnlockDetailItem;
import welratec.jalsavo.models.NameValueModel;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.ObjectSummaryItem;
import welratec.jalsavo.models.POIItem;
import welratec.jalsavo.models.POITypeBean;
import welratec.jalsavo.models.PaymentInfo;
import welratec.jalsavo.models.PaymentVehicleItem;
import welratec.jalsavo.models.RegistrationItem;
import welratec.jalsavo.models.ReminderStatusAckItem;
import welratec.jalsavo.models.ResellerItem;
import welratec.jalsavo.models.ScheduleCommandItem;
import welratec.jalsavo.models.SubAccountModel;
import welratec.jalsavo.models.TireBrandFilterItem;
import welratec.jalsavo.models.TripListItem;
import welratec.jalsavo.models.UserBean;
import welratec.jalsavo.models.VehicleCostSummaryItem;
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel;
import welratec.jalsavo.models.ViolationDetailItem;
import welratec.jalsavo.models.VorDashboardAndVehicleModel;
import welratec.jalsavo.models.VorGenerateInvoiceItem;
import welratec.jalsavo.models.VorVehiclePositionItem;
import welratec.jalsavo.models.WidgetBean;
import welratec.jalsavo.models.WidgetRightsItem;

import xf.d_2;

import app.expiry.data.ObjectExpiryItem;
import app.vehiclereport.VeldeTecItem;

/**
 * Every call targets mobileservice with its own method= value. Report calls also carry the Action,
 * SubAction, ScreenId, ScreenType and EntityId group. Key spelling differs per endpoint (UserId,
 * user_id, userId), so each key must stay exactly as written for that call.
 */
public interface ApiService {

    @e_2
    @o_2("mobileservice?method=getGeofenceCategories")
    me.e_2<ApiResponse<ArrayList<GeofenceCategoryModel>>> getGeofenceCategories(
            @c_2("user_id") int userId);

    /**
     * Methods whose last parameter is a continuation return Object, and their payload type is
     * stated only on that parameter. The other methods return me.e_2 typed with the payload
     * directly.
     */
    @o_2("mobileservice?method=getFleetRenewalReminderWidgetData")
    Object getFleetRenewalReminderWidgetData(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<WidgetBean>> continuation);

    @o_2("mobileservice?method=getFleetWorkLoadWidgetData")
    Object getFleetWorkLoadWidgetData(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * One call mixes three key styles: UserId, vehicle_id and fromDate/toDate. vehicleId is an int
     * here, while most summary reports take vehicle_id as a String.
     */
    @e_2
    @o_2("mobileservice?method=getTripDetail")
    Object getTripDetail(@c_2("UserId") int userId, @c_2("vehicle_id") int vehicleId, @c_2("fromDate") String fromDate, @c_2("toDate") String toDate
            , @c_2("Action") String action, @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType
            , @c_2("SubAction") String subAction, @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<TripListItem>>> continuation);

    @e_2
    @o_2("mobileservice?method=getADASEventDetail")
    me.e_2<ApiResponse<ADASDetailModel>> getADASEventDetail(@c_2("pid") String pid,
                                                             @c_2("Action") String action
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType
            , @c_2("SubAction") String subAction, @c_2("EntityId") int entityId);

    /**
     * vehicle_id is a String here, while getTripDetail takes it as an int. The dates use
     * from_date/to_date keys.
     */
    @e_2
    @o_2("mobileservice?method=getFuelEventDetailReport")
    me.e_2<ApiResponse<ArrayList<FuelEventDetailItem>>> getFuelEventDetailReport(@c_2("user_id") int user_id,
                                                                                  @c_2("vehicle_id") String vehicleId
            , @c_2("from_date") String from_date, @c_2("to_date") String to_date, @c_2("Action") String action
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType
            , @c_2("SubAction") String subAction, @c_2("EntityId") int entityId);

    @o_2("mobileservice?method=getEvvelinUnlockDetail")
    Object getEvvelinUnlockDetail(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ArrayList<LockUnlockDetailItem>>> continuation);

    @o_2("mobileservice?method=getApplicationUsageWidgetData")
    Object getApplicationUsageWidgetData(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * The Java method name and the method= value in the path are spelled differently. Keep the
     * path string exactly as written if the Java method is renamed.
     */
    @e_2
    @o_2("mobileservice?method=getVehiclesCurrentPossition")
    me.e_2<ApiResponse<VorVehiclePositionItem>> getVehiclesCurrentPosition(
            @c_2("UserId") int userId, @c_2("ProjectId") String projectId, @c_2("vehicle_id") String vehicleId);

    /**
     * SubAction comes before ScreenId in this signature, unlike getTripDetail, so arguments must
     * follow this order.
     */
    @e_2
    @o_2("mobileservice?method=getDriverAlertReport")
    Object getDriverAlertReport(@c_2("user_id") int user_id, @c_2("from_date") String from_date,
                                @c_2("to_date") String to_date,
                                @c_2("vehicle_id") String vehicleId, @c_2("Action") String action
            , @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<DriverAlertSummaryModel>>> continuation);

    /**
     * Dates use FromDate/ToDate keys, capitalised unlike the from_date form used by the other
     * reports.
     */
    @e_2
    @o_2("mobileservice?method=getZalvaDex")
    me.e_2<ApiResponse<ArrayList<DebitSummaryItem>>> getZalvaDex(@c_2("UserId") int userId,
                                                                     @c_2("FromDate") String from, @c_2("ToDate") String to, @c_2("Action") String action
            , @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId);

    /**
     * EntityId is a String here and in getSyroNix, but an int in every other call. The same
     * screen context value has to be converted differently depending on the call it goes to.
     */
    @e_2
    @o_2("mobileservice?method=LiveTrackingOnVehicleOnRent")
    me.e_2<ApiResponse<VorDashboardAndVehicleModel>> getLiveTrackingOnVehicleOnRent(@c_2("UserId") int userId,
                                                                                     @c_2("Action") String action
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType
            , @c_2("SubAction") String subAction, @c_2("EntityId") String entityId);

    @e_2
    @o_2("mobileservice?method=getAnalogDataSummaryReport")
    Object getAnalogDataSummaryReport(@c_2("user_id") int user_id, @c_2("from_date") String from_date,
                                      @c_2("to_date") String to_date,
                                      @c_2("vehicle_id") String vehicleId, @c_2("Action") String action, @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<AnalogDataSummaryItem>>> continuation);


    /**
     * report_type sits between SubAction and ScreenId. Callers pass these arguments by position,
     * so adding or moving a parameter shifts every later one.
     */
    @e_2
    @o_2("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    me.e_2<ApiResponse<ArrayList<EventWiseFuelUsageDetailModel>>> getEventWiseFuelUsageSummaryReport(
            @c_2("user_id") int user_id, @c_2("from_date") String from_date,
            @c_2("to_date") String to_date, @c_2("vehicle_id") String vehicleId
            , @c_2("Action") String action, @c_2("SubAction") String subAction, @c_2("report_type") String reportType, @c_2("ScreenId") String screenId
            , @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId);

    /**
     * Parameter names keep the capitals of their keys (UserId, PoiType, ScreenId). CompanyId and
     * branch_id are Strings, and EntityId is a String as in getLiveTrackingOnVehicleOnRent.
     */
    @e_2
    @o_2("mobileservice?method=getSyroNix")
    me.e_2<ApiResponse<ArrayList<POIItem>>> getSyroNix(@c_2("UserId") int UserId,
                                                           @c_2("CompanyId") String companyId
            , @c_2("branch_id") String branch_id, @c_2("PoiType") String PoiType,
                                                           @c_2("Action") String action
            , @c_2("ScreenId") String ScreenId
            , @c_2("ScreenType") String ScreenType
            , @c_2("SubAction") String SubAction
            , @c_2("EntityId") String entityId);

    /**
     * Both the request body and the payload are ka.o_2, so this interface fixes no field names for
     * this call.
     */
    @o_2("mobileservice?method=isVehicleInMaintenance")
    me.e_2<ApiResponse<ka.o_2>> isVehicleInMaintenance(@a_2 ka.o_2 apiParams);

    /**
     * imei_no is long for the same overflow reason as in addInventoryCompanyObject. project_id is
     * an int here, while getVehiclesCurrentPosition sends ProjectId as a String.
     */
    @e_2
    @o_2("mobileservice?method=getClassifyTripStatus")
    me.e_2<ApiResponse<ka.o_2>> getClassifyTripStatus(@c_2("imei_no") long imei_no, @c_2("user_id") int user_id, @c_2("project_id") int project_id);

    @o_2("mobileservice?method=getFuelConsumption")
    Object getFuelConsumption(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ArrayList<FuelConsumptionItem>>> continuation);

    @o_2("mobileservice?method=getUserCompany")
    Object getUserCompany(@a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<FilterItem>>> continuation);

    /**
     * Text parts are d0_2 values rather than Strings, while UserId, duration and company_id are
     * int and charges and initial_payment are double. logo is the only part whose annotation
     * carries no key.
     */
    @l_2
    @o_2("mobileservice?method=saveRentInvoice")
    me.e_2<ApiResponse<VorGenerateInvoiceItem>> saveRentInvoice(
            @q_2("UserId") int userId,
            @q_2 z_2.c_2 logo,
            @q_2("Name") d0_2 name,
            @q_2("email") d0_2 email,
            @q_2("contact_no") d0_2 contact_no,
            @q_2("address") d0_2 address,
            @q_2("type") d0_2 type,
            @q_2("duration") int duration,
            @q_2("charges") double charges,
            @q_2("initial_payment") double initial_payment,
            @q_2("Id_proof") d0_2 id_proof,
            @q_2("vehicle_id") d0_2 vehicle_id,
            @q_2("company_id") int company_id,
            @q_2("out_side_geofence_vehicle_id") d0_2 out_side_geofence_vehicle_id);

    /**
     * device_type_id is an int here, but getOverviewData sends it as a String.
     */
    @e_2
    @o_2("mobileservice?method=getDeviceBasedVehicle")
    me.e_2<ApiResponse<ArrayList<NameValueModel>>> getDeviceBasedVehicle(@c_2("user_id") int user_id,
                                                                          @c_2("company_id") String company_id,
                                                                          @c_2("device_type_id") int device_type_id);

    @o_2("mobileservice?method=getPaymentVehicle")
    Object getPaymentVehicle(@a_2 ka.o_2 params, d_2<? super ApiResponse<PaymentVehicleItem>> continuation);

    /**
     * request_id and UserId are both int. The payload is ka.o_2, so no list shape is fixed here.
     */
    @e_2
    @o_2("mobileservice?method=getVideoHistoryFileList")
    me.e_2<ApiResponse<ka.o_2>> getVideoHistoryFileList(@c_2("request_id") int request_id, @c_2("UserId") int userId);

    /**
     * imei and sim_card are long because values this size overflow int. A 15-digit IMEI such as
     * 356938035643809, or a 10-digit number such as 9876543210, is above 2147483647. The admin,
     * reseller, country, state and model ids stay int.
     */
    @e_2
    @o_2("mobileservice?method=addInventoryCompanyObject")
    me.e_2<ApiResponse<RegistrationItem>> addInventoryCompanyObject(@c_2("user_id") int user_id,
                                                                     @c_2("imei_no") long imei,
                                                                     @c_2("admin_entity_id") int admin_entity_id,
                                                                     @c_2("reseller_entity_id") int reseller_entity_id,
                                                                     @c_2("object_name") String object_name,
                                                                     @c_2("name") String name,
                                                                     @c_2("user_name") String user_name,
                                                                     @c_2("password") String password,
                                                                     @c_2("mobile") String mobile,
                                                                     @c_2("country") int country,
                                                                     @c_2("state") int state,
                                                                     @c_2("zone_name") String zone_name,
                                                                     @c_2("sim_card") long sim_card,
                                                                     @c_2("gps_device_model_id") int gps_device_model_id);


    @o_2("mobileservice?method=getReminderData")
    Object getReminderData(@a_2 ka.o_2 params, d_2<? super ApiResponse<ReminderStatusAckItem>> continuation);

    /**
     * Takes and returns ka.o_2 like isVehicleInMaintenance, so no field names are fixed here.
     */
    @o_2("mobileservice?method=getVehicleMaintenanceDate")
    me.e_2<ApiResponse<ka.o_2>> getVehicleMaintenanceDate(@a_2 ka.o_2 apiParams);

    /**
     * UserId is an int and AdminId a String, although both identify accounts.
     */
    @e_2
    @o_2("mobileservice?method=getResellers")
    Object getResellers(@c_2("UserId") int UserId, @c_2("AdminId") String adminId, d_2<? super ApiResponse<ArrayList<ResellerItem>>> continuation);

    /**
     * CompanyId, VehicleId and BranchId are all sent as Strings.
     */
    @e_2
    @o_2("mobileservice?method=getUserData")
    me.e_2<ApiResponse<ArrayList<UserBean>>> getUserData(@c_2("UserId") int userId, @c_2("CompanyId") String companyId, @c_2("VehicleId") String vehicleId, @c_2("BranchId") String branchId);

    @o_2("mobileservice?method=getUserDashboardWidgetRights")
    Object getUserDashboardWidgetRights(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<WidgetRightsItem>> continuation);

    @o_2("mobileservice?method=expenseReport")
    Object getExpenseReport(@a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<ExpenseSummaryItem>>> continuation);

    @e_2
    @o_2("mobileservice?method=getAdmin")
    me.e_2<ApiResponse<ArrayList<AdminItem>>> getAdmin(@c_2("UserId") int userId);

    @o_2("mobileservice?method=getObjectTireReport")
    Object getObjectTireReport(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ArrayList<VehicleTireAllocationTireSummaryModel>>> continuation);

    @o_2("mobileservice?method=getBillingAmount")
    Object getBillingAmount(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ka.o_2>> continuation);

    @o_2("mobileservice?method=forgotPassword")
    me.e_2<ApiResponse<ka.o_2>> forgotPassword(@a_2 ka.o_2 params);

    @o_2("mobileservice?method=acknowledgeReminder")
    Object acknowledgeReminder(@a_2 ka.o_2 params, d_2<? super ApiResponse<Object>> continuation);

    /**
     * company_id and device_type_id are both Strings, while EntityId stays an int.
     */
    @e_2
    @o_2("mobileservice?method=getOverviewData")
    me.e_2<ApiResponse<ArrayList<ScheduleCommandItem>>> getOverviewData(
            @c_2("user_id") int user_id, @c_2("company_id") String company_id, @c_2("device_type_id") String device_type_id
            , @c_2("Action") String action
            , @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId);

    @o_2("mobileservice?method=vehicleCostReport")
    Object getVehicleCostReport(@a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<VehicleCostSummaryItem>>> continuation);


    /**
     * based_on is an int placed after SubAction. This order differs from
     * getAnalogDataSummaryReport, so positional callers must follow this signature rather than
     * copy the other one.
     */
    @e_2
    @o_2("mobileservice?method=getIgnitionPelreVikReport")
    Object getIgnitionPelreVikReport(@c_2("user_id") int user_id, @c_2("from_date") String from_date,
                                               @c_2("to_date") String to_date,
                                               @c_2("vehicle_id") String vehicleId, @c_2("Action") String action, @c_2("SubAction") String subAction
            , @c_2("based_on") int basedOn
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<IgnitionSummaryItem>>> continuation);

    @o_2("mobileservice?method=getSWMVehicleJobSummary")
    Object getSWMVehicleJobSummary(@a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<ObjectSummaryItem>>> continuation);

    @e_2
    @o_2("mobileservice?method=getSyroNixFilterData")
    me.e_2<ApiResponse<ArrayList<POITypeBean>>> getSyroNixFilterData(@c_2("UserId") int UserId);

    @o_2("mobileservice?method=getVehicleWithMoreAlertsWidgetData")
    Object getVehicleWithMoreAlertsWidgetData(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Keys here are camelCase (userId, fromDate, toDate, vehicleId), next to snake_case alert_id
     * and the capitalised Action group. Each must keep this endpoint's spelling. Both vehicleId
     * and the alert Id are int.
     */
    @e_2
    @o_2("mobileservice?method=getJalsavoAlertDataSecondLevel")
    Object getJalsavoAlertDataSecondLevel(@c_2("userId") int UserId,
                                          @c_2("fromDate") String fromDate,
                                          @c_2("toDate") String toDate, @c_2("vehicleId") int vehicleId
            , @c_2("alert_id") int Id,
                                          @c_2("is_date_wise") boolean isDateWise,
                                          @c_2("Action") String action, @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<AlertDetailCardItem>>> continuation);

    @o_2("mobileservice?method=getEvvelinViolationDetail")
    Object getEvvelinViolationDetail(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ArrayList<ViolationDetailItem>>> continuation);

    @o_2("mobileservice?method=getEvvelinStatusSummary")
    Object getEvvelinStatusSummary(@a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<EvvelinStatusItem>>> continuation);

    /**
     * invoice_no is an int.
     */
    @e_2
    @o_2("mobileservice?method=sendEmailInvoice")
    me.e_2<ApiResponse<ka.o_2>> sendEmailInvoice(@c_2("UserId") int userId, @c_2("email") String email, @c_2("invoice_no") int invoice_no);

    /**
     * Only company_id and location_id are sent; no user id goes with this call.
     */
    @e_2
    @o_2("mobileservice?method=getSubUser")
    me.e_2<ApiResponse<ArrayList<SubAccountModel>>> getSubUser(@c_2("company_id") String companyId, @c_2("location_id") String locationId);

    /**
     * Dates use from_date_time/to_date_time keys, unlike the from_date/to_date keys of the other
     * reports.
     */
    @e_2
    @o_2("mobileservice?method=getVehicleOnRentOverViewReport")
    me.e_2<ApiResponse<VeldeTecItem>> getVehicleOnRentOverViewReport(
            @c_2("user_id") int user_id, @c_2("from_date_time") String from_date_time,
            @c_2("to_date_time") String to_date_time
            , @c_2("company_id") String company_id
            , @c_2("Action") String Action
            , @c_2("ScreenId") String screenId
            , @c_2("ScreenType") String screenType
            , @c_2("SubAction") String subAction, @c_2("EntityId") int entityId);

    /**
     * Besides the usual screen-context group, this report also takes redirect_screen_id as a
     * String, placed before Action.
     */
    @e_2
    @o_2("mobileservice?method=getEngineTemperatureDetailReport")
    me.e_2<ApiResponse<EngineTemperatureDetailModel>> getEngineTemperatureDetailReport(@c_2("user_id") int user_id, @c_2("from_date") String from_date,
                                                                                        @c_2("to_date") String to_date,
                                                                                        @c_2("vehicle_id") String vehicleId
            , @c_2("redirect_screen_id") String redirectScreenId
            , @c_2("Action") String action, @c_2("SubAction") String subAction
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("EntityId") int entityId);

    @o_2("mobileservice?method=getWebVsMobileUsersWidgetData")
    Object getWebVsMobileUsersWidgetData(@a_2 ka.o_2 params, d_2<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * userId and imeiNo use camelCase keys here. imeiNo is long, and date is a single String
     * rather than a from/to range.
     */
    @e_2
    @o_2("mobileservice?method=getCameraFileList")
    me.e_2<ApiResponse<DashCamSnapshotItem>> getCameraFileList(
            @c_2("userId") int userId, @c_2("date") String date,
            @c_2("imeiNo") long imeiNo, @c_2("type") String type);



    @o_2("mobileservice?method=getPaymentInfo")
    Object getPaymentInfo(@a_2 ka.o_2 params, d_2<? super ApiResponse<PaymentInfo>> continuation);


    // Posts the body to an endpoint given at call time
    @o_2
    Object callUrl(@y_2 String endPoint, @a_2 i_2 apiParams, d_2<? super ApiResponse<Object>> continuation);

    /**
     * This detail report takes a single vehicle_id as an int, unlike the summary reports that take
     * it as a String. ai_port_id is also an int.
     */
    @e_2
    @o_2("mobileservice?method=getAnalogDataDetailReport")
    Object getAnalogDataDetailReport(@c_2("user_id") int user_id, @c_2("vehicle_id") int vehicle_id, @c_2("from_date") String from_date,
                                     @c_2("to_date") String to_date, @c_2("ai_port_id") int ai_port_id, @c_2("Action") String action
            , @c_2("ScreenId") String screenId, @c_2("ScreenType") String screenType, @c_2("SubAction") String subAction
            , @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<AnalogDataDetailItem>>> continuation);

    /**
     * vehicle_id is an int here as in getAnalogDataDetailReport, and ScreenId comes before
     * ScreenType and SubAction in the argument order.
     */
    @e_2
    @o_2("mobileservice?method=getIgnitionDigitalPortDetailReport")
    Object getIgnitionDigitalPortDetailReport(@c_2("user_id") int user_id, @c_2("vehicle_id") int vehicle_id, @c_2("from_date") String from_date,
                                              @c_2("to_date") String to_date, @c_2("Action") String action, @c_2("ScreenId") String screenId
            , @c_2("ScreenType") String screenType, @c_2("SubAction") String subAction
            , @c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<IgnitionDetailItem>>> continuation);

    @o_2("mobileservice?method=getExpireVehicleData")
    Object getExpireVehicleData(@a_2 ka.o_2 apiParams, d_2<? super ApiResponse<ArrayList<ObjectExpiryItem>>> continuation);


    @e_2
    @o_2("mobileservice?method=getTireBrandData")
    Object getTireBrandData(@c_2("UserId") int userId, d_2<? super ApiResponse<ArrayList<TireBrandFilterItem>>> continuation);


}
