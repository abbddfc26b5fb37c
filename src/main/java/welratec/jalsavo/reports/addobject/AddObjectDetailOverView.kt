/*
 * Drives an Android screen that adds a tracked object, or edits one when a "vehicle_id" extra is
 * given. For a new object it walks a chain of network loads from admin to reseller, sub reseller,
 * company, branch and sub account; each load picks its first result and then starts the next load.
 * Every choice is stored twice: in a string id field here and in addEditObjectItem. The shared
 * AddEditObjectViewModel passes that item to the profile and sensor fragments and receives it
 * back. One SpinnerDialog serves every picker, and selectedTabIndex, set before the dialog opens,
 * tells its single callback which field to update. Saving copies the form text into the item,
 * validates it, posts it as JSON, then starts a document sync service and finishes.
 */
package welratec.jalsavo.reports.addobject

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import app.binding.ActivityAddObjectDetailOverviewBinding
import com.welratec.manager.R
import api.BaseObserver
import app.ui.BaseActivity
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import viewmodel.AddEditObjectViewModel
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.models.InventoryIMEIData
import welratec.jalsavo.models.PortSpecificationItem
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.StatusOfGPSModel
import welratec.jalsavo.models.SubAccountModel
import welratec.jalsavo.models.SubResellerItem
import java.util.ArrayList
import java.util.Hashtable
import androidx.activity.result.ActivityResult
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.UnitItem
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import android.net.Uri
import android.widget.Toast
import com.google.zxing.integration.android.IntentIntegrator
import app.ui.helpers.DialogHelper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import android.os.Build
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welratec.jalsavo.models.SignUpItem
import welratec.jalsavo.service.ObjectDocumentSyncService
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.DeviceTimezoneItem
import android.app.Activity
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.webkit.URLUtil
import app.map.AppHelper
import app.evrero.AddObjectFragment
import app.evrero.EvreRoFragment

/**
 * Implements View.OnClickListener for the four tiles wired in onCreate. It also implements
 * SpinnerDialog.QrCodeScanListener, so the scan button inside the IMEI picker calls back into
 * onScanButtonClicked.
 */
