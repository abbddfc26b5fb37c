/*
 * Describes one alarm category with a selection flag. Every constructor except the three-argument
 * one starts it selected, so items Gson builds through the no-arg constructor begin checked.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class AlertTypeBean {
    @SerializedName("alarm_category_id")
    var alertId = 0

    @SerializedName("alarm")
    var typeName: String? = null

    var isCheck = false


    constructor() {
        isCheck = true
    }

    constructor(alertId: Int, typeName: String) {
        this.alertId = alertId
        this.typeName = typeName
        isCheck = true
    }

    constructor(alertId: Int, typeName: String, isCheck: Boolean) {
        this.alertId = alertId
        this.typeName = typeName
        this.isCheck = isCheck
    }


}
