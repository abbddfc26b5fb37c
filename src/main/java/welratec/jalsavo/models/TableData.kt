package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One cell of a dashboard table: its text, or an icon, and, when clickable, the table (or sub
 * table) and the form that a tap opens.
 */
data class TableData(
    @SerializedName("table")
    val table: Table? = null,
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("is_clickable")
    val isClickable: Boolean = false,
    @SerializedName("is_icon")
    val isIcon: Boolean = false,
    @SerializedName("is_sub_table")
    val isSubTable: Boolean = false,
    @SerializedName("is_from")
    val isFrom: Boolean = false,
    @SerializedName("is_bold")
    val isBold: Boolean = false,
    @SerializedName("form_data")
    val formData: FormData? = null,
    @SerializedName("value")
    val value: String = ""
) : Serializable
