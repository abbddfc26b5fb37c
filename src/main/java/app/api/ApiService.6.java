package app.api;

import body.FileBody;
import body.MultipartBody;

import java.util.ArrayList;

import reactive.ApiCall;
import reactive.ApiTask;

import http.BodyParam;
import http.FormEncoded;
import http.FormField;
import http.Get;
import http.MultipartRequest;
import http.PartParam;
import http.PostEndpoint;
import http.Url;
import welratec.jalsavo.models.AboutUsItem;
import welratec.jalsavo.models.AdasEventFilterModel;
import welratec.jalsavo.models.AlertGeofenceBean;
import welratec.jalsavo.models.AlternateVoltageDetailModel;
import welratec.jalsavo.models.BranchItem;
import welratec.jalsavo.models.CompanyDataItem;
import welratec.jalsavo.models.CreditItem;
import welratec.jalsavo.models.DashboardStatusBean;
import welratec.jalsavo.models.DigitalPortDetailItem;
import welratec.jalsavo.models.DistanceClassificationBean;
import welratec.jalsavo.models.EventWiseFuelUsageSummaryModel;
import welratec.jalsavo.models.FindNearByAddress;
import welratec.jalsavo.models.FindNearByVehicle;
import welratec.jalsavo.models.IxneTixItem;
import welratec.jalsavo.models.FuelTripListItem;
import welratec.jalsavo.models.BrileVelItem;
import welratec.jalsavo.models.GeofenceBean;
import welratec.jalsavo.models.InactiveSummaryItem;
import welratec.jalsavo.models.JobFilterModel;
import welratec.jalsavo.models.LockUnlockSummaryItem;
import welratec.jalsavo.models.ObjectModeBean;
import welratec.jalsavo.models.ReminderOverviewItem;
import welratec.jalsavo.models.ReminderTodayItem;
import welratec.jalsavo.models.ReminderTypeItem;
import welratec.jalsavo.models.SpinnerItem;
import welratec.jalsavo.models.StatusOfGPSModel;
import welratec.jalsavo.models.StopSummaryItem;
import welratec.jalsavo.models.VehicleItem;
import welratec.jalsavo.models.VehicleRentItem;
import welratec.jalsavo.models.VorGenerateInvoiceItem;
import welratec.jalsavo.models.WidgetBean;

import coroutines.Continuation;

import json.ApiParams;
import app.lookup.model.LookupItem;
import net.Call;

/**
 * Each method targets one server method, chosen by the method query value in its endpoint path.
 * The Java name need not match it; for example, getPlayBackData calls getPlayBackDataFlion. Field
 * and part names are sent exactly as written, and their casing differs between endpoints (UserId,
 * userId, user_id). Copy them per endpoint rather than normalising them.
 */
public interface ApiService {

    /**
     * Methods shaped like this one deliver the response through the continuation, which stays the
     * last parameter. The declared Object return is not the decoded response.
     */
    @PostEndpoint("mobileservice?method=getAboutUsInfo")
    Object getAboutUsInfo(@BodyParam ApiParams params, Continuation<? super ApiResponse<AboutUsItem>> continuation);

    @PostEndpoint("mobileservice?method=getMiniReminderType")
    Object getMiniReminderType(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<ReminderTypeItem>>> continuation);

    /**
     * Takes the whole request URL at call time rather than a path under mobileservice.
     */
    @Get
    ApiCall<ApiParams> downloadFile(@Url String url);

