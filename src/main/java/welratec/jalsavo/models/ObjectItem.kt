/*
 * Holds one object type record parsed by Gson; both string fields also accept an alternate JSON
 * key, so responses using either name fill the same property.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ObjectItem(
    @SerializedName(value = "vehicle_type_id", alternate = ["vehicle_model_id"])
    @Expose
    var vehicleTypeId: String? = null,

    @SerializedName(value = "vehicle_type", alternate = ["type_name"])
    @Expose
    var vehicleType: String? = null,

    @SerializedName("category_id")
    @Expose
    var categoryId: Int = 0,

    @SerializedName("image_url")
    @Expose
    var imageUrl: String = ""
) : Serializable
