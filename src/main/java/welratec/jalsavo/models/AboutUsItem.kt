package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Contact details shown in the About us sheet; the sheet shows them only when showAboutUs is set.
 */
class AboutUsItem {
    @SerializedName("show_about_us")
    var showAboutUs = false

    @SerializedName("email")
    var email = ""

    @SerializedName("mobile_no")
    var mobileNo = ""

    @SerializedName("website")
    var website = ""
}
