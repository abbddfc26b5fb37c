/*
 * Lets the user pick companies, branches and vehicle models (or a rent status) and reports the
 * chosen ids through callbacks. Company items come from the application's prepared list. Branch
 * and vehicle model lists are fetched from the server each time their tab or the dialog is shown,
 * with branches requested for the selected company ids. Because setFilterItems clears all three
 * adapters, branch and model selections survive only as the CSV strings appliedBranchIds and
 * appliedVehicleIds, which each fetch uses to re-check items. Applying saves the current state as
 * the point a later cancel returns to (backupItems, the pending CSVs, selectedCompanyId). The
 * checked radio tab decides which adapter the shared RecyclerView and search box work on.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Filter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterBinding2
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import app.map.AppHelper
import prefs.AppPreferences
import app.map.NetworkUtils
import viewmodel.FilterViewModel
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.FilterItems
import welratec.jalsavo.models.VehicleData
import app.ui2.BranchFilterAdapter
import app.ui2.CheckboxFilterAdapter
import app.ui2.FilterAdapter
import app.ui2.RentStatusFilterAdapter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.vehiclereport.VehicleModelItem
import app.api.ApiClient
import app.api.ApiResponse
import app.api.ApiService
import java.util.Locale

/**
 * A three-tab filter dialog (company, branch, vehicle model) with search. Applying passes CSV ids
 * to FilterIntegration, and cancelling restores the last applied state. With a
 * FilterSelectionListener the third tab is the rent status instead of the vehicle model.
 */
