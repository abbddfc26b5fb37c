/*
 * Lets a user place a point of interest on a map, fill in its name, description, company and type,
 * and then insert, update or delete it on the server. onCreate runs init, which copies the intent
 * extras into the AddPoiViewModel and builds the two picker dialogs. Once the base class reports
 * that the map is ready, onMapSetupComplete either fetches an existing POI (update mode) or fills
 * the form from the view model, and then loads companies and, after them, POI types. Map clicks,
 * marker drags and place-search results all go through addAndPositionMarker, which keeps the
 * single marker and currentLatLng in step. The view model carries the form state: strokeColor
 * holds the chosen company id and fillColor the chosen type id, while hasUnsavedChanges decides
 * whether leaving the screen asks for confirmation.
 */
package welratec.jalsavo.reports.addpoi

import android.content.Intent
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.BaseMapActivity
import api.BaseObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.JsonObject
import com.welratec.manager.R
import app.binding.AddPoiBinding
import app.ui.helpers.DialogHelper
import listener.PortSelectListener
import app.map.AppHelper
import app.map.NetworkUtils
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.ui.SpinnerDialog
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.POIDataBean
import welratec.jalsavo.models.POITypeBean
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.TooltipBean
import viewmodel.AddPoiViewModel

/**
 * Also acts as the TextWatcher for the name and description fields, so any edit marks unsaved
 * changes and copies the text into the view model.
 */
