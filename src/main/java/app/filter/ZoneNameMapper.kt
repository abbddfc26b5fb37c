/*
 * Returns a FilterItem's name as the text a zone search matches against.
 */
package app.filter

import app.ui.BaseRecyclerAdapter
import jobfilter.FilterItem

class ZoneNameMapper : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
    override fun apply(item: FilterItem): String {
        return item.name
    }
}