class FilterDialog(private val activity: FragmentActivity, i: Int) : AppCompatDialog(activity, i),
    RadioGroup.OnCheckedChangeListener, TextWatcher,
    FilterAdapter.OnChildCheckChangeListener,
    BranchFilterAdapter.OnChildCheckChangeListener,
    CheckboxFilterAdapter.CheckboxChildCheckListener {

    /**
     * Receives comma-separated ids; applyFilter calls it only after the required tabs have a
     * selection and the network is reachable.
     */
    interface FilterIntegration {
        fun onFilterApplied(companyIds: String, branchIds: String, vehicleModelIds: String)
    }

    /**
     * Set through setIntegration(FilterIntegration); when null, applying still validates,
     * dismisses and saves the state.
     */
    private var integration: FilterIntegration? = null
    private val binding = FilterBinding2.inflate(LayoutInflater.from(context))
    /**
     * Scoped to the activity, so the onFilterCancelled call in revertSelection reaches the
     * activity's model.
     */
    private var viewModel = ViewModelProvider(activity).get(FilterViewModel::class.java)
    /**
     * The list currently handed to companyAdapter; setFilterItems replaces it with the sorted list
     * it is given.
     */
    private var companyItems = ArrayList<FilterItems>()
    /**
     * Copies of the company items as of the last setFilterItems call (construction, apply or
     * cancel); revertSelection rebuilds the list from these.
     */
    private var backupItems: ArrayList<FilterItems> = arrayListOf()
    private var progressHud: KProgressHUD? = null
    private var companyAdapter: FilterAdapter? = null
    private var branchAdapter: BranchFilterAdapter? = null
    private var vehicleModelAdapter: CheckboxFilterAdapter? = null
    private var branchItems = ArrayList<BranchItem>()
    private var vehicleModelItems = ArrayList<VehicleModelItem>()
    private val userSession = AppPreferences(activity)
    /**
     * Copy of appliedBranchIds taken at each applyFilter call; revertSelection copies it back.
     */
    private var pendingBranchIds = ""
    /**
     * Live branch selection as CSV, rewritten on every branch check change; loadBranches re-checks
     * fetched items from it, because setFilterItems clears the branch adapter.
     */
    private var appliedBranchIds = ""
    /**
     * Copy of appliedVehicleIds taken at each applyFilter call and copied back on cancel.
     */
    private var pendingVehicleIds = ""
    /**
     * Live vehicle model selection as CSV, rewritten on every model check change and used by
     * loadVehicleModels to re-check fetched items.
     */
    private var appliedVehicleIds = ""
    /**
     * True until the first successful apply; revertSelection passes it, combined with the
     * single-vehicle test, to the view model.
     */
    private var resetOnShow: Boolean = true
    private val rentStatusAdapter = RentStatusFilterAdapter(activity)
    private var selectionListener: FilterSelectionListener? = null
    /**
     * Holds the rent status adapter's selected item as of the last apply or setSelectedCompanyId,
     * and is written back into that adapter on cancel.
     */
    private var selectedCompanyId = rentStatusAdapter.getSelectedItem()

/**
 * Order matters: the radio listener is set before rbCompany is checked at the end, so that check
 * runs onCheckedChanged and attaches the company adapter.
 */
init {
    // Not cancelable, so closing goes through the back key or the navigation icon, and both of
    // them revert the selection.
    setCancelable(false)
    setContentView(binding.getRoot())
    companyItems = ArrayList()
    progressHud = KProgressHUD.create(activity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(0.0f)
    binding.radioGroup.setOnCheckedChangeListener(this)
    val linearLayoutManager = LinearLayoutManager(activity)
    binding.recyclerView.layoutManager = linearLayoutManager
    companyAdapter = FilterAdapter(activity)
    branchAdapter = BranchFilterAdapter(activity)
    vehicleModelAdapter = CheckboxFilterAdapter(activity)

    val searchView = binding.searchView
    // The SearchView's inner text field and close button are looked up by AppCompat's ids so their
    // padding and click action can be changed.
    val searchText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
    val clearBtn = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
    // Adds 17dp of left padding converted to pixels for the display density; at density 2.0 that
    // is 34px.
    searchText.setPadding(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, activity.getResources().getDisplayMetrics()).toInt(),
        0, 0, 0
    )
    searchView.setOnQueryTextListener(QueryTextListener())
    // Replaces the close button's default action so that clearing also restores the full list of
    // the active tab.
    clearBtn.setOnClickListener { v: View? -> onClearClicked(v) }

    companyAdapter?.setCheckChangeListener(this)
    branchAdapter?.setChildCheckListener(this)
    vehicleModelAdapter?.setChildCheckListener(this)

    // Each adapter gets a function mapping an item to its name; for vehicle models the !! throws
    // if a name is null.
    companyAdapter?.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItems> {
        override fun apply(item: FilterItems): String {
            return item.companyName
        }
    })

    branchAdapter?.addFilters(object : BaseRecyclerAdapter.FilterPredicate<BranchItem> {
        override fun apply(item: BranchItem): String {
            return item.branchName
        }
    })

    vehicleModelAdapter?.addFilters(object : BaseRecyclerAdapter.FilterPredicate<VehicleModelItem> {
        override fun apply(item: VehicleModelItem): String {
            return item.vehicleModelName!!
        }
    })

    binding.toolbarLayout.toolbar.setTitle(activity.getString(R.string.filter))
    binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
    // The apply menu item runs applyFilter, and the navigation icon reverts to the last applied
    // state.
    binding.toolbarLayout.toolbar.setOnMenuItemClickListener { item: MenuItem? -> this.onMenuItemClicked(item) }
    binding.toolbarLayout.toolbar.setNavigationOnClickListener { v: View? -> this.onNavigationClicked(v) }

    // The prepared list is copied into a new ArrayList so the sorting in setFilterItems reorders
    // only the copy; !! throws if the application returns null.
    val companyFilterItem = VTSApplication.getInstance().getPreparedFilterItems()
    setFilterItems(ArrayList(companyFilterItem!!))
    // Fires onCheckedChanged if rbCompany was not already checked, which attaches companyAdapter
    // to the RecyclerView.
    binding.rbCompany.isChecked = true
}

    /**
     * Clears the query without submitting and puts back the unfiltered list of the active tab; on
     * the rent status tab only the query is cleared.
     */
    private fun onClearClicked(view: View?) {
        binding.searchView.setQuery("", false)
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            if (companyAdapter != null) {
                companyAdapter?.setFilterItems(companyItems)
            }
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            if (branchAdapter != null) {
                branchAdapter?.submitItems(branchItems)
            }
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbVehicleModel) {
            if (vehicleModelAdapter != null) {
                vehicleModelAdapter?.setFilterItems(vehicleModelItems)
            }
        }
    }

    /**
     * Only the apply item acts; the method returns false in every case.
     */
    private fun onMenuItemClicked(item: MenuItem?): Boolean {
        if (item?.getItemId() == R.id.menu_apply) {
            applyFilter()
        }
        return false
    }

    private fun onNavigationClicked(view: View?) {
        revertSelection()
    }

    /**
     * Scrolls only when exactly one company is checked, to that company's position.
     */
    private fun scrollToSelected() {
        if (companyAdapter?.getSelectedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(companyAdapter!!.getFirstSelectedIndex())
        }
    }

    /**
     * Validates in tab order and shows the first missing selection as a toast; the vehicle model
     * check is skipped when a FilterSelectionListener is set, since that mode hides the model tab.
     */
    private fun applyFilter() {
        val selectedCompanies = companyAdapter?.getSelectedCompanyIds()
        val selectedBranches = branchAdapter?.getSelectedIds()
        val selectedModels = vehicleModelAdapter?.getCheckedIdsCsv()
        // Saves the live branch and model CSVs as the revert point; this runs before validation,
        // so it also happens when the apply is rejected.
        pendingBranchIds = appliedBranchIds
        pendingVehicleIds = appliedVehicleIds

        val errorMessage: String
        if (selectedCompanies == "") {
            errorMessage = context.getString(R.string.please_select_company)
        } else if (selectedBranches == "") {
            errorMessage = context.getString(R.string.please_select_branch)
        } else if (selectionListener == null && selectedModels == "") {
            errorMessage = context.getString(R.string.please_select_vehicle_model)
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // From here on, cancelling no longer passes true to onFilterCancelled.
                resetOnShow = false
                // Saves the rent status choice so a later cancel returns to it.
                selectedCompanyId = rentStatusAdapter.getSelectedItem()
                integration?.onFilterApplied(
                    selectedCompanies!!,
                    selectedBranches!!,
                    selectedModels!!
                )
                // Both callbacks fire if both are set; the selection listener gets the rent status
                // position instead of model ids.
                selectionListener?.onFilterApplied(selectedCompanies!!, selectedBranches!!, rentStatusAdapter.getSelectedPosition())
                AppHelper.hideKeyboard(context, binding.searchView)
                if (this.isShowing) {
                    dismiss()
                }
                // Rebuilds the company items as fresh copies with the same field values and hands
                // them to setFilterItems, which sorts and shows them and takes new backup copies,
                // so the state just applied is what a later cancel restores. The copies are made
                // before companyItems is cleared, which would otherwise empty the source.
                val filterItemsArrayList = ArrayList<FilterItems>()
                for (item in companyItems) {
                    val vehicleDataList = ArrayList<VehicleData>()
                    for (vehicleData in item.vehicleData) {
                        vehicleDataList.add(
                            VehicleData(
                                vehicleData.isVehicle,
                                vehicleData.vehicleId,
                                vehicleData.vehicleNo,
                                vehicleData.status
                            )
                        )
                    }
                    val companyItem = FilterItems(
                        item.companyName,
                        item.companyId,
                        item.isCompany,
                        vehicleDataList
                    )
                    filterItemsArrayList.add(companyItem)
                }
                companyItems.clear()
                setFilterItems(filterItemsArrayList)
                // setFilterItems has just cleared the branch and model adapters, so those labels
                // show the cleared counts until a fetch refills the lists.
                updateRadioLabels()
            } else {
                // Offline, the dialog stays open with its selections and no callback is called.
                Toast.makeText(
                    context,
                    context.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        AppHelper.showToast(context, errorMessage)
    }

    /**
     * Clearing the query here fires onQueryTextChange with an empty string if it was not already
     * empty, so the active tab's filter is reset for the next show.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    /**
     * The view model is told first, with true only before the first successful apply and when
     * AppHelper.isSingleVehicle() is false; then the rent status, company copies and live CSVs are
     * put back.
     */
    private fun revertSelection() {
        viewModel.onFilterCancelled(resetOnShow && !AppHelper.isSingleVehicle())
        rentStatusAdapter.setSelectedItem(selectedCompanyId)
        // Copies backupItems instead of passing them, because setFilterItems hands its list to the
        // adapter and rebuilds backupItems from it.
        val filterItemsArrayList = ArrayList<FilterItems>()
        for (item in backupItems) {
            val vehicleDataList = ArrayList<VehicleData>()
            for (vehicleData in item.vehicleData) {
                vehicleDataList.add(
                    VehicleData(
                        vehicleData.isVehicle,
                        vehicleData.vehicleId,
                        vehicleData.vehicleNo,
                        vehicleData.status
                    )
                )
            }
            val companyItem = FilterItems(
                item.companyName,
                item.companyId,
                item.isCompany,
                vehicleDataList
            )
            filterItemsArrayList.add(companyItem)
        }
        // For example, after an apply with branches "3,7" both CSVs hold "3,7"; ticking branch 9
        // rewrites appliedBranchIds to the adapter's new CSV, and this line puts "3,7" back, so
        // the next loadBranches re-checks only 3 and 7.
        appliedBranchIds = pendingBranchIds
        appliedVehicleIds = pendingVehicleIds
        setFilterItems(filterItemsArrayList)
        AppHelper.hideKeyboard(context, binding.searchView)
        if (this.isShowing) {
            dismiss()
        }
    }

    /**
     * Shows the no-data view when a filter pass yields zero items and hides it otherwise; i is the
     * result count.
     */
    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(i: Int) {
            if (i == 0) {
                binding.layoutNoData.noDataView.setVisibility(View.VISIBLE)
            } else {
                binding.layoutNoData.noDataView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Routes each query change to the filter of the adapter behind the checked tab; on the rent
     * status tab nothing is filtered. Returning true marks the event handled.
     */
    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            val filter: Filter
            val filterResultListener = FilterResultListener()
            if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
                if (companyAdapter == null) return true
                filter = companyAdapter?.filter ?: return true
            } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
                if (branchAdapter == null) return true
                filter = branchAdapter?.filter ?: return true
            } else {
                if (binding.radioGroup.getCheckedRadioButtonId() != R.id.rbVehicleModel || vehicleModelAdapter == null) return true
                filter = vehicleModelAdapter?.filter ?: return true
            }
            filter.filter(newText, filterResultListener)
            return true
        }

        /**
         * Submitting only hides the keyboard; filtering already happened as the text changed.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(activity, binding.searchView)
            return true
        }
    }

    /**
     * Back restores the last applied state in the same way as the toolbar navigation icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        revertSelection()
        dismiss()
    }

    /**
     * Each tab switch clears the search and hides the no-data view first, so a filter from the
     * previous tab never carries over.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.layoutNoData.noDataView.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE

        val checkedId = radioGroup.checkedRadioButtonId
        if (checkedId == R.id.rbCompany) {
            companyAdapter?.resetFilter()
            binding.recyclerView.adapter = companyAdapter
            updateRadioLabels()
            if (companyAdapter?.getSelectedCount() == 1) {
                binding.recyclerView.smoothScrollToPosition(companyAdapter!!.getFirstSelectedIndex())
            }
        } else if (radioGroup.checkedRadioButtonId == R.id.rbBranch) {
            // Branches are fetched again for the selected companies each time this tab opens, or
            // emptied if none are selected; the scroll check below uses the adapter's current
            // items, before the fetch returns.
            branchAdapter?.applyFilter()
            binding.recyclerView.adapter = branchAdapter
            val companies = companyAdapter?.getSelectedCompanyIds()
            if (companies.isNullOrEmpty()) {
                branchAdapter?.clearItems()
            } else {
                loadBranches()
            }
            if (branchAdapter?.countSelected() == 1) {
                binding.recyclerView.smoothScrollToPosition(branchAdapter!!.findFirstSelected())
            }
        } else if (radioGroup.checkedRadioButtonId == R.id.rbVehicleModel) {
            vehicleModelAdapter?.clearFilter()
            binding.recyclerView.adapter = vehicleModelAdapter
            // Vehicle models are fetched again on every switch to this tab, and the fetched items
            // are re-checked from appliedVehicleIds.
            loadVehicleModels()
            if (vehicleModelAdapter?.getCheckedCount() == 1) {
                binding.recyclerView.smoothScrollToPosition(vehicleModelAdapter!!.getFirstCheckedIndex())
            }
        } else if (checkedId == R.id.rbRentStatus) {
            // Rent status has no search, so the search box is hidden.
            binding.recyclerView.adapter = rentStatusAdapter
            binding.searchView.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable) {}
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Uses the same routing as QueryTextListener, but passes the text as a String on the branch
     * and model tabs.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val filter: Filter
        val filterResultListener = FilterResultListener()
        var query: CharSequence = charSequence
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            if (companyAdapter == null) return
            filter = companyAdapter?.filter ?: return
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            if (branchAdapter == null) return
            filter = branchAdapter?.filter ?: return
            query = charSequence.toString()
        } else {
            if (binding.radioGroup.getCheckedRadioButtonId() != R.id.rbVehicleModel || vehicleModelAdapter == null) return
            filter = vehicleModelAdapter?.filter ?: return
            query = charSequence.toString()
        }
        filter.filter(query, filterResultListener)
    }

    /**
     * Each show refreshes the labels and fetches vehicle models again, even when the model tab is
     * hidden; branches are fetched here only if their tab is checked, because otherwise
     * onCheckedChanged fetches them on switch.
     */
    override fun show() {
        super.show()
        updateRadioLabels()
        // The rent status tab has no search.
        binding.searchView.visibility = if (binding.rbRentStatus.isChecked) View.GONE else View.VISIBLE
        loadVehicleModels()
        if (binding.rbBranch.isChecked) {
            val companies = companyAdapter?.getSelectedCompanyIds()
            if (companies.isNullOrEmpty()) {
                branchAdapter?.clearItems()
            } else {
                loadBranches()
            }
        }
    }

    /**
     * Requests branches for the selected companies' CSV, using the session's base URL, user and
     * project, off the main thread, and handles the result on the main thread. Offline it only
     * dismisses the progress HUD and leaves the list as it is.
     */
    private fun loadBranches() {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                progressHud?.show()
                val apiService = ApiClient.getService(
                    userSession.baseUrl,
                    userSession.userId,
                    userSession.selectedProjectId
                )
                    .create(ApiService::class.java)

                apiService.getBranch(
                    userSession.userId,
                    companyAdapter?.getSelectedCompanyIds()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Observer<ApiResponse<ArrayList<BranchItem>>> {
                            override fun onComplete() {}

                            override fun onSubscribe(d: Disposable) {}

                            override fun onNext(response: ApiResponse<ArrayList<BranchItem>>) {
                                progressHud?.dismiss()
                                // The list is emptied before the success check, so an unsuccessful
                                // or null response leaves branchItems empty while the adapter
                                // keeps what it showed.
                                branchItems.clear()
                                if (response.isSuccess) {
                                    val data = response.data
                                    if (data != null) {
                                        branchItems.addAll(data)
                                        // restore the branch selection made before the list was reloaded
                                        if (appliedBranchIds.isNotEmpty()) {
                                            // Matching is by whole id: "3,17" splits to ["3",
                                            // "17"], so branch "17" is checked but "1" is not.
                                            // With an empty CSV this is skipped and the fetched
                                            // flags are kept.
                                            val ids = appliedBranchIds.split(",")
                                            for (item in branchItems) {
                                                item.setBranch(ids.contains(item.branchId))
                                            }
                                        }
                                        branchAdapter?.submitItems(branchItems)
                                        updateRadioLabels()
                                    }
                                }
                            }

                            // Errors only hide the HUD; the list and the selection are left as
                            // they were.
                            override fun onError(e: Throwable) {
                                progressHud?.dismiss()
                            }
                        }
                    )
            } else {
                progressHud?.dismiss()
            }
        }

        /**
         * Same flow as loadBranches, but the request takes no company ids and the list comes from
         * the response's vehicleModelData.
         */
        private fun loadVehicleModels() {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                progressHud?.show()
                val apiService = ApiClient.getService(
                    userSession.baseUrl,
                    userSession.userId,
                    userSession.selectedProjectId
                )
                    .create(ApiService::class.java)

                apiService.getVehicleModel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Observer<ApiResponse<VehicleModelItem>> {
                            override fun onComplete() {}

                            override fun onSubscribe(d: Disposable) {}

                            override fun onNext(response: ApiResponse<VehicleModelItem>) {
                                progressHud?.dismiss()
                                vehicleModelItems.clear()
                                if (response.isSuccess) {
                                    val data = response.data
                                    if (data != null) {
                                        vehicleModelItems.addAll(data.vehicleModelData)
                                        // restore the vehicle model selection made before the list was reloaded
                                        if (appliedVehicleIds.isNotEmpty()) {
                                            val ids = appliedVehicleIds.split(",")
                                            for (item in vehicleModelItems) {
                                                // The ids are compared as strings, so vehicleModelId
                                                // is converted before it is looked up in the split
                                                // CSV.
                                                item.isCheck = ids.contains(item.vehicleModelId.toString())
                                            }
                                        }
                                        vehicleModelAdapter?.setFilterItems(vehicleModelItems)
                                        updateRadioLabels()
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                progressHud?.dismiss()
                            }
                        }
                    )
            } else {
                progressHud?.dismiss()
            }
        }

    /**
     * Each label is the resource string followed by the tab's checked count, e.g. " ( 2 )" when
     * two items are checked.
     */
    private fun updateRadioLabels() {
        binding.rbCompany.setText(activity.getString(R.string.company) + " ( " + companyAdapter?.getSelectedCount() + " )")
        binding.rbBranch.setText(activity.getString(R.string.branch) + " ( " + branchAdapter?.countSelected() + " )")
        binding.rbVehicleModel.setText(activity.getString(R.string.master_vehicle_model) + " ( " + vehicleModelAdapter?.getCheckedCount() + " )")
    }

    /**
     * Refreshes all three tab counts on this check change.
     */
    override fun onChildCheckChanged(c: Boolean) {
        updateRadioLabels()
    }

    /**
     * Updates only the model label and keeps the live CSV in step with the adapter, which
     * loadVehicleModels then uses to re-check items after a new fetch.
     */
    override fun onCheckboxChildChanged() {
        binding.rbVehicleModel.setText(activity.getString(R.string.master_vehicle_model) + " ( " + vehicleModelAdapter?.getCheckedCount() + " )")
        appliedVehicleIds = vehicleModelAdapter?.getCheckedIdsCsv()!!
    }

    /**
     * Updates only the branch label and keeps the live branch CSV in step with the adapter for
     * loadBranches to re-check from.
     */
    override fun onChildCheckChanged() {
        binding.rbBranch.setText(activity.getString(R.string.branch) + " ( " + branchAdapter?.countSelected() + " )")
        appliedBranchIds = branchAdapter?.getSelectedIds()!!
    }

    /**
     * Clears all three adapters, sorts the given list in place, shows it in the company tab and
     * takes fresh copies as backupItems. Branch and model selections are therefore kept only
     * through the applied CSVs until their lists are fetched again.
     */
    fun setFilterItems(testModels: ArrayList<FilterItems>) {
        if (companyAdapter != null) {
            companyAdapter?.clearItems()
        }
        if (branchAdapter != null) {
            branchAdapter?.clearItems()
        }
        if (vehicleModelAdapter != null) {
            vehicleModelAdapter?.clearItems()
        }

        // items with company id 0 first, each group sorted alphabetically by company name
        testModels.sortWith(Comparator { first: FilterItems, second: FilterItems ->
            first.companyName.lowercase(Locale.ENGLISH).compareTo(
                second.companyName.lowercase(
                    Locale.ENGLISH
                )
            )
        })
        // This works because the sort is stable, so the name order from the first pass survives
        // within each group; false sorts before true, and swapping the arguments puts id 0 first.
        // Zed(0) and Acme(4) sorted by name give Acme, Zed, and this pass turns that into Zed,
        // Acme.
        testModels.sortWith(Comparator { first: FilterItems, second: FilterItems ->
            (second.companyId == 0).compareTo(first.companyId == 0)
        })

        // The caller's list itself is kept and shown, not a copy.
        companyItems = testModels
        companyAdapter?.setFilterItems(testModels)

        // smooth scroll when exactly one company is selected
        binding.recyclerView.post { this.scrollToSelected() }

        // New objects for every company and vehicle, so check changes made on the shown items do
        // not reach this backup.
        backupItems = ArrayList<FilterItems>()
        for (item in companyItems) {
            val vehicleDataList = ArrayList<VehicleData>()
            for (vt in item.vehicleData) {
                val vehicleData =
                    VehicleData(vt.isVehicle, vt.vehicleId, vt.vehicleNo, vt.status)
                vehicleDataList.add(vehicleData)
            }
            val companyItem =
                FilterItems(item.companyName, item.companyId, item.isCompany, vehicleDataList)

            backupItems.add(companyItem)
        }
    }

    /**
     * Stores the callback that applyFilter calls with the company, branch and vehicle model CSVs.
     */
    fun setIntegration(integration: FilterIntegration) {
        this.integration = integration
    }

    /**
     * Shows the rent status tab in place of the vehicle model tab.
     */
    fun setIntegration(integrationListener: FilterSelectionListener) {
        // A non-null listener also makes applyFilter skip the vehicle model check and report the
        // rent status position.
        this.selectionListener = integrationListener
        binding.rbVehicleModel.visibility = View.GONE
        binding.rbRentStatus.visibility = View.VISIBLE
    }

    /**
     * Sets both the rent status adapter and the value a cancel returns to, so a later cancel
     * restores this selection.
     */
    fun setSelectedCompanyId(sSelected: String) {
        selectedCompanyId = sSelected
        rentStatusAdapter.setSelectedItem(selectedCompanyId)
    }

    /**
     * Gets the company and branch CSVs plus the position selected in the rent status adapter, in
     * place of vehicle model ids.
     */
    interface FilterSelectionListener {
        fun onFilterApplied(companyIds: String, branchIds: String, rentStatusPosition: Int)
    }
}
