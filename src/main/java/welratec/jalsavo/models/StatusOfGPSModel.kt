package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Whether a device model accepts commands.
 */
class StatusOfGPSModel {
    @SerializedName("is_command_available")
    var isCommandAvailable = false
}
