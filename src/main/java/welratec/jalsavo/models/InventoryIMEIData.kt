package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The IMEIs in a sub-reseller's inventory that can be assigned to a new object.
 */
class InventoryIMEIData {
    @SerializedName("imei_number")
    var imeiNumber = ArrayList<InventoryIMEIItem>()

    /** An inventory device: IMEI, SIM, device model and the server port it reports to. */
    class InventoryIMEIItem {
        @SerializedName("imei_no")
        var imeiNumber: String? = null

        @SerializedName("sim_number")
        var simNumber: String? = null

        @SerializedName("device_model_id")
        var deviceModelId = 0

        @SerializedName("device_model_name")
        var deviceModelName: String? = null

        @SerializedName("port_number")
        var portNumber = ""
    }
}
