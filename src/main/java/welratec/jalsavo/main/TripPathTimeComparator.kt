/*
 * Orders TripWisePlaybackItem.Trip.Path entries by time, ascending; elements of any other type
 * fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class TripPathTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.Trip.Path, b as TripWisePlaybackItem.Trip.Path, { it.time })
    }
}
