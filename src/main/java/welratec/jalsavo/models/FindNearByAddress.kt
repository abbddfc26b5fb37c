/*
 * Turns a point of interest from JSON (name, coordinates, address-book id, image id) into a map
 * marker. Position comes from lat/lon. The vehicle-oriented marker members are filled from the POI
 * fields. Marker type is fixed to "typePOI", and there is no title, snippet, status or angle.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import app.map.model.MapMarkerItem
import com.google.gson.annotations.SerializedName

data class FindNearByAddress(
    @SerializedName("name")
    val name : String = "",

    @SerializedName("lon")
    val lon: Double = 0.0,

    @SerializedName("address_book_id")
    val poiId: Int = 0,

    @SerializedName("image_id")
    val imageId : Int = 0,

    @SerializedName("lat")
    val lat: Double = 0.0,


    ) : MapMarkerItem {

    override fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

   override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override val vehicleId: Int
        get() = poiId
    override val vehicleNumber: String
        get() = name

    override val angle: Int
        get() = 0

    override val vehicleStatus: String?
        get() = null

    override val markerType: String?
        get() = "typePOI"

    override val poiImageId: String
        get() = imageId.toString()

    /**
     * Carries the POI id as text, the same number that vehicleId returns as an Int.
     */
    override val vehicleType: String
        get() = poiId.toString()
}
