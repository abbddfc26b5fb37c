package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A POI category that find-nearby can search.
 */
class PoiFindNearByItem {
    @SerializedName("poi_category_id")
    var poiCategoryId = 0

    @SerializedName("poi_name")
    var poiName = ""
}
