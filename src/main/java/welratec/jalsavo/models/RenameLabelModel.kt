package welratec.jalsavo.models

import la.SerializedName

data class RenameLabelModel(
	@field:SerializedName("name") val name: String,
	@field:SerializedName("value") val value: String,
)
