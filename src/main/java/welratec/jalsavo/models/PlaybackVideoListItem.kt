package welratec.jalsavo.models

/**
 * One recorded clip of an MDVR channel, as the file list of a history request gives it: its
 * times, and the stream that plays it (its URL and the stream name the media server reports on).
 */
class PlaybackVideoListItem(
    var duration: String,
    var fromDateTime: String,
    var toDateTime: String,
    var fileName: String,
    var fromTime: Long,
    var toTime: Long,
    var videoUrl: String,
    var channelNumber: String,
    var channelStatusUrl: String
)
