/*
 * Draws osmdroid marker clusters as colored round badges that show how many markers each cluster
 * holds. For each cluster, createMarker builds a marker whose bitmap comes from makeClusterIcon.
 * That method layers a translucent ring under a fill colored by getColorForSize, and IconGenerator
 * renders the count onto it through the text view from makeIconView. Tapping a cluster marker
 * zooms the map to fit all of its items.
 */
package map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.view.ViewGroup
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import com.welratec.manager.R
import org.osmdroid.util.BoundingBox
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import kotlin.math.min

class ClusterRenderer(private val context: Context) : RadiusMarkerClusterer(context) {
    /**
     * Pixels per dp, used to turn the 3 dp ring and the 12 dp padding into pixels.
     */
    private val density: Float = context.resources.displayMetrics.density
    private fun getColorForSize(size: Int): Int {
        // Clamps the count to 300 and inverts it, so small clusters get a large value: size 100
        // gives 200, and sizes of 300 and up give 0.
        val value = min(size.toFloat(), 300f).let { 300f - it }
        // Quadratic falloff scaled into hues 0 to 220: size 0 gives 220, size 150 gives
        // 150²/300²·220 = 55, and size 300 gives 0, so hues move from blue toward red as clusters
        // grow.
        val hue = value * value / (300f * 300f) * 220f
        return Color.HSVToColor(floatArrayOf(hue, 1f, 0.6f))
    }

    private fun makeClusterIcon(size: Int): Bitmap {
        val iconGenerator = IconGenerator(context)
        val fillDrawable = ShapeDrawable(OvalShape()).apply {
            paint.color = getColorForSize(size)
        }
        val strokeDrawable = ShapeDrawable(OvalShape()).apply {
            paint.color = 0x80ffffff.toInt()
        }

        // The ring is layer 0, so it is drawn first; insetting layer 1, the fill, by 3 dp on every
        // side leaves a band of translucent white visible around it.
        val layeredDrawable = LayerDrawable(arrayOf<Drawable>(strokeDrawable, fillDrawable)).apply {
            val strokeWidth = (density * 3).toInt()
            setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        }

        iconGenerator.setContentView(makeIconView(context, size))
        iconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance)
        iconGenerator.setBackground(layeredDrawable)

        return iconGenerator.makeIcon("" + size)
    }

    private fun makeIconView(context: Context, size: Int): SquareTextView {
        val iconTextView = SquareTextView(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iconTextView.layoutParams = layoutParams
        // IconGenerator writes its text into the view with this id, so the count appears only
        // because of it.
        iconTextView.id = R.id.amu_text

        val padding = (density * 12).toInt()
        iconTextView.setPadding(padding, padding, padding, padding)

        return iconTextView
    }

    override fun createMarker(
        cluster: StaticCluster, view: MapView
    ): Marker {
        return Marker(view).apply {
            setTitle("Cluster")
            setPosition(cluster.position)
            // With no info window, a tap reaches only the click listener set below.
            setInfoWindow(null)
            setAnchor(anchorU, anchorV)
            val clusterIcon = makeClusterIcon(cluster.size)
            setIcon(BitmapDrawable(context.resources, clusterIcon))
            // Tapping a cluster zooms the map to the bounds of all its markers
            setOnMarkerClickListener { _, clickedMapView ->
                Log.e("SIZE", "" + cluster.size)
                val points = buildList {
                    for (i in 0 until cluster.size) {
                        // Collects the position of every item so the bounding box covers the whole
                        // cluster rather than just its center.
                        add(cluster.getItem(i).position)
                    }
                }
                clickedMapView.zoomToBoundingBox(
                    BoundingBox.fromGeoPoints(points),
                    true,
                    100
                )
                // Returning true marks the tap as handled.
                true
            }
        }
    }
}
