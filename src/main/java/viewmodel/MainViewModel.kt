/*
 * Loads data for the app's screens from apiService and the local database; each public method
 * launches its own coroutine in viewModelScope, so the work is cancelled with the ViewModel.
 * Results go one of three ways: into this class's LiveData as DataState values (about-us, share
 * location, expired objects, maintenance types), into stores held by the VTSApplication instance
 * (filterItemsByKey, nestedLabels and the filter, maintenance and tire-brand setters), or into
 * DAOs (geofences, expiry items). Every launched coroutine catches and prints its exceptions, and
 * the DataState fetches also post a Failure. No call waits on another, so concurrent fetches
 * finish in any order.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.ParkingRequestFactory
import api.JalsavoViewModel
import api.toDataState
import app.expiry.data.ObjectExpiryItem
import geofence.model.GeofenceDetail
import geofence.model.GeofencePoint
import jobfilter.FilterItem
import kotlinx.coroutines.launch
import java.util.Hashtable
import java.util.Locale
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.AboutUsItem
import welratec.jalsavo.models.GeofenceDataBean
import welratec.jalsavo.models.LabelReportCustomizeBean
import welratec.jalsavo.models.ShareLocationItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.TireBrandFilterItem
import welratec.jalsavo.models.VehicleItem

class MainViewModel : JalsavoViewModel() {

    private var expiredObjects = MutableLiveData<DataState<ArrayList<ObjectExpiryItem>>>()
    private val shareLocation = MutableLiveData<DataState<ShareLocationItem>>()
    /**
     * Created with an explicit null value, so an observer of aboutUsLiveData is called once with
     * null before any fetch. The other holders start with no value and call no observer until one
     * is set.
     */
    private val aboutUs = MutableLiveData<DataState<AboutUsItem>>(null)
    private var maintenanceTypes = MutableLiveData<DataState<ArrayList<SpinnerItem>>>()

    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    val aboutUsLiveData: MutableLiveData<DataState<AboutUsItem>>
        get() = aboutUs

    // Loads the company, branch and vehicle lists using the default ids.
    // Each call launches its own coroutine in viewModelScope.
    fun fetchCompanyBranchVehicleData() {
        fetchCompanyData()
        fetchBranchData()
        fetchVehicleData()
    }

    /** The shell's start-up load: the company, branch and vehicle lists that the filters offer. */
    fun fetchInitialData() = fetchCompanyBranchVehicleData()

    /**
     * These getters also hand out the mutable holders; each holds the DataState posted by the
     * matching fetch.
     */
    fun getExpiredObjectsLiveData() = expiredObjects
    fun getShareLocationLiveData() = shareLocation
    fun getMaintenanceTypesLiveData() = maintenanceTypes

    fun fetchAboutUsInformation() {
        viewModelScope.launch {
            try {
                val params = ParkingRequestFactory.toRequestBody(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "user_structure_level" to preference.userLevel
                )
                val response = apiService.getAboutUsInfo(params)
                // A successful response with null data posts nothing and leaves the previous
                // value, which starts as null. A failed response posts its message wrapped in
                // IllegalStateException.
                if (response.isSuccess) response.data?.let { aboutUs.value = DataState.Success(it) }
                else aboutUs.value = DataState.Failure(IllegalStateException(response.message))
            } catch (e: Exception) {
                e.printStackTrace()
                aboutUs.value = DataState.Failure(e)
            }
        }
    }

    fun insertExpiredObject(alObjectExpiry: ArrayList<ObjectExpiryItem>) {
        viewModelScope.launch {
            try {
                // replaceAll gets the whole list in one call. A DAO failure is only printed and
                // never reaches the caller, which has already returned before the write runs.
                database.objectExpiryDao.replaceAll(alObjectExpiry)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Replaces all stored geofence points and stores each geofence, keeping the
    // checked state of geofences that were already saved.
    private suspend fun saveGeofenceData(geofenceList: ArrayList<GeofenceDataBean>) {
        // Points are cleared first and then written per geofence, so points of geofences missing
        // from the new list do not survive a run. Geofence rows themselves are not cleared here.
        database.settingsDao.clearLocations()
        val geofences = database.settingsDao.getGeofences()
        geofenceList.forEach { geofence ->
            val listGeoLocation = ArrayList<GeofencePoint>()
            geofence.geopoint.forEach { point ->
                listGeoLocation.add(GeofencePoint().apply {
                    geoFenceId = geofence.geofenceId
                    lat = point.lat
                    // The server's lon field maps to lng, and each point is tagged with its
                    // geofence's id.
                    lng = point.lon
                })
            }
            database.settingsDao.insertPoints(listGeoLocation)
            val geofenceDetail = GeofenceDetail()
            // Copies the stored checked state of a geofence whose id was already stored before
            // this run, because the list read above is taken before any insert here. The checked
            // state is false otherwise.
            geofences.forEach { geofenceObj ->
                if (geofenceObj.geofenceId == geofence.geofenceId) geofenceDetail.isCheck = geofenceObj.isCheck
            }
            geofenceDetail.geofenceId = geofence.geofenceId
            geofenceDetail.geoName = geofence.geoname
            // If a conversion here throws, the loop stops. Earlier geofences stay stored, this
            // one's points are already inserted, and fetchGeofenceData's catch prints the error.
            geofenceDetail.geoType = geofence.geotype.toInt()
            geofenceDetail.region = geofence.region.toDouble()
            geofenceDetail.fillColor = geofence.fillColor
            geofenceDetail.strokeColor = geofence.strokeColor
            database.settingsDao.insertGeofence(geofenceDetail)
        }
    }

    /**
     * The default "0" is what fetchCompanyBranchVehicleData sends. The branch list is kept under
     * key 2 of filterItemsByKey, with companies under 1 and vehicles under 3. A failed or
     * null-data response leaves the old entry in place.
     */
    fun fetchBranchData(companyId: String = "0") {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "company_id" to companyId
                )
                val response = apiService.getUserBranch(params)
                if (response.isSuccess) response.data?.let {
                    VTSApplication.getInstance().filterItemsByKey.put(2, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchCompanyData() {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId
                )
                val response = apiService.getUserCompany(params)
                if (response.isSuccess) response.data?.let {
                    // Companies, like branches, are stored as returned; only vehicles are
                    // converted to FilterItem.
                    VTSApplication.getInstance().filterItemsByKey.put(1, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchExpiredObjects() {
        viewModelScope.launch {
            try {
                val params = ParkingRequestFactory.toRequestBody(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "type" to ""
                )
                val response = apiService.getExpireVehicleData(params)
                // toDataState decides success or failure from the response; only a thrown
                // exception takes the catch path below.
                expiredObjects.value = response.toDataState()
            } catch (e: Exception) {
                e.printStackTrace()
                expiredObjects.value = DataState.Failure(e)
            }
        }
    }

    fun fetchFilterData() {
        viewModelScope.launch {
            try {
                val response = apiService.getJalsaVoFilterData(preference.userId)
                if (response.isSuccess) response.data?.let {
                    // Only a successful response with data replaces the filter data; otherwise the
                    // previous data stays.
                    VTSApplication.getInstance().setFilterData(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchGeofenceData() {
        viewModelScope.launch {
            try {
                val response = apiService.getGeofenceData(preference.userId)
                // saveGeofenceData runs inside this try, so a database error there is also caught
                // and printed. A failed response leaves the stored geofences untouched.
                if (response.isSuccess) response.data?.let { saveGeofenceData(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchMaintenanceTypes() {
        viewModelScope.launch {
            try {
                val response = apiService.getMaintenanceType(preference.userId)
                // A failed response posts nothing and leaves the stored maintenance data
                // unchanged.
                if (response.isSuccess) {
                    val items = arrayListOf<SpinnerItem>()
                    response.data?.also { list ->
                        list.forEach { it.isChecked = true }
                        items.addAll(list)
                        maintenanceTypes.value = DataState.Success(items)
                    } ?: run {
                        maintenanceTypes.value = DataState.Failure(
                            IllegalStateException(response.message)
                        )
                    }
                    VTSApplication.getInstance().setMaintenanceData(items)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Here the caught exception is wrapped in IllegalStateException rather than posted
                // as is, unlike the other DataState fetches.
                maintenanceTypes.value = DataState.Failure(IllegalStateException(e))
            }
        }
    }

    fun fetchScreenLabelData() {
        viewModelScope.launch {
            try {
                val labelPairs = Hashtable<String, String>()
                // Labels for screen 3015 come from the local database, not the network. With
                // duplicate names the later caption wins. Hashtable throws on a null name or
                // caption; the catch prints it, and the map below is never stored.
                database.screenLabelDao.getLabels("3015".toInt()).forEach { labelItem ->
                    labelPairs[labelItem.name] = labelItem.caption
                }
                // The whole map for the screen is replaced, so labels missing from the database
                // disappear from nestedLabels.
                VTSApplication.getInstance().nestedLabels["3015"] = labelPairs
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchShareMultipleVehicleLocation(
        vehicleId: String,
        mobileNumber: String,
        email: String,
        minutes: Int,
        validityType: Int,
        senderName: String,
        receiverName: String,
        validity: String
    ) {
        viewModelScope.launch {
            try {
                // minutes and validityType go in as numbers and the other fields as strings.
                val params = buildRequestParams(
                    "vehicle_id" to vehicleId,
                    "mobile_number" to mobileNumber,
                    "email" to email,
                    "minutes" to minutes,
                    "validity_type" to validityType,
                    "sender_name" to senderName,
                    "receiver_name" to receiverName,
                    "validity" to validity
                )
                val response = apiService.sendLocationOfMultipleVehicle(params)
                // Result handling matches fetchAboutUsInformation: success with null data posts
                // nothing.
                if (response.isSuccess) response.data?.let { shareLocation.value = DataState.Success(it) }
                else shareLocation.value = DataState.Failure(IllegalStateException(response.message))
            } catch (e: Exception) {
                e.printStackTrace()
                shareLocation.value = DataState.Failure(e)
            }
        }
    }

    fun fetchTireBrandFilterData() {
        viewModelScope.launch {
            try {
                val response = apiService.getTireBrandData(preference.userId)
                // Brands are all marked checked. Success with null data stores an empty list,
                // while a failed response stores nothing.
                if (response.isSuccess) {
                    val brands = arrayListOf<TireBrandFilterItem>()
                    response.data?.also { list ->
                        list.forEach { it.isChecked = true }
                        brands.addAll(list)
                    }
                    VTSApplication.getInstance().setTireBrandFilterData(brands)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchUserTooltipLabel() {
        viewModelScope.launch {
            try {
                val hashMap: Hashtable<String, String>
                val params = ParkingRequestFactory.toRequestBody(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "screen_id" to "2032",
                    "language_code" to preference.getAppLanguageOrDefault(),
                    "type" to "Overview".lowercase(Locale.ENGLISH)
                )
                val response = apiService.getReportCustomization(params)
                if (response.isSuccess) {
                    hashMap = Hashtable()
                    response.data?.also { data: LabelReportCustomizeBean ->
                        data.header?.forEach { header ->
                            hashMap[header.name] = header.caption
                            // The map is stored only once a header exists, so a null or empty
                            // header list leaves any earlier "2032" labels in place. After that,
                            // the same map object is stored again for each header.
                            VTSApplication.getInstance().nestedLabels["2032"] = hashMap
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Branch comes before company in the parameters, the reverse of the request fields' order, so
     * positional callers must pass the branch first. The list is converted by toFilterItems before
     * it is kept under key 3.
     */
    fun fetchVehicleData(branchId: String = "0", companyId: String = "0") {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "company_id" to companyId,
                    "project_id" to preference.selectedProjectId,
                    "branch_id" to branchId
                )
                val response = apiService.getUserVehicle(params)
                if (response.isSuccess) response.data?.let {
                    VTSApplication.getInstance().filterItemsByKey.put(3, toFilterItems(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The vehicles that one report offers in its filter (getReportVehicle), kept under its screen
     * id, the key its filter dialog reads (listIndex); the list is posted once it is kept.
     */
    fun fetchReportVehicleData(screenId: Int): LiveData<ArrayList<FilterItem>> {
        // Each call makes a new holder, so callers must observe the one returned. On failure or
        // null data it never gets a value, and its observers are never called.
        val vehicles = MutableLiveData<ArrayList<FilterItem>>()
        viewModelScope.launch {
            try {
                val response = apiService.getReportVehicle(buildRequestParams("screen_id" to screenId))
                if (response.isSuccess) response.data?.let {
                    val filterVehicleItems = toFilterItems(it)
                    VTSApplication.getInstance().filterItemsByKey.put(screenId, filterVehicleItems)
                    vehicles.value = filterVehicleItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return vehicles
    }

    private fun toFilterItems(vehicles: ArrayList<VehicleItem>): ArrayList<FilterItem> {
        val filterVehicleItems = arrayListOf<FilterItem>()
        // Order and count follow the input, and an empty list gives an empty list. Each item gets
        // false as FilterItem's last argument.
        vehicles.forEach { vehicleItem ->
            filterVehicleItems.add(
                FilterItem(
                    vehicleItem.vehicleNo,
                    vehicleItem.vehicleId,
                    vehicleItem.companyId,
                    vehicleItem.branchId,
                    vehicleItem.vehicleStatus,
                    false
                )
            )
        }
        return filterVehicleItems
    }
}
