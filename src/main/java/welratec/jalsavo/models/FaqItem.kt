package welratec.jalsavo.models

import la.Expose
import la.SerializedName

/**
 * One FAQ category, holding its questions and answers in value.
 */
class FaqItem {
    @Expose
    @SerializedName("category_name")
    var category = ""

    @Expose
    @SerializedName("value")
    var value = arrayListOf<FAQ>()

    class FAQ {
        @Expose
        @SerializedName("question")
        var question = ""

        @Expose
        @SerializedName("answer")
        var answer = ""
    }
}
