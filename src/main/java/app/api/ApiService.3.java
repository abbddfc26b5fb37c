package app.api;

import ah.FileBody;
import ah.MultipartBody;

import java.util.ArrayList;

import me.ApiCall;
import me.SingleCall;

import sm.BodyParam;
import sm.FormEncoded;
import sm.FormField;
import sm.MultipartRequest;
import sm.PartParam;
import sm.PostEndpoint;
import sm.QueryParam;
import welratec.jalsavo.models.QuavaVanItem;
import welratec.jalsavo.models.AddAlertTypeBean;
import welratec.jalsavo.models.AddAnnouncementItemNew;
import welratec.jalsavo.models.AdminItem;
import welratec.jalsavo.models.AlertSummaryCardItem;
import welratec.jalsavo.models.AnnouncementForItem;
import welratec.jalsavo.models.CitizenAnnouncementItemNew;
import welratec.jalsavo.models.CompanyDataItem;
import welratec.jalsavo.models.DeviceTimezoneItem;
import welratec.jalsavo.models.DeviceTypeItem;
import welratec.jalsavo.models.DriverAlertDetailModel;
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem;
import welratec.jalsavo.models.FindNearByAddress;
import welratec.jalsavo.models.FuelDrainGraphModel;
import welratec.jalsavo.models.FuelEventSummaryItem;
import welratec.jalsavo.models.GeofenceDataBean;
import welratec.jalsavo.models.HistoryBean;
import welratec.jalsavo.models.IdleDetailItem;
import welratec.jalsavo.models.JobDetailBean;
import welratec.jalsavo.models.JobDetailSummaryItem;
import welratec.jalsavo.models.MasterTemperatureSummaryItem;
import welratec.jalsavo.models.ObjectItem;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.POIDetailItem;
import welratec.jalsavo.models.SyroNixItem;
import welratec.jalsavo.models.POITypeBean;
import welratec.jalsavo.models.PortSpecificationItem;
import welratec.jalsavo.models.RPMStatusItem;
import welratec.jalsavo.models.ScheduleCommandRawData;
import welratec.jalsavo.models.StatusCommandBean;
import welratec.jalsavo.models.VelraTroSummaryItem;
import welratec.jalsavo.models.TireEventsModel;
import welratec.jalsavo.models.TooltipBean;
import welratec.jalsavo.models.TravelAndStopSummaryItem;
import welratec.jalsavo.models.TravelDetailWithGraphItem;
import welratec.jalsavo.models.TripClasiificationDetailItem;
import welratec.jalsavo.models.TripWisePlaybackItem;
import welratec.jalsavo.models.UnitItem;
import welratec.jalsavo.models.VehicleItem;
import welratec.jalsavo.models.NorreLioItem;
import welratec.jalsavo.models.WidgetBean;

import app.vehiclereport.VeldeTecReport;
import app.vehiclereport.VehicleStatusReport;
import app.vehiclereport.VehicleUtilizationDetail;
import app.vehiclereport.VehicleUtilizationSummary;

import xf.Continuation;

import ka.ApiParams;

/**
 * Declares the mobileservice calls. Each FormField string is the key sent for that value. Renaming
 * a Java parameter changes nothing in the request, but editing the string does. Key spelling
 * differs between endpoints ("UserId", "user_id", "userId") and must be kept exactly as each
 * endpoint has it. There are three calling styles: ApiCall, SingleCall, and methods that return
 * Object and deliver their result through the trailing Continuation. A caller has to use the style
 * its declaration has.
 */
public interface ApiService {

    @FormEncoded
    @PostEndpoint("mobileservice?method=getUnitData")
    ApiCall<ApiResponse<UnitItem>> getUnitData(@FormField("UserId") int UserId);

