/*
 * Orders TripWisePlaybackItem.Trip.Idle entries by startDateTime, ascending; elements of any other
 * type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class TripIdleStartComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.Trip.Idle, b as TripWisePlaybackItem.Trip.Idle, { it.startDateTime })
    }
}
