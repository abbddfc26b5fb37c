package app.map

import android.content.Context
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.MapTileIndex
import prefs.AppPreferences

/**
 * The tile sources of the OSM map: OpenStreetMap's Mapnik tiles by default, and HERE's map tiles
 * (map ids 4 and 7), which take the map key of the log-in.
 */
object HereTileSourceFactory {

    fun createDefaultSource(): ITileSource = TileSourceFactory.MAPNIK

    fun createHereSource(context: Context?): ITileSource =
        hereSource("HERE", "https://1.base.maps.ls.hereapi.com/maptile/2.1/maptile/newest/normal.day/", "/256/png8", context)

    fun createHereV2Source(context: Context?): ITileSource =
        hereSource("HEREv2", "https://maps.hereapi.com/v3/base/mc/", "/png8", context)

    private fun hereSource(name: String, baseUrl: String, suffix: String, context: Context?): ITileSource {
        val key = context?.let { AppPreferences.getInstance(it).mapKey } ?: ""
        return object : OnlineTileSourceBase(name, 1, 20, 256, ".png", arrayOf(baseUrl)) {
            override fun getTileURLString(index: Long): String = getBaseUrl() + MapTileIndex.getZoom(index) + "/" +
                MapTileIndex.getX(index) + "/" + MapTileIndex.getY(index) + suffix + "?apiKey=" + key
        }
    }
}
