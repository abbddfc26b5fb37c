/*
 * Serializable Gson pair of a timezone value and its name. Both are nullable because either key
 * may be missing from the JSON.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceTimezoneItem(
    @Expose
    @SerializedName("timezone_value")
    val deviceTimezoneId: String?,

    @Expose
    @SerializedName("timezone_name")
    val deviceTimezoneName: String?
) : Serializable
