/*
 * Shows one vehicle from the status list on a map. onCreate() reads the row from the "dataItem"
 * extra, titles the toolbar with its vehicle number and hides two top-panel texts.
 * onMapSetupComplete() then turns the row's lat and lon into a LatLng, places a bitmap marker
 * there, moves the camera and shows the location as the address. The map step depends on
 * dashboardItem being set in onCreate(), and its exceptions are caught and printed.
 */
package welratec.jalsavo.reports.objectstatus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import api.BaseMapActivity
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.binding.AlertDetailMapBinding as ActivityAlertDetailMapBinding
import welratec.jalsavo.models.DashboardDetailItem

class ObjectStatusMapActivity :
    BaseMapActivity<ActivityAlertDetailMapBinding>(ActivityAlertDetailMapBinding::inflate) {
    
    private var dashboardItem: DashboardDetailItem? = null

    override fun getFragmentContainerId(): Int = R.id.mapContainer
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        binding.topPanel.tvDetail.isVisible = false
        binding.topPanel.tvSubDetail.isVisible = false
        // The screen requires this extra; without it, the cast here or the !! below throws during
        // onCreate().
        dashboardItem = intent.getSerializableExtra("dataItem") as DashboardDetailItem
        setActionBarTitle(dashboardItem?.vehicleNumber!!)
    }
    
    override fun onMapSetupComplete() {
        try {
            // A null latitude or longitude makes !! throw; the catch prints the stack trace, and
            // no marker is shown.
            val latLng = LatLng(
                dashboardItem?.lat?.toDouble()!!,
                dashboardItem?.lon?.toDouble()!!
            )
            // Create marker bitmap from vector drawable
            val marker = createMarkerBitmap()
            // Place marker at the item's location
            addMarker(latLng, marker)
            moveCameraTo(latLng)
            binding.topPanel.tvAddress.text = dashboardItem?.location
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun createMarkerBitmap(): Bitmap {
        val vectorDrawable = ContextCompat.getDrawable(this, R.drawable.marker_point)
        // As in LockUnlockMapActivity, below API 21 the drawable is wrapped and mutated before
        // drawing.
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && vectorDrawable!=null){
            val wrappedDrawable = vectorDrawable.let { DrawableCompat.wrap(it).mutate() }
            bitmap(wrappedDrawable)
        }else{
            bitmap(vectorDrawable)
        }
    }

    private fun bitmap(vectorDrawable: Drawable?): Bitmap {
        // The drawable's intrinsic size decides the bitmap size; with no drawable, a blank 20x20
        // bitmap is returned.
        val bitmap = vectorDrawable?.intrinsicWidth?.let { width ->
            vectorDrawable.intrinsicHeight.let { height ->
                Bitmap.createBitmap(
                    width, height,
                    Bitmap.Config.ARGB_8888
                )
            }
        } ?: Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        vectorDrawable?.let {
            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return bitmap
    }
    
}
