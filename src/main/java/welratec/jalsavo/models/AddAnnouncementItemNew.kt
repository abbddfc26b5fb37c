package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * One possible receiver of an announcement (getAnnouncementDropdownData): its id, name and the
 * receiver level it belongs to.
 */
class AddAnnouncementItemNew {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("receiver")
    var receiver = ""
}
