/*
 * Shows one event's location on a map. onCreate reads the event from the intent into item. When
 * the base class reports the map ready, onMapSetupComplete places a marker drawn from a drawable,
 * moves the camera to the event coordinates and fills the location and time labels.
 * onMapSetupComplete reads item, so it relies on init having assigned it first.
 */
package welratec.jalsavo.reports.adas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.ActivityAdasdetailMapBinding
import api.BaseMapActivity
import api.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.ADASDetailModel

class ADASDetailMapActivity :
    BaseMapActivity<ActivityAdasdetailMapBinding>(
        ActivityAdasdetailMapBinding::inflate
    ) {
    /**
     * Assigned in init from the "adasDetailData" extra; reading it before that assignment throws.
     */
    private lateinit var item: ADASDetailModel.AdasEventDetail

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onMapSetupComplete() {
        // Any exception from the marker, camera or label steps is caught and printed, so the
        // remaining steps are skipped and the activity stays open.
        try {
            MapHelper.addMarker(
                this,
                LatLng(item.lat, item.lng),
                createMarkerBitmap()
            )

            moveToCoordinates(item.lat, item.lng)

            binding.layEventDetail.tvLocation.text = item.location
            // A start of "08:00" and an end of "08:15" display as "08:00 -- 08:15".
            binding.layEventDetail.tvEventTime.text = "${item.eventStartTime} -- ${item.eventEndTime}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Falls back to a blank 20x20 bitmap when the drawable is missing
    private fun createMarkerBitmap(): Bitmap {
        var drawable = ContextCompat.getDrawable(this, R.drawable.marker_point)
        // This blank bitmap is replaced below whenever the drawable resolves.
        var bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        if (drawable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                // On versions below Lollipop the drawable is wrapped and mutated, so changing its
                // bounds does not alter state shared with other drawables from the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate()
            drawable?.let { d ->
                bitmap = Bitmap.createBitmap(
                    d.intrinsicWidth, d.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Bounds equal to the canvas size make the drawable fill the whole bitmap at its
                // intrinsic size.
                d.setBounds(0, 0, canvas.width, canvas.height)
                d.draw(canvas)
            }
        }
        return bitmap
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            // The extra must hold an AdasEventDetail for the cast to succeed.
            item = intent.getSerializableExtra("adasDetailData") as ADASDetailModel.AdasEventDetail
            setActionBarTitle(getString(R.string.adas_preview))
        }
        // The action view in the event-detail layout is hidden on this screen.
        binding.layEventDetail.actionView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

}
