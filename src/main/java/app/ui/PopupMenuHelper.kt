/*
 * Inflates a menu resource into an androidx PopupMenu anchored to a view, shows it, and returns it
 * so the caller can attach listeners or dismiss it.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import com.welratec.manager.R

object PopupMenuHelper {
    fun showPopupMenu(context: Context, @MenuRes resId: Int, anchor: View, gravity: Int): PopupMenu {
        // Passing 0 for both style attribute and resource means no theme popup style is applied,
        // unlike the three-argument constructor used below.
        val popupMenu = PopupMenu(context, anchor, gravity, 0, 0)
        popupMenu.menuInflater.inflate(resId, popupMenu.menu)
        popupMenu.show()
        return popupMenu
    }

    /**
     * resId must contain menu_live, menu_recording and menu_snap, because each lookup below is
     * dereferenced directly.
     */
    fun showFilterPopupMenu(context: Context, @MenuRes resId: Int, anchor: View, gravity: Int, featureList: ArrayList<Int>): PopupMenu {

        val popupMenu = PopupMenu(context, anchor, gravity)
        popupMenu.menuInflater.inflate(resId, popupMenu.menu)
        // Each item is shown only when one of its feature ids is enabled
        popupMenu.menu.findItem(R.id.menu_live).isVisible = featureList.contains(4109) || featureList.contains(4112)
        popupMenu.menu.findItem(R.id.menu_recording).isVisible = featureList.contains(4111)
        popupMenu.menu.findItem(R.id.menu_snap).isVisible = featureList.contains(4110) || featureList.contains(4113)
        popupMenu.show()
        return popupMenu
    }
}
