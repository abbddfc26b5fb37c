/*
 * Drives the add or edit alert form and keeps every choice as a string id, where "0" means none.
 * Edit mode first reads the saved alert into those ids; then both modes load companies. The chosen
 * company triggers the branch, alert type and object loads, and each picker keeps the current id
 * when its new list contains it. Objects come from filter data already held by the application,
 * not from a request. Saving checks the ids and the name, then posts the whole form.
 */
package welratec.jalsavo.reports.addalert

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import api.BaseObserver
import app.api.ApiResponse
import app.ui.BaseActivity
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import com.welratec.manager.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listener.PortSelectListener
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.AddAlertSaveBean
import welratec.jalsavo.models.AddAlertTypeBean
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.SpinnerItem

/**
 * Adds an alert rule, or edits the one whose "alertId" the alert overview passes with
 * "isEditMode": its company, branch, objects, alert type, name, text and action flag, saved with
 * getAddAlertData. The overview reloads its table when this screen closes with RESULT_OK.
 */
class AddAlertActivity : BaseActivity<app.binding.AddAlertBinding>(AddAlertBindingInflater) {

    private var alertId = 0
    private var isEditMode = false
    /**
     * These "0" defaults double as the empty markers that the save checks test for.
     */
    private var companyId = "0"
    private var branchId = "0"
    private var vehicleIds = "0"
    private var alertTypeId = "0"
    private lateinit var companyDialog: SpinnerDialog
    private lateinit var branchDialog: SpinnerDialog
    private lateinit var alertTypeDialog: SpinnerDialog
    private lateinit var objectDialog: FilterDialog2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        alertId = intent.getIntExtra("alertId", 0)
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        setActionBarTitle(getString(if (isEditMode) R.string.edit_alert else R.string.add_alert))

