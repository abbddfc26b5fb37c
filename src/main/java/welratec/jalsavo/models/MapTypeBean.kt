package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/** A map engine the user may pick (1 Google, 2 Bing, 3 OSM...), with its map types, from the log-in's maps. */
class MapTypeBean {
    @SerializedName("map_id")
    var mapId: Int = 0

    @SerializedName("map_name")
    var mapName: String = ""

    @SerializedName("is_default")
    var isDefaultMap: Boolean = false

    @SerializedName("types")
    var types: ArrayList<MapType> = arrayListOf()

    class MapType {
        @SerializedName("type_id")
        var typeId: Int = 0

        @SerializedName("type_name")
        var typeName: String = ""
    }
}
