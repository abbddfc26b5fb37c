package welratec.jalsavo.reports.addobject

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.integration.android.IntentIntegrator
import com.welratec.manager.R
import app.binding.ActivityAddObjectDetailOverviewBinding
import app.ui.helpers.DialogHelper
import app.ui.BaseActivity
import app.ui.SpinnerDialog
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.InventoryIMEIData
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddEditObjectViewModel
import java.util.ArrayList
import java.util.Hashtable

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(), View.OnClickListener,
    SpinnerDialog.QrCodeScanListener {
    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var addObjectViewModel: AddEditObjectViewModel
    private var searchMenuItem: MenuItem? = null
    private var saveMenuItem: MenuItem? = null
    private var refreshMenuItem: MenuItem? = null
    private var filterText = ""
    private var resellerId: String? = null
    private var groupList: ArrayList<SpinnerItem>? = null
    private var adminItemMap: Hashtable<String, AdminItem>? = null
    private lateinit var mSingleChoiceDialog: SpinnerDialog
    private var adminId: String? = null
    private var adminId2: String? = null
    private var adminList2: ArrayList<SpinnerItem>? = null
    private var companyId: String? = null
    private var imeiNumber: String? = null
    private var isBarcodeScanRequested = false
    private lateinit var mInventoryIMEIData: InventoryIMEIData
    private lateinit var alInventoryIMEINumber: ArrayList<SpinnerItem>
    private var isProfileTab = false
    private var deviceModelList: ArrayList<SpinnerItem>? = null
    private var branchName: String? = null
    private var branchId: String? = null
    private var inventoryId: String? = "0"
    private var deviceType: String? = null
    private var companyName: String? = null
    private var isFormValid = false
    private var deviceModelId: String? = null
    private var alDeviceModels: ArrayList<SpinnerItem>? = null
    private var hasPermission = false
    private var pendingCount: Int = 0
    private var editObjectId = 0
    private var editMode = false
    private var searchQuery = ""
    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanResult(result)
        }

    companion object

    private fun populateViews() {
        binding.layoutDetail.tvAdmin.setValueText(addEditObjectItem.adminName)
        binding.layoutDetail.tvReseller.setValueText(addEditObjectItem.resellerName)
        if (addEditObjectItem.isInventory) {
            val userType = session.getUserType()
            // User types 4 and 5 never see the sub-reseller field.
            if (userType != 4 && userType != 5) {
                binding.layoutDetail.tvSubReseller.visibility = View.VISIBLE
            } else {
                binding.layoutDetail.tvSubReseller.visibility = View.GONE
            }
            // Inventory objects pick the IMEI from a list instead of typing it.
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
        // Both IMEI fields get the same value so whichever one is visible shows it.
        binding.layoutDetail.edImei.setValueText(addEditObjectItem.imeiNumber.toString())
        binding.layoutDetail.tvInventoryImei.setValueText(addEditObjectItem.imeiNumber.toString())
        binding.layoutDetail.edSimNumber.setValueText(addEditObjectItem.simNumber)
        binding.layoutDetail.edSecondarySimNumber.setValueText(addEditObjectItem.secondarySimNumber)
        binding.layoutDetail.tvTimezone.setValueText(addEditObjectItem.timezoneName)
        binding.layoutDetail.tvDistanceCounter.setValueText(addEditObjectItem.distanceCounterName)
        binding.layoutDetail.tvUnitOfDistance.setValueText(addEditObjectItem.unitOfDistanceName)
        binding.layoutDetail.tvSpeedDetection.setValueText(addEditObjectItem.speedDetectionName)
        binding.layoutDetail.edLbsRadius.setValueText(addEditObjectItem.lbsDetectionRadius.toString())
        if (addEditObjectItem.distanceCounterValue.equals("latlng", true)) {
            binding.layoutDetail.edOdometer.setValueText(addEditObjectItem.gpsOdometer.toDouble().toString())
        } else if (addEditObjectItem.distanceCounterValue.equals("odometer", true)) {
            binding.layoutDetail.edOdometer.setValueText(addEditObjectItem.relativeOdometer.toDouble().toString())
        }

        binding.layoutDetail.tvAdmin.applyHighlight(true, true)
        binding.layoutDetail.tvReseller.applyHighlight(true, true)
        binding.layoutDetail.tvSubReseller.applyHighlight(true, true)
        binding.layoutDetail.tvCompany.applyHighlight(true, true)
        binding.layoutDetail.tvBranch.applyHighlight(true, true)
        binding.layoutDetail.tvDeviceModel.applyHighlight(true, true)
        // The IMEI is fixed once the object is loaded.
        binding.layoutDetail.edImei.setIsEditable(false)
        loadGpsStatus(addEditObjectItem.deviceModelId.toString())
    }

    private fun applyTimezone(value: String, name: String) {
        // Each apply method stores the submitted value and its display name together so they stay
        // in step.
        addEditObjectItem.timezoneValue = value
        addEditObjectItem.timezoneName = name

    }

    private fun applyDeviceModel(value: String, name: String) {
        // toInt() throws NumberFormatException for a non-numeric id, as do the reseller and
        // sub-reseller setters.
        addEditObjectItem.deviceModelId = value.toInt()
        addEditObjectItem.deviceModel = name

    }

    private fun applyDistanceCounter(value: String, name: String) {
        addEditObjectItem.distanceCounterValue = value
        addEditObjectItem.distanceCounterName = name

    }

    private fun applyUnitOfDistance(value: String, name: String) {
        addEditObjectItem.unitOfDistanceValue = value
        addEditObjectItem.unitOfDistanceName = name

    }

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

    private fun applySubReseller(value: String, name: String) {
        addEditObjectItem.subResellerId = value.toInt()
        addEditObjectItem.subResellerName = name
    }

    /**
     * Handle back button press
     */
    private fun handleBackPress() {
        // With no fragments stacked we are on the main form, so back leaves the screen.
        if (supportFragmentManager.backStackEntryCount == 0) {
            titleRes = R.drawable.ic_close_new
            // A non-zero editObjectId means edit mode, where leaving asks for confirmation first.
            if (editObjectId != 0) {
                DialogHelper.showCancelableConfirmDialog(
                    context = this,
                    title = getString(R.string.discard_changes),
                    message = getString(R.string.add_object_discard_changes_label),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    handleBackPress = true,
                    listener = object : DialogHelper.DualClickListener {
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
            // With hasPermission set, back only resets the view model flags and does not pop the
            // fragment.
            if (hasPermission) {
                addObjectViewModel.loading = true
                addObjectViewModel.saved = false
            } else {
                val title = if (isProfileTab) {
                    // Requires the profile fragment to be registered under the profile tag while
                    // isProfileTab is true; the cast throws otherwise.
                    val fragment =
                        supportFragmentManager.findFragmentByTag(getString(R.string.profile)) as ObjectProfileFragment
                    val validateDates = fragment.validateDates()
                    // When validateDates returns true the fragment stays open and the title is
                    // left unchanged.
                    if (validateDates) return
                    titleRes = R.drawable.ic_close_new
                    if (editObjectId == 0) getString(R.string.add_object)
                    else getString(R.string.edit_object)
                } else {
                    titleRes = R.drawable.ic_close_new
                    if (editObjectId == 0) getString(R.string.add_object)
                    else getString(R.string.edit_object)
                }
                setActionBarTitle(title)
                // Title and icon are set before popping so the restored form shows the add or edit
                // header.
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun selectImeiNumber(imei: String) {
        var itemDialog: SpinnerItem? = null
        var itemModel: InventoryIMEIData.InventoryIMEIItem? = null

        val imeiDialogListIterator = alInventoryIMEINumber.iterator()
        var isSelected = false

        while (imeiDialogListIterator.hasNext()) {
            val item = imeiDialogListIterator.next()
            // Matching ignores case, and the first matching entry wins.
            if (item.spinnerText.equals(imei, true)) {
                itemDialog = item
                isSelected = true
                break
            }
        }
        // Assumes every IMEI in the spinner list also appears in mInventoryIMEIData; otherwise
        // itemModel stays null and the !! below throws.
        val imeiModelListIterator = mInventoryIMEIData.imeiNumber.iterator()
        while (imeiModelListIterator.hasNext()) {
            val item = imeiModelListIterator.next()
            if (item.imeiNumber.equals(imei, true)) {
                itemModel = item
                break
            }
        }

        if (isSelected) {
            inventoryId = itemDialog?.spinnerId
            binding.layoutDetail.edImei.setValueText(itemDialog?.spinnerText)
            binding.layoutDetail.tvInventoryImei.setValueText(itemDialog?.spinnerText)
            binding.layoutDetail.edSimNumber.setValueText(itemDialog?.spinnerId)
            // branchName holds the device model id in this flow. Reloading only runs when the
            // model actually changes, so picking another IMEI of the same model skips the network
            // loads.
            if (!branchName.equals(itemModel?.deviceModelId.toString(), true)) {
                branchName = itemModel?.deviceModelId.toString()

                applyDeviceModel(branchName.toString(), itemModel?.deviceModelName!!)
                // One model id takes the IMEI list path instead of port specifications.
                if (branchName.equals("214", true)) {
                    loadImeiNumber()
                } else {
                    loadPortSpecifications()
                }
                loadGpsStatus(branchName.toString())
            }
            binding.layoutDetail.tvDeviceModel.setValueText(itemModel?.deviceModelName!!)
            // Shown as "<server ip> : <port>", with the session's server IP and the item's port.
            binding.layoutDetail.tvPortNumber.setValueText(session.getServerIp() + " : " + itemModel?.portNumber.toString())

            // The picker only closes on a successful match; on a miss it stays open under the
            // message.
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
        // A cancelled scan produces a result whose contents are null, handled below. A null
        // scanResult is ignored without any message.
        val scanResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)

        if (scanResult != null) {
            if (scanResult.contents == null) {
                Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show()
            } else {
                try {
                    // Parsing through Long rejects non-numeric codes, which reach the catch and
                    // show the invalid-IMEI message. Round-tripping also normalises the text:
                    // "00123" becomes "123", so matching later uses that form.
                    val scannedIMEINumber = scanResult.contents.toString().toLong()

                    // The same scanner serves two flows: picking from the inventory list, or
                    // looking up a device by IMEI.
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
}
