/*
 * Lets a user draw, edit, save and delete a geofence on either a Google or an OSM map. onCreate
 * runs init, which wires the form fields and the four picker dialogs. onMapSetupComplete then
 * builds circle, square and polygon overlays for the active provider, loads the stored geofence in
 * edit mode or fills the form directly, and loads companies followed by categories. Map taps,
 * marker drags and overlay callbacks keep mViewModel.geofencePoints and isDrawn in step with the
 * drawn shape, while the view model also holds the form values. Saving turns the live overlay's
 * points into a coordinate string and sends it with the form values through vtsService, and
 * isDirty tracks unsaved edits for the back-press prompt.
 */
package welratec.jalsavo.reports.addgeofence

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResponse
import api.BaseMapActivity
import api.BaseObserver
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.welratec.manager.R
import com.welratec.manager.R.id as ViewIds
import app.binding.ActivityAddGeofenceBinding
import app.ui.SpinnerDialog
import app.map2.MapCircle
import app.map2.PolygonDrawer
import drawers.SquareDrawer
import app.ui.helpers.DialogHelper
import java.util.Hashtable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.PortSelectListener
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.GeofenceBean
import welratec.jalsavo.models.GeofenceBean.GeofencePoint
import welratec.jalsavo.models.GeofenceCategoryModel
import welratec.jalsavo.models.GeofenceSummaryItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.TooltipBean
import app.map.AppHelper
import app.map.NetworkUtils
import viewmodels.AddGeofenceViewModel
import viewmodel.GeofenceViewModel

/**
 * The screen itself listens for marker drags, polygon point changes, the radius seek bar, both
 * text fields, and circle and square changes. Each of these callbacks writes back into mViewModel,
 * so the geometry and the form values are kept in the view model rather than in the views.
 */
