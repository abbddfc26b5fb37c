package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * No field has a default, so all four must be supplied.
 */
data class Image(
    @c_2("channel_id")
    val channelId: Int,
    @c_2("channel_name")
    val channelName: String,
    @c_2("image_caption")
    val imageCaption: String,
    @c_2("image_url")
    val imageUrl: String
): Serializable