    /**
     * Report calls like this one send Action, SubAction, ScreenId, ScreenType and EntityId
     * alongside the report filters. The screen fields are strings, while EntityId is an int.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getIxneTixReport")
    ApiCall<ApiResponse<ArrayList<IxneTixItem>>> getIxneTixReport(@FormField("UserId") int userId,
            @FormField("FromDate") String fromDate, @FormField("ToDate") String toDate,
            @FormField("VehicleId") String vehicleId, @FormField("Action") String action,
            @FormField("SubAction") String subAction, @FormField("ScreenId") String screenId,
            @FormField("ScreenType") String screenType, @FormField("EntityId") int entityId);

    @PostEndpoint("mobileservice?method=saveUserFeedBack")
    Object saveUserFeedback(@BodyParam ApiParams params, Continuation<? super ApiResponse<ApiParams>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getBranchData")
    ApiCall<ApiResponse<ArrayList<BranchItem>>> getBranchData(@FormField("UserId") int userId,
            @FormField("CompanyId") String companyId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getCompanyRights")
    ApiCall<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRights(@FormField("UserId") int userId);

    @PostEndpoint("mobileservice?method=getDistanceClassificationWidgetData")
    Object getDistanceClassificationWidgetData(@BodyParam ApiParams apiParams,
            Continuation<? super ApiResponse<DistanceClassificationBean>> continuation);

    /**
     * Returns the raw body rather than an ApiResponse, so parsing is left to the caller.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getPlayBackDataFlion")
    Call<RawResponse> getPlayBackData(@FormField("UserId") int userId, @FormField("vehicleId") int vehicleId,
            @FormField("fromDate") String fromDate, @FormField("toDate") String toDate);

    @PostEndpoint("mobileservice?method=getSWMFilter")
    Object getSwmFilter(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<JobFilterModel>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getAlertGeofenceData")
    ApiCall<ApiResponse<ArrayList<AlertGeofenceBean>>> getAlertGeofenceData(@FormField("UserId") int userId,
            @FormField("CompanyId") String companyId, @FormField("alert_type_id") int alertTypeId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getDuplicateVehicleAlertType")
    ApiTask<ApiResponse<Object>> getDuplicateVehicleAlertType(@FormField("UserId") int userId,
            @FormField("CompanyId") String companyId, @FormField("VehicleId") String vehicleId,
            @FormField("AlarmCategoryId") String alarmCategoryId, @FormField("Mode") String mode,
            @FormField("AlarmSpecificationId") String alarmSpecificationId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getEngineTemperatureDetailReport")
    ApiCall<ApiResponse<AlternateVoltageDetailModel>> getEngineTemperatureDetailReport(
            @FormField("user_id") int userId, @FormField("from_date") String fromDate,
            @FormField("to_date") String toDate, @FormField("vehicle_id") String vehicleId,
            @FormField("redirect_screen_id") String redirectScreenId, @FormField("call_from") String callFrom,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getCreditReport")
    ApiCall<ApiResponse<ArrayList<CreditItem>>> getCreditReport(@FormField("UserId") int userId,
            @FormField("FromDate") String fromDate, @FormField("ToDate") String toDate,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId);

    /**
     * Named parts go out under the given names. The three unnamed parts must each be a complete
     * part that carries its own name.
     */
    @MultipartRequest
    @PostEndpoint("mobileservice?method=updateVehicleKycData")
    ApiCall<ApiResponse<Object>> updateVehicleKycData(@PartParam("user_id") int userId,
            @PartParam("ProjectId") int projectId, @PartParam("vehicle_id") int vehicleId,
            @PartParam("address_proof_type") int addressProofType,
            @PartParam("address_proof_proof_no") FileBody addressProofProofNo,
            @PartParam("identity_proof_type") int identityProofType,
            @PartParam("identity_proof_proof_no") FileBody identityProofProofNo,
            @PartParam("vehicle_proof_type") int vehicleProofType,
            @PartParam("vehicle_proof_proof_no") FileBody vehicleProofProofNo, @PartParam MultipartBody.Part file1,
            @PartParam MultipartBody.Part file2, @PartParam MultipartBody.Part file3);

    @PostEndpoint("mobileservice?method=getEvvelinUnlockSummary")
    Object getEvvelinUnlockSummary(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<LockUnlockSummaryItem>>> continuation);

