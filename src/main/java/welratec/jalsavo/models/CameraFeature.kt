package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A feature of a vehicle's camera: 4109/4112 live stream, 4110/4113 snapshot, 4111 history playback. */
class CameraFeature : Serializable {
    @SerializedName("feature_id")
    var featureId = 0

    @SerializedName("feature_name")
    var featureName = ""
}
