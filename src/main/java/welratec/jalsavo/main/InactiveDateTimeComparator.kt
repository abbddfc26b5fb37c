/*
 * Orders TripWisePlaybackItem.Inactive entries by inactiveDateTime, ascending; elements of any
 * other type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class InactiveDateTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.Inactive, b as TripWisePlaybackItem.Inactive, { it.inactiveDateTime })
    }
}
