/*
 * Orders ObdData by range: null range first, then empty, then non-empty.
 */
package welratec.jalsavo.main

import welratec.jalsavo.models.ObdData

class ObdDataRangeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy(a as ObdData, b as ObdData, { it.range?.isNotEmpty() })
    }
}
