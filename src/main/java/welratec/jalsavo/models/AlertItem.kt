/*
 * Models an alert report that Gson reads in two shapes, vehicles with their alerts and alerts with
 * their vehicles, so Vehicles and Alerts nest inside each other. Counts arrive as strings in
 * total.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlertItem : Serializable {
    @SerializedName("vehicles")
    var vehicles: List<Vehicles>? = null

    @SerializedName("alerts")
    var alerts: List<Alerts>? = null

    inner class Vehicles {
        @SerializedName("v_id")
        var v_id: String? = null

        @SerializedName("v_no")
        var v_no: String? = null

        @SerializedName("total")
        var total: String? = null

        /**
         * Also accepts the key spelled with a trailing space.
         */
        @SerializedName(value = "alerts", alternate = ["alerts "])
        var alerts: List<Alerts>? = null
    }

    inner class Alerts {


        @SerializedName("alert_id")
        var alert_id: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("total")
        var total: String? = null

        @SerializedName("vehicles")
        var vehicles: List<Vehicles>? = null

        var vehicleNo: String? = null
        var vehicleId: String? = null
    }
}
