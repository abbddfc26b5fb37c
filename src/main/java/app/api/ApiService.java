/*
 * Declares the app's HTTP calls for Retrofit, mostly POSTs to mobileservice, where the method
 * query value in each path picks the server operation and each parameter annotation names the form
 * field, multipart part, query value or JSON body it fills. The return type fixes how a reply
 * arrives: an RxJava Observable or Single, a Retrofit Call, or an Object return with a trailing
 * Continuation that Retrofit runs as a Kotlin suspend call. Most replies are wrapped in
 * ApiResponse, but some are a bare JsonObject, ListResponse, ResponseBody, AppConfig or another
 * model. A few methods take a whole URL at call time or GET other relative paths. The nested
 * DefaultImpls and ApiDefaults classes hold static bridges that take the service, the arguments,
 * an int mask and a marker; each set bit swaps one argument for a fixed default before the values
 * are forwarded by position to an interface method, and a non-null marker makes the bridge throw
 * UnsupportedOperationException instead.
 */
package app.api;

import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.expiry.data.ObjectExpiryItem;
import app.lookup.model.LookupItem;
import app.vehiclereport.RentInvoiceItem;
import app.vehiclereport.VehicleModelItem;
import app.vehiclereport.VehicleStatusReport;
import app.vehiclereport.VehicleUtilizationDetail;
import app.vehiclereport.VehicleUtilizationSummary;
import app.vehiclereport.VeldeTecItem;
import app.vehiclereport.VeldeTecReport;
import jobfilter.FilterItem;

import welratec.jalsavo.models.ADASDetailModel;
import welratec.jalsavo.models.ADASSummaryModel;
import welratec.jalsavo.models.AboutUsItem;
import welratec.jalsavo.models.AcDetailItem;
import welratec.jalsavo.models.AcMisusedDetailItem;
import welratec.jalsavo.models.AcMisusedSummaryItem;
import welratec.jalsavo.models.AdasEventFilterModel;
import welratec.jalsavo.models.AddAlertOverViewItem;
import welratec.jalsavo.models.AddAlertSaveBean;
import welratec.jalsavo.models.AddAlertTypeBean;
import welratec.jalsavo.models.AddAnnouncementItem;
import welratec.jalsavo.models.AddAnnouncementItemNew;
import welratec.jalsavo.models.AddEditObjectItem;
import welratec.jalsavo.models.AddObjectOverview;
import welratec.jalsavo.models.AdminItem;
import welratec.jalsavo.models.AlertDetailCardItem;
import welratec.jalsavo.models.AlertGeofenceBean;
import welratec.jalsavo.models.AlertPOIBean;
import welratec.jalsavo.models.AlertSummaryCardItem;
import welratec.jalsavo.models.AlertTypeBean;
import welratec.jalsavo.models.AlternateVoltageDetailModel;
import welratec.jalsavo.models.AnalogDataDetailItem;
import welratec.jalsavo.models.AnalogDataSummaryItem;
import welratec.jalsavo.models.AnnouncementForItem;
import welratec.jalsavo.models.AnnouncementItem;
import welratec.jalsavo.models.AnnouncementOverViewItem;
import welratec.jalsavo.models.BelroTecItem;
import welratec.jalsavo.models.BranchItem;
import welratec.jalsavo.models.BrileVelItem;
import welratec.jalsavo.models.ChannelStatusXML;
import welratec.jalsavo.models.CitizenAnnouncementItemNew;
import welratec.jalsavo.models.CompanyDataItem;
import welratec.jalsavo.models.CreditItem;
import welratec.jalsavo.models.CybeBexSummaryModel;
import welratec.jalsavo.models.DashCamSnapshotItem;
import welratec.jalsavo.models.DashboardFleetUsageBean;
import welratec.jalsavo.models.DashboardStatusBean;
import welratec.jalsavo.models.DebitDetailItem;
import welratec.jalsavo.models.DebitSummaryItem;
import welratec.jalsavo.models.DefaultItem;
import welratec.jalsavo.models.DeviceCommandModel;
import welratec.jalsavo.models.DeviceTimezoneItem;
import welratec.jalsavo.models.DeviceTypeItem;
import welratec.jalsavo.models.DigitalPortDetailItem;
import welratec.jalsavo.models.DistanceClassificationBean;
import welratec.jalsavo.models.DriverAlertDetailModel;
import welratec.jalsavo.models.DriverAlertSummaryModel;
import welratec.jalsavo.models.DriverItem;
import welratec.jalsavo.models.DtcVehicleItem;
import welratec.jalsavo.models.EngineTemperatureDetailModel;
import welratec.jalsavo.models.EngineTempretureSummaryModel;
import welratec.jalsavo.models.EventModel;
import welratec.jalsavo.models.EventWiseFuelUsageDetailModel;
import welratec.jalsavo.models.EventWiseFuelUsageSummaryModel;
import welratec.jalsavo.models.EvvelinBatteryStatusBean;
import welratec.jalsavo.models.EvvelinStatusItem;
import welratec.jalsavo.models.EvvelinViolationBean;
import welratec.jalsavo.models.ExpenseOverViewItem;
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail;
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem;
import welratec.jalsavo.models.ExpenseSummaryItem;
import welratec.jalsavo.models.FilterItems;
import welratec.jalsavo.models.FindNearByAddress;
import welratec.jalsavo.models.FindNearByVehicle;
import welratec.jalsavo.models.FuelConsumptionItem;
import welratec.jalsavo.models.FuelDrainGraphModel;
import welratec.jalsavo.models.FuelEventDetailItem;
import welratec.jalsavo.models.FuelEventSummaryItem;
import welratec.jalsavo.models.FuelFillDrainSummaryItem;
import welratec.jalsavo.models.FuelFillDrainWithGraphItem;
import welratec.jalsavo.models.FuelUsageDetailItem;
import welratec.jalsavo.models.FuelUsageSummaryItem;
import welratec.jalsavo.models.GeofenceBean;
import welratec.jalsavo.models.GeofenceCategoryModel;
import welratec.jalsavo.models.GeofenceDataBean;
import welratec.jalsavo.models.GeofenceReportDetailItem;
import welratec.jalsavo.models.GeofenceSummaryItem;
import welratec.jalsavo.models.GeofenceSummaryReportItem;
import welratec.jalsavo.models.HealthIssueItem;
import welratec.jalsavo.models.HistoryBean;
import welratec.jalsavo.models.IdleDetailItem;
import welratec.jalsavo.models.IgnitionDetailItem;
import welratec.jalsavo.models.IgnitionSummaryItem;
import welratec.jalsavo.models.InactiveSummaryItem;
import welratec.jalsavo.models.InventoryIMEIData;
import welratec.jalsavo.models.InvoiceDataModel;
import welratec.jalsavo.models.IxneTixItem;
import welratec.jalsavo.models.JobDetailBean;
import welratec.jalsavo.models.JobDetailItem;
import welratec.jalsavo.models.JobDetailSummaryItem;
import welratec.jalsavo.models.JobFilterModel;
import welratec.jalsavo.models.JobLiveTrackingItems;
import welratec.jalsavo.models.JobSummaryItem;
import welratec.jalsavo.models.KYCDetailItem;
import welratec.jalsavo.models.KYCProofCategoryItem;
import welratec.jalsavo.models.LabelReportCustomizeBean;
import welratec.jalsavo.models.Live2g4gImageItem;
import welratec.jalsavo.models.LiveTrackingItems;
import welratec.jalsavo.models.LockUnlockDetailItem;
import welratec.jalsavo.models.LockUnlockSummaryItem;
import welratec.jalsavo.models.LoginBean;
import welratec.jalsavo.models.MaintenanceDetailItem;
import welratec.jalsavo.models.MaintenanceModeItem;
import welratec.jalsavo.models.MasterTemperatureDetailItem;
import welratec.jalsavo.models.MasterTemperatureDetailSummaryItem;
import welratec.jalsavo.models.MasterTemperatureSummaryItem;
import welratec.jalsavo.models.NameValueModel;
import welratec.jalsavo.models.NorreLioItem;
import welratec.jalsavo.models.NotificationSoundBean;
import welratec.jalsavo.models.ObjectDetailItem;
import welratec.jalsavo.models.ObjectEfficiencyDetailItem;
import welratec.jalsavo.models.ObjectItem;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.ObjectSummaryItem;
import welratec.jalsavo.models.POIDataBean;
import welratec.jalsavo.models.POIDetailItem;
import welratec.jalsavo.models.POIItem;
import welratec.jalsavo.models.POITypeBean;
import welratec.jalsavo.models.ParkingObjectBean;
import welratec.jalsavo.models.PathDataModel;
import welratec.jalsavo.models.PaymentHistoryItem;
import welratec.jalsavo.models.PaymentInfo;
import welratec.jalsavo.models.PaymentVehicleItem;
import welratec.jalsavo.models.PelreVikItem;
import welratec.jalsavo.models.PoiFindNearByItem;
import welratec.jalsavo.models.PortSpecificationItem;
import welratec.jalsavo.models.QuavaVanItem;
import welratec.jalsavo.models.RPMDetailSummaryItem;
import welratec.jalsavo.models.RPMStatusItem;
import welratec.jalsavo.models.RaldeViaDetailItem;
import welratec.jalsavo.models.RaldeViaSummaryItem;
import welratec.jalsavo.models.RegistrationItem;
import welratec.jalsavo.models.ReminderOverviewItem;
import welratec.jalsavo.models.ReminderStatusAckItem;
import welratec.jalsavo.models.ReminderStatusItem;
import welratec.jalsavo.models.ReminderStatusReportItem;
import welratec.jalsavo.models.ReminderTodayItem;
import welratec.jalsavo.models.ReminderTypeItem;
import welratec.jalsavo.models.RenameLabelModel;
import welratec.jalsavo.models.ResellerItem;
import welratec.jalsavo.models.SMSEmailDetailModel;
import welratec.jalsavo.models.ScheduleCommandEditData;
import welratec.jalsavo.models.ScheduleCommandHistoryItem;
import welratec.jalsavo.models.ScheduleCommandItem;
import welratec.jalsavo.models.ScheduleCommandRawData;
import welratec.jalsavo.models.ScheduleReportDetailItem;
import welratec.jalsavo.models.SignUpItem;
import welratec.jalsavo.models.SpeedVsDistanceItem;
import welratec.jalsavo.models.SpinnerItem;
import welratec.jalsavo.models.StatusCommandBean;
import welratec.jalsavo.models.StatusOfGPSModel;
import welratec.jalsavo.models.StopSummaryItem;
import welratec.jalsavo.models.StoppageDetailItem;
import welratec.jalsavo.models.SubAccountModel;
import welratec.jalsavo.models.SubResellerItem;
import welratec.jalsavo.models.SyroNixItem;
import welratec.jalsavo.models.SystemLogReportItem;
import welratec.jalsavo.models.TPMSItem;
import welratec.jalsavo.models.TalmeRelItem;
import welratec.jalsavo.models.TireBrandFilterItem;
import welratec.jalsavo.models.TireEventsModel;
import welratec.jalsavo.models.TireStatusItem;
import welratec.jalsavo.models.TooltipBean;
import welratec.jalsavo.models.TravelAndStopSummaryItem;
import welratec.jalsavo.models.TravelDetailWithGraphItem;
import welratec.jalsavo.models.TripClasiificationDetailItem;
import welratec.jalsavo.models.TripListItem;
import welratec.jalsavo.models.TripWisePlaybackItem;
import welratec.jalsavo.models.UnitItem;
import welratec.jalsavo.models.UserBean;
import welratec.jalsavo.models.VehicleCostSummaryItem;
import welratec.jalsavo.models.VehicleItem;
import welratec.jalsavo.models.VehicleItems;
import welratec.jalsavo.models.VehicleRentItem;
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel;
import welratec.jalsavo.models.VehicleTodayActivityItem;
import welratec.jalsavo.models.VelraTroDetailItem;
import welratec.jalsavo.models.VelraTroSummaryItem;
import welratec.jalsavo.models.ViolationDetailItem;
import welratec.jalsavo.models.VorDashboardAndVehicleModel;
import welratec.jalsavo.models.VorGenerateInvoiceItem;
import welratec.jalsavo.models.VorVehiclePositionItem;
import welratec.jalsavo.models.WayPointItem;
import welratec.jalsavo.models.WidgetBean;
import welratec.jalsavo.models.WidgetRightsItem;

/**
 * Every call targets mobileservice with its own method= value. Report calls also carry the Action,
 * SubAction, ScreenId, ScreenType and EntityId group. Key spelling differs per endpoint (UserId,
 * user_id, userId), so each key must stay exactly as written for that call.
 *
 * Service interface declaring endpoint methods for schedule, tire, dashboard, expense, POI, streaming and report data.
 *
 * Declares the mobileservice calls. Each Field string is the key sent for that value. Renaming
 * a Java parameter changes nothing in the request, but editing the string does. Key spelling
 * differs between endpoints ("UserId", "user_id", "userId") and must be kept exactly as each
 * endpoint has it. There are three calling styles: Observable, Single, and methods that return
 * Object and deliver their result through the trailing Continuation. A caller has to use the style
 * its declaration has.
 *
 * Endpoints of the mobile service. Methods taking a {@link Continuation} are suspending calls.
 *
 * Each method calls the server method named after method= in its quoted path. The Java name does
 * not always match that name, so search by the quoted string. Every method that sends Field keyed
 * fields also carries FormUrlEncoded, and methods taking one JsonObject object never do; a new method should
 * keep the same pairing.
 *
 * Each method targets one server method, chosen by the method query value in its endpoint path.
 * The Java name need not match it; for example, getPlayBackData calls getPlayBackDataFlion. Field
 * and part names are sent exactly as written, and their casing differs between endpoints (UserId,
 * userId, user_id). Copy them per endpoint rather than normalising them.
 *
 * Report and streaming endpoints. Default values for optional arguments exist only in the
 * ApiDefaults bridges, so calling an interface method directly applies no defaults.
 */
public interface ApiService {

