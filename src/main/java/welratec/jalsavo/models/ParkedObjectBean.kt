package welratec.jalsavo.models

import gson.Expose
import gson.SerializedName

/**
 * Defaults of 0 and empty text stay when the response lacks these fields.
 */
class ParkedObjectBean {

    @SerializedName("object_id")
    @Expose
    var objectId = 0

    @SerializedName("object_number")
    @Expose
    var objectNumber = ""
}
