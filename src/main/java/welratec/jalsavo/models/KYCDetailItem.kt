/*
 * Gson reads the kyc_data object into KYCData, which holds three proofs side by side. Each proof
 * is an integer type, a number string and an attachment string.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The KYC documents submitted for an object, with the reviewer's remark.
 */
class KYCDetailItem {
    /**
     * Null when the response has no kyc_data, so callers must check before reading the proofs.
     */
    @SerializedName("kyc_data")
    var kycData: KYCData? = null

    /** For each proof (address, identity, vehicle): its category, number and attachment. */
    class KYCData {
        /**
         * Only remark is nullable. The proof fields default to 0 and empty text, which cannot be
         * told apart from a 0 or an empty value that the server really sent.
         */
        @SerializedName("remark")
        var remark: String? = null

        @SerializedName("address_proof_type")
        var addressProofType = 0

        @SerializedName("address_proof_proof_no")
        var addressProofProofNo = ""

        @SerializedName("address_proof_attachment")
        var addressProofAttachment = ""

        @SerializedName("identity_proof_type")
        var identityProofType = 0

        @SerializedName("identity_proof_proof_no")
        var identityProofProofNo = ""

        @SerializedName("identity_proof_attachment")
        var identityProofAttachment = ""

        @SerializedName("vehicle_proof_type")
        var vehicleProofType = 0

        @SerializedName("vehicle_proof_proof_no")
        var vehicleProofProofNo = ""

        @SerializedName("vehicle_proof_attachment")
        var vehicleProofAttachment = ""
    }
}
