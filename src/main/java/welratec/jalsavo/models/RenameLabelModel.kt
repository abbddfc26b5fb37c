/*
 * Immutable name and value pair whose fields Gson maps to the keys name and value.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class RenameLabelModel(
	@field:SerializedName("name") val name: String,
	@field:SerializedName("value") val value: String,
)
