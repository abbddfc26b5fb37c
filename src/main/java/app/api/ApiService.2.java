package app.api;

import ah.d0_2;
import ah.z_2;

import java.util.ArrayList;

import welratec.jalsavo.models.AddEditObjectItem;
import welratec.jalsavo.models.AlertTypeBean;
import welratec.jalsavo.models.BranchItem;
import welratec.jalsavo.models.ChannelStatusXML;
import welratec.jalsavo.models.DriverItem;
import welratec.jalsavo.models.DtcVehicleItem;
import welratec.jalsavo.models.ExpenseOverViewItem;
import welratec.jalsavo.models.FuelUsageDetailItem;
import welratec.jalsavo.models.GeofenceSummaryItem;
import welratec.jalsavo.models.HealthIssueItem;
import welratec.jalsavo.models.MasterTemperatureDetailSummaryItem;
import welratec.jalsavo.models.NameValueModel;
import welratec.jalsavo.models.NotificationSoundBean;
import welratec.jalsavo.models.POIDataBean;
import welratec.jalsavo.models.ReminderStatusItem;
import welratec.jalsavo.models.ScheduleCommandHistoryItem;
import welratec.jalsavo.models.SignUpItem;
import welratec.jalsavo.models.TireStatusItem;
import welratec.jalsavo.models.VehicleTodayActivityItem;

// Service interface declaring endpoint methods for schedule, tire, dashboard, expense, POI, streaming and report data.
public interface ApiService {
    // Scheduler APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getScheduleHistoryData")
    me.e_2<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>> getScheduleHistori(
    @sm.c_2(value = "user_id")
    int userId,
    @sm.c_2(value = "schedule_command_id")
    int scheduleCommandId,
    @sm.c_2(value = "from_date")
    java.lang.String fromDate,
    @sm.c_2(value = "to_date")
    java.lang.String toDate);

