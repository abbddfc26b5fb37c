package welratec.jalsavo.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

class PaymentTypeItem : Serializable {

    @c_2("id")
    @a_2
    var id: Int = 0

    @c_2("name")
    @a_2
    var name: String = ""

    @c_2("key")
    @a_2
    var key: String = ""

    /**
     * Starts as an empty map, and HashMap keeps this class Serializable.
     */
    @c_2("gateway_details")
    @a_2
    var gatewayDetails: HashMap<String, String> = hashMapOf()
}