    /**
     * company_id, branch_id and EntityId are Strings here, while other reports send the same keys
     * as ints. Callers must convert to match this signature, not copy the call from a neighbouring
     * report.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getVelraTroSummary")
    Object getVelraTroSummary(@FormField("company_id") String company_id,
                               @FormField("branch_id") String branch_id,
                               @FormField("TireBrand") int TireBrand,
                               @FormField("Action") String Action,
                               @FormField("SubAction") String SubAction,
                               @FormField("ScreenId") String ScreenId,
                               @FormField("ScreenType") String ScreenType,
                               @FormField("EntityId") String EntityId,
                               Continuation<? super ApiResponse<ArrayList<VelraTroSummaryItem>>> continuation);

    /**
     * EntityId is an int here, while getVelraTroSummary sends the same key as a String.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getSyroNixFilterData")
    ApiCall<ApiResponse<ArrayList<POITypeBean>>> getSyroNixFilterData(@FormField("ScreenId") String ScreenId,
                                                                        @FormField("Action") String Action,
                                                                        @FormField("ScreenType") String ScreenType,
                                                                        @FormField("SubAction") String SubAction,
                                                                        @FormField("EntityId") int EntityId);

    /**
     * Only the user id is sent; the reply is a list of DeviceTimezoneItem.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getTimeZoneData")
    ApiCall<ApiResponse<ArrayList<DeviceTimezoneItem>>> getTimeZoneData(@FormField("UserId") int UserId);

    /**
     * Here the tracking fields come in the order Action, ScreenId, ScreenType, SubAction. Several
     * other methods take them as Action, SubAction, ScreenId, ScreenType. All four are Strings, so
     * passing them in another method's order still compiles and sends each value under the wrong
     * key.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getJalsavoPOIDetailSummaryData")
    Object getJalsavoPOIDetailSummaryData(@FormField("UserId") int UserId,
                                          @FormField("FromDate") String FromDate,
                                          @FormField("ToDate") String ToDate,
                                          @FormField("VehicleId") int VehicleId,
                                          @FormField("PoiId") int PoiId,
                                          @FormField("Action") String Action,
                                          @FormField("ScreenId") String ScreenId,
                                          @FormField("ScreenType") String ScreenType,
                                          @FormField("SubAction") String SubAction,
                                          @FormField("EntityId") int EntityId,
                                          Continuation<? super ApiResponse<ArrayList<POIDetailItem>>> continuation);

    /**
     * The Java parameter UserId is sent under the key "user_id", not "UserId" as in getUnitData.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getDoorCommandStatus")
    SingleCall<ApiResponse<StatusCommandBean>> getDoorCommandStatus(@FormField("user_id") int UserId,
                                                                   @FormField("vehicle_id") int vehicle_id);

    /**
     * Calls with a BodyParam carry their fields inside the ApiParams object and are not marked
     * FormEncoded. No key names are fixed in this declaration; they come from the ApiParams the
     * caller fills.
     */
    @PostEndpoint("mobileservice?method=getRPMStatusReport")
    Object getRPMStatusReport(@BodyParam ApiParams requestBody,
                              Continuation<? super ApiResponse<ArrayList<RPMStatusItem>>> continuation);

    @PostEndpoint("mobileservice?method=getModelWiseDeviceWidgetData")
    Object getModelWiseDeviceWidgetData(@BodyParam ApiParams requestBody,
                                        Continuation<? super ApiResponse<WidgetBean>> continuation);

    @PostEndpoint("mobileservice?method=getFuelLevelChartData")
    Object getFuelLevelChartData(@BodyParam ApiParams requestBody,
                                 Continuation<? super ApiResponse<FuelDrainGraphModel>> continuation);

