/*
 * Gson-mapped selectable item that can nest more items of the same type under subType. The fields
 * isCheck, typeId and typeName carry no @SerializedName, so Gson uses their field names.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class DefaultItem(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    val name: String,
    var isCheck: Boolean = false,
    @SerializedName("lng_code")
    var lngCode: String = "",
    @SerializedName("show_sub_type")
    var showSubType: Boolean = false,
    @SerializedName("sub_type")
    var subType: ArrayList<DefaultItem>? = null,
    var typeId: Int = 0,
    var typeName: String = ""
)
