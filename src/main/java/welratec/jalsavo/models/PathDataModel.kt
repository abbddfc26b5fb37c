/*
 * Holds a trip path reply: start and end details, each with a location, a depart time and a
 * reached time, plus the path data kept as one string.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PathDataModel {
    /**
     * Both info objects stay null when the JSON lacks start_info or end_info, so readers must
     * check them before use.
     */
    @SerializedName("start_info")
    @Expose
    var startInfo: StartInfoEntity? = null

    @SerializedName("end_info")
    @Expose
    var endInfo: EndInfoEntity? = null

    @SerializedName("path_data")
    @Expose
    var pathData = ""

    class StartInfoEntity {
        @SerializedName("location")
        @Expose
        var location = ""

        @SerializedName("depart_time")
        @Expose
        var departTime = ""

        @SerializedName("reached_time")
        @Expose
        var reachedTime = ""
    }

    class EndInfoEntity {
        @SerializedName("location")
        @Expose
        var location = ""

        @SerializedName("depart_time")
        @Expose
        var departTime = ""

        @SerializedName("reached_time")
        @Expose
        var reachedTime = ""
    }
}
