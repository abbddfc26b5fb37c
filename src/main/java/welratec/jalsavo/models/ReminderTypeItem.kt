/*
 * Holds a reminder type's id, name and type as mapped by Gson, and is Serializable for Java
 * serialization.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReminderTypeItem : Serializable {
    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("type")
    @Expose
    var type = ""
}
