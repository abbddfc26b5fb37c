package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * An alert type that an alert rule of the company can watch for.
 */
class AddAlertTypeBean {
    @SerializedName("alarm_category_id")
    var id = ""

    @SerializedName("alarm")
    var name = ""
}
