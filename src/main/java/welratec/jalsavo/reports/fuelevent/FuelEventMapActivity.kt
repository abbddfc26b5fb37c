/*
 * Shows a single fuel event as a marker on a map. onCreate reads the event item and the vehicle
 * number for the title from the intent. When the base class calls onMapSetupComplete, the marker
 * is placed, the camera moves to the event and the details panel shows only the location and a
 * duration label. The event must be read in onCreate before that callback runs; if it was not, the
 * lateinit access throws, and the surrounding catch prints the error.
 */
package welratec.jalsavo.reports.fuelevent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import api.BaseMapActivity
import app.binding.ActivityStoppageMapBinding
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.FuelEventDetailItem

class FuelEventMapActivity :
    BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {
    private lateinit var fuelEventDetailItem: FuelEventDetailItem
    /**
     * Gives the base map activity the container that holds the map fragment.
     */
    override fun getFragmentContainerId() = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            // The extra must be present and of this type, because a null extra makes the cast
            // throw.
            fuelEventDetailItem =
                intent.getSerializableExtra("fuelEventDetailData") as FuelEventDetailItem
            setActionBarTitle(intent.getStringExtra("vehicleNo") ?: "")
        }
    }

    override fun onMapSetupComplete() {
        try {

            val markerLocation = LatLng(
                fuelEventDetailItem.lat,
                fuelEventDetailItem.lng
            )


            addMarker(
                markerLocation,
                createMarkerBitmap()
            )

            moveToCoordinates(fuelEventDetailItem.lat, fuelEventDetailItem.lng)

            binding.panelDetails.tvLocation.text = fuelEventDetailItem.location
            // Only the label and a dash are shown, with no duration value after them.
            binding.panelDetails.tvDuration.text = "${getString(R.string.duration)} - "
            // Hides the arrival, departure and navigation rows, because a fuel event here has only
            // a location.
            binding.panelDetails.layoutArrival.visibility = View.GONE
            binding.panelDetails.layoutDeparture.visibility = View.GONE
            binding.panelDetails.layoutNavigation.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the marker_point drawable into a bitmap at its intrinsic width and height. If the
     * drawable cannot be loaded, returns an empty 20 by 20 bitmap, so a marker is still added.
     */
    private fun createMarkerBitmap(): Bitmap {

        val vectorDrawable = ContextCompat.getDrawable(this, R.drawable.marker_point)

        return vectorDrawable?.let { originalDrawable ->

            val wrappedDrawable: Drawable =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Below Lollipop, the drawable is wrapped with DrawableCompat and mutated, so
                    // changes to it are not shared with other drawables from the same resource.
                    DrawableCompat.wrap(originalDrawable).mutate()
                } else {
                    originalDrawable
                }


            val bitmap = Bitmap.createBitmap(
                wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            // Setting the bounds to the whole canvas makes the drawable fill the bitmap when it is
            // drawn.
            wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrappedDrawable.draw(canvas)

            bitmap
        } ?: run {

            val errorBitmap =
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

            errorBitmap
        }
    }

}
