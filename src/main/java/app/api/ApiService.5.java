package app.api;

import java.util.ArrayList;

import me.j_2;
import sm.o_2;
import sm.t_2;
import welratec.jalsavo.models.ADASSummaryModel;
import welratec.jalsavo.models.AcMisusedDetailItem;
import welratec.jalsavo.models.AcMisusedSummaryItem;
import welratec.jalsavo.models.AddAlertSaveBean;
import welratec.jalsavo.models.AddAnnouncementItem;
import welratec.jalsavo.models.AlertPOIBean;
import welratec.jalsavo.models.CompanyDataItem;
import welratec.jalsavo.models.DashboardFleetUsageBean;
import welratec.jalsavo.models.DefaultItem;
import welratec.jalsavo.models.PelreVikItem;
import welratec.jalsavo.models.EvvelinViolationBean;
import welratec.jalsavo.models.EngineTempretureSummaryModel;
import welratec.jalsavo.models.EventModel;
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail;
import welratec.jalsavo.models.FuelUsageSummaryItem;
import welratec.jalsavo.models.GeofenceReportDetailItem;
import welratec.jalsavo.models.InventoryIMEIData;
import welratec.jalsavo.models.JobDetailItem;
import welratec.jalsavo.models.JobFilterModel;
import welratec.jalsavo.models.LabelReportCustomizeBean;
import welratec.jalsavo.models.LiveTrackingItems;
import welratec.jalsavo.models.LoginBean;
import welratec.jalsavo.models.MaintenanceDetailItem;
import welratec.jalsavo.models.MaintenanceModeItem;
import welratec.jalsavo.models.ObjectDetailItem;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.BelroTecItem;
import welratec.jalsavo.models.ReminderStatusReportItem;
import welratec.jalsavo.models.RenameLabelModel;
import welratec.jalsavo.models.ScheduleReportDetailItem;
import welratec.jalsavo.models.SpeedVsDistanceItem;
import welratec.jalsavo.models.SubResellerItem;
import welratec.jalsavo.models.SystemLogReportItem;
import welratec.jalsavo.models.TPMSItem;
import welratec.jalsavo.models.RaldeViaSummaryItem;
import welratec.jalsavo.models.VehicleItem;
import welratec.jalsavo.models.VehicleRentItem;
import welratec.jalsavo.models.WayPointItem;
import welratec.jalsavo.models.WidgetBean;

import app.vehiclereport.VehicleModelItem;
import xf.d_2;

/**
 * Each method calls the server method named after method= in its quoted path. The Java name does
 * not always match that name, so search by the quoted string. Every method that sends sm.c_2 keyed
 * fields also carries sm.e_2, and methods taking one ka.o_2 object never do; a new method should
 * keep the same pairing.
 */
public interface ApiService {

    /**
     * The quoted key, not the Java parameter name, is what each field annotation carries. Keys mix
     * casing even within this one call (UserName beside insert_fcm and project_id), so each must
     * stay spelled as written. The declared return is Object; the real result type is the type
     * argument of the last parameter, here LoginResponse rather than the ApiResponse used
     * elsewhere.
     */
    @sm.e_2
    @o_2("mobileservice?method=doLogin")
    Object doLogin(@sm.c_2("UserName") String userName, @sm.c_2("Password") String password, @sm.c_2("FCMKEY") String fcmkey,
                   @sm.c_2("MobileIMEI") String imei, @sm.c_2("insert_fcm") boolean insert_fcm, @sm.c_2("project_id") int projectId,
                   @sm.c_2("version") String version, @sm.c_2("package") String packageName, @sm.c_2("devicetype") String deviceType, @sm.c_2("Action") String action,
                   @sm.c_2("ScreenId") String screenId, @sm.c_2("ScreenType") String screenType, @sm.c_2("SubAction") String subAction, @sm.c_2("EntityId") int entityId,
                   d_2<? super LoginResponse<ArrayList<LoginBean>>> continuation);

    /**
     * This is the only path not under mobileservice, and its key is passed in by the caller. The
     * result is WayPointItem with no ApiResponse wrapper, so it is read without the envelope the
     * other calls share.
     */
    @sm.f_2("json")
    me.e_2<WayPointItem> getRouteDirections(@t_2("origin") String tempOrgin, @t_2("destination") String tempDest,
                                            @t_2("sensor") String sensor, @t_2("mode") String mode,
                                            @t_2("alternatives") String alternatives, @t_2("key") String apiKey);

