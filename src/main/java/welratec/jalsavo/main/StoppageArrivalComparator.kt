/*
 * Orders TripWisePlaybackItem.Stoppage entries by arrivalMillis, ascending; elements of any other
 * type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class StoppageArrivalComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.Stoppage, b as TripWisePlaybackItem.Stoppage, { it.arrivalMillis })
    }
}
