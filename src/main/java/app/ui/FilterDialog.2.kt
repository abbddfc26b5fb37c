package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Filter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.api.ApiResponse
import app.api.ApiService
import app.binding.FilterBranchRentStatusBinding
import app.map.AppHelper
import prefs.AppPreferences
import app.map.NetworkUtils
import app.ui2.BranchFilterAdapter
import app.ui2.FilterAdapter
import app.ui2.RentStatusFilterAdapter
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import disposables.Disposable
import mainthread.MainScheduler
import reactive.Observer
import schedulers.IoScheduler
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.FilterItems
import welratec.jalsavo.models.VehicleData
import java.util.Locale

class FilterDialog(context: FragmentActivity, themeResId: Int) : AppCompatDialog(context, themeResId),
    RadioGroup.OnCheckedChangeListener, TextWatcher, FilterAdapter.OnChildCheckChangeListener,
    BranchFilterAdapter.OnChildCheckChangeListener {
    private var companyItems: ArrayList<FilterItems> = arrayListOf()
    private var companyItemsBackup: ArrayList<FilterItems> = arrayListOf()
    private var branchItems: ArrayList<BranchItem> = arrayListOf()
    private val binding = FilterBranchRentStatusBinding.inflate(LayoutInflater.from(context))
    private var integrationListener: FilterSelectionListener? = null
    private var progressHud: KProgressHUD? = null
    private var companyAdapter: FilterAdapter? = null
    private var branchAdapter: BranchFilterAdapter? = null
    private var pendingBranchIds: String = ""
    private var appliedBranchIds: String = ""
    private var selectedCompanyId = ""
    private val activity = context
    private val rentStatusAdapter = RentStatusFilterAdapter(activity)
    private val sessionStore = AppPreferences(activity)

    private val MIN_OFFSET = 17f

    init {
        // Touches outside the dialog do not close it. It closes through apply, the navigation icon
        // or back.
        setCancelable(false)
        setContentView(binding.root)
        companyItems = arrayListOf()
        progressHud = KProgressHUD.create(activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.0f)
        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        val manager = LinearLayoutManager(activity)
        binding.recyclerFilter.layoutManager = manager
        companyAdapter = FilterAdapter(activity)
        branchAdapter = BranchFilterAdapter(activity)
        selectedCompanyId = rentStatusAdapter.selectedItem
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        val txtSearch: EditText = binding.searchView.findViewById(cn.nodemedia.R.id.search_src_text)
        val closeBtn: ImageView = binding.searchView.findViewById(cn.nodemedia.R.id.search_close_btn)
        // Converts the dp offset to pixels; 17dp at density 2.0 gives 34px.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MIN_OFFSET,
            activity.resources.displayMetrics
        ).toInt()
        txtSearch.setPadding(width, 0, 0, 0)
        closeBtn.setOnClickListener {
            resetSearch()
        }
        companyAdapter?.setCheckChangeListener(this)
        branchAdapter?.setChildCheckListener(this)
        companyAdapter?.addFilters(CompanyNameMapper())
        branchAdapter?.addFilters(BranchNameMapper())

        val toolbar = binding.panelToolbar.toolbar
        toolbar.setTitle(activity.getString(R.string.filter))

        toolbar.inflateMenu(R.menu.menu_filter_apply)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) applyFilter()
            false
        }
        // The navigation icon throws away unapplied changes.
        toolbar.setNavigationOnClickListener { revertSelection() }

        // The shared list is copied because setFilterItems sorts its argument in place. This
        // throws if preparedFilterItems is still null.
        setFilterItems(ArrayList(VTSApplication.activities.preparedFilterItems!!))
        // The check listener is already set, so this runs onCheckedChanged, which attaches the
        // company adapter to the list.
        binding.rbCompany.isChecked = true
    }


    fun setIntegration(integrationListener: FilterSelectionListener) {
        this.integrationListener = integrationListener
    }

    fun setSelectedCompanyId(sSelected: String) {
        selectedCompanyId = sSelected
    }

    fun setFilterItems(companyItems: ArrayList<FilterItems>) {
        companyAdapter?.clearItems()
        branchAdapter?.clearItems()
        // Sorting by name first matters: the stable sort below then keeps names in order within
        // each group, so entries with company id 0 lead and each group stays alphabetical.
        companyItems.sortWith(Comparator { h, t -> h.companyName.lowercase(Locale.getDefault()).compareTo(t.companyName.lowercase(Locale.getDefault())) })
        companyItems.sortWith(Comparator { h, t ->
            java.lang.Boolean.compare(
                t.companyId == 0,
                h.companyId == 0
            )
        }) //places the entries with company id 0 at top
        this.companyItems = companyItems
        companyAdapter?.setFilterItems(this.companyItems)
        // Posted so the scroll runs after the list has laid out its new items. It only scrolls
        // when exactly one company is selected.
        binding.recyclerFilter.post {
            if (companyAdapter?.selectedCount == 1) binding.recyclerFilter.smoothScrollToPosition(
                companyAdapter?.firstSelectedIndex!!
            )
        }
        // The backup gets its own VehicleData objects, so checks made in the adapter on
        // companyItems never reach it. revertSelection restores from this snapshot.
        companyItemsBackup = arrayListOf()
        companyItems.forEach { item ->
            val vehicleDataList = arrayListOf<VehicleData>()
            item.vehicleData.forEach {
                vehicleDataList.add(VehicleData(it.isVehicle, it.vehicleId, it.vehicleNo, it.status))
            }
            companyItemsBackup.add(FilterItems(item.companyName, item.companyId, item.isCompany, vehicleDataList))
        }
    }

    private fun applyFilter() {
        companyAdapter?.getSelectedCompanyIds().also { companyIds ->
        branchAdapter?.getSelectedIds().also { branchIds ->
            pendingBranchIds = appliedBranchIds
            selectedCompanyId = rentStatusAdapter.selectedItem
            // Nothing is sent and the dialog stays open until both a company and a branch are
            // selected.
            if (companyIds == "") AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))
            else {
                if (branchIds == "") AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))
                else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        integrationListener?.onFilterApplied(companyIds!!, branchIds!!, rentStatusAdapter.getSelectedPosition())
                        AppHelper.utils.hideKeyboard(context, binding.searchView)
                        if (isShowing) dismiss()
                        // The current state is rebuilt through setFilterItems so that the backup
                        // now holds this applied selection. Clearing companyItems is harmless
                        // because the copy is a separate list.
                        val companyItemsBackup1 = arrayListOf<FilterItems>()
                        companyItems.forEach { item ->
                            val vehicleDataList = arrayListOf<VehicleData>()
                            item.vehicleData.forEach {
                                vehicleDataList.add(VehicleData(it.isVehicle, it.vehicleId, it.vehicleNo, it.status))
                            }
                            companyItemsBackup1.add(FilterItems(item.companyName, item.companyId, item.isCompany, vehicleDataList))
                        }

                        companyItems.clear()
                        setFilterItems(companyItemsBackup1)
                        updateCounts()
                    } else Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
        }
        }
    }

    /**
     * The backup is copied again before use, because setFilterItems sorts the list it gets and
     * takes it as the live one.
     */
    private fun revertSelection() { // restores the selections saved at the last apply and closes the dialog
        rentStatusAdapter.setSelectedItem(selectedCompanyId)
        val companyItemsBackup1 = arrayListOf<FilterItems>()
        companyItemsBackup.forEach { item ->
            val vehicleDataList = arrayListOf<VehicleData>()
            item.vehicleData.forEach {
                vehicleDataList.add(VehicleData(it.isVehicle, it.vehicleId, it.vehicleNo, it.status))
            }
            companyItemsBackup1.add(FilterItems(item.companyName, item.companyId, item.isCompany, vehicleDataList))
        }
        // loadBranches marks branches from appliedBranchIds, so reverting it restores the branch
        // checks on the next fetch.
        appliedBranchIds = pendingBranchIds
        setFilterItems(companyItemsBackup1)
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) dismiss()
    }

    private fun loadBranches() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            progressHud?.show()
            ApiClient.createService(sessionStore.baseUrl, sessionStore.userId, sessionStore.selectedProjectId).create(
                ApiService::class.java
            ).getBranches(
                sessionStore.userId,
                companyAdapter?.getSelectedCompanyIds()
            )
                .subscribeOn(IoScheduler.create())
                .observeOn(MainScheduler.create())
                .subscribe(object :
                    Observer<ApiResponse<ArrayList<BranchItem>>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(obj: ApiResponse<ArrayList<BranchItem>>) {
                        progressHud?.dismiss()
                        // The list is emptied on every response. A failed response leaves
                        // branchItems empty, but the adapter keeps its previous items.
                        branchItems.clear()
                        if (obj.isSuccess) {
                            obj.data?.let { data ->
                                branchItems.addAll(data)
                                // With no stored ids, the isBranch flags sent by the server are
                                // kept. Otherwise only ids in the comma list stay checked; for
                                // example, "3,7" checks branches 3 and 7.
                                if (appliedBranchIds.isNotEmpty()) {
                                    val selectedIds = appliedBranchIds.split(",")
                                    branchItems.forEach { it.isBranch = selectedIds.contains(it.branchId) }
                                }
                                branchAdapter?.submitItems(branchItems)
                                updateCounts()
                            }
                        }
                    }

                    // Errors only hide the progress indicator; the branch list is left as it was.
                    override fun onError(throwable: Throwable) {
                        progressHud?.dismiss()
                    }

                    override fun onComplete() {}
                })
        } else progressHud?.dismiss()
    }

    private fun resetSearch() {
        binding.searchView.setQuery("", false)
        // Clearing the query restores the full list of the active tab. The rent status tab has no
        // search.
        if (binding.rgGrpFilter.checkedRadioButtonId == R.id.rbCompany) companyAdapter?.setFilterItems(companyItems)
        else {
            if (binding.rgGrpFilter.checkedRadioButtonId == R.id.rbBranch) branchAdapter?.submitItems(branchItems)
        }
    }

    private fun updateListVisibility() {
        if (binding.rgGrpFilter.checkedRadioButtonId == R.id.rbRentStatus) binding.searchView.visibility = View.GONE
        else {
            binding.searchView.visibility = View.VISIBLE
            binding.recyclerFilter.visibility = View.VISIBLE
        }
    }

    private fun updateCounts() {
        // Labels read like "Company ( 2 )".
        binding.rbCompany.text = "${activity.getString(R.string.company)} ( ${companyAdapter?.selectedCount} )"
        binding.rbBranch.text = "${activity.getString(R.string.branch)} ( ${branchAdapter?.countSelected()} )"
        // This resets the rent status list to the value saved at the last apply.
        rentStatusAdapter.setSelectedItem(selectedCompanyId)
    }

    //TextWatcher
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        when {
            binding.rgGrpFilter.checkedRadioButtonId == R.id.rbCompany -> companyAdapter?.filter?.filter(query, FilterResultListener())
            binding.rgGrpFilter.checkedRadioButtonId == R.id.rbBranch -> branchAdapter?.filter?.filter(query.toString(), FilterResultListener())
        }
    }
    override fun afterTextChanged(editable: Editable) {}

    override fun onChildCheckChanged() {
        binding.rbBranch.text = "${activity.getString(R.string.branch)} ( ${branchAdapter?.countSelected()} )"
        // Every branch check updates appliedBranchIds, so a reload after switching tabs keeps what
        // the user checked.
        appliedBranchIds = branchAdapter?.getSelectedIds()!!
    }
    override fun onChildCheckChanged(isChecked: Boolean) {
        updateCounts()
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // Shows the empty-state text when the query matches nothing.
            if (count == 0) binding.panelNoData.tvNoData.visibility =
                View.VISIBLE else binding.panelNoData.tvNoData.visibility = View.GONE
        }
    }


    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(query: String): Boolean {
            when {
                binding.rgGrpFilter.checkedRadioButtonId == R.id.rbCompany -> companyAdapter?.filter?.filter(query, FilterResultListener())
                binding.rgGrpFilter.checkedRadioButtonId == R.id.rbBranch -> branchAdapter?.filter?.filter(query, FilterResultListener())
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(activity, binding.searchView)
            return true
        }
    }

    /**
     * The query is cleared on every close, so the next show starts unfiltered.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back discards unapplied changes the same way the navigation icon does.
        revertSelection()
        dismiss()
    }

    class CompanyNameMapper : BaseRecyclerAdapter.FilterPredicate<FilterItems> {
        override fun apply(model: FilterItems): String = model.companyName
    }

    class BranchNameMapper : BaseRecyclerAdapter.FilterPredicate<BranchItem> {
        override fun apply(model: BranchItem): String = model.branchName
    }

    /**
     * onFilterApplied is only called with non-empty company and branch id strings.
     */
    interface FilterSelectionListener {
        fun onFilterApplied(companyIds: String, branchIds: String, rentStatusPosition: Int)
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        // Clears the query so that one tab's search does not filter the next tab's list.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        binding.panelNoData.tvNoData.visibility = View.INVISIBLE
        if (radioGroup.id == R.id.rgGrpFilter) {
            binding.searchView.visibility = View.VISIBLE
            binding.recyclerFilter.visibility = View.VISIBLE
            when (radioGroup.checkedRadioButtonId) {
                R.id.rbCompany -> {
                    companyAdapter?.resetFilter()
                    binding.recyclerFilter.adapter = companyAdapter
                    updateCounts()
                    if (companyAdapter?.selectedCount == 1) binding.recyclerFilter.smoothScrollToPosition(
                        companyAdapter?.firstSelectedIndex!!
                    )
                }
                R.id.rbBranch -> {
                    branchAdapter?.applyFilter()
                    binding.recyclerFilter.adapter = branchAdapter
                    // Branches depend on the selected companies. With none selected, the branch
                    // list is emptied instead of fetched.
                    if (companyAdapter?.getSelectedCompanyIds().isNullOrEmpty()) branchAdapter?.clearItems() else {
                        loadBranches()
                    }
                    if (branchAdapter?.countSelected() == 1) binding.recyclerFilter.smoothScrollToPosition(
                        branchAdapter?.findFirstSelected()!!
                    )
                }
                R.id.rbRentStatus -> {
                    binding.recyclerFilter.adapter = rentStatusAdapter
                    binding.searchView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Counts are refreshed because the selection may have changed since the dialog was last shown.
     */
    override fun show() {
        super.show()
        updateCounts()
        updateListVisibility()
        if (binding.rbBranch.isChecked) {
            // branches can only be loaded once at least one company is selected
            if (companyAdapter?.getSelectedCompanyIds().isNullOrEmpty()) branchAdapter?.clearItems()
            else loadBranches()
        }
    }
}
