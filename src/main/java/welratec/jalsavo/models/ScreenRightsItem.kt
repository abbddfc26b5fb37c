package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/** What the user may do on one screen, from the log-in's screen rights. */
class ScreenRightsItem {
    @SerializedName("screenId")
    var screenId: Int = 0

    @SerializedName("isModify")
    var isModify: Boolean = false

    @SerializedName("isView")
    var isView: Boolean = false

    @SerializedName("isAddDelete")
    var isAddDelete: Boolean = false
}