        // A different company clears the chosen objects, because they belonged to the old one, and
        // then reloads the three lists for the new company. Picking the same company again keeps
        // the objects.
        companyDialog = pickerOf(binding.companyView, R.string.company) { id ->
            if (id != companyId) vehicleIds = "0"
            companyId = id
            loadBranches()
            loadAlertTypes()
            loadObjects()
        }
        branchDialog = pickerOf(binding.branchView, R.string.branch) { id -> branchId = id }
        alertTypeDialog = pickerOf(binding.alertTypeView, R.string.alert_type) { id -> alertTypeId = id }
        objectDialog = FilterDialog2(this, R.style.FullScreenDialogFilter, true)
        objectDialog.setTitleText(getString(R.string.`object`))
        objectDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.objectView.setValueText(checkName)
                // An empty selection is stored as "0", which the save check then rejects.
                vehicleIds = objectDialog.getCheckedIdsCsv().ifEmpty { "0" }
            }
        })
        binding.objectView.setOnValueTextViewClick { objectDialog.show() }

        // Edit mode must fill the ids before companies load, so select can keep the saved choices
        // instead of taking the first item.
        if (isEditMode) loadAlert() else loadCompanies()
    }

    /** A single-choice picker that writes the chosen name into its field and hands on the id. */
    private fun pickerOf(
        view: com.welratec.report.detail.componentes.ReportDetailTextView, title: Int, onPick: (String) -> Unit
    ): SpinnerDialog {
        val dialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        dialog.setToolbarTitle(getString(title))
        dialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                view.setValueText(checkName)
                onPick(checkId)
            }
        })
        // The picker opens only once its list has items, so an empty list leaves the field without
        // a dialog.
        view.setOnValueTextViewClick { if (dialog.getAdapter().items.isNotEmpty()) dialog.show() }
        return dialog
    }

    /** Fills a picker; the current id stays chosen when the list holds it, else the first item. */
    private fun select(
        dialog: SpinnerDialog, view: com.welratec.report.detail.componentes.ReportDetailTextView,
        items: ArrayList<SpinnerItem>, currentId: String
    ): String {
        // No items gives "0", and the field shows the no-record text in place of a name.
        if (items.isEmpty()) {
            view.setValueText(getString(R.string.no_record_found))
            return "0"
        }
        // Ids 4 and 7 with current 7 keep 7; with current 9, it falls back to 4.
        val chosen = items.firstOrNull { it.spinnerId == currentId } ?: items[0]
        dialog.setItems(items, chosen.spinnerId)
        view.setValueText(chosen.spinnerText)
        return chosen.spinnerId
    }

    private fun loadAlert() {
        showProgress()
        vtsService.getAlertSaveBeenExpoAF(session.userId, alertId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<AddAlertSaveBean>>(this) {
                override fun onSuccess(response: ApiResponse<AddAlertSaveBean>) {
                    // A missing body leaves the defaults in place, and companies still load.
                    response.data?.let {
                        companyId = it.companyId
                        branchId = it.branchId
                        vehicleIds = it.vehicleId
                        alertTypeId = it.alarmCategoryId
                        binding.alertNameEditText.setValueText(it.specificationName)
                        binding.textEditText.setValueText(it.alarmContent)
                        // The action box is ticked only for the exact string "1".
                        binding.checkAction.isChecked = it.alertAction == "1"
                    }
                    loadCompanies()
                }
            })
    }

    private fun loadCompanies() {
        showProgress()
        // Typed reference: ApiService declares getCompany both as Observable and as suspend.
        val getCompany: (Int, String, String) -> Observable<ApiResponse<ArrayList<CompanyDataItem>>> = vtsService::getCompany
        getCompany(session.userId, "0", "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                    val items = response.data.orEmpty().mapTo(ArrayList()) { SpinnerItem(it.companyId, it.companyName) }
                    companyId = select(companyDialog, binding.companyView, items, companyId)
                    // Without a company, the branch, alert type and object lists are not
                    // requested.
                    if (companyId != "0") {
                        loadBranches()
                        loadAlertTypes()
                        loadObjects()
                    }
                }
            })
    }

    private fun loadBranches() {
        vtsService.getBranch(session.userId, companyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                    val items = response.data.orEmpty().mapTo(ArrayList()) { SpinnerItem(it.getBranchId(), it.getBranchName()) }
                    // In edit mode this keeps the saved branch. After a company change, the old id
                    // is kept only if the new list also has it.
                    branchId = select(branchDialog, binding.branchView, items, branchId)
                }
            })
    }

    private fun loadAlertTypes() {
        vtsService.getAlertTypeData(session.userId, companyId, session.selectedProjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<AddAlertTypeBean>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<AddAlertTypeBean>>) {
                    val items = response.data.orEmpty().mapTo(ArrayList()) { SpinnerItem(it.id, it.name) }
                    alertTypeId = select(alertTypeDialog, binding.alertTypeView, items, alertTypeId)
                }
            })
    }

    /** The company's objects from the filter data loaded at start, the saved ones checked. */
    private fun loadObjects() {
        // With vehicleIds "0", the split gives just "0", so no object is checked unless one has
        // that id.
        val chosen = vehicleIds.split(",")
        val items = ArrayList<SpinnerItem>()
        // Only objects of the chosen company are listed. companyId is compared as text, so "12"
        // matches 12.
        VTSApplication.instance.getPreparedFilterItems().filter { it.companyId.toString() == companyId }
            .flatMap { it.vehicleData }.forEach {
                items.add(SpinnerItem(it.vehicleId.toString(), it.vehicleNo).apply { isChecked = spinnerId in chosen })
            }
        objectDialog.setItems(items, vehicleIds)
        val names = items.filter { it.isChecked }.map { it.spinnerText }
        binding.objectView.setValueText(if (names.isEmpty()) getString(R.string.select) else objectDialog.summarize(names))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save_data, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // A null name counts as empty, and surrounding spaces are removed before both the
            // check and the save.
            val name = binding.alertNameEditText.valueText.orEmpty().trim()
            // Only the first failing check is shown, in this order: objects, alert type, name.
            // Branch and company are not checked here.
            when {
                vehicleIds == "0" -> showMessage(getString(R.string.please_select_vehicle))
                alertTypeId == "0" -> showMessage(getString(R.string.select_alert_type))
                name.isEmpty() -> showMessage(getString(R.string.please_enter_alert_name))
                else -> saveAlert(name)
            }
        }
        // Returns the base class result for every item, the save included.
        return super.onOptionsItemSelected(item)
    }

    private fun saveAlert(name: String) {
        showProgress()
        // The same mode word is passed twice: first, and again near the end of the argument list.
        // alertId goes as "0" when adding.
        val mode = if (isEditMode) "Edit" else "Add"
        // Arguments are positional. Only the ids, name, text, action flag and mode come from the
        // form; the rest are fixed values or session.subAction.
        vtsService.getAddAlertData(
            mode, alertId.toString(), session.userId, companyId, branchId, vehicleIds, alertTypeId, "0",
            "0", "", "", "", "", "",
            "", "", if (binding.checkAction.isChecked) "1" else "0",
            "", "", "",
            "", name,
            "", binding.textEditText.valueText.orEmpty(),
            "0", "",
            "", "", mode,
            "0", "2258", "Detail",
            session.subAction, "0"
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<Any>>(this) {
                // RESULT_OK is set only in the success path, after the server answers, so a failed
                // save leaves the overview as it was.
                override fun onSuccess(response: ApiResponse<Any>) {
                    showMessage(response.getMessage())
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }
}
