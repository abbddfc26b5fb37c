package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The options of the single-vehicle screen: its option list, camera and device configuration.
 */
class SingleVehicleOptionItem(
    @SerializedName("options")
    var options: ArrayList<Options> = ArrayList(),
    @SerializedName("video_data")
    var videoData: VideoData? = null,
    @SerializedName("config_data")
    var configData: ConfigData? = null
) : Serializable
