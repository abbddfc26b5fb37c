package welratec.jalsavo.models

/**
 * A marker of a map or a row of the playback timeline (a trip, a stop, an idle, an alert...): its
 * type, its time (milliseconds) and the record that it shows.
 */
class PlayBackMarkerDetail<T>(val type: String, val date: Long, val data: T) {
    val trip get() = data as TripWisePlaybackItem.Trip
    val stopItem get() = data as TripWisePlaybackItem.Stoppage
    val idleItem get() = data as TripWisePlaybackItem.Trip.Idle
}
