package welratec.jalsavo.models

/** A marker of a map (a stop, an alert, a trip's start or end...) with the record that it shows. */
class PlayBackMarkerDetail<T>(val data: T)
