package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The POI form kept across recreation of AddPOIActivity: geofenceText holds the POI id (null for
 * a new POI), strokeColor the company id, fillColor the POI type id ("0" for none), label the
 * place name, hint the description, and lat, lng and zoom the point on the map.
 */
class AddPoiViewModel : ViewModel() {
    var geofenceText: String? = null
    var strokeColor = ""
    var fillColor = "0"
    var label = ""
    var hint = ""
    var lat = ""
    var lng = ""
    var zoom = 0.0
}
