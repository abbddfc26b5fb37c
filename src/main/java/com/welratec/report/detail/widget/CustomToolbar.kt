/*
 * Toolbar that runs its title and every item title of an inflated menu through StringFormatter.
 * Items are formatted only once, right after inflateMenu, so items added later keep their raw
 * titles.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import fe.StringFormatter

open class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private fun translateMenuItems() {
        val inflatedMenu = menu
        val size = inflatedMenu.size()
        if (size > 0) {
            var i = 0
            do {
                // Looks the item up again by its id and advances i; the do-while is reached only
                // when size is above zero.
                val inflatedMenuItem = inflatedMenu.findItem(inflatedMenu.getItem(i++).itemId)
                inflatedMenuItem.title = StringFormatter.format(inflatedMenuItem.title.toString())
            } while (i < size)
        }
    }

    override fun setTitle(title: CharSequence?) {
        // A null title stays null instead of becoming the string "null".
        super.setTitle(title?.let { StringFormatter.format(it.toString()) })
    }

    override fun inflateMenu(menuRes: Int) {
        super.inflateMenu(menuRes)
        translateMenuItems()
    }
}