class AddPOIActivity : BaseMapActivity<AddPoiBinding>(AddPoiBinding::inflate),
    TextWatcher {

    private var TAG = "POI Search"

    /**
     * Typed as Any because the concrete marker object depends on the map provider; it is cast to
     * the Google Marker only when that provider is active. Null means no point has been placed,
     * which validateInput rejects, and the reset menu item sets it back to null.
     */
    private var mapMarker: Any? = null

    /**
     * Compared case-insensitively against "insert" and "update". init overwrites it with the
     * "poiDataIU" extra, or with "" when that extra is missing, in which case neither the
     * insert-only nor the update-only branches run.
     */
    private var mode = "insert"

    private var poiData: POIDataBean? = null

    /**
     * Filled only by loadHelpVideo; the help menu item opens it only when it is an http or https
     * URL.
     */
    private var helpUrl = ""

    /**
     * Set by text edits, map clicks, marker drags, picker selections and reset. The discard dialog
     * on back appears only when this is true and the mode is update.
     */
    private var hasUnsavedChanges = false

    private var isFromTracking = false

    /**
     * Last position passed to addAndPositionMarker; savePoi sends these coordinates, not the view
     * model's lat and lng strings.
     */
    private var currentLatLng: LatLng? = null

    private var companyDialog: SpinnerDialog? = null

    private var poiTypeDialog: SpinnerDialog? = null

    /**
     * Assigned in onCreateOptionsMenu; loadHelpVideo makes it visible only after a non-empty URL
     * arrives, so it relies on the menu having been created by then.
     */
    private lateinit var menuHelpVideo: MenuItem

    lateinit var mViewModel: AddPoiViewModel

    /**
     * Initialized only when isFromTracking is true and read only under the same flag in
     * onMapSetupComplete; reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tooltipBean: TooltipBean


    override fun getFragmentContainerId(): Int = R.id.mapContainer


    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. Results go to handlePlaceResult,
     * and the launcher is unregistered in onDestroy.
     */
    private val placeSearchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handlePlaceResult(result) }


    /**
     * Wires map gestures into the form state and then chooses a load path. In update mode,
     * loadPoiDetail chains to loadCompanies itself; in any other mode the form is filled from the
     * view model straight away and companies are loaded. Without a network connection nothing is
     * loaded and only the no-network dialog is shown.
     */
    override fun onMapSetupComplete() {
        // Map click listener
        setMapClickListener { latLng ->
            AppHelper.hideKeyboard(this, binding.poiDescription)
            hasUnsavedChanges = true
            mViewModel.lat = latLng.latitude.toString()
            mViewModel.lng = latLng.longitude.toString()
            addAndPositionMarker(latLng)
            animateToLocation(latLng)
        }

        // Marker drag listener
        setMarkerDragListener { latLng ->
            hasUnsavedChanges = true
            mViewModel.lat = latLng.latitude.toString()
            mViewModel.lng = latLng.longitude.toString()
            // A drag moves the marker without animating the camera. Repositioning still updates
            // currentLatLng, so the dragged point is what savePoi sends.
            addAndPositionMarker(latLng)
        }

        // Zoom change listener
        setZoomChangeListener { zoom ->
            mViewModel.zoom = zoom
        }

        // Check internet connection and load data
        if (NetworkUtils.isNetworkAvailable(this@AddPOIActivity)) {
            if (mode.equals("update", ignoreCase = true)) {
                loadPoiDetail()
            } else {
                populateFields()
                loadCompanies()
            }
            if (session.isHelpVideo) {
                loadHelpVideo()
            }
        } else {
            NetworkUtils.showNoNetworkDialog(this@AddPOIActivity)
        }

        // Handle tracking mode
        if (isFromTracking) {
            // This runs even without a network connection, because it sits outside the network
            // check. When vehicleInfo is null, the camera and marker are left unchanged.
            tooltipBean.vehicleInfo?.let { vehicle ->
                animateToLocation(vehicle.position)
                addAndPositionMarker(vehicle.position)
            }
        }
    }


    /**
     * Fetches the companies the user has rights to, builds picker items with a "0" entry first,
     * resolves the label for the current strokeColor and hands the list to companyDialog. It then
     * loads POI types.
     */
    private fun loadCompanies() {
        vtsService.getCompanyRights(session.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>?>>(this) {
                override fun onSuccess(listApiResponse: ApiResponse<ArrayList<CompanyDataItem>?>) {
                    try {
                        val companies = listApiResponse.data
                        if (companies != null) {
                            if (companies.isNotEmpty()) {
                                val companyItems = ArrayList<SpinnerItem>()
                                // The "0" entry goes first, so it becomes the default when no
                                // company has been chosen yet.
                                companyItems.add(SpinnerItem("0", getString(R.string.all)))
                                for (company in companies) {
                                    companyItems.add(
                                        SpinnerItem(
                                            company.companyId,
                                            company.companyName
                                        )
                                    )
                                }
                                // The last item whose id matches wins. If no id matches, the label
                                // is set to "".
                                var selectionOptionStr = ""
                                for (spinnerItem in companyItems) {
                                    if (mViewModel.strokeColor.equals(
                                            spinnerItem.spinnerId, ignoreCase = true
                                        )
                                    ) selectionOptionStr = spinnerItem.spinnerText
                                }
                                // Example: strokeColor "" and a server list [("12","North")] give
                                // items [("0",All),("12",North)], so strokeColor becomes "0" and
                                // the label shows All. Because "0" is not empty, the company check
                                // in validateInput then passes.
                                if (mViewModel.strokeColor.equals("", ignoreCase = true) && !companyItems.isEmpty()) {
                                    mViewModel.strokeColor = companyItems[0].spinnerId
                                    binding.company
                                        .setValueText(companyItems[0].spinnerText)
                                } else {
                                    binding.company
                                        .setValueText(selectionOptionStr)
                                }
                                // The current strokeColor is passed to the dialog together with
                                // the items.
                                if (companyDialog != null) companyDialog!!
                                    .setItems(companyItems, mViewModel.strokeColor)
                            } else {
                                binding.company
                                    .setValueText(getString(R.string.no_record_found))
                            }
                        }
                        // Runs whether the list is null, empty or filled, so POI types follow
                        // companies on every success. An exception thrown earlier in the block
                        // skips it.
                        loadPoiTypes()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Requests help-video data for the user, project and app language, using the number given.
     * Only a successful response with a non-empty "video_url" stores the URL and shows the help
     * menu item.
     */
    private fun loadHelpVideo() {
        vtsService.getHelpVideo(
            session.userId,
            session.selectedProjectId,
            "1199".toInt(), session.getAppLanguageOrDefault()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    if (response.isSuccess()) {
                        val data = response.data
                        if (data != null) {
                            if (data.has("video_url")) {
                                helpUrl = data.get("video_url").asString
                                if (helpUrl != "") {
                                    menuHelpVideo.setVisible(true)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Uses a plain Observer rather than BaseObserver, so errors are handled here. The progress
     * indicator is shown before the request and hidden in onNext or onError.
     */
    private fun loadPoiDetail() {
        setProgressVisible(true)
        vtsService.getPOIData(
            mViewModel.geofenceText
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<POIDataBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ApiResponse<POIDataBean>) {
                    setProgressVisible(false)
                    try {
                        // On a "SUCCESS" result the data is bound, the marker placed and the
                        // camera moved at once. loadCompanies runs afterwards, so the company and
                        // type labels resolve against the ids just copied into the view model.
                        if (response.getResult().equals("SUCCESS", ignoreCase = true)) {
                            poiData = response.getData()
                            if (poiData != null) {
                                bindPoiData(poiData)
                                if (!poiData!!.getLatitude().equals("", ignoreCase = true)) {
                                    addAndPositionMarker(
                                        LatLng(
                                            poiData!!.getLatitude()!!.toDouble(),
                                            poiData!!.getLongitude()!!.toDouble()
                                        )
                                    )
                                    moveCameraTo(
                                        LatLng(
                                            poiData!!.getLatitude()!!.toDouble(),
                                            poiData!!.getLongitude()!!.toDouble()
                                        )
                                    )
                                }
                            }
                            loadCompanies()
                        } else {
                            showServerError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMessage("error")
                    }
                }

                // RxJava calls onComplete after onNext on normal termination, even when the result
                // was not SUCCESS, so populateFields runs again. In update mode with no
                // coordinates, that shows the no_data_available toast.
                override fun onComplete() {
                    populateFields()
                }

                override fun onError(e: Throwable) {
                    setProgressVisible(false)
                    showServerError()
                }
            })
    }


    /**
     * The view argument is unused. Delegating to onBackPressed makes the close icon go through the
     * same discard check as the back button.
     */
    private fun navigateBack(view: View?) {
        onBackPressed()
    }


    /**
     * Works only with the Google map provider, opening the Places autocomplete in overlay mode and
     * asking for id, address, coordinates and name. Any other provider gets google_error_message
     * instead.
     */
    private fun openPlacePicker(view: View?) {
        val mapProvider = VTSApplication.instance.getMapProvider()
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            try {
                val fields = listOf(
                    Place.Field.ID,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG,
                    Place.Field.NAME
                )
                val intent: Intent =
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                        .build(this)

                placeSearchLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showMessage(getString(R.string.google_error_message))
        }
    }


    /**
     * Handles the three autocomplete outcomes: success moves the marker, cancel only logs, and
     * error shows the returned status as a toast.
     */
    private fun handlePlaceResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                result.data?.let { resultData ->
                    val place = Autocomplete.getPlaceFromIntent(resultData)
                    if (NetworkUtils.isNetworkAvailable(this@AddPOIActivity)) {
                        // A place without coordinates is ignored. The network is checked after the
                        // result returns, and without a connection nothing changes.
                        place.latLng?.let { latLng ->
                            addAndPositionMarker(latLng)
                            animateToLocation(place.latLng!!)
                            mViewModel.lat = latLng.latitude.toString()
                            mViewModel.lng = latLng.longitude.toString()
                        }
                    } else {
                        NetworkUtils.showNoNetworkDialog(this@AddPOIActivity)
                    }
                }
            }

            RESULT_CANCELED -> Log.i(TAG, "resultCode")

            // On error, the status is read from the returned intent and shown as a toast.
            AutocompleteActivity.RESULT_ERROR -> {
                result.data?.let { data ->
                    val status = Autocomplete.getStatusFromIntent(data)
                    showToast(status.toString())
                }
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure, showing only that message. Example: with
     * no marker and an empty name, only add_poi_points is shown.
     */
    private fun validateInput(): Boolean = when {
        mapMarker == null -> {
            showMessage(getString(R.string.add_poi_points))
            false
        }

        mViewModel.strokeColor.isEmpty() -> {
            showMessage(getString(R.string.please_select_company))
            false
        }

        // The name is trimmed first, so whitespace-only text counts as empty, as does a null
        // valueText.
        binding.placeName.valueText?.trim().isNullOrEmpty() -> {
            showMessage(getString(R.string.error_place_name))
            false
        }

        // The value "0" counts as no POI type selected.
        mViewModel.fillColor.equals("0", ignoreCase = true) -> {
            showMessage(getString(R.string.please_select_poi_type))
            false
        }

        else -> true
    }


    /**
     * Passes the URL to whichever app handles ACTION_VIEW for it.
     */
    private fun openUrl(url: String) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Sets up the toolbar, view model, mode flags and picker dialogs. This must run before the map
     * callbacks, because they read mode, isFromTracking and the view model.
     */
    private fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setTitle3("")
        setupToolbar()
        enableHomeButton()
        binding.toolbar?.toolbar?.setNavigationIcon(R.drawable.ic_close_new)

        // The view model is created before the extras are read, because the POI number is stored
        // in it.
        mViewModel = ViewModelProvider(this)[AddPoiViewModel::class.java]
        mViewModel.geofenceText = intent.getStringExtra("poiNumber")
        mode = intent.getStringExtra("poiDataIU") ?: ""

        isFromTracking = intent.getBooleanExtra("isFromTracking", false)

        // The company picker is disabled once a POI number is present, so an existing POI keeps
        // its company.
        if (mViewModel.geofenceText != null) {
            binding.company.isEnabled = false
        } else {
            binding.company.isEnabled = true
        }

        // Text watchers and the company click handler are attached here only in insert mode.
        // Update mode attaches the watchers in bindPoiData after the loaded data is bound.
        if (mode.equals("insert", ignoreCase = true)) {
            binding.placeName.setTextWatcher(this)
            binding.poiDescription.setTextWatcher(this)
            binding.company.setOnValueTextViewClick {

                // companyDialog is assigned further down in init, but the click can only fire
                // after init finishes, so it is set by then. The !! throws if the adapter or its
                // items are null.
                val count = companyDialog?.getAdapter()?.items!!.size
                if (count > 0) {
                    companyDialog?.show()

                }
            }
        }


        binding.toolbar?.toolbar?.setNavigationOnClickListener {
            navigateBack(it)
        }
        setTitle3(getString(R.string.poi_detail))

        // A selection writes the company id into strokeColor, shows its name and marks unsaved
        // changes.
        companyDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        companyDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.company.setValueText(checkName)
                mViewModel.strokeColor = (checkId)
                hasUnsavedChanges = true
            }
        })
        companyDialog?.setToolbarTitle(getString(R.string.company))

        // Same pattern as for companies: the chosen type id goes into fillColor.
        poiTypeDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        poiTypeDialog!!.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.poiType.setValueText(checkName)
                mViewModel.fillColor = (checkId)
                hasUnsavedChanges = true
            }
        })
        poiTypeDialog?.setToolbarTitle(getString(R.string.poi_type))


        binding.poiType.setOnValueTextViewClick {

            // The picker opens only once loadPoiTypes has filled it with at least one item.
            val count = poiTypeDialog?.getAdapter()?.items!!.size
            if (count > 0) {
                poiTypeDialog?.show()

            }
        }

        binding.searchButton.setOnClickListener(this::openPlacePicker)

        if (isFromTracking) {
            tooltipBean = intent.getSerializableExtra("toolTipModel") as TooltipBean
        }
    }

    /**
     * Loads POI types with the given filter arguments and the session subAction, turns them into
     * picker items and resolves the label for the current fillColor.
     */
    fun loadPoiTypes() {
        showLoading()
        vtsService.getSyroNixFilterData("1199", "Open", "Detail", session.subAction, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<POITypeBean>?>>(this) {
                override fun onSuccess(listApiResponse: ApiResponse<ArrayList<POITypeBean>?>) {
                    try {
                        val poiTypes = listApiResponse.data
                        if (poiTypes != null) {
                            if (poiTypes.isNotEmpty()) {
                                val poiTypeItems = ArrayList<SpinnerItem>()
                                var selectionOptionStr = ""
                                for (poiType in poiTypes) {
                                    // "" + poiTypeId turns the numeric id into the string form
                                    // that fillColor is compared with.
                                    poiTypeItems.add(
                                        SpinnerItem(
                                            "" + poiType.poiTypeId,
                                            poiType.poiType
                                        )
                                    )
                                    if (mViewModel.fillColor.equals(
                                            poiType.poiTypeId.toString(), ignoreCase = true
                                        )
                                    ) selectionOptionStr = poiType.poiType
                                }
                                // Example: fillColor "7" with types [(7,"Fuel"),(9,"Depot")] shows
                                // Fuel. With fillColor "0", the label is left as it was.
                                if (!mViewModel.fillColor.equals("0", ignoreCase = true)) {
                                    binding.poiType.setValueText(selectionOptionStr)
                                }
                                if (poiTypeDialog != null) poiTypeDialog!!
                                    .setItems(poiTypeItems, mViewModel.fillColor)
                            } else {
                                binding.poiType
                                    .setValueText(getString(R.string.no_record_found))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Hides the keyboard before leaving, but only when shouldExit allows the exit.
     */
    override fun onBackPressed() {
        if (shouldExit()) {
            AppHelper.hideKeyboard(this@AddPOIActivity, binding.poiDescription.getValueEditText())
            super.onBackPressed()
        }
    }

    /**
     * In insert mode, or when nothing has changed, this returns true and the screen closes without
     * a prompt.
     */
    private fun shouldExit(): Boolean {
        // Show discard dialog if there are unsaved changes
        return if (hasUnsavedChanges && mode.equals("update", ignoreCase = true)) {
            showDiscardDialog()
            false
        } else {
            true
        }
    }

    /**
     * Save validates and then calls savePoi, which finishes the activity on success. Discard
     * leaves without saving.
     */
    private fun showDiscardDialog() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.discard_changes),  // Title
                getString(R.string.discard_changes_label),  // Message
                getString(R.string.save),  // Positive button text
                getString(R.string.discard),  // Negative button text
                false, object : DialogHelper.DualClickListener {

                    // Handle Discard button click
                    override fun onNegativeClicked() {
                        // The flag is cleared first, so the second onBackPressed passes shouldExit
                        // instead of showing this dialog again.
                        hasUnsavedChanges = false
                        onBackPressed()
                    }

                    // Handle Save button click
                    override fun onPositiveClicked() {
                        if (validateInput()) savePoi()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the company id, type id, trimmed name and description, the currentLatLng coordinates,
     * "20", the mode and the POI number to addPOIData.
     */
    fun savePoi() {
        if (NetworkUtils.isNetworkAvailable(this@AddPOIActivity)) {
            setProgressVisible(true)
            // The action is "Insert" when there is no POI number and "Update" otherwise. "" +
            // Double gives the coordinate's toString form, and a null currentLatLng would send
            // "null"; validateInput requires a marker, and creating one sets currentLatLng.
            vtsService.addPOIData(
                mViewModel.strokeColor,
                mViewModel.fillColor,
                binding.placeName.valueText?.trim(),
                binding.poiDescription.valueText?.trim(),
                "" + currentLatLng?.latitude, "" + currentLatLng?.longitude,
                "20", mode, mViewModel.geofenceText,
                if (mViewModel.geofenceText == null) "Insert" else "Update",
                if (mViewModel.geofenceText == null) "" else mViewModel.geofenceText,
                "1199", "Detail", session.subAction
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        // Manage subscription if needed
                    }

                    override fun onSuccess(apiResponse: ApiResponse<Any>) {
                        setProgressVisible(false)
                        try {
                            if (apiResponse.getResult().equals(
                                    "SUCCESS",
                                    ignoreCase = true
                                )
                            ) {
                                // RESULT_OK reports success to the launching activity before
                                // finish.
                                setResult(RESULT_OK)
                                showMessage(
                                    if (mViewModel.geofenceText != null)
                                        getString(R.string.poi_updated_successfully)
                                    else
                                        getString(R.string.poi_added_successfully)
                                )
                                finish()
                            } else if (apiResponse.getMessage() == null) {
                                showMessage(getString(R.string.try_again))
                            } else {
                                showMessage(apiResponse.getMessage())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showMessage("error")
                        }
                    }

                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        showServerError()
                    }
                })
        } else {
            NetworkUtils.showNoNetworkDialog(this@AddPOIActivity)
        }
    }

    /**
     * Copies the label and hint into the text fields. When both coordinate strings are non-empty,
     * it places the marker and moves the camera at mViewModel.zoom.
     */
    fun populateFields() {
        // Text set here is not a user edit, so the unsaved-changes flag keeps its prior value.
        val hadUnsavedChanges = hasUnsavedChanges

        // Set POI name
        val label = mViewModel.label
        binding.placeName.setValueText(label)

        // Set POI description
        val hint = mViewModel.hint
        binding.poiDescription.setValueText(hint)
        hasUnsavedChanges = hadUnsavedChanges

        if (mViewModel.lat != "" && mViewModel.lng != "") {
            addAndPositionMarker(
                LatLng(
                    mViewModel.lat.toDouble(),
                    mViewModel.lng.toDouble()
                )
            )
            moveCameraWithZoom(
                mViewModel.zoom,
                LatLng(mViewModel.lat.toDouble(), mViewModel.lng.toDouble())
            )
        } else {
            if (mode.equals("update", ignoreCase = true)) {
                showToast(getString(R.string.no_data_available))
            }
        }
    }

    /**
     * Null fields in the response leave the existing view model values untouched. The zoom is
     * fixed at 15.6 for the camera move in populateFields.
     */
    fun bindPoiData(poiData: POIDataBean?) {
        poiData?.poiTypeId?.let { mViewModel.fillColor = it }
        poiData?.companyId?.let { mViewModel.strokeColor = it }
        poiData?.placeName?.let { mViewModel.label = it }
        poiData?.description?.let { mViewModel.hint = it }
        poiData?.latitude?.let { mViewModel.lat = it }
        poiData?.longitude?.let { mViewModel.lng = it }

        mViewModel.zoom = 15.6
        if (mode.equals("update", ignoreCase = true)) {
            // The watchers are attached before populateFields sets the text, and populateFields
            // saves and restores the unsaved flag around that.
            binding.placeName.setTextWatcher(this)
            binding.poiDescription.setTextWatcher(this)
        }
        populateFields()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Every change marks unsaved changes, including text set by code, which populateFields
     * reverts.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        hasUnsavedChanges = true
    }

    /**
     * Finds which field changed by comparing the hash of each field's text with the hash of s,
     * checking the description first. The matching text is copied into hint or label; if neither
     * matches, nothing is stored.
     */
    override fun afterTextChanged(s: Editable) {
        if (binding.poiDescription.getValueEditText()
                ?.getText()
                .hashCode() == s.hashCode()
        ) mViewModel.hint = binding.poiDescription.getValueEditText()
            ?.getText().toString()
        else if (binding.placeName.getValueEditText()?.getText()
                .hashCode() == s.hashCode()
        ) mViewModel.label = binding.placeName.getValueEditText()
            ?.getText().toString()
    }


    /**
     * init runs before Places is initialized. The isInitialized guard means Places is initialized
     * with helper.mapKey only once per process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()

        if (!Places.isInitialized()) Places.initialize(this, helper.mapKey)
    }

    /**
     * The delete item is visible only in update mode. The help item's reference is kept for
     * loadHelpVideo.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        val deleteMenu = menu.findItem(R.id.menu_delete)
        menuHelpVideo = menu.findItem(R.id.menu_help)
        deleteMenu.setVisible(
            mode.equals("update", ignoreCase = true)
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> confirmDelete()
            // Only http or https URLs are opened; anything else, including an empty helpUrl, shows
            // invalid_url.
            R.id.menu_help -> if (URLUtil.isHttpsUrl(helpUrl) || URLUtil.isHttpUrl(helpUrl)) {
                openUrl(helpUrl)
            } else {
                showMessage(getString(R.string.invalid_url))
            }

            // Runs only when a marker exists. It passes the marker to onMarkerIconClick, clears
            // the field so the next placement creates a new marker, and zooms out.
            R.id.menu_reset -> {
                mapMarker?.let {
                    hasUnsavedChanges = true
                    onMarkerIconClick(it)

                    mapMarker = null
                    zoomToMin()
                }
            }

            // Saving runs only after validateInput passes.
            R.id.menu_save -> if (validateInput()) savePoi()
        }
        // The superclass still sees every item after it has been handled here.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Unregisters the place-search launcher before the superclass teardown.
     */
    override fun onDestroy() {
        placeSearchLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Creates the single marker on the first call and moves the same marker on later calls. A null
     * position is ignored.
     */
    fun addAndPositionMarker(position: LatLng?) {
        if (position != null) {
            // The position is copied into a new LatLng before being stored.
            currentLatLng = LatLng(position.latitude, position.longitude)
            if (mapMarker == null) {
                mapMarker = addMarker(
                    position,
                    AppHelper.createMarkerIcon(this, R.drawable.marker_point),
                    0.5f, 1f
                )

                // The cast to Marker is made only when the Google provider is active.
                if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                    (mapMarker as Marker).zIndex = 2f
                }

                // The marker is made draggable once, at creation; later calls reuse it.
                setMarkerDraggable(mapMarker!!, true)
            } else {
                // Moves the existing marker, redraws its icon and passes 0f as the last argument.
                updateMarkerIcon(
                    mapMarker!!,
                    position,
                    AppHelper.createMarkerIcon(this, R.drawable.marker_point), 0f
                )
            }
        }
    }

    /**
     * Calls the addPOIData overload with "delete", the POI number twice and the "Delete" action.
     */
    fun deletePoi() {
        if (NetworkUtils.isNetworkAvailable(this@AddPOIActivity)) {
            setProgressVisible(true)
            vtsService.addPOIData(
                "delete",
                mViewModel.geofenceText,
                mViewModel.geofenceText,
                "Delete", "1199", "Detail", session.subAction
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        // Manage subscription if needed
                    }

                    override fun onSuccess(apiResponse: ApiResponse<Any>) {
                        setProgressVisible(false)
                        try {
                            if (apiResponse.getResult().equals(
                                    "SUCCESS",
                                    ignoreCase = true
                                )
                            ) {
                                setResult(RESULT_OK)
                                showMessage(getString(R.string.poi_deleted_successfully))
                                finish()
                            } else {
                                // On a non-success result, the confirmation dialog is shown again
                                // together with try_again.
                                confirmDelete()
                                showMessage(getString(R.string.try_again))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showMessage("error")
                        }
                    }

                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        showServerError()
                    }
                })
        } else {
            NetworkUtils.showNoNetworkDialog(this@AddPOIActivity)
        }
    }

    /**
     * Confirming checks the network before calling deletePoi, which checks it again itself.
     * Declining does nothing.
     */
    fun confirmDelete() {
        try { // Show a cancelable confirmation dialog with custom titles and buttons
            DialogHelper.showCancelableConfirmDialog(this,
                getString(R.string.delete_poi),  // Title
                getString(R.string.are_you_sure_want_to_log_out),  // Message
                getString(R.string.yes),  // Positive button text
                getString(R.string.no),  // Negative button text
                false, object : DialogHelper.DualClickListener {

                    // Handle No button click
                    override fun onNegativeClicked() {
                    }

                    // Handle Yes button click
                    override fun onPositiveClicked() {
                        if (NetworkUtils.isNetworkAvailable(this@AddPOIActivity)) {
                            deletePoi()
                        } else {
                            NetworkUtils.showNoNetworkDialog(this@AddPOIActivity)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
