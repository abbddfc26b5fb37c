/*
 * Describes a form deserialized from JSON: its header, method name, default save-request parameter
 * and its elements, which default to an empty list; it is Serializable.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FormData(
    @SerializedName("main_header")
    val mainHeader: String,

    @SerializedName("method_name")
    val methodName: String,

    @SerializedName("default_save_request_param")
    val defaultSaveRequestParam: String,

    @SerializedName("elements")
    val tableFormItems: ArrayList<TableFormItem> = arrayListOf()
) : Serializable
