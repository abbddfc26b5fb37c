/*
 * Shows a single alert on a map. onCreate reads the alert row from the "alertData" extra into
 * mAlertDetailItem. When the base class reports the map is ready, onMapSetupComplete places a
 * marker at the alert's position, moves the camera there and fills the top panel with the
 * location, the date and time, and the comment. The marker image comes from createMarkerBitmap.
 * The lateinit field is only safe because onCreate assigns it before the map callback reads it.
 */
package welratec.jalsavo.reports.alert

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import api.BaseMapActivity
import com.welratec.manager.R
import app.binding.AlertDetailMapBinding as ActivityAlertDetailMapBinding
import welratec.jalsavo.models.AlertDetailCardItem

class AlertDetailMapActivity :
    BaseMapActivity<ActivityAlertDetailMapBinding>(ActivityAlertDetailMapBinding::inflate) {

    private lateinit var mAlertDetailItem: AlertDetailCardItem

    override fun getFragmentContainerId(): Int {
        return R.id.mapContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        mAlertDetailItem = intent.getSerializableExtra("alertData") as AlertDetailCardItem
        setToolbarTitle(getString(R.string.alert_preview))
    }

    /**
     * Any exception is printed and swallowed, so a failure skips every later step, including the
     * panel text.
     */
    override fun onMapSetupComplete() {
        try {
            val latLng = mAlertDetailItem.position

            val markerBitmap = createMarkerBitmap()

            // Remaining marker options keep their default values
            addMarker(latLng, markerBitmap, 0.5f, 0.5f, 0f, null)

            moveCameraTo(latLng)

            binding.topPanel.apply {
                tvAddress.text = mAlertDetailItem.location
                // Date and time are joined by one space, as stored in the row.
                tvDetail.text = "${mAlertDetailItem.date} ${mAlertDetailItem.time}"
                tvSubDetail.text = ""
                tvSubDetail.text = ""
                tvTitle.text = mAlertDetailItem.comment
                ivMarker.setImageResource(R.drawable.ic_alert_detail_map)
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Draws the vector drawable into a bitmap at the drawable's own intrinsic size. The 20×20
     * blank bitmap is returned only when getDrawable yields null.
     */
    private fun createMarkerBitmap(): Bitmap {
        val dimen = 20 // Adjust the size as needed
        val vectorDrawable = ContextCompat.getDrawable(this, R.drawable.ic_alert_playback)
        val bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888)

        vectorDrawable?.let {
            // For API levels below 21, use DrawableCompat
            val wrapDrawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.wrap(vectorDrawable).mutate()
            } else {
                vectorDrawable
            }

            val bitmap = Bitmap.createBitmap(
                wrapDrawable!!.intrinsicWidth,
                wrapDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable's bounds start empty, so without this call nothing would be painted into
            // the bitmap.
            wrapDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrapDrawable.draw(canvas)
            return bitmap
        }
        return bitmap
    }
}
