package app.api;

import network.ApiCall;
import network.ApiResponse;

import kotlin.coroutines.Continuation;

public interface ApiService {

    // Static helpers that fill in default argument values (selected by the bit mask) and forward each call to the service.
    public static final class ApiDefaults {

        /**
         * Bit n of mask picks the parameter at position n after apiService, counting from zero, so
         * 64, 128 and 256 pick reportId, mode and option here. A set bit replaces the passed value
         * with the default even when the caller supplied one. A clear bit forwards the passed
         * value unchanged. Bits with no defaultable parameter behind them, such as 1 through 32
         * here, are ignored. Example: mask 448 sends "1447", "Overview" and 0, while mask 192
         * sends the two strings but keeps the caller's option.
         */
        public static ApiCall getFuelEventSummaryData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            // Callers must pass null for marker. Any other value skips the service call and ends
            // in the exception below.
            if (marker == null) {
                return apiService.getFuelEventSummaryReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1447" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            // Reached only for a non-null marker, and the service has not been called at that
            // point.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventSummaryData");
        }

        public static ApiCall getIxneTix(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIxneTixReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1443" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIxneTix");
        }

        /**
         * The Continuation is forwarded last and untouched, and the Object result is returned
         * exactly as the service gives it. With no branchId the defaults start one bit lower:
         * reportId 32, mode 64, filter 128, option 256.
         */
        public static Object getFuelTripDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelTripDetail(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "3288" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelTripDetail");
        }