class AddGeofenceActivity :
    BaseMapActivity<ActivityAddGeofenceBinding>(
        ActivityAddGeofenceBinding::inflate
    ), GoogleMap.OnMarkerDragListener, PolygonDrawer.DrawPointsListener,
    SeekBar.OnSeekBarChangeListener, TextWatcher,
    MapCircle.OnCircleChangeListener, SquareDrawer.OnSquareChangeListener {
    /**
     * Holds the form values, the mode, the points and the drawn, loaded and reset flags. Judged by
     * which overlay each branch uses, mode 1 is the circle, 2 the square and 3 the polygon. It is
     * created in init, so it must not be read before onCreate.
     */
    lateinit var mViewModel: AddGeofenceViewModel
    /**
     * Read from the intent in init. In edit mode the stored geofence is fetched and the company
     * field is locked.
     */
    private var isEditMode: Boolean = false
    /**
     * Set by user changes to text, radius, shape, company, type, tolerance or category.
     * onBackPressed asks to save or discard only when this is true in edit mode.
     */
    private var isDirty: Boolean = false
    /**
     * Taken from the intent's summary item in edit mode. It stays null for a new geofence, which
     * is why submitGeofence sends "0" in its place in one argument.
     */
    private var geofenceId: String? = null
    /**
     * Only one of osmMapView and googleMapController is set, depending on the provider, in
     * onMapSetupComplete.
     */
    private var osmMapView: MapView? = null
    /**
     * The overlays are created in onMapSetupComplete and stay null until then, so every use goes
     * through a null-safe call or a null check.
     */
    private var circleOverlay: MapCircle? = null
    private var squareOverlay: SquareDrawer? = null
    private var polygonOverlay: PolygonDrawer? = null
    private var googleMapController: GoogleMap? = null
    private var helpSnackbar: Snackbar? = null
    private var tooltipBean: TooltipBean? = null
    private var isFromTracking: Boolean = false
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var menuHelpVideo: MenuItem
    private var helpVideoUrl: String = ""
    /**
     * This is the color sent to the server on save. The color picker and a loaded geofence set it,
     * but a category choice does not; that choice changes only the view model colors.
     */
    private var strokeColor: String? = "#3388ff"
    /**
     * Holds the last coordinate string built by saveGeofenceData and passed to submitGeofence.
     */
    private var geofenceCoordinates: String? = null
    /**
     * Holds the hint for the current mode; updateTapHint sets it and the help button shows it.
     */
    private var tapHint: String = ""
    /**
     * Either "insert" or "update". It is sent to the server as the mode, picks the Insert or
     * Update action label and decides whether the delete menu item is visible.
     */
    private var mode = "insert"
    /**
     * Pin for the searched place or the saved map center. clearOverlays removes and re-adds it
     * because it clears the whole Google map.
     */
    private var centerMarker: Marker? = null
    private var companyDialog: SpinnerDialog? = null
    private var typeDialog: SpinnerDialog? = null
    private var toleranceDialog: SpinnerDialog? = null
    private var categoryDialog: SpinnerDialog? = null
    /**
     * Maps each category's numeric value to its model. loadCategories fills it, and a category
     * pick reads it to apply that category's colors.
     */
    private var categoryMap: Hashtable<Int, GeofenceCategoryModel> = Hashtable()
    private val geofenceViewModel: GeofenceViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity starts. It receives the Places
     * autocomplete result and hands it to onParsResult.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onParsResult(result.resultCode, result.data)
    }

    override fun getFragmentContainerId(): Int {
        return ViewIds.geoFenceMapContainer
    }

    /**
     * Builds the form before the map exists: it reads the intent, creates the four picker dialogs
     * with their selection callbacks, and binds the buttons. The picker lists stay empty here
     * until loadCompanies and loadCategories fill them.
     */
    private fun init() {
        setupToolbar()
        enableHomeButton()

        setToolbarTitle(getString(R.string.geofence_detail))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        toolbar?.setNavigationIcon(R.drawable.ic_close_new)

        alCompany = ArrayList<SpinnerItem>()
        mViewModel = ViewModelProvider(this).get(
            AddGeofenceViewModel::class.java
        )
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        isFromTracking = intent.getBooleanExtra("isFromTracking", false)

        // Place search uses Google Places, so its button shows only with the Google provider.
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE
        ) binding.ivSearch.setVisibility(View.VISIBLE) else binding.ivSearch.setVisibility(
            View.GONE
        )

        // In edit mode the id comes from the serialized summary item, the mode becomes "update"
        // and the company cannot be changed. The geofenceItem extra must be present and of that
        // type.
        if (isEditMode) {
            geofenceId = (intent.getSerializableExtra("geofenceItem") as GeofenceSummaryItem).geofenceId
                .toString()
            mode = "update"
            binding.rdTvCompany.isEnabled = false
        } else {
            // A new geofence lets the company be picked, but the dialog opens only once
            // loadCompanies has given it items.
            binding.rdTvCompany.setOnValueTextViewClick {
                if (companyDialog?.getAdapter()?.items?.size!! > 0) {
                    companyDialog?.show()
                    mViewModel.companySelected = true
                }
            }
            updateTapHint()
        }

        if (isFromTracking) {
            tooltipBean = intent.getSerializableExtra("toolTipModel") as TooltipBean
        }

        // Starts the seek bar from the view model's stored radius value. Later progress changes go
        // to onProgressChanged.
        binding.sbRadius.setProgress(mViewModel.defaultRadius.toDouble().toInt())
        binding.sbRadius.setMax(10000)
        binding.sbRadius.setOnSeekBarChangeListener(this)

        // Both fields report their edits through this activity's TextWatcher methods.
        binding.rdEtDescription.setTextWatcher(this)
        binding.rdEtGeofenceName.setTextWatcher(this)
        companyDialog = SpinnerDialog(
            this,
            R.style.FullScreenDialogFilter
        )
        // Picking a company stores its id and name in the view model and marks the form dirty.
        companyDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvCompany.setValueText(checkName)
                isDirty = true
                mViewModel.companyName = checkName
                mViewModel.companyId = checkId
                mViewModel.companySelected = true
            }
        })
        if (companyDialog != null) {
            companyDialog!!.setToolbarTitle(getString(R.string.company))
        }
        typeDialog = SpinnerDialog(
            this,
            R.style.FullScreenDialogFilter
        )
        // Changing the type wipes every overlay and resets isDrawn, so the next map tap places a
        // fresh shape of the new kind. The picked id is the 1-based position in the type array, as
        // built in loadCompanies, and becomes the mode.
        typeDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvType.setValueText(checkName)
                clearOverlays()
                mViewModel.mode = Integer.valueOf(checkId)
                mViewModel.isDrawn = false
                updateTapHint()
                isDirty = true
            }
        })
        if (typeDialog != null) {
            typeDialog!!.setToolbarTitle(getString(R.string.type))
        }
        // Search is hidden for the type, tolerance and category pickers; only the company picker
        // keeps it.
        typeDialog?.hideSearch()
        toleranceDialog = SpinnerDialog(
            this,
            R.style.FullScreenDialogFilter
        )
        toleranceDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvTolerance.setValueText(checkName)
                mViewModel.tolerance = checkName
                isDirty = true
            }
        })
        if (toleranceDialog != null) {
            toleranceDialog!!.setToolbarTitle(getString(R.string.tolerence))
        }
        toleranceDialog?.hideSearch()
        categoryDialog = SpinnerDialog(
            this,
            R.style.FullScreenDialogFilter
        )
        // Picking a category recolors every overlay and the view model with that category's fill
        // and stroke colors, looked up in categoryMap by the numeric id. Nothing is recolored if
        // the id is not in the map.
        categoryDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.rdTvGeofenceCategory.setValueText(checkName)
                mViewModel.categoryName = checkName
                mViewModel.categoryId = checkId
                isDirty = true
                val model = categoryMap[checkId.toInt()]
                if (model != null) {
                    circleOverlay?.setColors(model.fillColor, model.strokeColor)
                    squareOverlay?.setFillColor(model.fillColor)
                    polygonOverlay?.applyColors(model.fillColor, model.strokeColor)
                    squareOverlay?.setStrokeColor(model.strokeColor)
                    mViewModel.fillColor = model.fillColor
                    mViewModel.strokeColor = model.strokeColor
                }
            }
        })
        if (categoryDialog != null) {
            categoryDialog!!.setToolbarTitle(getString(R.string.geofence_category))
        }
        categoryDialog?.hideSearch()

        // All four buttons share onViewClicked, which tells them apart by view id.
        binding.ivSearch.setOnClickListener(View.OnClickListener { v: View -> this.onViewClicked(v) })
        binding.ivHelp.setOnClickListener(View.OnClickListener { v: View -> this.onViewClicked(v) })
        binding.ivUndo.setOnClickListener(View.OnClickListener { v: View -> this.onViewClicked(v) })
        binding.ivColorPicker.setOnClickListener(View.OnClickListener { v: View -> this.onViewClicked(v) })
        binding.rdTvType.setOnValueTextViewClick { typeDialog?.show() }
        binding.rdTvTolerance.setOnValueTextViewClick { toleranceDialog?.show() }
        binding.rdTvGeofenceCategory.setOnValueTextViewClick {
            if (categoryDialog?.getAdapter()?.items?.size!! > 0) categoryDialog?.show()
        }
    }

    /**
     * Handles a tap on either map, which arrives as a LatLng from the click listener set at the
     * end of onMapSetupComplete.
     */
    private fun onMapTap(latLng: LatLng) {
        AppHelper.hideKeyboard(this, binding.rdEtDescription)
        isDirty = true
        // A tap rebuilds the point list only when it places a shape or adds a vertex. A circle or
        // square is placed only while isDrawn is false, so later taps leave it alone until the
        // type changes or the form is reset. Polygon taps always add a vertex.
        if (!mViewModel.isDrawn && mViewModel.geofencePoints.size > 0) mViewModel.geofencePoints.clear()

        // Mode 1 draws a circle centered on the tap with a starting radius of 10.0 and stores that
        // center as the only point.
        when (mViewModel.mode) {
            1 -> {
                if (!mViewModel.isDrawn) {
                    clearOverlays()
                    circleOverlay?.show(latLng.latitude, latLng.longitude, 10.0, false)
                    mViewModel.geofencePoints.add(
                        GeofencePoint(
                            latLng.longitude,
                            latLng.latitude
                        )
                    )
                }
            }
            // Mode 2 draws a square around the tap and stores its corners from
            // squareOverlay.latLngs.
            2 -> {
                if (!mViewModel.isDrawn) {
                    clearOverlays()
                    squareOverlay?.drawSquare(latLng, null, false)
                    mViewModel.geofencePoints = toGeofencePoints(squareOverlay?.latLngs)
                }
            }
            // Mode 3 adds the tap as a vertex, wrapped as a LatLng for Google or as a GeoPoint for
            // OSM, then copies the polygon's full point list.
            3 -> {
                when (VTSApplication.instance.getMapProvider()) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        polygonOverlay?.onPointTapped(LatLng(latLng.latitude, latLng.longitude), false)
                    }
                    else -> {
                        polygonOverlay?.onPointTapped(GeoPoint(latLng.latitude, latLng.longitude), false)
                    }
                }
                mViewModel.geofencePoints = toGeofencePoints(polygonOverlay?.getPoints())
            }
        }

        // The first tap marks the shape as drawn. This stops later taps from replacing a circle or
        // square and lets validateInput pass.
        if (!mViewModel.isDrawn) {
            mViewModel.isDrawn = true
        }
    }

    /**
     * Dispatches the search, color picker, undo and help buttons.
     */
    private fun onViewClicked(view: View) {
        when (view.getId()) {
            ViewIds.ivSearch -> {
                if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                    // Opens the Places autocomplete overlay, asking for id, address, location and
                    // name. The result comes back through activityResultLauncher to onParsResult.
                    try {
                        val fields: List<Place.Field> = listOf(
                            Place.Field.ID,
                            Place.Field.ADDRESS,
                            Place.Field.LAT_LNG,
                            Place.Field.NAME
                        )
                        val intent =
                            Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.OVERLAY,
                                fields
                            )
                                .build(this)
                        activityResultLauncher.launch(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showMessage(getString(R.string.google_error_message))
                }
            }

            ViewIds.ivColorPicker -> {
                var color: String? = null

                // Integer.toHexString of an opaque color gives eight digits with the alpha pair
                // first, and substring(2) drops that pair. For 0xFF00AA55 this gives "00aa55", so
                // the fill becomes "#8000aa55" with 80 as its alpha pair, and the stroke becomes
                // "#00aa55". The same pair of strings is applied to all three overlays.
                ColorPickerDialogBuilder.with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .showLightnessSlider(false)
                    .showAlphaSlider(false)
                    .setOnColorSelectedListener { }
                    .setPositiveButton("ok") { _, selectedColor, _ ->
                        color = Integer.toHexString(selectedColor)
                        Log.e(
                            "Geofence Search",
                            "onViewClicked: color #80" + color!!.substring(
                                2,
                                color!!.length
                            ) + " #" + color!!.substring(
                                2,
                                color!!.length
                            ) + " " + Integer.toHexString(selectedColor)
                        )
                        circleOverlay?.setColors(
                            "#80" + color!!.substring(
                                2,
                                color!!.length
                            ), "#" + color!!.substring(
                                2,
                                color!!.length
                            )
                        )
                        squareOverlay?.setColors(
                            "#80" + color!!.substring(
                                2,
                                color!!.length
                            ), "#" + color!!.substring(
                                2,
                                color!!.length
                            )
                        )
                        polygonOverlay?.applyColors(
                            "#80" + color!!.substring(
                                2,
                                color!!.length
                            ), "#" + color!!.substring(
                                2,
                                color!!.length
                            )
                        )
                        // Only the stroke form is kept for saving. The view model colors are not
                        // changed here, so a later populateForm repaints the overlays with the
                        // view model colors.
                        strokeColor = "#" + color!!.substring(
                            2,
                            color!!.length
                        )
                    }
                    .setNegativeButton("cancel") { _, _ ->
                    }
                    .build()
                    .show()
            }

            // Undo removes the polygon's last vertex and recopies the remaining points. It acts on
            // the polygon overlay only, whatever the mode.
            ViewIds.ivUndo -> {
                isDirty = true
                polygonOverlay?.removeLastPoint()
                mViewModel.geofencePoints = toGeofencePoints(polygonOverlay?.getPoints())
            }

            // One Snackbar is reused, and its text is refreshed to the current mode's hint each
            // time.
            ViewIds.ivHelp -> {
                if (helpSnackbar == null) {
                    helpSnackbar =
                        Snackbar.make(binding.layoutMain, tapHint, Snackbar.LENGTH_LONG)
                } else {
                    helpSnackbar!!.setText(tapHint)
                }

                helpSnackbar?.show()
            }
        }
    }

    /**
     * Re-adds a stored point as a polygon vertex in the provider's own point type. populateForm
     * passes true here when it rebuilds a saved polygon, while map taps pass false.
     */
    private fun addPointToMap(point: GeofencePoint) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (polygonOverlay == null) return
                polygonOverlay!!.onPointTapped(point.points, true)
            }
            else -> {
                if (polygonOverlay == null) return
                polygonOverlay!!.onPointTapped(point.pointsOsm, true)
            }
        }
    }

    /**
     * Rebuilds geofencePoints from a dragged marker. For a circle the marker position becomes the
     * single center point, and for a square the corners are recomputed by squareOverlay. Other
     * modes leave the list empty after the clear.
     */
    private fun addMarkerPoint(marker: Marker) {
        if (mViewModel.geofencePoints.size > 0) mViewModel.geofencePoints.clear()
        isDirty = true
        when (mViewModel.mode) {
            1 -> {
                circleOverlay?.onMarkerMoved(marker)

                mViewModel.geofencePoints.add(
                    GeofencePoint(
                        marker.position.longitude,
                        marker.position.latitude
                    )
                )
            }

            2 -> {
                squareOverlay?.addMarker(marker)
                mViewModel.geofencePoints = toGeofencePoints(squareOverlay?.latLngs)
            }
        }
    }

    /**
     * Circle-change callback: the new center replaces every stored point, so afterwards the list
     * holds exactly one point.
     */
    override fun onCenterChanged(latLng: LatLng) {
        if (mViewModel.geofencePoints.size > 0) mViewModel.geofencePoints.clear()
        mViewModel.geofencePoints.add(
            GeofencePoint(
                latLng.longitude,
                latLng.latitude
            )
        )
    }

    /**
     * Sets the hint for modes 1 to 3 and shows the radius seek bar only for the circle. Any other
     * mode keeps the previous hint and seek bar state.
     */
    fun updateTapHint() {
        when (mViewModel.mode) {
            1 -> {
                tapHint = getString(R.string.tap_circle)
                binding.sbRadius.setVisibility(View.VISIBLE)
            }

            2 -> {
                tapHint = getString(R.string.tap_Square)
                binding.sbRadius.setVisibility(View.GONE)
            }

            3 -> {
                tapHint = getString(R.string.tap_polygon)
                binding.sbRadius.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Copies a list of LatLng into GeofencePoint objects, which take longitude first and latitude
     * second. The list must be non-null and hold only LatLng, because the unchecked cast is not
     * verified until each element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toGeofencePoints(list: List<*>?): ArrayList<GeofencePoint> {
        val geofencePoints = ArrayList<GeofencePoint>()

        for (latLng in list!! as List<LatLng>) {
            geofencePoints.add(
                GeofencePoint(
                    latLng.longitude, latLng.latitude
                )
            )
        }

        return geofencePoints
    }

    /**
     * Fetches the user's categories and fills the category picker and categoryMap. If no category
     * is chosen yet, the first one is selected. Otherwise the label of the matching id is shown,
     * or an empty label if none matches. An empty or missing list shows the no-record text.
     */
    fun loadCategories() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoNetworkDialog(this)
            return
        }
        vtsService.getGeofenceCategories(helper.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<GeofenceCategoryModel>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<GeofenceCategoryModel>>) {
                    val categoryItems = ArrayList<SpinnerItem>()
                    response.data?.let { categoryDataList ->
                        if (categoryDataList.size > 0) {
                            var selectedItem = ""
                            for (item in categoryDataList) {
                                categoryItems.add(
                                    SpinnerItem(
                                        item.value.toString(),
                                        item.name
                                    )
                                )
                                // Ids are compared as strings ignoring case, so a loaded id such
                                // as "7" matches item.value 7.
                                if (mViewModel.categoryId.equals(item.value.toString(), true)) {
                                    selectedItem = item.name
                                }
                                categoryMap.put(item.value, item)
                            }

                            // Defaulting to the first category sets only its id and label. Its
                            // colors are applied only when it is picked in the dialog.
                            if (mViewModel.categoryId.equals("", true) && categoryItems.size > 0) {
                                mViewModel.categoryId = categoryItems[0].spinnerId
                                binding.rdTvGeofenceCategory.setValueText(categoryItems[0].spinnerText)
                            } else {
                                binding.rdTvGeofenceCategory.setValueText(selectedItem)
                            }
                            categoryDialog?.setItems(categoryItems, mViewModel.categoryId)
                        } else {
                            binding.rdTvGeofenceCategory.setValueText(getString(R.string.no_record_found))
                        }
                    } ?: binding.rdTvGeofenceCategory.setValueText(getString(R.string.no_record_found))
                }
            })
    }

    /**
     * Fetches the companies the user has rights to and fills the company picker, then builds the
     * type and tolerance pickers from string arrays. Categories are requested from this observer's
     * onComplete override, so they load after the companies.
     */
    private fun loadCompanies() {
        showProgress()
        vtsService.getCompanyRights(
            helper.userId, "1205", "Open", "Detail", helper.subAction, 0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                override fun onComplete() {
                    super.onComplete()
                    loadCategories()
                }

                override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                    try {
                        helper.setSelectedCompanyIds("")
                        response.data?.let { companyDataList ->
                            if (companyDataList.size > 0) {
                                var selectedCompany = ""
                                for (company in companyDataList) {
                                    alCompany.add(SpinnerItem(company.companyId, company.companyName))
                                    if (mViewModel.companyId.equals(company.companyId, true)) {
                                        selectedCompany = company.companyName
                                    }
                                }
                                // With no company chosen, the first one in the list is selected
                                // and shown.
                                if (mViewModel.companyId.equals("", true) && alCompany.size > 0) {
                                    mViewModel.companyId = alCompany[0].spinnerId
                                    selectedCompany = alCompany[0].spinnerText
                                }
                                binding.rdTvCompany.setValueText(selectedCompany)
                                val companyId = mViewModel.companyId
                                companyDialog?.setItems(alCompany, companyId)
                            } else {
                                binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
                            }
                        } ?: binding.rdTvCompany.setValueText(getString(R.string.no_record_found))

                        // Type ids are the 1-based positions in array_geofence_type, so position 0
                        // gets id "1" and matches mode 1.
                        val typeItems = ArrayList<SpinnerItem>()
                        var selectedType = ""
                        for (i in 0 until resources.getStringArray(R.array.array_geofence_type).size) {
                            typeItems.add(
                                SpinnerItem(
                                    (i + 1).toString(),
                                    resources.getStringArray(R.array.array_geofence_type)[i]
                                )
                            )
                            if (mViewModel.mode == i + 1) {
                                selectedType = resources.getStringArray(R.array.array_geofence_type)[i]
                            }
                        }
                        // Mode 1 is shown as the first entry's label, whose id is also 1. Other
                        // modes show the label found in the loop, or an empty label if no position
                        // matches.
                        if (mViewModel.mode == 1 && typeItems.size > 0) {
                            mViewModel.mode = typeItems[0].spinnerId.toInt()
                            binding.rdTvType.setValueText(typeItems[0].spinnerText)
                        } else {
                            binding.rdTvType.setValueText(selectedType)
                        }
                        typeDialog?.setItems(typeItems, mViewModel.mode.toString())

                        // Tolerance items use the array string as both their id and their text.
                        val toleranceItems = ArrayList<SpinnerItem>()
                        for (i in 0 until resources.getStringArray(R.array.array_tolerence).size) {
                            toleranceItems.add(
                                SpinnerItem(
                                    resources.getStringArray(R.array.array_tolerence)[i],
                                    resources.getStringArray(R.array.array_tolerence)[i]
                                )
                            )
                            // A loaded tolerance that matches an entry ignoring case is replaced
                            // by the array's own spelling.
                            if (mViewModel.tolerance.equals(
                                    resources.getStringArray(R.array.array_tolerence)[i],
                                    true
                                )
                            ) {
                                mViewModel.tolerance = resources.getStringArray(R.array.array_tolerence)[i]
                            }
                        }
                        // With no tolerance set, the first entry is chosen; both assignments store
                        // the same string.
                        if (mViewModel.tolerance.equals("", true) && toleranceItems.size > 0) {
                            mViewModel.tolerance = toleranceItems[0].spinnerId
                            mViewModel.tolerance = toleranceItems[0].spinnerText
                            binding.rdTvTolerance.setValueText(toleranceItems[0].spinnerText)
                        } else {
                            binding.rdTvTolerance.setValueText(mViewModel.tolerance)
                        }
                        toleranceDialog?.setItems(toleranceItems, mViewModel.tolerance)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Handles the Places search result. With a location and a network, the place gets the center
     * pin on the Google map and becomes mapCenter, so clearOverlays and populateForm later redraw
     * the pin there. The camera keeps its current zoom once a shape is drawn and otherwise zooms
     * to 13.6. An error shows the status, and a cancel is only logged.
     */
    fun onParsResult(resultCode: Int, data: Intent?) {
        AppHelper.hideKeyboard(this, binding.ivSearch)
        if (data == null) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                val place = Autocomplete.getPlaceFromIntent(data)
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (place.latLng != null) {
                        // The pin is created only when a Google map controller exists. Without
                        // one, centerMarker stays null and the returns below skip the camera calls
                        // that would read it.
                        if (centerMarker == null) {
                            centerMarker =
                                if (googleMapController == null) null else googleMapController!!.addMarker(
                                    MarkerOptions().position(
                                        place.latLng!!
                                    )
                                        .icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                AppHelper.createMarkerIcon(
                                                    this, R.drawable.marker_point
                                                )
                                            )
                                        )
                                )
                        } else {
                            centerMarker!!.position = place.latLng!!
                        }
                        mViewModel.mapCenter = place.latLng
                        var zoom = 13.6f
                        if (mViewModel.isDrawn) {
                            if (googleMapController == null) return
                            zoom = googleMapController!!.cameraPosition.zoom
                            googleMapController!!.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    centerMarker!!.position, zoom
                                )
                            )
                        } else {
                            if (googleMapController == null) return
                            googleMapController!!.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    centerMarker!!.position, zoom
                                )
                            )
                        }
                    }
                } else {
                    NetworkUtils.showNoNetworkDialog(this)
                }
            }

            AutocompleteActivity.RESULT_ERROR -> {
                val status = Autocomplete.getStatusFromIntent(data)
                showMessage(status.toString())
            }

            Activity.RESULT_CANCELED -> {
                Log.i("Geofence Search", "resultCode")
            }
        }
    }

    /**
     * Only unsaved edits to an existing geofence trigger the prompt; a new geofence closes without
     * asking.
     */
    override fun onBackPressed() {
        if (isDirty && isEditMode) {
            confirmDiscard()
        } else {
            AppHelper.hideKeyboard(this, binding.rdEtDescription)
            super.onBackPressed()
        }
    }

    /**
     * Discard clears isDirty and calls onBackPressed again, which now takes the plain path and
     * closes. Save runs the same checks as the save menu item. A failed check shows the draw
     * message in a Snackbar in addition to validateInput's own messages.
     */
    private fun confirmDiscard() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.discard_changes),
                getString(R.string.discard_changes_label),
                getString(R.string.save),
                getString(R.string.discard),
                false, object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {
                        isDirty = false
                        onBackPressed()
                    }

                    override fun onPositiveClicked() {
                        if (validateInput()) {
                            saveGeofenceData()
                        } else {
                            Snackbar.make(
                                binding.layoutMain,
                                getString(R.string.please_draw_geofence),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once the map is ready, and this is where drawing becomes possible. It builds the three
     * overlays for the active provider and registers their listeners. It then either fetches the
     * stored geofence (edit mode, not yet loaded) or fills the form and loads companies right
     * away. The tap listener is set last, after the overlays exist.
     */
    override fun onMapSetupComplete() {
        // The polygon vertex icon is bg_circle_edge, tinted by multiplying it with black.
        val mDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.bg_circle_edge
        )
        if (mDrawable != null) mDrawable.setColorFilter(
            PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY)
        )

        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            // Google overlays take BitmapDescriptors, so the tinted drawable is turned into a
            // bitmap for the polygon.
            googleMapController = mapProviderView as GoogleMap?
            if (googleMapController != null) {
                circleOverlay = MapCircle(
                    this,
                    googleMapController!!,
                    MapProvider.MAP_PROVIDER_GOOGLE,
                    BitmapDescriptorFactory.fromResource(R.drawable.arrow_center),
                    mViewModel.strokeColor,
                    mViewModel.fillColor
                )

                squareOverlay = SquareDrawer(
                    this,
                    googleMapController!!,
                    MapProvider.MAP_PROVIDER_GOOGLE,
                    BitmapDescriptorFactory.fromResource(R.drawable.arrow_center),
                    BitmapDescriptorFactory.fromResource(R.drawable.arrow_edge),
                    mViewModel.strokeColor,
                    mViewModel.fillColor
                )
                polygonOverlay = PolygonDrawer(
                    this, googleMapController!!, MapProvider.MAP_PROVIDER_GOOGLE,
                    BitmapDescriptorFactory.fromBitmap(
                        (if (mDrawable != null) drawableToBitmap(mDrawable) else null)!!
                    ), mViewModel.strokeColor,
                    mViewModel.fillColor
                )
            }

            googleMapController?.setOnMarkerDragListener(this)
        } else {
            // OSM overlays take Drawables directly. Without the tinted drawable, no polygon
            // overlay is made.
            osmMapView = mapProviderView as MapView?
            if (osmMapView != null) {

                circleOverlay = MapCircle(
                    this, osmMapView!!, MapProvider.MAP_PROVIDER_OSM,
                    ResourcesCompat.getDrawable(resources, R.drawable.arrow_center, null)!!,
                    mViewModel.strokeColor,
                    mViewModel.fillColor
                )

                squareOverlay = SquareDrawer(
                    this,
                    osmMapView!!,
                    MapProvider.MAP_PROVIDER_OSM,
                    ResourcesCompat.getDrawable(resources, R.drawable.arrow_center, null)!!,
                    ResourcesCompat.getDrawable(resources, R.drawable.arrow_edge, null)!!,
                    mViewModel.strokeColor,
                    mViewModel.fillColor
                )

                polygonOverlay = if (mDrawable != null) PolygonDrawer(
                    this, osmMapView!!, MapProvider.MAP_PROVIDER_OSM,
                    mDrawable, mViewModel.strokeColor,
                    mViewModel.fillColor
                ) else null
            }
        }

        if (polygonOverlay != null) polygonOverlay!!.setDrawPointsListener(this)
        if (circleOverlay != null) circleOverlay!!.setOnCircleChangeListener(this)
        if (squareOverlay != null) squareOverlay!!.setOnSquareChangeListener(this)

        // dataLoaded stays true in the view model after the first fetch, so a later setup redraws
        // from memory instead of fetching again.
        if (isEditMode && !mViewModel.dataLoaded) {
            loadGeofence()
        } else {
            populateForm()
            loadCompanies()
        }
        // Keeps the current zoom in the view model.
        setZoomChangeListener { zoom: Double ->
            mViewModel.zoom = zoom
        }
        if (helper.isHelpVideo) loadHelpVideo()

        // When opened from tracking, a circle with radius 10.0 is placed at the vehicle's position
        // and counted as drawn, unless the user has used reset.
        if (tooltipBean != null) {
            val vehicleInfo = tooltipBean!!.vehicleInfo
            if (vehicleInfo != null && isFromTracking && !mViewModel.isReset) {
                mViewModel.isDrawn = true
                circleOverlay?.show(
                    vehicleInfo.lat,
                    vehicleInfo.lng,
                    10.0, false
                )
            }
        }
        setMapClickListener { latLng: LatLng -> onMapTap(latLng) }
    }

    /**
     * Returns a BitmapDrawable's own bitmap. Other drawables are drawn onto a new ARGB_8888 bitmap
     * of their intrinsic size, or onto a 1x1 bitmap when that size is zero or unknown.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        var bitmap: Bitmap? = null
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) bitmap =
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        else bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
        if (drawable is BitmapDrawable && drawable.getBitmap() != null) {
            return drawable.getBitmap()
        }
        val canvas = Canvas(bitmap!!)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Sends the delete action through addNewGeofenceData with mostly empty fields, the id in two
     * places and the category id. geofenceId must be set, which holds in update mode, the only
     * mode where the delete item is visible. The local row is removed in doOnSuccess, which sits
     * before observeOn and so runs on the io thread, for any response marked successful. A failed
     * response reopens the confirmation.
     */
    fun deleteGeofence() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoNetworkDialog(this)
            return
        }

        setProgressVisible(true)
        vtsService.addNewGeofenceData(
            helper.userId, "", "", "", "", "", "", geofenceId, "", "delete", "",
            "Delete", helper.subAction, geofenceId!!, "1205", "Detail", mViewModel.categoryId
        )
            .doOnSuccess { response: ApiResponse<Any> ->
                if (response.isSuccess) {
                    geofenceId?.let {
                        try {
                            // The id string is parsed as an Int for the local delete; a parse
                            // failure is caught and printed.
                            database.settingsDao.deleteById(it.toInt())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSuccess(response: ApiResponse<Any>) {
                    setProgressVisible(false)
                    try {
                        if (response.result != null) {
                            if (response.isSuccess) {
                                setResult(RESULT_OK)
                                showMessage(getString(R.string.geofence_deleted_successfully))
                                finish()
                            } else {
                                confirmDelete()
                                showMessage(getString(R.string.try_again))
                            }
                        } else {
                            showServerError()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    setProgressVisible(false)
                    showServerError()
                }
            })
    }

    /**
     * Asks before deleting. Yes checks the network again and calls deleteGeofence; no does
     * nothing.
     */
    fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this, getString(R.string.delete_geofence),
                getString(R.string.are_you_sure_want_to_log_out),
                getString(R.string.yes), getString(R.string.no), false,
                object : DialogHelper.DualClickListener {
                    override fun onPositiveClicked() {
                        if (NetworkUtils.isNetworkAvailable(this@AddGeofenceActivity)) {
                            deleteGeofence()
                        } else {
                            NetworkUtils.showNoNetworkDialog(this@AddGeofenceActivity)
                        }
                    }

                    override fun onNegativeClicked() {
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Redraws the form and the map from the view model, after a fresh map setup and after
     * loadGeofence. It clears the overlays and restores the text, center pin and colors. It then
     * redraws the stored points according to the mode and fits the camera to them.
     */
    private fun populateForm() {
        clearOverlays()
        // Text set here is not a user edit, so the unsaved-changes flag keeps its prior value.
        val wasDirty = isDirty
        binding.rdEtDescription.setValueText(mViewModel.description)
        binding.rdEtGeofenceName.setValueText(mViewModel.geofenceName)
        isDirty = wasDirty

        // In update mode the watchers are attached again after the text has been set.
        if (mode.equals("update", true)) {
            binding.rdEtDescription.setTextWatcher(this)
            binding.rdEtGeofenceName.setTextWatcher(this)
        }
        // The pin is added only if none exists, and the camera moves to the saved center.
        if (mViewModel.mapCenter != null) {
            if (centerMarker == null) centerMarker = addMarker(
                mViewModel.mapCenter!!,
                AppHelper.createMarkerIcon(this, R.drawable.marker_point),
                0.5f, 0.5f, 0f
            ) as Marker?
            animateCameraTo(mViewModel.mapCenter!!)
        }

        updateTapHint()

        circleOverlay?.setColors(mViewModel.fillColor, mViewModel.strokeColor)
        squareOverlay?.setFillColor(mViewModel.fillColor)
        polygonOverlay?.applyColors(mViewModel.fillColor, mViewModel.strokeColor)
        squareOverlay?.setStrokeColor(mViewModel.strokeColor)

        // Nothing is drawn when no points are stored.
        if (mViewModel.geofencePoints.size > 0) {
            when (mViewModel.mode) {
                1 -> {
                    // The circle radius is parsed from defaultRadius, which must be numeric. The
                    // last flag is true only for a geofence loaded in edit mode.
                    val radius = java.lang.Double.parseDouble(mViewModel.defaultRadius)
                    val latLng = mViewModel.geofencePoints[0].points
                    circleOverlay?.show(
                        latLng.latitude,
                        latLng.longitude,
                        radius,
                        isEditMode && mViewModel.dataLoaded
                    )
                }

                // Each polygon vertex is re-added through addPointToMap, then the camera fits all
                // vertices with a padding of 150.
                3 -> {
                    val latList = ArrayList<LatLng>()
                    for (item in mViewModel.geofencePoints) {
                        addPointToMap(item)
                        latList.add(item.points)
                    }
                    onBoundsRequested(150, latList, false)
                }

                // The square is rebuilt only from more than three stored corners, that is four or
                // more. The camera still fits whatever points there are.
                2 -> {
                    val mMarkers = ArrayList<LatLng>()
                    for (point in mViewModel.geofencePoints) mMarkers.add(point.points)
                    if (mMarkers.size > 3) {
                        squareOverlay?.drawSquare(
                            null,
                            mMarkers, isEditMode
                        )
                    }
                    onBoundsRequested(150, mMarkers, false)
                }
            }
        }
        // A geofence opened from tracking counts as drawn, so it can be saved without a tap.
        if (isFromTracking) {
            mViewModel.isDrawn = true
        }
    }

    /**
     * Formats points as "(lat,lng)" pieces joined by '@'. A non-zero lat and lng give a single
     * point, and mMarkers is ignored. Otherwise every marker is written in order, so mMarkers must
     * be non-null and non-empty; saveGeofenceData checks the size first. The trailing '@' is cut
     * off: lat 12.5 and lng 77.1 give "(12.5,77.1)", and markers (1.0,2.0) and (3.0,4.0) give
     * "(1.0,2.0)@(3.0,4.0)".
     */
    private fun buildCoordinatesString(
        mMarkers: ArrayList<LatLng>?,
        lat: Double,
        lng: Double
    ): String {
        val sb = StringBuilder()
        if (lat != 0.0 && lng != 0.0) {
            sb.append("(")
            sb.append(lat)
            sb.append(",")
            sb.append(lng)
            sb.append(")")
            sb.append("@")
        } else {
            for (latLng in mMarkers!!) {
                sb.append("(")
                sb.append(latLng.latitude)
                sb.append(",")
                sb.append(latLng.longitude)
                sb.append(")")
                sb.append("@")
            }
        }
        return sb.toString().substring(0, sb.length - 1)
    }

    /**
     * Polygon-change callback: the stored points are replaced by the new list, converted to
     * GeofencePoint.
     */
    override fun onPolygonChanged(list: ArrayList<LatLng>?) {
        if (mViewModel.geofencePoints.size > 0) mViewModel.geofencePoints
            .clear()
        mViewModel.geofencePoints = toGeofencePoints(list)
    }

    /**
     * Shows undo only while the polygon has points. On OSM, for every mode except the circle,
     * isDrawn follows whether points exist, so undoing the last point makes the form undrawn
     * again.
     */
    override fun onPointsChanged(list: List<Any>) {
        if (list != null) {
            if (list.isEmpty()) {
                binding.ivUndo.hide()
            } else {
                binding.ivUndo.show()
            }
            if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
                if (mViewModel.mode != 1) mViewModel.isDrawn = !list.isEmpty()
            }
        }
    }

    /**
     * Builds the coordinate string from the live overlay rather than from geofencePoints: the
     * circle center, the square corners or the polygon vertices. It submits only when the overlay
     * has a center or at least one point; otherwise nothing happens. Both callers run
     * validateInput first.
     */
    fun saveGeofenceData() {
        var showGeofence = false
        var geofencePoints: ArrayList<LatLng>?
        when (mViewModel.mode) {
            1 -> {
                if (circleOverlay?.getCenter() != null) {
                    showGeofence = true
                    var lat: Double
                    var lng: Double
                    // The circle center's type depends on the provider: a LatLng for Google, a
                    // GeoPoint for OSM.
                    if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                        val latLng = circleOverlay?.getCenter() as LatLng
                        lat = latLng.latitude
                        lng = latLng.longitude
                    } else {
                        val geofencePointsOsm = circleOverlay?.getCenter() as GeoPoint
                        lat = geofencePointsOsm.latitude
                        lng = geofencePointsOsm.longitude
                    }
                    geofenceCoordinates = buildCoordinatesString(
                        null,
                        lat,
                        lng
                    )
                }
            }

            2 -> {
                geofencePoints = squareOverlay?.getCorners()
                if (geofencePoints!!.size > 0) {
                    showGeofence = true
                    geofenceCoordinates = buildCoordinatesString(geofencePoints, 0.0, 0.0)
                }
            }

            3 -> {
                geofencePoints = polygonOverlay?.getPoints()
                if (geofencePoints!!.size > 0) {
                    showGeofence = true
                    geofenceCoordinates = buildCoordinatesString(geofencePoints, 0.0, 0.0)
                }
            }
        }

        if (showGeofence) {
            submitGeofence(geofenceCoordinates)
        }
    }

    /**
     * Sends the trimmed name and description together with the view model's tolerance, mode,
     * company and category, the radius for circles, strokeColor and the insert or update labels. A
     * successful response closes the screen with RESULT_OK. An unsuccessful one shows the server's
     * message or a retry text. A missing result or an error shows the server error.
     */
    private fun submitGeofence(geofenceCoordinates: String?) {
        val geofenceName = binding.rdEtGeofenceName.getValueText()?.trim()
        val description = binding.rdEtDescription.getValueText()?.trim()

        var radius: Double? = null
        var regionRadius: String? = null

        // Only circles send a region: the overlay radius divided by 1000, so 500.0 becomes "0.5".
        // Other modes send null.
        if (mViewModel.mode == 1) {
            radius = circleOverlay?.getRadius()
            regionRadius = (radius!! / 1000).toString()
        }
        Log.e(
            "data",
            geofenceName.toString() + "\t" + description.toString() + "\t" + mViewModel.tolerance + "\t" + geofenceCoordinates!! + "\t" + mViewModel.mode +
                    "\t" + regionRadius + "\t" + geofenceId + "\t" + mViewModel.companyId + "\t" + mode
        )

        if (NetworkUtils.isNetworkAvailable(this)) {
            setProgressVisible(true)
            // geofenceId goes in twice, once as is and once as "0" when it is null for a new
            // geofence.
            vtsService.addNewGeofenceData(
                helper.userId,
                geofenceName,
                description,
                mViewModel.tolerance,
                geofenceCoordinates,
                mViewModel.mode.toString(),
                regionRadius,
                geofenceId,
                mViewModel.companyId,
                mode,
                strokeColor,
                if (mode.equals("insert", true)) "Insert" else "Update",
                helper.subAction,
                geofenceId ?: "0",
                "1205",
                "Detail",
                mViewModel.categoryId
            )
                .doOnSuccess {
                    // Refresh the stored geofences once the server accepted the change
                    CoroutineScope(Dispatchers.IO).launch {
                        // loadGeofences runs in a new IO coroutine scope that is not bound to this
                        // activity, so it keeps going after finish().
                        loadGeofences()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<Any>> {
                    override fun onSuccess(response: ApiResponse<Any>) {
                        setProgressVisible(false)
                        try {
                            if (response.result != null) {
                                if (response.isSuccess) {
                                    setResult(RESULT_OK)
                                    val message = if (isEditMode) getString(R.string.geofence_updated_successfully) else getString(R.string.geofence_added_successfully)
                                    showMessage(message)
                                    finish()
                                } else {
                                    response.message?.let { showMessage(it) }
                                        ?: showMessage(
                                            getString(R.string.try_again)
                                        )
                                }
                            } else {
                                showServerError()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        showServerError()
                    }
                })
        } else {
            NetworkUtils.showNoNetworkDialog(this)
        }
    }

    /**
     * An undrawn shape fails at once with a single message. Otherwise company, category and name
     * are each checked, and every missing one shows its own message, so one save attempt can show
     * several messages.
     */
    private fun validateInput(): Boolean {
        var flag = true

        if (!mViewModel.isDrawn) {
            showMessage(getString(R.string.please_draw_geofence))
            return false
        }
        if (mViewModel.companyId.length == 0) {
            flag = false
            showMessage(getString(R.string.please_select_company))
        }
        if (mViewModel.categoryId.length == 0) {
            flag = false
            showMessage(getString(R.string.please_select_geofence))
        }
        val valueText = binding.rdEtGeofenceName.getValueText()
        if (valueText == null || valueText.length == 0) {
            flag = false
            showMessage(getString(R.string.error_geofence_name))
        }

        return flag && mViewModel.isDrawn
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Each drag step rewrites the stored points from the marker's position.
     */
    override fun onMarkerDragStart(marker: Marker) {
        addMarkerPoint(marker)
    }

    override fun onMarkerDrag(marker: Marker) {
        addMarkerPoint(marker)
    }

    /**
     * After the drag, the circle's center marker is shown again and the camera zooms to the
     * circle's radius, or the square becomes editable again.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        if (mViewModel.mode != 4) addMarkerPoint(marker)

        when (mViewModel.mode) {
            1 -> {
                circleOverlay?.setCenterMarkerVisible(true)
                if (circleOverlay != null) circleOverlay?.zoomToCircle(
                    true,
                    circleOverlay!!.getRadius()!!
                )
            }

            2 -> squareOverlay?.setEditable(true)
        }
    }

    /**
     * The radius is ten times the progress: progress 50 gives 500.0, and the maximum of 10000
     * gives 100000.0. Progress 0 is pushed back to 100, which calls this method again and sets
     * radius 1000.0. defaultRadius stores the progress, not the radius. Changes made by code do
     * not mark the form dirty.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) isDirty = true
        if (progress > 0) {
            circleOverlay?.setRadius((progress * 10).toDouble())
        } else {
            seekBar.progress = 100
        }
        if (osmMapView != null) {
            if (osmMapView!!.controller != null) osmMapView!!.controller.setZoom(osmMapView!!.zoomLevelDouble)
        }
        mViewModel.defaultRadius = seekBar.progress.toString()
    }

    /**
     * Tells the two fields apart by comparing the hash code of each field's current text with that
     * of the changed Editable. The description is checked first, and a change matching neither
     * field is ignored.
     */
    override fun afterTextChanged(editable: Editable) {
        if (binding.rdEtDescription.getValueEditText()?.getText().hashCode() == editable.hashCode()) {
            mViewModel.description = binding.rdEtDescription.getValueEditText()?.getText()
                .toString()
        } else {
            if (binding.rdEtGeofenceName.getValueEditText()?.getText().hashCode() == editable.hashCode()) {
                mViewModel.geofenceName = binding.rdEtGeofenceName.getValueEditText()?.getText()
                    .toString()
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Any text change marks the form dirty, including text set by code, which is why populateForm
     * saves and restores the flag.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        isDirty = true
    }

    /**
     * Empties all three overlays and, on Google, the whole map, which also drops the pin. The pin
     * is then re-added at mapCenter when one is set, so a searched place stays marked after every
     * clear.
     */
    fun clearOverlays() {
        if (polygonOverlay != null) polygonOverlay!!.clear()
        if (squareOverlay != null) squareOverlay!!.clear()
        if (circleOverlay != null) circleOverlay!!.clear()
        if (googleMapController != null) googleMapController!!.clear()
        if (centerMarker != null) {
            centerMarker!!.remove()
            centerMarker = null
        }
        if (mViewModel.mapCenter != null) {
            centerMarker = addMarker(
                mViewModel.mapCenter!!,
                AppHelper.createMarkerIcon(this, R.drawable.marker_point),
                0.5f, 0.5f, 0f
            ) as Marker?
        }
    }

    /**
     * Fetches the stored geofence and copies every field into the view model. It marks the
     * geofence loaded and drawn with zoom 15.6, sets the seek bar, then calls populateForm and
     * loadCompanies. Nothing happens when the response has no data.
     */
    private fun loadGeofence() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoNetworkDialog(this)
            return
        }
        vtsService.getGeofenceRecord(
            helper.userId,
            geofenceId!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<GeofenceBean>>(this) {
                override fun onSuccess(response: ApiResponse<GeofenceBean>) {
                    try {
                        val geofenceBean = response.data

                        if (geofenceBean != null) {
                            mViewModel.companyId = geofenceBean.companyId
                            mViewModel.description = geofenceBean.description
                            mViewModel.geofenceName = geofenceBean.geofenceName
                            mViewModel.mode = geofenceBean.geofenceType
                            mViewModel.categoryId = geofenceBean.geofenceCategoryId.toString()
                            // Tolerance is rounded to a whole-number string: "50.4" becomes "50".
                            mViewModel.tolerance =
                                geofenceBean.tolerance.toDouble().roundToInt().toString()
                            mViewModel.categoryId = geofenceBean.geofenceCategoryId.toString()
                            mViewModel.geofencePoints = geofenceBean.geofencePoint
                            // region is parsed and rewritten as a Double string, so "500" becomes
                            // "500.0".
                            mViewModel.defaultRadius =
                                java.lang.Double.parseDouble(
                                    geofenceBean.region
                                ).toString()
                            mViewModel.fillColor = geofenceBean.fillColor
                            // The loaded stroke color feeds both the value sent on save and the
                            // overlay colors.
                            strokeColor = geofenceBean.strokeColor
                            mViewModel.strokeColor = geofenceBean.strokeColor

                            mViewModel.dataLoaded = true
                            mViewModel.isDrawn = true
                            mViewModel.zoom = 15.6

                            // Setting the progress goes through onProgressChanged when the
                            // progress changes. That rewrites defaultRadius as the plain progress,
                            // such as "500".
                            binding.sbRadius.setProgress(
                                java.lang.Double.parseDouble(
                                    mViewModel.defaultRadius
                                ).toInt()
                            )
                            populateForm()
                            loadCompanies()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Reveals the help menu item when the server returns a non-empty video_url.
     * onCreateOptionsMenu must already have set menuHelpVideo when the response arrives.
     */
    private fun loadHelpVideo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoNetworkDialog(this)
            return
        }
        vtsService.getHelpVideo(
            helper.userId,
            helper.selectedProjectId,
            Integer.parseInt("1205"),
            helper.getAppLanguageOrDefault()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    if (response.isSuccess) {
                        val obj = response.data

                        if (obj != null) {
                            if (obj.has("video_url")) {
                                helpVideoUrl = obj.get("video_url").asString
                                if (helpVideoUrl != "") menuHelpVideo.setVisible(true)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it.
     */
    private fun openUrl(url: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        startActivity(intent)
    }

    /**
     * init runs before the map is ready. Places is set up only once, with the key from
     * getAppHelper, so the search button can launch autocomplete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

        if (!Places.isInitialized()) {
            Places.initialize(this, getAppHelper().getMapApiKey())
        }
    }

    /**
     * Delete is offered only for an existing geofence. The help item reference is kept so
     * loadHelpVideo can show it later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        val menuDelete: MenuItem = menu.findItem(ViewIds.menu_delete)
        menuHelpVideo = menu.findItem(ViewIds.menu_help)
        menuDelete.setVisible(mode.equals("update", true))
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.getItemId()) {
            // Reset wipes the shape and allows a new one. isReset also stops a later map setup
            // from redrawing the tracking circle. Setting progress 0 runs onProgressChanged when
            // the progress changes, which moves it to 100 and overwrites the "10.0" just stored
            // with "100".
            ViewIds.menu_reset -> {
                isDirty = true
                mViewModel.isDrawn = false
                mViewModel.isReset = true
                clearOverlays()

                mViewModel.defaultRadius = "10.0"
                binding.sbRadius.setProgress(0)
                mViewModel.geofencePoints.clear()
            }

            ViewIds.menu_save -> if (validateInput()) saveGeofenceData()
            ViewIds.menu_delete -> confirmDelete()
            // The close button leaves through the back handling, so unsaved edits are asked about.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            ViewIds.menu_help -> {
                // Only http or https URLs are opened; anything else shows the invalid-URL message.
                if (URLUtil.isHttpsUrl(helpVideoUrl) || URLUtil.isHttpUrl(helpVideoUrl)) {
                    openUrl(helpVideoUrl)
                } else {
                    showMessage(getString(R.string.invalid_url))
                }
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onDestroy() {
        // The result launcher is unregistered before the activity is torn down.
        activityResultLauncher.unregister()
        super.onDestroy()
    }

    companion object
}
