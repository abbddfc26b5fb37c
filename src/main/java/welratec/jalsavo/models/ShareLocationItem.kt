package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The result of sharing a vehicle's location: the link, and what became of the SMS and the e-mail
 * ("--" when not sent).
 */
class ShareLocationItem {
    @SerializedName("link")
    var link = ""

    @SerializedName("sms_status")
    var smsStatus = "--"

    @SerializedName("email_status")
    var emailStatus = "--"
}
