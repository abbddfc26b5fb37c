/*
 * Sets up an osmdroid MapView with its cache paths in the app's cache directory, zooms and centres
 * it, and taps corners into a PolygonDrawer. A corner whose new edge would cross the outline is
 * dropped, and a valid corner is added at the end.
 */
package app.map2

import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import welratec.jalsavo.extra.MapProvider

/** Drawing an area to measure on the OSM map: its outline may not cross itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PolygonDrawerTest {

    @Test
    fun aCornerWhoseEdgeCrossesTheOutlineIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        Configuration.getInstance().osmdroidBasePath = context.cacheDir
        Configuration.getInstance().osmdroidTileCache = context.cacheDir
        val map = MapView(context)
        // The layout is done before and after zoom and centre, so the map has its size and its
        // final viewport before any tap.
        map.layout(0, 0, 1000, 1000)
        map.controller.setZoom(14.0)
        map.controller.setCenter(GeoPoint(51.92, 4.48))
        map.layout(0, 0, 1000, 1000)
        val drawer = PolygonDrawer(context, map, MapProvider.MAP_PROVIDER_OSM, ColorDrawable(), "#3388ff", "#803388ff", true)

        drawer.onPointTapped(GeoPoint(51.91, 4.47), false)
        drawer.onPointTapped(GeoPoint(51.93, 4.47), false)
        drawer.onPointTapped(GeoPoint(51.93, 4.49), false)
        // From the last corner back across the first edge: refused.
        drawer.onPointTapped(GeoPoint(51.92, 4.46), false)
        // The refused tap leaves the corner count at three.
        assertEquals(3, drawer.getPoints().size)

        // This corner closes the outline without a crossing, so it is added as the fourth corner,
        // at index 3, with latitude 51.91.
        drawer.onPointTapped(GeoPoint(51.91, 4.49), false)
        assertEquals(4, drawer.getPoints().size)
        assertEquals(51.91, drawer.getPoints()[3].latitude, 1e-9)
    }
}
