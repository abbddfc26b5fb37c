/*
 * Shows a single vehicle status report as one marker on a map. onCreate reads the serialized
 * report from the "dataItem" extra, hides the top panel and puts the report's location in the
 * action bar. When the base map activity calls onMapSetupComplete, the stored report's current
 * latitude and longitude become a marker drawn from the marker_point drawable, and the camera
 * moves to that point. The report must already be stored by then, or the not-null checks throw
 * inside the try block and no marker is added.
 */
package welratec.jalsavo.vor.reports.rentstatus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import api.BaseMapActivity

import com.google.android.gms.maps.model.LatLng

import com.welratec.manager.R

import app.binding.AlertDetailMapBinding as ActivityAlertDetailMapBinding

import app.vehiclereport.VehicleStatusReport as RentStatusItem

class RentStatusDetailMapActivity : BaseMapActivity<ActivityAlertDetailMapBinding>(ActivityAlertDetailMapBinding::inflate) {
    private var rentStatusItem: RentStatusItem? = null

    override fun getFragmentContainerId(): Int = R.id.mapContainer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        binding.topPanel.root.visibility = View.GONE
        // A missing extra, or one of another type, makes this cast throw and ends onCreate.
        val item = intent.getSerializableExtra("dataItem") as RentStatusItem
        rentStatusItem = item
        // A null location throws here.
        setActionBarTitle(item.location!!)
    }

    // Falls back to a blank 20x20 bitmap when the marker drawable is missing
    private fun createMarkerBitmap(): Bitmap {
        var vectorDrawable = ContextCompat.getDrawable(this, R.drawable.marker_point)
        var bitmap: Bitmap = Bitmap.createBitmap(
            20, 20, Bitmap.Config.ARGB_8888
        )
        if (vectorDrawable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below Lollipop the drawable is wrapped and mutated, so drawing it does not
                // change state it shares with other drawables loaded from the same resource.
                vectorDrawable = DrawableCompat.wrap(vectorDrawable).mutate()
            }
            if (vectorDrawable != null) {
                // The marker bitmap takes the drawable's intrinsic size, so the drawable must
                // report a positive width and height.
                bitmap = Bitmap.createBitmap(
                    vectorDrawable.intrinsicWidth,
                    vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // The bounds cover the whole canvas, so the drawable fills the bitmap instead of
                // drawing at a size of zero.
                vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
                vectorDrawable.draw(canvas)
            }
        }
        return bitmap
    }

    override fun onMapSetupComplete() {
        try {
            val startLatLng =
                LatLng(rentStatusItem?.currentLatitude!!, rentStatusItem?.currentLongitude!!)
            addMarker(
                startLatLng,
                createMarkerBitmap()
            )
            moveCameraTo(startLatLng)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
