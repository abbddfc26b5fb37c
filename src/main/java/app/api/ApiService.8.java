package app.api;

import kotlin.coroutines.Continuation;
import network.ApiCall;

/**
 * Report and streaming endpoints. Default values for optional arguments exist only in the
 * ApiDefaults bridges, so calling an interface method directly applies no defaults.
 */
public interface ApiService {

    // Default-argument bridges: each fills in the arguments whose bit is set in mask and forwards
    // to the matching ApiService method; a non-null marker means a super call, which is not supported.
    final class ApiDefaults {

        /**
         * Bit n of mask stands for the n-th declared argument after apiService, counting from 0.
         * Continuation and marker take no bit. Here reportId is argument 5, so its bit is 1 << 5 =
         * 32, and view, remark and pageNo follow at 64, 128 and 256. A mask of 0 forwards every
         * value as given. The bits for userId through timeZone are never tested, so those
         * arguments always pass through.
         */
        public static Object getAcMisusedDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            // The marker check comes first, so a non-null marker throws even when mask is 0, and
            // the service is never called.
            if (marker != null) {
                // The message names getAcMisusedDetail, not this method. A search for the method
                // name will not find this failure, and the same holds for most bridges below.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedDetail");
            }
            // Methods taking a Continuation are suspend functions. Their result comes back as
            // Object and may be the coroutine suspension marker rather than a report. It is
            // returned unchanged.
            return apiService.getAcMisusedDetailReport(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1363" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getSmsMailSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailSummary");
            }
            return apiService.getSmsMailSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1244" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getAcMisusedSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedSummary");
            }
            return apiService.getAcMisusedSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1361" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getSpeedvsDistanceReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeedVSDistance");
            }
            return apiService.getSpeedvsDistanceReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1259" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getAcDigitalInputSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuavaVan");
            }
            return apiService.getAcDigitalInputSummaryReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1374" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getStopPageDetailSummary$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStopPageDetailSummary");
            }
            return apiService.getStopPageDetailSummary(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1218" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getADASEventDetail$default(ApiService apiService, String fromDate, String toDate, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdasDetailData");
            }
            // This bridge has no userId or timeZone, so reportId is argument 2 at bit 4. The call
            // does not suspend and returns the ApiCall directly.
            return apiService.getADASEventDetail(fromDate, toDate, (mask & 4) != 0 ? "2833" : reportId, (mask & 8) != 0 ? "Overview" : view, (mask & 16) != 0 ? "" : remark, (mask & 32) != 0 ? 0 : pageNo);
        }

        public static Object getStoppageSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoppageSummary");
            }
            return apiService.getStoppageSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1217" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getAlternateVoltageDetail$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String subType, String status, String reportCode, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageDetail");
            }
            // Only type, reportCode, view and pageNo have defaults. reportId at bit 16 and subType
            // and status at bits 64 and 128 are always forwarded as given.
            return apiService.getAlternateVoltageDetail(userId, fromDate, toDate, timeZone, reportId, (mask & 32) != 0 ? "battery" : type, subType, status, (mask & 256) != 0 ? "2681" : reportCode, (mask & 512) != 0 ? "Overview" : view, (mask & 1024) != 0 ? 0 : pageNo);
        }

        public static ApiCall getSystemLogSummaryData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSystemLogReportData");
            }
            // With no type or subType, reportId is argument 4 at bit 16, view is at 32 and pageNo
            // at 64.
            return apiService.getSystemLogSummaryData(userId, fromDate, toDate, timeZone, (mask & 16) != 0 ? "1288" : reportId, (mask & 32) != 0 ? "Overview" : view, (mask & 64) != 0 ? 0 : pageNo);
        }

        public static ApiCall getAlternateVoltageSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String subType, String type, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageSummary");
            }
            // The order here is subType then type, the reverse of getAlternateVoltageDetail. Type
            // is argument 6 with bit 64, while the detail bridge puts its "battery" default at bit
            // 32.
            return apiService.getAlternateVoltageSummary(userId, fromDate, toDate, timeZone, reportId, subType, (mask & 64) != 0 ? "battery" : type, (mask & 128) != 0 ? "2680" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        public static ApiCall getMobileTemperatureDetail$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, int vehicleId, String type, String reportId, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetail");
            }
            // reportId has no default here; the literal default goes to code at bit 128.
            // getTemperatureDetailSummary uses the same "1612", but the two literals are separate,
            // so editing one leaves the other unchanged.
            return apiService.getMobileTemperatureDetail(userId, fromDate, toDate, timeZone, vehicleId, type, reportId, (mask & 128) != 0 ? "1612" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        public static Object getAnalogDataDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, int sensorId, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataDetail");
            }
            // sensorId sits between toDate and timeZone, so reportId is argument 6 with bit 64,
            // and pageNo takes 512.
            return apiService.getAnalogDataDetailReport(userId, vehicleId, fromDate, toDate, sensorId, timeZone, (mask & 64) != 0 ? "1398" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? "" : remark, (mask & 512) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getTemperatureDetailSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, int vehicleId, String type, String reportId, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetailSummary");
            }
            return apiService.getTemperatureDetailSummary(userId, fromDate, toDate, timeZone, vehicleId, type, reportId, (mask & 128) != 0 ? "1612" : code, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? 0 : pageNo);
        }

        public static Object getAnalogDataSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataSummary");
            }
            // As in the temperature bridges, code rather than reportId gets the default, at bit
            // 64. reportId at bit 16 is always passed through.
            return apiService.getAnalogDataSummaryReport(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "1397" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getMobileTemperatureSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureSummary");
            }
            return apiService.getMobileTemperatureSummary(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "1611" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo);
        }

        public static Object getCardViewAlertData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String reportId, String type, String code, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCardViewAlertData");
            }
            // "2326" is also the reportId default of getJalsavoAlertDataSecondLevel. Changing one
            // does not change the other.
            return apiService.getCardViewAlertData(userId, fromDate, toDate, timeZone, reportId, type, (mask & 64) != 0 ? "2326" : code, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getVelraTroDetailData$default(ApiService apiService, int userId, String vehicleNo, String reportId, String view, String remark, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVelraTroDetailData");
            }
            // There is no userId-to-timeZone block here, so reportId is argument 2 at bit 4.
            // status defaults to the string "0", not to an int, and this bridge has no pageNo.
            return apiService.getVelraTroDetailData(userId, vehicleNo, (mask & 4) != 0 ? "2672" : reportId, (mask & 8) != 0 ? "Overview" : view, (mask & 16) != 0 ? "" : remark, (mask & 32) != 0 ? "0" : status, continuation);
        }

        public static ApiCall getCreditReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCredit");
            }
            // type is the only argument between timeZone and reportId, so reportId is argument 5
            // with bit 32, and pageNo takes 128.
            return apiService.getCreditReport(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "1228" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? 0 : pageNo);
        }

        public static Object getVelraTroSummary$default(ApiService apiService, String fromDate, String toDate, int deviceId, String timeZone, String type, String reportId, String view, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVelraTroSummaryData");
            }
            // deviceId sits at argument 2 and there is no userId, so reportId is argument 5 with
            // bit 32. status defaults to the string "0".
            return apiService.getVelraTroSummary(fromDate, toDate, deviceId, timeZone, type, (mask & 32) != 0 ? "2671" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status, continuation);
        }

        public static ApiCall setStreamingStatus$default(ApiService apiService, int cameraId, String streamType, String channel, long deviceNumber, String code, String remark, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDashCamLiveVideo");
            }
            // Every argument of setStreamingStatus has a default. A mask of 63 (bits 1 through 32)
            // therefore calls it with only the literals shown, including the fixed camera id and
            // long device number, and nothing from the caller.
            return apiService.setStreamingStatus((mask & 1) != 0 ? 121231 : cameraId, (mask & 2) != 0 ? "live" : streamType, (mask & 4) != 0 ? "dashcam" : channel, (mask & 8) != 0 ? 862798050145099L : deviceNumber, (mask & 16) != 0 ? "01" : code, (mask & 32) != 0 ? "" : remark);
        }

        public static ApiCall getTireStatus$default(ApiService apiService, String fromDate, String toDate, int deviceId, String timeZone, String type, String reportId, String view, String status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTireSatausData");
            }
            // Same layout as getVelraTroSummary without the Continuation, so the bits match: 32,
            // 64 and 128 for reportId, view and status.
            return apiService.getTireStatus(fromDate, toDate, deviceId, timeZone, type, (mask & 32) != 0 ? "1760" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status);
        }

        public static Object getDashboardData$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, String status, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDashboardData");
            }
            return apiService.getDashboardData(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "2347" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "0" : status, continuation);
        }

        public static Object getJalsavoAlertDataSecondLevel$default(ApiService apiService, int userId, String fromDate, String toDate, int vehicleId, int groupId, boolean includeAll, String timeZone, String type, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJalsavoAlertDataSecondLevel");
            }
            // vehicleId, groupId and includeAll come before timeZone, so reportId is argument 8
            // with bit 256, not the 64 used by the plain summary bridges. The view default here is
            // "Detail", not "Overview".
            return apiService.getJalsavoAlertDataSecondLevel(userId, fromDate, toDate, vehicleId, groupId, includeAll, timeZone, type, (mask & 256) != 0 ? "2326" : reportId, (mask & 512) != 0 ? "Detail" : view, (mask & 1024) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getDebitDetailReport$default(ApiService apiService, int userId, String fromDate, String toDate, String status, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitDetail");
            }
            // status is argument 3, so its "Open" default sits at bit 8, and reportId moves up to
            // bit 16.
            return apiService.getDebitDetailReport(userId, fromDate, toDate, (mask & 8) != 0 ? "Open" : status, (mask & 16) != 0 ? "1327" : reportId, (mask & 32) != 0 ? "Overview" : view, (mask & 64) != 0 ? "" : remark, (mask & 128) != 0 ? 0 : pageNo);
        }

        public static Object getTravelDetailSummary$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelDetailData");
            }
            return apiService.getTravelDetailSummary(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1229" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getZalvaDex$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitSummary");
            }
            // The reportId default "1228" is also the default of getCreditReport and
            // getTravelSummary. Each literal is separate, so editing one leaves the others
            // unchanged.
            return apiService.getZalvaDex(userId, fromDate, toDate, timeZone, type, (mask & 32) != 0 ? "1228" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? 0 : pageNo);
        }

        public static Object getTravelSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelSummary");
            }
            return apiService.getTravelSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1228" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getDigitalPortDetail$default(ApiService apiService, int userId, Integer portId, String fromDate, String toDate, String timeZone, String type, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDigitalPortDetailItem");
            }
            // portId is an Integer and is forwarded here without unboxing, so a null portId
            // reaches the service as null. It has no default bit.
            return apiService.getDigitalPortDetail(userId, portId, fromDate, toDate, timeZone, type, (mask & 64) != 0 ? "1286" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? "" : remark, (mask & 512) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getTripDetail$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripDetail");
            }
            return apiService.getTripDetail(userId, vehicleId, fromDate, toDate, timeZone, (mask & 32) != 0 ? "1362" : reportId, (mask & 64) != 0 ? "Overview" : view, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getPelreVik$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPelreVik");
            }
            return apiService.getPelreVik(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1285" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getTripSummary$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripSummary");
            }
            // "1374" is also the reportId default of getAcDigitalInputSummaryReport. The two
            // literals are independent.
            return apiService.getTripSummary(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "1374" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static Object getDriverAlertDetailReport$default(ApiService apiService, int userId, int vehicleId, String fromDate, String toDate, int alertType, int alertLevel, String timeZone, String reportId, String view, String remark, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertDetail");
            }
            // alertType and alertLevel push reportId to argument 7, so its bit is 128, and pageNo
            // ends at 1024.
            return apiService.getDriverAlertDetailReport(userId, vehicleId, fromDate, toDate, alertType, alertLevel, timeZone, (mask & 128) != 0 ? "2333" : reportId, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? "" : remark, (mask & 1024) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getVehicleOnRentVehicleUtilizationDetailReport$default(ApiService apiService, int userId, int vehicleId, int groupId, int alertType, String fromDate, String toDate, String timeZone, String remark, String reportId, String view, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVehicleUtilizationDetail");
            }
            // In this signature remark comes before reportId, so remark takes bit 128 and reportId
            // takes 256. The view default is "Detail".
            return apiService.getVehicleOnRentVehicleUtilizationDetailReport(userId, vehicleId, groupId, alertType, fromDate, toDate, timeZone, (mask & 128) != 0 ? "" : remark, (mask & 256) != 0 ? "2742" : reportId, (mask & 512) != 0 ? "Detail" : view, (mask & 1024) != 0 ? 0 : pageNo);
        }

        public static Object getDriverAlertReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String reportId, String view, int pageNo, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertSummary");
            }
            return apiService.getDriverAlertReport(userId, fromDate, toDate, timeZone, type, subType, (mask & 64) != 0 ? "2329" : reportId, (mask & 128) != 0 ? "Overview" : view, (mask & 256) != 0 ? 0 : pageNo, continuation);
        }

        public static ApiCall getVehicleOnRentVehicleUtilizationSummaryReport$default(ApiService apiService, int userId, String fromDate, String toDate, String timeZone, String type, String subType, String code, String reportId, String view, String remark, int pageNo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVehicleUtilizationSummary");
            }
            // code at bit 64 has no default. Only reportId, view, remark and pageNo have defaults,
            // at bits 128 through 1024.
            return apiService.getVehicleOnRentVehicleUtilizationSummaryReport(userId, fromDate, toDate, timeZone, type, subType, code, (mask & 128) != 0 ? "2741" : reportId, (mask & 256) != 0 ? "Overview" : view, (mask & 512) != 0 ? "" : remark, (mask & 1024) != 0 ? 0 : pageNo);
        }
    }
}
