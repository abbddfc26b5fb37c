/*
 * Returns a FilterItem's name as the text a town search matches against.
 */
package app.filter

import app.ui.BaseRecyclerAdapter
import jobfilter.FilterItem

class TownNameMapper : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
    override fun apply(item: FilterItem): String {
        return item.name
    }
}
