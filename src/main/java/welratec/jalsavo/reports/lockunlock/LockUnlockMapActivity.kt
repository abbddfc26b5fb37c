/*
 * Shows one lock/unlock event on a map. Once the base map is ready, onMapSetupComplete() reads the
 * row from the "lockUnlockDetailItem" extra and renders a vector drawable to a bitmap marker. It
 * places the marker at the row's coordinates, moves the camera there, and fills the detail panel
 * with the location, the duration and a tinted icon. Any exception in that sequence is caught and
 * printed, so a missing extra leaves the map without a marker or details.
 */
package welratec.jalsavo.reports.lockunlock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import api.BaseMapActivity
import api.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.binding.ActivityStoppageMapBinding
import welratec.jalsavo.models.LockUnlockDetailItem

class LockUnlockMapActivity : BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {
    
    /**
     * Assigned only in onMapSetupComplete(); reading it earlier throws because it is lateinit.
     */
    private lateinit var lockUnlockDetailItem: LockUnlockDetailItem

    override fun getFragmentContainerId(): Int = R.id.mapContainer
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        setActionBarTitle(getString(R.string.map))
    }
    
    override fun onMapSetupComplete() {
        try {
            // A missing extra makes this cast throw, and the catch below turns that into a printed
            // stack trace.
            lockUnlockDetailItem = intent.getSerializableExtra("lockUnlockDetailItem") as LockUnlockDetailItem

            // Create marker bitmap from vector drawable
            val marker = createMarkerBitmap()

            // Place marker at the item's location
            MapHelper.addMarker(
                this,
                LatLng(lockUnlockDetailItem.lat, lockUnlockDetailItem.lon),
                marker
            )

            moveToCoordinates(lockUnlockDetailItem.lat, lockUnlockDetailItem.lon)

            binding.panelDetails.tvLocation.text = lockUnlockDetailItem.location
            binding.panelDetails.tvDuration.text = lockUnlockDetailItem.duration
            // Set localized "Duration :" label
            binding.panelDetails.tvDurationLabel.text = "${getString(R.string.duraion)} : "
            val dots = ContextCompat.getDrawable(this, R.drawable.bg_playback_stoppage)
            // MULTIPLY combines each pixel of the drawable with the idle color, tinting the
            // stoppage icon.
            dots?.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(this, R.color.idle), PorterDuff.Mode.MULTIPLY)
            )
            binding.panelDetails.ivIcon.setImageDrawable(dots)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createMarkerBitmap(): Bitmap {
        val vectorDrawable = ContextCompat.getDrawable(this, R.drawable.ic_report_map_icon)
        // Below API 21 the drawable is wrapped with DrawableCompat and mutated before drawing. On
        // newer versions, or when the drawable is null, it goes to getBitmap() as is.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && vectorDrawable != null) {
            val wrappedDrawable =
                DrawableCompat.wrap(vectorDrawable).mutate()
            val bitmap = getBitmap(wrappedDrawable)
            bitmap
        } else {
            return getBitmap(vectorDrawable)
        }
    }

    private fun getBitmap(vectorDrawable: Drawable?): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so a 24x24 drawable gives a 24x24
        // ARGB_8888 bitmap. A null drawable yields a blank 20x20 bitmap instead.
        val bitmap = vectorDrawable?.intrinsicWidth?.let { width ->
            vectorDrawable.intrinsicHeight.let { height ->
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
            }
        } ?: Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        vectorDrawable?.let {
            val canvas = Canvas(bitmap)
            // The bounds match the whole canvas, so the drawable fills the bitmap.
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return bitmap
    }
}
