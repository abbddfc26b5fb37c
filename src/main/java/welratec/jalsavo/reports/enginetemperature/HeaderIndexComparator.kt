/*
 * Orders Header items by ascending index; any other type fails the cast.
 */
package welratec.jalsavo.reports.enginetemperature

import welratec.jalsavo.models.Header

class HeaderIndexComparator<T> : Comparator<T> {

    override fun compare(obj1: T, obj2: T): Int {
        return compareValues(
            (obj1 as Header).index, (obj2 as Header).index
        )
    }
}
