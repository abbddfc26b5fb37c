/*
 * Gson-mapped FAQ category: a category name plus its list of question and answer pairs, all fields
 * marked @Expose.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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
