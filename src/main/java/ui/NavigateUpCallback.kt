/*
 * Adapts a Boolean-returning lambda into an up-navigation listener that returns the lambda's
 * result.
 */
package ui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpCallback(private val callback: () -> Boolean): AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return callback.invoke()
    }
}
