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

/**
 * Form for adding or editing an object; each selection level reloads the lists below it and
 * defaults to their first entry.
 */
class AddObjectDetailOverView :
    BaseActivity<ActivityAddObjectDetailOverviewBinding>(ActivityAddObjectDetailOverviewBinding::inflate),
    View.OnClickListener,
    SpinnerDialog.QrCodeScanListener {

    private var editObjectId: Int = 0
    private var isProfileTab: Boolean = false
    private var commandAvailable: Boolean = false
    private var inventoryId: String = "0"
    private var helpUrl: String = ""
    private var hasPermission: Boolean = false
    private var isFormValid: Boolean = false
    private var filterText: String = ""
    private var pendingCount: Int = 0
    private var editMode: Boolean = false
    private lateinit var mSubAccountDialog: FilterDialog2
    private lateinit var adapter: SpinnerDialog
    private lateinit var alDeviceType: ArrayList<SpinnerItem>
    private lateinit var alDeviceModels: ArrayList<SpinnerItem>
    private lateinit var alSubReseller: ArrayList<SpinnerItem>
    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>
    private lateinit var alDeviceTimezone: ArrayList<SpinnerItem>
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var alReseller: ArrayList<SpinnerItem>
    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var adminList: ArrayList<SpinnerItem>
    private lateinit var adminList2: ArrayList<SpinnerItem>
    private lateinit var adminItemMap: Hashtable<String, AdminItem>
    private lateinit var addObjectViewModel: AddEditObjectViewModel
    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var inventoryImeiData: InventoryIMEIData
    private var adminId: String? = null
    private var resellerId: String? = null
    private var adminId2: String? = null
    private var companyId: String? = null
    private var branchId: String? = null
    private lateinit var deviceType: String
    private lateinit var deviceModelId: String
    private lateinit var imeiNumber: String
    private lateinit var companyName: String
    private lateinit var branchName: String
    private lateinit var portList: ArrayList<PortSpecificationItem>
    private lateinit var saveMenuItem: MenuItem
    private lateinit var saveMenuItem2: MenuItem
    private lateinit var searchMenuItem: MenuItem
    private var isBarcodeScanRequested: Boolean = false
    private lateinit var alInventoryIMEINumber: ArrayList<SpinnerItem>
    private lateinit var distanceCounterList: ArrayList<SpinnerItem>

    // Updates the document count when the documents screen returns.
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateDocumentCount(it) }

    // Receives the result of the barcode scanner.
    private val barcodeScanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleScanResult(it) }

    companion object

    private fun loadResellers() {
           alReseller.clear()
           if (isLocationEnabled()) {
               // Clearing the sub-reseller, company and branch ids first keeps the dependent lists
               // from being loaded with a previous reseller's selection.
               adminId2 = ""
               companyId = ""
               branchId = ""
               showProgress()
               // Every request in this screen runs only when location is enabled; otherwise the
               // permission is requested and nothing is loaded.
               vtsService.getReseller(session.getUserId(), adminId).V(ef.a_2.b()).M(oe.a_2.a()).a(object : BaseObserver<ApiResponse<ArrayList<ResellerItem>>>(this) {
                   override fun onSuccess(response: ApiResponse<ArrayList<ResellerItem>>) {
                       if (response.isSuccess) {
                           response.data?.let {
                               for (i in it.indices) {
                                   // Entries missing either an id or a name are dropped, so the
                                   // list can be shorter than the response.
                                   it[i].resellerId?.let { it1 -> it[i].resellerName?.let { it2 -> alReseller.add(SpinnerItem(it1 , it2 )) } }
                               }
                               if (alReseller.size > 0) {
                                   // The first reseller becomes the default selection; its id is
                                   // stored before applyReseller so later loads use it.
                                   resellerId = alReseller[0].spinnerId
                                   binding.detailLayout.tvReseller.setValueText(alReseller[0].spinnerText)
                                   applyReseller(alReseller[0].spinnerId,alReseller[0].spinnerText)
                                   // In edit mode only the document count is refreshed; companies
                                   // and branches are loaded only when adding.
                                   if (editMode) {
                                       refreshDocumentCount()
                                   } else {
                                       loadCompanies()
                                       loadBranches()
                                   }
                               } else {
                                   // With no resellers, every dependent list is cleared and each
                                   // field shows the no-record text instead of a stale value.
                                   alSubReseller.clear()
                                   alCompany.clear()
                                   alBranch.clear()
                                   binding.detailLayout.tvReseller.setValueText(getString(R.string.no_record_found))
                                   binding.detailLayout.tvSubReseller.setValueText(getString(R.string.no_record_found))
                                   binding.detailLayout.tvCompany.setValueText(getString(R.string.no_record_found))
                                   binding.detailLayout.tvBranch.setValueText(getString(R.string.no_record_found))
                               }
                           }
                       }
                   }
               })
           } else requestLocationPermission()
       }

    private fun loadGpsStatus(imeiNumber: String) {
        if (isLocationEnabled()) {
            // Hidden before the request so it stays hidden if the call fails, the command is
            // unavailable, or the IMEI field is null.
            binding.btnSendCommand.visibility = View.GONE
            showProgress()
            vtsService.getStatusOfGpsModelCommand(imeiNumber).V(ef.a_2.b()).M(oe.a_2.a()).a(object :
                me.h_2<ApiResponse<StatusOfGPSModel>> {
                override fun b() {}

                override fun c(d: pe.b_2) {

                }

                override fun f(response: ApiResponse<StatusOfGPSModel>) {
                    hideProgress()
                    if (response.isSuccess) {
                        if (response.data != null) {
                            commandAvailable = response.data!!.isCommandAvailable
                            if (commandAvailable && binding.detailLayout.tvImeiNumber.getValueText() != null) {
                                val imei = binding.detailLayout.tvImeiNumber.getValueText()
                                // The send-command button is shown only for an IMEI of 10 to 19
                                // characters inclusive; a 15-digit IMEI shows it, a 9-digit one
                                // keeps it hidden.
                                if (imei!!.length in 10..19) {
                                   binding.btnSendCommand.visibility = View.VISIBLE
                                } else binding.btnSendCommand.visibility = View.GONE
                            }
                       }
                    }else response.data?.let {  commandAvailable = response.data!!.isCommandAvailable }
                }
                override fun e(e: Throwable) {
                    hideProgress()
                    showServerError()
                }

            })
        } else requestLocationPermission()
    }


    private fun loadSubAccounts() {
        // Any search text from the previous sub-account dialog is discarded before reloading.
        filterText = ""
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getSubUser(companyId, branchId).V(ef.a_2.b()).M(oe.a_2.a()).a(object : BaseObserver<ApiResponse<ArrayList<SubAccountModel>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<SubAccountModel>>) {
                    val itemList = ArrayList<SpinnerItem>()
                    response.data?.let {
                        for (item in it) itemList.add(SpinnerItem(item.value.toString(), item.name))
                        // getSelectedDeviceId() must not be null here, or this throws.
                        mSubAccountDialog.setItems(itemList, getSelectedDeviceId()!!)
                        // A blank field when items exist leaves the choice to the user; an empty
                        // list shows the no-record text.
                        binding.detailLayout.tvSubAccount.setValueText(if (itemList.isEmpty()) getString(R.string.no_record_found) else "")
                    }
                }
            })
        } else requestLocationPermission()
    }

    private fun loadSubResellers() {
        alSubReseller.clear()
        if (isLocationEnabled()) {
            // A new sub-reseller selection invalidates the chosen company and branch.
            companyId = ""
            branchId = ""
            showProgress()
            vtsService.getSubReseller(session.getUserId(),adminId,resellerId).V(ef.a_2.b()).M(oe.a_2.a()).a(object : BaseObserver<ApiResponse<ArrayList<SubResellerItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<SubResellerItem>>) {
                    if (response.isSuccess) {
                        response.data?.let {
                            for (i in it.indices) {
                                it[i].subResellerId?.let { it1 -> it[i].subResellerName?.let { it2 -> alSubReseller.add(SpinnerItem(it1 , it2 )) } }
                            }
                        }
                        // This check sits outside the data block, so a success with null data is
                        // handled like an empty list.
                        if (alSubReseller.size > 0) {
                            // The first sub-reseller becomes the default and its id is what
                            // loadInventoryImei later reads.
                            adminId2 = alSubReseller[0].spinnerId
                            binding.detailLayout.tvSubReseller.setValueText(alSubReseller[0].spinnerText)
                            applyDeviceSelection(alSubReseller[0].spinnerId,alSubReseller[0].spinnerText)
                            // Port details are refreshed for every user type except 4.
                            if(session.getUserType() != 4) refreshPortDetails()
                            loadCompanies()
                            loadBranches()
                        } else {
                            alCompany.clear()
                            alBranch.clear()
                            alInventoryIMEINumber.clear()
                            binding.detailLayout.tvInventoryImei.setValueText(getString(R.string.imei_no))
                            binding.detailLayout.tvSubReseller.setValueText(getString(R.string.no_record_found))
                            binding.detailLayout.tvCompany.setValueText(getString(R.string.no_record_found))
                            binding.detailLayout.tvBranch.setValueText(getString(R.string.no_record_found))
                        }
                    }
                }
            })
        } else requestLocationPermission()
    }

    private fun loadInventoryImei() {
        alInventoryIMEINumber.clear()
        // Reset before the request so a previous inventory selection is not kept if the new list
        // differs.
        inventoryId = "0"
        if (isLocationEnabled()) {
            showProgress()
            // Throws if adminId2 is still null; loadResellers and loadSubResellers set it to a
            // non-null value before this is normally reached.
            vtsService.getSubResellerIMEIDevice(adminId2!!).V(ef.a_2.b()).M(oe.a_2.a()).a(
                object : BaseObserver<ApiResponse<InventoryIMEIData>>(this) {
                    override fun onSuccess(response: ApiResponse<InventoryIMEIData>) {
                        hideProgress()
                        if (response.isSuccess) {
                            response.data?.let { result ->
                                setInventoryImeiData(result)
                                if (result.imeiNumber.isNotEmpty()) {
                                    for (item in result.imeiNumber) {
                                        // Items without a SIM number or an IMEI are skipped; the
                                        // SIM number is the spinner id and the IMEI its text.
                                        val cellId = item.simNumber ?: continue
                                        val imei = item.imeiNumber ?: continue
                                        alInventoryIMEINumber.add(
                                            SpinnerItem(cellId, imei)
                                        )
                                    }
                                }

                                // The device fields are cleared after every successful load so
                                // details from the previously chosen IMEI do not remain.
                                binding.detailLayout.tvInventoryImei.setValueText(getString(R.string.imei_no))
                                binding.detailLayout.tvDeviceModel.setValueText("")
                                binding.detailLayout.tvImeiNumber.setValueText("")
                                binding.detailLayout.tvSimNumber.setValueText("")
                            }
                        }
                    }
                }
            )
        } else {
            requestLocationPermission()
        }
    }

}
