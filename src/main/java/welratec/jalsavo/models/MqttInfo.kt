/*
 * Holds a server address, port and login parsed by Gson from the keys shown, and every field is
 * nullable and defaults to null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttInfo(
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("server_ip")
    var serverIp: String? = null,
    @SerializedName("server_port")
    var serverPort: String? = null,
    @SerializedName("username")
    var username: String? = null,
) : Serializable {
}
