package welratec.jalsavo.main.livecamera.dashcam

import welratec.jalsavo.main.livecamera.mdvr.LiveVideoLandscapeActivity

/**
 * The dashcam's full-screen player is the camera channel's: it plays the stream of "channelUrl",
 * live or a recorded clip ("isFromLive" false).
 */
typealias DashCamLandscapeActivity = LiveVideoLandscapeActivity
