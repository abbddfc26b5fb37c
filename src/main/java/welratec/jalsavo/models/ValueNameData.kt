/*
 * Immutable name/value pair read by Gson; built in code, message defaults to empty and sortingKey
 * to 0.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class ValueNameData(@SerializedName("name") val name: String,
                    @SerializedName("value") val value: String,
                    @SerializedName("message") val message: String = "",
                    @SerializedName("sorting_key") val sortingKey: Int = 0)
