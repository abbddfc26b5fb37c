package app.filter

import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.UiState
import app.binding.PaymentFilterBinding
import app.map.AppHelper
import prefs.AppPreferences
import app.map.NetworkUtils
import app.payment2.PaymentViewModel
import app.ui.BaseActivity
import app.ui.BaseRecyclerAdapter
import app.ui2.SpinnerFilterAdapter
import app.ui2.SpinnerFilterAdapter2
import app.ui2.SpinnerFilterAdapter3
import app.ui2.SpinnerFilterAdapter4
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem

/**
 * Filter dialog for the payments screen.
 * Users of level 3 can choose between reseller and company invoices;
 * all other users can also choose admin invoices.
 */
class PaymentFilterDialog(
    val baseActivity: BaseActivity<*>
) : FilterDialog(baseActivity),
    RadioGroup.OnCheckedChangeListener,
    SpinnerFilterAdapter.OnChildCheckChangeListener,
    SpinnerFilterAdapter3.OnSpinnerCheckChangeListener,
    SpinnerFilterAdapter2.OnChildCheckChangeListener,
    SpinnerFilterAdapter4.OnChildCheckChangeListener {

    /**
     * Invoice-type ids shared by invoiceForItems, the invoiceType/pendingInvoiceType fields and
     * the when-branches in applyFilter and onChildCheckChanged(); each is parsed with toInt() when
     * handed to invoiceAdapter.
     */
    companion object {
        private const val STATE_ADMIN = "1"
        private const val STATE_RESELLER = "2"
        private const val STATE_COMPANY = "3"
    }

    /**
     * Inflated once per dialog instance and set as the content view in init, so every view
     * reference below belongs to the same layout.
     */
    private val binding = PaymentFilterBinding.inflate(LayoutInflater.from(context))
    /**
     * Called on apply with the invoice type ("admin", "reseller", "company" or empty)
     * and the applied admin, reseller and company ids.
     */
    var onApplyCallback: ((String, String, String, String) -> Unit)? = null

    /**
     * Invoice type currently checked in invoiceAdapter; "0" means nothing has been picked yet,
     * which matches none of the STATE_ ids.
     */
    private var invoiceType: String = "0"
    /**
     * Ids last passed to onApplyCallback. applyFilter only overwrites one when its selection is
     * non-empty, so a hidden or empty list keeps the previous value, or "0" before the first
     * apply.
     */
    private var adminId: String = "0"
    private var resellerId: String = "0"
    private var companyId: String = "0"

    /**
     * Live selections mirrored from the adapters' check callbacks. onCheckedChanged uses them as
     * parent ids: selectedAdminId loads resellers and selectedResellerId loads companies, with "0"
     * meaning no parent chosen.
     */
    private var selectedAdminId: String = "0"
    private var selectedResellerId: String = "0"
    private var selectedCompanyId: String = "0"

    /**
     * Invoice type at the last successful apply; cancelFilter rolls invoiceAdapter and invoiceType
     * back to it.
     */
    private var pendingInvoiceType: String = "0"

    private lateinit var paymentViewModel: PaymentViewModel

    /**
     * Backing lists for the three adapters, rebuilt in place by the refresh methods and then
     * pushed to their adapter again.
     */
    private val adminItems = ArrayList<SpinnerItem>()
    private val resellerItems = ArrayList<SpinnerItem>()
    private val companyItems = ArrayList<SpinnerItem>()

    private lateinit var adminAdapter: SpinnerFilterAdapter
    private lateinit var resellerAdapter: SpinnerFilterAdapter3
    private lateinit var companyAdapter: SpinnerFilterAdapter2

    private lateinit var invoiceAdapter: SpinnerFilterAdapter4
    private val invoiceForItems = ArrayList<SpinnerItem>()

    /**
     * Kept as fields so the same instances can be removed or re-registered. The type check drops
     * anything that is not a UiState, such as the null the view model posts after delivering a
     * result.
     */
    private val initialAdminObserver = Observer<Any?> { state -> if (state is UiState<*>) loadInitialAdmins(state) }
    private val adminObserver = Observer<Any?> { state -> if (state is UiState<*>) refreshAdmins(state) }
    private val resellerObserver = Observer<Any?> { state -> if (state is UiState<*>) refreshResellers(state) }
    private val companyObserver = Observer<Any?> { state -> if (state is UiState<*>) refreshCompanies(state) }

    /**
     * Listeners and the view model must be ready before the adapters are built and radioInvoiceFor
     * is checked at the end.
     */
    init {
        setContentView(binding.root)
        val searchView = binding.searchView
        padSearchText(searchView)
        searchView.setOnQueryTextListener(SearchQueryListener())
        binding.toolbarLayout.toolbar.apply {
            setTitle(baseActivity.getString(R.string.filter))
            inflateMenu(R.menu.menu_filter_apply)
            setOnMenuItemClickListener { item -> handleMenuItem(item) }
            setNavigationOnClickListener { view -> handleNavigationClick(view) }
        }
        binding.radioGroup.setOnCheckedChangeListener(this)
        // Scoped to the activity, so the dialog shares the PaymentViewModel instance with the
        // screen that opened it.
        paymentViewModel = ViewModelProvider(baseActivity).get(PaymentViewModel::class.java)

        // Level 3 never gets the STATE_ADMIN row, so for that level invoiceType can only become
        // "2" or "3".
        if (AppPreferences(baseActivity).userLevel == 3) {
            invoiceForItems.add(SpinnerItem(STATE_RESELLER, baseActivity.getString(R.string.reseller)))
            invoiceForItems.add(SpinnerItem(STATE_COMPANY, baseActivity.getString(R.string.company)))
        } else {
            invoiceForItems.add(SpinnerItem(STATE_ADMIN, baseActivity.getString(R.string.admin)))
            invoiceForItems.add(SpinnerItem(STATE_RESELLER, baseActivity.getString(R.string.reseller)))
            invoiceForItems.add(SpinnerItem(STATE_COMPANY, baseActivity.getString(R.string.company)))
        }

        val layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.layoutManager = layoutManager

        invoiceAdapter = SpinnerFilterAdapter4(baseActivity).apply {
            setSingleMode(true)
            setChildCheckChangeListener(this@PaymentFilterDialog)
            replaceItems3(invoiceForItems)
            // invoiceType is still "0" here because no check callback has run yet.
            updateSelectedId(invoiceType.toInt())
            addFilters(object : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
                override fun apply(item: SpinnerItem): String = item.spinnerText
            })
        }

        // Each adapter is filtered by its spinnerText, which the search box matches against in
        // onQueryTextChange.
        adminAdapter = SpinnerFilterAdapter(baseActivity).apply {
            setSingleSelectMode(true)
            setChildCheckListener(this@PaymentFilterDialog)
            updateItems(adminItems)
            setSelectedIdAndRefresh(selectedAdminId.toInt())
            addFilters(object : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
                override fun apply(item: SpinnerItem): String = item.spinnerText
            })
        }

        resellerAdapter = SpinnerFilterAdapter3(baseActivity).apply {
            setSingleSelect(true)
            setOnChildCheckChangeListener(this@PaymentFilterDialog)
            setData(resellerItems)
            setSelectedIdAndRefresh(selectedResellerId.toInt())
            addFilters(object : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
                override fun apply(item: SpinnerItem): String = item.spinnerText
            })
        }

        companyAdapter = SpinnerFilterAdapter2(baseActivity).apply {
            setSelectAll(true)
            setChildCheckListener(this@PaymentFilterDialog)
            populate(companyItems)
            setSelectedIdAndRefresh(selectedCompanyId.toInt())
            addFilters(object : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
                override fun apply(item: SpinnerItem): String = item.spinnerText
            })
        }

        // The first admin load goes to initialAdminObserver, which only fills adminItems and picks
        // a default admin; onCheckedChanged swaps it for adminObserver when the admin tab opens.
        paymentViewModel.loadAdminData()
        baseActivity.showProgress()
        // The view model clears the list (null) once its result is delivered.
        paymentViewModel.adminList.observe(baseActivity, initialAdminObserver)

        // Checked after radioGroup's listener is registered, so onCheckedChanged can attach the
        // first list to recyclerView.
        binding.radioInvoiceFor.isChecked = true
    }

    /**
     * Only menu_apply is acted on; false is returned for every item, including that one.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            applyFilter()
        }
        return false
    }

    private fun handleNavigationClick(view: View) {
        cancelFilter()
    }

    /**
     * Fills adminItems but does not push them to adminAdapter. Rows with a null id or name are
     * skipped. For any level other than 1, the first admin becomes selectedAdminId, so the
     * reseller tab can load without a visit to the admin tab. For example, admins [(7, A), (9, B)]
     * at level 2 give selectedAdminId "7", while level 1 keeps "0" and sees an empty reseller
     * list.
     */
    private fun loadInitialAdmins(state: UiState<*>) {
        when (state) {
            is UiState.Success<*> -> {
                baseActivity.hideProgress()
                val itemCount = (state.value as ArrayList<AdminItem>).size
                if (itemCount > 0) {
                    for (index in 0..itemCount - 1) {
                        val id = state.value[index].adminId
                        if (id != null) {
                            val name = state.value[index].adminName
                            if (name != null) {
                                adminItems.add(SpinnerItem(id, name))
                            }
                        }
                    }
                }
                if (adminItems.size > 0) {
                    if (AppPreferences(baseActivity).userLevel != 1) {
                        selectedAdminId = adminItems[0].spinnerId
                    }
                }
            }
            is UiState.Failure -> baseActivity.hideProgress()
            is UiState.Loading -> baseActivity.showProgress()
        }
    }

    /**
     * Submitting only hides the keyboard; the filtering itself happens as each character changes
     * the query.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(baseActivity, binding.searchView)
            return true
        }

        /**
         * The query goes to whichever adapter belongs to the checked tab. A fresh
         * FilterResultListener per call toggles the empty view from that filter's result count.
         */
        override fun onQueryTextChange(query: String): Boolean {
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbInvoiceFor -> invoiceAdapter.filter.filter(query, FilterResultListener())
                R.id.rbAdmin -> adminAdapter.filter.filter(query, FilterResultListener())
                R.id.rbReseller -> resellerAdapter.filter.filter(query, FilterResultListener())
                R.id.rbCompany -> companyAdapter.filter.filter(query, FilterResultListener())
                else -> return true
            }
            return true
        }
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(filterResultCount: Int) {
            binding.emptyLayout.emptyView.visibility =
                if (filterResultCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inside this method the local selected* values shadow the fields of the same names, so the
     * fields keep their values; the applied ids are written through this.adminId and the like. An
     * adapter with no loaded items contributes "".
     */
    private fun applyFilter() {
        val invoiceTypeSelected: String = if (invoiceAdapter.originalItems.isEmpty()) "" else invoiceAdapter.getSelectedIdsString()
        val selectedAdminId: String =
            if (adminAdapter.originalItems.isEmpty()) "" else adminAdapter.selectedIds
        val selectedResellerId: String =
            if (resellerAdapter.originalItems.isEmpty()) "" else resellerAdapter.getSelectedIdsString()
        val selectedCompanyId: String =
            if (companyAdapter.originalItems.isEmpty()) "" else companyAdapter.selectedIds

        // A type must be chosen, then every list container that onChildCheckChanged() made visible
        // must have a selection. Checks run admin, then reseller, then company, and the first
        // failure shows a toast and stops.
        if (invoiceTypeSelected != "0" && invoiceTypeSelected != "") {
            val typeFirst = invoiceTypeSelected
            var adminSel = selectedAdminId
            var resellerSel = selectedResellerId
            var companySel = selectedCompanyId
            if (binding.adminContainer.visibility == View.VISIBLE && adminSel == "") {
                AppHelper.showToast(
                    baseActivity,
                    context.getString(R.string.payment_filter_select_admin)
                )
                return
            }
            if (binding.resellerContainer.visibility == View.VISIBLE &&
                resellerSel == ""
            ) {
                AppHelper.showToast(
                    baseActivity,
                    context.getString(R.string.payment_filter_select_reseller)
                )
                return
            }
            if (binding.companyContainer.visibility == View.VISIBLE && companySel == "") {
                AppHelper.showToast(
                    baseActivity,
                    context.getString(R.string.payment_filter_select_company)
                )
                return
            }

            // Nothing is stored or reported while offline, so the previous applied state stays
            // intact.
            if (NetworkUtils.isNetworkAvailable(baseActivity)) {
                // isAutoApply comes from FilterDialog; clearing it makes a later cancelFilter pass
                // false to viewModel.setEnabled.
                isAutoApply = false
                if (adminSel != "") this.adminId = adminSel
                if (resellerSel != "") this.resellerId = resellerSel
                if (companySel != "") this.companyId = companySel
                pendingInvoiceType = invoiceTypeSelected
                // For example, level 2 with type "3", reseller "12" and company "40" calls back
                // with ("company", adminId, "12", "40"), where adminId is whatever admin was last
                // applied, or "0".
                val showFor = when (typeFirst) {
                    STATE_ADMIN -> "admin"
                    STATE_RESELLER -> "reseller"
                    STATE_COMPANY -> "company"
                    else -> ""
                }
                onApplyCallback?.invoke(showFor, this.adminId, this.resellerId, this.companyId)
                AppHelper.hideKeyboard(baseActivity, binding.searchView)
                if (isShowing()) {
                    dismiss()
                }
            } else {
                Toast.makeText(baseActivity, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        } else {
            AppHelper.showToast(baseActivity, context.getString(R.string.payment_filter_select_invoice_message))
        }
    }

    /**
     * super.dismiss runs first, then the query is cleared with submit false so no search is fired,
     * leaving the next opening with an unfiltered search box.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(baseActivity, binding.searchView)
    }

    /**
     * Rolls only the invoice type back to the last applied value; the admin, reseller and company
     * selections and the container visibility are left as they are.
     */
    private fun cancelFilter() {
        // viewModel here belongs to FilterDialog, not the payment paymentViewModel.
        viewModel.setEnabled(isAutoApply && !AppHelper.isSingleVehicle())
        invoiceAdapter.updateSelectedId(pendingInvoiceType.toInt())
        invoiceType = pendingInvoiceType
        AppHelper.hideKeyboard(baseActivity, binding.searchView)
        if (isShowing()) {
            dismiss()
        }
    }

    /**
     * Mirrors the admin adapter's selection so that opening the reseller tab loads resellers for
     * that admin.
     */
    override fun onChildCheckChanged4(isChecked: Boolean, position: Int, id: Int) {
        selectedAdminId = adminAdapter.selectedIds
    }

    /**
     * Mirrors the reseller selection used as the parent id for the company list.
     */
    override fun onChildCheckChanged3(isChecked: Boolean, position: Int, id: Int) {
        selectedResellerId = resellerAdapter.getSelectedIdsString()
    }

    /**
     * Mirrors the company selection; applyFilter reads the adapter directly, so this field only
     * tracks the value.
     */
    override fun onChildCheckChanged(isChecked: Boolean, position: Int, id: Int) {
        selectedCompanyId = companyAdapter.selectedIds
    }

    /**
     * Shows the lists a given invoice type needs at the user's level, and applyFilter requires a
     * selection in each visible one. At level 1, "3" shows all three, so admin, reseller and
     * company must all be chosen; at level 2, "1" hides all three. Any other level or type leaves
     * visibility unchanged.
     */
    override fun onChildCheckChanged() {
        invoiceType = invoiceAdapter.getSelectedIdsString()
        val level = AppPreferences(baseActivity).userLevel
        when (level) {
            1 -> {
                when (invoiceType) {
                    STATE_ADMIN -> {
                        binding.adminContainer.visibility = View.VISIBLE
                        binding.resellerContainer.visibility = View.GONE
                        binding.companyContainer.visibility = View.GONE
                    }
                    STATE_RESELLER -> {
                        binding.adminContainer.visibility = View.VISIBLE
                        binding.resellerContainer.visibility = View.VISIBLE
                        binding.companyContainer.visibility = View.GONE
                    }
                    STATE_COMPANY -> {
                        binding.adminContainer.visibility = View.VISIBLE
                        binding.resellerContainer.visibility = View.VISIBLE
                        binding.companyContainer.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                when (invoiceType) {
                    STATE_ADMIN -> {
                        binding.adminContainer.visibility = View.GONE
                        binding.resellerContainer.visibility = View.GONE
                        binding.companyContainer.visibility = View.GONE
                    }
                    STATE_RESELLER -> {
                        binding.adminContainer.visibility = View.GONE
                        binding.resellerContainer.visibility = View.VISIBLE
                        binding.companyContainer.visibility = View.GONE
                    }
                    STATE_COMPANY -> {
                        binding.adminContainer.visibility = View.GONE
                        binding.resellerContainer.visibility = View.VISIBLE
                        binding.companyContainer.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                when (invoiceType) {
                    STATE_RESELLER -> {
                        binding.adminContainer.visibility = View.GONE
                        binding.resellerContainer.visibility = View.GONE
                        binding.companyContainer.visibility = View.GONE
                    }
                    STATE_COMPANY -> {
                        binding.adminContainer.visibility = View.GONE
                        binding.resellerContainer.visibility = View.GONE
                        binding.companyContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The base handling runs first, then the same rollback as the toolbar navigation button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelFilter()
    }

    /**
     * Each tab switch clears the search, with submit false so no filter runs, and hides the empty
     * view, so an earlier query never carries over to the newly shown list.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.searchView.visibility = View.VISIBLE
        binding.emptyLayout.emptyView.visibility = View.INVISIBLE

        when {
            radioGroup.checkedRadioButtonId == R.id.rbInvoiceFor -> {
                invoiceAdapter.resetFilter()
                binding.recyclerView.adapter = invoiceAdapter
                // The list scrolls to the checked row only when exactly one row is checked.
                if (invoiceAdapter.countSelectedItems() == 1) {
                    binding.recyclerView.smoothScrollToPosition(invoiceAdapter.findFirstCheckedIndex())
                }
            }
            radioGroup.checkedRadioButtonId == R.id.rbAdmin -> {
                adminAdapter.clearFilter()
                binding.recyclerView.adapter = adminAdapter
                if (adminAdapter.countSelected() == 1) {
                    binding.recyclerView.smoothScrollToPosition(adminAdapter.findFirstCheckedIndex())
                }
                // Admins are reloaded on every visit. The initial observer is removed so a later
                // result is not appended again by loadInitialAdmins, and adminObserver replaces
                // the whole list instead.
                paymentViewModel.loadAdminData()
                baseActivity.showProgress()
                paymentViewModel.adminList.removeObserver(initialAdminObserver)
                paymentViewModel.adminList.observe(baseActivity, adminObserver)
            }
            radioGroup.checkedRadioButtonId == R.id.rbReseller -> {
                resellerAdapter.resetFilter()
                binding.recyclerView.adapter = resellerAdapter
                if (resellerAdapter.selectedCount == 1) {
                    binding.recyclerView.smoothScrollToPosition(resellerAdapter.findFirstCheckedIndex())
                }
                // Without a chosen admin there is no parent id, so the reseller list is emptied
                // instead of requested.
                if (selectedAdminId == "0") {
                    resellerItems.clear()
                    resellerAdapter.setData(resellerItems)
                } else {
                    paymentViewModel.loadResellerData(selectedAdminId)
                    baseActivity.showProgress()
                    paymentViewModel.resellerList.observe(baseActivity, resellerObserver)
                }
            }
            radioGroup.checkedRadioButtonId == R.id.rbCompany -> {
                companyAdapter.resetFilter()
                binding.recyclerView.adapter = companyAdapter
                if (companyAdapter.selectedCount == 1) {
                    binding.recyclerView.smoothScrollToPosition(companyAdapter.firstSelectedIndex)
                }
                // Level 3 skips the "0" guard and requests companies even when no reseller is
                // chosen, calling loadCompanyData("0") in that case; other levels get an empty
                // list.
                if (selectedResellerId == "0" && AppPreferences(baseActivity).userLevel != 3) {
                    companyItems.clear()
                    companyAdapter.populate(companyItems)
                } else {
                    paymentViewModel.loadCompanyData(selectedResellerId)
                    baseActivity.showProgress()
                    paymentViewModel.companyList.observe(baseActivity, companyObserver)
                }
            }
        }
    }

    /**
     * Clears and rebuilds adminItems on success, skipping rows with a null id or name, then pushes
     * the list to adminAdapter. A failure only hides the progress indicator and logs the exception
     * message.
     */
    private fun refreshAdmins(state: UiState<*>) {
        when (state) {
            is UiState.Success<*> -> {
                baseActivity.hideProgress()
                adminItems.clear()
                val itemCount = (state.value as ArrayList<AdminItem>).size
                if (itemCount > 0) {
                    for (index in 0..itemCount - 1) {
                        val id = state.value[index].adminId
                        if (id != null) {
                            val name = state.value[index].adminName
                            if (name != null) {
                                adminItems.add(SpinnerItem(id, name))
                            }
                        }
                    }
                }
                adminAdapter.updateItems(adminItems)
            }
            is UiState.Failure -> {
                baseActivity.hideProgress()
                Log.e("TAG", "OnChildCheckExpenseCategoryChange: " + state.exception.message)
            }
            is UiState.Loading -> baseActivity.showProgress()
        }
    }

    /**
     * Same rebuild as refreshAdmins for resellers; each row is created with false as its third
     * SpinnerItem argument.
     */
    private fun refreshResellers(state: UiState<*>) {
        when (state) {
            is UiState.Success<*> -> {
                baseActivity.hideProgress()
                resellerItems.clear()
                val itemCount = (state.value as ArrayList<ResellerItem>).size
                if (itemCount > 0) {
                    for (index in 0..itemCount - 1) {
                        val id = state.value[index].resellerId
                        if (id != null) {
                            val name = state.value[index].resellerName
                            if (name != null) {
                                resellerItems.add(SpinnerItem(id, name, false))
                            }
                        }
                    }
                }
                resellerAdapter.setData(resellerItems)
            }
            is UiState.Failure -> {
                baseActivity.hideProgress()
                Log.e("TAG", "OnChildCheckExpenseCategoryChange: " + state.exception.message)
            }
            is UiState.Loading -> baseActivity.showProgress()
        }
    }

    /**
     * Progress is hidden before the state is examined, and Loading hides it too, so company loads
     * never leave the indicator showing. Company ids and names are copied without a null check,
     * unlike the admin and reseller lists.
     */
    private fun refreshCompanies(state: UiState<*>) {
        baseActivity.hideProgress()
        when (state) {
            is UiState.Success<*> -> {
                baseActivity.hideProgress()
                companyItems.clear()
                val itemCount = (state.value as ArrayList<CompanyDataItem>).size
                if (itemCount > 0) {
                    for (index in 0..itemCount - 1) {
                        val id = state.value[index].companyId
                        val name = state.value[index].companyName
                        companyItems.add(SpinnerItem(id, name))
                    }
                }
                companyAdapter.populate(companyItems)
            }
            is UiState.Failure -> {
                baseActivity.hideProgress()
                Log.e("TAG", "OnChildCheckExpenseCategoryChange: " + state.exception.message)
            }
            is UiState.Loading -> baseActivity.hideProgress()
        }
    }
}
