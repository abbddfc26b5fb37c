/*
 * Creates a new vehicle maintenance entry, records a vehicle's recovery from maintenance, or edits
 * and deletes an existing entry, all through one addEditMaintenance request whose mode field tells
 * these cases apart. onCreate picks one of three starts from the launching intent: a serialized
 * detail item fills the form in edit mode, a vehicle id and number ask the server whether that
 * vehicle is already in maintenance, and otherwise the user walks a company, branch and vehicle
 * cascade in which each successful load selects its first entry and starts the next load. The
 * shared Calendar fields hold the picked dates, and the single DateRangeView callback routes each
 * result by pickerTarget. Saving runs validateInput first, which checks the date group that is
 * showing, and then saveMaintenance zeroes the dates the current mode does not use before sending.
 */
package welratec.jalsavo.reports.maintenance

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import api.ParkingRequestFactory
import com.welratec.manager.R
import app.binding.LayMaintenanceDetailBinding
import app.ui.helpers.DialogHelper
import com.google.gson.JsonObject
import listener.PortSelectListener
import app.api.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.ui.BaseActivity
import app.ui.DateRangeView
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.MaintenanceDetailItem
import welratec.jalsavo.models.MaintenanceModeItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.VehicleItems
import app.map.DateFormatter
import java.util.Calendar

/**
 * Implements DateRangeListener so the three date fields can share one picker callback. Every
 * network call below first checks isLocationEnabled and otherwise calls requestLocationPermission,
 * except loadVehicleMaintenanceDates, which does nothing when location is off.
 */