    @PostEndpoint("mobileservice?method=getEmailLogWidgetData")
    Object getEmailLogWidgetData(@BodyParam ApiParams requestBody,
                                 Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Unlike the other rent reports, company_id, branch_id and vehicle_model_id are ints here. The
     * Java names from_date and to_date go out as "from_date_time" and "to_date_time".
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getVehicleOnRentVehicleUtilizationDetailReport")
    ApiCall<ApiResponse<VehicleUtilizationDetail>> getVehicleOnRentVehicleUtilizationDetailReport(@FormField("user_id") int UserId,
                                                                                                  @FormField("company_id") int company_id,
                                                                                                  @FormField("branch_id") int branch_id,
                                                                                                  @FormField("vehicle_model_id") int vehicle_model_id,
                                                                                                  @FormField("from_date_time") String from_date,
                                                                                                  @FormField("to_date_time") String to_date,
                                                                                                  @FormField("Action") String Action,
                                                                                                  @FormField("SubAction") String SubAction,
                                                                                                  @FormField("ScreenId") String ScreenId,
                                                                                                  @FormField("ScreenType") String ScreenType,
                                                                                                  @FormField("EntityId") int EntityId);

    @PostEndpoint("mobileservice?method=getOverSpeedWidgetData")
    Object getOverSpeedWidgetData(@BodyParam ApiParams requestBody,
                                  Continuation<? super ApiResponse<WidgetBean>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getMobileTemperatureSummary")
    ApiCall<ApiResponse<ArrayList<MasterTemperatureSummaryItem>>> getMobileTemperatureSummary(@FormField("UserId") int UserId,
                                                                                             @FormField("FromDate") String FromDate,
                                                                                             @FormField("ToDate") String ToDate,
                                                                                             @FormField("ObjectId") String ObjectId,
                                                                                             @FormField("Action") String Action,
                                                                                             @FormField("SubAction") String SubAction,
                                                                                             @FormField("ScreenId") String ScreenId,
                                                                                             @FormField("ScreenType") String ScreenType,
                                                                                             @FormField("EntityId") int EntityId);

    @PostEndpoint("mobileservice?method=getExpenseSubTypeSummary")
    Object getExpenseSubTypeSummary(@BodyParam ApiParams requestBody,
                                    Continuation<? super ApiResponse<ArrayList<ExpenseSubtypeSummaryItem>>> continuation);

    /**
     * The reply type is ApiParams itself, not ApiParams inside ApiResponse, so this reply is read
     * without the ApiResponse wrapper the other calls use. The Java name ip goes out under the key
     * "ip_device_media_service". imeino is a long because a 15-digit IMEI such as 123456789012345
     * is far above the int limit of 2,147,483,647.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=setStreamingStatus")
    ApiCall<ApiParams> setStreamingStatus(@FormField("vehicleid") int vehicleid,
                                          @FormField("videotype") String videotype,
                                          @FormField("channelid") String channelid,
                                          @FormField("ip_device_media_service") String ip,
                                          @FormField("device_type") String device_type,
                                          @FormField("time") int time,
                                          @FormField("imeino") long imeino);

    @PostEndpoint("mobileservice?method=sendEvvelinCommand")
    Object sendEvvelinCommand(@BodyParam ApiParams requestBody,
                            Continuation<? super ApiResponse<ApiParams>> continuation);

    /**
     * imei_no is a long for the same reason as imeino in setStreamingStatus: a 15-digit IMEI does
     * not fit in an int.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getClassifyTripData")
    ApiCall<ApiResponse<TripClasiificationDetailItem>> getClassifyTripData(@FormField("imei_no") long imei_no,
                                                                          @FormField("trip_id") int trip_id,
                                                                          @FormField("location") String location,
                                                                          @FormField("user_id") int user_id,
                                                                          @FormField("project_id") int project_id);

    /**
     * The key is the capitalised "For". Java is case-sensitive, so the parameter can keep that
     * spelling even though "for" is a keyword.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getImmobilizeAndSecurityHistory")
    SingleCall<ApiResponse<ArrayList<HistoryBean>>> getImmobilizeAndSecurityHistory(@FormField("UserId") int UserId,
                                                                                   @FormField("VehicleId") int VehicleId,
                                                                                   @FormField("For") String For);

    @PostEndpoint("mobileservice?method=getObjectVelraTroSummaryReport")
    Object getObjectVelraTroSummaryReport(@BodyParam ApiParams requestBody,
                                           Continuation<? super ApiResponse<ArrayList<TireEventsModel>>> continuation);

    /**
     * alarm_category_id and company_id are ints here. The date keys are "from_date" and "to_date"
     * with no time suffix, unlike the rent reports.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getDriverAlertDetailReport")
    Object getDriverAlertDetailReport(@FormField("user_id") int user_id,
                                      @FormField("driver_id") int driver_id,
                                      @FormField("from_date") String from_date,
                                      @FormField("to_date") String to_date,
                                      @FormField("alarm_category_id") int alarm_category_id,
                                      @FormField("company_id") int company_id,
                                      @FormField("Action") String Action,
                                      @FormField("ScreenId") String ScreenId,
                                      @FormField("ScreenType") String ScreenType,
                                      @FormField("SubAction") String SubAction,
                                      @FormField("EntityId") int EntityId,
                                      Continuation<? super ApiResponse<ArrayList<DriverAlertDetailModel>>> continuation);

    @PostEndpoint("mobileservice?method=getSWMJobDetailSummary")
    Object getSWMJobDetailSummary(@BodyParam ApiParams requestBody,
                                  Continuation<? super ApiResponse<ArrayList<JobDetailSummaryItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getIdleDetailSummary")
    Object getIdleDetailSummary(@FormField("UserId") int UserId,
                                @FormField("vehicleId") int vehicleId,
                                @FormField("fromDate") String fromDate,
                                @FormField("toDate") String toDate,
                                @FormField("Action") String Action,
                                @FormField("ScreenId") String ScreenId,
                                @FormField("ScreenType") String ScreenType,
                                @FormField("SubAction") String SubAction,
                                @FormField("EntityId") int EntityId,
                                Continuation<? super ApiResponse<ArrayList<IdleDetailItem>>> continuation);

    /**
     * company_id and branch_id are Strings here, although
     * getVehicleOnRentVehicleUtilizationDetailReport sends the same keys as ints.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getVehicleOnRentVehicleStatusReport")
    ApiCall<ApiResponse<VehicleStatusReport>> getVehicleOnRentVehicleStatusReport(@FormField("user_id") int UserId,
                                                                                 @FormField("company_id") String company_id,
                                                                                 @FormField("branch_id") String branch_id,
                                                                                 @FormField("rent_status") String rent_status,
                                                                                 @FormField("Action") String Action,
                                                                                 @FormField("ScreenId") String ScreenId,
                                                                                 @FormField("ScreenType") String ScreenType,
                                                                                 @FormField("SubAction") String SubAction,
                                                                                 @FormField("EntityId") int EntityId);

    /**
     * The reply payload is typed as Object, so none of its fields are mapped to a model.
     */
    @PostEndpoint("mobileservice?method=setUserMapType")
    Object setUserMapType(@BodyParam ApiParams requestBody,
                          Continuation<? super ApiResponse<Object>> continuation);

    /**
     * device_model_id is a String here, although other device and vehicle ids in this interface
     * are often ints.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getPortSpecification")
    ApiCall<ApiResponse<ArrayList<PortSpecificationItem>>> getPortSpecification(@FormField("UserId") int UserId,
                                                                               @FormField("device_model_id") String device_model_id);

    /**
     * Only the user id is sent, so no date or vehicle filter is applied by this request.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getGeofenceData")
    Object getGeofenceData(@FormField("UserId") int UserId,
                           Continuation<? super ApiResponse<ArrayList<GeofenceDataBean>>> continuation);

    @PostEndpoint("mobileservice?method=getUserVehicle")
    Object getUserVehicle(@BodyParam ApiParams requestBody,
                          Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    /**
     * reseller_id and SubResellerId are sent as Strings, and their key styles differ (snake case
     * and capitalised camel case).
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getGPSDeviceModel")
    ApiCall<ApiResponse<ArrayList<DeviceTypeItem>>> getGPSDeviceModel(@FormField("UserId") int UserId,
                                                                     @FormField("reseller_id") String reseller_id,
                                                                     @FormField("SubResellerId") String SubResellerId);

    /**
     * Returns a single TooltipBean for the request in requestBody, through an ApiCall rather than
     * a Continuation.
     */
    @PostEndpoint("mobileservice?method=getVehicleToolTipDataForMobile")
    ApiCall<ApiResponse<TooltipBean>> getVehicleToolTipDataForMobile(@BodyParam ApiParams requestBody);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getJalsavoObjectList")
    ApiCall<ApiResponse<ArrayList<ObjectItem>>> getJalsavoObjectList(@FormField("UserId") int UserId);

    @PostEndpoint("mobileservice?method=setUserLanguages")
    Object setUserLanguages(@BodyParam ApiParams requestBody,
                            Continuation<? super ApiResponse<ApiParams>> continuation);

    /**
     * The time range is sent as longs here, while the other date ranges in this interface are
     * Strings. This declaration does not fix the unit of these numbers, so it must match what the
     * server reads for "from_date_time" and "to_date_time".
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getReplay")
    ApiCall<ApiResponse<TripWisePlaybackItem>> getReplay(@FormField("user_id") int user_id,
                                                        @FormField("vehicle_id") int vehicle_id,
                                                        @FormField("project_id") int project_id,
                                                        @FormField("from_date_time") long from_date,
                                                        @FormField("to_date_time") long to_date,
                                                        @FormField("advance_tracking") String advance_tracking);

    /**
     * This call is multipart rather than form-encoded. The "data" part is a FileBody. The file
     * part has no name in its annotation, so any part name it carries must come from the
     * MultipartBody.Part the caller builds.
     */
    @MultipartRequest
    @PostEndpoint("mobileservice?method=setAnnouncementData")
    Object setAnnouncementData(@PartParam("data") FileBody data,
                               @PartParam MultipartBody.Part file,
                               Continuation<? super ApiResponse<Object>> continuation);

    @PostEndpoint("mobileservice?method=getJobTabData")
    Object getJobTabData(@BodyParam ApiParams requestBody,
                         Continuation<? super ApiResponse<JobDetailBean>> continuation);

    @PostEndpoint("mobileservice?method=getJobWidgetData")
    Object getJobWidgetData(@BodyParam ApiParams requestBody,
                            Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * vehicleId is a String here but an int in getTravelDetailSummary and getIdleDetailSummary,
     * which use the same camel-case keys.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getTravelSummary")
    Object getTravelSummary(@FormField("userId") int userId,
                            @FormField("fromDate") String fromDate,
                            @FormField("toDate") String toDate,
                            @FormField("vehicleId") String vehicleId,
                            @FormField("Action") String Action,
                            @FormField("SubAction") String SubAction,
                            @FormField("ScreenId") String ScreenId,
                            @FormField("ScreenType") String ScreenType,
                            @FormField("EntityId") int EntityId,
                            Continuation<? super ApiResponse<ArrayList<TravelAndStopSummaryItem>>> continuation);

    @PostEndpoint("mobileservice?method=getAnnouncementDropdownData")
    Object getAnnouncementDropdownData(@BodyParam ApiParams requestBody,
                                       Continuation<? super ApiResponse<ArrayList<AddAnnouncementItemNew>>> continuation);


    /**
     * ScreenId comes before Action here and in getSyroNixFilterData, the reverse of most other
     * methods. Both are Strings, so a swapped call still compiles.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getCompanyRights")
    ApiCall<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRights(@FormField("UserId") int UserId,
                                                                     @FormField("ScreenId") String ScreenId,
                                                                     @FormField("Action") String Action,
                                                                     @FormField("ScreenType") String ScreenType,
                                                                     @FormField("SubAction") String SubAction,
                                                                     @FormField("EntityId") int EntityId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getVehicleOnVeldeTecReport")
    ApiCall<ApiResponse<VeldeTecReport>> getVehicleOnVeldeTecReport(@FormField("user_id") int user_id,
                                                                         @FormField("from_date_time") String from_date_time,
                                                                         @FormField("to_date_time") String to_date_time,
                                                                         @FormField("company_id") String company_id,
                                                                         @FormField("branch_id") String branch_id,
                                                                         @FormField("vehicle_model_id") String vehicle_model_id,
                                                                         @FormField("Action") String Action,
                                                                         @FormField("ScreenId") String ScreenId,
                                                                         @FormField("ScreenType") String ScreenType,
                                                                         @FormField("SubAction") String SubAction,
                                                                         @FormField("EntityId") int EntityId);

    /**
     * A body-param call that still returns an ApiCall, unlike most other ApiParams calls, which
     * resume a Continuation.
     */
    @PostEndpoint("mobileservice?method=getPOIInRange")
    ApiCall<ApiResponse<ArrayList<FindNearByAddress>>> getPOIInRange(@BodyParam ApiParams requestBody);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getAcDigitalInputSummaryReport")
    Object getAcDigitalInputSummaryReport(@FormField("user_id") int user_id,
                                          @FormField("from_date") String from_date,
                                          @FormField("to_date") String to_date,
                                          @FormField("vehicle_id") String vehicle_id,
                                          @FormField("Action") String Action,
                                          @FormField("SubAction") String SubAction,
                                          @FormField("ScreenId") String ScreenId,
                                          @FormField("ScreenType") String ScreenType,
                                          @FormField("EntityId") int EntityId,
                                          Continuation<? super ApiResponse<ArrayList<QuavaVanItem>>> continuation);

    @PostEndpoint("mobileservice?method=getAnnouncementFor")
    Object getAnnouncementFor(@BodyParam ApiParams requestBody,
                              Continuation<? super ApiResponse<ArrayList<AnnouncementForItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getAdmin")
    Object getAdmin(@FormField("UserId") int UserId,
                    Continuation<? super ApiResponse<ArrayList<AdminItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getAlertTypeData")
    ApiCall<ApiResponse<ArrayList<AddAlertTypeBean>>> getAlertTypeData(@FormField("UserId") int UserId,
                                                                      @FormField("CompanyId") String CompanyId,
                                                                      @FormField("ProjectId") int ProjectId);

    @PostEndpoint("mobileservice?method=getAddressBookOverStayViolationWidgetData")
    Object getAddressBookOverStayViolationWidgetData(@BodyParam ApiParams requestBody,
                                                     Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * The Java parameters from_date, to_date, vehicle_id and poi_type_id go out as "FromDate",
     * "ToDate", "VehicleId" and "PoiTypeId".
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getJalsavoSyroNixData")
    Object getJalsavoSyroNixData(@FormField("UserId") int UserId,
                                    @FormField("FromDate") String from_date,
                                    @FormField("ToDate") String to_date,
                                    @FormField("VehicleId") String vehicle_id,
                                    @FormField("PoiTypeId") int poi_type_id,
                                    @FormField("Action") String Action,
                                    @FormField("SubAction") String SubAction,
                                    @FormField("ScreenId") String ScreenId,
                                    @FormField("ScreenType") String ScreenType,
                                    @FormField("EntityId") int EntityId,
                                    Continuation<? super ApiResponse<ArrayList<SyroNixItem>>> continuation);

    @PostEndpoint("mobileservice?method=getCitizienAnnouncementDropDown")
    Object getCitizienAnnouncementDropDown(@BodyParam ApiParams requestBody,
                                           Continuation<? super ApiResponse<ArrayList<CitizenAnnouncementItemNew>>> continuation);

    @PostEndpoint("mobileservice?method=saveUserCustomization")
    Object saveUserCustomization(@BodyParam ApiParams requestBody,
                                 Continuation<? super ApiResponse<ApiParams>> continuation);

    /**
     * Shares its keys and their order with getVehicleOnVeldeTecReport.
     * getVehicleOnRentVehicleUtilizationDetailReport differs: it puts company, branch and model
     * before the dates, and SubAction before ScreenId. Values must be passed positionally per
     * signature.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getVehicleOnRentVehicleUtilizationSummaryReport")
    ApiCall<ApiResponse<VehicleUtilizationSummary>> getVehicleOnRentVehicleUtilizationSummaryReport(@FormField("user_id") int UserId,
                                                                                                   @FormField("from_date_time") String from_date,
                                                                                                   @FormField("to_date_time") String to_date,
                                                                                                   @FormField("company_id") String company_id,
                                                                                                   @FormField("branch_id") String branch_id,
                                                                                                   @FormField("vehicle_model_id") String vehicle_model_id,
                                                                                                   @FormField("Action") String Action,
                                                                                                   @FormField("ScreenId") String ScreenId,
                                                                                                   @FormField("ScreenType") String ScreenType,
                                                                                                   @FormField("SubAction") String SubAction,
                                                                                                   @FormField("EntityId") int EntityId);

    /**
     * The key is camel-case "userId" although the Java parameter is UserId. The reply is a single
     * TravelDetailWithGraphItem, not a list like the other summaries.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getTravelDetailSummary")
    Object getTravelDetailSummary(@FormField("userId") int UserId,
                                  @FormField("vehicleId") int vehicleId,
                                  @FormField("fromDate") String fromDate,
                                  @FormField("toDate") String toDate,
                                  @FormField("Action") String Action,
                                  @FormField("ScreenId") String ScreenId,
                                  @FormField("ScreenType") String ScreenType,
                                  @FormField("SubAction") String SubAction,
                                  @FormField("EntityId") int EntityId,
                                  Continuation<? super ApiResponse<TravelDetailWithGraphItem>> continuation);


    /**
     * Uses the camel-case keys "userId", "fromDate", "toDate" and "vehicleId", with vehicleId as a
     * String. Its tracking fields follow the Action, SubAction, ScreenId, ScreenType order.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getCardViewAlertData")
    Object getCardViewAlertData(@FormField("userId") int UserId,
                                @FormField("fromDate") String fromDate,
                                @FormField("toDate") String toDate,
                                @FormField("vehicleId") String vehicleId,
                                @FormField("Action") String Action,
                                @FormField("SubAction") String SubAction,
                                @FormField("ScreenId") String ScreenId,
                                @FormField("ScreenType") String ScreenType,
                                @FormField("EntityId") int EntityId,
                                Continuation<? super ApiResponse<ArrayList<AlertSummaryCardItem>>> continuation);

    /**
     * Takes the same keys in the same order as getAcDigitalInputSummaryReport, but returns an
     * ApiCall instead of resuming a Continuation.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getFuelEventSummaryReport")
    ApiCall<ApiResponse<ArrayList<FuelEventSummaryItem>>> getFuelEventSummaryReport(@FormField("user_id") int user_id,
                                                                                   @FormField("from_date") String from_date,
                                                                                   @FormField("to_date") String to_date,
                                                                                   @FormField("vehicle_id") String vehicle_id,
                                                                                   @FormField("Action") String Action,
                                                                                   @FormField("SubAction") String SubAction,
                                                                                   @FormField("ScreenId") String ScreenId,
                                                                                   @FormField("ScreenType") String ScreenType,
                                                                                   @FormField("EntityId") int EntityId);

    /**
     * The method name goes out as the "method" query value instead of being fixed in the path. One
     * declaration can therefore reach any mobileservice method whose request fits in an ApiParams
     * body and whose reply fits ApiResponse<ApiParams>. A misspelled method name still compiles,
     * so mistakes are not caught until a call is made.
     */
    @PostEndpoint("mobileservice")
    Object callMobileService(@QueryParam("method") String method,
                             @BodyParam ApiParams requestBody,
                             Continuation<? super ApiResponse<ApiParams>> continuation);

    /**
     * Only the language code is sent; no user id goes with this request, unlike most calls here.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getRawData")
    ApiCall<ApiResponse<ScheduleCommandRawData>> getRawData(@FormField("language_code") String language_code);

    @PostEndpoint("mobileservice?method=getEvvelinNorreLio")
    Object getEvvelinNorreLio(@BodyParam ApiParams requestBody,
                                    Continuation<? super ApiResponse<ArrayList<NorreLioItem>>> continuation);
}