    /**
     * Only the annotated parameters become form fields. The continuation that follows them carries
     * the response.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=getFuelTripDetail")
    Object getFuelTripDetail(@FormField("UserId") int userId, @FormField("vehicle_id") int vehicleId,
            @FormField("fromDate") String fromDate, @FormField("toDate") String toDate,
            @FormField("Action") String action, @FormField("ScreenId") String screenId,
            @FormField("ScreenType") String screenType, @FormField("SubAction") String subAction,
            @FormField("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<FuelTripListItem>>> continuation);

    @PostEndpoint("mobileservice?method=getFuelWidgetData")
    Object getFuelWidgetData(@BodyParam ApiParams apiParams, Continuation<? super ApiResponse<WidgetBean>> continuation);

    @PostEndpoint("mobileservice?method=getDriverWithMoreAlertsWidgetData")
    Object getDriverWithMoreAlertsWidgetData(@BodyParam ApiParams apiParams,
            Continuation<? super ApiResponse<WidgetBean>> continuation);

    @PostEndpoint("mobileservice?method=getFaultyDeviceWidgetData")
    Object getFaultyDeviceWidgetData(@BodyParam ApiParams apiParams,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    @PostEndpoint("mobileservice?method=getFleetStatusWidgetData")
    Object getFleetStatusWidgetData(@BodyParam ApiParams apiParams,
            Continuation<? super ApiResponse<DashboardStatusBean>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getMaintenanceType")
    Object getMaintenanceType(@FormField("UserId") int userId,
            Continuation<? super ApiResponse<ArrayList<SpinnerItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getDashBoardReminderJson")
    ApiCall<ApiResponse<ReminderTodayItem>> getDashBoardReminderJson(@FormField("userId") int userId,
            @FormField("currentDateTime") String currentDateTime);

    @PostEndpoint("mobileservice?method=getMiniReminder")
    Object getMiniReminder(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<ReminderOverviewItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    ApiCall<ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>> getEventWiseFuelUsageSummary(
            @FormField("user_id") int userId, @FormField("from_date") String fromDate,
            @FormField("to_date") String toDate, @FormField("vehicle_id") String vehicleId,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getInactiveSummary")
    Object getInactiveSummary(@FormField("userId") int userId, @FormField("fromDate") String fromDate,
            @FormField("toDate") String toDate, @FormField("vehicleId") String vehicleId,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<InactiveSummaryItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getStopPageSummary")
    Object getStopPageSummary(@FormField("userId") int userId, @FormField("fromDate") String fromDate,
            @FormField("toDate") String toDate, @FormField("vehicleId") String vehicleId,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<StopSummaryItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getBrileVel")
    Object getBrileVel(@FormField("UserId") int userId, @FormField("fromDate") String fromDate,
            @FormField("toDate") String toDate, @FormField("vehicleId") String vehicleId,
            @FormField("Action") String action, @FormField("SubAction") String subAction,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<BrileVelItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getDigitalPortDetail")
    Object getDigitalPortDetail(@FormField("UserId") int userId, @FormField("vehicle_id") Integer vehicleId,
            @FormField("PropertyId") String propertyId, @FormField("fromDate") String fromDate,
            @FormField("toDate") String toDate, @FormField("Action") String action,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("SubAction") String subAction, @FormField("EntityId") int entityId,
            Continuation<? super ApiResponse<ArrayList<DigitalPortDetailItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getChargesOfRent")
    ApiCall<ApiResponse<VehicleRentItem>> getChargesOfRent(@FormField("UserId") int userId,
            @FormField("vehicle_id") String vehicleId, @FormField("type") String type,
            @FormField("calculate_for_invoice") boolean calculateForInvoice, @FormField("duration") int duration);

    /**
     * Part names, including diffrence_amount, are sent verbatim. Renaming a Java parameter leaves
     * the request unchanged, but editing an annotation string changes the key the server receives.
     * file is the only unnamed part.
     */
    @MultipartRequest
    @PostEndpoint("mobileservice?method=saveEditRentInvoice")
    ApiCall<ApiResponse<VorGenerateInvoiceItem>> saveEditRentInvoice(@PartParam("invoice_number") int invoiceNumber,
            @PartParam("rent_time") FileBody rentTime, @PartParam("return_time") FileBody returnTime,
            @PartParam("total_amount") double totalAmount, @PartParam("vehicle_data") FileBody vehicleData,
            @PartParam("company_logo_image_id") int companyLogoImageId, @PartParam("address") FileBody address,
            @PartParam("initial_rent_duration") FileBody initialRentDuration, @PartParam("tax") double tax,
            @PartParam("type") FileBody type, @PartParam("travel_duration") FileBody travelDuration,
            @PartParam("charges") double charges, @PartParam("contact_no") FileBody contactNo,
            @PartParam("diffrence_amount") double diffrenceAmount, @PartParam("name") FileBody name,
            @PartParam("initial_payment") double initialPayment, @PartParam("no_of_vehicles") int noOfVehicles,
            @PartParam("email") FileBody email, @PartParam("travel_distance") FileBody travelDistance,
            @PartParam("vehicle_name") FileBody vehicleName, @PartParam MultipartBody.Part file,
            @PartParam("duration") FileBody duration);

