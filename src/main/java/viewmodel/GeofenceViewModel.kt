package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import welratec.jalsavo.models.GeofenceBean
import welratec.jalsavo.models.GeofenceDataBean

/**
 * This holds the geofence editor state so it survives configuration changes; nothing here saves it
 * to disk.
 */
class GeofenceViewModel : ViewModel() {

    var defaultRadius = "10.0"

    var editing = false

    var geofencePoints: ArrayList<GeofenceBean.GeofencePoint> = arrayListOf()

    var fillColor = "#3388ff"
    /**
     * This is the fill RGB with an 0x80 alpha prefix in #AARRGGBB form, so the stroke is about
     * half opaque.
     */
    var strokeColor = "#803388ff"

    var mapCenter: LatLng? = null

    var searchText = ""

    var nameText = ""

    var descriptionText = ""

    // The zoom level is accepted but not stored.
    fun setZoom(zoom: Double) {
    }

    var shapeText = ""

    var geofenceText = ""

    // The hint is accepted but not stored.
    fun setHint(hint: String) {
    }

    // The label is accepted but not stored.
    fun setLabel(label: String) {
    }

    // The visibility is accepted but not stored.
    fun setVisible(visible: Boolean) {
    }

    var dragging: Boolean = false
    var measuring: Boolean = false

    var mode = 1

    /** The geofences that the live map shows: BaseActivity.loadGeofences sets them. */
    private val geofences = MutableLiveData<ArrayList<GeofenceDataBean>>()

    fun getGeofences(): MutableLiveData<ArrayList<GeofenceDataBean>> = geofences

    fun resultLiveData(): MutableLiveData<ArrayList<GeofenceDataBean>> = geofences

}
