/*
 * Serializable Gson-mapped device model entry with a selection flag that starts true. portNumber
 * stays null when its key is absent instead of defaulting to zero.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceTypeItem(
    @Expose
    @SerializedName("DEVICEMODELID")
    var deviceModelId: Int = 0,

    @Expose
    @SerializedName("DEVICEMODEL")
    var deviceModel: String? = null,

    var isCheck: Boolean = true,

    @Expose
    @SerializedName("port_number")
    var portNumber: Int? = null,
) : Serializable
