/*
 * A company for Gson; data class equality compares id and name.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class CompanyDataItem(
    @SerializedName("company_id")
    var companyId: String = "",

    @SerializedName("company_name")
    var companyName: String = ""
)
