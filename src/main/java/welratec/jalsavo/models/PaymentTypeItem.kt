/*
 * Describes one payment method entry, with its id, name, key and a string-to-string map of gateway
 * settings, which Gson fills from JSON.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentTypeItem : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("gateway_details")
    @Expose
    var gatewayDetails: HashMap<String, String> = hashMapOf()
}
