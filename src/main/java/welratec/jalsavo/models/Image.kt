/*
 * One image linked to a channel, with its caption and URL, read from snake_case JSON keys and
 * Serializable so it can be passed as a whole.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("channel_name")
    val channelName: String,
    @SerializedName("image_caption")
    val imageCaption: String,
    @SerializedName("image_url")
    val imageUrl: String
): Serializable
