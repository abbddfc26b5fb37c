package background

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Backgrounds of table cells: the fill colour with a one-pixel divider along the right and bottom
 * edges, and along the top too for header cells of a table with an upper line.
 */
object CellBackgrounds {

    private fun cell(dividerColor: Int, backgroundColor: Int, upLine: Boolean): Drawable {
        val drawable = LayerDrawable(arrayOf(ColorDrawable(dividerColor), ColorDrawable(backgroundColor)))
        drawable.setLayerInset(1, 0, if (upLine) 1 else 0, 1, 1)
        return drawable
    }

    fun cornerHeaderCell(dividerColor: Int, backgroundColor: Int, upLine: Boolean) =
        cell(dividerColor, backgroundColor, upLine)

    fun titleCell(dividerColor: Int, backgroundColor: Int, upLine: Boolean) =
        cell(dividerColor, backgroundColor, upLine)

    fun cornerBottomCell(dividerColor: Int, backgroundColor: Int) = cell(dividerColor, backgroundColor, true)

    fun bottomCell(dividerColor: Int, backgroundColor: Int) = cell(dividerColor, backgroundColor, true)

    fun bodyCell(dividerColor: Int, backgroundColor: Int) = cell(dividerColor, backgroundColor, false)

    fun verticalHeaderCell(dividerColor: Int, backgroundColor: Int) = cell(dividerColor, backgroundColor, false)
}
