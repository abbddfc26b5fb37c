/*
 * Pairs a notification sound name with its id, defaulting to an empty name and 0.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationSoundBean {
    @Expose
    @SerializedName("sound_name")
    var soundName: String = ""

    @Expose
    @SerializedName("sound_id")
    var soundId: Int = 0
}
