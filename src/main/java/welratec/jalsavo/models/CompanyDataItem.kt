package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class CompanyDataItem {
    @SerializedName("company_id")
    var companyId = ""

    @SerializedName("company_name")
    var companyName = ""
}
