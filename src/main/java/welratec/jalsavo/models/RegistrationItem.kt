/*
 * Pairs a user id with a vehicle id, both exposed to Gson under snake_case JSON keys and
 * Serializable.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistrationItem(
    @field:Expose
    @field:SerializedName("user_id")
    var userId: Int,

    @field:Expose
    @field:SerializedName("vehicle_id")
    var vehicleId: Int

):Serializable
