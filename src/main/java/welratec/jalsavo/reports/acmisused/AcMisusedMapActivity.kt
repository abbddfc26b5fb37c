/*
 * Shows one AC misuse detail row on a map as a single marker, with its location and duration in a
 * panel. onCreate takes the row and vehicle number from the intent. When the base map activity
 * calls onMapSetupComplete, the marker is added, the camera moves to the point and the panel is
 * filled. The arrival, departure and navigation sections of the shared stoppage layout are hidden.
 */
package welratec.jalsavo.reports.acmisused

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import api.BaseMapActivity
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.ActivityStoppageMapBinding
import welratec.jalsavo.models.AcMisusedDetailItem

class AcMisusedMapActivity :
    BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    private lateinit var acMisusedDetailItem: AcMisusedDetailItem


    /**
     * Turns the marker drawable into a bitmap at its intrinsic width and height; if the resource
     * can't be loaded, a blank 20 by 20 bitmap is returned instead.
     */
    private fun createMarkerBitmap(): Bitmap {
        val drawable = ContextCompat.getDrawable(this, R.drawable.marker_point)

        var bitmap = createBitmap(20, 20)
        if (drawable != null) {
            // drawable to bitmap; older platforms draw a wrapped, mutated copy
            val wrappedDrawable: Drawable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.wrap(drawable).mutate()
            } else {
                drawable
            }

            wrappedDrawable?.let {
                bitmap =
                    createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight)

                val canvas = Canvas(bitmap)
                // A drawable's bounds start out empty, so without this call nothing would be drawn
                // into the bitmap.
                wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
                wrappedDrawable.draw(canvas)
            }
        }

        return bitmap
    }

    override fun getFragmentContainerId(): Int {
        return R.id.mapContainer
    }

    override fun onMapSetupComplete() {
        // Any exception, including reading acMisusedDetailItem when onCreate never set it, is
        // printed, and the steps after the failing one are skipped.
        try {
            addMarker(
                LatLng(
                    acMisusedDetailItem.lat,
                    acMisusedDetailItem.lng
                ),
                createMarkerBitmap(),
                0.5f,
                0.5f,
                0f,
                null
            )

            moveToCoordinates(acMisusedDetailItem.lat, acMisusedDetailItem.lng)



            binding.panelDetails.tvLocation.text = acMisusedDetailItem.location
            binding.panelDetails.tvDurationLabel.text = getString(R.string.duration) + " - "
            binding.panelDetails.tvDuration.text = acMisusedDetailItem.duration
            binding.panelDetails.layoutArrival.visibility = View.GONE
            binding.panelDetails.layoutDeparture.visibility = View.GONE
            binding.panelDetails.layoutNavigation.visibility = View.GONE

        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()

        // The row must be set here, before the map setup callback reads it; a missing vehicle
        // number gives an empty title.
        if (intent != null) {
            acMisusedDetailItem =
                intent.getSerializableExtra("AcMisusedDetailData") as AcMisusedDetailItem
            setActionBarTitle(intent.getStringExtra("vehicleNo") ?: "")
        }

    }
}
