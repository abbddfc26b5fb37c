/*
 * One lat/lon point of a path that Gson reads; position builds a new LatLng from it each time it
 * is read.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A point of a trip's path.
 */
class PlayPathItem : Serializable {
    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lon")
    var lon = 0.0

    val position: LatLng
        get() = LatLng(lat, lon)
}
