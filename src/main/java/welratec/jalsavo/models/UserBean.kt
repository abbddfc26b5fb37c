/*
 * Gson-mapped user with id and name strings defaulting to empty; isChecked has no @Expose and
 * starts false.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserBean {
    @Expose
    @SerializedName("username")
    var username: String = ""

    @Expose
    @SerializedName("userid")
    var userid: String = ""

    var isChecked = false
}
