/*
 * Gson model of one column setting of a configurable report, covering caption, alignment, width,
 * visibility, printing, search and sort options. Of these fields, IdleDetailItem.getTitleItems
 * reads only name.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and has no default, so each value comes straight from the JSON key named
 * in its annotation.
 */
data class Header(

    @SerializedName("align") val align: String, @SerializedName(
        "caption"
    ) val caption: String, @SerializedName("display") val display: Boolean, @SerializedName(
        "index"
    ) val index: Int, @SerializedName("name") val name: String, @SerializedName(
        "order"
    ) val order: Int, @SerializedName("printable") val printable: Boolean, @SerializedName(
        "property_id"
    ) val propertyId: String, @SerializedName("screen_property_id") val screenPropertyId: Int, @SerializedName(
        "searchable"
    ) val searchable: Boolean, @SerializedName("show_image") val showImage: Boolean, @SerializedName(
        "showable"
    ) val showable: Boolean, @SerializedName("sort_index") val sortIndex: Int, @SerializedName(
        "sort_with"
    ) val sortWith: String, @SerializedName("sortable") val sortable: Boolean, @SerializedName(
        "tooltip"
    ) val tooltip: String, @SerializedName("width") val width: Int
)
