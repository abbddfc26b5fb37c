package viewmodels

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import welratec.jalsavo.models.GeofenceBean.GeofencePoint

/**
 * The geofence form and its drawn shape (mode 1 circle, 2 square, 3 polygon), kept across
 * recreation of AddGeofenceActivity. defaultRadius is the circle radius in kilometres.
 */
class AddGeofenceViewModel : ViewModel() {
    var geofencePoints = ArrayList<GeofencePoint>()
    var mode = 1
    var isDrawn = false
    var isReset = false
    var dataLoaded = false
    var tolerance = ""
    var fillColor = "#803388ff"
    var strokeColor = "#3388ff"
    var categoryId = ""
    var categoryName = ""
    var companyId = ""
    var companyName = ""
    var companySelected = false
    var defaultRadius = "10.0"
    var geofenceName = ""
    var description = ""
    var mapCenter: LatLng? = null
    var zoom = 0.0
}
