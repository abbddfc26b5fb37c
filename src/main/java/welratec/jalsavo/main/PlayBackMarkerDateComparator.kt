/*
 * Orders PlayBackMarkerDetail items by ascending date; elements of any other type fail the cast.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.PlayBackMarkerDetail

class PlayBackMarkerDateComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as PlayBackMarkerDetail<*>, b as PlayBackMarkerDetail<*>, { it.date })
    }
}