    // Tire APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getTireStatusData")
    me.e_2<ApiResponse<ArrayList<TireStatusItem>>> getTireStatus(
    @sm.c_2(value = "CompanyId")
    java.lang.String companyId,
    @sm.c_2(value = "branch_id")
    java.lang.String branchId,
    @sm.c_2(value = "TireBrand")
    int tireBrand,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "EntityId")
    java.lang.String entityId);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getScheduleReportStatusWidgetData")
    public abstract java.lang.Object getScheduleReportStatusWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    /**
     * This method takes only a ka.o_2 body and returns an me.e_2 instead of taking a continuation.
     * It cannot be called the same way as its continuation-based neighbours. The result is a list
     * of DefaultItem.
     */
    @sm.o_2(value = "mobileservice?method=getDocumentType")
    public abstract me.e_2<app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.DefaultItem>>> getDocumentType(
    @sm.a_2
    ka.o_2 params);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getDataFrequencyWidgetData")
    public abstract java.lang.Object getDataFrequencyWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Reports APIs
    @sm.o_2(value = "mobileservice?method=setReportViewSelection")
    public abstract java.lang.Object setReportViewSelection(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<java.lang.Object>> continuation);

    // Reports APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getInactiveDetailData")
    public abstract java.lang.Object getInactiveDetailData(@sm.c_2(value = "userId")
    int userId, @sm.c_2(value = "vehicleId")
    int vehicleId,
    @sm.c_2(value = "fromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "toDate")
    java.lang.String toDate,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.InactiveDetailItem>>> continuation);

    /**
     * The method name getTDSummary differs from the endpoint getMobileTemperatureDetailSummary.
     * ObjectId is sent as a String and PortId as an int. Both go with the Action, SubAction,
     * ScreenId, ScreenType and EntityId group shared by most report methods.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getMobileTemperatureDetailSummary")
    me.e_2<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>> getTDSummary(
    @sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "FromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "ToDate")
    java.lang.String toDate,
    @sm.c_2(value = "ObjectId")
    java.lang.String objectId,
    @sm.c_2(value = "PortId")
    int portId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "EntityId")
    int entityId);

    /**
     * Every request field, including any list of vehicles, travels inside params. The interface
     * declares no field of its own, so nothing here checks which keys are present.
     */
    @sm.o_2(value = "mobileservice?method=sendLocationOfMultipleVehicle")
    public abstract java.lang.Object sendLocationOfMultipleVehicle(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ShareLocationItem>> continuation);


    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getNonStopDrivingViolationWidgetData")
    public abstract java.lang.Object getNonStopDrivingViolationWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getAcMisUsedWidgetData")
    public abstract java.lang.Object getAcMisUsedWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Streaming APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=setStreamingStatus")
    me.e_2<ka.o_2> setStreamingStatus(@sm.c_2(value = "vehicleid")
    int vehicleId,
    @sm.c_2(value = "videotype")
    java.lang.String videoType,
    @sm.c_2(value = "channelid")
    java.lang.String channelId, @sm.c_2(value = "imeino")
    long imeiNo);

    /**
     * The response type comes only from the continuation's generic argument; the declared Object
     * return carries none. Changing TooltipBean here changes what every caller receives.
     */
    @sm.o_2(value = "mobileservice?method=getTrackingWidgets")
    public abstract java.lang.Object getTrackingWidgets(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.TooltipBean>> continuation);

    // POI APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getPOIData")
    me.e_2<ApiResponse<POIDataBean>> getPOIData(
    @sm.c_2(value = "PoiId")
    java.lang.String poiId);

    // Alert APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getAlertSound")
    me.e_2<ApiResponse<ArrayList<NotificationSoundBean>>> getAlertSound(@sm.c_2(value = "user_id")
    int userId);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=addModifiedUserDashboardConfig")
    public abstract java.lang.Object addModifiedUserDashboardConfig(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<ka.o_2>> continuation);

    /**
     * The result is a list of EfficiencySummaryItem inside ApiResponse, not a single item. It is
     * declared only through the continuation's type argument.
     */
    @sm.o_2(value = "mobileservice?method=getEfficiencySummary")
    public abstract java.lang.Object getEfficiencySummary(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.EfficiencySummaryItem>>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getZoneOverStayViolationWidgetData")
    public abstract java.lang.Object getZoneOverStayViolationWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Reports APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getEcoDrivingDetail")
    public abstract java.lang.Object getEcoDrivingDetail(
    @sm.c_2(value = "pid")
    java.lang.String pid,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.EcoDrivingDetailItem>> continuation);

    /**
     * The customization comes back as one LabelReportCustomizeBean inside ApiResponse. The request
     * fields live in params.
     */
    @sm.o_2(value = "mobileservice?method=getReportCustomization")
    public abstract java.lang.Object getReportCustomization(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.LabelReportCustomizeBean>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getSOSViolationWidgetData")
    public abstract java.lang.Object getSOSViolationWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * This method takes a ka.o_2 body and returns an me.e_2 with no continuation, unlike the
     * continuation-based methods around it. The payload stays as ka.o_2, the same type used for
     * the request, rather than a model class.
     */
    @sm.o_2(value = "mobileservice?method=setParking")
    me.e_2<ApiResponse<ka.o_2>> setParking(
    @sm.a_2
    ka.o_2 params);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getSeatBeltViolationWidgetData")
    public abstract java.lang.Object getSeatBeltViolationWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getFuelVsDistanceWidgetData")
    public abstract java.lang.Object getFuelVsDistanceWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // POI APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=addPOIData")
    me.j_2<ApiResponse<Object>> addPOIData(
    @sm.c_2(value = "CompanyId")
    java.lang.String poicompanyId,
    @sm.c_2(value = "PoiTypeId")
    java.lang.String poitypeId,
    @sm.c_2(value = "PlaceName")
    java.lang.String poiname,
    @sm.c_2(value = "Description")
    java.lang.String poidescription,
    @sm.c_2(value = "Latitude")
    java.lang.String poilatitude,
    @sm.c_2(value = "Longitude")
    java.lang.String poilongitude,
    @sm.c_2(value = "Tolerance")
    java.lang.String poitolerance,
    @sm.c_2(value = "Mode")
    java.lang.String poiMode,
    @sm.c_2(value = "PoiId")
    java.lang.String poiId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "EntityId")
    java.lang.String entityId,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "SubAction")
    java.lang.String subaction);

    // Object APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getObjectDetail")
    me.e_2<ApiResponse<AddEditObjectItem>> getObjectDetail(@sm.c_2(value = "UserId")
    int userId, @sm.c_2(value = "VehicleId")
    int vehicleId);

    /**
     * StatusId, MaintenanceId and VehicleId are Strings, unlike the int UserId and EntityId. This
     * method returns an me.e_2 call object rather than taking a continuation, so callers handle
     * the response through that object.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getReminderStatusReport")
    me.e_2<ApiResponse<ArrayList<ReminderStatusItem>>> getReminderStatus(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "StatusId")
    java.lang.String statusId,
    @sm.c_2(value = "MaintenanceId")
    java.lang.String maintenanceId,
    @sm.c_2(value = "FromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "ToDate")
    java.lang.String toDate,
    @sm.c_2(value = "VehicleId")
    java.lang.String vehicleId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId);

    // Geofence APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getGeofenceSummaryData")
    me.e_2<ApiResponse<ArrayList<GeofenceSummaryItem>>> getGeofenceSummary(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "company_id")
    java.lang.String companyId,
    @sm.c_2(value = "branch_id")
    java.lang.String branchId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "EntityId")
    java.lang.String entityId);

    /**
     * The e-lock status comes back as one ActiveEvvelinStatusBean. Its request fields travel in
     * params, as for the other continuation-based methods.
     */
    @sm.o_2(value = "mobileservice?method=getEvvelinActiveStatus")
    public abstract java.lang.Object getEvvelinActiveStatus(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ActiveEvvelinStatusBean>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getSOCStatus")
    public abstract java.lang.Object getSOCStatus(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.DashboardSOCBean>> continuation);

    // Streaming APIs
    @sm.f_2
    me.e_2<ChannelStatusXML> getChannelStatus(
    @sm.y_2
    java.lang.String url);

    // Reports APIs
    @sm.o_2(value = "mobileservice?method=getNewExpenseDetailReport")
    public abstract java.lang.Object getNewExpenseDetailReport(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ExpenseDetailItem>> continuation);

    /**
     * The IMEI is sent as a long because a 15-digit IMEI such as 999999999999999 is far above
     * int's maximum of 2147483647, so an int parameter could not hold it. The reseller id is sent
     * as a String under the key subreseller_id.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=checkInventoryIMEIAvailability")
    me.e_2<ApiResponse<SignUpItem>> checkInventoryIMEIAvailability(@sm.c_2(value = "imei_no")
    long imeiNo,
    @sm.c_2(value = "subreseller_id")
    java.lang.String subresellerId);

    // Single Vehicle APIs
    @sm.o_2(value = "mobileservice?method=getTooltipOptions")
    public abstract java.lang.Object getTooltipOptions(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.SingleVehicleOptionItem>> continuation);

    // Dashboard APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getDashBoardActivityJson")
    me.e_2<ApiResponse<VehicleTodayActivityItem>> getDashBoardActivityJson(@sm.c_2(value = "userId")
    int userId);

    /**
     * This is one of several widget endpoints that share WidgetBean as their response type. A
     * change to that model affects every one of them, not only this one.
     */
    @sm.o_2(value = "mobileservice?method=getStayInZoneWidgetData")
    public abstract java.lang.Object getStayInZoneWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    //Expense
    @sm.l_2
    @sm.o_2(value = "mobileservice?method=expense")
    public abstract Object expense(@sm.q_2("user_id") int userId, @sm.q_2("project_id") int projectId, @sm.q_2("mode") int mode,@sm.q_2("company_id") d0_2 companyId,@sm.q_2("branch_id") d0_2 branchId,@sm.q_2("vehicle_id") d0_2 vehicleId,@sm.q_2("category_id") int categoryId,@sm.q_2("type_id") int typeId,@sm.q_2("sub_type_id") int subTypeId,@sm.q_2("sub_type_name") d0_2 subTypeName,@sm.q_2("amount") double amnt,@sm.q_2("description") d0_2 description,@sm.q_2("from_date") long from_date,@sm.q_2("to_date") long toDate,@sm.q_2("engine_hour") int engineHour,@sm.q_2("odometer") double odometer,@sm.q_2("filled_liter") double filledLiter,@sm.q_2("expense_id") int expense_id,@sm.q_2("reference_no") d0_2 referenceNo,@sm.q_2("image_name") d0_2 imageName,@sm.q_2("path") d0_2 path,@sm.q_2 z_2.c_2 image, xf.d_2<? super ApiResponse<ExpenseOverViewItem>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getDevicesVsProjectWidgetData")
    public abstract java.lang.Object getDevicesVsProjectWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Branch APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getBranch")
    me.e_2<ApiResponse<ArrayList<BranchItem>>> getBranch(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "CompanyId")
    java.lang.String companyId);

    // Reports APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getTripSummary")
    public abstract java.lang.Object getTripSummary(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "fromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "toDate")
    java.lang.String toDate,
    @sm.c_2(value = "vehicleId")
    java.lang.String vehicleId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.TripSummaryItem>>> continuation);

    // Vehicle Health APIs
    @sm.o_2(value = "mobileservice?method=getEngineParameter")
    me.e_2<ApiResponse<HealthIssueItem>> getEngineParameter(
    @sm.a_2
    ka.o_2 params);

    // Routing APIs
    @sm.f_2(value = "gosmore.php")
    me.e_2<ka.o_2> getRoute(
    @sm.t_2(value = "format")
    java.lang.String format, @sm.t_2(value = "flat")
    double startLatitude, @sm.t_2(value = "flon")
    double startLongitude, @sm.t_2(value = "tlat")
    double endLatitude, @sm.t_2(value = "tlon")
    double endLongitude,
    @sm.t_2(value = "v")
    java.lang.String vehicle,
    @sm.t_2(value = "layer")
    java.lang.String layer);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getDriverBehaviorWidgetData")
    public abstract java.lang.Object getDriverBehaviorWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * The response stays as ka.o_2 inside ApiResponse, as with addModifiedUserDashboardConfig, so
     * no model class describes its fields.
     */
    @sm.o_2(value = "mobileservice?method=saveRechargeData")
    public abstract java.lang.Object saveRechargeData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<ka.o_2>> continuation);

    // Dashboard APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getDashboardData")
    public abstract java.lang.Object getDashboardData(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "status")
    java.lang.String status,
    @sm.c_2(value = "vehicleId")
    java.lang.String vehicleId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "EntityId")
    java.lang.String entityId,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.DashboardDetailItem>>> continuation);

    // Reports APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getSmsMailSummaryReport")
    public abstract java.lang.Object getSmsMailSummaryReport(@sm.c_2(value = "user_id")
    int userId,
    @sm.c_2(value = "from_date")
    java.lang.String fromDate,
    @sm.c_2(value = "to_date")
    java.lang.String toDate,
    @sm.c_2(value = "vehicle_id")
    java.lang.String vehicleId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.SMSEmailSummayModel>>> continuation);

    // Streaming APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=setStreamingStatus")
    me.e_2<ApiResponse<ka.o_2>> setLiveStreamingStatus(@sm.c_2(value = "vehicleid")
    int vehicleId,
    @sm.c_2(value = "videotype")
    java.lang.String videoType,
    @sm.c_2(value = "channelid")
    java.lang.String channelId,
    @sm.c_2(value = "ip_device_media_service")
    java.lang.String ipDeviceMediaService,
    @sm.c_2(value = "device_type")
    java.lang.String deviceType, @sm.c_2(value = "imeino")
    long imeiNo, @sm.c_2(value = "UserId")
    int userId);

    /**
     * The company id is a String sent under the snake_case key company_id. The result is a list of
     * NameValueModel pairs.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getDeviceType")
    me.e_2<ApiResponse<ArrayList<NameValueModel>>> getDeviceType(
    @sm.c_2(value = "company_id")
    java.lang.String companyId);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=dashboardExpense")
    public abstract java.lang.Object dashboardExpense(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Dashboard APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getDashBoardDTCJson")
    me.e_2<ApiResponse<DtcVehicleItem>> getDashBoardDTCJson(@sm.c_2(value = "userId")
    int userId,
    @sm.c_2(value = "health_type")
    java.lang.String healthType);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getViolationLogWidgetData")
    public abstract java.lang.Object getViolationLogWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Dashboard APIs
    @sm.o_2(value = "mobileservice?method=getObjectTypeWidgetData")
    public abstract java.lang.Object getObjectTypeWidgetData(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * VehicleId is sent as a String while EntityId is an int. Keys are capitalised (UserId,
     * FromDate), unlike the snake_case keys of getSmsMailSummaryReport. Each key must keep the
     * exact spelling this method uses.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getRfidDataReport")
    public abstract java.lang.Object getRfidDataReport(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "FromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "ToDate")
    java.lang.String toDate,
    @sm.c_2(value = "VehicleId")
    java.lang.String vehicleId,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.RFIDDataItem>>> continuation);

    // Streaming APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=setStreamingStatus")
    me.e_2<ApiResponse<ka.o_2>> setHistoryStreamingStatus(@sm.c_2(value = "vehicleid")
    int vehicleId,
    @sm.c_2(value = "videotype")
    java.lang.String videoType, @sm.c_2(value = "fromtime")
    long fromTime, @sm.c_2(value = "totime")
    long toTime,
    @sm.c_2(value = "channelid")
    java.lang.String channelId,
    @sm.c_2(value = "ip_device_media_service")
    java.lang.String ipDeviceMediaService,
    @sm.c_2(value = "device_type")
    java.lang.String deviceType, @sm.c_2(value = "imeino")
    long imeiNo, @sm.c_2(value = "UserId")
    int userId);

    // Reports APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getFuelUsageDetailReport")
    me.e_2<ApiResponse<ArrayList<FuelUsageDetailItem>>> getFuelUsageDetailReport(@sm.c_2(value = "UserId")
    int userId,
    @sm.c_2(value = "VehicleId")
    java.lang.String vehicleId,
    @sm.c_2(value = "FromDate")
    java.lang.String fromDate,
    @sm.c_2(value = "ToDate")
    java.lang.String toDate,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction, @sm.c_2(value = "EntityId")
    int entityId);

    /**
     * The Java name does not match the endpoint: this method posts to getAlertFilterData.
     * Searching for callers by endpoint name will not find it. Its key is userId, while
     * getAlertSound sends the same value as user_id.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getAlertFilterData")
    me.e_2<ApiResponse<ArrayList<AlertTypeBean>>> getAlertTypeBean(@sm.c_2(value = "userId")
    int userId);
    
    /**
     * Unlike most report methods, which list each form key, this one sends everything inside a
     * single params body. Callers must supply the keys themselves.
     */
    @sm.o_2(value = "mobileservice?method=getRPMSummaryReport")
    public abstract java.lang.Object getRPMSummaryReport(
    @sm.a_2
    ka.o_2 params,
    xf.d_2<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.RPMSummaryItem>>> continuation);

    // Driver APIs
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getDriverData")
    me.e_2<ApiResponse<DriverItem>> getDriverData(@sm.c_2(value = "user_id")
    int userId,
    @sm.c_2(value = "company_id")
    java.lang.String companyId,
    @sm.c_2(value = "branch_id")
    java.lang.String branchId);

    /**
     * Dates are sent under from_date_time and to_date_time, not under the from_date or FromDate
     * keys other reports use. The String format is left to callers. EntityId is an int here, while
     * getGeofenceSummary sends it as a String.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getEcoDrivingSummary")
    public abstract java.lang.Object getEcoDrivingSummary(@sm.c_2(value = "user_id")
    int userId,
    @sm.c_2(value = "company_id")
    java.lang.String companyId,
    @sm.c_2(value = "branch_id")
    java.lang.String branchId,
    @sm.c_2(value = "driver_id")
    java.lang.String driverId,
    @sm.c_2(value = "rating")
    java.lang.String rating,
    @sm.c_2(value = "from_date_time")
    java.lang.String fromDteTime,
    @sm.c_2(value = "to_date_time")
    java.lang.String toDateTime,
    @sm.c_2(value = "Action")
    java.lang.String action,
    @sm.c_2(value = "SubAction")
    java.lang.String subAction,
    @sm.c_2(value = "ScreenId")
    java.lang.String screenId,
    @sm.c_2(value = "ScreenType")
    java.lang.String screenType, @sm.c_2(value = "EntityId")
    int entityId,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.EcoDrivingSummaryItem>> continuation);

    /**
     * Arrival and departure are sent as long values, not as the String dates used by the other
     * report methods. Every key string here, DepartureTIme included, is sent exactly as written,
     * so edits must keep its spelling and case.
     */
    @sm.e_2
    @sm.o_2(value = "mobileservice?method=getJalsavoGeofenceDetailMapData")
    public abstract java.lang.Object getJalsavoGeofenceDetailMapData(@sm.c_2(value = "UserId")
    int userId, @sm.c_2(value = "VehicleId")
    int vehicleId, @sm.c_2(value = "GeofenceId")
    int geofenceId, @sm.c_2(value = "ArrivalTime")
    long arrivalTime, @sm.c_2(value = "DepartureTIme")
    long departureTime,
    xf.d_2<? super app.api.ApiResponse<welratec.jalsavo.models.GeofenceMapDetailItem>> continuation);

}
