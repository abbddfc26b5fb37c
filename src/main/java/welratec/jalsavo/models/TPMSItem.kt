/*
 * Serializable holder for a vehicle's tire pressure support flags and its wheel groups. Every
 * constructor parameter has a default, so Kotlin also provides a no-argument constructor, and an
 * absent list starts empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TPMSItem(
    @SerializedName("vehicle_support_tpms_device")
    @Expose
    var vehicleSupportTpmsDevice: Boolean = false,
    @SerializedName("tpms_wheels")
    @Expose
    var tpmsWheels: ArrayList<TPMSWheel> = arrayListOf(),
    @SerializedName("tire_management_available")
    @Expose
    var tireManagementAvailable: Boolean = false,
    @SerializedName("live_data_available")
    @Expose
    var liveDataAvailable: Boolean = false
) : Serializable
