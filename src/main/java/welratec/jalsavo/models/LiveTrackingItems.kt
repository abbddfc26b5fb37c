/*
 * Holds the Gson-mapped (via `@Expose`/`@SerializedName`) vehicle counts per status, all kept as
 * strings, along with the list of vehicles. Callers can read one count by status name or take all
 * counts at once in a fixed order.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import welratec.jalsavo.extra.VehicleStatus

class LiveTrackingItems {
    @Expose
    @SerializedName("total")
    var total: String = ""

    @Expose
    @SerializedName("nodata")
    var nodata: String = ""

    @Expose
    @SerializedName("inactive")
    var inactive: String = ""

    @Expose
    @SerializedName("stop")
    var stop: String = ""

    @Expose
    @SerializedName("idle")
    var idle: String = ""

    @Expose
    @SerializedName("running")
    var running: String = ""

    @Expose
    @SerializedName("vehicle_list")
    var vehicleList: ArrayList<LiveTrackingModel> = arrayListOf()

    /**
     * Matches the status against each `VehicleStatus` constant's `toString()`. An unrecognised or
     * empty status falls through to `total`, the same result as ALL.
     */
    fun getVehicleCountByStatus(status: String): String {
        return when (status) {
            VehicleStatus.RUNNING.toString() -> running
            VehicleStatus.IDLE.toString() -> idle
            VehicleStatus.STOP.toString() -> stop
            VehicleStatus.INACTIVE.toString() -> inactive
            VehicleStatus.NODATA.toString() -> nodata
            VehicleStatus.ALL.toString() -> total
            else -> total
        }
    }

    /**
     * The order here is total, running, idle, stop, inactive, nodata. Callers that index into this
     * array rely on that order.
     */
    fun getVehicleCountByStatus(): Array<String> {
        return arrayOf(
            total,
            running,
            idle,
            stop,
            inactive,
            nodata
        )
    }
}
