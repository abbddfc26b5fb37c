/*
 * Carries a parked object's numeric id and its number text, read from object_id and object_number.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParkedObjectBean {

    @SerializedName("object_id")
    @Expose
    var objectId = 0

    @SerializedName("object_number")
    @Expose
    var objectNumber = ""
}
