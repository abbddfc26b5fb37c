package welratec.jalsavo.reports.addobject

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityAddObjectDetailOverviewBinding
import app.ui.BaseActivity
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import com.welratec.manager.R
import java.util.Hashtable
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.models.InventoryIMEIData
import welratec.jalsavo.models.PortSpecificationItem
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddObjectViewModel

/**
 * Form for adding or editing a tracked object. Selections cascade down the hierarchy: admin,
 * reseller, sub reseller, company, branch. Each change reloads the lists below it.
 */
class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(), View.OnClickListener,
    SpinnerDialog.QrCodeScanListener {
    private lateinit var mSingleChoiceDialog: SpinnerDialog
    private lateinit var alAdmin: ArrayList<SpinnerItem>
    private lateinit var htAdminItem: Hashtable<String, AdminItem>
    private lateinit var alReseller: ArrayList<SpinnerItem>
    private lateinit var alSubReseller: ArrayList<SpinnerItem>
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var alSpeedDetection: ArrayList<SpinnerItem>
    private var companyId: String? = null
    private lateinit var alDeviceType: ArrayList<SpinnerItem>
    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>
    private lateinit var alInventoryIMEINumber: ArrayList<SpinnerItem>
    private var hasPermission = false
    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>
    private lateinit var alDistanceCounter: ArrayList<SpinnerItem>
    private lateinit var alDistanceUnit: ArrayList<SpinnerItem>
    private var portList: ArrayList<PortSpecificationItem>? = null
    private lateinit var addObjectViewModel: AddObjectViewModel
    private var deviceTypeId: String? = null
    private var saveMenuItem: MenuItem? = null
    private var saveMenuItem2: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private lateinit var addEditObjectItem: AddEditObjectItem
    private var deviceTimezoneId: String? = null
    private lateinit var inventoryImeiData: InventoryIMEIData
    private var isCommandAvailable: Boolean = false
    private var isProfileTab = false
    private lateinit var mSubAccountDialog: FilterDialog2
    private var distanceCounterId: String? = null
    private var isBarcodeScanRequested = false
    private var adminId: String? = null
    private var resellerId: String? = null
    private var subResellerId: String? = null
    /**
     * Starts at "0" rather than null, and the sub account dialog is preselected from this value.
     */
    private var subAccountId: String? = "0"
    private var branchId: String? = null
    private var editObjectId = 0
    private var selectedTabIndex = 0
    private var isSubResellerEnabled = false
    private var isInventory = false
    private val activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Every list and dialog must be created here before the click handlers below can touch them.
     * They are all lateinit and would throw if read first.
     */
    private fun init() {
        // The final input is set to Done, so the keyboard finishes entry there.
        getBinding().layoutDetail.etFinalInput.valueEditText?.imeOptions = EditorInfo.IME_ACTION_DONE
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
        addObjectViewModel = ViewModelProvider(this)[AddObjectViewModel::class.java]
        // Hide the selectors that do not apply to the current user type
        when (getSession().getUserType()) {
            // Higher type numbers hide more of the hierarchy. Types not listed, such as 1, keep
            // all selectors visible.
            4 -> {
                getBinding().layoutDetail.tvAdmin.visibility = View.GONE
                getBinding().layoutDetail.tvReseller.visibility = View.GONE
                getBinding().layoutDetail.tvSubReseller.visibility = View.GONE
                getBinding().layoutDetail.tvCompany.visibility = View.GONE
            }

            5 -> {
                getBinding().layoutDetail.tvAdmin.visibility = View.GONE
                getBinding().layoutDetail.tvReseller.visibility = View.GONE
                getBinding().layoutDetail.tvSubReseller.visibility = View.GONE
            }

            3 -> {
                getBinding().layoutDetail.tvAdmin.visibility = View.GONE
                getBinding().layoutDetail.tvReseller.visibility = View.GONE
            }

            2 -> {
                getBinding().layoutDetail.tvAdmin.visibility = View.GONE
            }
        }
        // An editObjectId of 0 means a new object, which starts from the admin list. Any other
        // value loads the existing vehicle's details.
        if(editObjectId == 0) loadAdminList()
        else loadVehicleDetails()
        loadDeviceTimezones()
        loadUnitLists()
        if (getSession().isVideoEnabled()) loadVideoUrl()
        getBinding().layoutDetail.tvAdmin.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 0
            populateList(alAdmin, adminId, getString(R.string.admin))
        }

        getBinding().layoutDetail.tvReseller.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 1
            populateList(alReseller, resellerId, getString(R.string.reseller))
        }

        getBinding().layoutDetail.tvSubReseller.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 2
            populateList(alSubReseller, subResellerId, getString(R.string.sub_reseller))
        }

        getBinding().layoutDetail.tvImeiNumber.setOnValueTextViewClick {
            // Only the IMEI selector enables scanning. Every other selector turns it off, because
            // the dialog keeps the setting between uses.
            mSingleChoiceDialog.setScanEnabled(true)
            selectedTabIndex = 6
            populateList(alInventoryIMEINumber, inventoryImeiId, getString(R.string.imei_no))
        }


        getBinding().layoutDetail.tvCompany.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 3
            populateList(alCompany, companyId, getString(R.string.company))
        }

        getBinding().layoutDetail.tvBranch.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 4
            populateList(alBranch, branchId, getString(R.string.branch))
        }

        getBinding().layoutDetail.tvDeviceType.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 5
            populateList(alDeviceType, deviceTypeId, getString(R.string.device_type))
        }

        getBinding().layoutDetail.tvDeviceTimezone.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 7
            populateList(alDeviceTimezone, deviceTimezoneId, getString(R.string.device_time_zone))
        }

        getBinding().layoutDetail.tvDistanceCounter.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 8
            populateList(alDistanceCounter, distanceCounterId, getString(R.string.distance_counter))
        }


        getBinding().layoutDetail.tvDistanceUnit.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 9
            populateList(alDistanceUnit, distanceUnitId, getString(R.string.unit_of_distance))
        }

        getBinding().layoutDetail.tvSpeedDetection.setOnValueTextViewClick {
            mSingleChoiceDialog.setScanEnabled(false)
            selectedTabIndex = 10
            populateList(alSpeedDetection, speedDetectionId, getString(R.string.speed_detection))
        }

        mSubAccountDialog = FilterDialog2(
            this@AddObjectDetailOverView,
            R.style.FullScreenDialogFilter
        )
        // Choosing a sub account also applies the device type for that id, so the device settings
        // follow the sub account.
        mSubAccountDialog.setIntegrationListener { checkId, checkName ->
                subAccountId = checkId
                getBinding().layoutDetail.tvSubAccount.setValueText(checkName)
                applyDeviceType(checkId)
        }

        mSubAccountDialog.setTitleText(getString(R.string.sub_account))

        getBinding().layoutDetail.tvSubAccount.setOnValueTextViewClick {
            // The sub account dialog opens only when its adapter already holds items. Before
            // opening, it marks the current subAccountId as selected.
            if (mSubAccountDialog.adapter?.items!!.size > 0) {
                mSubAccountDialog.adapter?.setSelectedIdsFromList(subAccountId)
                mSubAccountDialog.show()
            }
        }

        // One dialog serves every selector. selectedTabIndex, set by the click handler that opened
        // it, decides which field receives the result, so each index 0 to 10 here must match the
        // value its handler assigns.
        mSingleChoiceDialog.setIntegration { checkId, checkName ->
            when (selectedTabIndex) {
                0 -> {
                    // Ids are compared ignoring case. Picking the same admin again skips the
                    // reload but still rewrites the label.
                    if (!adminId.equals(checkId, true)) {
                        adminId = checkId
                        setKeyValue(checkId, checkName)
                        // isInventory only changes when the chosen admin has an entry in
                        // htAdminItem. Otherwise the previous value stays.
                        if (htAdminItem.containsKey(checkId)) {
                            isInventory = htAdminItem[checkId]!!.isInventory
                        }
                        reload()
                        loadVehicleInfo()
                    }
                    getBinding().layoutDetail.tvAdmin.valueText = checkName
                }
                1 -> {
                    if (!resellerId.equals(checkId, true)) {
                        resellerId = checkId
                        applyResellerStatic(checkId, checkName)
                        // With sub resellers enabled, the company and device type lists are not
                        // loaded here. They load once a sub reseller is chosen under index 2.
                        if (isSubResellerEnabled) {
                            refreshDocumentCount()
                        } else {
                            loadCompanyList()
                            loadDeviceTypeList()
                        }
                    }
                    getBinding().layoutDetail.tvReseller.valueText = checkName
                }
                2 -> {
                    if (!subResellerId.equals(checkId, true)) {
                        subResellerId = checkId
                        applyDeviceSelection(checkId, checkName)
                        // User type 4 skips the port refresh on sub reseller change.
                        if (getSession().getUserType() != 4) {
                            refreshPortDetails()
                        }
                        loadCompanyList()
                        loadDeviceTypeList()

                    }
                    getBinding().layoutDetail.tvSubReseller.valueText = checkName
                }
                3 -> {
                    if (!companyId.equals(checkId, true)) {
                        companyId = checkId
                        setCompany(checkId, checkName)
                        loadBranchList()
                    }
                    getBinding().layoutDetail.tvCompany.valueText = checkName
                }
                // Unlike the other hierarchy levels, a branch pick has no change check. It always
                // refreshes device details, even when the same branch is chosen again.
                4 -> {
                    branchId = checkId
                    setBranch(checkId, checkName)
                    getBinding().layoutDetail.tvBranch.valueText = checkName
                    refreshDeviceDetails()
                }
                5 -> {
                    if (!deviceTypeId.equals(checkId, true)) {
                        deviceTypeId = checkId
                        setDeviceType(checkId, checkName)
                        // Device type id 214 takes a separate path. Every other id makes the
                        // device input editable again and refreshes the device type.
                        if (deviceTypeId.equals("214", true)) handleSpecialDeviceType() else
                        {
                            getBinding().layoutDetail.etDeviceInput.setIsEditable(true)
                            refreshDeviceType()
                        }
                        applyDeviceValue(deviceTypeId!!)
                    }
                    // This runs on every device type pick, even an unchanged one. deviceTypeId
                    // must parse as an Int and match a deviceModelId in alDeviceTypes, or the
                    // lookup fails.
                    getBinding().layoutDetail.tvPort.valueText = "${getSession().getPortLabel()} : ${
                        alDeviceTypes.find { deviceTypeItem -> (deviceTypeId!!.toInt() == deviceTypeItem.deviceModelId) }!!.portNumber
                    }"
                    getBinding().layoutDetail.tvDeviceType.valueText = checkName
                }
                6 -> {
                    inventoryImeiId = checkId
                    applyCompanySelection(checkName)
                }
                7 -> {
                    deviceTimezoneId = checkId
                    setDeviceTimezone(checkId, checkName)
                    getBinding().layoutDetail.tvDeviceTimezone.valueText = checkName
                }
                8 -> {
                    distanceCounterId = checkId
                    setDistanceCounter(checkId, checkName)
                    getBinding().layoutDetail.tvDistanceCounter.valueText = checkName

                    // Switching to "latlng" saves the typed value into relativeOdometer before
                    // showing gpsOdometer. Switching to "odometer" does the reverse, so each
                    // reading keeps its own value across toggles. For example, with 1200.5 typed
                    // in odometer mode, choosing latlng stores 1200.5 as relativeOdometer and
                    // shows gpsOdometer instead. Empty text leaves the stored value unchanged.
                    if(checkId.equals("latlng", true)){
                        if(getBinding().layoutDetail.etOdometer.valueText !=null && getBinding().layoutDetail.etOdometer.valueText!!.isNotEmpty()){
                            val gpsOdometer = getBinding().layoutDetail.etOdometer.valueText!!.toDouble()
                            addEditObjectItem.relativeOdometer = gpsOdometer
                        }
                        getBinding().layoutDetail.etOdometer.valueText = addEditObjectItem.gpsOdometer.toString()


                    }else if(checkId.equals("odometer", true)){
                        if(getBinding().layoutDetail.etOdometer.valueText !=null && getBinding().layoutDetail.etOdometer.valueText!!.isNotEmpty()){
                            val relativeOdometer = getBinding().layoutDetail.etOdometer.valueText!!.toDouble()
                            addEditObjectItem.gpsOdometer = relativeOdometer
                        }
                        getBinding().layoutDetail.etOdometer.valueText = addEditObjectItem.relativeOdometer.toString()
                    }
                }
                9 -> {
                    distanceUnitId = checkId
                    setUnitOfDistance(checkId, checkName)
                    getBinding().layoutDetail.tvDistanceUnit.valueText = checkName
                }
                10 -> {
                    speedDetectionId = checkId
                    applySpeedDetectionStatic(checkName, checkName)
                    getBinding().layoutDetail.tvSpeedDetection.valueText = checkName
                }
            }
        }


        getBinding().layoutDetail.etNumber.valueEditText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if(isCommandAvailable){
                        // Show the group only for input of 10 to 19 characters
                        getBinding().groupCommand.visibility = if (s?.length!! > 9 && s.length < 20) View.VISIBLE else View.GONE
                    }
                }
            })
        }
    }

    companion object {
    }
}
