/*
 * Adds, edits or deletes one expense record by gathering company, branch, vehicle, category, type,
 * sub-type, dates, amount and attachment into a single AddExpenseItem and passing it to
 * ExpenseDetailViewModel.insertUpdateExpense. Lists load in a chain of LiveData observers: the
 * company list triggers the branch and expense-type requests, and the branch list triggers the
 * vehicle request; each step takes the first entry when its id is still "0". The category radio
 * group switches between a single expense date and a from/to range, and rebuilds the date pickers
 * and the type list to match. saveItem, saveMode, hasChanges and the two Calendars are shared
 * state that the dialogs, the date callback, validation and back handling all read or write.
 * init() must run before anything touches the lateinit dialogs, because the observers and click
 * handlers call into them.
 */
package welratec.jalsavo.main.expense

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResponse
import app.binding.ActivityExpenseDetailBinding
import app.extensions.showRequestError
import app.map.AppHelper
import app.map.DateFormatter
import app.valritec.ValriTecDialog
import app.ui.DateRangeView
import api.BaseCameraFragment
import api.BaseObserver
import api.DataState
import com.google.gson.JsonObject
import com.welratec.manager.R
import expense.ExpenseDetailViewModel
import tracking.BaseTracker
import welratec.jalsavo.models.AddExpenseItem
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.ExpenseCategoryTypeItem
import welratec.jalsavo.models.ExpenseOverViewItem
import androidx.appcompat.app.AlertDialog
import zd.MessageDialog
import java.io.File
import java.util.Calendar

/**
 * The class overrides onCreate, menu and back handling, calls setResult and finish, and receives
 * picked files through onFileSelected. It serves as its own TextWatcher and OnDateSetListener, so
 * one onTextChanged handles every watched field and one onDateSet handles both date pickers.
 */
