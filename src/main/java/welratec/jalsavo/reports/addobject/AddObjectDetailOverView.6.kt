package welratec.jalsavo.reports.addobject

import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.api.ApiResponse
import app.binding.ActivityAddObjectDetailOverviewBinding
import com.google.gson.JsonObject
import com.welratec.manager.R
import app.ui.helpers.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.BaseObserver
import app.ui.BaseActivity
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.PortSpecificationItem
import welratec.jalsavo.models.SignUpItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.service.ObjectDocumentSyncService

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(),
    View.OnClickListener, FilterDialog2.QrCodeScanListener {

    companion object

    private var filterText: String = ""
    private var helpUrl: String = ""

    private lateinit var adapter: SpinnerDialog
    private lateinit var progressHelper: FilterDialog2
    private lateinit var addEditObjectItem: AddEditObjectItem

    private lateinit var alAdmin: ArrayList<SpinnerItem>
    private lateinit var distanceCounterList: ArrayList<SpinnerItem>
    private lateinit var alDeviceType: ArrayList<SpinnerItem>
    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>
    private lateinit var alDeviceModels: ArrayList<SpinnerItem>

    private var selectedAdminId: String? = null
    private var adminId : String? = null
    private var resellerId : String? = null
    private var comanyId : String? = null
    private var deviceType: String? = null
    private var branchId : String? = null
    private var inventoryId: String?= "0"
    private var imeiNumber: String? = null
    private var timezoneId: String? = null

    private lateinit var portList: ArrayList<PortSpecificationItem>

    private var isDetailLoaded = false

    private var saveMenuItem: MenuItem? = null

    private val resultLauncher: ActivityResultLauncher<Intent>
    private val scanResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Without location enabled nothing is sent; permission is requested instead.
     */
    private fun saveObject() {
        if (isLocationEnabled()) {
            showProgress()

            getVtsService().addEditObjectDetail(getSession().userId, buildRequestString(addEditObjectItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {

                    override fun onNext(response: ApiResponse<JsonObject>) {
                        dismissLoading()
                        if (response.isSuccess()) {
                            onSuccess(response)
                        } else {
                            // Codes other than "1" to "7" show nothing, and any exception thrown
                            // while handling the code falls back to the default error.
                            try {
                                // The message holds the server's error code
                                val errorCode = response.message
                                if (errorCode == "1") {
                                    showDefaultError()
                                } else if (errorCode == "2") {
                                    // Device model 214 offers to generate a new IMEI number for a duplicate one
                                    if (deviceModelId.equals("214", ignoreCase = true)) {
                                        if (response.message.equals("2", ignoreCase = true)) {
                                            DialogHelper.showConfirmationDialog(
                                                this@AddObjectDetailOverView,
                                                getString(R.string.add_object_duplicate_imei),
                                                getString(R.string.generate_new_imei_number_message),
                                                getString(R.string.yes),
                                                getString(R.string.no),
                                                false
                                            ) {
                                                generateNewImeiNumber()
                                            }
                                        }
                                        // The return keeps model "214" from also getting the
                                        // generic duplicate-IMEI message, so it sees only the
                                        // confirmation dialog, which offers to generate a new
                                        // number.
                                        return
                                    }
                                    showMessage(getString(R.string.add_object_duplicate_imei))
                                } else if (errorCode == "3") {
                                    showMessage(getString(R.string.add_object_duplicate_sim))
                                } else if (errorCode == "5") {
                                    showMessage(getString(R.string.add_object_duplicate_secondary_sim))
                                } else if (errorCode == "4") {
                                    showMessage(getString(R.string.object_not_found_in_stystem))
                                    // Code "4" closes the screen after the message, because the
                                    // object being edited no longer exists.
                                    finish()
                                } else if (errorCode == "6") {
                                    showMessage(getString(R.string.duplicate_name))
                                } else if (errorCode == "7") {
                                    showMessage(getString(R.string.duplicate_plat_number))
                                }
                            } catch (e: Exception) {
                                showDefaultError()
                            }
                        }
                    }

                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess()) {
                            // An objectId of 0 marks a new object; only then does the response
                            // carry a vehicle_id to copy onto the documents.
                            if (objectId == 0) {
                                response.data?.let {
                                    val vehicleId = it.get("vehicle_id").asInt
                                    // The shared AppStore list replaces the item's documents only
                                    // when it has entries; otherwise the item keeps its own list.
                                    if (AppStore.documentList.isNotEmpty()) {
                                        addEditObjectItem.documents = AppStore.documentList
                                    }
                                    // Each document gets the vehicle_id the server returned, so
                                    // the locally saved documents point at the new object.
                                    for (document in addEditObjectItem.documents) {
                                        document.vehicleId = vehicleId
                                    }
                                }
                                showMessage(getString(R.string.object_added_successfully))
                            } else {
                                showMessage(getString(R.string.object_updated_successfully))
                            }

                            // Saving runs on the IO dispatcher in a scope not tied to this
                            // activity, so it keeps running after finish() below.
                            CoroutineScope(Dispatchers.IO).launch {
                                saveDocumentsLocally()
                            }

                            // From API 26 a service started for background work must go through
                            // startForegroundService, and the service must then call
                            // startForeground within a few seconds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(
                                    Intent(this@AddObjectDetailOverView, ObjectDocumentSyncService::class.java)
                                )
                            } else {
                                startService(
                                    Intent(this@AddObjectDetailOverView, ObjectDocumentSyncService::class.java)
                                )
                            }
                            // RESULT_OK tells the caller that the object was saved.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                })
        } else
            requestLocationPermission()
    }


    /**
     * q must be all digits: toLong() throws NumberFormatException for anything else. adminId must
     * already be set.
     */
    private fun fetchDeviceDetails(q: String) {
        if (isLocationEnabled()) {

            showProgress()
            getVtsService()
                .checkInventoryImeiAvailability(q.toLong(), adminId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ApiResponse<SignUpItem>>(this) {

                    override fun onNext(value: ApiResponse<SignUpItem>) {
                        dismissLoading()
                        if (value.isSuccess()) {
                            onSuccess(value)
                        } else {
                            // A rejected IMEI is marked invalid, and the server's own message is
                            // shown.
                            isImeiValid = false
                            showMessage(value.message)
                        }
                    }

                    override fun onSuccess(response: ApiResponse<SignUpItem>) {
                        dismissLoading()
                        if (response.isSuccess()) {
                            isImeiValid = true
                            requireBinding().layoutInfo.tvImei.setValueText(q)

                            val item = response.data
                            item?.let {
                                requireBinding().layoutInfo.tvSimNumber.setValueText(it.simCard.toString())

                                // The device model and its dependent values are reloaded only when
                                // the model differs from the one already selected.
                                if (!deviceModelId.equals(it.gpsDeviceModelId.toString(),ignoreCase = true)) {
                                    setDeviceModelId(it.gpsDeviceModelId.toString())

                                    setDeviceValues(it.gpsDeviceModelId.toString(), it.deviceType)

                                    // Model "214" reloads through reload2(); every other model
                                    // only refreshes the device type.
                                    if (deviceModelId.equals("214",ignoreCase = true))
                                        reload2()
                                    else
                                        refreshDeviceType()

                                    // deviceModelId was set on the line above, so the !! holds
                                    // here.
                                    applyDeviceValue(deviceModelId!!)
                                }

                                // The device type text is updated even when the model did not
                                // change.
                                requireBinding().layoutInfo.tvDeviceType.setValueText(it.deviceType)
                            }
                        }

                    }
                })
        }
        else
        {
            requestLocationPermission()
        }
    }

    private fun loadAdminList() {
        // The list is cleared before the location check, so it is left empty even when permission
        // has to be requested.
        alAdmin.clear()

        if (isLocationEnabled()) {
            // The hierarchy ids are reset to empty strings rather than null, so
            // fetchDeviceDetails' adminId!! still passes while the admins reload.
            adminId = ""
            resellerId = ""
            comanyId = ""
            branchId = ""


            showProgress()
            getVtsService().getAdmin(getSession().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AdminItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AdminItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val size = it.size
                                if (size > 0) {
                                    // Entries with a null adminId or adminName are skipped. An
                                    // admin whose id repeats overwrites the earlier entry in
                                    // htAdminItem but is added to the spinner again.
                                    IntRange(0, size - 1).forEach { i ->
                                        it[i].adminId?.let { adminId ->
                                            it[i].adminName?.let { adminName ->
                                                alAdmin.add(
                                                    SpinnerItem(
                                                        adminId,
                                                        adminName
                                                    )
                                                )
                                                htAdminItem[adminId] = it[i]
                                            }
                                        }
                                    }
                                }


                                // The first admin is preselected, and the vehicle info for it is
                                // loaded straight away.
                                if (alAdmin.size > 0) {
                                    isInventory = it[0].isInventory

                                    selectedAdminId = alAdmin[0].spinnerId
                                    requireBinding().layoutInfo.tvAdmin.setValueText(alAdmin[0].spinnerText)
                                    setKeyValue(alAdmin[0].spinnerId, alAdmin[0].spinnerText)

                                    loadVehicleInfo()
                                }
                                else {
                                    // With no admins, every dependent list is emptied and all five
                                    // fields show "no record found".
                                    alReseller.clear()
                                    alSubReseller.clear()
                                    alCompany.clear()
                                    alBranch.clear()

                                    requireBinding().layoutInfo.tvAdmin.setValueText(getString(R.string.no_record_found))
                                    requireBinding().layoutInfo.tvReseller.setValueText(getString(R.string.no_record_found))
                                    requireBinding().layoutInfo.tvSubReseller.setValueText(getString(R.string.no_record_found))
                                    requireBinding().layoutInfo.tvCompany.setValueText(getString(R.string.no_record_found))
                                    requireBinding().layoutInfo.tvBranch.setValueText(getString(R.string.no_record_found))
                                }

                                // reload() runs whether or not any admin was found.
                                reload()
                            }
                        }
                    }
                })
        } else
            requestLocationPermission()
    }



}
