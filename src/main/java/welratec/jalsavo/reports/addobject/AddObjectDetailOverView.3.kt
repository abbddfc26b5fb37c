package welratec.jalsavo.reports.addobject

import android.text.TextUtils
import android.view.View
import barcode.BarcodeScanBuilder
import com.welratec.manager.R
import app.binding.ActivityAddObjectDetailOverviewBinding
import org.json.JSONArray
import org.json.JSONObject
import app.ui.BaseActivity
import app.ui.SpinnerDialog
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.models.PortSpecificationItem
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddEditObjectViewModel
import java.util.Hashtable

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(), View.OnClickListener, SpinnerDialog.QrCodeScanListener {
    //region Properties
    private lateinit var addObjectViewModel: AddEditObjectViewModel
    private lateinit var mSingleChoiceDialog: SpinnerDialog

    private lateinit var adminList: ArrayList<SpinnerItem>
    private lateinit var branchList: ArrayList<SpinnerItem>
    private lateinit var companyList: ArrayList<SpinnerItem>
    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>
    private lateinit var alDeviceType: java.util.ArrayList<SpinnerItem>
    private lateinit var imeiNumberList: ArrayList<SpinnerItem>
    private lateinit var deviceModelList: ArrayList<SpinnerItem>
    private lateinit var distanceCounterList: ArrayList<SpinnerItem>
    private lateinit var portList: ArrayList<PortSpecificationItem>
    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>
    private lateinit var groupList: ArrayList<SpinnerItem>


    private var commandAvailable: Boolean = false
    private var hasPermission = false
    private var editMode: Boolean = false
    private var isFormValid: Boolean = false
    private var isBarcodeScanRequested: Boolean = false
    private var editObjectId = 0
    private lateinit var adminItemMap: Hashtable<String, AdminItem>
    private lateinit var addEditObjectItem: AddEditObjectItem
    //endregion

    private fun buildSaveJson(data: AddEditObjectItem): String {
        // Builds the save request. vehicle_id carries editObjectId, so 0 marks a new object.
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
        // sub_user is sent only when creating. Edits leave the key out instead of sending a value.
        if (editObjectId == 0) rootObject.put("sub_user", data.subAccountId)
        // Holds the attachment ids of documents that are both verified and uploaded, comma-joined,
        // e.g. "12,40". It is an empty string when none match.
        rootObject.put(
            "deleted_document_ids", TextUtils.join(",",
                data.documents.filter { it.isVerified && it.isUploaded }.map { it.attachmentId })
        )

        val updateDocJsonArray = JSONArray()
        // Only uploaded documents that are also expired go into update_document_date. Each match
        // adds one object to the array.
        data.documents.filter { it.isUploaded && it.isExpired }.map {
            val jsonObj = JSONObject()
            jsonObj.put("id", it.attachmentId)
            // An empty issue date is sent as "--" rather than "". The expiry date is passed
            // through unchanged.
            jsonObj.put("issue_date", if (it.issueDate == "") "--" else it.issueDate)
            jsonObj.put("expiry_date", it.expiryDate)
            jsonObj.put("document_name", it.documentName)
            updateDocJsonArray.put(jsonObj)
        }
        rootObject.put("update_document_date", updateDocJsonArray)

        val jsonArray = JSONArray()
        // Every port row is sent, checked or not. is_checked carries the selection state.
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

    private fun onAddEditObjectLoaded(item: AddEditObjectItem?) {
        // A null result keeps the previously loaded item. If none was loaded, later reads of
        // addEditObjectItem throw.
        if (item != null) {
            addEditObjectItem = item
        }
    }

    private fun onPermissionLoaded(value: Boolean?) {
        // A null result leaves hasPermission at its last value, which is false initially.
        if (value != null) {
            hasPermission = value
        }
    }

    private fun onScanBarcodeClick(view: View) {
        // The scan-request flag is cleared before the scanner starts.
        isBarcodeScanRequested = false
        val scanBuilder = BarcodeScanBuilder(this)
        scanBuilder.setPrompt("Scan a barcode")
        scanBuilder.setOrientationLocked(true)
        scanBuilder.setBeepEnabled(true)
        scanBuilder.setBarcodeImageEnabled(true)
        scanBuilder.initiateScan()
    }

    private fun onImeiFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            isFormValid = false
        } else if (editMode && binding.objectInfo.detailImei.valueText != null) {
            if (binding.objectInfo.detailImei.valueText!!.isNotEmpty()) {
                fetchDeviceDetails(binding.objectInfo.detailImei.valueText!!)
            }
        }
    }

    private fun showSpinnerDialog(
        list: java.util.ArrayList<SpinnerItem>?,
        hint: String?,
        title: String
    ) {
        // The title is set even when the dialog is not shown. A null hint leaves the dialog
        // closed.
        mSingleChoiceDialog.title = title
        if (hint != null) {
            mSingleChoiceDialog.setItems(list, hint)
            mSingleChoiceDialog.show()
        }
    }

    private fun updateNoRecordViews() {
        if (editMode) {
            // Role 5 picks the IMEI from a list. Role 4 types or scans it. Any other role sees the
            // list plus a "no record" row.
            when (session.roleId) {
                5 -> {
                    binding.objectInfo.detailImeiList.visibility = View.VISIBLE
                    binding.objectInfo.detailImei.visibility = View.GONE
                    binding.objectInfo.scanImei.visibility = View.GONE
                    binding.objectInfo.detailNoRecord.visibility = View.GONE
                }
                4 -> {
                    binding.objectInfo.detailImeiList.visibility = View.GONE
                    binding.objectInfo.detailImei.visibility = View.VISIBLE
                    binding.objectInfo.scanImei.visibility = View.VISIBLE
                    binding.objectInfo.detailNoRecord.visibility = View.GONE
                }
                else -> {
                    binding.objectInfo.detailImeiList.visibility = View.VISIBLE
                    binding.objectInfo.detailImei.visibility = View.GONE
                    binding.objectInfo.scanImei.visibility = View.GONE
                    binding.objectInfo.detailNoRecord.visibility = View.VISIBLE
                }
            }
            binding.objectInfo.sectionDevice.applyHighlight(true, true)
            binding.objectInfo.detailNoRecord.valueText = getString(R.string.no_record_found)
        } else {
            // Outside edit mode the IMEI is typed only, with no scan button and no list.
            binding.objectInfo.detailNoRecord.visibility = View.GONE
            binding.objectInfo.detailImeiList.visibility = View.GONE
            binding.objectInfo.detailImei.visibility = View.VISIBLE
            binding.objectInfo.detailNoRecord.valueText = getString(R.string.no_record_found)
            binding.objectInfo.scanImei.visibility = View.GONE
        }
    }

    private fun validateAndSave() {
        if (editMode) {
            // A sub-reseller id of 0 counts as not chosen and blocks saving in edit mode. This
            // reads addEditObjectItem, which throws if no item has been loaded yet.
            if (addEditObjectItem.subResellerId == 0) {
                showMessage(getString(R.string.add_object_sub_reseller_validation))
                return
            }
            // Only a new object (editObjectId 0) saved by role 4 with an unconfirmed IMEI stops
            // here. This save is dropped, and a later save goes through only once isFormValid has
            // been set true.
            if (editObjectId == 0 && session.roleId == 4 && !isFormValid) {
                // Moving focus in and out of the field runs its focus-change handling
                binding.objectInfo.detailImei.valueEditText?.requestFocus()
                binding.objectInfo.detailImei.valueEditText?.clearFocus()
                return
            }
        }
        saveObject()
    }

    private fun setAdminSelection(hint: String, title: String) {
        // hint carries the id here. A non-numeric value makes toInt throw NumberFormatException.
        addEditObjectItem.adminId = hint.toInt()
        addEditObjectItem.adminName = title
    }

    private fun setBranchSelection(id: String, value: String) {
        // id must parse as an integer, or toInt throws.
        addEditObjectItem.branchId = id.toInt()
        addEditObjectItem.branchName = value
    }

    private fun setCompanySelection(id: String, value: String) {
        addEditObjectItem.companyId = id.toInt()
        addEditObjectItem.companyName = value
    }

}