class ExpenseDetailActivity : BaseCameraFragment<ActivityExpenseDetailBinding>(ActivityExpenseDetailBinding::inflate),
    DateRangeView.DateRangeListener, TextWatcher, DatePickerDialog.OnDateSetListener {

    companion object

    private lateinit var mExpenseDetailModel: ExpenseDetailViewModel
    private lateinit var dateTimePickerDialog: DatePickerDialog
    private lateinit var toDateTimePickerDialog: DatePickerDialog
    private lateinit var companyDialog: ValriTecDialog
    private lateinit var branchDialog: ValriTecDialog
    private lateinit var objectDialog: ValriTecDialog
    private lateinit var expenseTypeDialog: ValriTecDialog
    private lateinit var expenseSubTypeDialog: ValriTecDialog
    /**
     * Collects every form value that is sent on save. Its ids are strings, and the loaders and
     * validateForm treat "0" as nothing selected yet.
     */
    private lateinit var saveItem: AddExpenseItem
    /**
     * This is the mode passed to insertUpdateExpense on save. It is 0 while adding, and
     * populateEditForm sets it to 1. Deletion passes 2 directly. onSaveMessage maps the same three
     * status values to its messages.
     */
    private var saveMode: Int = 0
    /**
     * Set by any dialog selection, by any date pick, or, in edit mode, by typing in a watched
     * field. onBackPressed asks about discarding only when this is true for an existing expense.
     */
    private var hasChanges: Boolean = false
    private var isEditMode: Boolean = false
    /**
     * Holds the help menu item so that loadVideoUrl can make it visible once a non-empty URL
     * arrives.
     */
    private var videoMenuItem: MenuItem? = null
    /**
     * When true, the company, branch and vehicle rows are hidden, validateForm skips the company
     * and branch checks, and the vehicle id comes from the intent.
     */
    private var isFromSingleVehicle = false
    /**
     * Tells the shared onDateSet callback which picker fired. The two date click listeners set it
     * just before showing their dialog.
     */
    private var pickingFromDate: Boolean = false
    /**
     * These hold the chosen from and to dates. Both start at the current time, and
     * populateEditForm overwrites them. validateForm copies their millis into saveItem.
     */
    private var fromCalendar = Calendar.getInstance()
    private var toCalendar = Calendar.getInstance()
    /**
     * Stays empty until loadVideoUrl receives a video_url. The help item opens it only if it is an
     * http or https URL.
     */
    private var videoUrl = ""
    /**
     * This is the category tree from the server. Each category's subType entries are the expense
     * types, and each type may carry its own subType entries, which are the sub-types.
     */
    var categoryTypes: ArrayList<ExpenseCategoryTypeItem> = arrayListOf()
    /**
     * The pattern used for every displayed date. populateEditForm replaces it with the dateFormat
     * intent extra when that extra is present.
     */
    private var dateFormat = "dd-MM-yyyy"

    /**
     * saveItem must exist before init(), because init registers observers and listeners that write
     * into it. The intent is read afterwards, so populateEditForm overwrites defaults that init
     * set, such as the from-date text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButton()
        setupToolbar()
        setActionBarTitle(getString(R.string.add_expense))
        BaseTracker(this)
        saveItem = AddExpenseItem()
        saveItem.userId = session.userId
        init()
        intent?.let { currentIntent ->
            val dataItem =
                currentIntent.getSerializableExtra("dataItem") as ExpenseOverViewItem.Expense?
            if (dataItem != null) {
                // A serializable dataItem means edit mode. Without it the form stays in add mode
                // with saveMode 0.
                populateEditForm(dataItem)
            }
            isFromSingleVehicle = currentIntent.getBooleanExtra("isFromSingleVehicle", false)
            if (isFromSingleVehicle) {
                binding.rdTvCompany.visibility = View.GONE
                binding.rdTvBranch.visibility = View.GONE
                binding.rdTvObject.visibility = View.GONE
                // The caller fixes the vehicle here: a vehicleId of 57 becomes objectId "57". A
                // missing extra gives "0", which validateForm rejects.
                saveItem.objectId = currentIntent.getIntExtra("vehicleId", 0).toString()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        // Delete is offered only when editing an existing expense. The help item is stored so that
        // loadVideoUrl can reveal it after its request succeeds.
        menu?.findItem(R.id.menu_reset)?.isVisible = false
        menu?.findItem(R.id.menu_delete)?.isVisible = isEditMode
        videoMenuItem = menu?.findItem(R.id.menu_help)
        if (session.isHelpVideo) {
            loadVideoUrl()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // validateForm runs first and also copies field values into saveItem. Only then is
            // saveItem sent with the current saveMode. The result comes back through the message
            // and status observers.
            R.id.menu_save -> if (validateForm()) {
                mExpenseDetailModel.insertUpdateExpense(this, saveMode, saveItem)
                setProgressVisible(true)
            }
            R.id.menu_delete -> showDeleteConfirmation()
            // A URL that is empty or not http/https shows an invalid-url message instead of
            // starting a view intent.
            R.id.menu_help -> if (URLUtil.isHttpsUrl(videoUrl) || URLUtil.isHttpUrl(videoUrl)) {
                openUrl(videoUrl)
            } else {
                showMessage(getString(R.string.invalid_url))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    
    private fun initClickListeners() {
        // The company, branch and vehicle pickers open only once their lists have loaded and are
        // non-empty, so a tap before the requests finish does nothing.
        binding.rdTvCompany.setOnValueTextViewClick {
            if (companyDialog.getSubTypeAdapter().items.isNotEmpty()) {
                companyDialog.show()
            }
        }
        binding.rdTvBranch.setOnValueTextViewClick {
            if (branchDialog.getSubTypeAdapter().items.isNotEmpty()) {
                branchDialog.show()
            }
        }
        binding.rdTvObject.setOnValueTextViewClick {
            if (objectDialog.getSubTypeAdapter().items.isNotEmpty()) {
                objectDialog.show()
            }
        }
        binding.rdTvExpenseType.setOnValueTextViewClick {
            expenseTypeDialog.show()
        }
        binding.rdTvExpenseSubType.setOnValueTextViewClick {
            expenseSubTypeDialog.show()
        }
        binding.rdTvFromDate.setOnValueTextViewClick {
            pickingFromDate = true
            dateTimePickerDialog.show()
        }
        binding.rdTvToDate.setOnValueTextViewClick {
            pickingFromDate = false
            // The to-picker's minimum is reset to the current from date every time it opens. This
            // keeps a range from ending before it starts, even after updateFormForCategory rebuilt
            // the dialog without a minimum.
            toDateTimePickerDialog.datePicker.minDate = fromCalendar.timeInMillis
            toDateTimePickerDialog.show()
        }
        binding.rdTvAttachment.setOnValueTextViewClick {
            showFileTypeDialog("application/*", AppHelper.getFolderName("Expense"))
        }
        // Switching category rebuilds the date pickers, the type list and the extra fields.
        binding.rdRbCategory.onValueCheckChangeListener = RadioGroup.OnCheckedChangeListener { _, _ -> updateFormForCategory() }
        binding.ivReferenceInfo.setOnClickListener { view -> showReferenceNumberDialog(view) }
    }

    private fun showReferenceNumberDialog(view: View?) {
        val title = getString(R.string.reference_number)
        val message = getString(R.string.expense_reference_num)
        MessageDialog(this, title, message).show()
    }

    
    private fun observeViewModel() {
        // The chain starts with companies, and each later list is requested from the previous
        // handler, so only the company request is made here. All observers use this screen as
        // lifecycle owner.
        if (!isFromSingleVehicle) {
            mExpenseDetailModel.getCompanyData()
            setProgressVisible(true)
        }
        mExpenseDetailModel.companyList.observe(this) { onCompanyLoaded(it) }
        mExpenseDetailModel.branchData.observe(this) { onBranchLoaded(it) }
        mExpenseDetailModel.vehicleData.observe(this) { onObjectListLoaded(it) }
        mExpenseDetailModel.message.observe(this) { onSaveResult(it) }
        mExpenseDetailModel.status.observe(this) { onSaveMessage(it) }
        mExpenseDetailModel.expenseTypes.observe(this) { onExpenseTypeLoaded(it) }
    }

    /**
     * Keeps a vehicle that is already chosen, for example one set in edit mode, and otherwise
     * selects the first vehicle. objectId is parsed back to Int to mark the selection in the
     * dialog. With an empty list, the label is overwritten with the no-record text after setItems.
     */
    private fun onObjectListLoaded(it: DataState<ArrayList<DefaultItem>>) {
        setProgressVisible(false)
        if (it is DataState.Success) {
            if (it.value.isNotEmpty() && saveItem.objectId == "0") {
                binding.rdTvObject.setValueText(it.value[0].name)
                saveItem.objectId = it.value[0].id.toString()
                objectDialog.setItems(it.value, saveItem.objectId.toInt())
            } else {
                objectDialog.setItems(it.value, saveItem.objectId.toInt())
                binding.rdTvObject.setValueText(objectDialog.getSelectedName())
            }
            if (it.value.isEmpty()) binding.rdTvObject.setValueText(getString(R.string.no_record_found))
        } else
            if (it is DataState.Failure) {
                binding.rdTvObject.setValueText(getString(R.string.no_record_found))
                it.showRequestError(this)
            }
    }

    
    /**
     * A successful insert, update or delete returns RESULT_OK to the caller and closes the screen.
     * A failure shows the error and leaves the form open.
     */
    private fun onSaveResult(it: DataState<*>?) {
        setProgressVisible(false)
        if (it is DataState.Success<*>) {
            setResult(Activity.RESULT_OK)
            finish()
        } else
            if (it is DataState.Failure) {
                it.showRequestError(this)
            }
    }

    /**
     * These status values match the modes sent to insertUpdateExpense: 0 is add, 1 is update and 2
     * is delete. Any other value shows nothing.
     */
    private fun onSaveMessage(it: Int?) {
        when (it) {
            0 -> showMessage(getString(R.string.expense_added_successfully))
            1 -> showMessage(getString(R.string.expense_updated_successfully))
            2 -> showMessage(getString(R.string.expense_deleted_successfully))
        }
    }

    /**
     * Uses hideProgress to pair with the showProgress made when expense types were requested,
     * while the other loaders use setProgressVisible.
     */
    private fun onExpenseTypeLoaded(data: DataState<ArrayList<ExpenseCategoryTypeItem>>) {
        hideProgress()
        if (data is DataState.Success) {
            val types = ArrayList<String>()
            this.categoryTypes =  data.value
            binding.rdTvExpenseSubType.visibility = View.VISIBLE
            if (categoryTypes.isNotEmpty()) {
                for (item in data.value) {
                    types.add(item.name)
                }
                // The button order follows the server list. The rest of the code treats button 0
                // as category 4470 and button 1 as 4471.
                binding.rdRbCategory.valueRadioButtons = types
                if (isEditMode) {
                    // In edit mode the stored category picks the button. For example, categoryId
                    // 4471 checks button 1, and so does any value other than 4470.
                    binding.rdRbCategory.setCheckedRadioButton(if (saveItem.categoryId == 4470) 0 else 1)
                }
            } else {
                binding.rdTvExpenseSubType.setValueText(getString(R.string.select))
            }
            // Called after both the empty and non-empty cases so that the type list is built from
            // the current radio state.
            updateFormForCategory()
        } else if (data is DataState.Failure) {
            data.showRequestError(this)
        }
    }

    
    /**
     * Like the vehicle loader, this keeps an existing companyId and otherwise takes the first
     * company. A non-empty list then triggers both the branch and the expense-type requests for
     * that company.
     */
    private fun onCompanyLoaded(it: DataState<ArrayList<DefaultItem>>) {
        setProgressVisible(false)
        if (it is DataState.Success) {
            if (it.value.isNotEmpty() && saveItem.companyId == "0") {
                binding.rdTvCompany.setValueText(it.value[0].name)
                saveItem.companyId = it.value[0].id.toString()
                companyDialog.setItems(it.value, saveItem.companyId.toInt())
            } else {
                companyDialog.setItems(it.value, saveItem.companyId.toInt())
                binding.rdTvCompany.setValueText(companyDialog.getSelectedName())
            }
            if (it.value.isNotEmpty()) {
                val companyId = saveItem.companyId
                mExpenseDetailModel.getBranchData(companyId)
                setProgressVisible(true)
                mExpenseDetailModel.getExpenseType(companyId.toInt())
                showProgress()
            } else {
                // With no companies nothing further can load, so the branch row shows no-record
                // and the sub-type row is hidden.
                binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
                binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
                binding.rdTvExpenseSubType.visibility = View.GONE
            }
        } else if (it is DataState.Failure) {
            binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
            binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
            binding.rdTvExpenseSubType.visibility = View.GONE
            it.showRequestError(this)
        }
    }


    
    /**
     * Does the same as onCompanyLoaded one level down: it keeps or defaults branchId, then
     * requests vehicles for the current company and branch.
     */
    private fun onBranchLoaded(it: DataState<ArrayList<DefaultItem>>) {
        setProgressVisible(false)
        if (it is DataState.Success) {
            if (it.value.isNotEmpty() && saveItem.branchId == "0") {
                binding.rdTvBranch.setValueText(it.value[0].name)
                saveItem.branchId = it.value[0].id.toString()
                branchDialog.setItems(it.value, saveItem.branchId.toInt())
            } else {
                branchDialog.setItems(it.value, saveItem.branchId.toInt())
                binding.rdTvBranch.setValueText(branchDialog.getSelectedName())
            }
            if (it.value.isNotEmpty()) {
                val companyId = saveItem.companyId
                var branchId = saveItem.branchId
                mExpenseDetailModel.getVehicleData(companyId, branchId)
                setProgressVisible(true)
            } else {
                binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
                binding.rdTvObject.setValueText(getString(R.string.no_record_found))
            }
        } else if (it is DataState.Failure) {
            binding.rdTvObject.setValueText(getString(R.string.no_record_found))
            binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
            it.showRequestError(this)
        }
    }


    /**
     * Confirming sends the current saveItem with mode 2, which is delete. The result is handled by
     * the same observers as a save.
     */
    private fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(getString(R.string.delete))
            setMessage(getString(R.string.are_you_sure_want_to_log_out))
            setPositiveButton(getString(R.string.yes)) { dialog, _ ->
               mExpenseDetailModel.insertUpdateExpense(this@ExpenseDetailActivity, 2, saveItem)
                setProgressVisible(true)
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            create().show()
        }
    }

    
    /**
     * "Yes" leaves without saving. "No" keeps the form as it is.
     */
    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(getString(R.string.discard_changes))
            setMessage(getString(R.string.add_object_discard_changes_label))
            setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            create().show()
        }
    }

    private fun loadVideoUrl() {
        // The request runs only when location is enabled. Otherwise the location permission
        // request runs and no URL is fetched. The response is observed on the main thread, so the
        // menu item can be changed directly.
        if (isLocationEnabled()) {
            vtsService.getHelpVideo(
                session.userId, session.selectedProjectId,
                "3023".toInt(), session.getAppLanguageOrDefault()
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess()) {
                            response.data?.let {
                                // A response without video_url, or with an empty one, leaves
                                // videoUrl empty and the help item unchanged.
                                if (it.has("video_url")) {
                                    videoUrl = it.get("video_url").asString
                                    if (videoUrl != "") {
                                        videoMenuItem?.isVisible = true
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
     * Rebuilds the pickers, the type list and the extra fields for the checked category. Outside
     * edit mode the type resets to the category's first subType entry; in edit mode the stored
     * typeId is kept.
     */
    private fun updateFormForCategory() {
        var categories: ArrayList<DefaultItem> = ArrayList()
        val isVariableCategory= binding.rdRbCategory.getRadioButton(0).isChecked
        // Category 4470 has a single expense date, category 4471 a from/to date range
        if (isVariableCategory) {
            binding.rdTvFromDate.labelText = getString(R.string.expense_date)
            Calendar.getInstance()
            val dayOfMonth = fromCalendar[Calendar.DAY_OF_MONTH]
            val month = fromCalendar[Calendar.MONTH]
            val year = fromCalendar[Calendar.YEAR]
            dateTimePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)

            // A single expense date can't be later than the moment the dialog is rebuilt.
            dateTimePickerDialog.datePicker.maxDate =
                Calendar.getInstance().timeInMillis
            binding.rdTvToDate.visibility = View.GONE
            for (item in categoryTypes) {
                if (item.id == 4470) {
                    categories = item.subType!!
                    saveItem.typeId = if (isEditMode) saveItem.typeId else item.subType!![0].id
                    saveItem.categoryId = item.id
                }
            }
        } else {
            // In range mode the to-date text is filled only when editing. In add mode it starts
            // empty, so validateForm requires a pick.
            binding.rdTvToDate.setValueText(
                if (isEditMode) DateFormatter.formatDate(dateFormat, toCalendar.timeInMillis) else ""
            )
            binding.rdTvFromDate.labelText = getString(R.string.from_date)
            binding.rdTvToDate.visibility = View.VISIBLE
            var dayOfMonth = fromCalendar[Calendar.DAY_OF_MONTH]
            var month = fromCalendar[Calendar.MONTH]
            var year = fromCalendar[Calendar.YEAR]
            dateTimePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)
            dayOfMonth = toCalendar[Calendar.DAY_OF_MONTH]
            month = toCalendar[Calendar.MONTH]
            year = toCalendar[Calendar.YEAR]
            // This rebuilt to-picker has no minimum; the to-date click listener sets one before
            // showing it.
            toDateTimePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)
            for (item in categoryTypes) {
                if (item.id == 4471) {
                    categories = item.subType!!
                    saveItem.typeId = if (isEditMode) saveItem.typeId else item.subType!![0].id
                    saveItem.categoryId = item.id
                }
            }
        }
        binding.rdTvToDate.visibility
        // The extra fields are hidden first, and setTypeFieldVisibility shows them again for the
        // selected type.
        binding.rdEtFilledLiter.visibility = View.GONE
        binding.rdEtOdometer.visibility = View.GONE
        binding.rdEtEngineHour.visibility = View.GONE
        // If no category matched, categories stays empty and the type dialog gets no items.
        expenseTypeDialog.setItems(categories, saveItem.typeId)
        binding.rdTvExpenseType.setValueText(expenseTypeDialog.getSelectedName())
        setTypeFieldVisibility(expenseTypeDialog.getSelectedId().toInt())
        val subCategories = ArrayList<DefaultItem>()
        // Refreshes the sub-type picker for the selected type. In edit mode the picker is not
        // refilled, so the row keeps the stored sub-type name that populateEditForm set.
        categoryTypes.find { it.id == saveItem.categoryId }?.subType?.find { it.id == saveItem.typeId }
            ?.let {
                if (it.showSubType) {
                    binding.rdTvExpenseSubType.visibility = View.VISIBLE
                    it.subType?.let { subTypeItem ->
                        if (subTypeItem.isNotEmpty() && !isEditMode) {
                            subCategories.addAll(it.subType!!)
                            expenseSubTypeDialog.setItems(subCategories, 0)
                            binding.rdTvExpenseSubType.setValueText(getString(R.string.select))
                        }
                    }
                } else {
                    binding.rdTvExpenseSubType.visibility = View.GONE
                }
            }
    }

    // Engine hour and odometer apply to types 4472-4476, filled liter only to 4472
    private fun setTypeFieldVisibility(typeId: Int) {
        // All three fields are hidden first, so switching from 4472 to 4473 hides filled liter
        // again. Ids outside 4472-4476 leave all three hidden.
        binding.rdEtFilledLiter.visibility = View.GONE
        binding.rdEtEngineHour.visibility = View.GONE
        binding.rdEtOdometer.visibility = View.GONE
        when (typeId) {
            4472 -> {
                binding.rdEtEngineHour.visibility = View.VISIBLE
                binding.rdEtOdometer.visibility = View.VISIBLE
                binding.rdEtFilledLiter.visibility = View.VISIBLE
            }
            4473,
            4474,
            4475,
            4476 -> {
                binding.rdEtEngineHour.visibility = View.VISIBLE
                binding.rdEtOdometer.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    
    
    /**
     * Switches to edit mode with saveMode 1 and copies the expense into both saveItem and the
     * views. With non-"0" ids in place, the loaders keep those ids instead of choosing the first
     * entry.
     */
    private fun populateEditForm(expense: ExpenseOverViewItem.Expense) {
        isEditMode = true
        setActionBarTitle(getString(R.string.edit_expense))
        saveMode = 1
        // When the dateFormat extra is present, it replaces the default pattern for every date
        // shown afterwards.
        intent.getStringExtra("dateFormat")?.let { dateFormat = it }

        binding.rdTvCompany.applyHighlight(true)
        binding.rdTvBranch.applyHighlight(true)
        binding.rdTvObject.applyHighlight(true)
        binding.rdRbCategory.setReadOnlyMode(true)
        binding.rdTvExpenseType.applyHighlight(true)
        binding.rdTvExpenseSubType.applyHighlight(true)
        saveItem.companyId = expense.companyId
        saveItem.branchId = expense.branchId
        saveItem.expenseId = expense.expenseId
        saveItem.objectId = expense.vehicleId.toString()
        saveItem.odometer = expense.odometer
        saveItem.description = expense.description
        saveItem.filledLiter = expense.filledLiter
        saveItem.amount = expense.amount
        saveItem.fromDate = expense.expenseFrom
        saveItem.workHour = expense.engineHour.toInt()
        saveItem.toDate = expense.expenseTo
        saveItem.categoryId = expense.categoryId
        saveItem.typeId = expense.typeId
        saveItem.referenceNumber = expense.referenceNumber
        binding.etReferenceNumber.setText(expense.referenceNumber)
        binding.rdEtAmount.setValueText(expense.amount.toString())
        binding.rdTvFromDate.setValueText(DateFormatter.formatDate(dateFormat, expense.expenseFrom))
        binding.rdEtDescription.setValueText(expense.description)
        binding.rdEtOdometer.setValueText(expense.odometer.toString())
        binding.rdEtEngineHour.setValueText(expense.engineHour.toString())
        binding.rdEtFilledLiter.setValueText(expense.filledLiter.toString())
        // Shows only the part after the last '/', so "files/bill.pdf" gives "bill.pdf". With no
        // '/', lastIndexOf returns -1, the start becomes 0 and the whole string is shown.
        binding.rdTvAttachment.setValueText(expense.attachment.substring(expense.attachment.lastIndexOf('/') + 1))
        binding.rdTvExpenseSubType.setValueText(expense.expenseSubType)
        // The calendars feed the pickers, and validateForm writes them back on save, so they must
        // hold the stored dates.
        fromCalendar.timeInMillis = expense.expenseFrom
        toCalendar.timeInMillis = expense.expenseTo
        // Watchers are attached only in edit mode, and only after the values above are set, so
        // filling the form doesn't itself count as a change.
        binding.rdEtOdometer.getValueEditText()?.addTextChangedListener(this)
        binding.rdEtFilledLiter.getValueEditText()?.addTextChangedListener(this)
        binding.rdEtAmount.getValueEditText()?.addTextChangedListener(this)
        binding.rdEtEngineHour.getValueEditText()?.addTextChangedListener(this)
        binding.rdEtDescription.getValueEditText()?.addTextChangedListener(this)
        binding.etReferenceNumber.addTextChangedListener(this)
    }

    
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {

    }

    override fun onRangeCleared() {
    }

    override fun onRangeReset() {
    }

    /**
     * The pickers read the calendars only when they are created, which is why they are rebuilt
     * whenever the calendars change instead of being updated in place.
     */
    private fun initFromDatePicker() {
        val dayOfMonth = fromCalendar[Calendar.DAY_OF_MONTH]
        val month = fromCalendar[Calendar.MONTH]
        val year = fromCalendar[Calendar.YEAR]
        dateTimePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)
    }

    private fun initToDatePicker() {
        val dayOfMonth = toCalendar[Calendar.DAY_OF_MONTH]
        val month = toCalendar[Calendar.MONTH]
        val year = toCalendar[Calendar.YEAR]
        toDateTimePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)
        // The to-picker can't go earlier than the from date.
        toDateTimePickerDialog.datePicker.minDate = fromCalendar.timeInMillis
    }

    
    /**
     * Checks company, branch, vehicle, amount, filled liter and to-date in that order, shows the
     * first problem found and returns false. Values that have already passed are copied into
     * saveItem; for example, the amount is stored before the filled-liter check can fail.
     */
    private fun validateForm(): Boolean {
        val amount = binding.rdEtAmount.getValueText()
        val filledLiter = binding.rdEtFilledLiter.getValueText()
        if (!isFromSingleVehicle) {
            if (saveItem.companyId == "0") {
                showMessage(getString(R.string.please_select_company))
                return false
            } else if (saveItem.branchId == "0") {
                showMessage(getString(R.string.please_select_branch))
                return false
            }
        }
        if (saveItem.objectId == "0") {
            showMessage(getString(R.string.please_select_vehicle))
            return false
        } else if (amount.isNullOrEmpty() || !AppHelper.isNumeric(amount) || amount.toDouble() < 1) {
            showMessage(getString(R.string.please_enter_valid_amt))
            return false
        }
        saveItem.amount = amount.toDouble()
        // Filled liter is required only for type 4472, with the same at-least-1 rule as the
        // amount.
        if (saveItem.typeId == 4472) {
            if (filledLiter.isNullOrEmpty() || !AppHelper.isNumeric(filledLiter) || filledLiter.toDouble() < 1) {
                showMessage(getString(R.string.please_enter_filled_liter))
                return false
            }
            saveItem.filledLiter = filledLiter.toDouble()
        }
        val description = binding.rdEtDescription.getValueText()
        description?.let { saveItem.description = it }

        saveItem.fromDate = fromCalendar.timeInMillis

        // Only the range category needs a to-date. The text is checked rather than the calendar
        // because onDateSet clears the text whenever the from date changes.
        if (saveItem.categoryId == 4471) {
            val toDate = binding.rdTvToDate.getValueText()
            if (toDate.isNullOrEmpty()) {
                showMessage(getString(R.string.please_select_to_date))
                return false
            }
            saveItem.toDate = toCalendar.timeInMillis
        }
        // Odometer and engine hour are optional and default to 0 when empty. They are read even
        // while hidden, so values loaded from an edited expense are sent again.
        val odometer = binding.rdEtOdometer.getValueText()
        if (odometer.isNullOrEmpty()) {
            saveItem.odometer = 0.0
        } else {
            saveItem.odometer = odometer.toDouble()
        }

        val hour = binding.rdEtEngineHour.getValueText()
        if (hour.isNullOrEmpty()) {
            saveItem.workHour = 0
        } else {
            // The engine hour is truncated to whole hours, so "12.7" is stored as 12.
            saveItem.workHour = hour.toDouble().toInt()
        }
        saveItem.referenceNumber = binding.etReferenceNumber.text.toString()

        return true
    }


    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }


    override fun onBackPressed() {
        // Only an existing expense, meaning a non-zero expenseId, with changes asks before
        // leaving. New expenses and unchanged edits close directly.
        if (saveItem.expenseId != 0 && hasChanges) {
            showDiscardDialog()
        } else
            super.onBackPressed()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any keystroke in a watched field counts as a change. The other two TextWatcher callbacks
        // do nothing.
        hasChanges = true
    }


    private fun init() {
        // All dialogs must be created before initClickListeners and observeViewModel at the end
        // run, because their handlers use the lateinit dialogs.
        mExpenseDetailModel = ViewModelProvider(this).get(ExpenseDetailViewModel::class.java)
        companyDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter)
        companyDialog.setToolbarTitle(getString(R.string.company))
        // Choosing a different company resets branch, vehicle, type and sub-type, then reloads
        // branches and expense types. Choosing the same company only updates the label.
        companyDialog.setSelectionListener { id, name ->
            binding.rdTvCompany.setValueText(name)
            if (!id.toString().equals(saveItem.companyId, ignoreCase = true)) {
                saveItem.branchId = "0"
                saveItem.objectId = "0"
                mExpenseDetailModel.getBranchData(id.toString())
                setProgressVisible(true)
                saveItem.typeId = 0
                saveItem.subTypeId = 0
                saveItem.subTypeName = ""
                mExpenseDetailModel.getExpenseType(id)
                showProgress()
            }
            saveItem.companyId = id.toString()
            hasChanges = true
        }
        if (session.userLevel == 4) {
            binding.rdTvCompany.applyHighlight(true)
        }
        branchDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter)
        branchDialog.setToolbarTitle(getString(R.string.branch))
        // A different branch clears the vehicle and reloads vehicles for the current company and
        // the new branch.
        branchDialog.setSelectionListener { id, name ->
            binding.rdTvBranch.setValueText(name)
            if (!id.toString().equals(saveItem.branchId, ignoreCase = true)) {
                saveItem.objectId = "0"
                mExpenseDetailModel.getVehicleData(saveItem.companyId, id.toString())
                setProgressVisible(true)
            }
            saveItem.branchId = id.toString()
            hasChanges = true
        }
        objectDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter)
        objectDialog.setToolbarTitle(getString(R.string.vehicle))
        objectDialog.setSelectionListener { id, name ->
            binding.rdTvObject.setValueText(name)
            saveItem.objectId = id.toString()
            hasChanges = true
        }
        expenseTypeDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter)
        expenseTypeDialog.hideSearch()
        expenseTypeDialog.setToolbarTitle(getString(R.string.expense_type))
        // Changing the type clears filled liter, since only 4472 uses it, and rebuilds the
        // sub-type picker. Unlike updateFormForCategory, this refills the picker in edit mode too.
        expenseTypeDialog.setSelectionListener { id, name ->
            binding.rdEtFilledLiter.setValueText("")
            binding.rdTvExpenseType.setValueText(name)
            setTypeFieldVisibility(id)
            saveItem.typeId = id
            hasChanges = true
            val subCategories = ArrayList<DefaultItem>()
            categoryTypes.find { it.id == saveItem.categoryId }?.subType?.find { it.id == saveItem.typeId }
                ?.let {
                    if (it.showSubType) {
                        binding.rdTvExpenseSubType.visibility = View.VISIBLE
                        it.subType?.let { subTypeItem ->
                            if (subTypeItem.isNotEmpty()) {
                                subCategories.addAll(it.subType!!)
                                expenseSubTypeDialog.setItems(subCategories, 0)
                                binding.rdTvExpenseSubType.setValueText(getString(R.string.select))
                            }
                        }
                    } else {
                        binding.rdTvExpenseSubType.visibility = View.GONE
                    }
                }
        }
        expenseSubTypeDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter, true)
        expenseSubTypeDialog.hideSearch()
        expenseSubTypeDialog.setToolbarTitle(getString(R.string.expense_sub_type))
        expenseSubTypeDialog.setSelectionListener { id, name ->
            binding.rdTvExpenseSubType.setValueText(name)
            // Negative ids are stored as 0, while the name is kept as picked.
            saveItem.subTypeId = if (id < 0) 0 else id
            saveItem.subTypeName = name
            hasChanges = true
        }
        initFromDatePicker()
        // The from date starts as the current day in dateFormat. populateEditForm later replaces
        // it when editing.
        binding.rdTvFromDate.setValueText(DateFormatter.formatDate(dateFormat, fromCalendar.time))
        initToDatePicker()
        initClickListeners()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        AppHelper.hideKeyboard(this, binding.rdEtFilledLiter)
    }

    /**
     * Both pickers share this callback. pickingFromDate, set by the click listener that opened the
     * dialog, tells it which calendar to update.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val date: String
        if (pickingFromDate) {
            fromCalendar[Calendar.DAY_OF_MONTH] = day
            fromCalendar[Calendar.MONTH] = month
            fromCalendar[Calendar.YEAR] = year
            // A new from date rebuilds the to-picker starting at that date with that minimum, and
            // clears the to-date text. The range must then be picked again, and validateForm
            // rejects it until that happens.
            toDateTimePickerDialog = DatePickerDialog(this, this, year, month, day)
            toDateTimePickerDialog.datePicker.minDate = fromCalendar.timeInMillis
            binding.rdTvFromDate.setValueText(DateFormatter.formatDate(dateFormat, fromCalendar.time))
            date = ""
            binding.rdTvToDate.setValueText(date)
        } else {
            toCalendar[Calendar.DAY_OF_MONTH] = day
            toCalendar[Calendar.MONTH] = month
            toCalendar[Calendar.YEAR] = year
            date = DateFormatter.formatDate(dateFormat, toCalendar.time)
            binding.rdTvToDate.setValueText(date)
        }
        hasChanges = true
    }

    /**
     * Builds the upload name from the selected vehicle id, the category and the type name. For
     * example, vehicle 12, button 0 checked, type "Fuel" and file "bill.pdf" give
     * "expense_12_variable_Fuel.pdf".
     */
    override fun onFileSelected(file: File, isVideoSelected: Boolean) {
        saveItem.isImage = !isVideoSelected
        saveItem.fileAbsolutePath = file.absolutePath
        binding.rdTvAttachment.setValueText(file.name)
        // The extension keeps its dot, e.g. "bill.pdf" gives ".pdf". A file name without a dot
        // gives an empty extension.
        val ext = file.name.lastIndexOf(".").let { if (it >= 0) file.name.substring(it) else "" }
        // Button 0, which is category 4470, is named variable; any other choice is named fix.
        val category = if (binding.rdRbCategory.getRadioButton(0).isChecked) "variable" else "fix"
        saveItem.fileName =
            "expense_".plus(objectDialog.getSelectedId()).plus("_").plus(category).plus("_")
                .plus(expenseTypeDialog.getSelectedName()).plus(ext)
    }
}
