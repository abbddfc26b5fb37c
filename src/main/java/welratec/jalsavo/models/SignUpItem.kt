package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the IMEI check returns for a device that may self-register: the inventory account it
 * belongs to and its defaults, passed on to the registration form. Field names follow the keys of
 * addInventoryCompanyObject.
 */
class SignUpItem : Serializable {
    @SerializedName("user_id")
    var userId = 0

    @SerializedName("admin_entity_id")
    var adminEntityId = 0

    @SerializedName("reseller_entity_id")
    var resellerEntityId = 0

    @SerializedName("country")
    var country = 0

    @SerializedName("state")
    var state = 0

    @SerializedName("zone_name")
    var zoneName = ""

    @SerializedName("sim_card")
    var simCard = 0L

    @SerializedName("gps_device_model_id")
    var gpsDeviceModelId = 0

    @SerializedName("device_type")
    var deviceType = ""

    @SerializedName("is_kyc_enable")
    var isKycEnable = false
}
