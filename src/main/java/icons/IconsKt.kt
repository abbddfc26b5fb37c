/*
 * Defines a Filled.ArrowDropDown icon as an extension on Icons.Filled. It is built lazily on first
 * access and cached in a file-private variable.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built once, then reused
private var _arrowDropDown: ImageVector? = null

val Icons.Filled.ArrowDropDown: ImageVector
                get() {
    // Later reads return the cached vector instead of building a new one.
    if (_arrowDropDown != null) {
        return _arrowDropDown!!
    }
    _arrowDropDown = ImageVector.Builder(
        name = "Filled.ArrowDropDown", 
        defaultWidth = 24.0.dp, 
        defaultHeight = 24.0.dp, 
        viewportWidth = 24.0f, 
        viewportHeight = 24.0f
    ).apply {
        path(
            fill = SolidColor(Color.Black), 
            stroke = null, 
            strokeLineWidth = 1.0f, 
            strokeLineCap = StrokeCap.Butt, 
            strokeLineJoin = StrokeJoin.Miter, 
            strokeLineMiter = 1.0f, 
            pathFillType = DefaultFillType
        ) {
            // The path starts at (7,10), goes to (12,15) and then (17,10), and close returns to
            // the start. This draws a black-filled, downward-pointing triangle in the 24 by 24
            // viewport.
            moveTo(7.0f, 10.0f)
            lineToRelative(5.0f, 5.0f)
            lineToRelative(5.0f, -5.0f)
            close()
        }
    }.build()
    return _arrowDropDown!!
}
