package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A report's column customisation: its headers, in the user's order and visibility.
 */
class LabelReportCustomizeBean {
    @SerializedName("header")
    var header: ArrayList<Header>? = null
}
