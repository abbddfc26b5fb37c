/*
 * Orders TripWisePlaybackItem.Trip.Alert entries by alertDate, ascending; elements of any other
 * type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.TripWisePlaybackItem

class TripAlertDateComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as TripWisePlaybackItem.Trip.Alert, b as TripWisePlaybackItem.Trip.Alert, { it.alertDate })
    }
}