        public static Object getBrileVel(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getBrileVel(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "3287" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBrileVel");
        }

        /**
         * Without branchId, reportId, mode, filter and option sit at 32, 64, 128 and 256.
         */
        public static ApiCall getFuelUsageDetail(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelUsageDetailReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "1971" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageDetail");
        }

        public static ApiCall getFuelUsageSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getFuelUsageSummaryReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1970" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageSummary");
        }

        /**
         * geofenceId shifts every default one bit up: reportId 64, mode 128, filter 256, option
         * 512.
         */
        public static Object getGeofenceDetailDetail(ApiService apiService, int userId, int vehicleId, int geofenceId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getGeofenceDetailSummaryData(userId, vehicleId, geofenceId, companyId, fromDate, toDate, (mask & 64) != 0 ? "2318" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? "" : filter, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceDetailDetail");
        }

        public static Object getGeofenceSummaryReportData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getGeofenceSummaryReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "2317" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceSummaryReportData");
        }

        public static Object getIdleDetailSummaryReport(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIdleDetailSummary(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1247" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdleDetailSummaryReport");
        }

        public static Object getTalmeRel(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getTalmeRelReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1246" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTalmeRel");
        }

        public static Object getIgnitionDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIgnitionDigitalPortDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1971" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionDetail");
        }

        /**
         * portNo sits at position 6 and also has a default, so bit 64 sends port 0. That moves
         * reportId, mode and option to 128, 256 and 512. Mask 960 sets all four.
         */
        public static Object getIgnitionSummaryData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, int portNo, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getIgnitionPelreVikReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? 0 : portNo, (mask & 128) != 0 ? "1427" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionSummaryData");
        }

        public static Object getInactiveDetailData(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getInactiveDetail(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1327" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveDetailData");
        }

        public static Object getInactiveSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getInactiveSummary(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1328" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveSummary");
        }

        /**
         * Only project can be defaulted, at bit 64. status and search are always forwarded as
         * passed.
         */
        public static ApiCall getLiveTrackingData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String status, String search, String project, int mask, Object marker) {
            if (marker == null) {
                return apiService.getLiveTrackingData(userId, companyId, branchId, vehicleIds, status, search, (mask & 64) != 0 ? "exampleportal" : project);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveTrackingData");
        }

        /**
         * Dates come before poiId and vehicleId here, unlike the other detail calls. The default
         * reportId is the string "0".
         */
        public static Object getSyroNixDetail(ApiService apiService, int userId, String fromDate, String toDate, int poiId, int vehicleId, String companyId, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getPOIDetailSummaryData(userId, fromDate, toDate, poiId, vehicleId, companyId, (mask & 64) != 0 ? "0" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? "" : filter, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixDetail");
        }

        /**
         * With only five parameters the masks are 2 for action ("Open"), 4 for mode ("Detail"), 8
         * for filter and 16 for option. Bit 1, for companyId, is ignored.
         */
        public static ApiCall getSyroNixFilterData(ApiService apiService, String companyId, String action, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getSyroNixFilterData(companyId, (mask & 2) != 0 ? "Open" : action, (mask & 4) != 0 ? "Detail" : mode, (mask & 8) != 0 ? "" : filter, (mask & 16) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixFilterData");
        }

        /**
         * vehicleIds and branchId come in the opposite order from the other summary calls, and
         * poiId at position 4 pushes reportId to bit 128. Arguments passed in the usual summary
         * order would land in the wrong fields.
         */
        public static Object getSyroNixReport(ApiService apiService, int userId, String companyId, String fromDate, String toDate, int poiId, String vehicleIds, String branchId, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getSyroNixData(userId, companyId, fromDate, toDate, poiId, vehicleIds, branchId, (mask & 128) != 0 ? "2316" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyroNixReport");
        }

        public static Object getRIFDData(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getRfidDataReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, (mask & 64) != 0 ? "1785" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRIFDData");
        }

        /**
         * userId is a String here. Only reportId (2048), mode (4096) and filter (8192) have
         * defaults, so the eleven POI fields before them must always be supplied.
         */
        public static ApiResponse addPoiData(ApiService apiService, String companyId, String userId, String poiName, String address, String latitude, String longitude, String radius, String category, String description, String groupId, String color, String reportId, String mode, String filter, int mask, Object marker) {
            if (marker == null) {
                return apiService.addPoi(companyId, userId, poiName, address, latitude, longitude, radius, category, description, groupId, color, (mask & 2048) != 0 ? "1199" : reportId, (mask & 4096) != 0 ? "Detail" : mode, (mask & 8192) != 0 ? "" : filter);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPoiData");
        }

        /**
         * driverIds and scoreType push reportId to bit 256, mode to 512 and option to 1024.
         */
        public static Object getBelroTec(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String driverIds, String fromDate, String toDate, String scoreType, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getBelroTecReport(userId, companyId, branchId, vehicleIds, driverIds, fromDate, toDate, scoreType, (mask & 256) != 0 ? "2205" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBelroTec");
        }

        /**
         * The five defaults are not contiguous. radius (64), address (128) and groupId (4096)
         * become null, reportId (16384) becomes "1205" and mode (32768) becomes "Detail". action
         * has no default and is always forwarded as passed. Example: mask 53440 sets all five.
         */
        public static ApiResponse addUpdateGeofenceData(ApiService apiService, int userId, String companyId, String geofenceId, String geofenceName, String geofenceType, String coordinates, String radius, String address, String color, String category, String speedLimit, String description, String groupId, String tolerance, String reportId, String mode, String action, int mask, Object marker) {
            if (marker == null) {
                return apiService.addNewGeofenceData(userId, companyId, geofenceId, geofenceName, geofenceType, coordinates, (mask & 64) != 0 ? null : radius, (mask & 128) != 0 ? null : address, color, category, speedLimit, description, (mask & 4096) != 0 ? null : groupId, tolerance, (mask & 16384) != 0 ? "1205" : reportId, (mask & 32768) != 0 ? "Detail" : mode, action);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUpdateGeofenceData");
        }

        /**
         * reminderType and status push the defaults to bits 256, 512 and 1024.
         */
        public static ApiCall getReminderStatus(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String reminderType, String status, String fromDate, String toDate, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getReminderStatusReport(userId, companyId, branchId, vehicleIds, reminderType, status, fromDate, toDate, (mask & 256) != 0 ? "2055" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReminderStatus");
        }

        /**
         * option comes before action and reportId here, so its bit is 16. source defaults to "From
         * Tree" at bit 256.
         */
        public static Object changePassword(ApiService apiService, int userId, String oldPassword, String newPassword, String confirmPassword, int option, String action, String reportId, String mode, String source, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.updatePassword(userId, oldPassword, newPassword, confirmPassword, (mask & 16) != 0 ? 0 : option, (mask & 32) != 0 ? "Update" : action, (mask & 64) != 0 ? "0" : reportId, (mask & 128) != 0 ? "Detail" : mode, (mask & 256) != 0 ? "From Tree" : source, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
        }

        /**
         * filter comes before reportId here, giving filter 64, reportId 128, mode 256 ("Detail")
         * and option 512.
         */
        public static ApiCall getRentDetail(ApiService apiService, int userId, int vehicleId, int rentId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentDetailReport(userId, vehicleId, rentId, companyId, fromDate, toDate, (mask & 64) != 0 ? "" : filter, (mask & 128) != 0 ? "2739" : reportId, (mask & 256) != 0 ? "Detail" : mode, (mask & 512) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentDetail");
        }

        /**
         * imeiNo is a long and has no default. Bit 2 replaces subresellerId with an empty string,
         * and bit 1 has no effect.
         */
        public static ApiCall checkInventoryIMEIAvailability(ApiService apiService, long imeiNo, String subresellerId, int mask, Object marker) {
            if (marker == null) {
                return apiService.checkInventoryImeiAvailability(imeiNo, (mask & 2) != 0 ? "" : subresellerId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkInventoryIMEIAvailability");
        }

        /**
         * Same bit layout as getFuelUsageDetail: reportId 32, mode 64, filter 128, option 256.
         */
        public static ApiCall getRentOverviewData(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentOverviewReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "2737" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentOverviewData");
        }

        /**
         * action defaults to "Delete" at bit 8. reportId defaults to the same "1199" that
         * addPoiData uses, so a change to one default leaves the other as is.
         */
        public static ApiResponse deletePoiData(ApiService apiService, String companyId, String userId, String poiId, String action, String reportId, String mode, String filter, int mask, Object marker) {
            if (marker == null) {
                return apiService.deletePoi(companyId, userId, poiId, (mask & 8) != 0 ? "Delete" : action, (mask & 16) != 0 ? "1199" : reportId, (mask & 32) != 0 ? "Detail" : mode, (mask & 64) != 0 ? "" : filter);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePoiData");
        }

        /**
         * Same bit layout as getRentOverviewData, with its own default reportId.
         */
        public static ApiCall getRentStatus(ApiService apiService, int userId, String companyId, String vehicleIds, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnRentStatusReport(userId, companyId, vehicleIds, fromDate, toDate, (mask & 32) != 0 ? "2743" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentStatus");
        }

        /**
         * loginType at position 5 has no default, so bit 32 is ignored and loginType is always
         * forwarded. The other defaults run from rememberMe (16, false) up to option (8192). They
         * include the version, package name and device type strings sent with the login.
         */
        public static Object doLogin(ApiService apiService, String userName, String password, String deviceId, String pushToken, boolean rememberMe, int loginType, String version, String packageName, String deviceType, String action, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.doLogin(userName, password, deviceId, pushToken, (mask & 16) != 0 ? false : rememberMe, loginType, (mask & 64) != 0 ? "1.0.3" : version, (mask & 128) != 0 ? "com.example.manager" : packageName, (mask & 256) != 0 ? "android" : deviceType, (mask & 512) != 0 ? "Login" : action, (mask & 1024) != 0 ? "0" : reportId, (mask & 2048) != 0 ? "Detail" : mode, (mask & 4096) != 0 ? "" : filter, (mask & 8192) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doLogin");
        }

        /**
         * rentDate at position 6 has no default. reportId, mode, filter and option sit at 128,
         * 256, 512 and 1024.
         */
        public static ApiCall getVeldeTec(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String fromDate, String toDate, String rentDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getVehicleOnVeldeTecReport(userId, companyId, branchId, vehicleIds, fromDate, toDate, rentDate, (mask & 128) != 0 ? "2738" : reportId, (mask & 256) != 0 ? "Overview" : mode, (mask & 512) != 0 ? "" : filter, (mask & 1024) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVeldeTec");
        }

        /**
         * driverIds and eventTypes push reportId, mode, filter and option to 256, 512, 1024 and
         * 2048.
         */
        public static ApiCall getADASEventSummary(ApiService apiService, int userId, String companyId, String branchId, String vehicleIds, String driverIds, String eventTypes, String fromDate, String toDate, String reportId, String mode, String filter, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getADASEventSummaryReport(userId, companyId, branchId, vehicleIds, driverIds, eventTypes, fromDate, toDate, (mask & 256) != 0 ? "2831" : reportId, (mask & 512) != 0 ? "Overview" : mode, (mask & 1024) != 0 ? "" : filter, (mask & 2048) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getADASEventSummary");
        }

        /**
         * filter precedes reportId here, giving filter 16, reportId 32, mode 64 and option 128.
         */
        public static ApiCall getScheduleCommandSummaryData(ApiService apiService, int userId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, int mask, Object marker) {
            if (marker == null) {
                return apiService.getScheduleCommandSummaryReport(userId, companyId, fromDate, toDate, (mask & 16) != 0 ? "" : filter, (mask & 32) != 0 ? "2745" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? 0 : option);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduleCommandSummaryData");
        }

        public static Object getAcDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String reportId, String mode, String filter, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getAcDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "1430" : reportId, (mask & 64) != 0 ? "Overview" : mode, (mask & 128) != 0 ? "" : filter, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcDetail");
        }

        /**
         * filter precedes reportId, giving filter 32, reportId 64, mode 128 and option 256.
         */
        public static Object getSmsEmailDetail(ApiService apiService, int userId, int vehicleId, String companyId, String fromDate, String toDate, String filter, String reportId, String mode, int option, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                return apiService.getSmsEmailDetailReport(userId, vehicleId, companyId, fromDate, toDate, (mask & 32) != 0 ? "" : filter, (mask & 64) != 0 ? "1245" : reportId, (mask & 128) != 0 ? "Overview" : mode, (mask & 256) != 0 ? 0 : option, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailDetail");
        }
    }
}
