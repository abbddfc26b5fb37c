package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The result of sharing vehicle locations: how the SMS and the e-mail went ("--" when not sent)
 * and the tracking link.
 */
class ShareLocationItem {
    @SerializedName("sms_status")
    var smsStatus = "--"

    @SerializedName("email_status")
    var emailStatus = "--"

    @SerializedName("link")
    var link = ""
}