    @PostEndpoint("mobileservice?method=getFindNearByData")
    ApiCall<ApiResponse<ArrayList<FindNearByVehicle>>> getFindNearByData(@BodyParam ApiParams params);

    /**
     * Carries no UserId field, only device and app fields plus the screen fields. Like
     * getPlayBackData, it returns the raw body.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=doLogout")
    Call<RawResponse> doLogout(@FormField("MobileIMEI") String mobileIMEI, @FormField("FCMKEY") String fcmKey,
            @FormField("AppName") String appName, @FormField("Action") String action,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("SubAction") String subAction, @FormField("EntityId") int entityId);

    @PostEndpoint("mobileservice?method=getPOIByCategory")
    ApiCall<ApiResponse<ArrayList<FindNearByAddress>>> getPOIByCategory(@BodyParam ApiParams apiParams);

    /**
     * EntityId is a String here but an int on the report calls.
     * DefaultImpls.insertScheduleCommandData$default passes its arguments in exactly this
     * parameter order.
     */
    @FormEncoded
    @PostEndpoint("mobileservice?method=saveCommandSchedule")
    ApiCall<ApiResponse<Object>> insertScheduleCommandData(@FormField("data") String data,
            @FormField("Action") String action, @FormField("EntityId") String entityId,
            @FormField("ScreenId") String screenId, @FormField("ScreenType") String screenType,
            @FormField("SubAction") String subAction);

