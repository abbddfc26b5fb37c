package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The user's playback settings (customization "playback"): which markers and lines the map shows,
 * the least stoppage and idle minutes shown, and the speed filter (speedType 0: at most speed, else
 * at least). Read from and written back to the stored JSON under the same keys.
 */
data class PlaybackSettingItem(
    @SerializedName("show_stoppage") var showStoppage: Boolean = true,
    @SerializedName("stoppage") var stoppage: Int = 0,
    @SerializedName("apply_speed") var applySpeed: Boolean = false,
    @SerializedName("speed") var speed: Int = 0,
    @SerializedName("speed_type") var speedType: Int = 1,
    @SerializedName("show_alert") var showAlert: Boolean = true,
    @SerializedName("show_idle") var showIdle: Boolean = true,
    @SerializedName("idle") var idle: Int = 0,
    @SerializedName("show_inactive") var showInactive: Boolean = true,
    @SerializedName("show_route") var showRoute: Boolean = true,
    @SerializedName("show_datapoints") var showdatapoints: Boolean = false,
    @SerializedName("show_toll") var showToll: Boolean = true
)
