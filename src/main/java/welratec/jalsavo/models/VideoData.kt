package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle camera (MDVR/dash cam): its channels, the servers that stream and store its video,
 * and for one channel its title, camera type, URL and selection.
 */
class VideoData : Serializable {
    @SerializedName("total_channel")
    var totalChannel = 0

    @SerializedName("streaming_server")
    var streamingServer = ""

    @SerializedName("storage_server")
    var storageServer = ""

    @SerializedName("channel_number")
    var channelNumber = ""

    @SerializedName("channel_title")
    var channelTitle = ""

    @SerializedName("camera_type_name")
    var cameraTypeName = ""

    @SerializedName("video_url")
    var videoUrl = ""

    /** A channel is shown until the channel filter leaves it out. */
    var isSelected = true

    /** The camera's features (live stream, snapshot, history playback) that the tooltip offers. */
    @SerializedName("camera_feature")
    var cameraFeature = ArrayList<CameraFeature>()
}