class MaintenanceDetailActivity :
    BaseActivity<LayMaintenanceDetailBinding>(LayMaintenanceDetailBinding::inflate),
    DateRangeView.DateRangeListener {

    /**
     * These lists are created empty in onCreate before any load. companyList and branchList are
     * rebuilt by their loaders, while maintenanceModeList is only ever cleared, because the mode
     * loader hands its own new list to the dialog.
     */
    private lateinit var companyList: ArrayList<SpinnerItem>
    private lateinit var branchList: ArrayList<SpinnerItem>
    private lateinit var maintenanceModeList: ArrayList<SpinnerItem>
    /**
     * True means the screen records a recovery (mode 1) and false means it starts a maintenance
     * (mode 0), as applyModeLayout reads it. It comes from the intent and is overwritten by
     * loadMaintenanceStatus.
     */
    private var addMaintenance: Boolean = false
    /**
     * Zero means no type is chosen yet, and loadMaintenanceModes then adopts the first mode
     * returned. A nonzero value from an edited entry is kept, and its label is looked up instead.
     */
    private var maintenanceTypeId: Int = 0
    /**
     * Stays zero unless an existing entry is being edited; it is sent with every save.
     */
    private var maintenanceId: Int = 0
    private var branchId: Int = 0
    private var companyId: Int = 0
    private var dateDialog: DateRangeView? = null
    /**
     * Which date field the open picker belongs to: 0 is the maintenance date, 1 the estimated
     * recovery date and 2 the recovery date, as read by onRangeSelected.
     */
    private var pickerTarget = 0
    private var companyDialog: SpinnerDialog? = null
    private var branchDialog: SpinnerDialog? = null
    private var maintenanceTypeDialog: SpinnerDialog? = null
    private lateinit var detailItem: MaintenanceDetailItem
    private var mode: Int = 0 //0: maintenance, 1: recovery, 2: edit, 3: delete
    private var deleteMenuItem: MenuItem? = null
    /**
     * The string "0" stands for no vehicle. After loadVehicles or a vehicle dialog selection it
     * can hold a comma-separated list of ids rather than a single id.
     */
    private var vehicleId: String = "0"
    private lateinit var vehicleDialog: FilterDialog2
    /**
     * All date Calendars start at the moment the activity is created. A date field the user never
     * opens is therefore sent as that moment, unless the current mode zeroes it.
     */
    private val maintenanceDate: Calendar = Calendar.getInstance()
    private val estimatedRecoveryDate: Calendar = Calendar.getInstance()
    private val recoveryDate: Calendar = Calendar.getInstance()
    /**
     * Maintenance start date kept apart from maintenanceDate, because recovery mode zeroes
     * maintenanceDate before sending. It is the lower bound for the recovery picker and for the
     * recovery check in validateInput.
     */
    private val maintenanceDateCopy: Calendar = Calendar.getInstance()
    /**
     * Only written and read inside validateInput.
     */
    private var isValid = false
    /**
     * Captured once at construction. It is the upper bound for both the maintenance date and the
     * recovery date.
     */
    private val today = Calendar.getInstance()

    /**
     * Lists and dialogs are set up before the intent is read because the loaders started below
     * hand their results to those dialogs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()

        companyList = arrayListOf()
        branchList = arrayListOf()
        maintenanceModeList = arrayListOf()

        setupDialogs()

        if (intent != null) {
            addMaintenance = intent.getBooleanExtra("addMaintenance", false)

            // An existing entry takes precedence over a vehicle id. Edit mode takes company,
            // branch and vehicle as given by the item and does not reload them.
            if (intent.getSerializableExtra("maintenanceDetail") != null) {
                detailItem =
                    intent.getSerializableExtra("maintenanceDetail") as MaintenanceDetailItem
                setTitle(detailItem.getVehicle())
                fillFromDetail(detailItem)
            } else if (intent.getStringExtra("vehicleId") != null && intent.getStringExtra("vehicleNumber") != null) {
                binding.tvCompany.visibility = View.GONE
                binding.tvBranch.visibility = View.GONE
                binding.tvObject.visibility = View.GONE

                vehicleId = intent.getStringExtra("vehicleId") ?: ""
                loadMaintenanceStatus()
                setActionBarTitle(intent.getStringExtra("vehicleNumber") ?: "")
            } else {
                // With nothing preset, the layout follows the addMaintenance flag and the cascade
                // starts at loadCompanies.
                applyModeLayout()
                binding.tvCompany.visibility = View.VISIBLE
                binding.tvBranch.visibility = View.VISIBLE
                binding.tvObject.visibility = View.VISIBLE
                binding.tvCompany.applyHighlight(false, false)
                binding.tvBranch.applyHighlight(false, false)
                binding.tvObject.applyHighlight(false, false)
                loadCompanies()
            }
            // Modes and date pickers are set up in all three cases. setupDatePickers shows the
            // Calendars as they stand at this point: the item's dates in edit mode, and the zeroed
            // maintenance and estimated dates in recovery mode.
            loadMaintenanceModes()
            setupDatePickers()
        }
    }

    /**
     * Each field opens the shared picker with its own bounds. The maintenance date is capped at
     * today. The estimated recovery date cannot precede the maintenance date. The recovery date
     * must lie between the stored maintenance start and today.
     */
    private fun setupDatePickers() {
        // Maintenance Date (handled by onRangeSelected with pickerTarget)
        binding.tvMaintenanceDate.setValueText(DateFormatter.formatDate(session.dateFormat, maintenanceDate.time))
        binding.tvMaintenanceDate.setOnValueTextViewClick {
            showDatePicker(maintenanceDate, null, today)
            // Setting the target after show is enough because the selection comes back later
            // through onRangeSelected. The field tapped last decides which Calendar is updated.
            pickerTarget = 0
        }
        // Estimated Recovery Date
        binding.tvEstimatedRecoveryDate.setValueText(DateFormatter.formatDate(session.dateFormat, estimatedRecoveryDate.time))
        binding.tvEstimatedRecoveryDate.setOnValueTextViewClick {
            showDatePicker(estimatedRecoveryDate, maintenanceDate, null)
            pickerTarget = 1
        }
        // Recovery Date
        binding.tvRecoveryDate.setValueText(DateFormatter.formatDate(session.dateFormat, recoveryDate.time))
        binding.tvRecoveryDate.setOnValueTextViewClick {
            showDatePicker(recoveryDate, maintenanceDateCopy, today)
            pickerTarget = 2
        }
    }

    /**
     * Each spinner dialog opens only once its adapter holds items. Each selection advances the
     * cascade: a company reloads branches, a branch reloads vehicles, and a maintenance type
     * choice only records its id.
     */
    private fun setupDialogs() {
        binding.tvCompany.setOnValueTextViewClick {
            if (companyDialog?.getAdapter()?.items?.size!! > 0) {
                companyDialog?.show()
            }
        }
        companyDialog = SpinnerDialog(this@MaintenanceDetailActivity, R.style.FullScreenDialogFilter)
        companyDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvCompany.setValueText(checkName)
                // Dialog ids arrive as strings and are parsed here. loadBranches then resets the
                // branch selection and, through loadVehicles, the vehicle selection as well.
                companyId = Integer.parseInt(checkId)
                loadBranches()
            }
        })
        companyDialog?.setToolbarTitle(getString(R.string.company))

        binding.tvBranch.setOnValueTextViewClick {
            if (branchDialog?.getAdapter()?.items?.size!! > 0) {
                branchDialog?.show()
            }
        }
        branchDialog = SpinnerDialog(this@MaintenanceDetailActivity, R.style.FullScreenDialogFilter)
        branchDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvBranch.setValueText(checkName)
                branchId = Integer.parseInt(checkId)
                loadVehicles()
            }
        })
        branchDialog?.setToolbarTitle(getString(R.string.branch))

        maintenanceTypeDialog = SpinnerDialog(this@MaintenanceDetailActivity,
            R.style.FullScreenDialogFilter)
        maintenanceTypeDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvMaintenanceType.setValueText(checkName)
                maintenanceTypeId = Integer.parseInt(checkId)
            }
        })
        maintenanceTypeDialog?.setToolbarTitle(getString(R.string.maintanance_type))

        binding.tvMaintenanceType.setOnValueTextViewClick {
            if (maintenanceTypeDialog?.getAdapter()?.items?.size!! > 0) {
                maintenanceTypeDialog?.show()
            }
        }

        vehicleDialog = FilterDialog2(this, R.style.FullScreenDialogFilter, true)
        vehicleDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvObject.setValueText(checkName)

                // An empty checked list falls back to "0". Only a real selection fetches that
                // vehicle's stored maintenance date, which then seeds both the recovery date and
                // its lower bound.
                vehicleId = if (vehicleDialog.getCheckedIdsCsv() == "") "0" else vehicleDialog.getCheckedIdsCsv()
                if (!vehicleId.equals("0", true)) {
                    loadVehicleMaintenanceDates()
                }
            }
        })
        vehicleDialog.setTitleText(getString(R.string.`object`))
        binding.tvObject.setOnValueTextViewClick {
            if (vehicleDialog.adapter?.items?.size!! > 0) {
                vehicleDialog.show()
            }
        }
    }

    /**
     * Delete is offered only in edit mode, and its visibility is taken from mode when the menu is
     * built.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_maintenance_save, menu)
        deleteMenuItem = menu?.findItem(R.id.menu_delete)
        deleteMenuItem?.isVisible = mode == 2
        return true
    }

    /**
     * Save runs only after validateInput passes. Both actions still fall through to the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            if (validateInput()) {
                saveMaintenance()
            }
        } else if (item.itemId == R.id.menu_delete) {
            confirmDelete()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Deletion reuses the save request with mode 3, so it carries the same fields as an edit,
     * including maintenanceId. An exception while showing the dialog is only printed.
     */
    private fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                context = this,
                title = getString(R.string.delete_maintenance),
                message = getString(R.string.are_you_sure_want_to_log_out),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                isCancelable = false,
                dualClickListener = object : DialogHelper.DualClickListener {
                    override fun onPositiveClicked() {
                        // Location must be enabled, as for every other request; otherwise
                        // permission is requested and nothing is deleted.
                        if (isLocationEnabled()) {
                            mode = 3
                            saveMaintenance()
                            // The request already holds mode 3, so edit mode is restored for
                            // any later save.
                            mode = 2
                        } else {
                            requestLocationPermission()
                        }
                    }
                    override fun onNegativeClicked() {}
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first matching branch of the when runs, so at most one message is shown per save
     * attempt. The checks go in order: company, branch, object, then the dates of the group that
     * is showing. A hidden maintenance-date group stands for recovery mode, and a visible one for
     * maintenance mode.
     */
    private fun validateInput(): Boolean {
        isValid = true
        when {
            companyId == 0 && binding.tvCompany.visibility == View.VISIBLE -> {
                showMessage(getString(R.string.add_object_company_validation));
                isValid = false
            }
            branchId == 0 && binding.tvBranch.visibility == View.VISIBLE -> {
                showMessage(getString(R.string.add_object_branch_validation));
                isValid = false
            }
            // With the object picker shown, the placeholder "0" has length 1 and is rejected here.
            vehicleId.length < 2 && binding.tvObject.visibility == View.VISIBLE -> {
                showMessage(getString(R.string.select_object_name_validation));
                isValid = false
            }
            // With the picker hidden, the id came from the intent, so only the bare placeholder is
            // refused.
            vehicleId == "0" && binding.tvObject.visibility != View.VISIBLE -> {
                showMessage(getString(R.string.add_object_name_validation));
                isValid = false
            }
            // Only GONE is handled inside this branch; an INVISIBLE group passes with no date
            // checks.
            binding.layMaintenanceDates.visibility != View.VISIBLE -> {
                if (binding.layMaintenanceDates.visibility == View.GONE) {
                    if (binding.tvRecoveryDate.valueText.isNullOrEmpty()) {
                        showMessage(getString(R.string.select_recovery_date));
                        isValid = false
                    } else if (recoveryDate.timeInMillis < maintenanceDateCopy.timeInMillis) {
                        showMessage(getString(R.string.recovery_date_not_less_then_maintenace_date));
                        isValid = false
                    } else if (recoveryDate.timeInMillis > today.timeInMillis) {
                        showMessage(getString(R.string.recovery_date_not_greter_then_today_date));
                        isValid = false
                    }
                    // The maintenance and estimated text fields are cleared whether or not a check
                    // failed. saveMaintenance zeroes their Calendars separately in recovery mode.
                    binding.tvMaintenanceDate.setValueText("")
                    binding.tvEstimatedRecoveryDate.setValueText("")
                }
            }
            else -> {
                // The recovery text is cleared before the checks run. Because of the check order,
                // a missing date is reported before any ordering problem.
                binding.tvRecoveryDate.setValueText("")
                if (binding.tvMaintenanceDate.valueText.isNullOrEmpty()) {
                    showMessage(getString(R.string.select_maintenance_date));
                    isValid = false
                } else if (binding.tvEstimatedRecoveryDate.valueText.isNullOrEmpty()) {
                    showMessage(getString(R.string.select_estimate_recovery_date));
                    isValid = false
                } else if (maintenanceDate.timeInMillis > today.timeInMillis) {
                    showMessage(getString(R.string.maintenace_date_not_greter_then_today));
                    isValid = false
                } else if (maintenanceDate.timeInMillis > estimatedRecoveryDate.timeInMillis) {
                    showMessage(getString(R.string.maintenace_date_not_less_then_estimate_recovery_date));
                    isValid = false
                }
            }
        }
        return isValid
    }

    /**
     * The list is cleared before the location check, so a refused request leaves it empty. On
     * success the first company becomes the selection, and loadBranches starts before the dialog
     * receives the list.
     */
    private fun loadCompanies() {
        companyList.clear()
        if (isLocationEnabled()) {
            showProgress()
            // Typed reference: ApiService declares getCompany both as Observable and as suspend.
            val getCompany: (Int, String, String) -> Observable<ApiResponse<ArrayList<CompanyDataItem>>> = vtsService::getCompany
            getCompany(session.userId, "0", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess) {
                            response.data?.let { list ->
                                if (list.size > 0) {
                                    for (i in 0 until list.size) {
                                        companyList.add(SpinnerItem(list[i].companyId,
                                            list[i].companyName))
                                    }
                                }
                                // With an empty list, branches are cleared and both fields show
                                // the no-record text. companyId keeps its earlier value.
                                if (companyList.size > 0) {
                                    companyId = companyList[0].spinnerId.toInt()
                                    binding.tvCompany.setValueText(companyList[0].spinnerText)

                                    loadBranches()
                                    companyDialog?.setItems(companyList, companyId.toString())
                                } else {
                                    branchList.clear()

                                    binding.tvCompany.setValueText(getString(R.string.no_record_found))
                                    binding.tvBranch.setValueText(getString(R.string.no_record_found))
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
     * Relies on companyId being set. The first branch returned becomes the selection and chains
     * into loadVehicles.
     */
    private fun loadBranches() {
        if (isLocationEnabled()) {
            branchList.clear()
            showProgress()
            vtsService.getBranch(session.userId,
                companyId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess) {
                            response.data?.let {
                                if (it.size > 0) {
                                    for (i in 0 until it.size) {
                                        branchList.add(SpinnerItem(it[i].getBranchId(), it[i].getBranchName()))
                                    }
                                }

                                if (branchList.size > 0) {
                                    branchId = branchList[0].spinnerId.toInt()
                                    binding.tvBranch.setValueText(branchList[0].spinnerText)

                                    branchDialog?.setItems(branchList, branchId.toString())

                                    loadVehicles()
                                } else {
                                    branchId = 0
                                    vehicleId = "0"
                                    binding.tvBranch.setValueText(getString(R.string.no_record_found))
                                    binding.tvObject.setValueText(getString(R.string.no_record_found))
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
     * Marks the current type as checked, or every item when no type is set yet. It then either
     * keeps the known type or adopts the first one returned.
     */
    private fun loadMaintenanceModes() {
        if (isLocationEnabled()) {
            showProgress()
            maintenanceModeList.clear()
            vtsService.getMaintenanceMode(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", session.userId),
                    Pair("language_code", session.getAppLanguageOrDefault())
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<MaintenanceModeItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<MaintenanceModeItem>>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    // Example: with maintenanceTypeId 4 and modes 2, 4 and 7, only
                                    // mode 4 is checked and its name is shown. With id 0, all
                                    // three are checked, the id becomes 2, and mode 2's name is
                                    // shown.
                                    val modes = it.mapTo(ArrayList()) { item ->
                                        SpinnerItem("" + item.getModeId(), item.getModeName()).apply {
                                            isChecked =
                                                if (maintenanceTypeId == 0) true else item.getModeId() == maintenanceTypeId
                                        }
                                    }
                                    // If the stored id matches none of the returned modes, nothing
                                    // is checked and the label keeps its previous text.
                                    if (modes.size > 0 && maintenanceTypeId != 0) {
                                        modes.forEach {
                                            if (it.isChecked) {
                                                binding.tvMaintenanceType.setValueText(it.spinnerText)
                                            }
                                        }
                                        maintenanceTypeDialog?.setItems(modes, maintenanceTypeId.toString())
                                    } else if (modes.size > 0 && maintenanceTypeId == 0) {
                                        maintenanceTypeId = modes[0].spinnerId.toInt()
                                        binding.tvMaintenanceType.setValueText(modes[0].spinnerText)
                                        maintenanceTypeDialog?.setItems(modes, maintenanceTypeId.toString())
                                    } else {
                                        maintenanceModeList.clear()
                                        binding.tvMaintenanceType.setValueText(getString(R.string.no_record_found))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Requests vehicles for the chosen company and branch, with addMaintenance sent as
     * is_vehicle_in_maintenance. It then rebuilds the object dialog with an "All" row first.
     */
    private fun loadVehicles() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getVehicleByMaintenance(ParkingRequestFactory.toRequestBody(
                Pair("user_id", session.userId),
                Pair("language_code", session.getAppLanguageOrDefault()),
                Pair("project_id", session.selectedProjectId),
                Pair("company_id", companyId),
                Pair("branch_id", branchId),
                Pair("is_vehicle_in_maintenance", addMaintenance)
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<VehicleItems>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {
                            // Because vehicleId is reset just above, selectAll is always true here
                            // and every vehicle starts checked. selectedIds then holds only the
                            // placeholder.
                            vehicleId = "0"

                            val selectAll = vehicleId.equals("0", true)
                            val vehicles = ArrayList<SpinnerItem>()
                            val item = SpinnerItem("0", "All")
                            item.isChecked = selectAll
                            vehicles.add(item)

                            val selectedIds = vehicleId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            response.data?.let {
                                it.forEach { data ->
                                    val spinner = SpinnerItem(data.getVehicleId(), data.getVehicleNo())

                                    if (selectAll) spinner.isChecked = true
                                    else spinner.isChecked = selectedIds.contains(spinner.spinnerId)

                                    vehicles.add(spinner)
                                    // The id string grows as the list is built: vehicles 12 and 15
                                    // give "0,12,15", which is passed to the dialog as its
                                    // selection.
                                    vehicleId += "," + data.getVehicleId()
                                }
                            }
                            vehicleDialog.setItems(vehicles, vehicleId)
                            // The final id string is whatever the dialog reports as checked. An
                            // empty report becomes "0" and skips the date lookup.
                            vehicleId = if (vehicleDialog.getCheckedIdsCsv() == "") "0" else vehicleDialog.getCheckedIdsCsv()

                            if (!vehicleId.equals("0")) {
                                loadVehicleMaintenanceDates()
                            }

                            // More than one row means at least one vehicle besides the "All" row,
                            // so the label shows that first row's text; otherwise it shows the
                            // no-record text.
                            if (vehicles.size > 1) {
                                binding.tvObject.setValueText(vehicles[0].spinnerText)
                                binding.tvObject.applyHighlight(false, false)
                            } else {
                                binding.tvObject.setValueText(getString(R.string.no_record_found))
                                binding.tvObject.applyHighlight(true, true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Asks the server whether the intent's vehicle is in maintenance and switches layout and mode
     * to match. It does what applyModeLayout does for the other start, but without changing the
     * title or zeroing any dates.
     */
    private fun loadMaintenanceStatus() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.isVehicleInMaintenance(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", session.userId),
                    Pair("language_code", session.getAppLanguageOrDefault()),
                    Pair("project_id", session.selectedProjectId),
                    Pair("vehicle_id", vehicleId)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    if (it.has("in_maintenance")) {
                                        addMaintenance = it.get("in_maintenance").asBoolean
                                    }
                                    // A positive start date becomes both the recovery lower bound
                                    // and the default recovery date. Zero or a missing key keeps
                                    // the construction-time values.
                                    if (it.has("maintenance_date_millis") && it.get("maintenance_date_millis")
                                            .asLong > 0
                                    ) {
                                        maintenanceDateCopy.timeInMillis =
                                            it.get("maintenance_date_millis").asLong
                                        recoveryDate.timeInMillis =
                                            it.get("maintenance_date_millis").asLong
                                    }
                                    // A vehicle already in maintenance means this screen records
                                    // its recovery (mode 1); otherwise it starts a new maintenance
                                    // (mode 0).
                                    if (addMaintenance) {
                                        binding.layMaintenanceDates.setVisibility(View.GONE)
                                        binding.tvRecoveryDate.setVisibility(View.VISIBLE)
                                        binding.tvRemark.setVisibility(View.GONE)
                                        mode = 1
                                    } else {
                                        binding.layMaintenanceDates.setVisibility(View.VISIBLE)
                                        binding.tvRecoveryDate.setVisibility(View.GONE)
                                        binding.tvRemark.setVisibility(View.VISIBLE)
                                        mode = 0
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Runs after the response is handled, so the recovery field shows the date
                    // just stored, or the construction-time date if the response held none.
                    override fun onComplete() {
                        super.onComplete()
                        binding.tvRecoveryDate.setValueText(DateFormatter
                            .formatDate(session.dateFormat,
                                recoveryDate.time))
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Zeroes the dates the chosen mode will not send, which also makes setupDatePickers display
     * them as the zero time.
     */
    private fun applyModeLayout() {
        if (addMaintenance) { // Recovery mode
            binding.layMaintenanceDates.setVisibility(View.GONE)
            binding.tvRemark.setVisibility(View.GONE)
            binding.tvRecoveryDate.setVisibility(View.VISIBLE)
            setTitle3(resources.getString(R.string.recovery))
            mode = 1
            maintenanceDate.timeInMillis = 0
            estimatedRecoveryDate.timeInMillis = 0
        } else { // Maintenance mode
            binding.layMaintenanceDates.setVisibility(View.VISIBLE)
            binding.tvRemark.setVisibility(View.VISIBLE)
            binding.tvRecoveryDate.setVisibility(View.GONE)
            setTitle3(resources.getString(R.string.maintenance))
            mode = 0
            recoveryDate.timeInMillis = 0
        }
    }

    /**
     * Modes 0 and 1 zero the unused dates just before the request, while edit (2) and delete (3)
     * send all three dates as they are held. The request body is built synchronously inside this
     * call, which is what lets confirmDelete switch the mode back right after the call returns.
     */
    private fun saveMaintenance() {
        if (isLocationEnabled()) {
            showProgress()
            if (mode == 0) {
                recoveryDate.timeInMillis = 0
            } else if (mode == 1) {
                maintenanceDate.timeInMillis = 0
                estimatedRecoveryDate.timeInMillis = 0
            }
            vtsService.addEditMaintenance(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", session.userId),
                    Pair("project_id", session.selectedProjectId),
                    Pair("language_code", session.getAppLanguageOrDefault()),
                    Pair("company_id", companyId),
                    Pair("branch_id", branchId),
                    Pair("vehicle_id", vehicleId),
                    Pair("maintenance_for", maintenanceTypeId),
                    Pair("maintenance_date", maintenanceDate.timeInMillis),
                    Pair("estimated_recovery_date", estimatedRecoveryDate.timeInMillis),
                    Pair("recovery_date", recoveryDate.timeInMillis),
                    Pair("remark", "${binding.tvRemark.valueText}"),
                    Pair("maintenance_id", maintenanceId),
                    Pair("mode", mode)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            // Success closes the screen with RESULT_OK so the caller can react. A
                            // failure shows the server message and keeps the form open.
                            showMessage(response.message)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showMessage(response.message)
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Copies the item into ids, labels and Calendars. maintenanceDateCopy also takes the start
     * date, so the recovery picker and the recovery check have their lower bound.
     */
    private fun fillFromDetail(item: MaintenanceDetailItem) {
        setTitle3(resources.getString(R.string.maintenance_detail))
        mode = 2

        companyId = item.getCompanyId().toInt()
        branchId = item.getBranchId().toInt()
        vehicleId = item.getVehicleId().toString()
        maintenanceId = item.getMaintenanceId()
        maintenanceTypeId = item.getMaintenanceTypeId()

        binding.tvCompany.setValueText(item.getCompany())
        binding.tvBranch.setValueText(item.getBranch())
        binding.tvObject.setValueText(item.getVehicle())
        binding.tvMaintenanceType.setValueText(item.getMaintenanceType())

        maintenanceDate.timeInMillis = item.getMaintenanceDateMillies()
        maintenanceDateCopy.timeInMillis = item.getMaintenanceDateMillies()
        recoveryDate.timeInMillis = item.getRecoveryDateMillies()
        estimatedRecoveryDate.timeInMillis = item.getEstimateRecoveryMillies()

        binding.tvRemark.setValueText(item.getRemark())
        binding.tvCompany.applyHighlight(true, true)
        binding.tvBranch.applyHighlight(true, true)
        binding.tvObject.applyHighlight(true, true)

        // An open entry shows the maintenance dates, hides the recovery field and zeroes the
        // recovery date so it is sent as 0. A closed entry with a recovery date shows all fields.
        // A closed entry without one keeps the layout as it was inflated.
        if (item.isVehicleInMaintenance()) {
            binding.layMaintenanceDates.setVisibility(View.VISIBLE)
            binding.tvRemark.setVisibility(View.VISIBLE)
            binding.tvRecoveryDate.setVisibility(View.GONE)
            recoveryDate.timeInMillis = 0
        } else if (!item.isVehicleInMaintenance() && item.getRecoveryDateMillies() > 0) {
            binding.layMaintenanceDates.setVisibility(View.VISIBLE)
            binding.tvRemark.setVisibility(View.VISIBLE)
            binding.tvRecoveryDate.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Fetches the stored maintenance start for the selected vehicle id string and uses it as the
     * recovery default and lower bound. Unlike the other loaders, it shows no progress indicator.
     */
    private fun loadVehicleMaintenanceDates() {
        if (isLocationEnabled()) {
            vtsService.getVehicleMaintenanceDate(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", session.userId),
                    Pair("language_code", session.getAppLanguageOrDefault()),
                    Pair("company_id", companyId),
                    Pair("branch_id", branchId),
                    Pair("vehicle_id", vehicleId)
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    // If the key is missing, get returns null and the call throws;
                                    // the catch then leaves both dates unchanged.
                                    maintenanceDateCopy.timeInMillis = it.get("maintenance_date_millis").asLong
                                    recoveryDate.timeInMillis = it.get("maintenance_date_millis").asLong
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Refreshes the recovery field whether or not the dates changed.
                    override fun onComplete() {
                        super.onComplete()
                        binding.tvRecoveryDate.setValueText(DateFormatter
                            .formatDate(session.dateFormat,
                                recoveryDate.time))
                    }
                })
        }
    }

    /**
     * A new single-date picker is built on each call, starting on fromCal. The bounds are cleared
     * first so a limit from an earlier field cannot carry over, and then set only where given.
     */
    private fun showDatePicker(
        fromCal: Calendar, minCal: Calendar?, maxCal: Calendar?,
    ) {
        dateDialog = DateRangeView(this)
        dateDialog?.setRangeEnabled(false)
        dateDialog?.setTimeEnabled(false)
        dateDialog?.setShowToday(false)

        dateDialog?.setTitle(getString(R.string.date))
        dateDialog?.setListener(this, 31)

        dateDialog?.setMinDate(null)
        dateDialog?.setMaxDate(null)

        if (minCal != null) dateDialog?.setMinDate(minCal.time)
        if (maxCal != null) dateDialog?.setMaxDate(maxCal.time)

        // Range mode is off, so the same Calendar serves as both start and end.
        dateDialog?.setRange(
            fromCal,
            fromCal
        )
        dateDialog?.show()
    }

    /**
     * Only calFrom is read. Later dates are pushed forward so that maintenance, estimated recovery
     * and recovery stay in order.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        if (pickerTarget == 0) {
            maintenanceDate.time = calFrom.time
            binding.tvMaintenanceDate.setValueText(DateFormatter
                .formatDate(session.dateFormat,
                    maintenanceDate.time))

            // The copy follows every manual change, so the recovery bound and the recovery check
            // use the new start.
            maintenanceDateCopy.time = maintenanceDate.time

            // Example: picking the 10th when the estimate is the 5th moves the estimate to the
            // 10th. A recovery date of the 8th is now before the estimate, so it also moves to the
            // 10th.
            if (estimatedRecoveryDate.timeInMillis < maintenanceDate.timeInMillis) {
                estimatedRecoveryDate.time = maintenanceDate.time
                binding.tvEstimatedRecoveryDate.setValueText(DateFormatter
                    .formatDate(session.dateFormat,
                        maintenanceDate.time))
            }
            if (recoveryDate.timeInMillis < estimatedRecoveryDate.timeInMillis) {
                recoveryDate.time = maintenanceDate.time
                binding.tvRecoveryDate.setValueText(DateFormatter
                    .formatDate(session.dateFormat,
                        maintenanceDate.time))
            }
        } else if (pickerTarget == 1) {
            estimatedRecoveryDate.time = calFrom.time
            binding.tvEstimatedRecoveryDate.setValueText(DateFormatter
                .formatDate(session.dateFormat,
                    estimatedRecoveryDate.time))
            // A recovery date earlier than the new estimate is raised to match it.
            if (recoveryDate.timeInMillis < estimatedRecoveryDate.timeInMillis) {
                recoveryDate.time = estimatedRecoveryDate.time
                binding.tvRecoveryDate.setValueText(DateFormatter
                    .formatDate(session.dateFormat,
                        estimatedRecoveryDate.time))
            }
        } else if (pickerTarget == 2) {
            recoveryDate.time = calFrom.time
            binding.tvRecoveryDate.setValueText(DateFormatter
                .formatDate(session.dateFormat,
                    recoveryDate.time))
        }
        dateDialog?.dismiss()
    }

    override fun onRangeReset() {
    }

    override fun onRangeCleared() {
    }

    /**
     * A pending picker is dismissed first, so back closes the picker instead of the screen.
     */
    override fun onBackPressed() {
        var handled = false
        if (dateDialog?.isPending() == true) {
            dateDialog?.dismiss()
            handled = true
        }
        if (!handled) super.onBackPressed()
    }
}
