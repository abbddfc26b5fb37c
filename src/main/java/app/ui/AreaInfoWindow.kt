/*
 * An osmdroid info window that shows an area and perimeter text pair and forwards taps on its
 * layout to clickAction. setAreaInfo only stores the strings, and they reach the views in onOpen,
 * so it must be called before the window opens.
 */
package app.ui

import androidx.constraintlayout.widget.ConstraintLayout
import org.osmdroid.views.overlay.infowindow.InfoWindow
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomTextView
import org.osmdroid.views.MapView

class AreaInfoWindow(layoutResId: Int, mapView: MapView) : InfoWindow(layoutResId, mapView) {

    private val areaText = mView.findViewById<CustomTextView>(R.id.tvInfoWindowArea)
    private val perimeterText = mView.findViewById<CustomTextView>(R.id.tvInfoWindowPerimeter)
    private var area = ""
    private var perimeter = ""

    var clickAction: (() -> Unit)? = null

    override fun onOpen(obj: Any?) {
        val layAreaMeasurementInfoWindow =
            mView.findViewById<ConstraintLayout>(R.id.layAreaMeasurementInfoWindow)
        // The listener is attached again on each open and reads clickAction when tapped, so
        // clickAction can be set or replaced after opening.
        layAreaMeasurementInfoWindow.setOnClickListener { clickAction?.invoke() }
        areaText.text = area
        perimeterText.text = perimeter
    }

    override fun onClose() {

    }

    fun setAreaInfo(area: String, perimeter: String) {
        this.area = area
        this.perimeter = perimeter
    }
}
