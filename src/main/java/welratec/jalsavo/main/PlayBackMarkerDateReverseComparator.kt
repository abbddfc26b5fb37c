/*
 * Uses the same date key as PlayBackMarkerDateComparator with the arguments swapped, so items sort
 * by descending date.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.PlayBackMarkerDetail

class PlayBackMarkerDateReverseComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(b as PlayBackMarkerDetail<*>, a as PlayBackMarkerDetail<*>, { it.date })
    }
}
