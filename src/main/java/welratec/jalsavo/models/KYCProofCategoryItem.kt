/*
 * Three lists of Category entries, one for each proof kind, each pairing a category_id with its
 * type label; a missing list stays empty rather than null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The accepted document categories for each KYC proof.
 */
class KYCProofCategoryItem {
    @SerializedName("address_proof_type")
    var addressProofType = ArrayList<Category>()

    @SerializedName("identity_proof_type")
    var identityProofType = ArrayList<Category>()

    @SerializedName("vehicle_proof_type")
    var vehicleProofType = ArrayList<Category>()

    class Category {
        @SerializedName("category_id")
        var categoryId = 0

        @SerializedName("type")
        var type = ""
    }
}
