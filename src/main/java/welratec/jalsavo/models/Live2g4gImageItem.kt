package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The snapshots a 2G/4G camera sent; each image's URL is relative to the server URL.
 */
class Live2g4gImageItem {
    @SerializedName("images")
    var images = ArrayList<Image>()
}
