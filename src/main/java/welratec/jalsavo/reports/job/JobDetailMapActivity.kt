/*
 * Places a single red check point marker on the map and fills the top panel with the point's
 * location. onCreate stores the item from the intent. onMapSetupComplete runs once the base map is
 * ready and reads that item to build the marker bitmap, add the marker, move the camera and set
 * the panel text.
 */
package welratec.jalsavo.reports.job

import android.graphics.Bitmap
import android.graphics.Canvas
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

/**
 * Shows one "poi" check point as a single marker. It expects a RaldeViaDetailItem under the extra
 * "jobDetail3Item".
 */
class JobDetailMapActivity: BaseMapActivity<ActivityAlertDetailMapBinding>(
    ActivityAlertDetailMapBinding::inflate
) {
    private lateinit var raldeViaDetailItem: RaldeViaDetailItem

    override fun onMapSetupComplete() {
        // Any exception here, including reading the item before onCreate has assigned it, is only
        // printed, and the map is left without the marker or the panel text.
        try {
            val  lat = raldeViaDetailItem.lat
            val  lon = raldeViaDetailItem.lon

            val pos = LatLng(lat, lon)
            val bitmap = createMarkerBitmap()
            MapHelper.addMarker(this, pos, bitmap)
            moveCameraTo(pos)

            with(binding.topPanel) {
                tvTitle.text = raldeViaDetailItem.location
                // The detail lines are cleared, and the location serves as both title and address.
                tvDetail.text = ""
                tvSubDetail.text = ""
                tvAddress.text = raldeViaDetailItem.location
                ivMarker.setImageResource(R.drawable.ic_checkpoint_location_red)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun getFragmentContainerId(): Int = binding.mapContainer.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        raldeViaDetailItem = intent.getSerializableExtra("jobDetail3Item") as RaldeViaDetailItem
        setToolbarTitle(getString(R.string.job_detail_preview))
    }
    private fun createMarkerBitmap(): Bitmap {
        // The 20×20 blank bitmap is returned only when the drawable resource can't be loaded.
        // Otherwise it is replaced by a bitmap of the drawable's intrinsic size.
        var drawable = ContextCompat.getDrawable(this, R.drawable.ic_checkpoint_location_red)
        var bitmap: Bitmap = Bitmap.createBitmap(
            20, 20,
            Bitmap.Config.ARGB_8888
        )
        if (drawable != null) {
            // Before Lollipop, the drawable is wrapped and mutated through DrawableCompat before
            // it is drawn.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = DrawableCompat.wrap(drawable).mutate()
            }
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds match the canvas, so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        return bitmap;
    }
}
