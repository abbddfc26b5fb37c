package welratec.jalsavo.models

import la.Expose
import la.SerializedName

class UserBean {
    @Expose
    @SerializedName("username")
    var username: String = ""

    @Expose
    @SerializedName("userid")
    var userid: String = ""

    var isChecked = false
}
