/*
 * Builds a Google Maps info window that shows stored area and perimeter text. Call
 * setAreaAndPerimeter before the map asks for the window, because each getInfoWindow call inflates
 * a new view from the current values.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.AreaPerimeterBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class AreaInfoView(private val context:Context) : GoogleMap.InfoWindowAdapter {
    private var area = ""
    private var perimeter = ""
    override fun getInfoWindow(item: Marker): View {
        val binding = AreaPerimeterBinding.inflate(LayoutInflater.from(context))
        binding.areaView.text = area
        binding.perimeterView.text = perimeter
        return binding.root
    }

    override fun getInfoContents(item: Marker): View? {
        return null
    }

    fun setAreaAndPerimeter(area:String,perimeter:String){
        this.area = area
        this.perimeter = perimeter
    }
}