    /**
     * Casing differs inside one call: userId and reseller_id sit next to SubResellerId.
     */
    @sm.e_2
    @o_2("mobileservice?method=getCompany")
    Object getCompany(@sm.c_2("userId") int userId, @sm.c_2("reseller_id") String resellerId, @sm.c_2("SubResellerId") String subresellerId,
                      d_2<? super ApiResponse<ArrayList<CompanyDataItem>>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=getSubResellerIMEIDevice")
    me.e_2<ApiResponse<InventoryIMEIData>> getSubResellerIMEIDevice(@sm.c_2("subreseller_id") String subresellerId);

    /**
     * There are no fields and no sm.e_2, so the request carries only the method name in the path.
     */
    @o_2("mobileservice?method=getVehicleModel")
    me.e_2<ApiResponse<VehicleModelItem>> getVehicleModel();

    /**
     * The whole request is one ka.o_2 object and the reply is a ka.o_2 inside ApiResponse. No
     * model class fixes the shape of either side.
     */
    @o_2("mobileservice?method=getUserCustomization")
    Object getUserCustomization(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<ka.o_2>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=sendSMSCommandToDevice")
    me.e_2<ApiResponse<Object>> sendSMSCommandToDevice(@sm.c_2("gps_device_model_id") String gps_device_model_id, @sm.c_2("admin_id") String admin_id,
                                                       @sm.c_2("reseller_id") String reseller_id, @sm.c_2("company_id") String company_id, @sm.c_2("apn") String apn, @sm.c_2("username") String username,
                                                       @sm.c_2("password") String password, @sm.c_2("sim_number") String sim_number);

    /**
     * The key BelroTecConsiderFor is filled from the parameter rag_on, so match by the quoted key,
     * not the Java name. The Action, SubAction, ScreenId, ScreenType and EntityId group recurs on
     * most report calls; EntityId is an int here.
     */
    @sm.e_2
    @o_2("mobileservice?method=getBelroTecReport")
    Object getBelroTecReport(@sm.c_2("UserId") int userid, @sm.c_2("FromDate") String fromdate, @sm.c_2("ToDate") String todate,
                             @sm.c_2("company_id") String company_id, @sm.c_2("branch_id") String branch_id, @sm.c_2("BelroTecConsiderFor") String rag_on,
                             @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction, @sm.c_2("ScreenId") String screen_id,
                             @sm.c_2("ScreenType") String screentype, @sm.c_2("EntityId") int entityId,
                             d_2<? super ApiResponse<ArrayList<BelroTecItem>>> continuation);

    @o_2("mobileservice?method=getUserVehicle")
    Object getUserVehicle(@sm.a_2 ka.o_2 model, d_2<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=getAlertPOIData")
    me.e_2<ApiResponse<ArrayList<AlertPOIBean>>> getAlertPOIData(@sm.c_2("UserId") int userId, @sm.c_2("CompanyId") String companyId);

    /**
     * The server method is getEvvelinViolation, without the Report suffix the Java name has.
     */
    @o_2("mobileservice?method=getEvvelinViolation")
    Object getEvvelinViolationReport(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<EvvelinViolationBean>> continuation);

    /**
     * The server method is getEditAlertData, not the Java name. AlarmSpecificationId is the only
     * key sent besides UserId.
     */
    @sm.e_2
    @o_2("mobileservice?method=getEditAlertData")
    me.e_2<ApiResponse<AddAlertSaveBean>> getAlertSaveBeenExpoAF(@sm.c_2("UserId") int userId, @sm.c_2("AlarmSpecificationId") String alarmSpecid);

    @sm.e_2
    @o_2("mobileservice?method=getSubReseller")
    me.e_2<ApiResponse<ArrayList<SubResellerItem>>> getSubReseller(@sm.c_2("UserId") int userId, @sm.c_2("AdminId") String adminId, @sm.c_2("ResellerId") String resellerId);

    @sm.e_2
    @o_2("mobileservice?method=getPelreVik")
    Object getPelreVik(@sm.c_2("UserId") int userId, @sm.c_2("fromDate") String fromdate, @sm.c_2("toDate") String todate, @sm.c_2("vehicleId") String vehicleId,
                                 @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction, @sm.c_2("ScreenId") String screen_id, @sm.c_2("ScreenType") String screentype,
                                 @sm.c_2("EntityId") int entityId, d_2<? super ApiResponse<ArrayList<PelreVikItem>>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=getADASEventSummary")
    me.e_2<ApiResponse<ADASSummaryModel>> getADASEventSummary(@sm.c_2("user_id") int userId, @sm.c_2("company_id") String company_id, @sm.c_2("branch_id") String branch_id, @sm.c_2("driver_id") String driver_id,
                                                              @sm.c_2("adas_event_id") String adas_event_id, @sm.c_2("from_date") String from_date, @sm.c_2("to_date") String to_date, @sm.c_2("Action") String action,
                                                              @sm.c_2("ScreenId") String screen_id, @sm.c_2("ScreenType") String screentype, @sm.c_2("SubAction") String subAction, @sm.c_2("EntityId") int entityId);

    @sm.e_2
    @o_2("mobileservice?method=getFuelUsageSummaryReport")
    me.e_2<ApiResponse<ArrayList<FuelUsageSummaryItem>>> getFuelUsageSummaryReport(@sm.c_2("UserId") int userId, @sm.c_2("FromDate") String fromdate, @sm.c_2("ToDate") String todate,
                                                                                   @sm.c_2("VehicleId") String vehicleId, @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction,
                                                                                   @sm.c_2("ScreenId") String screen_id, @sm.c_2("ScreenType") String screenType, @sm.c_2("EntityId") int entityid);


    /**
     * EntityId is a String here, unlike the int most report calls send. ProjectName is a key only
     * this call adds.
     */
    @sm.e_2
    @o_2("mobileservice?method=getLiveTrackingData")
    me.e_2<ApiResponse<LiveTrackingItems>> getLiveTrackingData(@sm.c_2("UserId") int userId, @sm.c_2("Action") String action,
                                                               @sm.c_2("ScreenId") String screen_id, @sm.c_2("ScreenType") String screenType,
                                                               @sm.c_2("SubAction") String subAction, @sm.c_2("EntityId") String EntityId, @sm.c_2("ProjectName") String projectName);

    /**
     * vehicle_id is an int here, while getAcMisusedSummaryReport sends vehicle_id as a String.
     * Callers moving between the two reports must convert it.
     */
    @sm.e_2
    @o_2("mobileservice?method=getAcMisusedDetailReport")
    Object getAcMisusedDetailReport(@sm.c_2("user_id") int userId, @sm.c_2("vehicle_id") int vehicleId, @sm.c_2("from_date") String from_date,
                                    @sm.c_2("to_date") String to_date, @sm.c_2("Action") String action,
                                    @sm.c_2("ScreenId") String screen_id, @sm.c_2("ScreenType") String screenType,
                                    @sm.c_2("SubAction") String subAction, @sm.c_2("EntityId") int entityid,
                                    d_2<? super ApiResponse<ArrayList<AcMisusedDetailItem>>> continuation);

    @o_2("mobileservice?method=getSWMTodayJobSummary")
    Object getSWMTodayJobSummary(@sm.a_2 ka.o_2 requestBody, d_2<? super ApiResponse<ArrayList<RaldeViaSummaryItem>>> continuation);

    @o_2("mobileservice?method=getSWMVehicleJobDetailSummary")
    Object getSWMVehicleJobDetailSummary(@sm.a_2 ka.o_2 requestBody, d_2<? super ApiResponse<ArrayList<ObjectDetailItem>>> continuation);

    @o_2("mobileservice?method=getSWMLiveTrackingJobData")
    Object getSWMLiveTrackingJobData(@sm.a_2 ka.o_2 object, d_2<? super ApiResponse<JobDetailItem>> continuation);

    @o_2("mobileservice?method=getSWMStatusFilter")
    Object getSWMStatusFilter(@sm.a_2 ka.o_2 object, d_2<? super ApiResponse<ArrayList<JobFilterModel.Status>>> continuation);

    @o_2("mobileservice?method=addMiniReminder")
    Object addMiniReminder(@sm.a_2 ka.o_2 model, d_2<? super ApiResponse<ka.o_2>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=getScheduleReport")
    me.e_2<ApiResponse<ArrayList<ScheduleReportDetailItem>>> getScheduleReport(@sm.c_2("screen_id") int screenId, @sm.c_2("user_id") int userId,
                                                                               @sm.c_2("project_id") int projectId);

    /**
     * The whole schedule goes as one string under the key data. addEditObjectDetail uses Data with
     * a capital D, so the two keys are not interchangeable.
     */
    @sm.e_2
    @o_2("mobileservice?method=saveSchedule")
    me.e_2<ApiResponse<Object>> saveSchedule(@sm.c_2("data") String data);

    /**
     * This returns j_2 rather than me.e_2, so code written against the other return type cannot
     * call it unchanged. Every field but UserId is a String in one long run, with EntityId and
     * ScreenId among them. Swapping two arguments still compiles, so keep the call's argument
     * order in line with this key list.
     */
    @sm.e_2
    @o_2("mobileservice?method=addNewGeofenceData")
    j_2<ApiResponse<Object>> addNewGeofenceData(@sm.c_2("UserId") int userId, @sm.c_2("GeofenceName") String GeofenceName, @sm.c_2("Description") String Description,
                                                @sm.c_2("Tolerance") String tolerance, @sm.c_2("GeofencePoint") String geofencePoint, @sm.c_2("GeofenceType") String geofenceType,
                                                @sm.c_2("Region") String region, @sm.c_2("GeofenceID") String geofenceId, @sm.c_2("CompanyId") String companyId, @sm.c_2("Mode") String mode, @sm.c_2("geofence_color_code") String color,
                                                @sm.c_2("Action") String Action, @sm.c_2("SubAction") String SubAction,
                                                @sm.c_2("EntityId") String EntityId, @sm.c_2("ScreenId") String ScreenId,
                                                @sm.c_2("ScreenType") String ScreenType, @sm.c_2("geofence_category_id") String categoryId);

    @sm.e_2
    @o_2("mobileservice?method=getJalsavoGeofenceDetailSummaryData")
    Object getJalsavoGeofenceDetailSummaryData(@sm.c_2("UserId") int userId, @sm.c_2("VehicleId") int vehicleId, @sm.c_2("GeofenceId") int GeofenceId, @sm.c_2("FromDate") String fromDate,
                                               @sm.c_2("ToDate") String toDate, @sm.c_2("Action") String action, @sm.c_2("ScreenId") String screenId,
                                               @sm.c_2("ScreenType") String screenType, @sm.c_2("SubAction") String subAction, @sm.c_2("EntityId") int entityId,
                                               d_2<? super ApiResponse<ArrayList<GeofenceReportDetailItem>>> continuation);

    @o_2("mobileservice?method=getExpenseSubTypeDetail")
    Object getExpenseSubTypeDetail(@sm.a_2 ka.o_2 params,
                                   d_2<? super ApiResponse<ArrayList<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>>> continuation);

    @o_2("mobileservice?method=getNightDrivingViolationWidgetData")
    Object getNightDrivingViolationWidgetData(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Data is a single string and the reply is a ka.o_2 inside ApiResponse rather than a model
     * class.
     */
    @sm.e_2
    @o_2("mobileservice?method=addEditObjectDetail")
    me.e_2<ApiResponse<ka.o_2>> addEditObjectDetail(@sm.c_2("UserId") int userId, @sm.c_2("Data") String data);

    @o_2("mobileservice?method=getInactiveDeviceWidgetData")
    Object getInactiveDeviceWidgetData(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<ObjectModeBean>> continuation);

    @o_2("mobileservice?method=getUserCompany")
    Object getUserCompany(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * The server method is reminderReport, without the get prefix the Java name has.
     */
    @o_2("mobileservice?method=reminderReport")
    Object getReminderReport(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<ArrayList<ReminderStatusReportItem>>> continuation);

    @o_2("mobileservice?method=getMaintenanceMode")
    me.e_2<ApiResponse<ArrayList<MaintenanceModeItem>>> getMaintenanceMode(@sm.a_2 ka.o_2 params);

    @o_2("mobileservice?method=getObjectVelraTroReport")
    me.e_2<ApiResponse<ArrayList<EventModel>>> getObjectVelraTroReport(@sm.a_2 ka.o_2 params);

    @o_2("mobileservice?method=getMaintenanceData")
    me.e_2<ApiResponse<ArrayList<MaintenanceDetailItem>>> getMaintenanceData(@sm.a_2 ka.o_2 params);

    @o_2("mobileservice?method=getTemperatureWidgetData")
    Object getTemperatureWidgetData(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<WidgetBean>> continuation);

    @o_2("mobileservice?method=getPaymentSecret")
    Object getPaymentSecret(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<ka.o_2>> continuation);

    @o_2("mobileservice?method=saveTooltipCustomization")
    me.e_2<ApiResponse<ka.o_2>> saveTooltipCustomization(@sm.a_2 ka.o_2 params);

    @sm.e_2
    @o_2("mobileservice?method=getUserDefinedLabels")
    Object getUserDefinedLabels(@sm.c_2("UserId") int userId, d_2<? super ApiResponse<ArrayList<RenameLabelModel>>> continuation);

    @o_2("mobileservice?method=getReportCustomization")
    Object getReportCustomization(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<LabelReportCustomizeBean>> continuation);

    /**
     * This also returns j_2. Thirty-three of its thirty-four fields are Strings; only UserLoginId
     * is an int. The compiler therefore cannot catch misordered arguments, so check every call
     * against the key order here.
     */
    @sm.e_2
    @o_2("mobileservice?method=getAddAlertData")
    j_2<ApiResponse<Object>> getAddAlertData(@sm.c_2("Mode") String mode, @sm.c_2("AlarmSpecificationId") String alarmSpecificationId,
                                             @sm.c_2("UserLoginId") int userLoginId, @sm.c_2("CompanyId") String companyId, @sm.c_2("BranchId") String branchId,
                                             @sm.c_2("VehicleId") String vehicleId, @sm.c_2("AlarmCategoryId") String alarmCategoryId, @sm.c_2("GeofenceDataId") String geofenceDataId,
                                             @sm.c_2("AddressBookId") String addressBookId, @sm.c_2("DigitalType") String digitalType, @sm.c_2("LimitType") String limitType,
                                             @sm.c_2("MinLimit") String minLimit, @sm.c_2("LimitType2") String limitType2, @sm.c_2("MinLimit2") String minLimit2,
                                             @sm.c_2("DeviationBasedOn") String deviationBasedOn, @sm.c_2("MaxLimit") String maxLimit, @sm.c_2("AlertAction") String alertAction,
                                             @sm.c_2("MobileNo") String mobileNo, @sm.c_2("Email") String email, @sm.c_2("Alertpertrip") String alertPerTrip,
                                             @sm.c_2("LimitValue") String limitValue, @sm.c_2("SpecificationName") String specificationName,
                                             @sm.c_2("notification_userId") String notificationUserId, @sm.c_2("AlarmContent") String alarmContent,
                                             @sm.c_2("SubCategoryId") String subCategoryId, @sm.c_2("valid_day") String validDay,
                                             @sm.c_2("valid_start_time") String validStartTime, @sm.c_2("valid_end_time") String validEndTime, @sm.c_2("Action") String action,
                                             @sm.c_2("EntityId") String entityId, @sm.c_2("ScreenId") String screenId, @sm.c_2("ScreenType") String screenType,
                                             @sm.c_2("SubAction") String subAction, @sm.c_2("notification_sound_id") String notificationSoundId);

    /**
     * All keys here are snake case (user_id, project_id, screen_id, language_code), as in
     * getScheduleReport. This differs from the UserId style of most other calls.
     */
    @sm.e_2
    @o_2("mobileservice?method=getHelpVideo")
    me.e_2<ApiResponse<ka.o_2>> getHelpVideo(@sm.c_2("user_id") int userId, @sm.c_2("project_id") int projectId, @sm.c_2("screen_id") int screenId,
                                             @sm.c_2("language_code") String languageCode);

    /**
     * Besides Strings, this sends a boolean, an int invoice number and a double payment as fields.
     * Each must keep its Java type for callers to compile.
     */
    @sm.e_2
    @o_2("mobileservice?method=getChargesOfRent")
    me.e_2<ApiResponse<VehicleRentItem>> getChargesOfRent(@sm.c_2("UserId") int userId, @sm.c_2("vehicle_id") String vehicleId,
                                                          @sm.c_2("type") String type, @sm.c_2("calculate_for_invoice") boolean calculateForInvoice, @sm.c_2("invoice_no") int invoiceNo,
                                                          @sm.c_2("return_time") String returnTime, @sm.c_2("rent_time") String rentTime, @sm.c_2("duration_date") String durationDate,
                                                          @sm.c_2("initial_payment") double initialPayment, @sm.c_2("duration") String duration);

    @o_2("mobileservice?method=getFleetUsagesWidgetData")
    Object getFleetUsagesWidgetData(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<DashboardFleetUsageBean>> continuation);

    @o_2("mobileservice?method=getTpmsTabData")
    Object getTpmsTabData(@sm.a_2 ka.o_2 params, d_2<? super ApiResponse<TPMSItem>> continuation);

    /**
     * The server method string spells vs in lowercase (getSpeedvsDistanceReport), unlike the Java
     * name.
     */
    @sm.e_2
    @o_2("mobileservice?method=getSpeedvsDistanceReport")
    Object getSpeedVsDistanceReport(@sm.c_2("UserId") int userId, @sm.c_2("FromDate") String fromDate, @sm.c_2("ToDate") String toDate,
                                    @sm.c_2("VehicleId") String vehicleId, @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction,
                                    @sm.c_2("ScreenId") String screenId, @sm.c_2("ScreenType") String screenType, @sm.c_2("EntityId") int entityId,
                                    d_2<? super ApiResponse<ArrayList<SpeedVsDistanceItem>>> continuation);

    /**
     * userId and vehicleId are lower camel case here, while the fuel and speed reports send UserId
     * and VehicleId.
     */
    @sm.e_2
    @o_2("mobileservice?method=getSystemLogSummaryData")
    me.e_2<ApiResponse<ArrayList<SystemLogReportItem>>> getSystemLogSummaryData(@sm.c_2("userId") int userId, @sm.c_2("vehicleId") String vehicleId,
                                                                                @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction, @sm.c_2("ScreenId") String screenId,
                                                                                @sm.c_2("ScreenType") String screenType, @sm.c_2("EntityId") int entityId);

    @o_2("mobileservice?method=getAnnouncementSubLevelData")
    me.e_2<ApiResponse<ArrayList<AddAnnouncementItem>>> getAnnouncementSubLevelData(@sm.a_2 ka.o_2 params);

    @sm.e_2
    @o_2("mobileservice?method=getAcMisusedSummaryReport")
    Object getAcMisusedSummaryReport(@sm.c_2("user_id") int userId, @sm.c_2("from_date") String fromDate, @sm.c_2("to_date") String toDate,
                                     @sm.c_2("vehicle_id") String vehicleId, @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction,
                                     @sm.c_2("ScreenId") String screenId, @sm.c_2("ScreenType") String screenType, @sm.c_2("EntityId") int entityId,
                                     d_2<? super ApiResponse<ArrayList<AcMisusedSummaryItem>>> continuation);

    @sm.e_2
    @o_2("mobileservice?method=getEngineTemperatureSummaryReport")
    me.e_2<ApiResponse<ArrayList<EngineTempretureSummaryModel>>> getEngineTemperatureSummaryReport(@sm.c_2("user_id") int userId,
                                                                                                   @sm.c_2("from_date") String fromDate, @sm.c_2("to_date") String toDate, @sm.c_2("vehicle_id") String vehicleId,
                                                                                                   @sm.c_2("Action") String action, @sm.c_2("SubAction") String subAction, @sm.c_2("ScreenId") String screenId,
                                                                                                   @sm.c_2("ScreenType") String screenType, @sm.c_2("EntityId") int entityId);

    /**
     * imeino goes as a long. The keys vehicleid and videotype are all lowercase, while device_type
     * and event_by use underscores.
     */
    @sm.e_2
    @o_2("mobileservice?method=setStreamingStatus")
    me.e_2<ApiResponse<ka.o_2>> setStreamingStatus(@sm.c_2("vehicleid") int vehicleId, @sm.c_2("videotype") String videoType,
                                                   @sm.c_2("device_type") String deviceType, @sm.c_2("imeino") long imei, @sm.c_2("channelid") String channelId,
                                                   @sm.c_2("event_by") String eventBy);
}
