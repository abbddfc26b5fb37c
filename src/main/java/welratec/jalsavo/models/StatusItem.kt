/*
 * Holds one status label with its count and selection flag, read from JSON.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusItem(
    @Expose @SerializedName("status") var status: String,
    @Expose @SerializedName("status_count") var StatusCount: Int,
    @Expose @SerializedName("is_selected") var isSelected: Boolean
)
