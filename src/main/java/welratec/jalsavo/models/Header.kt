package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only name is read when choosing idle report columns: it is matched against title keys, and the
 * list's order sets the column order.
 */
data class Header(

    @c_2("align") val align: String, @c_2(
        "caption"
    ) val caption: String, @c_2("display") val display: Boolean, @c_2(
        "index"
    ) val index: Int, @c_2("name") val name: String, @c_2(
        "order"
    ) val order: Int, @c_2("printable") val printable: Boolean, @c_2(
        "property_id"
    ) val propertyId: String, @c_2("screen_property_id") val screenPropertyId: Int, @c_2(
        "searchable"
    ) val searchable: Boolean, @c_2("show_image") val showImage: Boolean, @c_2(
        "showable"
    ) val showable: Boolean, @c_2("sort_index") val sortIndex: Int, @c_2(
        "sort_with"
    ) val sortWith: String, @c_2("sortable") val sortable: Boolean, @c_2(
        "tooltip"
    ) val tooltip: String, @c_2("width") val width: Int
)
