/*
 * Shows a single checkpoint item on a map, with a red checkpoint marker and the item's location
 * text in the top panel. onCreate sets up the toolbar and the map provider, then reads the item
 * from the "raldeViaDetailItem" extra. Once the base map reports setup complete,
 * onMapSetupComplete places the marker at the item's coordinates, moves the camera there and fills
 * the panel. createCheckpointIcon draws the marker bitmap from a drawable resource.
 */
package welratec.jalsavo.reports.todaysjobsummary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import api.BaseMapActivity
import api.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.binding.AlertDetailMapBinding as ActivityAlertDetailMapBinding
import welratec.jalsavo.models.RaldeViaDetailItem

class RaldeViaDetailMapActivity :
    BaseMapActivity<ActivityAlertDetailMapBinding>(ActivityAlertDetailMapBinding::inflate) {

    /**
     * Read only in onMapSetupComplete; any exception there, including access before this is
     * assigned, is caught and printed.
     */
    private lateinit var raldeViaDetailItem: RaldeViaDetailItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupMapProvider()
        // The cast throws if the extra is missing or holds another type.
        raldeViaDetailItem = intent.getSerializableExtra("raldeViaDetailItem") as RaldeViaDetailItem
        setToolbarTitle(getString(R.string.today_job_detail_preview))
    }

    override fun onMapSetupComplete() {
        // Any exception from the marker, the camera or the bindings is printed, and the screen is
        // left as it was.
        try {
            val latLng = LatLng(raldeViaDetailItem.lat, raldeViaDetailItem.lon)
            MapHelper.addMarker(this, latLng, createCheckpointIcon())
            moveCameraTo(latLng)

            binding.topPanel.tvTitle.text = raldeViaDetailItem.location
            // Detail and sub-detail are blanked, and the location is shown as both the title and
            // the address.
            binding.topPanel.tvDetail.text = ""
            binding.topPanel.tvSubDetail.text = ""
            binding.topPanel.tvAddress.text = raldeViaDetailItem.location

            binding.topPanel.ivMarker.setImageResource(R.drawable.ic_checkpoint_location_red)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts from a blank 20 by 20 bitmap, which is returned only if the drawable resource is not
     * found. Otherwise the bitmap takes the drawable's intrinsic size and the drawable is drawn
     * over its full area.
     */
    private fun createCheckpointIcon(): Bitmap {
        var drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_checkpoint_location_red)
        var bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

        drawable?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                drawable = DrawableCompat.wrap(it).mutate()

            bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable!!.setBounds(0, 0, canvas.width, canvas.height)
            drawable!!.draw(canvas)
        }

        return bitmap
    }

    override fun getFragmentContainerId(): Int {
        return binding.mapContainer.id
    }
}
