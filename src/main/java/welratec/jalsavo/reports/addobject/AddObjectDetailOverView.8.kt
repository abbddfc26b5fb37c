package welratec.jalsavo.reports.addobject

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import app.ui.BaseActivity
import base.ProgressHelper
import base.QrCodeScanner.QrCodeScanListener
import com.google.gson.JsonObject
import com.welratec.manager.R
import app.binding.ActivityAddObjectDetailOverviewBinding
import java.util.ArrayList
import api.BaseObserver
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.DeviceTimezoneItem
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.models.InventoryIMEIData
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddEditObjectViewModel

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(), View.OnClickListener,
    QrCodeScanListener {

    //ArrayList
    private lateinit var companyList: ArrayList<SpinnerItem>

    private lateinit var branchList: ArrayList<SpinnerItem>

    private lateinit var alDeviceType: ArrayList<SpinnerItem>

    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>

    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>

    private lateinit var alDeviceModels: ArrayList<SpinnerItem>

    private lateinit var addObjectViewModel: AddEditObjectViewModel

    private var inventoryImeiData: InventoryIMEIData? = null

    private var saveMenuItem: MenuItem? = null

    private var editObjectId = 0
    private fun loadDeviceTypes(){
        // Both lists are cleared first so a repeated load does not append duplicates. They stay
        // empty if location is off or the request does not succeed.
        alDeviceType.clear()
        alDeviceTypes.clear()
        // Each loader calls the service only when isLocationEnabled() is true. Otherwise it
        // requests permission and leaves the target lists as cleared.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getGPSDeviceModel(
                session.userId,
                resellerId,
                adminId2
            )
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<ArrayList<DeviceTypeItem>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<DeviceTypeItem>>) {
                        if (response.isSuccess) {
                            val data = response.data
                            // set when the list holds the general model with id "0"
                            var isEmpty = false

                            if (data != null) {
                                data.forEach {
                                    it.deviceModel?.let { it1 ->
                                        (alDeviceType.add(
                                            SpinnerItem(
                                                it.deviceModelId.toString(),
                                                it1
                                            )
                                        ))
                                        // The id is compared in string form, so a deviceModelId of
                                        // 0 matches "0". Only entries with a non-null deviceModel
                                        // reach this check, so a general model without a name
                                        // never sets the flag.
                                        if (it.deviceModelId.toString().equals("0", ignoreCase = true)){
                                            isEmpty = true
                                        }
                                    }

                                }
                                // alDeviceTypes keeps every item, including those skipped above
                                // for a null deviceModel. Positions in the two lists can therefore
                                // differ, and the port lookup below matches by id, not by index.
                                alDeviceTypes.addAll(data)
                            }

                            if (alDeviceType.size > 0) {
                                // selectedPosition 0 takes its default from the loaded list. Any
                                // other value copies the selection already held in
                                // addEditObjectItem.
                                if (selectedPosition == 0) {
                                    // When the general model is present it wins over the first
                                    // list entry as the default.
                                    if (isEmpty){
                                        deviceModelId = "0"
                                        binding.objectDetail.deviceType.setValueText("General")
                                        setDeviceTypeSelection("0", "General")
                                    }else{
                                        deviceModelId = alDeviceType[0].spinnerId
                                        binding.objectDetail.deviceType.setValueText(alDeviceType[0].spinnerText)
                                        setDeviceTypeSelection(alDeviceType[0].spinnerId,
                                            alDeviceType[0].spinnerText
                                        )
                                    }

                                    refreshDeviceType()
                                    // deviceModelId was assigned in both branches just above, so
                                    // the !! cannot fail here.
                                    applyDeviceValue(deviceModelId!!)
                                } else {
                                    deviceModelId = addEditObjectItem.deviceModelId.toString()
                                    binding.objectDetail.deviceType.setValueText(addEditObjectItem.deviceModel)
                                    setDeviceTypeSelection(
                                        addEditObjectItem.deviceModelId.toString(),
                                        addEditObjectItem.deviceModel
                                    )
                                    refreshDeviceType()
                                }
                                // deviceModelId holds the string form of an Int id on both paths,
                                // so toInt() parses it back. When no type matches, firstOrNull
                                // gives null and the concatenation prints "null" after the server
                                // address.
                                binding.objectDetail.devicePort.setValueText(
                                    session.serverIp + " : " + alDeviceTypes.firstOrNull { it.deviceModelId == deviceModelId?.toInt() }?.portNumber
                                )
                            } else {
                                binding.objectDetail.deviceType.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }
    private var hasPermission: Boolean = false
    private var pendingCount: Int = 0
    private fun loadDeviceTimezones() {
        alDeviceTimezone.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getTimeZoneData(session.userId)
                .V(ef.a_2.b())
                .M(oe.a_2.a()).a(object : BaseObserver<ApiResponse<ArrayList<DeviceTimezoneItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DeviceTimezoneItem>>) {
                        if (response.isSuccess) {
                            val data = response.data
                            data?.forEach {
                                // A timezone is listed only when both its id and its name are
                                // non-null. Other entries are dropped.
                                it.deviceTimezoneId?.let { it1 ->
                                    it.deviceTimezoneName?.let { it2 ->
                                        (alDeviceTimezone.add(
                                            SpinnerItem(
                                                it1,
                                                it2
                                            )
                                        ))
                                    }
                                }
                            }
                            if (alDeviceTimezone.size > 0) {
                                if (selectedPosition == 0) {
                                    // With selectedPosition 0 the timezone is set to id "0", shown
                                    // as UTC+00:00, whether or not the list contains that entry.
                                    timezoneId = "0"
                                    binding.objectDetail.deviceTimezone.setValueText("UTC+00:00")
                                    setTimezoneSelection("0", "UTC+00:00")
                                } else {
                                    timezoneId = addEditObjectItem.timezoneValue
                                    binding.objectDetail.deviceTimezone.setValueText(addEditObjectItem.timezoneName)
                                    setTimezoneSelection(addEditObjectItem.timezoneValue, addEditObjectItem.timezoneName)
                                }
                            } else {
                                binding.objectDetail.deviceTimezone.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }
    private lateinit var progressHelper: ProgressHelper

    /**
     * Section with all API calls
     */

    private fun loadVideoUrl() {
        if (isLocationEnabled()) {
            vtsService.getVehicleKycData(
                session.userId,
                session.projectId,
                2249,
                session.language
            )
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            response.data?.let {
                                if (it.has("video_url")) {
                                    // The video_url value is stored in branchName. The save menu
                                    // item becomes visible only for a non-empty value.
                                    branchName = it.get("video_url").asString
                                    if (branchName != "") {
                                        saveMenuItem?.isVisible = true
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

    private fun loadImeiNumber() {
        // The IMEI field is locked before the request, so its value comes only from the server
        // response.
        binding.objectDetail.imeiNumber.setIsEditable(isEditable = false)
        if (isLocationEnabled()) {
            vtsService.getMobiGpsImeiNo(session.userId)
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            response.data?.let {
                                // The response must carry a numeric imei_no. The same Long is
                                // shown in the field and stored on the item.
                                val data = it.get("imei_no").asLong
                                binding.objectDetail.imeiNumber.setValueText(data.toString())
                                addEditObjectItem.imeiNumber = data
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun loadVehicleDetails() {
        if (isLocationEnabled()) {
            vtsService.getObjectDetail(
                session.userId,
                editObjectId
            )
                .V(ef.a_2.b())
                .M(oe.a_2.a()).a(object : BaseObserver<ApiResponse<AddEditObjectItem>>(this) {
                    override fun onSuccess(response: ApiResponse<AddEditObjectItem>) {
                        if (response.isSuccess) {
                            val data = response.data
                            data?.let {
                                addEditObjectItem = it
                                // Loaded documents are flagged as uploaded before they are handed
                                // to AppStore below.
                                addEditObjectItem.documents.forEach { docs -> docs.setUploaded(true) }
                                addEditObjectItem.vehicleId = selectedPosition
                                timezoneId = addEditObjectItem.timezoneValue
                                adminId = addEditObjectItem.adminId.toString()
                                resellerId = addEditObjectItem.resellerId.toString()
                                companyId = addEditObjectItem.companyId.toString()
                                // For model id 214, deviceModelId and the device type selection
                                // are left as they were.
                                if (addEditObjectItem.deviceModelId != 214) {
                                    deviceModelId = addEditObjectItem.deviceModelId.toString()
                                    refreshDeviceType()
                                }
                                // AppStore is replaced with this object's documents, and the label
                                // count is read afterwards. For example, 3 documents give a "(3)"
                                // suffix.
                                AppStore.setItems(addEditObjectItem.documents)
                                binding.txtDocuments.text = "${getString(R.string.documents)} (${AppStore.getItems().size})"
                                // A null portNumber is shown as "0", e.g. "<serverIp> : 0".
                                binding.objectDetail.devicePort.setValueText(session.serverIp + " : " + (data.portNumber ?: "0"))
                                refreshObjectDetails()
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun openDocuments() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getDocumentTypes(
                JsonObject().apply {
                    addProperty("user_id", session.userId)
                    addProperty("project_id", session.projectId)
                }
            )
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<java.util.ArrayList<DefaultItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<DefaultItem>>) {
                        // data must be non-null here, or !! throws and the documents screen is not
                        // opened.
                        session.documentTypes = response.data!!
                        // The current item travels under the "objectItem" extra. The launcher's
                        // result callback is empty, so nothing returned from that screen is
                        // applied here.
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
     * Section with all Property
     */

    private var branchId: String? = null

    private var branchName: String? = null

    private var adminId: String? = null

    private var resellerId: String? = null

    private var adminId2: String? = null

    private var companyId: String? = null

    /**
     * inventoryId defaults to "0" until it is set elsewhere.
     */
    private var inventoryId: String = "0"

    private var selectedImeiId: String = ""

    companion object

    /**
     * The launcher is registered during construction, because Android requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

}
