/*
 * Holds one announcement as parsed by Gson: a read flag, a timestamp in milliseconds, a priority,
 * a display date and time, the message text stored in desc, and an image URL. The class only
 * carries data.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AnnouncementItem : Serializable {
    @Expose
    @SerializedName("is_read")
    var isRead = false

    @Expose
    @SerializedName("millis")
    var millis: Long = 0

    @Expose
    @SerializedName("priority")
    var priority: Int = 0

    @Expose
    @SerializedName("date")
    var date: String = ""

    @Expose
    @SerializedName("time")
    var time: String = ""

    @Expose
    @SerializedName("message")
    var desc: String = ""

    @Expose
    @SerializedName("image_url")
    var imageUrl: String = ""
}
