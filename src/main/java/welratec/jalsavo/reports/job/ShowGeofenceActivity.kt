/*
 * Draws the points of one geofence on either a Google map or an osmdroid map, whichever the
 * application's map provider selects. init runs from onCreate and copies the points from the
 * RaldeViaDetailItem in the intent into geofencePoints, choosing how by the "reportTag" extra.
 * Once the base map is ready, onMapSetupComplete builds a PolygonDrawer for the active provider.
 * moveCameraToPoints then feeds each point to it through addMarkerAt and centres the camera on the
 * first point. The drag and point-change callbacks are empty, so nothing on the map changes
 * geofencePoints after init.
 */
package welratec.jalsavo.reports.job

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.welratec.manager.R
import org.osmdroid.util.GeoPoint
import app.map2.PolygonDrawer
import org.osmdroid.views.MapView
import app.binding.GeofenceBinding as ActivityShowgeofenceBinding
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.RaldeViaDetailItem

class ShowGeofenceActivity : BaseMapActivity<ActivityShowgeofenceBinding>(ActivityShowgeofenceBinding::inflate),
    GoogleMap.OnMarkerDragListener, PolygonDrawer.DrawPointsListener {


    override fun getFragmentContainerId(): Int = R.id.geoFenceMapContainer


    private var googleMapView: GoogleMap? = null
    private var osmMapView: MapView? = null

    private var mapManager: PolygonDrawer? = null

    /**
     * Filled only by init, and read-only outside this class.
     */
    var geofencePoints = ArrayList<RaldeViaDetailItem.GeofencePoint>()
        private set

    /**
     * A BitmapDrawable that holds a bitmap is returned as its own bitmap. Any other drawable is
     * drawn into a new bitmap of its intrinsic size, or into a 1×1 bitmap when that size is zero
     * or negative, as for a color drawable.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap =
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onMapSetupComplete() {

        // The circle edge drawable is tinted black with MULTIPLY before either drawer receives it.
        var defaultStroke = ContextCompat.getDrawable(this, R.drawable.bg_circle_edge)
        defaultStroke?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                this,
                R.color.black
            ), PorterDuff.Mode.MULTIPLY
        )
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            googleMapView = mapProviderView as GoogleMap?
            googleMapView?.let {
                // The Google drawer takes the stroke as a BitmapDescriptor made from its bitmap,
                // while the osmdroid drawer below takes the drawable itself.
                mapManager = PolygonDrawer(this, it, MapProvider.MAP_PROVIDER_GOOGLE,
                    BitmapDescriptorFactory.fromBitmap(defaultStroke!!.let { stroke -> drawableToBitmap(stroke) }),
                    "#3388ff", "#3388ff"
                )
            }

            // Drag events from Google markers come back to this activity's empty handlers.
            googleMapView?.setOnMarkerDragListener(this)
        } else {
            osmMapView = mapProviderView as MapView?
            osmMapView?.let {
                // If the drawable can't be loaded, mapManager stays null, and addMarkerAt then
                // draws nothing.
                mapManager = defaultStroke?.let { stroke ->
                    PolygonDrawer(
                        this, it, MapProvider.MAP_PROVIDER_OSM, stroke, "#3388ff", "#3388ff"
                    )
                }
            }

        }
        moveCameraToPoints()

    }

    private fun moveCameraToPoints() {
        // With no points, the camera stays where the base map placed it.
        if (geofencePoints.size > 0) {
            val list: ArrayList<LatLng> = arrayListOf()
            for (item in geofencePoints) {
                list.add(LatLng(item.lat, item.lon))
                addMarkerAt(item.lat, item.lon)
            }
            // The camera centres on the first point rather than fitting all the points.
            moveCameraTo(com.google.android.gms.maps.model.LatLng(geofencePoints[0].lat, geofencePoints[0].lon))
        }
    }

    private  fun onNavigationClick(
        activity: ShowGeofenceActivity,
        view: View
    ) {
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_showgeofence)
        init()
        if (!Places.isInitialized())
            // Places is initialised with the key from helper only if it isn't initialised already.
            Places.initialize(this, helper.mapKey)
    }

    private fun init(){
        setupToolbar()
        enableHomeButton()
        setActionBarTitle(getString(R.string.geofence))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The navigation icon is a close icon, and tapping it goes back through onNavigationClick.
        toolbar?.setNavigationIcon(R.drawable.ic_close_new)
        if(intent !=null){

            // An absent or unrecognised tag leaves geofencePoints empty, so no polygon is drawn.
            when(intent.getStringExtra("reportTag")){

                "objectDetailLevel3"->{
                    val item =(intent.getSerializableExtra("showGeofence") as RaldeViaDetailItem)
                    item.geofencePoint.forEach {
                        geofencePoints.add(RaldeViaDetailItem.GeofencePoint(it.lon, it.lat))
                    }
                }
                "jobDetail3Item"->{
                    val item =(intent.getSerializableExtra("showGeofence") as RaldeViaDetailItem)
                    item.geofencePoint.forEach {
                        geofencePoints.add(it)
                    }
                }
                "raldeViaDetailItem"->{
                    val item =(intent.getSerializableExtra("showGeofence") as RaldeViaDetailItem)
                    item.geofencePoint.forEach {
                        geofencePoints.add(it)
                        Log.e("TAG", "init: "+it.lat )
                        Log.e("TAG", "init: "+it.lon)
                    }
                }
            }
        }

        toolbar?.setNavigationOnClickListener {onNavigationClick(this,it)}
    }


    /**
     * The provider is read again so the point type matches the map the drawer was built for:
     * LatLng for Google, GeoPoint for osmdroid. Without a drawer, the call returns without
     * drawing.
     */
    private fun addMarkerAt(latitude: Double, longitude: Double) {
        val mapProvider = VTSApplication.instance.getMapProvider()
        val manager = mapManager ?: return
        val point = if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            com.google.android.gms.maps.model.LatLng(latitude, longitude)
        } else {
            GeoPoint(latitude, longitude)
        }

       manager.onPointTapped(point, true)
    }

    override fun onMarkerDrag(marker: Marker) {
    }

    override fun onMarkerDragStart(marker: Marker) {
    }

    override fun onMarkerDragEnd(marker: Marker) {
    }

    override fun onPointsChanged(points: List<Any>) {
    }

}
