/*
 * Orders filter items by name in natural order; FilterAdapter3.updateItems sorts with it.
 */
package app.ui2

import jobfilter.FilterItem

class ItemNameComparator : Comparator<FilterItem> {
    override fun compare(item1: FilterItem, item2: FilterItem) =
        compareValues(
            item1.name,
            item2.name
        )
}
