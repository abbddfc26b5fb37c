package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A tyre brand in the tyre brand filter; id 0 stands for "All".
 */
class TireBrandFilterItem {
    @SerializedName("tire_brand_id")
    var tireBrandId = 0

    @SerializedName("tire_brand_name")
    var tireBrandName = ""

    var isChecked = false
}
