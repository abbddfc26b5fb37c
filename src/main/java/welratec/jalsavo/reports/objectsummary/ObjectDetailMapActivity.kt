/*
 * Shows one checkpoint on a map. onCreate reads the row passed as "objectDetailLevel3" and sets up
 * the toolbar. Once the base class reports the map ready, onMapSetupComplete places a marker drawn
 * from the red checkpoint drawable at the row's lat and lon. It then moves the camera there and
 * fills the top panel with the row's location.
 */
package welratec.jalsavo.reports.objectsummary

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

class ObjectDetailMapActivity :
    BaseMapActivity<ActivityAlertDetailMapBinding>(ActivityAlertDetailMapBinding::inflate) {

    /**
     * Assigned in onCreate. Any exception thrown in onMapSetupComplete, including one from reading
     * this before it is set, is caught and printed, and the map is then left without a marker.
     */
    private lateinit var objectCheckPointItem: RaldeViaDetailItem

    override fun getFragmentContainerId(): Int {
        return binding.mapContainer.id
    }

    override fun onMapSetupComplete() {
        try {
            val latLng = LatLng(objectCheckPointItem.lat, objectCheckPointItem.lon)


            MapHelper.addMarker(this, latLng, createCheckpointBitmap())
            moveCameraTo(latLng)
            binding.topPanel.tvTitle.text = objectCheckPointItem.location
            // The detail lines are blanked, while the title and address both show the location.
            binding.topPanel.tvDetail.text = ""
            binding.topPanel.tvSubDetail.text = ""
            binding.topPanel.tvAddress.text = objectCheckPointItem.location
            binding.topPanel.ivMarker.setImageResource(R.drawable.ic_checkpoint_location_red)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun createCheckpointBitmap(): Bitmap {
        // Below Lollipop the drawable is wrapped and mutated before it is drawn.
        var vectorDrawable = ContextCompat.getDrawable(this, R.drawable.ic_checkpoint_location_red)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && vectorDrawable != null) {
            vectorDrawable = DrawableCompat.wrap(vectorDrawable).mutate()
        }
        // This blank 20 by 20 bitmap is returned only when the drawable cannot be loaded.
        // Otherwise it is replaced by one at the drawable's intrinsic size, so a 24 by 36 drawable
        // gives a 24 by 36 marker.
        var bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        vectorDrawable?.let {
            bitmap = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)

        }
        return bitmap
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        // The cast throws if the extra is absent or of another type, so this screen must be opened
        // with a RaldeViaDetailItem, as ObjectCheckPointActivity does.
        objectCheckPointItem = intent.getSerializableExtra("objectDetailLevel3") as RaldeViaDetailItem
        setToolbarTitle(getString(R.string.object_detail_preview))
    }
}
