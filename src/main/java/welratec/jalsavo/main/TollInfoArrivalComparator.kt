/*
 * Orders TripWisePlaybackItem.TollInfo entries by arrivalMillis, ascending; elements of any other
 * type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class TollInfoArrivalComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.TollInfo, b as TripWisePlaybackItem.TollInfo, { it.arrivalMillis })
    }
}