    /**
     * Sends one form field, the snake-case user_id, and reads the payload as a list of
     * GeofenceCategoryModel. With Retrofit's RxJava adapter nothing goes out when this method is
     * called; the request is made on each subscription, so subscribing twice posts twice.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceCategories")
    Observable<ApiResponse<ArrayList<GeofenceCategoryModel>>> getGeofenceCategories(
            @Field("user_id") int userId);

    /**
     * Methods whose last parameter is a continuation return Object, and their payload type is
     * stated only on that parameter. The other methods return Observable typed with the payload
     * directly.
     */
    @POST("mobileservice?method=getFleetRenewalReminderWidgetData")
    Object getFleetRenewalReminderWidgetData(@Body JsonObject apiParams, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * The caller's JsonObject is serialised as the entire request body, so its keys are wholly the
     * caller's choice. Retrofit refuses a Body parameter on a form-encoded or multipart method,
     * which is why these calls carry no FormUrlEncoded. The payload type is ObjectModeBean, not
     * the WidgetBean of getFleetRenewalReminderWidgetData, so copying a neighbouring widget call
     * means checking the continuation's type argument as well as the path.
     */
    @POST("mobileservice?method=getFleetWorkLoadWidgetData")
    Object getFleetWorkLoadWidgetData(@Body JsonObject apiParams, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * One call mixes three key styles: UserId, vehicle_id and fromDate/toDate. vehicle_id is an
     * int, so one vehicle id per call. getFuelTripDetail sends the same keys in the same order and
     * reads the same TripListItem rows from another server method. getTripDetail$default fills
     * ScreenId "1362", ScreenType "Overview", SubAction "" and EntityId 0 when their mask bits are
     * set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTripDetail")
    Object getTripDetail(@Field("UserId") int userId, @Field("vehicle_id") int vehicleId, @Field("fromDate") String fromDate, @Field("toDate") String toDate
            , @Field("Action") String action, @Field("ScreenId") String screenId, @Field("ScreenType") String screenType
            , @Field("SubAction") String subAction, @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<TripListItem>>> continuation);

    /**
     * pid is the only data field, with no user id or dates. Retrofit leaves out any Field whose
     * value is null, so passing null for pid sends no pid key at all. getADASEventDetail$default
     * supplies the screen values by mask.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventDetail")
    Observable<ApiResponse<ADASDetailModel>> getADASEventDetail(@Field("pid") String pid,
                                                             @Field("Action") String action
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType
            , @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * vehicle_id is a String here but an int in getAnalogDataDetailReport; form fields go out as
     * text either way, so the Java type only limits what a caller can pass. The screen fields run
     * Action, ScreenId, ScreenType, SubAction, EntityId. getFuelEventDetailData$default fills
     * ScreenId "1448" and SubAction "" by mask.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelEventDetailReport")
    Observable<ApiResponse<ArrayList<FuelEventDetailItem>>> getFuelEventDetailReport(@Field("user_id") int user_id,
                                                                                  @Field("vehicle_id") String vehicleId
            , @Field("from_date") String from_date, @Field("to_date") String to_date, @Field("Action") String action
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType
            , @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * Row-level unlock data as LockUnlockDetailItem; getEvvelinUnlockSummary reads
     * LockUnlockSummaryItem rows from its own server method, and both take an opaque JsonObject
     * body.
     */
    @POST("mobileservice?method=getEvvelinUnlockDetail")
    Object getEvvelinUnlockDetail(@Body JsonObject apiParams, Continuation<? super ApiResponse<ArrayList<LockUnlockDetailItem>>> continuation);

    /**
     * Same shape as getFleetWorkLoadWidgetData: a caller-built body goes in and ObjectModeBean
     * comes back through the continuation.
     */
    @POST("mobileservice?method=getApplicationUsageWidgetData")
    Object getApplicationUsageWidgetData(@Body JsonObject apiParams, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Search the server for getVehiclesCurrentPossition, the value in the path, not for the Java
     * name. ProjectId and vehicle_id are Strings while UserId is an int, and the reply is one
     * VorVehiclePositionItem rather than a list.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehiclesCurrentPossition")
    Observable<ApiResponse<VorVehiclePositionItem>> getVehiclesCurrentPosition(
            @Field("UserId") int userId, @Field("ProjectId") String projectId, @Field("vehicle_id") String vehicleId);

    /**
     * Keys are snake case apart from the screen group, and SubAction comes second in that group,
     * before ScreenId. getDriverAlertReport$default fills ScreenId "2329" and ScreenType
     * "Overview"; getDriverAlertDetailReport is the per-driver call, with int driver_id and
     * alarm_category_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDriverAlertReport")
    Object getDriverAlertReport(@Field("user_id") int user_id, @Field("from_date") String from_date,
                                @Field("to_date") String to_date,
                                @Field("vehicle_id") String vehicleId, @Field("Action") String action
            , @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<DriverAlertSummaryModel>>> continuation);

    /**
     * Dates go out as FromDate and ToDate with capitals, and no vehicle or company key is sent.
     * getZalvaDex$default supplies ScreenId "1228", the same default string that
     * getCreditReport$default and getTravelSummary$default use.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getZalvaDex")
    Observable<ApiResponse<ArrayList<DebitSummaryItem>>> getZalvaDex(@Field("UserId") int userId,
                                                                     @Field("FromDate") String from, @Field("ToDate") String to, @Field("Action") String action
            , @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * EntityId is a String here and in getSyroNix, but an int in every other call. The same
     * screen context value has to be converted differently depending on the call it goes to.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=LiveTrackingOnVehicleOnRent")
    Observable<ApiResponse<VorDashboardAndVehicleModel>> getLiveTrackingOnVehicleOnRent(@Field("UserId") int userId,
                                                                                     @Field("Action") String action
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType
            , @Field("SubAction") String subAction, @Field("EntityId") String entityId);

    /**
     * Summary side of the analog reports. getAnalogDataDetailReport narrows the request to one int
     * vehicle_id and one ai_port_id. getAnalogDataSummaryReport$default fills ScreenId "1397" when
     * bit 64 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAnalogDataSummaryReport")
    Object getAnalogDataSummaryReport(@Field("user_id") int user_id, @Field("from_date") String from_date,
                                      @Field("to_date") String to_date,
                                      @Field("vehicle_id") String vehicleId, @Field("Action") String action, @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<AnalogDataSummaryItem>>> continuation);


    /**
     * report_type sits between SubAction and ScreenId, so this call sends ten fields.
     * getEventWiseFuelUsageSummary posts the other nine to the same server method without
     * report_type and reads EventWiseFuelUsageSummaryModel rows instead of the detail model.
     * getEventWiseFuelUsageDetail$default sets report_type to "detail" when bit 0x40 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<EventWiseFuelUsageDetailModel>>> getEventWiseFuelUsageSummaryReport(
            @Field("user_id") int user_id, @Field("from_date") String from_date,
            @Field("to_date") String to_date, @Field("vehicle_id") String vehicleId
            , @Field("Action") String action, @Field("SubAction") String subAction, @Field("report_type") String reportType, @Field("ScreenId") String screenId
            , @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * Key styles switch inside the call: UserId and CompanyId beside branch_id, and the type
     * filter goes out as PoiType, a String. The reply is a list of POIItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSyroNix")
    Observable<ApiResponse<ArrayList<POIItem>>> getSyroNix(@Field("UserId") int UserId,
                                                           @Field("CompanyId") String companyId
            , @Field("branch_id") String branch_id, @Field("PoiType") String PoiType,
                                                           @Field("Action") String action
            , @Field("ScreenId") String ScreenId
            , @Field("ScreenType") String ScreenType
            , @Field("SubAction") String SubAction
            , @Field("EntityId") String entityId);

    /**
     * Both the request body and the payload are JsonObject, so this interface fixes no field names for
     * this call.
     */
    @POST("mobileservice?method=isVehicleInMaintenance")
    Observable<ApiResponse<JsonObject>> isVehicleInMaintenance(@Body JsonObject apiParams);

    /**
     * Three-field overload. A six-argument getClassifyTripStatus further down posts to the same
     * server method and adds trip_status, location and trip_name. Java picks the overload from the
     * argument count and types, so dropping an argument at a call site can select the other one.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripStatus")
    Observable<ApiResponse<JsonObject>> getClassifyTripStatus(@Field("imei_no") long imei_no, @Field("user_id") int user_id, @Field("project_id") int project_id);

    /**
     * The body is built entirely by the caller; rows come back as FuelConsumptionItem.
     */
    @POST("mobileservice?method=getFuelConsumption")
    Object getFuelConsumption(@Body JsonObject apiParams, Continuation<? super ApiResponse<ArrayList<FuelConsumptionItem>>> continuation);

    /**
     * Reads FilterItem rows. getUserCompany2 posts the same kind of body to the same server method
     * and parses the reply as DefaultItem rows, so the two differ only in how the payload is read.
     */
    @POST("mobileservice?method=getUserCompany")
    Object getUserCompany(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<FilterItem>>> continuation);

    /**
     * Text parts are RequestBody values rather than Strings, while UserId, duration and company_id are
     * int and charges and initial_payment are double. logo is the only part whose annotation
     * carries no key.
     */
    @Multipart
    @POST("mobileservice?method=saveRentInvoice")
    Observable<ApiResponse<VorGenerateInvoiceItem>> saveRentInvoice(
            @Part("UserId") int userId,
            @Part MultipartBody.Part logo,
            @Part("Name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("contact_no") RequestBody contact_no,
            @Part("address") RequestBody address,
            @Part("type") RequestBody type,
            @Part("duration") int duration,
            @Part("charges") double charges,
            @Part("initial_payment") double initial_payment,
            @Part("Id_proof") RequestBody id_proof,
            @Part("vehicle_id") RequestBody vehicle_id,
            @Part("company_id") int company_id,
            @Part("out_side_geofence_vehicle_id") RequestBody out_side_geofence_vehicle_id);

    /**
     * Three fields: user_id, company_id as a String and device_type_id as an int. getDeviceCommand
     * sends exactly these keys and types to another server method and reads one DeviceCommandModel
     * instead of NameValueModel rows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceBasedVehicle")
    Observable<ApiResponse<ArrayList<NameValueModel>>> getDeviceBasedVehicle(@Field("user_id") int user_id,
                                                                          @Field("company_id") String company_id,
                                                                          @Field("device_type_id") int device_type_id);

    /**
     * The reply is one PaymentVehicleItem, not a list, unlike most body calls nearby.
     */
    @POST("mobileservice?method=getPaymentVehicle")
    Object getPaymentVehicle(@Body JsonObject params, Continuation<? super ApiResponse<PaymentVehicleItem>> continuation);

    /**
     * request_id and UserId are both int. The payload is JsonObject, so no list shape is fixed here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVideoHistoryFileList")
    Observable<ApiResponse<JsonObject>> getVideoHistoryFileList(@Field("request_id") int request_id, @Field("UserId") int userId);

    /**
     * Fourteen form fields, none optional in the signature. imei and sim_card are longs, the
     * entity ids, country, state and model id are ints, and the rest are Strings. A null String is
     * left out of the form by Retrofit rather than sent empty. The imei parameter goes out as
     * imei_no.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addInventoryCompanyObject")
    Observable<ApiResponse<RegistrationItem>> addInventoryCompanyObject(@Field("user_id") int user_id,
                                                                     @Field("imei_no") long imei,
                                                                     @Field("admin_entity_id") int admin_entity_id,
                                                                     @Field("reseller_entity_id") int reseller_entity_id,
                                                                     @Field("object_name") String object_name,
                                                                     @Field("name") String name,
                                                                     @Field("user_name") String user_name,
                                                                     @Field("password") String password,
                                                                     @Field("mobile") String mobile,
                                                                     @Field("country") int country,
                                                                     @Field("state") int state,
                                                                     @Field("zone_name") String zone_name,
                                                                     @Field("sim_card") long sim_card,
                                                                     @Field("gps_device_model_id") int gps_device_model_id);


    /**
     * One ReminderStatusAckItem comes back. acknowledgeReminder posts to a separate server method
     * and declares its payload only as Object.
     */
    @POST("mobileservice?method=getReminderData")
    Object getReminderData(@Body JsonObject params, Continuation<? super ApiResponse<ReminderStatusAckItem>> continuation);

    /**
     * Takes and returns JsonObject like isVehicleInMaintenance, so no field names are fixed here.
     */
    @POST("mobileservice?method=getVehicleMaintenanceDate")
    Observable<ApiResponse<JsonObject>> getVehicleMaintenanceDate(@Body JsonObject apiParams);

    /**
     * Same server method and keys as the Observable getResellers further down; the two can coexist
     * because the trailing Continuation gives this one a different Java signature. AdminId is a
     * String while UserId is an int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getResellers")
    Object getResellers(@Field("UserId") int UserId, @Field("AdminId") String adminId, Continuation<? super ApiResponse<ArrayList<ResellerItem>>> continuation);

    /**
     * All four keys are PascalCase. CompanyId, VehicleId and BranchId are Strings, so a caller can
     * pass an empty value or null, and null leaves that key out of the form.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUserData")
    Observable<ApiResponse<ArrayList<UserBean>>> getUserData(@Field("UserId") int userId, @Field("CompanyId") String companyId, @Field("VehicleId") String vehicleId, @Field("BranchId") String branchId);

    /**
     * Widget rights come back as one WidgetRightsItem for the body the caller builds.
     */
    @POST("mobileservice?method=getUserDashboardWidgetRights")
    Object getUserDashboardWidgetRights(@Body JsonObject apiParams, Continuation<? super ApiResponse<WidgetRightsItem>> continuation);

    /**
     * The server method is expenseReport, with no get prefix, so search by that string rather than
     * the Java name.
     */
    @POST("mobileservice?method=expenseReport")
    Object getExpenseReport(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<ExpenseSummaryItem>>> continuation);

    /**
     * Observable form. A suspend overload, getAdmin(int, Continuation), sends the same UserId key
     * to the same server method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAdmin")
    Observable<ApiResponse<ArrayList<AdminItem>>> getAdmin(@Field("UserId") int userId);

    /**
     * Reads per-vehicle tire allocation rows as VehicleTireAllocationTireSummaryModel.
     */
    @POST("mobileservice?method=getObjectTireReport")
    Object getObjectTireReport(@Body JsonObject apiParams, Continuation<? super ApiResponse<ArrayList<VehicleTireAllocationTireSummaryModel>>> continuation);

    /**
     * The billing amount arrives as a raw JsonObject; no model class fixes its fields, so readers
     * must know the keys.
     */
    @POST("mobileservice?method=getBillingAmount")
    Object getBillingAmount(@Body JsonObject apiParams, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Body-based but Observable, so it does not suspend; the reply stays a JsonObject inside
     * ApiResponse.
     */
    @POST("mobileservice?method=forgotPassword")
    Observable<ApiResponse<JsonObject>> forgotPassword(@Body JsonObject params);

    /**
     * The payload type is Object, so callers get no typed data back and can only inspect the
     * ApiResponse wrapper.
     */
    @POST("mobileservice?method=acknowledgeReminder")
    Object acknowledgeReminder(@Body JsonObject params, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * device_type_id is a String here, though getDeviceBasedVehicle and getDeviceCommand send it
     * as an int. getScheduleCommandSummaryData in ApiDefaults forwards here, sending SubAction ""
     * at bit 16 and ScreenId "2745" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getOverviewData")
    Observable<ApiResponse<ArrayList<ScheduleCommandItem>>> getOverviewData(
            @Field("user_id") int user_id, @Field("company_id") String company_id, @Field("device_type_id") String device_type_id
            , @Field("Action") String action
            , @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * The server method is vehicleCostReport, without the get prefix.
     */
    @POST("mobileservice?method=vehicleCostReport")
    Object getVehicleCostReport(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<VehicleCostSummaryItem>>> continuation);


    /**
     * based_on is an int between SubAction and ScreenId. getIgnitionSummaryData in ApiDefaults
     * forwards here, defaulting based_on to 0 at bit 64 and ScreenId to "1427" at bit 128.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIgnitionPelreVikReport")
    Object getIgnitionPelreVikReport(@Field("user_id") int user_id, @Field("from_date") String from_date,
                                               @Field("to_date") String to_date,
                                               @Field("vehicle_id") String vehicleId, @Field("Action") String action, @Field("SubAction") String subAction
            , @Field("based_on") int basedOn
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<IgnitionSummaryItem>>> continuation);

    /**
     * SWM job summary per vehicle as ObjectSummaryItem rows; getSWMVehicleJobDetailSummary reads
     * ObjectDetailItem rows from its own server method.
     */
    @POST("mobileservice?method=getSWMVehicleJobSummary")
    Object getSWMVehicleJobSummary(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<ObjectSummaryItem>>> continuation);

    /**
     * One-field overload. A five-field overload of the same name sends only the screen group and
     * no UserId. Java tells them apart by argument count, and the ApiDefaults bridge
     * getSyroNixFilterData forwards to the five-field one.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSyroNixFilterData")
    Observable<ApiResponse<ArrayList<POITypeBean>>> getSyroNixFilterData(@Field("UserId") int UserId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getVehicleWithMoreAlertsWidgetData")
    Object getVehicleWithMoreAlertsWidgetData(@Body JsonObject apiParams, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * userId, fromDate, toDate and vehicleId are camelCase while alert_id and is_date_wise are
     * snake case. The boolean goes out as the text true or false.
     * getJalsavoAlertDataSecondLevel$default fills ScreenId "2326" and ScreenType "Detail".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoAlertDataSecondLevel")
    Object getJalsavoAlertDataSecondLevel(@Field("userId") int UserId,
                                          @Field("fromDate") String fromDate,
                                          @Field("toDate") String toDate, @Field("vehicleId") int vehicleId
            , @Field("alert_id") int Id,
                                          @Field("is_date_wise") boolean isDateWise,
                                          @Field("Action") String action, @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<AlertDetailCardItem>>> continuation);

    /**
     * Violation rows as ViolationDetailItem. getEvvelinViolationReport reads one
     * EvvelinViolationBean from getEvvelinViolation instead.
     */
    @POST("mobileservice?method=getEvvelinViolationDetail")
    Object getEvvelinViolationDetail(@Body JsonObject apiParams, Continuation<? super ApiResponse<ArrayList<ViolationDetailItem>>> continuation);

    /**
     * Status rows as EvvelinStatusItem; getEvvelinActiveStatus returns a single
     * ActiveEvvelinStatusBean from its own server method.
     */
    @POST("mobileservice?method=getEvvelinStatusSummary")
    Object getEvvelinStatusSummary(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<EvvelinStatusItem>>> continuation);

    /**
     * invoice_no is an int, so an invoice number above 2,147,483,647 cannot be passed.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=sendEmailInvoice")
    Observable<ApiResponse<JsonObject>> sendEmailInvoice(@Field("UserId") int userId, @Field("email") String email, @Field("invoice_no") int invoice_no);

    /**
     * No user id is sent; the two keys are company_id and location_id, both Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubUser")
    Observable<ApiResponse<ArrayList<SubAccountModel>>> getSubUser(@Field("company_id") String companyId, @Field("location_id") String locationId);

    /**
     * Dates use from_date_time and to_date_time, and the screen group runs Action, ScreenId,
     * ScreenType, SubAction. getRentOverviewData in ApiDefaults forwards here, sending ScreenId
     * "2737" when bit 32 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentOverViewReport")
    Observable<ApiResponse<VeldeTecItem>> getVehicleOnRentOverViewReport(
            @Field("user_id") int user_id, @Field("from_date_time") String from_date_time,
            @Field("to_date_time") String to_date_time
            , @Field("company_id") String company_id
            , @Field("Action") String Action
            , @Field("ScreenId") String screenId
            , @Field("ScreenType") String screenType
            , @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * Ten-field overload. The eleven-field one further down adds call_from after
     * redirect_screen_id and parses AlternateVoltageDetailModel. Java picks by argument count, so
     * adding or removing a parameter here changes which overload existing calls bind to.
     * getEngineTemperaturesDetail$default calls this one with ScreenId "2679" by default.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureDetailReport")
    Observable<ApiResponse<EngineTemperatureDetailModel>> getEngineTemperatureDetailReport(@Field("user_id") int user_id, @Field("from_date") String from_date,
                                                                                        @Field("to_date") String to_date,
                                                                                        @Field("vehicle_id") String vehicleId
            , @Field("redirect_screen_id") String redirectScreenId
            , @Field("Action") String action, @Field("SubAction") String subAction
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getWebVsMobileUsersWidgetData")
    Object getWebVsMobileUsersWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * userId and imeiNo are camelCase here, unlike the imei_no key of other calls, and imeiNo is a
     * long. date is a single String and type is passed through as given.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCameraFileList")
    Observable<ApiResponse<DashCamSnapshotItem>> getCameraFileList(
            @Field("userId") int userId, @Field("date") String date,
            @Field("imeiNo") long imeiNo, @Field("type") String type);



    /**
     * One PaymentInfo comes back; getPaymentSecret and getPaymentVehicle are separate calls with
     * their own bodies.
     */
    @POST("mobileservice?method=getPaymentInfo")
    Object getPaymentInfo(@Body JsonObject params, Continuation<? super ApiResponse<PaymentInfo>> continuation);


    // Posts the body to an endpoint given at call time
    @POST
    Object callUrl(@Url String endPoint, @Body JsonArray apiParams, Continuation<? super ApiResponse<Object>> continuation);

    /** A dashboard table form's save: the form names its method, posted with the form's values. */
    @POST
    Object submitTableForm(@Url String endPoint, @Body JsonObject apiParams, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * vehicle_id and ai_port_id are ints, so one vehicle and one port per call.
     * getAnalogDataDetailReport$default fills ScreenId "1398" when bit 64 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAnalogDataDetailReport")
    Object getAnalogDataDetailReport(@Field("user_id") int user_id, @Field("vehicle_id") int vehicle_id, @Field("from_date") String from_date,
                                     @Field("to_date") String to_date, @Field("ai_port_id") int ai_port_id, @Field("Action") String action
            , @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("SubAction") String subAction
            , @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<AnalogDataDetailItem>>> continuation);

    /**
     * Same key order as getAnalogDataDetailReport without ai_port_id. getIgnitionDetail in
     * ApiDefaults forwards here, sending ScreenId "1971" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIgnitionDigitalPortDetailReport")
    Object getIgnitionDigitalPortDetailReport(@Field("user_id") int user_id, @Field("vehicle_id") int vehicle_id, @Field("from_date") String from_date,
                                              @Field("to_date") String to_date, @Field("Action") String action, @Field("ScreenId") String screenId
            , @Field("ScreenType") String screenType, @Field("SubAction") String subAction
            , @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<IgnitionDetailItem>>> continuation);

    /**
     * Rows are ObjectExpiryItem, a type from app.expiry.data rather than the shared models
     * package.
     */
    @POST("mobileservice?method=getExpireVehicleData")
    Object getExpireVehicleData(@Body JsonObject apiParams, Continuation<? super ApiResponse<ArrayList<ObjectExpiryItem>>> continuation);


    /**
     * UserId alone; the reply is a list of TireBrandFilterItem that callers receive through the
     * continuation.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTireBrandData")
    Object getTireBrandData(@Field("UserId") int userId, Continuation<? super ApiResponse<ArrayList<TireBrandFilterItem>>> continuation);
    // Scheduler APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getScheduleHistoryData")
    Observable<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>> getScheduleHistori(
    @Field(value = "user_id")
    int userId,
    @Field(value = "schedule_command_id")
    int scheduleCommandId,
    @Field(value = "from_date")
    java.lang.String fromDate,
    @Field(value = "to_date")
    java.lang.String toDate);

    // Tire APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getTireStatusData")
    Observable<ApiResponse<ArrayList<TireStatusItem>>> getTireStatus(
    @Field(value = "CompanyId")
    java.lang.String companyId,
    @Field(value = "branch_id")
    java.lang.String branchId,
    @Field(value = "TireBrand")
    int tireBrand,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "EntityId")
    java.lang.String entityId);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getScheduleReportStatusWidgetData")
    public abstract java.lang.Object getScheduleReportStatusWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    /**
     * This method takes only a JsonObject body and returns an Observable instead of taking a continuation.
     * It cannot be called the same way as its continuation-based neighbours. The result is a list
     * of DefaultItem.
     */
    @POST(value = "mobileservice?method=getDocumentType")
    public abstract Observable<app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.DefaultItem>>> getDocumentType(
    @Body
    JsonObject params);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getDataFrequencyWidgetData")
    public abstract java.lang.Object getDataFrequencyWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Reports APIs
    @POST(value = "mobileservice?method=setReportViewSelection")
    public abstract java.lang.Object setReportViewSelection(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<java.lang.Object>> continuation);

    // Reports APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getInactiveDetailData")
    public abstract java.lang.Object getInactiveDetailData(@Field(value = "userId")
    int userId, @Field(value = "vehicleId")
    int vehicleId,
    @Field(value = "fromDate")
    java.lang.String fromDate,
    @Field(value = "toDate")
    java.lang.String toDate,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "SubAction")
    java.lang.String subAction, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.InactiveDetailItem>>> continuation);

    /**
     * The Java name is short for the server method getMobileTemperatureDetailSummary, so search by
     * the path string. Its keys match getMobileTemperatureDetail exactly, and
     * getTemperatureDetailSummary$default sends ScreenId "1612" here just as
     * getMobileTemperatureDetail$default does there.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getMobileTemperatureDetailSummary")
    Observable<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>> getTDSummary(
    @Field(value = "UserId")
    int userId,
    @Field(value = "FromDate")
    java.lang.String fromDate,
    @Field(value = "ToDate")
    java.lang.String toDate,
    @Field(value = "ObjectId")
    java.lang.String objectId,
    @Field(value = "PortId")
    int portId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "EntityId")
    int entityId);

    /**
     * Posts the caller's body and reads one ShareLocationItem, a model imported by full name
     * rather than at the top of the file.
     */
    @POST(value = "mobileservice?method=sendLocationOfMultipleVehicle")
    public abstract java.lang.Object sendLocationOfMultipleVehicle(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ShareLocationItem>> continuation);


    // Dashboard APIs
    @POST(value = "mobileservice?method=getNonStopDrivingViolationWidgetData")
    public abstract java.lang.Object getNonStopDrivingViolationWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getAcMisUsedWidgetData")
    public abstract java.lang.Object getAcMisUsedWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Streaming APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=setStreamingStatus")
    Observable<JsonObject> setStreamingStatus(@Field(value = "vehicleid")
    int vehicleId,
    @Field(value = "videotype")
    java.lang.String videoType,
    @Field(value = "channelid")
    java.lang.String channelId, @Field(value = "imeino")
    long imeiNo);

    /**
     * Reads one TooltipBean, the same type getVehicleToolTipDataForMobile returns through an
     * Observable.
     */
    @POST(value = "mobileservice?method=getTrackingWidgets")
    public abstract java.lang.Object getTrackingWidgets(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.TooltipBean>> continuation);

    // POI APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getPOIData")
    Observable<ApiResponse<POIDataBean>> getPOIData(
    @Field(value = "PoiId")
    java.lang.String poiId);

    // Alert APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getAlertSound")
    Observable<ApiResponse<ArrayList<NotificationSoundBean>>> getAlertSound(@Field(value = "user_id")
    int userId);

    // Dashboard APIs
    @POST(value = "mobileservice?method=addModifiedUserDashboardConfig")
    public abstract java.lang.Object addModifiedUserDashboardConfig(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<JsonObject>> continuation);

    /**
     * Efficiency rows as EfficiencySummaryItem; getEfficiencyDetailReport reads
     * ObjectEfficiencyDetailItem rows from its own server method.
     */
    @POST(value = "mobileservice?method=getEfficiencySummary")
    public abstract java.lang.Object getEfficiencySummary(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.EfficiencySummaryItem>>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getZoneOverStayViolationWidgetData")
    public abstract java.lang.Object getZoneOverStayViolationWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Reports APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getEcoDrivingDetail")
    public abstract java.lang.Object getEcoDrivingDetail(
    @Field(value = "pid")
    java.lang.String pid,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.EcoDrivingDetailItem>> continuation);

    /**
     * Reads one LabelReportCustomizeBean for the caller's body.
     */
    @POST(value = "mobileservice?method=getReportCustomization")
    public abstract java.lang.Object getReportCustomization(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.LabelReportCustomizeBean>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getSOSViolationWidgetData")
    public abstract java.lang.Object getSOSViolationWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * This method takes a JsonObject body and returns an Observable with no continuation, unlike the
     * continuation-based methods around it. The payload stays as JsonObject, the same type used for
     * the request, rather than a model class.
     */
    @POST(value = "mobileservice?method=setParking")
    Observable<ApiResponse<JsonObject>> setParking(
    @Body
    JsonObject params);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getSeatBeltViolationWidgetData")
    public abstract java.lang.Object getSeatBeltViolationWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getFuelVsDistanceWidgetData")
    public abstract java.lang.Object getFuelVsDistanceWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    // POI APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=addPOIData")
    Single<ApiResponse<Object>> addPOIData(
    @Field(value = "CompanyId")
    java.lang.String poicompanyId,
    @Field(value = "PoiTypeId")
    java.lang.String poitypeId,
    @Field(value = "PlaceName")
    java.lang.String poiname,
    @Field(value = "Description")
    java.lang.String poidescription,
    @Field(value = "Latitude")
    java.lang.String poilatitude,
    @Field(value = "Longitude")
    java.lang.String poilongitude,
    @Field(value = "Tolerance")
    java.lang.String poitolerance,
    @Field(value = "Mode")
    java.lang.String poiMode,
    @Field(value = "PoiId")
    java.lang.String poiId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "EntityId")
    java.lang.String entityId,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "SubAction")
    java.lang.String subaction);

    // Object APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getObjectDetail")
    Observable<ApiResponse<AddEditObjectItem>> getObjectDetail(@Field(value = "UserId")
    int userId, @Field(value = "VehicleId")
    int vehicleId);

    /**
     * StatusId, MaintenanceId and VehicleId are Strings, unlike the int UserId and EntityId. This
     * method returns an Observable call object rather than taking a continuation, so callers handle
     * the response through that object.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getReminderStatusReport")
    Observable<ApiResponse<ArrayList<ReminderStatusItem>>> getReminderStatus(@Field(value = "UserId")
    int userId,
    @Field(value = "StatusId")
    java.lang.String statusId,
    @Field(value = "MaintenanceId")
    java.lang.String maintenanceId,
    @Field(value = "FromDate")
    java.lang.String fromDate,
    @Field(value = "ToDate")
    java.lang.String toDate,
    @Field(value = "VehicleId")
    java.lang.String vehicleId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId);

    // Geofence APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getGeofenceSummaryData")
    Observable<ApiResponse<ArrayList<GeofenceSummaryItem>>> getGeofenceSummary(@Field(value = "UserId")
    int userId,
    @Field(value = "company_id")
    java.lang.String companyId,
    @Field(value = "branch_id")
    java.lang.String branchId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "EntityId")
    java.lang.String entityId);

    /**
     * The e-lock status comes back as one ActiveEvvelinStatusBean. Its request fields travel in
     * params, as for the other continuation-based methods.
     */
    @POST(value = "mobileservice?method=getEvvelinActiveStatus")
    public abstract java.lang.Object getEvvelinActiveStatus(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ActiveEvvelinStatusBean>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getSOCStatus")
    public abstract java.lang.Object getSOCStatus(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.DashboardSOCBean>> continuation);

    // Streaming APIs
    @GET
    Observable<ChannelStatusXML> getChannelStatus(
    @Url
    java.lang.String url);

    // Reports APIs
    @POST(value = "mobileservice?method=getNewExpenseDetailReport")
    public abstract java.lang.Object getNewExpenseDetailReport(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ExpenseDetailItem>> continuation);

    /**
     * imei_no is a long and subreseller_id a String. The ApiDefaults bridge of the same name sends
     * subreseller_id as "" when bit 2 is set, so the key is present but empty rather than left
     * out.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=checkInventoryIMEIAvailability")
    Observable<ApiResponse<SignUpItem>> checkInventoryIMEIAvailability(@Field(value = "imei_no")
    long imeiNo,
    @Field(value = "subreseller_id")
    java.lang.String subresellerId);

    // Single Vehicle APIs
    @POST(value = "mobileservice?method=getTooltipOptions")
    public abstract java.lang.Object getTooltipOptions(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.SingleVehicleOptionItem>> continuation);

    // Dashboard APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getDashBoardActivityJson")
    Observable<ApiResponse<VehicleTodayActivityItem>> getDashBoardActivityJson(@Field(value = "userId")
    int userId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST(value = "mobileservice?method=getStayInZoneWidgetData")
    public abstract java.lang.Object getStayInZoneWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    //Expense
    @Multipart
    @POST(value = "mobileservice?method=expense")
    public abstract Object expense(@Part("user_id") int userId, @Part("project_id") int projectId, @Part("mode") int mode,@Part("company_id") RequestBody companyId,@Part("branch_id") RequestBody branchId,@Part("vehicle_id") RequestBody vehicleId,@Part("category_id") int categoryId,@Part("type_id") int typeId,@Part("sub_type_id") int subTypeId,@Part("sub_type_name") RequestBody subTypeName,@Part("amount") double amnt,@Part("description") RequestBody description,@Part("from_date") long from_date,@Part("to_date") long toDate,@Part("engine_hour") int engineHour,@Part("odometer") double odometer,@Part("filled_liter") double filledLiter,@Part("expense_id") int expense_id,@Part("reference_no") RequestBody referenceNo,@Part("image_name") RequestBody imageName,@Part("path") RequestBody path,@Part MultipartBody.Part image, Continuation<? super ApiResponse<ExpenseOverViewItem>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getDevicesVsProjectWidgetData")
    public abstract java.lang.Object getDevicesVsProjectWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Branch APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getBranch")
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranch(@Field(value = "UserId")
    int userId,
    @Field(value = "CompanyId")
    java.lang.String companyId);

    // Reports APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getTripSummary")
    public abstract java.lang.Object getTripSummary(@Field(value = "UserId")
    int userId,
    @Field(value = "fromDate")
    java.lang.String fromDate,
    @Field(value = "toDate")
    java.lang.String toDate,
    @Field(value = "vehicleId")
    java.lang.String vehicleId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.TripSummaryItem>>> continuation);

    // Vehicle Health APIs
    @POST(value = "mobileservice?method=getEngineParameter")
    Observable<ApiResponse<HealthIssueItem>> getEngineParameter(
    @Body
    JsonObject params);

    // Routing APIs
    @GET(value = "gosmore.php")
    Observable<JsonObject> getRoute(
    @Query(value = "format")
    java.lang.String format, @Query(value = "flat")
    double startLatitude, @Query(value = "flon")
    double startLongitude, @Query(value = "tlat")
    double endLatitude, @Query(value = "tlon")
    double endLongitude,
    @Query(value = "v")
    java.lang.String vehicle,
    @Query(value = "layer")
    java.lang.String layer);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getDriverBehaviorWidgetData")
    public abstract java.lang.Object getDriverBehaviorWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * The response stays as JsonObject inside ApiResponse, as with addModifiedUserDashboardConfig, so
     * no model class describes its fields.
     */
    @POST(value = "mobileservice?method=saveRechargeData")
    public abstract java.lang.Object saveRechargeData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<JsonObject>> continuation);

    // Dashboard APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getDashboardData")
    public abstract java.lang.Object getDashboardData(@Field(value = "UserId")
    int userId,
    @Field(value = "status")
    java.lang.String status,
    @Field(value = "vehicleId")
    java.lang.String vehicleId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "EntityId")
    java.lang.String entityId,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.DashboardDetailItem>>> continuation);

    // Reports APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getSmsMailSummaryReport")
    public abstract java.lang.Object getSmsMailSummaryReport(@Field(value = "user_id")
    int userId,
    @Field(value = "from_date")
    java.lang.String fromDate,
    @Field(value = "to_date")
    java.lang.String toDate,
    @Field(value = "vehicle_id")
    java.lang.String vehicleId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.SMSEmailSummayModel>>> continuation);

    // Streaming APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=setStreamingStatus")
    Observable<ApiResponse<JsonObject>> setLiveStreamingStatus(@Field(value = "vehicleid")
    int vehicleId,
    @Field(value = "videotype")
    java.lang.String videoType,
    @Field(value = "channelid")
    java.lang.String channelId,
    @Field(value = "ip_device_media_service")
    java.lang.String ipDeviceMediaService,
    @Field(value = "device_type")
    java.lang.String deviceType, @Field(value = "imeino")
    long imeiNo, @Field(value = "UserId")
    int userId);

    /**
     * company_id alone; reads NameValueModel rows, the same type getDeviceBasedVehicle reads.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getDeviceType")
    Observable<ApiResponse<ArrayList<NameValueModel>>> getDeviceType(
    @Field(value = "company_id")
    java.lang.String companyId);

    // Dashboard APIs
    @POST(value = "mobileservice?method=dashboardExpense")
    public abstract java.lang.Object dashboardExpense(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Dashboard APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getDashBoardDTCJson")
    Observable<ApiResponse<DtcVehicleItem>> getDashBoardDTCJson(@Field(value = "userId")
    int userId,
    @Field(value = "health_type")
    java.lang.String healthType);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getViolationLogWidgetData")
    public abstract java.lang.Object getViolationLogWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.ObjectModeBean>> continuation);

    // Dashboard APIs
    @POST(value = "mobileservice?method=getObjectTypeWidgetData")
    public abstract java.lang.Object getObjectTypeWidgetData(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.WidgetBean>> continuation);

    /**
     * Dates go out as FromDate and ToDate, and EntityId is an int. getRIFDData in ApiDefaults
     * forwards here, sending ScreenId "1785" at bit 64.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getRfidDataReport")
    public abstract java.lang.Object getRfidDataReport(@Field(value = "UserId")
    int userId,
    @Field(value = "FromDate")
    java.lang.String fromDate,
    @Field(value = "ToDate")
    java.lang.String toDate,
    @Field(value = "VehicleId")
    java.lang.String vehicleId,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.RFIDDataItem>>> continuation);

    // Streaming APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=setStreamingStatus")
    Observable<ApiResponse<JsonObject>> setHistoryStreamingStatus(@Field(value = "vehicleid")
    int vehicleId,
    @Field(value = "videotype")
    java.lang.String videoType, @Field(value = "fromtime")
    long fromTime, @Field(value = "totime")
    long toTime,
    @Field(value = "channelid")
    java.lang.String channelId,
    @Field(value = "ip_device_media_service")
    java.lang.String ipDeviceMediaService,
    @Field(value = "device_type")
    java.lang.String deviceType, @Field(value = "imeino")
    long imeiNo, @Field(value = "UserId")
    int userId);

    // Reports APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getFuelUsageDetailReport")
    Observable<ApiResponse<ArrayList<FuelUsageDetailItem>>> getFuelUsageDetailReport(@Field(value = "UserId")
    int userId,
    @Field(value = "VehicleId")
    java.lang.String vehicleId,
    @Field(value = "FromDate")
    java.lang.String fromDate,
    @Field(value = "ToDate")
    java.lang.String toDate,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType,
    @Field(value = "SubAction")
    java.lang.String subAction, @Field(value = "EntityId")
    int entityId);

    /**
     * The server method is getAlertFilterData, unrelated to the Java name, and the key is
     * camelCase userId. getAlertTypeData is a different call reading AddAlertTypeBean rows.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getAlertFilterData")
    Observable<ApiResponse<ArrayList<AlertTypeBean>>> getAlertTypeBean(@Field(value = "userId")
    int userId);
    
    /**
     * RPM summary rows as RPMSummaryItem; getRPMDetailSummaryReport and getRPMStatusReport also
     * take a caller-built body.
     */
    @POST(value = "mobileservice?method=getRPMSummaryReport")
    public abstract java.lang.Object getRPMSummaryReport(
    @Body
    JsonObject params,
    Continuation<? super app.api.ApiResponse<java.util.ArrayList<welratec.jalsavo.models.RPMSummaryItem>>> continuation);

    // Driver APIs
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getDriverData")
    Observable<ApiResponse<DriverItem>> getDriverData(@Field(value = "user_id")
    int userId,
    @Field(value = "company_id")
    java.lang.String companyId,
    @Field(value = "branch_id")
    java.lang.String branchId);

    /**
     * Twelve form fields plus the continuation; from_date_time and to_date_time come after
     * driver_id and rating. getEcoDrivingSummary$default fills ScreenId "2811", ScreenType
     * "Overview" and EntityId 0 at bits 0x200, 0x400 and 0x800.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getEcoDrivingSummary")
    public abstract java.lang.Object getEcoDrivingSummary(@Field(value = "user_id")
    int userId,
    @Field(value = "company_id")
    java.lang.String companyId,
    @Field(value = "branch_id")
    java.lang.String branchId,
    @Field(value = "driver_id")
    java.lang.String driverId,
    @Field(value = "rating")
    java.lang.String rating,
    @Field(value = "from_date_time")
    java.lang.String fromDteTime,
    @Field(value = "to_date_time")
    java.lang.String toDateTime,
    @Field(value = "Action")
    java.lang.String action,
    @Field(value = "SubAction")
    java.lang.String subAction,
    @Field(value = "ScreenId")
    java.lang.String screenId,
    @Field(value = "ScreenType")
    java.lang.String screenType, @Field(value = "EntityId")
    int entityId,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.EcoDrivingSummaryItem>> continuation);

    /**
     * ArrivalTime and the key DepartureTIme, with a capital I, carry longs; the quoted key is what
     * is sent, so it must stay as written. No screen group is sent.
     */
    @FormUrlEncoded
    @POST(value = "mobileservice?method=getJalsavoGeofenceDetailMapData")
    public abstract java.lang.Object getJalsavoGeofenceDetailMapData(@Field(value = "UserId")
    int userId, @Field(value = "VehicleId")
    int vehicleId, @Field(value = "GeofenceId")
    int geofenceId, @Field(value = "ArrivalTime")
    long arrivalTime, @Field(value = "DepartureTIme")
    long departureTime,
    Continuation<? super app.api.ApiResponse<welratec.jalsavo.models.GeofenceMapDetailItem>> continuation);

    /**
     * UserId only; the reply is one UnitItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUnitData")
    Observable<ApiResponse<UnitItem>> getUnitData(@Field("UserId") int UserId);

    /**
     * No user id is sent. company_id and branch_id are Strings, TireBrand is an int and EntityId a
     * String. getVelraTroSummary$default fills ScreenId "2671" and EntityId "0".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVelraTroSummary")
    Object getVelraTroSummary(@Field("company_id") String company_id,
                               @Field("branch_id") String branch_id,
                               @Field("TireBrand") int TireBrand,
                               @Field("Action") String Action,
                               @Field("SubAction") String SubAction,
                               @Field("ScreenId") String ScreenId,
                               @Field("ScreenType") String ScreenType,
                               @Field("EntityId") String EntityId,
                               Continuation<? super ApiResponse<ArrayList<VelraTroSummaryItem>>> continuation);

    /**
     * EntityId is an int here, while getVelraTroSummary sends the same key as a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSyroNixFilterData")
    Observable<ApiResponse<ArrayList<POITypeBean>>> getSyroNixFilterData(@Field("ScreenId") String ScreenId,
                                                                        @Field("Action") String Action,
                                                                        @Field("ScreenType") String ScreenType,
                                                                        @Field("SubAction") String SubAction,
                                                                        @Field("EntityId") int EntityId);

    /**
     * UserId only; the reply is a list of DeviceTimezoneItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTimeZoneData")
    Observable<ApiResponse<ArrayList<DeviceTimezoneItem>>> getTimeZoneData(@Field("UserId") int UserId);

    /**
     * VehicleId and PoiId are ints, unlike the String VehicleId of getJalsavoSyroNixData.
     * getSyroNixDetail in ApiDefaults forwards here, sending ScreenId as the text "0" when bit 64
     * is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoPOIDetailSummaryData")
    Object getJalsavoPOIDetailSummaryData(@Field("UserId") int UserId,
                                          @Field("FromDate") String FromDate,
                                          @Field("ToDate") String ToDate,
                                          @Field("VehicleId") int VehicleId,
                                          @Field("PoiId") int PoiId,
                                          @Field("Action") String Action,
                                          @Field("ScreenId") String ScreenId,
                                          @Field("ScreenType") String ScreenType,
                                          @Field("SubAction") String SubAction,
                                          @Field("EntityId") int EntityId,
                                          Continuation<? super ApiResponse<ArrayList<POIDetailItem>>> continuation);

    /**
     * A Single, so it delivers exactly one value or an error. getCommandStatus returns the same
     * StatusCommandBean from another server method, with UserId and VehicleId keys instead of
     * user_id and vehicle_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDoorCommandStatus")
    Single<ApiResponse<StatusCommandBean>> getDoorCommandStatus(@Field("user_id") int UserId,
                                                                   @Field("vehicle_id") int vehicle_id);

    /**
     * Calls with a Body carry their fields inside the JsonObject object and are not marked
     * FormUrlEncoded. No key names are fixed in this declaration; they come from the JsonObject the
     * caller fills.
     */
    @POST("mobileservice?method=getRPMStatusReport")
    Object getRPMStatusReport(@Body JsonObject requestBody,
                              Continuation<? super ApiResponse<ArrayList<RPMStatusItem>>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getModelWiseDeviceWidgetData")
    Object getModelWiseDeviceWidgetData(@Body JsonObject requestBody,
                                        Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Reads one FuelDrainGraphModel for the caller's body.
     */
    @POST("mobileservice?method=getFuelLevelChartData")
    Object getFuelLevelChartData(@Body JsonObject requestBody,
                                 Continuation<? super ApiResponse<FuelDrainGraphModel>> continuation);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getEmailLogWidgetData")
    Object getEmailLogWidgetData(@Body JsonObject requestBody,
                                 Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * company_id, branch_id and vehicle_model_id are ints here, while the utilization summary call
     * sends them as Strings. getVehicleOnRentVehicleUtilizationDetailReport$default fills
     * SubAction "", ScreenId "2742" and ScreenType "Detail".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentVehicleUtilizationDetailReport")
    Observable<ApiResponse<VehicleUtilizationDetail>> getVehicleOnRentVehicleUtilizationDetailReport(@Field("user_id") int UserId,
                                                                                                  @Field("company_id") int company_id,
                                                                                                  @Field("branch_id") int branch_id,
                                                                                                  @Field("vehicle_model_id") int vehicle_model_id,
                                                                                                  @Field("from_date_time") String from_date,
                                                                                                  @Field("to_date_time") String to_date,
                                                                                                  @Field("Action") String Action,
                                                                                                  @Field("SubAction") String SubAction,
                                                                                                  @Field("ScreenId") String ScreenId,
                                                                                                  @Field("ScreenType") String ScreenType,
                                                                                                  @Field("EntityId") int EntityId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getOverSpeedWidgetData")
    Object getOverSpeedWidgetData(@Body JsonObject requestBody,
                                  Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * ObjectId is a String and there is no PortId, unlike getMobileTemperatureDetail.
     * getMobileTemperatureSummary$default fills ScreenId "1611" when bit 64 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureSummary")
    Observable<ApiResponse<ArrayList<MasterTemperatureSummaryItem>>> getMobileTemperatureSummary(@Field("UserId") int UserId,
                                                                                             @Field("FromDate") String FromDate,
                                                                                             @Field("ToDate") String ToDate,
                                                                                             @Field("ObjectId") String ObjectId,
                                                                                             @Field("Action") String Action,
                                                                                             @Field("SubAction") String SubAction,
                                                                                             @Field("ScreenId") String ScreenId,
                                                                                             @Field("ScreenType") String ScreenType,
                                                                                             @Field("EntityId") int EntityId);

    /**
     * Subtype summary rows; getExpenseSubTypeDetail reads the nested
     * ExpenseSubtypeSummaryDetailItem rows from its own server method.
     */
    @POST("mobileservice?method=getExpenseSubTypeSummary")
    Object getExpenseSubTypeSummary(@Body JsonObject requestBody,
                                    Continuation<? super ApiResponse<ArrayList<ExpenseSubtypeSummaryItem>>> continuation);

    /**
     * The reply type is JsonObject itself, not JsonObject inside ApiResponse, so this reply is read
     * without the ApiResponse wrapper the other calls use. The Java name ip goes out under the key
     * "ip_device_media_service". imeino is a long because a 15-digit IMEI such as 123456789012345
     * is far above the int limit of 2,147,483,647.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setStreamingStatus")
    Observable<JsonObject> setStreamingStatus(@Field("vehicleid") int vehicleid,
                                          @Field("videotype") String videotype,
                                          @Field("channelid") String channelid,
                                          @Field("ip_device_media_service") String ip,
                                          @Field("device_type") String device_type,
                                          @Field("time") int time,
                                          @Field("imeino") long imeino);

    /**
     * Caller-built body in; the reply stays a JsonObject, so no model fixes its fields.
     */
    @POST("mobileservice?method=sendEvvelinCommand")
    Object sendEvvelinCommand(@Body JsonObject requestBody,
                            Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * imei_no is a long, trip_id an int and location a String; user_id and project_id are ints, as
     * in getClassifyTripStatus.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripData")
    Observable<ApiResponse<TripClasiificationDetailItem>> getClassifyTripData(@Field("imei_no") long imei_no,
                                                                          @Field("trip_id") int trip_id,
                                                                          @Field("location") String location,
                                                                          @Field("user_id") int user_id,
                                                                          @Field("project_id") int project_id);

    /**
     * The key is the capitalised "For". Java is case-sensitive, so the parameter can keep that
     * spelling even though "for" is a keyword. The Java parameter name has no effect on the
     * request.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getImmobilizeAndSecurityHistory")
    Single<ApiResponse<ArrayList<HistoryBean>>> getImmobilizeAndSecurityHistory(@Field("UserId") int UserId,
                                                                                   @Field("VehicleId") int VehicleId,
                                                                                   @Field("For") String For);

    /**
     * Reads TireEventsModel rows through the continuation; getObjectVelraTroReport reads
     * EventModel rows through an Observable from another server method.
     */
    @POST("mobileservice?method=getObjectVelraTroSummaryReport")
    Object getObjectVelraTroSummaryReport(@Body JsonObject requestBody,
                                           Continuation<? super ApiResponse<ArrayList<TireEventsModel>>> continuation);

    /**
     * driver_id, alarm_category_id and company_id are ints, and the screen group runs Action,
     * ScreenId, ScreenType, SubAction. getDriverAlertDetailReport$default fills ScreenId "2333" at
     * bit 128.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDriverAlertDetailReport")
    Object getDriverAlertDetailReport(@Field("user_id") int user_id,
                                      @Field("driver_id") int driver_id,
                                      @Field("from_date") String from_date,
                                      @Field("to_date") String to_date,
                                      @Field("alarm_category_id") int alarm_category_id,
                                      @Field("company_id") int company_id,
                                      @Field("Action") String Action,
                                      @Field("ScreenId") String ScreenId,
                                      @Field("ScreenType") String ScreenType,
                                      @Field("SubAction") String SubAction,
                                      @Field("EntityId") int EntityId,
                                      Continuation<? super ApiResponse<ArrayList<DriverAlertDetailModel>>> continuation);

    /**
     * Job detail summary rows as JobDetailSummaryItem.
     */
    @POST("mobileservice?method=getSWMJobDetailSummary")
    Object getSWMJobDetailSummary(@Body JsonObject requestBody,
                                  Continuation<? super ApiResponse<ArrayList<JobDetailSummaryItem>>> continuation);

    /**
     * UserId is capitalised but vehicleId, fromDate and toDate are camelCase.
     * getIdleDetailSummaryReport in ApiDefaults forwards here, sending ScreenId "1247" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIdleDetailSummary")
    Object getIdleDetailSummary(@Field("UserId") int UserId,
                                @Field("vehicleId") int vehicleId,
                                @Field("fromDate") String fromDate,
                                @Field("toDate") String toDate,
                                @Field("Action") String Action,
                                @Field("ScreenId") String ScreenId,
                                @Field("ScreenType") String ScreenType,
                                @Field("SubAction") String SubAction,
                                @Field("EntityId") int EntityId,
                                Continuation<? super ApiResponse<ArrayList<IdleDetailItem>>> continuation);

    /**
     * rent_status is a String filter beside company_id and branch_id. getRentStatus in ApiDefaults
     * forwards here, sending ScreenId "2743" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentVehicleStatusReport")
    Observable<ApiResponse<VehicleStatusReport>> getVehicleOnRentVehicleStatusReport(@Field("user_id") int UserId,
                                                                                 @Field("company_id") String company_id,
                                                                                 @Field("branch_id") String branch_id,
                                                                                 @Field("rent_status") String rent_status,
                                                                                 @Field("Action") String Action,
                                                                                 @Field("ScreenId") String ScreenId,
                                                                                 @Field("ScreenType") String ScreenType,
                                                                                 @Field("SubAction") String SubAction,
                                                                                 @Field("EntityId") int EntityId);

    /**
     * The payload is Object, so only the ApiResponse wrapper can be checked.
     */
    @POST("mobileservice?method=setUserMapType")
    Object setUserMapType(@Body JsonObject requestBody,
                          Continuation<? super ApiResponse<Object>> continuation);

    /**
     * device_model_id is a String while UserId is an int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPortSpecification")
    Observable<ApiResponse<ArrayList<PortSpecificationItem>>> getPortSpecification(@Field("UserId") int UserId,
                                                                               @Field("device_model_id") String device_model_id);

    /**
     * UserId alone; reads a list of GeofenceDataBean through the continuation.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceData")
    Object getGeofenceData(@Field("UserId") int UserId,
                           Continuation<? super ApiResponse<ArrayList<GeofenceDataBean>>> continuation);

    /**
     * VehicleItem rows, the same type getReportVehicle reads from its own server method.
     */
    @POST("mobileservice?method=getUserVehicle")
    Object getUserVehicle(@Body JsonObject requestBody,
                          Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    /**
     * reseller_id is snake case beside SubResellerId in PascalCase within one call; getCompany
     * uses the same two keys.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGPSDeviceModel")
    Observable<ApiResponse<ArrayList<DeviceTypeItem>>> getGPSDeviceModel(@Field("UserId") int UserId,
                                                                     @Field("reseller_id") String reseller_id,
                                                                     @Field("SubResellerId") String SubResellerId);

    /**
     * Returns a single TooltipBean for the request in requestBody, through an Observable rather than
     * a Continuation.
     */
    @POST("mobileservice?method=getVehicleToolTipDataForMobile")
    Observable<ApiResponse<TooltipBean>> getVehicleToolTipDataForMobile(@Body JsonObject requestBody);

    /**
     * UserId only; reads a list of ObjectItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoObjectList")
    Observable<ApiResponse<ArrayList<ObjectItem>>> getJalsavoObjectList(@Field("UserId") int UserId);

    /**
     * The reply stays a JsonObject; getUserLanguage reads a LookupItem list from a separate server
     * method.
     */
    @POST("mobileservice?method=setUserLanguages")
    Object setUserLanguages(@Body JsonObject requestBody,
                            Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * from_date_time and to_date_time carry longs here, not the date Strings most calls send,
     * while advance_tracking is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getReplay")
    Observable<ApiResponse<TripWisePlaybackItem>> getReplay(@Field("user_id") int user_id,
                                                        @Field("vehicle_id") int vehicle_id,
                                                        @Field("project_id") int project_id,
                                                        @Field("from_date_time") long from_date,
                                                        @Field("to_date_time") long to_date,
                                                        @Field("advance_tracking") String advance_tracking);

    /**
     * This call is multipart rather than form-encoded. The "data" part is a RequestBody. The file
     * part has no name in its annotation, so any part name it carries must come from the
     * MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("mobileservice?method=setAnnouncementData")
    Object setAnnouncementData(@Part("data") RequestBody data,
                               @Part MultipartBody.Part file,
                               Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Reads one JobDetailBean for the caller's body.
     */
    @POST("mobileservice?method=getJobTabData")
    Object getJobTabData(@Body JsonObject requestBody,
                         Continuation<? super ApiResponse<JobDetailBean>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getJobWidgetData")
    Object getJobWidgetData(@Body JsonObject requestBody,
                            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * userId is camelCase here. getTravelSummary$default forwards here, sending ScreenId "1228" at
     * bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTravelSummary")
    Object getTravelSummary(@Field("userId") int userId,
                            @Field("fromDate") String fromDate,
                            @Field("toDate") String toDate,
                            @Field("vehicleId") String vehicleId,
                            @Field("Action") String Action,
                            @Field("SubAction") String SubAction,
                            @Field("ScreenId") String ScreenId,
                            @Field("ScreenType") String ScreenType,
                            @Field("EntityId") int EntityId,
                            Continuation<? super ApiResponse<ArrayList<TravelAndStopSummaryItem>>> continuation);

    /**
     * Reads AddAnnouncementItemNew rows for the caller's body.
     */
    @POST("mobileservice?method=getAnnouncementDropdownData")
    Object getAnnouncementDropdownData(@Body JsonObject requestBody,
                                       Continuation<? super ApiResponse<ArrayList<AddAnnouncementItemNew>>> continuation);


    /**
     * ScreenId comes before Action here and in getSyroNixFilterData, the reverse of most other
     * methods. Both are Strings, so a swapped call still compiles.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRights(@Field("UserId") int UserId,
                                                                     @Field("ScreenId") String ScreenId,
                                                                     @Field("Action") String Action,
                                                                     @Field("ScreenType") String ScreenType,
                                                                     @Field("SubAction") String SubAction,
                                                                     @Field("EntityId") int EntityId);

    /**
     * Six data fields precede the screen group in the same layout as
     * getVehicleOnRentVehicleUtilizationSummaryReport. getVeldeTec in ApiDefaults forwards here,
     * sending ScreenId "2738" at bit 128.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnVeldeTecReport")
    Observable<ApiResponse<VeldeTecReport>> getVehicleOnVeldeTecReport(@Field("user_id") int user_id,
                                                                         @Field("from_date_time") String from_date_time,
                                                                         @Field("to_date_time") String to_date_time,
                                                                         @Field("company_id") String company_id,
                                                                         @Field("branch_id") String branch_id,
                                                                         @Field("vehicle_model_id") String vehicle_model_id,
                                                                         @Field("Action") String Action,
                                                                         @Field("ScreenId") String ScreenId,
                                                                         @Field("ScreenType") String ScreenType,
                                                                         @Field("SubAction") String SubAction,
                                                                         @Field("EntityId") int EntityId);

    /**
     * A body-param call that still returns an Observable, unlike most other JsonObject calls, which
     * resume a Continuation.
     */
    @POST("mobileservice?method=getPOIInRange")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getPOIInRange(@Body JsonObject requestBody);

    /**
     * getAcDigitalInputSummaryReport$default fills ScreenId "1374", the same default string
     * getTripSummary$default sends.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcDigitalInputSummaryReport")
    Object getAcDigitalInputSummaryReport(@Field("user_id") int user_id,
                                          @Field("from_date") String from_date,
                                          @Field("to_date") String to_date,
                                          @Field("vehicle_id") String vehicle_id,
                                          @Field("Action") String Action,
                                          @Field("SubAction") String SubAction,
                                          @Field("ScreenId") String ScreenId,
                                          @Field("ScreenType") String ScreenType,
                                          @Field("EntityId") int EntityId,
                                          Continuation<? super ApiResponse<ArrayList<QuavaVanItem>>> continuation);

    /**
     * Reads AnnouncementForItem rows for the caller's body.
     */
    @POST("mobileservice?method=getAnnouncementFor")
    Object getAnnouncementFor(@Body JsonObject requestBody,
                              Continuation<? super ApiResponse<ArrayList<AnnouncementForItem>>> continuation);

    /**
     * Suspend overload of getAdmin; the Observable form further up sends the same UserId key to
     * the same server method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAdmin")
    Object getAdmin(@Field("UserId") int UserId,
                    Continuation<? super ApiResponse<ArrayList<AdminItem>>> continuation);

    /**
     * ProjectId is an int while CompanyId is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertTypeData")
    Observable<ApiResponse<ArrayList<AddAlertTypeBean>>> getAlertTypeData(@Field("UserId") int UserId,
                                                                      @Field("CompanyId") String CompanyId,
                                                                      @Field("ProjectId") int ProjectId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getAddressBookOverStayViolationWidgetData")
    Object getAddressBookOverStayViolationWidgetData(@Body JsonObject requestBody,
                                                     Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * The parameter poi_type_id goes out as PoiTypeId, and VehicleId is a String. getSyroNixReport
     * in ApiDefaults forwards here, sending ScreenId "2316" at bit 128.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoSyroNixData")
    Object getJalsavoSyroNixData(@Field("UserId") int UserId,
                                    @Field("FromDate") String from_date,
                                    @Field("ToDate") String to_date,
                                    @Field("VehicleId") String vehicle_id,
                                    @Field("PoiTypeId") int poi_type_id,
                                    @Field("Action") String Action,
                                    @Field("SubAction") String SubAction,
                                    @Field("ScreenId") String ScreenId,
                                    @Field("ScreenType") String ScreenType,
                                    @Field("EntityId") int EntityId,
                                    Continuation<? super ApiResponse<ArrayList<SyroNixItem>>> continuation);

    /**
     * The path is spelled getCitizienAnnouncementDropDown; the server matches that string, so keep
     * it as written.
     */
    @POST("mobileservice?method=getCitizienAnnouncementDropDown")
    Object getCitizienAnnouncementDropDown(@Body JsonObject requestBody,
                                           Continuation<? super ApiResponse<ArrayList<CitizenAnnouncementItemNew>>> continuation);

    /**
     * The reply stays a JsonObject; getUserCustomization reads from a separate server method.
     */
    @POST("mobileservice?method=saveUserCustomization")
    Object saveUserCustomization(@Body JsonObject requestBody,
                                 Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Shares its keys and their order with getVehicleOnVeldeTecReport.
     * getVehicleOnRentVehicleUtilizationDetailReport differs: it puts company, branch and model
     * before the dates, and SubAction before ScreenId. Values must be passed positionally per
     * signature.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentVehicleUtilizationSummaryReport")
    Observable<ApiResponse<VehicleUtilizationSummary>> getVehicleOnRentVehicleUtilizationSummaryReport(@Field("user_id") int UserId,
                                                                                                   @Field("from_date_time") String from_date,
                                                                                                   @Field("to_date_time") String to_date,
                                                                                                   @Field("company_id") String company_id,
                                                                                                   @Field("branch_id") String branch_id,
                                                                                                   @Field("vehicle_model_id") String vehicle_model_id,
                                                                                                   @Field("Action") String Action,
                                                                                                   @Field("ScreenId") String ScreenId,
                                                                                                   @Field("ScreenType") String ScreenType,
                                                                                                   @Field("SubAction") String SubAction,
                                                                                                   @Field("EntityId") int EntityId);

    /**
     * Reads one TravelDetailWithGraphItem, not a list. getTravelDetailSummary$default fills
     * ScreenId "1229" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTravelDetailSummary")
    Object getTravelDetailSummary(@Field("userId") int UserId,
                                  @Field("vehicleId") int vehicleId,
                                  @Field("fromDate") String fromDate,
                                  @Field("toDate") String toDate,
                                  @Field("Action") String Action,
                                  @Field("ScreenId") String ScreenId,
                                  @Field("ScreenType") String ScreenType,
                                  @Field("SubAction") String SubAction,
                                  @Field("EntityId") int EntityId,
                                  Continuation<? super ApiResponse<TravelDetailWithGraphItem>> continuation);


    /**
     * Keys are camelCase apart from the screen group. getCardViewAlertData$default fills the
     * ScreenId slot at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCardViewAlertData")
    Object getCardViewAlertData(@Field("userId") int UserId,
                                @Field("fromDate") String fromDate,
                                @Field("toDate") String toDate,
                                @Field("vehicleId") String vehicleId,
                                @Field("Action") String Action,
                                @Field("SubAction") String SubAction,
                                @Field("ScreenId") String ScreenId,
                                @Field("ScreenType") String ScreenType,
                                @Field("EntityId") int EntityId,
                                Continuation<? super ApiResponse<ArrayList<AlertSummaryCardItem>>> continuation);

    /**
     * Takes the same keys in the same order as getAcDigitalInputSummaryReport, but returns an
     * Observable instead of resuming a Continuation.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelEventSummaryReport")
    Observable<ApiResponse<ArrayList<FuelEventSummaryItem>>> getFuelEventSummaryReport(@Field("user_id") int user_id,
                                                                                   @Field("from_date") String from_date,
                                                                                   @Field("to_date") String to_date,
                                                                                   @Field("vehicle_id") String vehicle_id,
                                                                                   @Field("Action") String Action,
                                                                                   @Field("SubAction") String SubAction,
                                                                                   @Field("ScreenId") String ScreenId,
                                                                                   @Field("ScreenType") String ScreenType,
                                                                                   @Field("EntityId") int EntityId);

    /**
     * The method name goes out as the "method" query value instead of being fixed in the path. One
     * declaration can therefore reach any mobileservice method whose request fits in an JsonObject
     * body and whose reply fits ApiResponse<JsonObject>. A misspelled method name still compiles,
     * so mistakes are not caught until a call is made.
     */
    @POST("mobileservice")
    Object callMobileService(@Query("method") String method,
                             @Body JsonObject requestBody,
                             Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * language_code alone; the reply is one ScheduleCommandRawData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getRawData")
    Observable<ApiResponse<ScheduleCommandRawData>> getRawData(@Field("language_code") String language_code);

    /**
     * Reads NorreLioItem rows for the caller's body.
     */
    @POST("mobileservice?method=getEvvelinNorreLio")
    Object getEvvelinNorreLio(@Body JsonObject requestBody,
                                    Continuation<? super ApiResponse<ArrayList<NorreLioItem>>> continuation);

    /**
     * vehicle_id and company_id are ints here, where most calls send company_id as a String.
     * getRentDetail in ApiDefaults forwards here, sending ScreenId "2739" and ScreenType "Detail".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentDetailReport")
    Observable<ApiResponse<RentInvoiceItem>> getVehicleOnRentDetailReport(@Field("user_id") int userId,
            @Field("vehicle_id") int vehicleId, @Field("company_id") int companyId,
            @Field("from_date_time") String fromDateTime, @Field("to_date_time") String toDateTime,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * Eight-field overload of getAddAlertData; the thirty-four-field overload further down posts
     * to the same server method. Java picks by argument count, and both return
     * Single<ApiResponse<Object>>.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    Single<ApiResponse<Object>> getAddAlertData(@Field("Mode") String mode,
            @Field("AlarmSpecificationId") String alarmSpecificationId, @Field("UserLoginId") int userLoginId,
            @Field("Action") String action, @Field("EntityId") String entityId, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction);

    /**
     * Reads PaymentHistoryItem rows for the caller's body.
     */
    @POST("mobileservice?method=getPaymentDetailReport")
    Object getPaymentDetailReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<PaymentHistoryItem>>> continuation);

    /**
     * The positions of a vehicle between two times, the path of a trip: DATA holds one object whose
     * PATH lists them (as PlayPathItem).
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTripPath")
    Call<ListResponse> getTripPath(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate);

    /**
     * Same four keys as getTripPath, but a different server method whose reply is read as
     * ApiResponse<PathDataModel> through an Observable.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPathData")
    Observable<ApiResponse<PathDataModel>> getPathData(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate);

    /**
     * getGeofenceSummaryReportData in ApiDefaults forwards here, sending ScreenId "2317" at bit
     * 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoGeofenceSummaryData")
    Object getJalsavoGeofenceSummaryData(@Field("UserId") int userId, @Field("FromDate") String fromDate,
            @Field("ToDate") String toDate, @Field("VehicleId") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<GeofenceSummaryReportItem>>> continuation);

    /**
     * Reads RPMDetailSummaryItem rows for the caller's body.
     */
    @POST("mobileservice?method=getRPMDetailSummaryReport")
    Object getRPMDetailSummaryReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<RPMDetailSummaryItem>>> continuation);

    /**
     * CompanyId and BranchId are Strings; rows are VehicleItems, the plural model, not
     * VehicleItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleData")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleData(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("BranchId") String branchId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getStayAwayZoneWidgetData")
    Object getStayAwayZoneWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Ten-field overload with call_from between SubAction and ScreenId, read as
     * CybeBexSummaryModel rows; the nine-field overload lacks call_from and reads
     * EngineTempretureSummaryModel. getAlternateVoltageSummary$default calls this one, setting
     * call_from to "battery" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureSummaryReport")
    Observable<ApiResponse<ArrayList<CybeBexSummaryModel>>> getEngineTemperatureSummaryReport(
            @Field("user_id") int userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("vehicle_id") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("call_from") String callFrom,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * PortId is an int and ObjectId a String. getMobileTemperatureDetail$default fills ScreenId
     * "1612" at bit 128.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureDetail")
    Observable<ApiResponse<ArrayList<MasterTemperatureDetailItem>>> getMobileTemperatureDetail(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate, @Field("ObjectId") String objectId,
            @Field("PortId") int portId, @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * Body in, one JobLiveTrackingItems out, through an Observable.
     */
    @POST("mobileservice?method=getSWMAllJobData")
    Observable<ApiResponse<JobLiveTrackingItems>> getSWMAllJobData(@Body JsonObject params);

    /**
     * Six-field overload: trip_status (int), location and trip_name sit between imei_no and
     * user_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripStatus")
    Observable<ApiResponse<JsonObject>> getClassifyTripStatus(@Field("imei_no") long imeiNo,
            @Field("trip_status") int tripStatus, @Field("location") String location,
            @Field("trip_name") String tripName, @Field("user_id") int userId, @Field("project_id") int projectId);

    /**
     * Body in, JsonObject out, through an Observable rather than a continuation.
     */
    @POST("mobileservice?method=addEditMaintenance")
    Observable<ApiResponse<JsonObject>> addEditMaintenance(@Body JsonObject params);

    /**
     * The reply stays a JsonObject; getMiniReminder and getMiniReminderType read typed lists.
     */
    @POST("mobileservice?method=addMiniReminder")
    Object addMiniReminder(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Reads one FuelFillDrainWithGraphItem; getFillDrain reads the summary list through a
     * continuation.
     */
    @POST("mobileservice?method=getFillDrainDetail")
    Observable<ApiResponse<FuelFillDrainWithGraphItem>> getFillDrainDetail(@Body JsonObject params);

    /**
     * Reads SpinnerItem rows, the same type getMaintenanceType reads.
     */
    @POST("mobileservice?method=getReminderConsiderationType")
    Object getReminderConsiderationType(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<SpinnerItem>>> continuation);

    /**
     * Keys are camelCase apart from the screen group. getStopPageDetailSummary$default fills
     * ScreenId "1218" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStopPageDetailSummary")
    Object getStopPageDetailSummary(@Field("userId") int userId, @Field("vehicleId") int vehicleId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<StoppageDetailItem>>> continuation);

    /**
     * Reads PoiFindNearByItem rows through an Observable.
     */
    @POST("mobileservice?method=getPOICategory")
    Observable<ApiResponse<ArrayList<PoiFindNearByItem>>> getPOICategory(@Body JsonObject params);

    /**
     * The reply stays a JsonObject.
     */
    @POST("mobileservice?method=saveUserDashboardDateFilter")
    Object saveUserDashboardDateFilter(@Body JsonObject params,
            Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * The path is spelled getJalsaVoFilterData, with a capital V.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsaVoFilterData")
    Object getJalsaVoFilterData(@Field("UserId") int userId,
            Continuation<? super ApiResponse<ArrayList<FilterItems>>> continuation);

    /**
     * SubAction comes before ScreenId here. getSmsEmailDetail in ApiDefaults fills SubAction "" at
     * bit 32 and then ScreenId "1245" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSmsEmailDetailReport")
    Object getSmsEmailDetailReport(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<SMSEmailDetailModel>>> continuation);

    /**
     * EntityId comes straight after new_password, ahead of Action. changePassword in ApiDefaults
     * forwards here, defaulting Action to "Update", ScreenId "0", ScreenType "Detail" and
     * SubAction "From Tree".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=changePassword")
    Object changePassword(@Field("user_id") int userId, @Field("user_name") String userName,
            @Field("old_password") String oldPassword, @Field("new_password") String newPassword,
            @Field("EntityId") int entityId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Same keys and types as getDeviceBasedVehicle; the reply is one DeviceCommandModel.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceCommand")
    Observable<ApiResponse<DeviceCommandModel>> getDeviceCommand(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("device_type_id") int deviceTypeId);

    /**
     * The server method is expenseType, without the get prefix; rows are DefaultItem.
     */
    @POST("mobileservice?method=expenseType")
    Object getExpenseType(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * Five-field overload returning a bare JsonObject, not wrapped in ApiResponse.
     * setStreamingStatus overloads take four, five, six and seven fields, and
     * setLiveStreamingStatus and setHistoryStreamingStatus post to the same server method too.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setStreamingStatus")
    Observable<JsonObject> setStreamingStatus(@Field("vehicleid") int vehicleId, @Field("videotype") String videoType,
            @Field("channelid") String channelId, @Field("imeino") long imeiNo,
            @Field("device_type") String deviceType);

    /**
     * Body in, JsonObject out, through an Observable.
     */
    @POST("mobileservice?method=sendCommand")
    Observable<ApiResponse<JsonObject>> sendCommand(@Body JsonObject params);

    /**
     * Observable form; a suspend getCompany further down sends the same keys to the same server
     * method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompany")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompany(@Field("userId") int userId,
            @Field("reseller_id") String resellerId, @Field("SubResellerId") String subResellerId);

    /**
     * user_id and vehicle_id are snake case and ProjectId PascalCase, all ints.
     * updateVehicleKycData sends the same three ids as multipart parts.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleKycData")
    Observable<ApiResponse<KYCDetailItem>> getVehicleKycData(@Field("user_id") int userId, @Field("ProjectId") int projectId,
            @Field("vehicle_id") int vehicleId);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getZoneOverSpeedWidgetData")
    Object getZoneOverSpeedWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Seven-field overload of addPOIData, with every field a String, PoiId and EntityId included.
     * deletePoiData in ApiDefaults calls this one with Action "Delete" by default.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addPOIData")
    Single<ApiResponse<Object>> addPOIData(@Field("Mode") String mode, @Field("PoiId") String poiId,
            @Field("EntityId") String entityId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction);

    /**
     * Reads ObjectEfficiencyDetailItem rows for the caller's body.
     */
    @POST("mobileservice?method=getEfficiencyDetailReport")
    Object getEfficiencyDetailReport(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<ObjectEfficiencyDetailItem>>> continuation);

    /**
     * Reads JobSummaryItem rows for the caller's body.
     */
    @POST("mobileservice?method=getSWMJobSummary")
    Object getSWMJobSummary(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<JobSummaryItem>>> continuation);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getObjectModeWidgetData")
    Object getObjectModeWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getFleetMaintenanceReminderWidgetData")
    Object getFleetMaintenanceReminderWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getIdleWidgetData")
    Object getIdleWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Overload without a file part; its payload is a list of AnnouncementOverViewItem, while the
     * overload with a file declares Object. Both are multipart and carry the data part.
     */
    @Multipart
    @POST("mobileservice?method=setAnnouncementData")
    Object setAnnouncementData(@Part("data") RequestBody data,
            Continuation<? super ApiResponse<ArrayList<AnnouncementOverViewItem>>> continuation);

    /**
     * user_id alone; the reply is one KYCProofCategoryItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getProofCategoryDropdownData")
    Observable<ApiResponse<KYCProofCategoryItem>> getProofCategoryDropdownData(@Field("user_id") int userId);

    /**
     * getAcDetail in ApiDefaults forwards here, sending ScreenId "1430" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getACDigitalInputDetailReport")
    Object getACDigitalInputDetailReport(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<AcDetailItem>>> continuation);

    /**
     * Body in, VehicleItems rows out, through an Observable.
     */
    @POST("mobileservice?method=getVehicleByMaintenance")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleByMaintenance(@Body JsonObject params);

    /**
     * Reads FuelFillDrainSummaryItem rows through the continuation.
     */
    @POST("mobileservice?method=getFillDrain")
    Object getFillDrain(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<FuelFillDrainSummaryItem>>> continuation);

    /**
     * UserId alone; the reply stays a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobiGpsImeiNo")
    Observable<ApiResponse<JsonObject>> getMobiGpsImeiNo(@Field("UserId") int userId);

    /**
     * Observable form of getResellers; the suspend form further up sends the same keys.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getResellers")
    Observable<ApiResponse<ArrayList<ResellerItem>>> getResellers(@Field("UserId") int userId,
            @Field("AdminId") String adminId);

    /**
     * Posts to getBranchData, while getBranch posts to getBranch; both send UserId and CompanyId
     * and read BranchItem lists.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBranchData")
    Object getBranchData(@Field("UserId") int userId, @Field("CompanyId") String companyId,
            Continuation<? super ApiResponse<ArrayList<BranchItem>>> continuation);

    /**
     * branch_id is snake case among PascalCase keys, and EntityId is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getObjectOverview")
    Observable<ApiResponse<ArrayList<AddObjectOverview>>> getObjectOverview(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("branch_id") String branchId,
            @Field("DeviceTypeId") String deviceTypeId, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") String entityId);

    /**
     * getDebitDetailReport$default defaults Action to "Open" at bit 8 and ScreenId to "1327" at
     * bit 16.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDebitDetailReport")
    Observable<ApiResponse<ArrayList<DebitDetailItem>>> getDebitDetailReport(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * Same StatusCommandBean as getDoorCommandStatus, but keyed UserId and VehicleId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCommandStatus")
    Single<ApiResponse<StatusCommandBean>> getCommandStatus(@Field("UserId") int userId,
            @Field("VehicleId") int vehicleId);

    /**
     * Reads AnnouncementItem rows for the caller's body.
     */
    @POST("mobileservice?method=getAnnouncementData")
    Object getAnnouncementData(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<AnnouncementItem>>> continuation);

    /**
     * TireId is an int and EntityId a String. getVelraTroDetailData$default fills ScreenId "2672"
     * and EntityId "0".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVelraTroDetail")
    Object getVelraTroDetail(@Field("TireId") int tireId, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") String entityId,
            Continuation<? super ApiResponse<ArrayList<VelraTroDetailItem>>> continuation);

    /**
     * The server method is the generic getData, so search by that string; only schedule_command_id
     * is sent.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getData")
    Observable<ApiResponse<ScheduleCommandEditData>> getScheduleCommandEditData(
            @Field("schedule_command_id") int scheduleCommandId);

    /**
     * Reads FilterItem rows, like getUserCompany.
     */
    @POST("mobileservice?method=getUserBranch")
    Object getUserBranch(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<FilterItem>>> continuation);

    /**
     * AlertId and EntityId are Strings, while UserId is an int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertDataOverview")
    Observable<ApiResponse<ArrayList<AddAlertOverViewItem>>> getAddAlertDataOverview(@Field("UserId") int userId,
            @Field("company_id") String companyId, @Field("branch_id") String branchId,
            @Field("AlertId") String alertId, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            @Field("EntityId") String entityId);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getSMSLogWidgetData")
    Object getSMSLogWidgetData(@Body JsonObject params,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Reads RaldeViaDetailItem rows for the caller's body.
     */
    @POST("mobileservice?method=getSWMCheckpointStatus")
    Object getSWMCheckpointStatus(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<RaldeViaDetailItem>>> continuation);

    /**
     * getTalmeRel in ApiDefaults forwards here, sending ScreenId "1246" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTalmeRel")
    Object getTalmeRel(@Field("userId") int userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("vehicleId") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<TalmeRelItem>>> continuation);

    /**
     * Reads one EvvelinBatteryStatusBean.
     */
    @POST("mobileservice?method=getEvvelinBatteryStatus")
    Object getEvvelinBatteryStatus(@Body JsonObject params,
            Continuation<? super ApiResponse<EvvelinBatteryStatusBean>> continuation);

    /**
     * The lower-case key activationkey must stay as written; the reply is a ListResponse, not an
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getToConnectStatus")
    Observable<ListResponse> getToConnectStatus(@Field("activationkey") String activationKey);

    /**
     * EntityId is a boxed Integer, so null can be passed, and Retrofit then leaves the EntityId
     * key out of the form. fcm_key is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getParkingMapObjectData")
    Observable<ApiResponse<ArrayList<ParkingObjectBean>>> getParkingMapObjectData(@Field("UserId") int userId,
            @Field("fcm_key") String fcmKey, @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            @Field("EntityId") Integer entityId);

    /**
     * Invoice_no starts with a capital I; out_side_geofence_vehicle_id is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInvoiceBillData")
    Observable<ApiResponse<InvoiceDataModel>> getInvoiceBillData(@Field("UserId") int userId,
            @Field("Invoice_no") int invoiceNo, @Field("out_side_geofence_vehicle_id") String outsideGeofenceVehicleId);

    /**
     * Body in, one Live2g4gImageItem out, through an Observable.
     */
    @POST("mobileservice?method=getCameraImages")
    Observable<ApiResponse<Live2g4gImageItem>> getCameraImages(@Body JsonObject params);

    /**
     * The quoted key, not the Java parameter name, is what each field annotation carries. Keys mix
     * casing even within this one call (UserName beside insert_fcm and project_id), so each must
     * stay spelled as written. The declared return is Object; the real result type is the type
     * argument of the last parameter, here AppConfig rather than the ApiResponse used
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=doLogin")
    Object doLogin(@Field("UserName") String userName, @Field("Password") String password, @Field("FCMKEY") String fcmkey,
                   @Field("MobileIMEI") String imei, @Field("insert_fcm") boolean insert_fcm, @Field("project_id") int projectId,
                   @Field("version") String version, @Field("package") String packageName, @Field("devicetype") String deviceType, @Field("Action") String action,
                   @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("SubAction") String subAction, @Field("EntityId") int entityId,
                   Continuation<? super AppConfig<ArrayList<LoginBean>>> continuation);

    /**
     * GET on the relative path json, resolved against the base URL of the Retrofit instance that
     * built this service; the six values become query parameters, with apiKey sent as key. The
     * reply is parsed straight into WayPointItem without ApiResponse.
     */
    @GET("json")
    Observable<WayPointItem> getRouteDirections(@Query("origin") String origin, @Query("destination") String destination,
                                            @Query("sensor") String sensor, @Query("mode") String mode,
                                            @Query("alternatives") String alternatives, @Query("key") String apiKey);

    /**
     * Suspend form of getCompany, with the same keys as the Observable form.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompany")
    Object getCompany(@Field("userId") int userId, @Field("reseller_id") String resellerId, @Field("SubResellerId") String subresellerId,
                      Continuation<? super ApiResponse<ArrayList<CompanyDataItem>>> continuation);

    /**
     * subreseller_id alone; the reply is one InventoryIMEIData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubResellerIMEIDevice")
    Observable<ApiResponse<InventoryIMEIData>> getSubResellerIMEIDevice(@Field("subreseller_id") String subresellerId);

    /**
     * There are no fields and no FormUrlEncoded, so the request carries only the method name in the path.
     */
    @POST("mobileservice?method=getVehicleModel")
    Observable<ApiResponse<VehicleModelItem>> getVehicleModel();

    /**
     * The whole request is one JsonObject object and the reply is a JsonObject inside ApiResponse. No
     * model class fixes the shape of either side.
     */
    @POST("mobileservice?method=getUserCustomization")
    Object getUserCustomization(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Eight String fields and no screen group; the payload is Object.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=sendSMSCommandToDevice")
    Observable<ApiResponse<Object>> sendSMSCommandToDevice(@Field("gps_device_model_id") String gps_device_model_id, @Field("admin_id") String admin_id,
                                                       @Field("reseller_id") String reseller_id, @Field("company_id") String company_id, @Field("apn") String apn, @Field("username") String username,
                                                       @Field("password") String password, @Field("sim_number") String sim_number);

    /**
     * The key BelroTecConsiderFor is filled from the parameter rag_on, so match by the quoted key,
     * not the Java name. The Action, SubAction, ScreenId, ScreenType and EntityId group recurs on
     * most report calls; EntityId is an int here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBelroTecReport")
    Object getBelroTecReport(@Field("UserId") int userid, @Field("FromDate") String fromdate, @Field("ToDate") String todate,
                             @Field("company_id") String company_id, @Field("branch_id") String branch_id, @Field("BelroTecConsiderFor") String rag_on,
                             @Field("Action") String action, @Field("SubAction") String subAction, @Field("ScreenId") String screen_id,
                             @Field("ScreenType") String screentype, @Field("EntityId") int entityId,
                             Continuation<? super ApiResponse<ArrayList<BelroTecItem>>> continuation);

    /**
     * getAlertGeofenceData sends these two keys plus alert_type_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertPOIData")
    Observable<ApiResponse<ArrayList<AlertPOIBean>>> getAlertPOIData(@Field("UserId") int userId, @Field("CompanyId") String companyId);

    /**
     * The server method is getEvvelinViolation, without the Report suffix the Java name has.
     */
    @POST("mobileservice?method=getEvvelinViolation")
    Object getEvvelinViolationReport(@Body JsonObject params, Continuation<? super ApiResponse<EvvelinViolationBean>> continuation);

    /**
     * The server method is getEditAlertData, unrelated to the Java name, so search by the path
     * string.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEditAlertData")
    Observable<ApiResponse<AddAlertSaveBean>> getAlertSaveBeenExpoAF(@Field("UserId") int userId, @Field("AlarmSpecificationId") String alarmSpecid);

    /**
     * Three keys: UserId as an int, AdminId and ResellerId as Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubReseller")
    Observable<ApiResponse<ArrayList<SubResellerItem>>> getSubReseller(@Field("UserId") int userId, @Field("AdminId") String adminId, @Field("ResellerId") String resellerId);

    /**
     * getPelreVik$default fills ScreenId "1285" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPelreVik")
    Object getPelreVik(@Field("UserId") int userId, @Field("fromDate") String fromdate, @Field("toDate") String todate, @Field("vehicleId") String vehicleId,
                                 @Field("Action") String action, @Field("SubAction") String subAction, @Field("ScreenId") String screen_id, @Field("ScreenType") String screentype,
                                 @Field("EntityId") int entityId, Continuation<? super ApiResponse<ArrayList<PelreVikItem>>> continuation);

    /**
     * getADASEventSummary in ApiDefaults forwards here, sending ScreenId "2831" at bit 256.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventSummary")
    Observable<ApiResponse<ADASSummaryModel>> getADASEventSummary(@Field("user_id") int userId, @Field("company_id") String company_id, @Field("branch_id") String branch_id, @Field("driver_id") String driver_id,
                                                              @Field("adas_event_id") String adas_event_id, @Field("from_date") String from_date, @Field("to_date") String to_date, @Field("Action") String action,
                                                              @Field("ScreenId") String screen_id, @Field("ScreenType") String screentype, @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * getFuelUsageSummary in ApiDefaults forwards here, sending ScreenId "1970" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<FuelUsageSummaryItem>>> getFuelUsageSummaryReport(@Field("UserId") int userId, @Field("FromDate") String fromdate, @Field("ToDate") String todate,
                                                                                   @Field("VehicleId") String vehicleId, @Field("Action") String action, @Field("SubAction") String subAction,
                                                                                   @Field("ScreenId") String screen_id, @Field("ScreenType") String screenType, @Field("EntityId") int entityid);


    /**
     * EntityId is a String and ProjectName is an extra trailing field. getLiveTrackingData in
     * ApiDefaults fills ProjectName with a fixed name when bit 64 is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getLiveTrackingData")
    Observable<ApiResponse<LiveTrackingItems>> getLiveTrackingData(@Field("UserId") int userId, @Field("Action") String action,
                                                               @Field("ScreenId") String screen_id, @Field("ScreenType") String screenType,
                                                               @Field("SubAction") String subAction, @Field("EntityId") String EntityId, @Field("ProjectName") String projectName);

    /**
     * getAcMisusedDetailReport$default fills ScreenId "1363" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcMisusedDetailReport")
    Object getAcMisusedDetailReport(@Field("user_id") int userId, @Field("vehicle_id") int vehicleId, @Field("from_date") String from_date,
                                    @Field("to_date") String to_date, @Field("Action") String action,
                                    @Field("ScreenId") String screen_id, @Field("ScreenType") String screenType,
                                    @Field("SubAction") String subAction, @Field("EntityId") int entityid,
                                    Continuation<? super ApiResponse<ArrayList<AcMisusedDetailItem>>> continuation);

    /**
     * Reads RaldeViaSummaryItem rows for the caller's body.
     */
    @POST("mobileservice?method=getSWMTodayJobSummary")
    Object getSWMTodayJobSummary(@Body JsonObject requestBody, Continuation<? super ApiResponse<ArrayList<RaldeViaSummaryItem>>> continuation);

    /**
     * Reads ObjectDetailItem rows for the caller's body.
     */
    @POST("mobileservice?method=getSWMVehicleJobDetailSummary")
    Object getSWMVehicleJobDetailSummary(@Body JsonObject requestBody, Continuation<? super ApiResponse<ArrayList<ObjectDetailItem>>> continuation);

    /**
     * Reads one JobDetailItem for the caller's body.
     */
    @POST("mobileservice?method=getSWMLiveTrackingJobData")
    Object getSWMLiveTrackingJobData(@Body JsonObject object, Continuation<? super ApiResponse<JobDetailItem>> continuation);

    /**
     * Rows are the nested JobFilterModel.Status type; getSwmFilter reads whole JobFilterModel
     * rows.
     */
    @POST("mobileservice?method=getSWMStatusFilter")
    Object getSWMStatusFilter(@Body JsonObject object, Continuation<? super ApiResponse<ArrayList<JobFilterModel.Status>>> continuation);

    /**
     * screen_id is an int and snake case, a different key from the ScreenId String of the report
     * group.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getScheduleReport")
    Observable<ApiResponse<ArrayList<ScheduleReportDetailItem>>> getScheduleReport(@Field("screen_id") int screenId, @Field("user_id") int userId,
                                                                               @Field("project_id") int projectId);

    /**
     * The whole schedule goes as one String under data; insertScheduleCommandData also sends a
     * data String, but to saveCommandSchedule.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=saveSchedule")
    Observable<ApiResponse<Object>> saveSchedule(@Field("data") String data);

    /**
     * This returns Single rather than Observable, so code written against the other return type cannot
     * call it unchanged. Every field but UserId is a String in one long run, with EntityId and
     * ScreenId among them. Swapping two arguments still compiles, so keep the call's argument
     * order in line with this key list.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addNewGeofenceData")
    Single<ApiResponse<Object>> addNewGeofenceData(@Field("UserId") int userId, @Field("GeofenceName") String GeofenceName, @Field("Description") String Description,
                                                @Field("Tolerance") String tolerance, @Field("GeofencePoint") String geofencePoint, @Field("GeofenceType") String geofenceType,
                                                @Field("Region") String region, @Field("GeofenceID") String geofenceId, @Field("CompanyId") String companyId, @Field("Mode") String mode, @Field("geofence_color_code") String color,
                                                @Field("Action") String Action, @Field("SubAction") String SubAction,
                                                @Field("EntityId") String EntityId, @Field("ScreenId") String ScreenId,
                                                @Field("ScreenType") String ScreenType, @Field("geofence_category_id") String categoryId);

    /**
     * getGeofenceDetailDetail in ApiDefaults forwards here, sending ScreenId "2318" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getJalsavoGeofenceDetailSummaryData")
    Object getJalsavoGeofenceDetailSummaryData(@Field("UserId") int userId, @Field("VehicleId") int vehicleId, @Field("GeofenceId") int GeofenceId, @Field("FromDate") String fromDate,
                                               @Field("ToDate") String toDate, @Field("Action") String action, @Field("ScreenId") String screenId,
                                               @Field("ScreenType") String screenType, @Field("SubAction") String subAction, @Field("EntityId") int entityId,
                                               Continuation<? super ApiResponse<ArrayList<GeofenceReportDetailItem>>> continuation);

    /**
     * The row type is the nested ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem.
     */
    @POST("mobileservice?method=getExpenseSubTypeDetail")
    Object getExpenseSubTypeDetail(@Body JsonObject params,
                                   Continuation<? super ApiResponse<ArrayList<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getNightDrivingViolationWidgetData")
    Object getNightDrivingViolationWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Data is a single string and the reply is a JsonObject inside ApiResponse rather than a model
     * class.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addEditObjectDetail")
    Observable<ApiResponse<JsonObject>> addEditObjectDetail(@Field("UserId") int userId, @Field("Data") String data);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getInactiveDeviceWidgetData")
    Object getInactiveDeviceWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    @POST("mobileservice?method=getUserCompany")
    // Same server method as getUserCompany, read as DefaultItem rows: Java cannot overload on the
    // continuation's type alone.
    Object getUserCompany2(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * The server method is reminderReport, without the get prefix.
     */
    @POST("mobileservice?method=reminderReport")
    Object getReminderReport(@Body JsonObject params, Continuation<? super ApiResponse<ArrayList<ReminderStatusReportItem>>> continuation);

    /**
     * Body in, MaintenanceModeItem rows out, through an Observable.
     */
    @POST("mobileservice?method=getMaintenanceMode")
    Observable<ApiResponse<ArrayList<MaintenanceModeItem>>> getMaintenanceMode(@Body JsonObject params);

    /**
     * Reads EventModel rows through an Observable.
     */
    @POST("mobileservice?method=getObjectVelraTroReport")
    Observable<ApiResponse<ArrayList<EventModel>>> getObjectVelraTroReport(@Body JsonObject params);

    /**
     * Reads MaintenanceDetailItem rows through an Observable.
     */
    @POST("mobileservice?method=getMaintenanceData")
    Observable<ApiResponse<ArrayList<MaintenanceDetailItem>>> getMaintenanceData(@Body JsonObject params);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getTemperatureWidgetData")
    Object getTemperatureWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * The reply stays a JsonObject.
     */
    @POST("mobileservice?method=getPaymentSecret")
    Object getPaymentSecret(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Body in, JsonObject out, through an Observable.
     */
    @POST("mobileservice?method=saveTooltipCustomization")
    Observable<ApiResponse<JsonObject>> saveTooltipCustomization(@Body JsonObject params);

    /** The server of that name (SERVERNAME, IPADDRESS, SENDERID, SERVERURL), as the connect screen asks for it. */
    @FormUrlEncoded
    @POST("mobileservice?method=getServerDetails")
    Observable<ListResponse> getServerDetails(@Field("ServerName") String serverName);

    /** The same look-up as getServerDetails, made by the splash screen for its built-in server name. */
    @FormUrlEncoded
    @POST("mobileservice?method=getServerConfig")
    Observable<ListResponse> getServerConfig(@Field("ServerName") String serverName);

    /**
     * UserId alone; reads RenameLabelModel rows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUserDefinedLabels")
    Object getUserDefinedLabels(@Field("UserId") int userId, Continuation<? super ApiResponse<ArrayList<RenameLabelModel>>> continuation);

    /**
     * This also returns Single. Thirty-three of its thirty-four fields are Strings; only UserLoginId
     * is an int. The compiler therefore cannot catch misordered arguments, so check every call
     * against the key order here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    Single<ApiResponse<Object>> getAddAlertData(@Field("Mode") String mode, @Field("AlarmSpecificationId") String alarmSpecificationId,
                                             @Field("UserLoginId") int userLoginId, @Field("CompanyId") String companyId, @Field("BranchId") String branchId,
                                             @Field("VehicleId") String vehicleId, @Field("AlarmCategoryId") String alarmCategoryId, @Field("GeofenceDataId") String geofenceDataId,
                                             @Field("AddressBookId") String addressBookId, @Field("DigitalType") String digitalType, @Field("LimitType") String limitType,
                                             @Field("MinLimit") String minLimit, @Field("LimitType2") String limitType2, @Field("MinLimit2") String minLimit2,
                                             @Field("DeviationBasedOn") String deviationBasedOn, @Field("MaxLimit") String maxLimit, @Field("AlertAction") String alertAction,
                                             @Field("MobileNo") String mobileNo, @Field("Email") String email, @Field("Alertpertrip") String alertPerTrip,
                                             @Field("LimitValue") String limitValue, @Field("SpecificationName") String specificationName,
                                             @Field("notification_userId") String notificationUserId, @Field("AlarmContent") String alarmContent,
                                             @Field("SubCategoryId") String subCategoryId, @Field("valid_day") String validDay,
                                             @Field("valid_start_time") String validStartTime, @Field("valid_end_time") String validEndTime, @Field("Action") String action,
                                             @Field("EntityId") String entityId, @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
                                             @Field("SubAction") String subAction, @Field("notification_sound_id") String notificationSoundId);

    /**
     * screen_id is an int, and language_code a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getHelpVideo")
    Observable<ApiResponse<JsonObject>> getHelpVideo(@Field("user_id") int userId, @Field("project_id") int projectId, @Field("screen_id") int screenId,
                                             @Field("language_code") String languageCode);

    /**
     * Ten-field overload. duration is a String here but an int in the five-field overload further
     * down; Java picks by argument count.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getChargesOfRent")
    Observable<ApiResponse<VehicleRentItem>> getChargesOfRent(@Field("UserId") int userId, @Field("vehicle_id") String vehicleId,
                                                          @Field("type") String type, @Field("calculate_for_invoice") boolean calculateForInvoice, @Field("invoice_no") int invoiceNo,
                                                          @Field("return_time") String returnTime, @Field("rent_time") String rentTime, @Field("duration_date") String durationDate,
                                                          @Field("initial_payment") double initialPayment, @Field("duration") String duration);

    /**
     * Reads one DashboardFleetUsageBean.
     */
    @POST("mobileservice?method=getFleetUsagesWidgetData")
    Object getFleetUsagesWidgetData(@Body JsonObject params, Continuation<? super ApiResponse<DashboardFleetUsageBean>> continuation);

    /**
     * Reads one TPMSItem.
     */
    @POST("mobileservice?method=getTpmsTabData")
    Object getTpmsTabData(@Body JsonObject params, Continuation<? super ApiResponse<TPMSItem>> continuation);

    /**
     * The server method is getSpeedvsDistanceReport, with a lower-case v.
     * getSpeedvsDistanceReport$default fills ScreenId "1259" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSpeedvsDistanceReport")
    Object getSpeedVsDistanceReport(@Field("UserId") int userId, @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                                    @Field("VehicleId") String vehicleId, @Field("Action") String action, @Field("SubAction") String subAction,
                                    @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
                                    Continuation<? super ApiResponse<ArrayList<SpeedVsDistanceItem>>> continuation);

    /**
     * No dates are sent. getSystemLogSummaryData$default fills ScreenId "1288" at bit 16.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSystemLogSummaryData")
    Observable<ApiResponse<ArrayList<SystemLogReportItem>>> getSystemLogSummaryData(@Field("userId") int userId, @Field("vehicleId") String vehicleId,
                                                                                @Field("Action") String action, @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
                                                                                @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * Body in, AddAnnouncementItem rows out, through an Observable.
     */
    @POST("mobileservice?method=getAnnouncementSubLevelData")
    Observable<ApiResponse<ArrayList<AddAnnouncementItem>>> getAnnouncementSubLevelData(@Body JsonObject params);

    /**
     * getAcMisusedSummaryReport$default fills ScreenId "1361" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcMisusedSummaryReport")
    Object getAcMisusedSummaryReport(@Field("user_id") int userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
                                     @Field("vehicle_id") String vehicleId, @Field("Action") String action, @Field("SubAction") String subAction,
                                     @Field("ScreenId") String screenId, @Field("ScreenType") String screenType, @Field("EntityId") int entityId,
                                     Continuation<? super ApiResponse<ArrayList<AcMisusedSummaryItem>>> continuation);

    /**
     * Nine-field overload without call_from, read as EngineTempretureSummaryModel rows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureSummaryReport")
    Observable<ApiResponse<ArrayList<EngineTempretureSummaryModel>>> getEngineTemperatureSummaryReport(@Field("user_id") int userId,
                                                                                                   @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("vehicle_id") String vehicleId,
                                                                                                   @Field("Action") String action, @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
                                                                                                   @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * Six-field overload, the one setStreamingStatus whose reply is wrapped in ApiResponse.
     * device_type comes before imeino, channelid follows, and event_by is last.
     * setStreamingStatus$default forwards here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setStreamingStatus")
    Observable<ApiResponse<JsonObject>> setStreamingStatus(@Field("vehicleid") int vehicleId, @Field("videotype") String videoType,
                                                   @Field("device_type") String deviceType, @Field("imeino") long imei, @Field("channelid") String channelId,
                                                   @Field("event_by") String eventBy);

    /**
     * Reads one AboutUsItem.
     */
    @POST("mobileservice?method=getAboutUsInfo")
    Object getAboutUsInfo(@Body JsonObject params, Continuation<? super ApiResponse<AboutUsItem>> continuation);

    /**
     * Reads ReminderTypeItem rows for the caller's body.
     */
    @POST("mobileservice?method=getMiniReminderType")
    Object getMiniReminderType(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<ReminderTypeItem>>> continuation);

    /**
     * GET on a URL given at call time; the reply is parsed as JsonObject, so the target must
     * return JSON.
     */
    @GET
    Observable<JsonObject> downloadFile(@Url String url);

    /**
     * getIxneTix in ApiDefaults forwards here, sending ScreenId "1443" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIxneTixReport")
    Observable<ApiResponse<ArrayList<IxneTixItem>>> getIxneTixReport(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
            @Field("VehicleId") String vehicleId, @Field("Action") String action,
            @Field("SubAction") String subAction, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("EntityId") int entityId);

    /**
     * The server method is saveUserFeedBack, with a capital B.
     */
    @POST("mobileservice?method=saveUserFeedBack")
    Object saveUserFeedback(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * UserId-only overload; the other getCompanyRights also sends the screen group.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRights(@Field("UserId") int userId);

    /**
     * Reads one DistanceClassificationBean.
     */
    @POST("mobileservice?method=getDistanceClassificationWidgetData")
    Object getDistanceClassificationWidgetData(@Body JsonObject apiParams,
            Continuation<? super ApiResponse<DistanceClassificationBean>> continuation);

    /**
     * The reply stays an unparsed OkHttp ResponseBody, which the caller must read and then close.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPlayBackDataFlion")
    Call<ResponseBody> getPlayBackData(@Field("UserId") int userId, @Field("vehicleId") int vehicleId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    /**
     * Reads JobFilterModel rows for the caller's body.
     */
    @POST("mobileservice?method=getSWMFilter")
    Object getSwmFilter(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<JobFilterModel>>> continuation);

    /**
     * alert_type_id is an int, added to the UserId and CompanyId keys of getAlertPOIData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertGeofenceData")
    Observable<ApiResponse<ArrayList<AlertGeofenceBean>>> getAlertGeofenceData(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("alert_type_id") int alertTypeId);

    /**
     * Six keys and a Single reply whose payload is only Object.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDuplicateVehicleAlertType")
    Single<ApiResponse<Object>> getDuplicateVehicleAlertType(@Field("UserId") int userId,
            @Field("CompanyId") String companyId, @Field("VehicleId") String vehicleId,
            @Field("AlarmCategoryId") String alarmCategoryId, @Field("Mode") String mode,
            @Field("AlarmSpecificationId") String alarmSpecificationId);

    /**
     * Eleven-field overload. getAlternateVoltageDetail$default forwards here, setting call_from to
     * "battery" at bit 32 and ScreenId to "2681" at bit 256.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureDetailReport")
    Observable<ApiResponse<AlternateVoltageDetailModel>> getEngineTemperatureDetailReport(
            @Field("user_id") int userId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate, @Field("vehicle_id") String vehicleId,
            @Field("redirect_screen_id") String redirectScreenId, @Field("call_from") String callFrom,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * getCreditReport$default fills ScreenId "1228" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCreditReport")
    Observable<ApiResponse<ArrayList<CreditItem>>> getCreditReport(@Field("UserId") int userId,
            @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * The three file parts carry their names inside each MultipartBody.Part, since Retrofit
     * refuses a part name on a MultipartBody.Part parameter. Proof types are ints and proof
     * numbers RequestBody text.
     */
    @Multipart
    @POST("mobileservice?method=updateVehicleKycData")
    Observable<ApiResponse<Object>> updateVehicleKycData(@Part("user_id") int userId,
            @Part("ProjectId") int projectId, @Part("vehicle_id") int vehicleId,
            @Part("address_proof_type") int addressProofType,
            @Part("address_proof_proof_no") RequestBody addressProofProofNo,
            @Part("identity_proof_type") int identityProofType,
            @Part("identity_proof_proof_no") RequestBody identityProofProofNo,
            @Part("vehicle_proof_type") int vehicleProofType,
            @Part("vehicle_proof_proof_no") RequestBody vehicleProofProofNo, @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2, @Part MultipartBody.Part file3);

    /**
     * Unlock summary rows as LockUnlockSummaryItem for the caller's body.
     */
    @POST("mobileservice?method=getEvvelinUnlockSummary")
    Object getEvvelinUnlockSummary(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<LockUnlockSummaryItem>>> continuation);

    /**
     * getFuelTripDetail in ApiDefaults forwards here, sending ScreenId "3288" at bit 32.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelTripDetail")
    Object getFuelTripDetail(@Field("UserId") int userId, @Field("vehicle_id") int vehicleId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("Action") String action, @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType, @Field("SubAction") String subAction,
            @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<TripListItem>>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getFuelWidgetData")
    Object getFuelWidgetData(@Body JsonObject apiParams, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Widget call: caller-built body in, WidgetBean out.
     */
    @POST("mobileservice?method=getDriverWithMoreAlertsWidgetData")
    Object getDriverWithMoreAlertsWidgetData(@Body JsonObject apiParams,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Widget call whose payload is ObjectModeBean.
     */
    @POST("mobileservice?method=getFaultyDeviceWidgetData")
    Object getFaultyDeviceWidgetData(@Body JsonObject apiParams,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Reads one DashboardStatusBean.
     */
    @POST("mobileservice?method=getFleetStatusWidgetData")
    Object getFleetStatusWidgetData(@Body JsonObject apiParams,
            Continuation<? super ApiResponse<DashboardStatusBean>> continuation);

    /**
     * UserId alone; reads SpinnerItem rows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMaintenanceType")
    Object getMaintenanceType(@Field("UserId") int userId,
            Continuation<? super ApiResponse<ArrayList<SpinnerItem>>> continuation);

    /**
     * currentDateTime is a String; the reply is one ReminderTodayItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardReminderJson")
    Observable<ApiResponse<ReminderTodayItem>> getDashBoardReminderJson(@Field("userId") int userId,
            @Field("currentDateTime") String currentDateTime);

    /**
     * Reads ReminderOverviewItem rows for the caller's body.
     */
    @POST("mobileservice?method=getMiniReminder")
    Object getMiniReminder(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<ReminderOverviewItem>>> continuation);

    /**
     * Nine-field call on the getEventWiseFuelUsageSummaryReport server method.
     * getEventWiseFuelUsageSummary$default fills ScreenId "2576" at bit 0x40.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>> getEventWiseFuelUsageSummary(
            @Field("user_id") int userId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate, @Field("vehicle_id") String vehicleId,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId);

    /**
     * getInactiveSummary in ApiDefaults forwards here, sending ScreenId "1328" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInactiveSummary")
    Object getInactiveSummary(@Field("userId") int userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("vehicleId") String vehicleId,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<InactiveSummaryItem>>> continuation);

    /**
     * getStoppageSummary$default fills ScreenId "1217" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStopPageSummary")
    Object getStopPageSummary(@Field("userId") int userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("vehicleId") String vehicleId,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<StopSummaryItem>>> continuation);

    /**
     * getBrileVel in ApiDefaults forwards here, sending ScreenId "3287" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBrileVel")
    Object getBrileVel(@Field("UserId") int userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("vehicleId") String vehicleId,
            @Field("Action") String action, @Field("SubAction") String subAction,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<BrileVelItem>>> continuation);

    /**
     * vehicle_id is a boxed Integer, so null drops the key from the form; PropertyId is a String.
     * getDigitalPortDetail$default fills ScreenId "1286" at bit 64.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDigitalPortDetail")
    Object getDigitalPortDetail(@Field("UserId") int userId, @Field("vehicle_id") Integer vehicleId,
            @Field("PropertyId") String propertyId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<DigitalPortDetailItem>>> continuation);

    /**
     * Five-field overload with an int duration.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getChargesOfRent")
    Observable<ApiResponse<VehicleRentItem>> getChargesOfRent(@Field("UserId") int userId,
            @Field("vehicle_id") String vehicleId, @Field("type") String type,
            @Field("calculate_for_invoice") boolean calculateForInvoice, @Field("duration") int duration);

    /**
     * Twenty-two parts: numbers are ints or doubles, text goes as RequestBody, and the file part
     * is unnamed. The key diffrence_amount is sent exactly as spelled.
     */
    @Multipart
    @POST("mobileservice?method=saveEditRentInvoice")
    Observable<ApiResponse<VorGenerateInvoiceItem>> saveEditRentInvoice(@Part("invoice_number") int invoiceNumber,
            @Part("rent_time") RequestBody rentTime, @Part("return_time") RequestBody returnTime,
            @Part("total_amount") double totalAmount, @Part("vehicle_data") RequestBody vehicleData,
            @Part("company_logo_image_id") int companyLogoImageId, @Part("address") RequestBody address,
            @Part("initial_rent_duration") RequestBody initialRentDuration, @Part("tax") double tax,
            @Part("type") RequestBody type, @Part("travel_duration") RequestBody travelDuration,
            @Part("charges") double charges, @Part("contact_no") RequestBody contactNo,
            @Part("diffrence_amount") double diffrenceAmount, @Part("name") RequestBody name,
            @Part("initial_payment") double initialPayment, @Part("no_of_vehicles") int noOfVehicles,
            @Part("email") RequestBody email, @Part("travel_distance") RequestBody travelDistance,
            @Part("vehicle_name") RequestBody vehicleName, @Part MultipartBody.Part file,
            @Part("duration") RequestBody duration);

    /**
     * Body in, FindNearByVehicle rows out, through an Observable.
     */
    @POST("mobileservice?method=getFindNearByData")
    Observable<ApiResponse<ArrayList<FindNearByVehicle>>> getFindNearByData(@Body JsonObject params);

    /**
     * Carries no UserId field, only device and app fields plus the screen fields. The answer's
     * result says whether the logout went through.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=doLogout")
    Call<ListResponse> doLogout(@Field("MobileIMEI") String mobileIMEI, @Field("FCMKEY") String fcmKey,
            @Field("AppName") String appName, @Field("Action") String action,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction, @Field("EntityId") int entityId);

    /**
     * Reads FindNearByAddress rows, the same type getPOIInRange reads.
     */
    @POST("mobileservice?method=getPOIByCategory")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getPOIByCategory(@Body JsonObject apiParams);

    /**
     * The server method is saveCommandSchedule, and EntityId is a String.
     * insertScheduleCommandData$default fills ScreenId "2746", ScreenType "Detail" and SubAction
     * "".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=saveCommandSchedule")
    Observable<ApiResponse<Object>> insertScheduleCommandData(@Field("data") String data,
            @Field("Action") String action, @Field("EntityId") String entityId,
            @Field("ScreenId") String screenId, @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction);

    /**
     * The reply stays a JsonObject.
     */
    @POST("mobileservice?method=updateScreenProject")
    Object updateScreenProject(@Body JsonObject params, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * The parameter id goes out under the key gps_device_model_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStatusOfGPSModelCommand")
    Observable<ApiResponse<StatusOfGPSModel>> getStatusOfGpsModelCommand(@Field("gps_device_model_id") String id);

    /**
     * The server method is uploadMiniImage. Dates and names go as RequestBody text, and the
     * document part is unnamed.
     */
    @Multipart
    @POST("mobileservice?method=uploadMiniImage")
    Object uploadVehicleDocument(@Part("vehicle_id") int vehicleId, @Part("company_id") int companyId,
            @Part("document_type_id") int documentTypeId, @Part("upload_file_name") RequestBody uploadFileName,
            @Part("path") RequestBody path, @Part("userdate_format") RequestBody userdateFormat,
            @Part("issue_date") RequestBody issueDate, @Part("expiry_date") RequestBody expiryDate,
            @Part("document_name") RequestBody documentName, @Part MultipartBody.Part document,
            Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Reads LookupItem rows, a type from app.lookup.model.
     */
    @POST("mobileservice?method=getUserLanguage")
    Object getUserLanguage(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<LookupItem>>> continuation);

    /**
     * user_id alone; reads AdasEventFilterModel rows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventFilterData")
    Observable<ApiResponse<ArrayList<AdasEventFilterModel>>> getAdasEventFilterData(@Field("user_id") int userId);

    /**
     * GeofenceId is a String; the reply is one GeofenceBean.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceRecord")
    Observable<ApiResponse<GeofenceBean>> getGeofenceRecord(@Field("UserId") int userId,
            @Field("GeofenceId") String geofenceId);

    /**
     * Reads VehicleItem rows, like getUserVehicle.
     */
    @POST("mobileservice?method=getReportVehicle")
    Object getReportVehicle(@Body JsonObject params,
            Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    // Fills in the default arguments selected by the bit mask before delegating to the service.
    final class DefaultImpls {
        /**
         * Mask bit i stands for parameter i counted from request at 0, with the continuation not
         * counted, so 0x4 is subAction, 0x8 screenId, 0x10 screenType and 0x20 entityId. Bits 0x1
         * and 0x2 are never tested, so request and action have no default.
         */
        public static Object getEcoDrivingDetail$default(ApiService service, String request, String action,
                String subAction, String screenId, String screenType, int entityId, Continuation continuation,
                int mask, Object marker) {
            // A non-null marker means a super call with defaults, which these bridges refuse with
            // UnsupportedOperationException; callers must pass null to reach the service.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingDetail");
            }
            // Worked case: mask 0x18 (24) keeps subAction, sends ScreenId "2812" and ScreenType
            // "Overview", and keeps entityId because 24 & 0x20 is 0. request goes out as pid.
            return service.getEcoDrivingDetail(request, action, (mask & 4) != 0 ? "" : subAction,
                    (mask & 8) != 0 ? "2812" : screenId, (mask & 0x10) != 0 ? "Overview" : screenType,
                    (mask & 0x20) != 0 ? 0 : entityId, continuation);
        }

        /**
         * Bits 8, 0x10 and 0x20 cover screenId, screenType and subAction, parameters 3 to 5; data,
         * action and entityId have no default.
         */
        public static Observable insertScheduleCommandData$default(ApiService service, String data, String action,
                String entityId, String screenId, String screenType, String subAction, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: insertScheduleCommandData");
            }
            // With mask 0x38 (56) the call sends ScreenId "2746", ScreenType "Detail" and
            // SubAction "", and returns the service's Observable unchanged.
            return service.insertScheduleCommandData(data, action, entityId, (mask & 8) != 0 ? "2746" : screenId,
                    (mask & 0x10) != 0 ? "Detail" : screenType, (mask & 0x20) != 0 ? "" : subAction);
        }

        /**
         * Values reach getEcoDrivingSummary by position, not by parameter name. Only screenId
         * (0x200), screenType (0x400) and entityId (0x800) have defaults, the tenth to twelfth
         * parameters.
         */
        public static Object getEcoDrivingSummary$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String driverId, String companyId, String branchId, String action,
                String subAction, String screenId, String screenType, int entityId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingSummary");
            }
            // Worked case: mask 0xE00 (3584) sends ScreenId "2811", ScreenType "Overview" and
            // EntityId 0 while all other values pass as given.
            return service.getEcoDrivingSummary(userId, fromDate, toDate, vehicleId, driverId, companyId, branchId,
                    action, subAction, (mask & 0x200) != 0 ? "2811" : screenId,
                    (mask & 0x400) != 0 ? "Overview" : screenType, (mask & 0x800) != 0 ? 0 : entityId, continuation);
        }

        /**
         * Ten arguments select the ten-field getEngineTemperatureDetailReport overload, so
         * callFrom goes out as redirect_screen_id. Bits 0x80, 0x100 and 0x200 default parameters 7
         * to 9.
         */
        public static Observable getEngineTemperaturesDetail$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String callFrom, String action, String subAction, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesDetail");
            }
            // Mask 0x80 alone swaps only screenId for "2679"; screenType and entityId stay as
            // given.
            return service.getEngineTemperatureDetailReport(userId, fromDate, toDate, vehicleId, callFrom, action,
                    subAction, (mask & 0x80) != 0 ? "2679" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Nine arguments select the nine-field getEngineTemperatureSummaryReport, which reads
         * EngineTempretureSummaryModel rows. Bits 0x40, 0x80 and 0x100 default screenId "2678",
         * screenType "Overview" and entityId 0.
         */
        public static Observable getEngineTemperaturesSummary$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesSummary");
            }
            return service.getEngineTemperatureSummaryReport(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2678" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Ten arguments select the report_type variant, so callFrom fills report_type. Bit 0x40
         * sets it to "detail", then 0x80, 0x100 and 0x200 cover screenId, screenType and entityId.
         */
        public static Observable getEventWiseFuelUsageDetail$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String callFrom, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventWiseFuelUsageDetail");
            }
            // Worked case: mask 0x3C0 (960) sends report_type "detail", ScreenId "2580",
            // ScreenType "Overview" and EntityId 0.
            return service.getEventWiseFuelUsageSummaryReport(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "detail" : callFrom, (mask & 0x80) != 0 ? "2580" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Forwards to getEventWiseFuelUsageSummary, the nine-field call without report_type; bits
         * 0x40 to 0x100 default screenId "2576", screenType and entityId.
         */
        public static Observable getEventWiseFuelUsageSummary$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventWiseFuelUsageSummary");
            }
            return service.getEventWiseFuelUsageSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2576" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Values reach getFuelEventDetailReport by position, not by name. Bits 0x20 to 0x100
         * default screenId "1448", screenType "Overview", subAction "" and entityId 0.
         */
        public static Observable getFuelEventDetailData$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventDetailData");
            }
            return service.getFuelEventDetailReport(userId, fromDate, toDate, vehicleId, action,
                    (mask & 0x20) != 0 ? "1448" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }
    }

    // Static helpers that fill in default argument values (selected by the bit mask) and forward each call to the service.
    public static final class ApiDefaults {

        /**
         * Bit i stands for parameter i after the service, so 64, 128 and 256 are reportId, mode
         * and option, the seventh to ninth values, which land in ScreenId, ScreenType and EntityId
         * of getFuelEventSummaryReport.
         */
        public static Observable getFuelEventSummaryData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            // The marker test is inverted relative to DefaultImpls: the forward happens only for a
            // null marker, and any other marker falls through to the throw.
            if (marker == null) {
                // Worked case: mask 448 (64 + 128 + 256) sends ScreenId "1447", ScreenType
                // "Overview" and EntityId 0; mask 0 sends every value as given.
                return apiService.getFuelEventSummaryReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1447" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventSummaryData");
        }

        /**
         * Same layout as getFuelEventSummaryData. Mask 64 alone sends ScreenId "1443" while
         * ScreenType and EntityId come from mode and option.
         */
        public static Observable getIxneTix(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIxneTixReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1443" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIxneTix");
        }

        /**
         * Bits 32 to 256 cover reportId, mode, filter and option, parameters 5 to 8, which fill
         * ScreenId "3288", ScreenType "Overview", SubAction "" and EntityId 0. Mask 480 swaps all
         * four.
         */
        public static Object getFuelTripDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelTripDetail(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "3288" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelTripDetail");
        }

        /**
         * Defaults ScreenId "3287" at bit 64, ScreenType at 128 and EntityId at 256; values
         * otherwise go through by position.
         */
        public static Object getBrileVel(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getBrileVel(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "3287" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBrileVel");
        }

        /**
         * Bit 32 sends ScreenId "1971", the same string getIgnitionDetail sends to its own report;
         * bits 64 to 256 cover ScreenType, SubAction and EntityId.
         */
        public static Observable getFuelUsageDetail(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelUsageDetailReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "1971" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageDetail");
        }

        /**
         * Defaults ScreenId "1970" at bit 64; the other slots follow the summary layout of
         * getFuelEventSummaryData.
         */
        public static Observable getFuelUsageSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelUsageSummaryReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1970" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageSummary");
        }

        /**
         * Three int ids come first, so defaults start at bit 64: ScreenId "2318", then ScreenType
         * (128), SubAction "" (256) and EntityId 0 (512).
         */
        public static Object getGeofenceDetailDetail(ApiService apiService, int userId, int vehicleId, int geofenceId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getJalsavoGeofenceDetailSummaryData(userId, vehicleId, geofenceId, companyId, fromDate, toDate, (mask & 64) != 0 ? "2318" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? "" : filter, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceDetailDetail");
        }

        /**
         * Defaults ScreenId "2317" at bit 64, ScreenType at 128 and EntityId at 256.
         */
        public static Object getGeofenceSummaryReportData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getJalsavoGeofenceSummaryData(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "2317" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceSummaryReportData");
        }

        /**
         * Defaults ScreenId "1247" at bit 32, then ScreenType, SubAction and EntityId at 64, 128
         * and 256.
         */
        public static Object getIdleDetailSummaryReport(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIdleDetailSummary(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1247" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdleDetailSummaryReport");
        }

        /**
         * Defaults ScreenId "1246" at bit 64; with mask 0 every value is forwarded as given.
         */
        public static Object getTalmeRel(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getTalmeRel(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1246" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTalmeRel");
        }

        /**
         * Defaults ScreenId "1971" at bit 32, then ScreenType, SubAction and EntityId.
         */
        public static Object getIgnitionDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIgnitionDigitalPortDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1971" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionDetail");
        }

        /**
         * portNo is the seventh value, so bit 64 sends based_on 0; reportId, mode and option move
         * to bits 128, 256 and 512. Mask 64 alone changes only based_on.
         */
        public static Object getIgnitionSummaryData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, int portNo, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIgnitionPelreVikReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? 0 : portNo, (mask & 128) != 0 ? "1427" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionSummaryData");
        }

        /**
         * Defaults ScreenId "1327" at bit 32, the same string getDebitDetailReport$default sends.
         */
        public static Object getInactiveDetailData(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getInactiveDetailData(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1327" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveDetailData");
        }

        /**
         * Defaults ScreenId "1328" at bit 64, ScreenType at 128 and EntityId at 256.
         */
        public static Object getInactiveSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getInactiveSummary(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1328" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveSummary");
        }

        /**
         * Only project has a default: it is the seventh value, bit 64, and fills ProjectName with
         * a fixed name; all other values pass by position.
         */
        public static Observable getLiveTrackingData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String status, String search, String project, int mask, Object marker) {
            if (marker == null) {
                return apiService.getLiveTrackingData(userId, companyId, branchId, vehicleIds, status, search, (mask & 64) != 0 ? "exampleportal" : project);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveTrackingData");
        }

        /**
         * Defaults ScreenId to the text "0" at bit 64, then ScreenType "Overview", SubAction ""
         * and EntityId 0 at 128, 256 and 512.
         */
        public static Object getSyroNixDetail(ApiService apiService, int userId, String fromDate, String toDate, int poiId, int vehicleId, String companyId, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getJalsavoPOIDetailSummaryData(userId, fromDate, toDate, poiId, vehicleId, companyId, (mask & 64) != 0 ? "0" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? "" : filter, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixDetail");
        }

        /**
         * Five values select the five-field getSyroNixFilterData. The first has no default and is
         * sent as ScreenId; bits 2, 4, 8 and 16 send Action "Open", ScreenType "Detail", SubAction
         * "" and EntityId 0, so mask 30 swaps all four.
         */
        public static Observable getSyroNixFilterData(ApiService apiService, String companyId, String action, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getSyroNixFilterData(companyId, (mask & 2) != 0 ? "Open" : action, (mask & 4) != 0 ? "Detail" : mode, (mask & 8) != 0 ? "" : filter, (mask & 16) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixFilterData");
        }

        /**
         * Seven values precede the defaults, so bits 128, 256 and 512 send ScreenId "2316",
         * ScreenType "Overview" and EntityId 0.
         */
        public static Object getSyroNixReport(ApiService apiService, int userId, String companyId, String fromDate, String toDate, int poiId, String vehicleIds, String branchId, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getJalsavoSyroNixData(userId, companyId, fromDate, toDate, poiId, vehicleIds, branchId, (mask & 128) != 0 ? "2316" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixReport");
        }

        /**
         * Defaults ScreenId "1785" at bit 64, ScreenType at 128 and EntityId at 256.
         */
        public static Object getRIFDData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getRfidDataReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1785" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRIFDData");
        }

        /**
         * Fourteen Strings select the fourteen-field addPOIData; bits 2048, 4096 and 8192 are
         * values 11 to 13, sending ScreenId "1199", ScreenType "Detail" and SubAction "".
         */
        public static Single addPoiData(ApiService apiService, String companyId, String userId, String poiName, String address, String latitude, String longitude, String radius, String category, String description, String groupId, String color, String reportId, String mode, String filter, int mask, Object marker) {
            if (marker == null) {
                return apiService.addPOIData(companyId, userId, poiName, address, latitude, longitude, radius, category, description, groupId, color, (mask & 2048) != 0 ? "1199" : reportId, (mask & 4096) != 0 ? "Detail" : mode, (mask & 8192) != 0 ? "" : filter);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPoiData");
        }

        /**
         * Eight values precede the defaults, so bits 256, 512 and 1024 send ScreenId "2205",
         * ScreenType "Overview" and EntityId 0.
         */
        public static Object getBelroTec(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String driverIds, String fromDate, String toDate, String scoreType, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getBelroTecReport(userId, companyId, branchId, vehicleIds, driverIds, fromDate, toDate, scoreType, (mask & 256) != 0 ? "2205" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBelroTec");
        }

        /**
         * Bits 64, 128 and 4096 set three values to null, and Retrofit omits a null Field, so mask
         * 4288 leaves the Region, GeofenceID and SubAction keys out entirely. Bits 16384 and 32768
         * send ScreenId "1205" and ScreenType "Detail".
         */
        public static Single addUpdateGeofenceData(ApiService apiService, int userId, String companyId, String geofenceId, String geofenceName, String geofenceType, String coordinates, String radius, String address, String color, String category, String speedLimit, String description, String groupId, String tolerance, String reportId, String mode, String action, int mask, Object marker) {
            if (marker == null) {
                return apiService.addNewGeofenceData(userId, companyId, geofenceId, geofenceName, geofenceType, coordinates, (mask & 64) != 0 ? null : radius, (mask & 128) != 0 ? null : address, color, category, speedLimit, description, (mask & 4096) != 0 ? null : groupId, tolerance, (mask & 16384) != 0 ? "1205" : reportId, (mask & 32768) != 0 ? "Detail" : mode, action);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUpdateGeofenceData");
        }

        /**
         * Eight values precede the defaults: bits 256, 512 and 1024 send ScreenId "2055",
         * ScreenType "Overview" and EntityId 0.
         */
        public static Observable getReminderStatus(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String reminderType, String status, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getReminderStatus(userId, companyId, branchId, vehicleIds, reminderType, status, fromDate, toDate, (mask & 256) != 0 ? "2055" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReminderStatus");
        }

        /**
         * Bits 16 to 256 cover the last five values before the continuation: EntityId 0, Action
         * "Update", ScreenId "0", ScreenType "Detail" and SubAction "From Tree". Mask 496 swaps
         * all five.
         */
        public static Object changePassword(ApiService apiService, int userId, String oldPassword, String newPassword, String confirmPassword, int option, String action, String reportId, String mode, String source, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.changePassword(userId, oldPassword, newPassword, confirmPassword, (mask & 16) != 0 ? 0 : option, (mask & 32) != 0 ? "Update" : action, (mask & 64) != 0 ? "0" : reportId, (mask & 128) != 0 ? "Detail" : mode, (mask & 256) != 0 ? "From Tree" : source, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
        }

        /**
         * Bit 64 sends SubAction "", then 128, 256 and 512 send ScreenId "2739", ScreenType
         * "Detail" and EntityId 0.
         */
        public static Observable getRentDetail(ApiService apiService, int userId, int vehicleId, int rentId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentDetailReport(userId, vehicleId, rentId, companyId, fromDate, toDate, (mask & 64) != 0 ? "" : filter, (mask & 128) != 0 ? "2739" : reportId, (mask & 256) != 0 ? "Detail" : mode, (mask & 512) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentDetail");
        }

        /**
         * Only the second value has a default: bit 2 sends subreseller_id as "".
         */
        public static Observable checkInventoryIMEIAvailability(ApiService apiService, long imeiNo, String subresellerId, int mask, Object marker) {
            if (marker == null) {
                return apiService.checkInventoryIMEIAvailability(imeiNo, (mask & 2) != 0 ? "" : subresellerId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkInventoryIMEIAvailability");
        }

        /**
         * Bits 32 to 256 send ScreenId "2737", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Observable getRentOverviewData(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentOverViewReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "2737" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentOverviewData");
        }

        /**
         * Seven Strings select the seven-field addPOIData. Mask 120 (8 + 16 + 32 + 64) sends
         * Action "Delete", ScreenId "1199", ScreenType "Detail" and SubAction "".
         */
        public static Single deletePoiData(ApiService apiService, String companyId, String userId, String poiId, String action, String reportId, String mode, String filter, int mask, Object marker) {
            if (marker == null) {
                return apiService.addPOIData(companyId, userId, poiId, (mask & 8) != 0 ? "Delete" : action, (mask & 16) != 0 ? "1199" : reportId, (mask & 32) != 0 ? "Detail" : mode, (mask & 64) != 0 ? "" : filter);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePoiData");
        }

        /**
         * Bits 32 to 256 send ScreenId "2743", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Observable getRentStatus(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentVehicleStatusReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "2743" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentStatus");
        }

        /**
         * Bit 16 sends insert_fcm false; bits 64, 128 and 256 send fixed version, package and
         * "android" device type; 512 to 8192 send Action "Login", ScreenId "0", ScreenType
         * "Detail", SubAction "" and EntityId 0. The result is an AppConfig delivered through the
         * continuation.
         */
        public static Object doLogin(ApiService apiService, String userName, String password, String deviceId, String pushToken, boolean rememberMe, int loginType, String version, String packageName, String deviceType, String action, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.doLogin(userName, password, deviceId, pushToken, (mask & 16) != 0 ? false : rememberMe, loginType, (mask & 64) != 0 ? "1.0.3" : version, (mask & 128) != 0 ? "com.example.manager" : packageName, (mask & 256) != 0 ? "android" : deviceType, (mask & 512) != 0 ? "Login" : action, (mask & 1024) != 0 ? "0" : reportId, (mask & 2048) != 0 ? "Detail" : mode, (mask & 4096) != 0 ? "" : filter, (mask & 8192) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doLogin");
        }

        /**
         * Seven values precede the defaults: bits 128 to 1024 send ScreenId "2738", ScreenType
         * "Overview", SubAction "" and EntityId 0.
         */
        public static Observable getVeldeTec(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String rentDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnVeldeTecReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, rentDate, (mask & 128) != 0 ? "2738" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? "" : filter, (mask & 1024) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVeldeTec");
        }

        /**
         * Eight values precede the defaults: bits 256 to 2048 send ScreenId "2831", ScreenType
         * "Overview", SubAction "" and EntityId 0.
         */
        public static Observable getADASEventSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String driverIds, String eventTypes, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getADASEventSummary(userId, companyId, branchId, vehicleIds, driverIds, eventTypes, fromDate, toDate, (mask & 256) != 0 ? "2831" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? "" : filter, (mask & 2048) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getADASEventSummary");
        }

        /**
         * Bit 16 sends SubAction "", then 32, 64 and 128 send ScreenId "2745", ScreenType
         * "Overview" and EntityId 0, matching the SubAction-first order of getOverviewData.
         */
        public static Observable getScheduleCommandSummaryData(ApiService apiService, int userId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getOverviewData(userId, companyId, fromDate, toDate, (mask & 16) != 0 ? "" : filter, (mask & 32) != 0 ? "2745" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduleCommandSummaryData");
        }

        /**
         * Bits 32 to 256 send ScreenId "1430", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getAcDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getACDigitalInputDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1430" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcDetail");
        }

        /**
         * Bit 32 sends SubAction "" before ScreenId "1245" at bit 64, matching the SubAction-first
         * order of getSmsEmailDetailReport.
         */
        public static Object getSmsEmailDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getSmsEmailDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "" : filter, (mask & 64) != 0 ? "1245" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailDetail");
        }


        /**
         * Bits 32 to 256 send ScreenId "1363", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getAcMisusedDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            // This group tests for a non-null marker first and throws, the same contract as the
            // bridges above; the function name in the message need not match the bridge's own
            // name.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedDetail");
            }
            return apiService.getAcMisusedDetailReport(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1363" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1244", ScreenType "Overview" and EntityId 0.
         */
        public static Object getSmsMailSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailSummary");
            }
            return apiService.getSmsMailSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1244" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1361", ScreenType "Overview" and EntityId 0.
         */
        public static Object getAcMisusedSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedSummary");
            }
            return apiService.getAcMisusedSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1361" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1259", ScreenType "Overview" and EntityId 0 to
         * getSpeedVsDistanceReport.
         */
        public static Object getSpeedvsDistanceReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeedVSDistance");
            }
            return apiService.getSpeedVsDistanceReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1259" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1374", ScreenType "Overview" and EntityId 0.
         */
        public static Object getAcDigitalInputSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuavaVan");
            }
            return apiService.getAcDigitalInputSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1374" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 32 to 256 send ScreenId "1218", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getStopPageDetailSummary$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStopPageDetailSummary");
            }
            return apiService.getStopPageDetailSummary(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1218" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Six values and no continuation; the service's Observable comes back unchanged.
         */
        public static Observable getADASEventDetail$default(ApiService apiService, String fromDate, String toDate, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdasDetailData");
            }
            // This bridge has no userId or timeZone, so reportId is argument 2 at bit 4. The call
            // does not suspend and returns the Observable directly.
            return apiService.getADASEventDetail(fromDate, toDate, (mask & 4) != 0 ? "2833" : reportId, (mask & 8) != 0 ? "Overview" : view, (mask & 16) != 0 ? "" : remark, (mask & 32) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1217", ScreenType "Overview" and EntityId 0 to
         * getStopPageSummary.
         */
        public static Object getStoppageSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoppageSummary");
            }
            return apiService.getStopPageSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1217" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Eleven values select the eleven-field overload. Bit 32 sends call_from "battery"; bits
         * 256, 512 and 1024 send ScreenId "2681", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getAlternateVoltageDetail$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String subType, String status, String reportCode, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageDetail");
            }
            return apiService.getEngineTemperatureDetailReport(userId, fromDate, toDate, timeZone, reportId, (mask & 32) != 0 ? "battery" : type, subType, status, (mask & 256) != 0 ? "2681" : reportCode, (mask & 512) != 0 ? "Overview" : view, (mask & 1024) != 0 ? 0 : pageNo);
        }

        /**
         * Seven values go to the seven-field getSystemLogSummaryData; bits 16, 32 and 64 send
         * ScreenId "1288", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getSystemLogSummaryData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSystemLogReportData");
            }
            return apiService.getSystemLogSummaryData(userId, fromDate, toDate, timeZone, (mask & 16) != 0 ? "1288" : reportId, (mask & 32) != 0 ? "Overview" : view, (mask & 64) != 0 ? 0 : pageNo);
        }

        /**
         * Ten values select the call_from overload of getEngineTemperatureSummaryReport. Bit 64
         * sends call_from "battery", and bits 128, 256 and 512 send ScreenId "2680", ScreenType
         * "Overview" and EntityId 0.
         */
        public static Observable getAlternateVoltageSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String subType, String type, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageSummary");
            }
            return apiService.getEngineTemperatureSummaryReport(userId, fromDate, toDate, timeZone, reportId, subType, (mask & 64) != 0 ? "battery" : type, (mask & 128) != 0 ? "2680" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 128, 256 and 512 send ScreenId "1612", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getMobileTemperatureDetail$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, int vehicleId, String type, String reportId, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetail");
            }
            return apiService.getMobileTemperatureDetail(userId, fromDate, toDate, timeZone, vehicleId, type, reportId, (mask & 128) != 0 ? "1612" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64 to 512 send ScreenId "1398", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getAnalogDataDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, int sensorId, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataDetail");
            }
            return apiService.getAnalogDataDetailReport(userId, vehicleId, fromDate, toDate, sensorId, timeZone, (mask & 64) != 0 ? "1398" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? "" : remark, (mask & 512) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Forwards to getTDSummary with the same defaults as getMobileTemperatureDetail$default:
         * ScreenId "1612" at bit 128.
         */
        public static Observable getTemperatureDetailSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, int vehicleId, String type, String reportId, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetailSummary");
            }
            return apiService.getTDSummary(userId, fromDate, toDate, timeZone, vehicleId, type, reportId, (mask & 128) != 0 ? "1612" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1397", ScreenType "Overview" and EntityId 0.
         */
        public static Object getAnalogDataSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataSummary");
            }
            return apiService.getAnalogDataSummaryReport(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "1397" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1611", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getMobileTemperatureSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureSummary");
            }
            return apiService.getMobileTemperatureSummary(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "1611" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64, 128 and 256 cover the seventh to ninth values, landing in ScreenId, ScreenType
         * and EntityId.
         */
        public static Object getCardViewAlertData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCardViewAlertData");
            }
            // "2326" is also the reportId default of getJalsavoAlertDataSecondLevel. Changing one
            // does not change the other.
            return apiService.getCardViewAlertData(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "2326" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Only the last four values have defaults: bits 4 to 32 send ScreenId "2672", ScreenType
         * "Overview", SubAction "" and EntityId as the String "0".
         */
        public static Object getVelraTroDetailData$default(ApiService apiService, int userId, String vehicleNo, String reportId, String view, String remark, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVelraTroDetailData");
            }
            return apiService.getVelraTroDetail(userId, vehicleNo, (mask & 4) != 0 ? "2672" : reportId, (mask & 8) != 0 ? "Overview" : view, (mask & 16) != 0 ? "" : remark, (mask & 32) != 0 ? "0" : status, continuation);
        }

        /**
         * Bits 32, 64 and 128 send ScreenId "1228", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getCreditReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCredit");
            }
            return apiService.getCreditReport(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "1228" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 32, 64 and 128 send ScreenId "2671", ScreenType "Overview" and EntityId as the
         * String "0".
         */
        public static Object getVelraTroSummary$default(ApiService apiService, String fromDate, String toDate, int deviceId, String timeZone, String type, String reportId, String view, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVelraTroSummaryData");
            }
            return apiService.getVelraTroSummary(fromDate, toDate, deviceId, timeZone, type, (mask & 32) != 0 ? "2671" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status, continuation);
        }

        /**
         * Every parameter has a default, bits 1 to 32, so mask 63 sends six fixed values and mask
         * 0 sends all six as given. The long fourth argument selects the six-field overload
         * wrapped in ApiResponse.
         */
        public static Observable setStreamingStatus$default(ApiService apiService, int cameraId, String streamType, String channel, long deviceNumber, String code, String remark, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDashCamLiveVideo");
            }
            return apiService.setStreamingStatus((mask & 1) != 0 ? 121231 : cameraId, (mask & 2) != 0 ? "live" : streamType, (mask & 4) != 0 ? "dashcam" : channel, (mask & 8) != 0 ? 862798050145099L : deviceNumber, (mask & 16) != 0 ? "01" : code, (mask & 32) != 0 ? "" : remark);
        }

        /**
         * Bits 32, 64 and 128 send ScreenId "1760", ScreenType "Overview" and EntityId "0".
         */
        public static Observable getTireStatus$default(ApiService apiService, String fromDate, String toDate, int deviceId, String timeZone, String type, String reportId, String view, String status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTireSatausData");
            }
            // Same layout as getVelraTroSummary without the Continuation, so the bits match: 32,
            // 64 and 128 for reportId, view and status.
            return apiService.getTireStatus(fromDate, toDate, deviceId, timeZone, type, (mask & 32) != 0 ? "1760" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status);
        }

        /**
         * Bits 32, 64 and 128 send ScreenId "2347", ScreenType "Overview" and EntityId as the
         * String "0".
         */
        public static Object getDashboardData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDashboardData");
            }
            return apiService.getDashboardData(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "2347" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status, continuation);
        }

        /**
         * Eight values precede the defaults: bits 256, 512 and 1024 send ScreenId "2326",
         * ScreenType "Detail" and EntityId 0.
         */
        public static Object getJalsavoAlertDataSecondLevel$default(ApiService apiService, int userId, String fromDate, String toDate, int vehicleId, int groupId, boolean includeAll, String timeZone, String type, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJalsavoAlertDataSecondLevel");
            }
            return apiService.getJalsavoAlertDataSecondLevel(userId, fromDate, toDate, vehicleId, groupId, includeAll, timeZone, type, (mask & 256) != 0 ? "2326" : reportId, (mask & 512) != 0 ? "Detail" : view, (mask & 1024) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bit 8 sends Action "Open"; bits 16 to 128 send ScreenId "1327", ScreenType "Overview",
         * SubAction "" and EntityId 0.
         */
        public static Observable getDebitDetailReport$default(ApiService apiService, int userId, String fromDate, String toDate, String status, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitDetail");
            }
            return apiService.getDebitDetailReport(userId, fromDate, toDate, (mask & 8) != 0 ? "Open" : status, (mask & 16) != 0 ? "1327" : reportId, (mask & 32) != 0 ? "Overview" : view, (mask & 64) != 0 ? "" : remark, (mask & 128) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 32 to 256 send ScreenId "1229", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getTravelDetailSummary$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelDetailData");
            }
            return apiService.getTravelDetailSummary(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1229" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 32, 64 and 128 send ScreenId "1228", ScreenType "Overview" and EntityId 0.
         */
        public static Observable getZalvaDex$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitSummary");
            }
            return apiService.getZalvaDex(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "1228" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1228", ScreenType "Overview" and EntityId 0.
         */
        public static Object getTravelSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelSummary");
            }
            return apiService.getTravelSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1228" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * portId is a boxed Integer; null is passed through, and Retrofit then omits vehicle_id.
         * Bits 64 to 512 send ScreenId "1286", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getDigitalPortDetail$default(ApiService apiService, int userId, Integer portId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDigitalPortDetailItem");
            }
            return apiService.getDigitalPortDetail(userId, portId, fromDate, toDate, timeZone, type, (mask & 64) != 0 ? "1286" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? "" : remark, (mask & 512) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 32 to 256 send ScreenId "1362", ScreenType "Overview", SubAction "" and EntityId 0.
         */
        public static Object getTripDetail$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripDetail");
            }
            return apiService.getTripDetail(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1362" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1285", ScreenType "Overview" and EntityId 0.
         */
        public static Object getPelreVik$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPelreVik");
            }
            return apiService.getPelreVik(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1285" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "1374", ScreenType "Overview" and EntityId 0.
         */
        public static Object getTripSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripSummary");
            }
            return apiService.getTripSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1374" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Seven values precede the defaults: bits 128 to 1024 send ScreenId "2333", ScreenType
         * "Overview", SubAction "" and EntityId 0.
         */
        public static Object getDriverAlertDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, int alertType, int alertLevel, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertDetail");
            }
            return apiService.getDriverAlertDetailReport(userId, vehicleId, fromDate, toDate, alertType, alertLevel, timeZone, (mask & 128) != 0 ? "2333" : reportId, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? "" : remark, (mask & 1024) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bit 128 sends SubAction "", then 256, 512 and 1024 send ScreenId "2742", ScreenType
         * "Detail" and EntityId 0.
         */
        public static Observable getVehicleOnRentVehicleUtilizationDetailReport$default(ApiService apiService, int userId, int vehicleId, int groupId, int alertType, String fromDate, String toDate, String timeZone, String remark, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVehicleUtilizationDetail");
            }
            return apiService.getVehicleOnRentVehicleUtilizationDetailReport(userId, vehicleId, groupId, alertType, fromDate, toDate, timeZone, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? "2742" : reportId, (mask & 512) != 0 ? "Detail" : view, (mask & 1024) != 0 ? 0 : pageNo);
        }

        /**
         * Bits 64, 128 and 256 send ScreenId "2329", ScreenType "Overview" and EntityId 0.
         */
        public static Object getDriverAlertReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertSummary");
            }
            return apiService.getDriverAlertReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "2329" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        /**
         * Bits 128 to 1024 send ScreenId "2741", ScreenType "Overview", SubAction "" and EntityId
         * 0.
         */
        public static Observable getVehicleOnRentVehicleUtilizationSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String code, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVehicleUtilizationSummary");
            }
            return apiService.getVehicleOnRentVehicleUtilizationSummaryReport(userId, fromDate, toDate, timeZone, type, subType, code, (mask & 128) != 0 ? "2741" : reportId, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? "" : remark, (mask & 1024) != 0 ? 0 : pageNo);
        }
    }
}