    @PostEndpoint("mobileservice?method=updateScreenProject")
    Object updateScreenProject(@BodyParam ApiParams params, Continuation<? super ApiResponse<ApiParams>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getStatusOfGPSModelCommand")
    ApiCall<ApiResponse<StatusOfGPSModel>> getStatusOfGpsModelCommand(@FormField("gps_device_model_id") String id);

    /**
     * The server method is uploadMiniImage, not the Java name. document is the only unnamed part
     * and must carry its own name, and the continuation stays last after the parts.
     */
    @MultipartRequest
    @PostEndpoint("mobileservice?method=uploadMiniImage")
    Object uploadVehicleDocument(@PartParam("vehicle_id") int vehicleId, @PartParam("company_id") int companyId,
            @PartParam("document_type_id") int documentTypeId, @PartParam("upload_file_name") FileBody uploadFileName,
            @PartParam("path") FileBody path, @PartParam("userdate_format") FileBody userdateFormat,
            @PartParam("issue_date") FileBody issueDate, @PartParam("expiry_date") FileBody expiryDate,
            @PartParam("document_name") FileBody documentName, @PartParam MultipartBody.Part document,
            Continuation<? super ApiResponse<ApiParams>> continuation);

    @PostEndpoint("mobileservice?method=getUserLanguage")
    Object getUserLanguage(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<LookupItem>>> continuation);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getADASEventFilterData")
    ApiCall<ApiResponse<ArrayList<AdasEventFilterModel>>> getAdasEventFilterData(@FormField("user_id") int userId);

    @FormEncoded
    @PostEndpoint("mobileservice?method=getGeofenceRecord")
    ApiCall<ApiResponse<GeofenceBean>> getGeofenceRecord(@FormField("UserId") int userId,
            @FormField("GeofenceId") String geofenceId);

    @PostEndpoint("mobileservice?method=getReportVehicle")
    Object getReportVehicle(@BodyParam ApiParams params,
            Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    // Fills in the default arguments selected by the bit mask before delegating to the service.
    final class DefaultImpls {
        /**
         * Bit i of mask stands for the i-th parameter after service, counting from zero. So
         * subAction is bit 2 (4), screenId is bit 3 (8), screenType is bit 4 (0x10) and entityId
         * is bit 5 (0x20). A set bit replaces the passed value with the default. request and
         * action have no default, so bits 0 and 1 are ignored.
         */
        public static Object getEcoDrivingDetail$default(ApiService service, String request, String action,
                String subAction, String screenId, String screenType, int entityId, Continuation continuation,
                int mask, Object marker) {
            // marker is only expected to be null. Any other value means a call through super,
            // which this path rejects instead of dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingDetail");
            }
            // Each bit is applied on its own. For example, mask 0x18 swaps in "2812" and
            // "Overview" but keeps the given subAction and entityId.
            return service.getEcoDrivingDetail(request, action, (mask & 4) != 0 ? "" : subAction,
                    (mask & 8) != 0 ? "2812" : screenId, (mask & 0x10) != 0 ? "Overview" : screenType,
                    (mask & 0x20) != 0 ? 0 : entityId, continuation);
        }

        /**
         * Bits follow the parameter order data, action, entityId, screenId, screenType, subAction.
         * So screenId is 8, screenType is 0x10 and subAction is 0x20, and reordering the
         * parameters shifts every bit.
         */
        public static ApiCall insertScheduleCommandData$default(ApiService service, String data, String action,
                String entityId, String screenId, String screenType, String subAction, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: insertScheduleCommandData");
            }
            // entityId is a String here and has no default. Only the last three arguments can be
            // replaced.
            return service.insertScheduleCommandData(data, action, entityId, (mask & 8) != 0 ? "2746" : screenId,
                    (mask & 0x10) != 0 ? "Detail" : screenType, (mask & 0x20) != 0 ? "" : subAction);
        }

        /**
         * Twelve parameters come before the continuation. screenId sits at index 9 (0x200),
         * screenType at 10 (0x400) and entityId at 11 (0x800). Bits 0 to 8 have no default and are
         * ignored.
         */
        public static Object getEcoDrivingSummary$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String driverId, String companyId, String branchId, String action,
                String subAction, String screenId, String screenType, int entityId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingSummary");
            }
            return service.getEcoDrivingSummary(userId, fromDate, toDate, vehicleId, driverId, companyId, branchId,
                    action, subAction, (mask & 0x200) != 0 ? "2811" : screenId,
                    (mask & 0x400) != 0 ? "Overview" : screenType, (mask & 0x800) != 0 ? 0 : entityId, continuation);
        }

        /**
         * callFrom sits at index 4, before action, and has no default here. So screenId is index 7
         * (0x80), screenType is 8 (0x100) and entityId is 9 (0x200).
         */
        public static ApiCall getEngineTemperaturesDetail$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String callFrom, String action, String subAction, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesDetail");
            }
            return service.getEngineTemperaturesDetail(userId, fromDate, toDate, vehicleId, callFrom, action,
                    subAction, (mask & 0x80) != 0 ? "2679" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * With no callFrom, screenId moves to index 6 (0x40), screenType to 7 (0x80) and entityId
         * to 8 (0x100).
         */
        public static ApiCall getEngineTemperaturesSummary$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesSummary");
            }
            return service.getEngineTemperaturesSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2678" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * callFrom comes after subAction here, at index 6 (0x40), and defaults to "detail".
         * screenId, screenType and entityId follow at 0x80, 0x100 and 0x200.
         */
        public static ApiCall getEventWiseFuelUsageDetail$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String callFrom, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventWiseFuelUsageDetail");
            }
            return service.getEventWiseFuelUsageDetail(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "detail" : callFrom, (mask & 0x80) != 0 ? "2580" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * This has the same layout as the engine temperature summary: screenId 0x40, screenType
         * 0x80, entityId 0x100. The call below must keep the interface's argument order, which
         * takes screenId before screenType.
         */
        public static ApiCall getEventWiseFuelUsageSummary$default(ApiService service, int userId, String fromDate,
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
         * screenId comes before screenType and subAction here. The bits are screenId 0x20,
         * screenType 0x40, subAction 0x80 and entityId 0x100, and subAction defaults to "".
         */
        public static ApiCall getFuelEventDetailData$default(ApiService service, int userId, String fromDate,
                String toDate, String vehicleId, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventDetailData");
            }
            return service.getFuelEventDetailData(userId, fromDate, toDate, vehicleId, action,
                    (mask & 0x20) != 0 ? "1448" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }
    }
}
