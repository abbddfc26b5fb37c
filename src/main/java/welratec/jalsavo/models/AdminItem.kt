/*
 * Gson maps one admin entry; missing id or name keys stay null, and isInventory stays false.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class AdminItem {
    @SerializedName("admin_id")
    var adminId: String? = null

    @SerializedName("admin_name")
    var adminName: String? = null

    @SerializedName("is_inventory")
    var isInventory = false
}
