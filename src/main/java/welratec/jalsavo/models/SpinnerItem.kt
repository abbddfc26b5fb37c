/*
 * Carries one selectable entry for a spinner, with an id and label read from JSON. It also holds
 * an optional code, a checked flag and an image given by resource id or URL, each set only through
 * a matching constructor.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class SpinnerItem {

    @SerializedName("id")
    var spinnerId: String = ""

    @SerializedName("name")
    var spinnerText: String = ""
    var code: String = ""
    var isChecked: Boolean = false
    var imageId: Int = 0
    var imageUrl = ""

    constructor()

    constructor(spinnerId: String, spinnerText: String) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
    }

    constructor(spinnerId: String, spinnerText: String, imageId: Int) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
        this.imageId = imageId
    }

    constructor(spinnerId: String, spinnerText: String, imageId: Int, imageUrl: String) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
        this.imageId = imageId
        this.imageUrl = imageUrl
    }

    /**
     * The second text goes into code, not into a second label.
     */
    constructor(spinnerId: String, spinnerText1: String, spinnerText2: String) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText1
        this.code = spinnerText2
    }

    /**
     * Leaves imageId at 0 and imageUrl and code empty.
     */
    constructor(spinnerId: String, spinnerText: String, isChecked: Boolean) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
        this.isChecked = isChecked
    }
}
