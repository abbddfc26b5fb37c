/*
 * Models one POI type with an id, a name and a checked flag. Only the id and the name carry JSON
 * names, and only the third constructor can start the flag unchecked.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class POITypeBean {
    @SerializedName("poi_type_id")
    @Expose
    var poiTypeId = 0

    @SerializedName("poi_type")
    @Expose
    var poiType = ""
    var isCheck: Boolean

    /**
     * Gson uses a no-argument constructor when one exists, so parsed types start checked.
     */
    constructor() {
        isCheck = true
    }

    constructor(poiTypeId: Int, typeName: String) {
        poiType = typeName
        isCheck = true
        this.poiTypeId = poiTypeId
    }

    constructor(poiTypeId: Int, typeName: String, isCheck: Boolean) {
        this.poiTypeId = poiTypeId
        poiType = typeName
        this.isCheck = isCheck
    }

    fun getIsCheck(): Boolean {
        return isCheck
    }

    fun setIsCheck(isCheck: Boolean) {
        this.isCheck = isCheck
    }
}
