/*
 * Builds JSON arrays of parking requests. Each element is a flat object of vehicle_id, lng, lat
 * and parking_mode, made by toRequestBody. Mode 0 builds one entry per vehicle in a list. Any
 * other mode builds a single entry from a VehicleRequest.
 */
package api

import app.parking.VehicleRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import welratec.jalsavo.models.ParkingDetailItem

open class ParkingRequestFactory {
    companion object {
        fun buildParkingRequest(
            parkingList: ArrayList<ParkingDetailItem>,
            mode: Int = 0,
            request: VehicleRequest? = null
        ): JsonArray {
            val apiParamList = JsonArray()

            // Example: mode 0 with vehicle ids 5, 0 and 7 gives two objects, for 5 and 7, each
            // with zero coordinates and parking_mode 0. An empty list with mode 0 gives an empty
            // array.
            if (parkingList.isNotEmpty() && mode == 0) {
                parkingList.forEach {
                    if (it.vehicleId != 0) {
                        val params = toRequestBody(
                            Pair("vehicle_id", it.vehicleId),
                            Pair("lng", 0),
                            Pair("lat", 0),
                            Pair("parking_mode", 0)
                        )
                        apiParamList.add(params)
                    }
                }
            } else if (mode != 0) {
                // Any non-zero mode requires a non-null request; a null one throws here. A
                // parkingMode of true is sent as 1.
                val params = toRequestBody(
                    Pair("vehicle_id", request!!.vehicleId),
                    Pair("lng", request.lng),
                    Pair("lat", request.lat),
                    Pair("parking_mode", if (request.parkingMode) 1 else 0)
                )
                apiParamList.add(params)
            }
            return apiParamList
        }

        /**
         * Unlike buildRequestParams, this adds no default keys. It has no JsonElement branch, so a
         * JsonObject value is stored as its JSON text in a string.
         */
        fun toRequestBody(vararg requestParams: Pair<String, Any>): JsonObject {
            val apiParams = JsonObject()
            for ((key, value) in requestParams) {
                val strValue = value.toString()
                when (value) {
                    is Int -> apiParams.addProperty(key, strValue.toInt())
                    is Long -> apiParams.addProperty(key, strValue.toLong())
                    is Float -> apiParams.addProperty(key, strValue.toFloat())
                    is Double -> apiParams.addProperty(key, strValue.toDouble())
                    is Boolean -> apiParams.addProperty(key, strValue.toBoolean())
                    is JsonArray -> apiParams.add(key, value)
                    else -> apiParams.addProperty(key, strValue)
                }
            }
            return apiParams
        }
    }
}
