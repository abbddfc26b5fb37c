/*
 * A geofence category id and name that Gson reads, with default fill and stroke colours kept when
 * the response omits them.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class GeofenceCategoryModel {
    @SerializedName("value")
    var value = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("fill_color")
    var fillColor = "#803388ff"

    @SerializedName("stroke_color")
    var strokeColor = "#3388ff"
}
