/*
 * Supplies each SpinnerItem's spinnerText as the text its adapter filters on.
 */
package app.ui

import welratec.jalsavo.models.SpinnerItem

class ItemTextFunction : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
    override fun apply(item: SpinnerItem): String {
        return item.spinnerText
    }
}
