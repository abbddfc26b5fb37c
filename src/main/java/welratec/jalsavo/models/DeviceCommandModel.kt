package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The GPRS and SMS commands a device model accepts.
 */
class DeviceCommandModel {
    @SerializedName("gprs")
    var gprs = ArrayList<Command>()

    @SerializedName("sms")
    var sms = ArrayList<Command>()

    /** A command: its id (value), name and the message it sends. */
    class Command {
        @SerializedName("value")
        var value = ""

        @SerializedName("name")
        var name = ""

        @SerializedName("message")
        var message = ""
    }
}
