/*
 * Serializable description of one axle group: its wheels, axle number, iframe id, supported tire
 * count and whether it is the spare. Every parameter defaults to zero, false or empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TPMSWheel(
    @SerializedName("wheels")
    @Expose
    var wheels: ArrayList<Wheels> = arrayListOf(),
    @SerializedName("axles_iframe_id")
    @Expose
    var axlesIFrameId: Int = 0,
    @SerializedName("support_tires")
    @Expose
    var supportTires: Int = 0,
    @SerializedName("axles_number")
    @Expose
    var axelNumber: Int = 0,
    @SerializedName("is_spare_wheel")
    @Expose
    var isSpareWheel: Boolean = false
) : Serializable