class AddObjectDetailOverView :
    BaseActivity<ActivityAddObjectDetailOverviewBinding>(ActivityAddObjectDetailOverviewBinding::inflate),
    View.OnClickListener,
    SpinnerDialog.QrCodeScanListener {

    /**
     * Set once in onCreate from the "vehicle_id" extra; a missing or non-numeric extra gives 0. A
     * value of 0 means add mode: loadAdminList runs instead of loadVehicleDetails, sub_user is
     * sent, and back closes without a confirmation prompt. Any other value is sent as vehicle_id
     * so the server updates that object.
     */
    private var editObjectId: Int = 0
    private var isProfileTab: Boolean = false
    /**
     * Written by loadGpsStatus from the server reply. The IMEI text watcher reads it before
     * showing or hiding btnSendCommand, so the button never appears while this is false.
     */
    private var commandAvailable: Boolean = false
    /**
     * Holds the spinnerId of the chosen inventory IMEI entry. loadInventoryImei builds those
     * entries with the SIM number as the id, so this is a SIM number. It serves as the
     * preselection hint for the IMEI picker and resets to "0" on every inventory reload.
     */
    private var inventoryId: String = "0"
    /**
     * Filled by loadVideoUrl. menu_help opens it only when it is an http or https URL; otherwise
     * it shows the invalid-url message.
     */
    private var helpUrl: String = ""
    /**
     * Only onPermissionLoaded changes it. When fragments are on the back stack and this is true, a
     * back press sets the ViewModel's loading and saved flags instead of popping the fragment.
     */
    private var hasPermission: Boolean = false
    /**
     * Becomes true only when fetchDeviceDetails gets a successful reply. It becomes false when the
     * IMEI field gains focus or a check fails. validateAndSave refuses new inventory objects for
     * user level 4 until it is true.
     */
    private var isFormValid: Boolean = false
    private var filterText: String = ""
    private var pendingCount: Int = 0
    private var editMode: Boolean = false
    /**
     * Built in init. Its selection callback writes subAccountId and
     * addEditObjectItem.subAccountId, and loadSubAccounts replaces its item list each time a
     * branch loads.
     */
    private lateinit var mSubAccountDialog: FilterDialog2
    private lateinit var adapter: SpinnerDialog
    /**
     * Holds the device models shown in the picker, with the model id as a string. alDeviceTypes
     * keeps the full DeviceTypeItem objects so the port number can be looked up by id.
     * loadDeviceTypes clears and refills both lists together.
     */
    private lateinit var alDeviceType: ArrayList<SpinnerItem>
    private lateinit var alDeviceModels: ArrayList<SpinnerItem>
    private lateinit var alSubReseller: ArrayList<SpinnerItem>
    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>
    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var alReseller: ArrayList<SpinnerItem>
    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var adminItemMap: Hashtable<String, AdminItem>
    private lateinit var addObjectViewModel: AddEditObjectViewModel
    lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var inventoryImeiData: InventoryIMEIData
    private var adminId: String? = null
    private var resellerId: String? = null
    /**
     * Reset to "" by loadResellers, then set to the first sub reseller by loadSubResellers. It is
     * sent to getCompany, getGPSDeviceModel and getSubResellerIMEIDevice. A manual pick in the sub
     * reseller picker changes subResellerId but not this field.
     */
    private var defaultSubResellerId: String? = null
    private var companyId: String? = null
    private var branchId: String? = null
    private lateinit var deviceType: String
    /**
     * Kept as a string so it can feed the picker hint and the API calls directly. "0" is the
     * general model. "214" takes the path where the server generates the IMEI (loadImeiNumber)
     * instead of loading port specifications.
     */
    private var deviceModelId: String? = null
    private lateinit var imeiNumber: String
    private lateinit var companyName: String
    private lateinit var branchName: String
    /**
     * Replaced by each successful loadPortSpecifications call. The sensors tile opens only when
     * this list is non-empty. onCreate assigns an empty list before init, so the check never meets
     * an uninitialised property.
     */
    private lateinit var portList: ArrayList<PortSpecificationItem>
    private var applyMenuItem: MenuItem? = null
    private var saveMenuItem: MenuItem? = null
    private var helpMenuItem: MenuItem? = null
    /**
     * Set to true only by onScanButtonClicked, the scan started from the IMEI picker.
     * handleScanResult then matches the scanned number against the inventory list. When false, the
     * number is checked on the server through fetchDeviceDetails.
     */
    private var isBarcodeScanRequested: Boolean = false
    private lateinit var alInventoryIMEINumber: ArrayList<SpinnerItem>
    private lateinit var distanceCounterList: ArrayList<SpinnerItem>
    /**
     * 0 in add mode, 1 in edit mode (set in onCreate before init). loadUnitLists, loadDeviceTypes
     * and loadDeviceTimezones use it to choose between the first list entry or a fixed default,
     * and the values already stored in addEditObjectItem.
     */
    private var selectedPosition = 0
    private lateinit var alDistanceCounter: ArrayList<SpinnerItem>
    private lateinit var alDistanceUnit: ArrayList<SpinnerItem>
    private lateinit var alSpeedDetection: ArrayList<SpinnerItem>
    private lateinit var mSingleChoiceDialog: SpinnerDialog
    private lateinit var branchList: ArrayList<SpinnerItem>
    private lateinit var companyList: ArrayList<SpinnerItem>
    private lateinit var imeiNumberList: ArrayList<SpinnerItem>
    private lateinit var deviceModelList: ArrayList<SpinnerItem>
    private lateinit var groupList: ArrayList<SpinnerItem>
    private var refreshMenuItem: MenuItem? = null
    /**
     * Assigned only by a successful loadInventoryImei. selectImeiNumber iterates it, so an IMEI
     * pick or inventory scan must come after that load has completed.
     */
    private lateinit var mInventoryIMEIData: InventoryIMEIData
    private var searchQuery = ""
    private lateinit var alAdmin: ArrayList<SpinnerItem>
    /**
     * Maps admin id to its AdminItem. loadAdminList fills it, and picking an admin reads it to
     * copy that admin's isInventory flag.
     */
    private lateinit var htAdminItem: Hashtable<String, AdminItem>
    private var deviceTypeId: String? = null
    /**
     * Set only when the user picks a timezone. Until then the timezone picker uses timezoneId as
     * its preselection hint.
     */
    private var deviceTimezoneId: String? = null
    private var isCommandAvailable: Boolean = false
    private var distanceCounterId: String? = null
    private var distanceUnitId: String? = null
    private var speedDetectionId: String? = null
    private var subResellerId: String? = null
    /**
     * Starts at "0" and is replaced by the id chosen in the sub-account dialog. loadSubAccounts
     * passes it to FilterDialog2.setItems so the current choice stays selected after a reload.
     */
    private var subAccountId: String? = "0"
    /**
     * Tells the shared picker callback which field the dialog was opened for. 0 admin, 1 reseller,
     * 2 sub reseller, 3 company, 4 branch, 5 device type, 6 inventory IMEI, 7 timezone, 8 distance
     * counter, 9 distance unit, 10 speed detection. Each click handler sets it before showing the
     * dialog.
     */
    private var selectedTabIndex = 0
    private var isSubResellerEnabled = false
    /**
     * Copied from the chosen admin's AdminItem. It decides whether a reseller pick loads sub
     * resellers, which IMEI views updateNoRecordViews shows, and the extra checks in
     * validateAndSave and onImeiFocusChanged.
     */
    private var isInventory = false
    private lateinit var progressHelper: FilterDialog2
    private var selectedAdminId: String? = null
    private var comanyId : String? = null
    /**
     * "0" after loadDeviceTimezones in add mode, or the stored timezoneValue in edit mode. It
     * stays null until one of those runs, and while it is null the timezone picker does not open.
     */
    private var timezoneId: String? = null
    private var isDetailLoaded = false
    private var selectedImeiId: String = ""
    private var adminItems: Hashtable<String, AdminItem>? = null
    private val barcodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // Updates the document count when the documents screen returns.
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateDocumentCount(this, it) }

    // Receives the result of the barcode scanner.
    private val barcodeScanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleScanResult(it) }

    companion object {
        // Shows how many attached documents are not yet verified.
        private fun updateDocumentCount(addObjectDetailOverView: AddObjectDetailOverView, result: ActivityResult) {
            // Counts from the shared AppStore list, not from the returned result. For example,
            // four documents with one verified shows "Documents (3)".
            val pendingDocuments = AppStore.items.filterNot { it.isVerified }
            addObjectDetailOverView.binding.tvDocuments.text = addObjectDetailOverView.getString(R.string.documents) + " (${pendingDocuments.size})"
        }
    
        fun validateIMEI(value: String): Boolean {
            // Regex.matches needs the whole string to match, so exactly fifteen digits pass.
            // "123456789012345" is valid, while a 14- or 16-digit value, or one containing a
            // space, is rejected.
            return "\\d{15}".toRegex().matches(value)
        }
    
    }

    /**
     * Clears the reseller list and resets the downstream ids to "" before the request. Stale
     * company or branch ids therefore never reach the next calls. The first reseller returned is
     * selected automatically.
     */
    private fun loadResellers() {
           alReseller.clear()
           if (isLocationEnabled()) {
               defaultSubResellerId = ""
               companyId = ""
               branchId = ""
               showProgress()
               // Every request in this screen runs only when location is enabled; otherwise the
               // permission is requested and nothing is loaded.
               // Typed reference: ApiService declares getResellers both as Observable and as suspend.
               val getResellers: (Int, String?) -> Observable<ApiResponse<ArrayList<ResellerItem>>> = vtsService::getResellers
               getResellers(session.userId, adminId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<ResellerItem>>>(this) {
                   override fun onSuccess(response: ApiResponse<ArrayList<ResellerItem>>) {
                       if (response.isSuccess) {
                           response.data?.let {
                               for (i in it.indices) {
                                   // An entry whose id or name is null is skipped, so alReseller
                                   // can hold fewer entries than the response.
                                   it[i].resellerId?.let { id -> it[i].resellerName?.let { name -> alReseller.add(SpinnerItem(id , name )) } }
                               }
                               if (alReseller.size > 0) {
                                   resellerId = alReseller[0].spinnerId
                                   binding.layoutDetail.tvReseller.setValueText(alReseller[0].spinnerText)
                                   // applyReseller parses the id with toInt, so a non-numeric
                                   // reseller id from the server would throw here.
                                   applyReseller(alReseller[0].spinnerId,alReseller[0].spinnerText)
                                   // Inventory admins go on with the sub resellers; otherwise the
                                   // companies, branches and device models load, as a reseller pick
                                   // loads them.
                                   if (isInventory) {
                                       loadSubResellers()
                                   } else {
                                       loadCompanies()
                                       loadBranches()
                                       loadDeviceTypes()
                                   }
                               } else {
                                   // With no resellers, every downstream list is cleared and each
                                   // row shows the no-record text, so the pickers cannot offer
                                   // choices from a previous admin.
                                   alSubReseller.clear()
                                   alCompany.clear()
                                   alBranch.clear()
                                   binding.layoutDetail.tvReseller.setValueText(getString(R.string.no_record_found))
                                   binding.layoutDetail.tvSubReseller.setValueText(getString(R.string.no_record_found))
                                   binding.layoutDetail.tvCompany.setValueText(getString(R.string.no_record_found))
                                   binding.layoutDetail.tvBranch.setValueText(getString(R.string.no_record_found))
                               }
                           }
                       }
                   }
               })
           } else requestLocationPermission()
       }

    /**
     * Every caller here passes a device model id as the argument. The send-command button is
     * hidden first and shown again only when the reply allows commands and the IMEI field holds 10
     * to 19 characters.
     */
    private fun loadGpsStatus(imeiNumber: String) {
        if (isLocationEnabled()) {
            binding.btnSendCommand.visibility = View.GONE
            showProgress()
            // Uses a plain RxJava Observer instead of BaseObserver, so it hides the progress
            // itself in onNext and onError and shows the server error on failure.
            vtsService.getStatusOfGpsModelCommand(imeiNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                io.reactivex.Observer<ApiResponse<StatusOfGPSModel>> {
                override fun onComplete() {}

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                }

                override fun onNext(response: ApiResponse<StatusOfGPSModel>) {
                    hideProgress()
                    if (response.isSuccess) {
                        if (response.data != null) {
                            commandAvailable = response.data!!.isCommandAvailable
                            if (commandAvailable && binding.layoutDetail.edImei.getValueText() != null) {
                                val imei = binding.layoutDetail.edImei.getValueText()
                                // For example, a 15-character IMEI shows the button and a
                                // 9-character one hides it. The value is checked for null just
                                // above, so the non-null assertion holds.
                                if (imei!!.length in 10..19) {
                                   binding.btnSendCommand.visibility = View.VISIBLE
                                } else binding.btnSendCommand.visibility = View.GONE
                            }
                       }
                    }else response.data?.let {  commandAvailable = response.data!!.isCommandAvailable }
                }
                override fun onError(e: Throwable) {
                    hideProgress()
                    showServerError()
                }

            })
        } else requestLocationPermission()
    }


    /**
     * Requests sub accounts for the current companyId and branchId. loadBranches calls it after
     * choosing a branch, and so does every branch pick, even of the same branch.
     */
    private fun loadSubAccounts() {
        filterText = ""
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getSubUser(companyId, branchId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<SubAccountModel>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<SubAccountModel>>) {
                    val itemList = ArrayList<SpinnerItem>()
                    response.data?.let {
                        for (item in it) itemList.add(SpinnerItem(item.value.toString(), item.name))
                        // subAccountId starts as "0" and is only replaced by a dialog selection
                        // id, so it is non-null here.
                        mSubAccountDialog.setItems(itemList, subAccountId!!)
                        // The label is left blank when there are items to choose from, and shows
                        // the no-record text when the list is empty.
                        binding.layoutDetail.tvSubAccount.setValueText(if (itemList.isEmpty()) getString(R.string.no_record_found) else "")
                    }
                }
            })
        } else requestLocationPermission()
    }

    /**
     * Resets companyId and branchId before loading, because the companies and branches that follow
     * depend on the chosen sub reseller.
     */
    private fun loadSubResellers() {
        alSubReseller.clear()
        if (isLocationEnabled()) {
            companyId = ""
            branchId = ""
            showProgress()
            vtsService.getSubReseller(session.userId,adminId,resellerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<SubResellerItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<SubResellerItem>>) {
                    if (response.isSuccess) {
                        response.data?.let {
                            for (i in it.indices) {
                                it[i].subResellerId?.let { id -> it[i].subResellerName?.let { name -> alSubReseller.add(SpinnerItem(id , name )) } }
                            }
                        }
                        if (alSubReseller.size > 0) {
                            // Both defaultSubResellerId and subResellerId take the first entry.
                            // The company, device type and inventory requests started below use
                            // defaultSubResellerId.
                            defaultSubResellerId = alSubReseller[0].spinnerId
                            subResellerId = alSubReseller[0].spinnerId
                            binding.layoutDetail.tvSubReseller.setValueText(alSubReseller[0].spinnerText)
                            applySubReseller(alSubReseller[0].spinnerId,alSubReseller[0].spinnerText)
                            // Level 4 users type or scan the IMEI instead of picking it (see
                            // updateNoRecordViews), so the inventory list is not requested for
                            // them.
                            if(session.userLevel != 4) loadInventoryImei()
                            loadCompanies()
                            loadBranches()
                            loadDeviceTypes()
                        } else {
                            // With no sub resellers, the inventory IMEI list is cleared too, and
                            // its label goes back to the plain IMEI caption.
                            alCompany.clear()
                            alBranch.clear()
                            alInventoryIMEINumber.clear()
                            binding.layoutDetail.tvInventoryImei.setValueText(getString(R.string.imei_no))
                            binding.layoutDetail.tvSubReseller.setValueText(getString(R.string.no_record_found))
                            binding.layoutDetail.tvCompany.setValueText(getString(R.string.no_record_found))
                            binding.layoutDetail.tvBranch.setValueText(getString(R.string.no_record_found))
                        }
                    }
                }
            })
        } else requestLocationPermission()
    }

    private fun loadInventoryImei() {
        alInventoryIMEINumber.clear()
        inventoryId = "0"
        if (isLocationEnabled()) {
            showProgress()
            // Throws if defaultSubResellerId is still null; loadResellers and loadSubResellers set it
            // to a non-null value before this is normally reached.
            vtsService.getSubResellerIMEIDevice(defaultSubResellerId!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : BaseObserver<ApiResponse<InventoryIMEIData>>(this) {
                    override fun onSuccess(response: ApiResponse<InventoryIMEIData>) {
                        hideProgress()
                        if (response.isSuccess) {
                            response.data?.let { result ->
                                mInventoryIMEIData = result
                                if (result.imeiNumber.isNotEmpty()) {
                                    for (item in result.imeiNumber) {
                                        // An inventory item missing either its SIM or its IMEI is
                                        // skipped. Each entry stores the SIM as id and the IMEI as
                                        // text, which selectImeiNumber relies on.
                                        val cellId = item.simNumber ?: continue
                                        val imei = item.imeiNumber ?: continue
                                        alInventoryIMEINumber.add(
                                            SpinnerItem(cellId, imei)
                                        )
                                    }
                                }

                                // Clears the device model, IMEI and SIM fields so the device
                                // chosen under the previous sub reseller does not remain on screen
                                // with the new list.
                                binding.layoutDetail.tvInventoryImei.setValueText(getString(R.string.imei_no))
                                binding.layoutDetail.tvDeviceModel.setValueText("")
                                binding.layoutDetail.edImei.setValueText("")
                                binding.layoutDetail.edSimNumber.setValueText("")
                            }
                        }
                    }
                }
            )
        } else {
            requestLocationPermission()
        }
    }


    /**
     * One request fills the distance counter, distance unit and speed detection lists. Each list
     * then independently picks a default or restores the stored value.
     */
    private fun loadUnitLists() {
        alDistanceCounter.clear()
        alDistanceUnit.clear()
        alSpeedDetection.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getUnitData(session.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<UnitItem>>(this) {
                    override fun onSuccess(it: ApiResponse<UnitItem>) {
                        if (it.isSuccess) {
                            it.data?.let {
                                it.distanceCounterEntity.forEach { unitEntity ->
                                    alDistanceCounter.add(
                                        SpinnerItem(
                                            unitEntity.value,
                                            unitEntity.name
                                        )
                                    )
                                }
                                it.unitOfDistanceEntity.forEach { unitOfDistance ->
                                    alDistanceUnit.add(
                                        SpinnerItem(
                                            unitOfDistance.value,
                                            unitOfDistance.name
                                        )
                                    )

                                }
                                it.speedDetectionEntity.forEach { speedEntity ->
                                    alSpeedDetection.add(
                                        SpinnerItem(
                                            speedEntity.value,
                                            speedEntity.name
                                        )
                                    )
                                }
                            }
                            // In add mode the first entry is chosen. In edit mode the values come
                            // from addEditObjectItem, which holds the stored object only after
                            // loadVehicleDetails has replaced it.
                            if (alDistanceCounter.size > 0) {
                                if (selectedPosition == 0) {
                                    distanceCounterId = alDistanceCounter[0].spinnerId
                                    binding.layoutDetail.tvDistanceCounter.setValueText(alDistanceCounter[0].spinnerText)
                                    applyDistanceCounter(
                                        alDistanceCounter[0].spinnerId, alDistanceCounter[0].spinnerText
                                    )
                                    // A new object has a fresh AddEditObjectItem, so this shows
                                    // its initial gpsOdometer.
                                    binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.gpsOdometer.toString())
                                } else {
                                    distanceCounterId = addEditObjectItem.distanceCounterValue
                                    binding.layoutDetail.tvDistanceCounter.setValueText(addEditObjectItem.distanceCounterName)
                                    applyDistanceCounter(
                                        addEditObjectItem.distanceCounterValue, addEditObjectItem.distanceCounterName
                                    )
                                    // Only "latlng" device models show the GPS odometer when editing
                                    val deviceModeType = distanceCounterId
                                    // For example, a stored counter value of "odometer" shows
                                    // relativeOdometer, while "latlng" (in any case) shows
                                    // gpsOdometer.
                                    if (!deviceModeType.equals("latlng", true)) {
                                        binding.layoutDetail.etOdometer.setValueText(
                                            addEditObjectItem.relativeOdometer.toString()
                                        )
                                    } else {
                                        binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.gpsOdometer.toString())
                                    }

                                }
                            } else {
                                binding.layoutDetail.tvDistanceCounter.setValueText(getString(R.string.no_record_found))
                            }

                            if (alDistanceUnit.size > 0) {
                                if (selectedPosition == 0) {
                                    distanceUnitId = alDistanceUnit[0].spinnerId
                                    binding.layoutDetail.tvDistanceUnit.setValueText(alDistanceUnit[0].spinnerText)
                                    applyUnitOfDistance(
                                        alDistanceUnit[0].spinnerId, alDistanceUnit[0].spinnerText
                                    )
                                } else {
                                    distanceUnitId = addEditObjectItem.unitOfDistanceValue
                                    binding.layoutDetail.tvDistanceUnit.setValueText(addEditObjectItem.unitOfDistanceName)
                                    applyUnitOfDistance(
                                        addEditObjectItem.unitOfDistanceValue, addEditObjectItem.unitOfDistanceName
                                    )
                                }
                            } else {
                                binding.layoutDetail.tvDistanceUnit.setValueText(getString(R.string.no_record_found))
                            }

                            if (alSpeedDetection.size > 0) {
                                if (selectedPosition == 0) {
                                    speedDetectionId = alSpeedDetection[0].spinnerId
                                    binding.layoutDetail.tvSpeedDetection.setValueText(alSpeedDetection[0].spinnerText)
                                    applySpeedDetection(
                                        alSpeedDetection[0].spinnerId, alSpeedDetection[0].spinnerText
                                    )
                                } else {
                                    speedDetectionId = addEditObjectItem.speedDetectionValue
                                    binding.layoutDetail.tvSpeedDetection.setValueText(addEditObjectItem.speedDetectionName)
                                    applySpeedDetection(
                                        addEditObjectItem.speedDetectionValue, addEditObjectItem.speedDetectionName
                                    )

                                }
                            } else {
                                binding.layoutDetail.tvSpeedDetection.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else
            requestLocationPermission()
    }

    //endregion

    private fun buildSaveJson(data: AddEditObjectItem): String {
        // Flattens the item into the JSON body for addEditObjectDetail. vehicle_id carries
        // editObjectId, so 0 asks the server to create a new object.
        val rootObject = JSONObject()
        rootObject.put("vehicle_id", editObjectId)
        rootObject.put("admin_id", data.adminId)
        rootObject.put("admin_name", data.adminName)
        rootObject.put("reseller_id", data.resellerId)
        rootObject.put("reseller_name", data.resellerName)
        rootObject.put("company_id", data.companyId)
        rootObject.put("company_name", data.companyName)
        rootObject.put("branch_id", data.branchId)
        rootObject.put("branch_name", data.branchName)
        rootObject.put("name", data.name)
        rootObject.put("device_model_id", data.deviceModelId)
        rootObject.put("device_model", data.deviceModel)
        rootObject.put("imei_no", data.imeiNumber)
        rootObject.put("sim_number", data.simNumber)
        rootObject.put("secondary_sim_number", data.secondarySimNumber)
        rootObject.put("device_sim_card_id", data.deviceSimCardId)
        rootObject.put("device_secondary_sim_card_id", data.deviceSecondarySimCardId)
        rootObject.put("timezone_name", data.timezoneName)
        rootObject.put("timezone_value", data.timezoneValue)
        rootObject.put("distance_counter_name", data.distanceCounterName)
        rootObject.put("distance_counter_value", data.distanceCounterValue)
        rootObject.put("unit_of_distance_name", data.unitOfDistanceName)
        rootObject.put("unit_of_distance_value", data.unitOfDistanceValue)
        rootObject.put("speed_detection_name", data.speedDetectionName)
        rootObject.put("speed_detection_value", data.speedDetectionValue)
        rootObject.put("gps_odometer", data.gpsOdometer)
        rootObject.put("relative_odometer", data.relativeOdometer)
        rootObject.put("lbs_detection_radius", data.lbsDetectionRadius)
        rootObject.put("plate_number", data.plateNumber)
        rootObject.put("vehicle_model_id", data.vehicleModelId)
        rootObject.put("object_type", data.objectType)
        rootObject.put("image_url", data.imageUrl)
        rootObject.put("manufacture_date", data.manufactureDate)
        rootObject.put("purchase_date", data.purchaseDate)
        rootObject.put("installation_date", data.installationDate)
        rootObject.put("mileage_based_on_distance", data.mileageBasedOnDistance)
        rootObject.put("mileage_based_on_duration", data.mileageBasedOnDuration)
        rootObject.put("registration_number", data.registrationNumber)
        rootObject.put("vin_no", data.vinNo)
        rootObject.put("engine_no", data.engineNo)
        // The sub account is sent only when creating. Edits keep whatever sub user the server
        // already has.
        if (editObjectId == 0) rootObject.put("sub_user", data.subAccountId)
        // Joins the attachmentIds of documents that are both verified and uploaded, for example
        // "12,15". With none, the value is an empty string.
        rootObject.put(
            "deleted_document_ids", TextUtils.join(",",
                data.documents.filter { it.isVerified && it.isUploaded }.map { it.attachmentId })
        )

        val updateDocJsonArray = JSONArray()
        // Only documents that are both uploaded and expired are listed. An empty issue date is
        // sent as "--", while the expiry date goes as it stands.
        data.documents.filter { it.isUploaded && it.isExpired }.map {
            val jsonObj = JSONObject()
            jsonObj.put("id", it.attachmentId)
            jsonObj.put("issue_date", if (it.issueDate == "") "--" else it.issueDate)
            jsonObj.put("expiry_date", it.expiryDate)
            jsonObj.put("document_name", it.documentName)
            updateDocJsonArray.put(jsonObj)
        }
        rootObject.put("update_document_date", updateDocJsonArray)

        val jsonArray = JSONArray()
        // One JSON entry per port specification in the item, each carrying its is_checked flag, so
        // unchecked ports are sent as well.
        for (modelItem in data.alPortSpecification) {
            val jsonObject = JSONObject()
            jsonObject.put("device_port_specification_id", modelItem.devicePortSpecificationId)
            jsonObject.put("property_name", modelItem.propertyName)
            jsonObject.put("property_category", modelItem.propertyCategory)
            jsonObject.put("model_port_specification_id", modelItem.modelPortSpecificationId)
            jsonObject.put("port_allocation_id", modelItem.portAllocationId)
            jsonObject.put("port_name", modelItem.portName)
            jsonObject.put("is_checked", modelItem.isChecked)
            jsonArray.put(jsonObject)
        }
        rootObject.put("port_specification", jsonArray)
        return rootObject.toString()
    }

    /**
     * A null item leaves the current addEditObjectItem in place.
     */
    private fun onAddEditObjectLoaded(item: AddEditObjectItem?) {
        if (item != null) {
            addEditObjectItem = item
        }
    }

    /**
     * A null value keeps the previous hasPermission.
     */
    private fun onPermissionLoaded(value: Boolean?) {
        if (value != null) {
            hasPermission = value
        }
    }

    /**
     * Clears isBarcodeScanRequested, so a result handled by handleScanResult is treated as a
     * device IMEI to check on the server, not as a pick from the inventory list.
     */
    private fun onScanBarcodeClick(view: View) {
        isBarcodeScanRequested = false
        val scanBuilder = IntentIntegrator(this)
        scanBuilder.setPrompt("Scan a barcode")
        scanBuilder.setOrientationLocked(true)
        scanBuilder.setBeepEnabled(true)
        scanBuilder.setBarcodeImageEnabled(true)
        scanBuilder.initiateScan()
    }

    /**
     * Gaining focus marks the IMEI as unchecked. Losing focus in inventory mode with text present
     * starts the server check that can set isFormValid back to true.
     */
    private fun onImeiFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            isFormValid = false
        } else if (isInventory && binding.layoutDetail.edImei.valueText != null) {
            if (binding.layoutDetail.edImei.valueText!!.isNotEmpty()) {
                fetchDeviceDetails(binding.layoutDetail.edImei.valueText!!)
            }
        }
    }

    /**
     * The title is always set, but the dialog opens only when the hint is non-null. A list id that
     * has not been loaded yet, for example a timezone before loadDeviceTimezones has run, leaves
     * the tap with no visible effect. A null list with a non-null hint throws.
     */
    private fun showSpinnerDialog(
        list: java.util.ArrayList<SpinnerItem>?,
        hint: String?,
        title: String
    ) {
        mSingleChoiceDialog.setToolbarTitle(title)
        if (hint != null) {
            mSingleChoiceDialog.setItems(list!!, hint)
            mSingleChoiceDialog.show()
        }
    }

    private fun updateNoRecordViews() {
        // Inventory mode: level 5 picks the IMEI from the list, level 4 types or scans it, and any
        // other level sees the list together with a no-record row. Outside inventory mode the
        // plain IMEI field is shown without scanning.
        if (isInventory) {
            when (session.userLevel) {
                5 -> {
                    binding.layoutDetail.tvInventoryImei.visibility = View.VISIBLE
                    binding.layoutDetail.edImei.visibility = View.GONE
                    binding.layoutDetail.scanImei.visibility = View.GONE
                    binding.layoutDetail.detailNoRecord.visibility = View.GONE
                }
                4 -> {
                    binding.layoutDetail.tvInventoryImei.visibility = View.GONE
                    binding.layoutDetail.edImei.visibility = View.VISIBLE
                    binding.layoutDetail.scanImei.visibility = View.VISIBLE
                    binding.layoutDetail.detailNoRecord.visibility = View.GONE
                }
                else -> {
                    binding.layoutDetail.tvInventoryImei.visibility = View.VISIBLE
                    binding.layoutDetail.edImei.visibility = View.GONE
                    binding.layoutDetail.scanImei.visibility = View.GONE
                    binding.layoutDetail.detailNoRecord.visibility = View.VISIBLE
                }
            }
            // The device model is highlighted because in inventory mode it follows the chosen IMEI
            // instead of being picked.
            binding.layoutDetail.tvDeviceModel.applyHighlight(true, true)
            binding.layoutDetail.detailNoRecord.valueText = getString(R.string.no_record_found)
        } else {
            binding.layoutDetail.detailNoRecord.visibility = View.GONE
            binding.layoutDetail.tvInventoryImei.visibility = View.GONE
            binding.layoutDetail.edImei.visibility = View.VISIBLE
            binding.layoutDetail.detailNoRecord.valueText = getString(R.string.no_record_found)
            binding.layoutDetail.scanImei.visibility = View.GONE
        }
    }

    /**
     * Inventory objects need a sub reseller. A new one added by a level-4 user also needs a
     * successful IMEI check first.
     */
    private fun validateAndSave() {
        if (isInventory) {
            if (addEditObjectItem.subResellerId == 0) {
                showMessage(getString(R.string.add_object_sub_reseller_validation))
                return
            }
            // The focus toggle fires the IMEI field's focus listener, which starts an asynchronous
            // check. The method returns without saving, so saving has to be triggered again once
            // isFormValid is true.
            if (editObjectId == 0 && session.userLevel == 4 && !isFormValid) {
                // Moving focus in and out of the field runs its focus-change handling
                binding.layoutDetail.edImei.valueEditText?.requestFocus()
                binding.layoutDetail.edImei.valueEditText?.clearFocus()
                return
            }
        }
        saveObject()
    }

    /**
     * The id is parsed with toInt, so a non-numeric admin id throws. validateForm later rejects an
     * adminId of 0.
     */
    private fun setAdminSelection(hint: String, title: String) {
        addEditObjectItem.adminId = hint.toInt()
        addEditObjectItem.adminName = title
    }

    private fun setBranchSelection(id: String, value: String) {
        addEditObjectItem.branchId = id.toInt()
        addEditObjectItem.branchName = value
    }

    private fun setCompanySelection(id: String, value: String) {
        addEditObjectItem.companyId = id.toInt()
        addEditObjectItem.companyName = value
    }

    /**
     * Edit mode only: fills every row from the loaded item. The ownership rows are then
     * highlighted and the IMEI is locked, because those values are fixed for an existing object.
     */
    private fun populateViews() {
        binding.layoutDetail.tvAdmin.setValueText(addEditObjectItem.adminName)
        binding.layoutDetail.tvReseller.setValueText(addEditObjectItem.resellerName)
        if (addEditObjectItem.isInventory) {
            val userType = session.userLevel
            // Levels 4 and 5 never see the sub reseller row, consistent with init hiding it for
            // them.
            if (userType != 4 && userType != 5) {
                binding.layoutDetail.tvSubReseller.visibility = View.VISIBLE
            } else {
                binding.layoutDetail.tvSubReseller.visibility = View.GONE
            }
            binding.layoutDetail.tvInventoryImei.visibility = View.VISIBLE
            binding.layoutDetail.tvInventoryImei.applyHighlight(true, true)
            binding.layoutDetail.edImei.visibility = View.GONE
            binding.layoutDetail.tvSubReseller.setValueText(addEditObjectItem.subResellerName)
        } else {
            binding.layoutDetail.tvSubReseller.visibility = View.GONE
            binding.layoutDetail.tvInventoryImei.visibility = View.GONE
            binding.layoutDetail.edImei.visibility = View.VISIBLE
            binding.layoutDetail.tvSubReseller.setValueText(addEditObjectItem.subResellerName)
        }
        binding.layoutDetail.tvSubAccount.visibility = View.GONE
        binding.layoutDetail.tvCompany.setValueText(addEditObjectItem.companyName)
        binding.layoutDetail.tvBranch.setValueText(addEditObjectItem.branchName)
        binding.layoutDetail.edObjectName.setValueText(addEditObjectItem.name)
        binding.layoutDetail.tvDeviceModel.setValueText(addEditObjectItem.deviceModel)
        // imeiNumber is a Long, so an item with no IMEI shows "0" in both IMEI views.
        binding.layoutDetail.edImei.setValueText(addEditObjectItem.imeiNumber.toString())
        binding.layoutDetail.tvInventoryImei.setValueText(addEditObjectItem.imeiNumber.toString())
        binding.layoutDetail.edSimNumber.setValueText(addEditObjectItem.simNumber)
        binding.layoutDetail.edSecondarySimNumber.setValueText(addEditObjectItem.secondarySimNumber)
        binding.layoutDetail.tvTimezone.setValueText(addEditObjectItem.timezoneName)
        binding.layoutDetail.tvDistanceCounter.setValueText(addEditObjectItem.distanceCounterName)
        binding.layoutDetail.tvDistanceUnit.setValueText(addEditObjectItem.unitOfDistanceName)
        binding.layoutDetail.tvSpeedDetection.setValueText(addEditObjectItem.speedDetectionName)
        binding.layoutDetail.edLbsRadius.setValueText(addEditObjectItem.lbsDetectionRadius.toString())
        // A counter value that is neither "latlng" nor "odometer" leaves the odometer field as it
        // was.
        if (addEditObjectItem.distanceCounterValue.equals("latlng", true)) {
            binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.gpsOdometer.toString())
        } else if (addEditObjectItem.distanceCounterValue.equals("odometer", true)) {
            binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.relativeOdometer.toString())
        }

        binding.layoutDetail.tvAdmin.applyHighlight(true, true)
        binding.layoutDetail.tvReseller.applyHighlight(true, true)
        binding.layoutDetail.tvSubReseller.applyHighlight(true, true)
        binding.layoutDetail.tvCompany.applyHighlight(true, true)
        binding.layoutDetail.tvBranch.applyHighlight(true, true)
        binding.layoutDetail.tvDeviceModel.applyHighlight(true, true)
        binding.layoutDetail.edImei.setIsEditable(false)
        // Refreshes the send-command availability for the stored device model.
        loadGpsStatus(addEditObjectItem.deviceModelId.toString())
    }

    private fun applyTimezone(value: String, name: String) {
        addEditObjectItem.timezoneValue = value
        addEditObjectItem.timezoneName = name

    }

    /**
     * value must parse as an Int. The general model uses "0", which parses normally.
     */
    private fun applyDeviceModel(value: String, name: String) {
        addEditObjectItem.deviceModelId = value.toInt()
        addEditObjectItem.deviceModel = name

    }

    /**
     * Stores the raw counter value, for example "latlng" or "odometer". buildSaveJson sends it as
     * distance_counter_value.
     */
    private fun applyDistanceCounter(value: String, name: String) {
        addEditObjectItem.distanceCounterValue = value
        addEditObjectItem.distanceCounterName = name

    }

    private fun applyUnitOfDistance(value: String, name: String) {
        addEditObjectItem.unitOfDistanceValue = value
        addEditObjectItem.unitOfDistanceName = name

    }

    /**
     * Stores the reseller as an Int. validateForm treats 0 as "no reseller chosen".
     */
    private fun applyReseller(value: String, name: String) {
        addEditObjectItem.resellerId = value.toInt()
        addEditObjectItem.resellerName = name

    }

    private fun applySpeedDetection(value: String, name: String) {
        addEditObjectItem.speedDetectionValue = value
        addEditObjectItem.speedDetectionName = name

    }

    private fun applySubAccountId(value: String) {
        addEditObjectItem.subAccountId = value
    }

    /**
     * Stores the sub reseller as an Int. validateAndSave treats 0 as missing in inventory mode.
     */
    private fun applySubReseller(value: String, name: String) {
        addEditObjectItem.subResellerId = value.toInt()
        addEditObjectItem.subResellerName = name
    }

    /**
     * Handle back button press
     */
    private fun handleBackPress() {
        // With no fragment open, back leaves the screen: edits ask for confirmation first, while a
        // new object closes at once. With a tab fragment open, back returns to the form instead.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setTitleRes(R.drawable.ic_close_new)
            if (editObjectId != 0) {
                DialogHelper.showCancelableConfirmDialog(
                    context = this,
                    title = getString(R.string.discard_changes),
                    message = getString(R.string.add_object_discard_changes_label),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    isCancelable = true,
                    dualClickListener = object : DialogHelper.DualClickListener {
                        override fun onPositiveClicked() {
                            finish()
                        }

                        override fun onNegativeClicked() {
                            // User chose to stay - do nothing
                        }
                    }
                )
            } else {
                finish()
            }
        } else {
            if (hasPermission) {
                // setSaved(false) does not trigger the getSaved observer's finish, which only acts
                // on true.
                addObjectViewModel.setLoading(true)
                addObjectViewModel.setSaved(false)
            } else {
                val title = if (isProfileTab) {
                    // The profile fragment is added under the profile string tag in onClick, and
                    // the cast throws if no fragment has that tag.
                    val fragment =
                        supportFragmentManager.findFragmentByTag(getString(R.string.profile)) as AddObjectFragment
                    val validateDates = fragment.validateDates()
                    // A true result from validateDates keeps the profile fragment open, and the
                    // back press is consumed without changing the title.
                    if (validateDates) return
                    setTitleRes(R.drawable.ic_close_new)
                    if (editObjectId == 0) getString(R.string.add_object)
                    else getString(R.string.edit_object)
                } else {
                    setTitleRes(R.drawable.ic_close_new)
                    if (editObjectId == 0) getString(R.string.add_object)
                    else getString(R.string.edit_object)
                }
                setActionBarTitle(title)
                // Pops the tab fragment synchronously, so the form and its restored title show
                // immediately.
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Finds the IMEI case-insensitively, first in the picker list (which holds the SIM as id) and
     * then in the loaded inventory data (which holds the model and port number).
     */
    private fun selectImeiNumber(imei: String) {
        var itemDialog: SpinnerItem? = null
        var itemModel: InventoryIMEIData.InventoryIMEIItem? = null

        val imeiDialogListIterator = alInventoryIMEINumber.iterator()
        var isSelected = false

        while (imeiDialogListIterator.hasNext()) {
            val item = imeiDialogListIterator.next()
            if (item.spinnerText.equals(imei, true)) {
                itemDialog = item
                isSelected = true
                break
            }
        }
        val imeiModelListIterator = mInventoryIMEIData.imeiNumber.iterator()
        while (imeiModelListIterator.hasNext()) {
            val item = imeiModelListIterator.next()
            if (item.imeiNumber.equals(imei, true)) {
                itemModel = item
                break
            }
        }

        if (isSelected) {
            // A match in the picker list comes from the same mInventoryIMEIData, so itemModel is
            // also found and the non-null assertions below hold.
            inventoryId = itemDialog!!.spinnerId
            binding.layoutDetail.edImei.setValueText(itemDialog?.spinnerText)
            binding.layoutDetail.tvInventoryImei.setValueText(itemDialog?.spinnerText)
            // The picker entry's id is the SIM number, so the SIM field is filled from it.
            binding.layoutDetail.edSimNumber.setValueText(itemDialog?.spinnerId)
            // Reloading only runs when the model actually changes, so picking another IMEI of the
            // same model skips the network loads.
            if (!deviceModelId.equals(itemModel?.deviceModelId.toString(), true)) {
                deviceModelId = itemModel?.deviceModelId.toString()

                applyDeviceModel(deviceModelId.toString(), itemModel?.deviceModelName!!)
                if (deviceModelId.equals("214", true)) {
                    loadImeiNumber()
                } else {
                    loadPortSpecifications()
                }
                loadGpsStatus(deviceModelId.toString())
            }
            binding.layoutDetail.tvDeviceModel.setValueText(itemModel?.deviceModelName!!)
            // Shows the session's IP address followed by the inventory item's port number.
            binding.layoutDetail.tvPortNumber.setValueText(session.ipAddress + " : " + itemModel?.portNumber.toString())

            // Closes the picker, which also covers the path where the IMEI came from a scan.
            mSingleChoiceDialog.dismiss()
        } else {
            showMessage(getString((R.string.no_imei_number_found)))
        }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Handle barcode scanner result
     */
    private fun handleScanResult(result: ActivityResult) {
        // IntentIntegrator turns the raw activity result into a scan result; null contents means
        // the user backed out of the scanner.
        val scanResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)

        if (scanResult != null) {
            if (scanResult.contents == null) {
                Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show()
            } else {
                try {
                    // Parsing as Long rejects any non-numeric scan and drops leading zeros. For
                    // example, "0123" continues as "123", and "12A4" shows the invalid-IMEI
                    // message.
                    val scannedIMEINumber = scanResult.contents.toString().toLong()

                    if (isBarcodeScanRequested) {
                        selectImeiNumber(scannedIMEINumber.toString())
                    } else {
                        fetchDeviceDetails(scannedIMEINumber.toString())
                    }
                } catch (e: Exception) {
                    showMessage(getString(R.string.invalid_imei_number))
                }
            }
        }
    }

    /**
     * Creates every list before any request starts, because the load callbacks below append to
     * these lists. It also wires all picker rows to the one shared dialog.
     */
    private fun init() {
        binding.layoutDetail.edLbsRadius.valueEditText?.imeOptions = EditorInfo.IME_ACTION_DONE
        mSingleChoiceDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter, this)
        alAdmin = ArrayList()
        htAdminItem = Hashtable()
        alReseller = ArrayList()
        alSubReseller = ArrayList()
        alCompany = ArrayList()
        alBranch = ArrayList()
        alDeviceType = ArrayList()
        alDeviceTypes = ArrayList()
        alInventoryIMEINumber = ArrayList()
        alDeviceTimezone = ArrayList()
        alDistanceCounter = ArrayList()
        alDistanceUnit = ArrayList()
        alSpeedDetection = ArrayList()
        inventoryImeiData = InventoryIMEIData()
        addObjectViewModel = ViewModelProvider(this)[AddEditObjectViewModel::class.java]
        // Hide the selectors that do not apply to the current user type
        when (session.userLevel) {
            4 -> {
                binding.layoutDetail.tvAdmin.visibility = View.GONE
                binding.layoutDetail.tvReseller.visibility = View.GONE
                binding.layoutDetail.tvSubReseller.visibility = View.GONE
                binding.layoutDetail.tvCompany.visibility = View.GONE
            }

            5 -> {
                binding.layoutDetail.tvAdmin.visibility = View.GONE
                binding.layoutDetail.tvReseller.visibility = View.GONE
                binding.layoutDetail.tvSubReseller.visibility = View.GONE
            }

            3 -> {
                binding.layoutDetail.tvAdmin.visibility = View.GONE
                binding.layoutDetail.tvReseller.visibility = View.GONE
            }

            2 -> {
                binding.layoutDetail.tvAdmin.visibility = View.GONE
            }
        }
        // Add mode starts the admin to sub account chain. Edit mode loads the stored object
        // instead, and its ids then feed the pickers.
        if(editObjectId == 0) loadAdminList()
        else loadVehicleDetails()
        // Timezones and unit lists load in both modes; selectedPosition decides whether they show
        // defaults or stored values.
        loadDeviceTimezones()
        loadUnitLists()
        if (session.isHelpVideo) loadVideoUrl()
        // Each row click sets selectedTabIndex before opening the dialog, so the shared callback
        // knows which field to write. Only the inventory IMEI picker shows the dialog's back
        // control.
        binding.layoutDetail.tvAdmin.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 0
            showSpinnerDialog(alAdmin, adminId, getString(R.string.admin))
        }

        binding.layoutDetail.tvReseller.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 1
            showSpinnerDialog(alReseller, resellerId, getString(R.string.reseller))
        }

        binding.layoutDetail.tvSubReseller.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 2
            showSpinnerDialog(alSubReseller, subResellerId, getString(R.string.sub_reseller))
        }

        binding.layoutDetail.tvInventoryImei.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(true)
            selectedTabIndex = 6
            showSpinnerDialog(alInventoryIMEINumber, inventoryId, getString(R.string.imei_no))
        }


        binding.layoutDetail.tvCompany.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 3
            showSpinnerDialog(alCompany, companyId, getString(R.string.company))
        }

        binding.layoutDetail.tvBranch.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 4
            showSpinnerDialog(alBranch, branchId, getString(R.string.branch))
        }

        binding.layoutDetail.tvDeviceModel.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 5
            showSpinnerDialog(alDeviceType, deviceModelId, getString(R.string.device_type))
        }

        binding.layoutDetail.tvTimezone.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 7
            // Until the user picks a timezone, the hint falls back to timezoneId, the default or
            // stored value.
            showSpinnerDialog(alDeviceTimezone, deviceTimezoneId ?: timezoneId, getString(R.string.device_time_zone))
        }

        binding.layoutDetail.tvDistanceCounter.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 8
            showSpinnerDialog(alDistanceCounter, distanceCounterId, getString(R.string.distance_counter))
        }


        binding.layoutDetail.tvDistanceUnit.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 9
            showSpinnerDialog(alDistanceUnit, distanceUnitId, getString(R.string.unit_of_distance))
        }

        binding.layoutDetail.tvSpeedDetection.setOnValueTextViewClick {
            mSingleChoiceDialog.setBackVisible(false)
            selectedTabIndex = 10
            showSpinnerDialog(alSpeedDetection, speedDetectionId, getString(R.string.speed_detection))
        }

        mSubAccountDialog = FilterDialog2(
            this@AddObjectDetailOverView,
            R.style.FullScreenDialogFilter
        )
        // Updates the local id, the label and the item together, so the saved sub_user matches
        // what the row shows.
        mSubAccountDialog.setIntegrationListener { checkId, checkName ->
                subAccountId = checkId
                binding.layoutDetail.tvSubAccount.setValueText(checkName)
                applySubAccountId(checkId)
        }

        mSubAccountDialog.setTitleText(getString(R.string.sub_account))

        binding.layoutDetail.tvSubAccount.setOnValueTextViewClick {
            // The dialog opens only when loadSubAccounts has given it at least one item. Its
            // adapter must exist, because items is asserted non-null.
            if (mSubAccountDialog.adapter?.items!!.size > 0) {
                mSubAccountDialog.adapter?.setSelectedIdsFromList(subAccountId)
                mSubAccountDialog.show()
            }
        }

        // One callback for all pickers. checkId is the picked entry's spinnerId and checkName its
        // text. Most cases reload their dependents only when the id actually changes, but always
        // refresh the label.
        mSingleChoiceDialog.setIntegration { checkId, checkName ->
            when (selectedTabIndex) {
                0 -> {
                    // For a new admin, the inventory flag is re-read, the IMEI views are switched
                    // and the reseller chain reloads. An admin missing from htAdminItem keeps the
                    // previous isInventory.
                    if (!adminId.equals(checkId, true)) {
                        adminId = checkId
                        setAdminSelection(checkId, checkName)
                        if (htAdminItem.containsKey(checkId)) {
                            isInventory = htAdminItem[checkId]!!.isInventory
                        }
                        updateNoRecordViews()
                        loadResellers()
                    }
                    binding.layoutDetail.tvAdmin.valueText = checkName
                }
                1 -> {
                    // Inventory resellers reload sub resellers, which then load companies,
                    // branches and device types. Otherwise companies load here, and loadCompanies
                    // goes on to branches.
                    if (!resellerId.equals(checkId, true)) {
                        resellerId = checkId
                        applyReseller(checkId, checkName)
                        if (isInventory) {
                            loadSubResellers()
                        } else {
                            loadCompanies()
                            loadDeviceTypes()
                        }
                    }
                    binding.layoutDetail.tvReseller.valueText = checkName
                }
                2 -> {
                    // A different sub reseller reloads its inventory IMEIs (except for level 4)
                    // and the companies and device types for the current reseller.
                    if (!subResellerId.equals(checkId, true)) {
                        subResellerId = checkId
                        applySubReseller(checkId, checkName)
                        if (session.userLevel != 4) {
                            loadInventoryImei()
                        }
                        loadCompanies()
                        loadDeviceTypes()

                    }
                    binding.layoutDetail.tvSubReseller.valueText = checkName
                }
                3 -> {
                    // A changed company reloads branches, which in turn reloads sub accounts.
                    if (!companyId.equals(checkId, true)) {
                        companyId = checkId
                        setCompanySelection(checkId, checkName)
                        loadBranches()
                    }
                    binding.layoutDetail.tvCompany.valueText = checkName
                }
                // Branch picks always reload sub accounts, even when the same branch is chosen
                // again.
                4 -> {
                    branchId = checkId
                    setBranchSelection(checkId, checkName)
                    binding.layoutDetail.tvBranch.valueText = checkName
                    loadSubAccounts()
                }
                5 -> {
                    // For a new model, "214" fetches a server-generated IMEI and locks the field,
                    // while any other model unlocks the IMEI and loads its ports. Both cases
                    // refresh command availability.
                    if (!deviceModelId.equals(checkId, true)) {
                        deviceModelId = checkId
                        applyDeviceModel(checkId, checkName)
                        if (deviceModelId.equals("214", true)) loadImeiNumber() else
                        {
                            binding.layoutDetail.edImei.setIsEditable(true)
                            loadPortSpecifications()
                        }
                        loadGpsStatus(deviceModelId!!)
                    }
                    // This runs on every device type pick, even an unchanged one. deviceModelId
                    // must parse as an Int and match a deviceModelId in alDeviceTypes, or the
                    // lookup fails.
                    binding.layoutDetail.tvPortNumber.valueText = "${session.ipAddress} : ${
                        alDeviceTypes.find { deviceTypeItem -> (deviceModelId!!.toInt() == deviceTypeItem.deviceModelId) }!!.portNumber
                    }"
                    binding.layoutDetail.tvDeviceModel.valueText = checkName
                }
                // checkId is the entry's SIM number and checkName its IMEI; selectImeiNumber looks
                // the IMEI up again to get the model.
                6 -> {
                    inventoryId = checkId
                    selectImeiNumber(checkName)
                }
                7 -> {
                    deviceTimezoneId = checkId
                    applyTimezone(checkId, checkName)
                    binding.layoutDetail.tvTimezone.valueText = checkName
                }
                8 -> {
                    distanceCounterId = checkId
                    applyDistanceCounter(checkId, checkName)
                    binding.layoutDetail.tvDistanceCounter.valueText = checkName

                    // The odometer field is swapped. For example, with 120.5 typed under
                    // "odometer", picking "latlng" stores 120.5 as relativeOdometer and shows
                    // gpsOdometer. The field text must parse as a Double.
                    if(checkId.equals("latlng", true)){
                        if(binding.layoutDetail.etOdometer.valueText !=null && binding.layoutDetail.etOdometer.valueText!!.isNotEmpty()){
                            addEditObjectItem.relativeOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
                        }
                        binding.layoutDetail.etOdometer.valueText = addEditObjectItem.gpsOdometer.toString()


                    }else if(checkId.equals("odometer", true)){
                        if(binding.layoutDetail.etOdometer.valueText !=null && binding.layoutDetail.etOdometer.valueText!!.isNotEmpty()){
                            addEditObjectItem.gpsOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
                        }
                        binding.layoutDetail.etOdometer.valueText = addEditObjectItem.relativeOdometer.toString()
                    }
                }
                9 -> {
                    distanceUnitId = checkId
                    applyUnitOfDistance(checkId, checkName)
                    binding.layoutDetail.tvDistanceUnit.valueText = checkName
                }
                10 -> {
                    speedDetectionId = checkId
                    applySpeedDetection(checkId, checkName)
                    binding.layoutDetail.tvSpeedDetection.valueText = checkName
                }
            }
        }


        binding.layoutDetail.edImei.valueEditText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Runs on every keystroke, and only while commands are available, so typing alone
                // never reveals the button for models without commands.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if(commandAvailable){
                        // Show the group only for input of 10 to 19 characters
                        binding.btnSendCommand.visibility = if (s?.length!! > 9 && s.length < 20) View.VISIBLE else View.GONE
                    }
                }
            })
        }
    }

    /**
     * Posts the serialized item with the user id. A successful reply triggers the document sync
     * and closes the screen, while an error code shows its message.
     */
    private fun saveObject() {
        if (isLocationEnabled()) {
            showProgress()

            vtsService.addEditObjectDetail(session.userId, buildSaveJson(addEditObjectItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {

                    // Overrides onNext so failure replies are decoded here. Successful ones are
                    // passed on to onSuccess.
                    override fun onNext(response: ApiResponse<JsonObject>) {
                        dismissLoading()
                        if (response.isSuccess()) {
                            onSuccess(response)
                        } else {
                            try {
                                // The message holds the server's error code
                                val errorCode = response.message
                                // Codes "1" to "7" each map to one reaction. Any other code shows
                                // nothing. Only code "4" closes the screen, and code "2" with
                                // model "214" shows a confirmation dialog instead of the plain
                                // duplicate-IMEI message.
                                if (errorCode == "1") {
                                    showServerError()
                                } else if (errorCode == "2") {
                                    // Device model 214 offers to generate a new IMEI number for a duplicate one
                                    if (deviceModelId.equals("214", ignoreCase = true)) {
                                        if (response.message.equals("2", ignoreCase = true)) {
                                            DialogHelper.showCancelableConfirmDialog(
                                                this@AddObjectDetailOverView,
                                                getString(R.string.add_object_duplicate_imei),
                                                getString(R.string.generate_new_imei_number_message),
                                                getString(R.string.yes),
                                                getString(R.string.no),
                                                false,
                                                AddObjectDetailDialogCallback(this@AddObjectDetailOverView)
                                            )
                                        }
                                        return
                                    }
                                    showMessage(getString(R.string.add_object_duplicate_imei))
                                } else if (errorCode == "3") {
                                    showMessage(getString(R.string.add_object_duplicate_sim))
                                } else if (errorCode == "5") {
                                    showMessage(getString(R.string.add_object_duplicate_secondary_sim))
                                } else if (errorCode == "4") {
                                    showMessage(getString(R.string.object_not_found_in_stystem))
                                    finish()
                                } else if (errorCode == "6") {
                                    showMessage(getString(R.string.duplicate_name))
                                } else if (errorCode == "7") {
                                    showMessage(getString(R.string.duplicate_plat_number))
                                }
                            } catch (e: Exception) {
                                showServerError()
                            }
                        }
                    }

                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess()) {
                            // For a new object, the reply's vehicle_id is stored in each
                            // document's count field so the document sync can attach them. An edit
                            // only shows the update message.
                            if (editObjectId == 0) {
                                response.data?.let {
                                    val vehicleId = it.get("vehicle_id").asInt
                                    // Documents gathered in AppStore replace the item's list when
                                    // there are any. Otherwise the item's own documents are used.
                                    if (AppStore.items.isNotEmpty()) {
                                        addEditObjectItem.documents = AppStore.items
                                    }
                                    for (document in addEditObjectItem.documents) {
                                        document.count = vehicleId
                                    }
                                }
                                showMessage(getString(R.string.object_added_successfully))
                            } else {
                                showMessage(getString(R.string.object_updated_successfully))
                            }

                            // Runs AddEditDocumentsSuspendJob on an IO coroutine scope that is not
                            // tied to this activity, so it keeps running after finish() below.
                            CoroutineScope(Dispatchers.IO).launch {
                                AddEditDocumentsSuspendJob(this@AddObjectDetailOverView)
                            }

                            // From API 26, a service that will run in the foreground is started
                            // with startForegroundService; older versions use startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(
                                    Intent(this@AddObjectDetailOverView, ObjectDocumentSyncService::class.java)
                                )
                            } else {
                                startService(
                                    Intent(this@AddObjectDetailOverView, ObjectDocumentSyncService::class.java)
                                )
                            }
                            // RESULT_OK lets the calling screen know an object was saved before
                            // this one closes.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                })
        } else
            requestLocationPermission()
    }

    /**
     * imei must be all digits: toLong() throws NumberFormatException for anything else. adminId
     * must already be set.
     */
    private fun fetchDeviceDetails(imei: String) {
        if (isLocationEnabled()) {

            showProgress()
            // observeOn before subscribeOn still delivers results on the main thread, because
            // subscribeOn only chooses where the request runs, wherever it is placed.
            vtsService
                .checkInventoryIMEIAvailability(imei.toLong(), adminId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ApiResponse<SignUpItem>>(this) {

                    // A failed check marks the IMEI as invalid and shows the server's message, so
                    // a level-4 inventory save stays blocked.
                    override fun onNext(value: ApiResponse<SignUpItem>) {
                        dismissLoading()
                        if (value.isSuccess()) {
                            onSuccess(value)
                        } else {
                            isFormValid = false
                            showMessage(value.message)
                        }
                    }

                    override fun onSuccess(response: ApiResponse<SignUpItem>) {
                        // A successful check marks the form valid and fills the IMEI and SIM
                        // fields. If the server names a different model, the model-dependent loads
                        // run again.
                        dismissLoading()
                        if (response.isSuccess()) {
                            isFormValid = true
                            binding.layoutDetail.edImei.setValueText(imei)

                            val item = response.data
                            item?.let {
                                binding.layoutDetail.edSimNumber.setValueText(it.simCard.toString())

                                if (!deviceModelId.equals(it.gpsDeviceModelId.toString(),ignoreCase = true)) {
                                    deviceModelId = it.gpsDeviceModelId.toString()

                                    applyDeviceModel(it.gpsDeviceModelId.toString(), it.deviceType)

                                    // Model "214" reloads through loadImeiNumber(); every other model
                                    // only refreshes the device type.
                                    if (deviceModelId.equals("214",ignoreCase = true))
                                        loadImeiNumber()
                                    else
                                        loadPortSpecifications()

                                    loadGpsStatus(deviceModelId!!)
                                }

                                // The model label always follows the server's device type, even
                                // when the model id is unchanged.
                                binding.layoutDetail.tvDeviceModel.setValueText(it.deviceType)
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

    /**
     * Resets the ownership ids to "", so the pickers have a non-null hint and open once lists
     * arrive. The first admin is then selected and the reseller chain starts.
     */
    private fun loadAdminList() {
        alAdmin.clear()

        if (isLocationEnabled()) {
            adminId = ""
            resellerId = ""
            comanyId = ""
            branchId = ""


            showProgress()
            // Typed reference: ApiService declares getAdmin both as Observable and as suspend.
            val getAdmin: (Int) -> Observable<ApiResponse<ArrayList<AdminItem>>> = vtsService::getAdmin
            getAdmin(session.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AdminItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AdminItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val size = it.size
                                if (size > 0) {
                                    // Visits every index. For example, a size of 3 visits 0, 1 and
                                    // 2; entries with a null id or name are skipped.
                                    IntRange(0, size - 1).forEach { i ->
                                        it[i].adminId?.let { adminId ->
                                            it[i].adminName?.let { adminName ->
                                                alAdmin.add(
                                                    SpinnerItem(
                                                        adminId,
                                                        adminName
                                                    )
                                                )
                                                // Keyed by admin id, so a later admin pick can read
                                                // that admin's inventory flag.
                                                htAdminItem[adminId] = it[i]
                                            }
                                        }
                                    }
                                }


                                if (alAdmin.size > 0) {
                                    // Reads the first raw item, which matches alAdmin[0] only when
                                    // that item has both an id and a name.
                                    isInventory = it[0].isInventory

                                    adminId = alAdmin[0].spinnerId
                                    binding.layoutDetail.tvAdmin.setValueText(alAdmin[0].spinnerText)
                                    setAdminSelection(alAdmin[0].spinnerId, alAdmin[0].spinnerText)

                                    loadResellers()
                                }
                                else {
                                    alReseller.clear()
                                    alSubReseller.clear()
                                    alCompany.clear()
                                    alBranch.clear()

                                    binding.layoutDetail.tvAdmin.setValueText(getString(R.string.no_record_found))
                                    binding.layoutDetail.tvReseller.setValueText(getString(R.string.no_record_found))
                                    binding.layoutDetail.tvSubReseller.setValueText(getString(R.string.no_record_found))
                                    binding.layoutDetail.tvCompany.setValueText(getString(R.string.no_record_found))
                                    binding.layoutDetail.tvBranch.setValueText(getString(R.string.no_record_found))
                                }

                                // updateNoRecordViews() runs whether or not any admin was found.
                                updateNoRecordViews()
                            }
                        }
                    }
                })
        } else
            requestLocationPermission()
    }

    /**
     * Copies the typed name, IMEI, SIM numbers, odometer and radius into the item, then runs
     * checks in a fixed order. The first failing check shows its message, and only a fully valid
     * form is saved.
     */
    private fun validateForm() {
        binding.layoutDetail.edObjectName.valueText?.let { addEditObjectItem.name = it }
        if (binding.layoutDetail.edImei.valueText != null && binding.layoutDetail.edImei.valueText!!.isNotEmpty()) {
            // toLong throws on a non-numeric IMEI; the field is skipped when empty, so an empty
            // IMEI leaves the stored value.
            addEditObjectItem.imeiNumber = binding.layoutDetail.edImei.valueText!!.toLong()
        }
        binding.layoutDetail.edSimNumber.valueText?.let { addEditObjectItem.simNumber = it }
        binding.layoutDetail.edSecondarySimNumber.valueText?.let { addEditObjectItem.secondarySimNumber = it }
        if (binding.layoutDetail.etOdometer.valueText != null && binding.layoutDetail.etOdometer.valueText!!.isNotEmpty()) {
            // A new object starts both odometers at the entered value; an edit only updates the selected one
            if (editObjectId == 0) {
                addEditObjectItem.gpsOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
                addEditObjectItem.relativeOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
            } else {
                // Edit mode compares the displayed counter name, not its value. For example, a row
                // reading "gps" updates gpsOdometer, and anything else updates relativeOdometer.
                if (binding.layoutDetail.tvDistanceCounter.valueText!!.equals("GPS", ignoreCase = true)) {
                    addEditObjectItem.gpsOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
                } else {
                    addEditObjectItem.relativeOdometer = binding.layoutDetail.etOdometer.valueText!!.toDouble()
                }
            }
        }
        // Empty radius text keeps the item's value. Non-integer text throws on toInt.
        if (binding.layoutDetail.edLbsRadius.valueText != null && binding.layoutDetail.edLbsRadius.valueText!!.isNotEmpty()) addEditObjectItem.lbsDetectionRadius =
            binding.layoutDetail.edLbsRadius.valueText!!.toInt()

        when {
            addEditObjectItem.adminId == 0 -> showMessage(getString(R.string.add_object_admin_validation))
            addEditObjectItem.resellerId == 0 -> showMessage(getString(R.string.add_object_reseller_validation))
            addEditObjectItem.companyId == 0 -> showMessage(getString(R.string.add_object_company_validation))
            addEditObjectItem.branchId == 0 -> showMessage(getString(R.string.add_object_branch_validation))
            addEditObjectItem.name.isEmpty() -> showMessage(getString(R.string.add_object_name_validation))
            addEditObjectItem.imeiNumber == 0L -> showMessage(getString(R.string.add_object_imei_validation))
            // For example, a radius of 5000 passes and 5001 shows the radius message. Two equal
            // SIM numbers fail even if they differ only in letter case.
            addEditObjectItem.lbsDetectionRadius > 5000 -> showMessage(getString(R.string.add_object_lbs_radius_validation))
            addEditObjectItem.simNumber.isNotEmpty() && addEditObjectItem.secondarySimNumber.isNotEmpty() && addEditObjectItem.simNumber.equals(
                addEditObjectItem.secondarySimNumber, ignoreCase = true
            ) -> showMessage(
                getString(R.string.sim_number_and_secondary_sim_number_validation)
            )
            else -> saveObject()
        }
    }

    /**
     * Loads branches of companyId and selects the first, which then loads its sub accounts. With
     * no branches, only the label changes and branchId keeps its last value.
     */
    private fun loadBranches() {
        alBranch.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getBranch(session.userId, companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val list = it
                                for (data in list) {
                                    alBranch.add(SpinnerItem(data.branchId, data.branchName))
                                }
                                if (alBranch.size > 0) {
                                    branchId = alBranch[0].spinnerId
                                    binding.layoutDetail.tvBranch.valueText = alBranch[0].spinnerText
                                    setBranchSelection(
                                        alBranch[0].spinnerId,
                                        alBranch[0].spinnerText
                                    )
                                    loadSubAccounts()
                                } else {
                                    binding.layoutDetail.tvBranch.valueText = getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun loadCompanies() {
        alCompany.clear()
        if (isLocationEnabled()) {
            showProgress()
            // Typed reference: ApiService declares getCompany both as Observable and as suspend.
            val getCompany: (Int, String?, String?) -> Observable<ApiResponse<ArrayList<CompanyDataItem>>> = vtsService::getCompany
            // The first sub reseller's id is sent, not a later manual pick, together with the
            // chosen reseller.
            getCompany(session.userId, resellerId, defaultSubResellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val list = it
                                for (data in list) {
                                    alCompany.add(SpinnerItem(data.companyId, data.companyName))
                                }
                                // The first company is selected by default, and loadBranches()
                                // runs only when at least one company came back.
                                if (alCompany.size > 0) {
                                    companyId = alCompany[0].spinnerId
                                    binding.layoutDetail.tvCompany.valueText = alCompany[0].spinnerText
                                    setCompanySelection(
                                        alCompany[0].spinnerId,
                                        alCompany[0].spinnerText
                                    )
                                    loadBranches()
                                } else {
                                    alBranch.clear()
                                    binding.layoutDetail.tvCompany.valueText = getString(R.string.no_record_found)
                                    binding.layoutDetail.tvBranch.valueText = getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Loads device models for the reseller and sub reseller. In add mode the general model "0" is
     * preferred when present. In edit mode the stored model is kept. The port number label is then
     * refreshed.
     */
    private fun loadDeviceTypes(){
        alDeviceType.clear()
        alDeviceTypes.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getGPSDeviceModel(
                session.userId,
                resellerId,
                defaultSubResellerId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<DeviceTypeItem>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<DeviceTypeItem>>) {
                        if (response.isSuccess) {
                            val data = response.data
                            // set when the list holds the general model with id "0"
                            var isEmpty = false

                            if (data != null) {
                                data.forEach {
                                    // A model without a name is left out of the picker, but every
                                    // item still goes into alDeviceTypes for port lookup.
                                    it.deviceModel?.let { deviceModel ->
                                        (alDeviceType.add(
                                            SpinnerItem(
                                                it.deviceModelId.toString(),
                                                deviceModel
                                            )
                                        ))
                                        // For example, a list with ids 5, 0 and 9 sets the flag,
                                        // so add mode selects "General" instead of model 5.
                                        if (it.deviceModelId.toString().equals("0", ignoreCase = true)){
                                            isEmpty = true
                                        }
                                    }

                                }
                                alDeviceTypes.addAll(data)
                            }

                            if (alDeviceType.size > 0) {
                                if (selectedPosition == 0) {
                                    if (isEmpty){
                                        deviceModelId = "0"
                                        binding.layoutDetail.tvDeviceModel.setValueText("General")
                                        applyDeviceModel("0", "General")
                                    }else{
                                        deviceModelId = alDeviceType[0].spinnerId
                                        binding.layoutDetail.tvDeviceModel.setValueText(alDeviceType[0].spinnerText)
                                        applyDeviceModel(alDeviceType[0].spinnerId,
                                            alDeviceType[0].spinnerText
                                        )
                                    }

                                    loadPortSpecifications()
                                    // Command availability is refreshed only in add mode; edit
                                    // mode already did this in populateViews.
                                    loadGpsStatus(deviceModelId!!)
                                } else {
                                    deviceModelId = addEditObjectItem.deviceModelId.toString()
                                    binding.layoutDetail.tvDeviceModel.setValueText(addEditObjectItem.deviceModel)
                                    applyDeviceModel(
                                        addEditObjectItem.deviceModelId.toString(),
                                        addEditObjectItem.deviceModel
                                    )
                                    loadPortSpecifications()
                                }
                                // A model id with no matching DeviceTypeItem shows the IP address
                                // followed by "null". A non-numeric id throws on toInt.
                                binding.layoutDetail.tvPortNumber.setValueText(
                                    session.ipAddress + " : " + alDeviceTypes.firstOrNull { it.deviceModelId == deviceModelId?.toInt() }?.portNumber
                                )
                            } else {
                                binding.layoutDetail.tvDeviceModel.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Fills the timezone picker. In add mode it always selects "0" and "UTC+00:00", whatever the
     * list holds, as long as the list is not empty.
     */
    private fun loadDeviceTimezones() {
        alDeviceTimezone.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getTimeZoneData(session.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<DeviceTimezoneItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DeviceTimezoneItem>>) {
                        if (response.isSuccess) {
                            val data = response.data
                            data?.forEach {
                                it.deviceTimezoneId?.let { zoneId ->
                                    it.deviceTimezoneName?.let { zoneName ->
                                        (alDeviceTimezone.add(
                                            SpinnerItem(
                                                zoneId,
                                                zoneName
                                            )
                                        ))
                                    }
                                }
                            }
                            if (alDeviceTimezone.size > 0) {
                                if (selectedPosition == 0) {
                                    timezoneId = "0"
                                    binding.layoutDetail.tvTimezone.setValueText("UTC+00:00")
                                    applyTimezone("0", "UTC+00:00")
                                } else {
                                    timezoneId = addEditObjectItem.timezoneValue
                                    binding.layoutDetail.tvTimezone.setValueText(addEditObjectItem.timezoneName)
                                    applyTimezone(addEditObjectItem.timezoneValue, addEditObjectItem.timezoneName)
                                }
                            } else {
                                binding.layoutDetail.tvTimezone.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Section with all API calls
     */

    private fun loadVideoUrl() {
        // Requests the help video for the user, project and language. Unlike the other loads, it
        // shows no progress.
        if (isLocationEnabled()) {
            vtsService.getHelpVideo(
                session.userId,
                session.selectedProjectId,
                2249,
                session.getAppLanguageOrDefault()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            response.data?.let {
                                if (it.has("video_url")) {
                                    // The video_url value is stored in helpUrl. The help menu
                                    // item becomes visible only for a non-empty value.
                                    helpUrl = it.get("video_url").asString
                                    if (helpUrl != "") {
                                        helpMenuItem?.isVisible = true
                                    }
                                }
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Locks the IMEI field and fills it with the server-issued number. The same value goes
     * straight into the item so validateForm reads it back unchanged.
     */
    fun loadImeiNumber() {
        binding.layoutDetail.edImei.setIsEditable(editable = false)
        if (isLocationEnabled()) {
            vtsService.getMobiGpsImeiNo(session.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            response.data?.let {
                                val data = it.get("imei_no").asLong
                                binding.layoutDetail.edImei.setValueText(data.toString())
                                addEditObjectItem.imeiNumber = data
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Replaces the item with the stored object and marks its documents as uploaded, so
     * buildSaveJson treats them as existing. It then copies the ids the pickers and later loads
     * need.
     */
    private fun loadVehicleDetails() {
        if (isLocationEnabled()) {
            vtsService.getObjectDetail(
                session.userId,
                editObjectId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<AddEditObjectItem>>(this) {
                    override fun onSuccess(response: ApiResponse<AddEditObjectItem>) {
                        if (response.isSuccess) {
                            val data = response.data
                            data?.let {
                                addEditObjectItem = it
                                addEditObjectItem.documents.forEach { docs -> docs.isUploaded = true }
                                addEditObjectItem.vehicleId = editObjectId
                                timezoneId = addEditObjectItem.timezoneValue
                                adminId = addEditObjectItem.adminId.toString()
                                resellerId = addEditObjectItem.resellerId.toString()
                                companyId = addEditObjectItem.companyId.toString()
                                // For model 214, deviceModelId is not set and ports are not loaded
                                // here.
                                if (addEditObjectItem.deviceModelId != 214) {
                                    deviceModelId = addEditObjectItem.deviceModelId.toString()
                                    loadPortSpecifications()
                                }
                                // AppStore.items now refers to the same list as the item's
                                // documents, so clearing AppStore in onDestroy also empties that
                                // list.
                                AppStore.items = addEditObjectItem.documents
                                binding.tvDocuments.text = "${getString(R.string.documents)} (${AppStore.items.size})"
                                // A missing port number is shown as "0".
                                binding.layoutDetail.tvPortNumber.setValueText(session.ipAddress + " : " + (data.portNumber ?: "0"))
                                populateViews()
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Loads the document types into the session first, then opens the document screen with the
     * current item. On return, documentLauncher refreshes the count.
     */
    private fun openDocuments() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getDocumentType(
                JsonObject().apply {
                    addProperty("user_id", session.userId)
                    addProperty("project_id", session.selectedProjectId)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<java.util.ArrayList<DefaultItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<DefaultItem>>) {
                        // A reply without data throws here, before the document screen opens.
                        session.documentTypes = response.data!!
                        documentLauncher.launch(
                            Intent(
                                this@AddObjectDetailOverView,
                                ObjectDocumentActivity::class.java
                            ).putExtra("objectItem", addEditObjectItem)
                        )
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Loads the ports of deviceModelId. The ViewModel passes them to the sensors fragment, and
     * portList decides whether that tile opens.
     */
    private fun loadPortSpecifications() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getPortSpecification(session.userId, deviceModelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<java.util.ArrayList<PortSpecificationItem>>>(this) {
                    override fun onSuccess(value: ApiResponse<java.util.ArrayList<PortSpecificationItem>>) {
                        if (value.isSuccess()) {
                            val list = value.data
                            if (list != null) {
                                portList = list
                                addObjectViewModel.setPortSpecifications(list)
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Marks the scan as an inventory pick, then launches through barcodeScanLauncher so the result
     * reaches handleScanResult.
     */
    override fun onScanButtonClicked() {
        isBarcodeScanRequested = true
        val builder = IntentIntegrator(this)
        builder.setPrompt("Scan a barcode")
        builder.setBeepEnabled(true)
        builder.setOrientationLocked(true)
        barcodeScanLauncher.launch(builder.createScanIntent())
    }

    override fun onBackPressed() {
        // Hides the keyboard before any dialog or fragment change caused by the back handling.
        AppHelper.hideKeyboard(this@AddObjectDetailOverView, binding.root)
        handleBackPress()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The profile fragment is added under the profile tag that handleBackPress looks up.
            // The item is then posted to the ViewModel so the fragment works on current values.
            R.id.viewProfile -> {
                isProfileTab = true
                setActionBarTitle(getString(R.string.profile))
                setTitleRes(R.drawable.ic_back)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left)
                    .add(R.id.fragment, AddObjectFragment(), getString(R.string.profile))
                    .addToBackStack(null).commit()
                addObjectViewModel.setAddEditObject(addEditObjectItem)
            }
            R.id.viewSensors -> {
                // Sensors need the port list from loadPortSpecifications. An empty list only shows
                // a message.
                val isEnableSensor = portList.size > 0
                if (!isEnableSensor) {
                    showMessage(getString(R.string.no_port_found))
                    return
                }
                isProfileTab = false
                setActionBarTitle(getString(R.string.sensors))
                setTitleRes(R.drawable.ic_back)
                // Sensors use replace rather than add. Both paths push onto the back stack, so
                // back returns to the form.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left)
                    .replace(R.id.fragment, EvreRoFragment()).addToBackStack(null).commit()
                addObjectViewModel.setAddEditObject(addEditObjectItem)
            }
            R.id.viewDocument -> {
                isProfileTab = false
                setTitleRes(R.drawable.ic_back)
                addObjectViewModel.setAddEditObject(addEditObjectItem)
                openDocuments()
            }
            R.id.viewDeviceActivation -> {
                val intent = Intent(this, DeviceActivationActivity::class.java)
                intent.putExtra("simNumber", binding.layoutDetail.edSimNumber.valueText)
                // The ids are asserted non-null, so this tile throws if it is tapped before the
                // admin chain or vehicle details have set them.
                intent.putExtra("adminId", adminId!!)
                intent.putExtra("resellerId", resellerId!!)
                intent.putExtra("companyId", companyId!!)
                intent.putExtra("gpsDeviceModelTypeId ", deviceModelId!!)
                startActivity(intent)
            }
        }
    }

    /**
     * Order matters here. editObjectId, selectedPosition, portList and the fresh item are all set
     * before init, because init starts the loads that read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        binding.viewDocument.setOnClickListener(this)
        binding.viewDeviceActivation.setOnClickListener(this)
        binding.viewProfile.setOnClickListener(this)
        binding.viewSensors.setOnClickListener(this)

        setTitleRes(R.drawable.ic_close_new)
        binding.layoutDetail.edRegistrationNumber.valueEditText?.keyListener =
            DigitsKeyListener.getInstance("0123456789.")
        // The extra arrives as a string. For example, "57" becomes 57, while a missing or
        // non-numeric extra such as "abc" becomes 0, which means add mode.
        editObjectId = try {
            intent.getStringExtra("vehicle_id")?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        if (editObjectId == 0) {
            setActionBarTitle(getString(R.string.add_object))
            binding.layoutDetail.tvSubAccount.visibility = View.VISIBLE
            binding.tvDocuments.text = getString(R.string.documents) + " (0)"
        } else {
            setActionBarTitle(getString(R.string.edit_object))
            selectedPosition = 1
        }
        portList = ArrayList()
        addEditObjectItem = AddEditObjectItem()
        init()
        // ViewModelProvider returns the same instance for this activity, so init's loads and these
        // observers share one ViewModel.
        addObjectViewModel = ViewModelProvider(this).get(AddEditObjectViewModel::class.java)
        // Each posted item replaces addEditObjectItem, so edits made in the tab fragments through
        // the shared ViewModel are what later gets passed on. The typed name, IMEI and SIM numbers
        // stay in the form (the tabs post the item before they are read into it at saving).
        addObjectViewModel.getAddEditObject().observe(this) {
            it?.let {
                addEditObjectItem = it
                binding.layoutDetail.edRegistrationNumber.setValueText(it.registrationNumber)
                binding.layoutDetail.tvDeviceModel.setValueText(it.deviceModel)
                binding.layoutDetail.tvSpeedDetection.setValueText(it.speedDetectionName)
                binding.layoutDetail.tvObjectType.text = it.objectType

                // An empty installation date leaves the date field as it is.
                if (it.installationDate != "")
                    binding.layoutDetail.tvInstallationDate.setValueText(it.installationDate)
                // An empty document list shows the plain label and the upload button; otherwise the count
                // is shown, e.g. "Documents (3)".
                if (it.documents.isEmpty()) {
                    binding.tvDocuments.text = getString(R.string.documents)
                    binding.btnEviDocument.visibility = View.VISIBLE
                } else {
                    if (it.documents.isNotEmpty())
                        binding.tvDocuments.text =
                            "${getString(R.string.documents)} (${it.documents.size})"
                }
            }
        }
        // Finishes when the ViewModel reports the object as saved. false, set by handleBackPress,
        // does nothing.
        addObjectViewModel.getSaved().observe(this) {
            if (it!!) {
                finish()
            }
        }
        binding.layoutDetail.tvObjectType.setOnClickListener {
            // Offers the asset sub types from resources. A negative position, meaning nothing
            // chosen, is ignored.
            val adapterList = resources.getStringArray(R.array.assetSubTypeName).toMutableList()
            DialogHelper.showChoiceDialog(
                this,
                getString(R.string.select_asset_sub_type),
                getString(R.string.ok),
                getString(R.string.cancel),
                adapterList.toTypedArray(),
                true,
                object : DialogHelper.ItemChoiceListener {
                    override fun onNegativeClicked() {}

                    override fun onItemSelected(position: Int) {
                        if (position < 0) return
                        binding.layoutDetail.tvObjectType.text = adapterList[position]
                        addEditObjectItem.objectType = adapterList[position]
                    }
                })
        }
        // Replaces any earlier focus listener on the IMEI field. On leaving the field with text,
        // exactly fifteen digits start the server check, and anything else shows an error. For
        // example, "12345" shows the invalid-IMEI error.
        binding.layoutDetail.edImei.valueEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    binding.layoutDetail.edImei.valueEditText.let {
                        if (!it!!.text.isNullOrEmpty()) {
                            if (validateIMEI(it.text.toString())) {
                                fetchDeviceDetails(it.text.toString())
                            } else {
                                showError(getString(R.string.invalid_imei_no))
                            }
                        }
                    }
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_object, menu)
        this.helpMenuItem = menu?.findItem(R.id.menu_help)
        this.applyMenuItem = menu?.findItem(R.id.menu_apply)
        this.saveMenuItem = menu?.findItem(R.id.menu_save)
        menu?.findItem(R.id.menu_add)?.isVisible = false
        // Save is shown only when getScreenRights grants the second permission for "2253". The
        // help item stays hidden until loadVideoUrl finds a URL.
        saveMenuItem?.isVisible = getScreenRights("2253").second
        applyMenuItem?.isVisible = false
        return true
    }

    override fun onDestroy() {
        // Clears the shared document list so the next opening of this screen starts empty, then
        // releases the document launcher.
        AppStore.items.clear()
        documentLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button takes the same path as the back key, including the discard
            // confirmation.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_help -> {
                if (URLUtil.isHttpsUrl(helpUrl) || URLUtil.isHttpUrl(helpUrl)) {
                    openUrl(helpUrl)
                } else {
                    showMessage(getString(R.string.invalid_url))
                }
            }
            R.id.menu_save -> {
                // RESULT_OK is set before validation, so it remains even if the form is rejected
                // and the user then leaves.
                setResult(Activity.RESULT_OK)
                AppHelper.hideKeyboard(this@AddObjectDetailOverView, binding.root)
                validateForm()
            }
        }
        return true
    }
}
