/*
 * Maps JSON describing four remote vehicle controls, each held as a nullable Status. Status
 * reports whether its switch may be used and which command value to send next.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class StatusCommandBean {
    @SerializedName("immobilize")
    var statusImmobilize: Status? = null

    @SerializedName("door_lock")
    var doorLock: Status? = null

    @SerializedName("boot")
    var statusBoot: Status? = null

    @SerializedName("security")
    var statusSecurity: Status? = null

    class Status {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("last_action")
        var lastAction: String = ""

        @SerializedName("current_status")
        var currentStatus: String = ""

        /**
         * status must be non-null here, since each check uses !!; a null status throws before any
         * comparison.
         */
        fun isSwitchEnable(): Boolean {
            return status!!.equals("--", ignoreCase = true) ||
                    status!!.equals("success", ignoreCase = true) ||
                    status!!.equals("fail", ignoreCase = true) ||
                    status!!.equals("send", ignoreCase = true)
        }

        /**
         * Flips the current state. "on" gives "Off", while "off", empty or any other value gives
         * "On".
         */
        fun sendNewCommandStatus(): String {
            if (currentStatus.equals("on", ignoreCase = true)) {
                return "Off"
            } else if (currentStatus.equals("off", ignoreCase = true)) {
                return "On"
            }
            return "On"
        }

    }
}
