/*
 * Inflates the LayFilterBinding row that FilterAdapter3 passes to its base adapter as a function
 * reference.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayFilterBinding

object FilterItemInflater {

    fun inflateItem(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = LayFilterBinding.inflate(inflater, parent, attachToParent)
}
