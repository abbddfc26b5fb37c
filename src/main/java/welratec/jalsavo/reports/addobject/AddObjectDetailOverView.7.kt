package welratec.jalsavo.reports.addobject

import android.view.MenuItem
import android.view.View
import api.BaseObserver
import app.ui.BaseActivity
import app.ui.SpinnerDialog
import com.welratec.manager.R
import app.binding.ActivityAddObjectDetailOverviewBinding
import java.util.ArrayList
import app.api.ApiResponse
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.SpinnerItem

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(),
    View.OnClickListener, SpinnerDialog.QrCodeScanListener {

    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var adminList: ArrayList<SpinnerItem>
    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var groupList: ArrayList<SpinnerItem>
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var adminList2: ArrayList<SpinnerItem>
    private var searchMenuItem: MenuItem? = null
    private var editObjectId = 0
    private var resellerId = ""
    private var adminId2 = ""
    private var companyId = ""

    private fun validateForm() {
        binding.panelObjectInfo.tvObjectName.valueText?.let { addEditObjectItem.name = it }
        // Blank text leaves the value already held in addEditObjectItem, so an edit keeps the
        // earlier IMEI.
        if (binding.panelObjectInfo.tvImeiNumber.valueText != null && binding.panelObjectInfo.tvImeiNumber.valueText!!.isNotEmpty()) {
            addEditObjectItem.imeiNumber = binding.panelObjectInfo.tvImeiNumber.valueText!!.toLong()
        }
        binding.panelObjectInfo.tvSimNumber.valueText?.let { addEditObjectItem.simNumber = it }
        binding.panelObjectInfo.tvSecondarySimNumber.valueText?.let { addEditObjectItem.secondarySimNumber = it }
        if (binding.panelObjectInfo.tvOdometer.valueText != null && binding.panelObjectInfo.tvOdometer.valueText!!.isNotEmpty()) {
            // A new object starts both odometers at the entered value; an edit only updates the selected one
            if (editObjectId == 0) {
                addEditObjectItem.gpsOdometer = binding.panelObjectInfo.tvOdometer.valueText!!.toDouble()
                addEditObjectItem.relativeOdometer = binding.panelObjectInfo.tvOdometer.valueText!!.toDouble()
            } else {
                // Any odometer type other than "GPS", in any letter case, updates the relative
                // odometer.
                if (binding.panelObjectInfo.tvOdometerType.valueText!!.equals("GPS", ignoreCase = true)) {
                    addEditObjectItem.gpsOdometer = binding.panelObjectInfo.tvOdometer.valueText!!.toDouble()
                } else {
                    addEditObjectItem.relativeOdometer = binding.panelObjectInfo.tvOdometer.valueText!!.toDouble()
                }
            }
        }
        if (binding.panelObjectInfo.tvLbsDetectionRadius.valueText != null && binding.panelObjectInfo.tvLbsDetectionRadius.valueText!!.isNotEmpty()) addEditObjectItem.lbsDetectionRadius =
            binding.panelObjectInfo.tvLbsDetectionRadius.valueText!!.toInt()

        // Checks run in this order and only the first failing one shows a message, so saveObject()
        // is reached only when every check passes.
        when {
            addEditObjectItem.adminId == 0 -> showMessage(getString(R.string.add_object_admin_validation))
            addEditObjectItem.resellerId == 0 -> showMessage(getString(R.string.add_object_reseller_validation))
            addEditObjectItem.companyId == 0 -> showMessage(getString(R.string.add_object_company_validation))
            addEditObjectItem.branchId == 0 -> showMessage(getString(R.string.add_object_branch_validation))
            addEditObjectItem.name.isEmpty() -> showMessage(getString(R.string.add_object_name_validation))
            addEditObjectItem.imeiNumber == 0L -> showMessage(getString(R.string.add_object_imei_validation))
            // 5000 itself passes; only larger radii are rejected.
            addEditObjectItem.lbsDetectionRadius > 5000 -> showMessage(getString(R.string.add_object_lbs_radius_validation))
            // Two SIM numbers count as the same regardless of letter case; the check applies only
            // when both are filled in.
            addEditObjectItem.simNumber.isNotEmpty() && addEditObjectItem.secondarySimNumber.isNotEmpty() && addEditObjectItem.simNumber.equals(
                addEditObjectItem.secondarySimNumber, ignoreCase = true
            ) -> showMessage(
                getString(R.string.sim_number_and_secondary_sim_number_validation)
            )
            else -> saveObject()
        }
    }

    private fun loadBranches() {
        // Cleared before the request so items from an earlier company never mix with the new ones;
        // if the response fails or has no data, the list stays empty and the label is left as it
        // was.
        alBranch.clear()
        // No request is made without location; permission is requested instead and the list stays
        // empty.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getBranchList(session.userId, companyId)
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val list = it
                                for (data in list) {
                                    alBranch.add(SpinnerItem(data.branchId, data.branchName))
                                }
                                // The first branch is picked by default so the form always holds a
                                // branch while one exists.
                                if (alBranch.size > 0) {
                                    setAdminId(alBranch[0].spinnerId)
                                    binding.panelObjectInfo.tvBranch.valueText = alBranch[0].spinnerText
                                    setBranchSelection(
                                        alBranch[0].spinnerId,
                                        alBranch[0].spinnerText
                                    )
                                    refreshDeviceDetails()
                                } else {
                                    binding.panelObjectInfo.tvBranch.valueText = getString(R.string.no_record_found)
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
        // Cleared before the request so the list holds only companies for the current reseller and
        // admin.
        alCompany.clear()
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getCompanyList(session.userId, resellerId, adminId2)
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                val list = it
                                for (data in list) {
                                    alCompany.add(SpinnerItem(data.companyId, data.companyName))
                                }
                                // The first company is selected by default, and onCompanyLoaded()
                                // runs only when at least one company came back.
                                if (alCompany.size > 0) {
                                    setDistanceCounterValue(alCompany[0].spinnerId)
                                    binding.panelObjectInfo.tvCompany.valueText = alCompany[0].spinnerText
                                    setCompanySelection(
                                        alCompany[0].spinnerId,
                                        alCompany[0].spinnerText
                                    )
                                    onCompanyLoaded()
                                } else {
                                    // Branches belong to a company, so with no company the branch
                                    // list and its label are cleared as well.
                                    alBranch.clear()
                                    binding.panelObjectInfo.tvCompany.valueText = getString(R.string.no_record_found)
                                    binding.panelObjectInfo.tvBranch.valueText = getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

}
