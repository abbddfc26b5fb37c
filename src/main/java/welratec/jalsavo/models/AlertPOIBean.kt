/*
 * Holds a point-of-interest reference read by Gson, whose two nullable fields read back as an
 * empty string instead of null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlertPOIBean {
    @Expose
    @SerializedName("reference_name")
    var referenceName: String? = null
        get() {
            return field ?: ""
        }

    @Expose
    @SerializedName("address_book_id")
    var addressBookId: String? = null
        get() {
            return field ?: ""
        }

    @Expose
    @SerializedName("sub_category_id")
    var poiTypeId = ""
}
