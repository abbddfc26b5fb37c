package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A receiver level an announcement can go to (getAnnouncementFor), as the add screen offers it.
 */
class AnnouncementForItem {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name = ""
}
