/*
 * Builds a filter dialog where the user picks town, zone, ward and job status, then passes the
 * chosen ids to an OnApplyListener. Town and status lists come from BaseReportViewModel observers.
 * The raw town tree is kept in jobFilters, and checking a town or zone rebuilds the dependent zone
 * and ward lists from it. A RadioGroup chooses which of the four adapters the single RecyclerView
 * shows, and the search box filters only that adapter. Applying checks every selection and the
 * network before calling the listener and dismissing; closing instead copies vehicleIdText and
 * typeIdText back into the saved ids.
 */
package jobfilter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.DataState
import app.binding.DialogJobFilterBinding
import app.extensions.showRequestError
import app.filter2.CheckableFilterAdapter2
import app.filter2.FilterAdapter2
import app.filter2.FilterListAdapter
import app.map.AppHelper
import app.map.NetworkUtils
import app.report.BaseReportViewModel
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.JobFilterModel

class FilterDialog : geofence.dialog.FilterDialog, RadioGroup.OnCheckedChangeListener, TextWatcher, CheckableFilterAdapter2.OnChildCheckListener, FilterListAdapter.OnItemCheckListener {
    /**
     * When null, applying still checks the selections, dismisses and refreshes, but reports
     * nothing.
     */
    private val applyListener: OnApplyListener?
    lateinit var townAdapter: CheckableFilterAdapter2
        private set
    lateinit var zoneAdapter: FilterListAdapter
        private set
    lateinit var wardAdapter: FilterAdapter2
        private set
    lateinit var statusAdapter: FilterAdapter2
        private set



    val binding: DialogJobFilterBinding
    private lateinit var reportViewModel: BaseReportViewModel

    /**
     * Holds the town, zone and ward tree from the last town load. onItemChecked and onItemChecked2
     * search it to rebuild the zone and ward lists, so it is emptied on every emission and stays
     * empty after a failure.
     */
    val jobFilters = ArrayList<JobFilterModel>()
    val statuses = ArrayList<JobFilterModel.Status>()
    val townItems = ArrayList<FilterItem>()
    private val zoneItems = ArrayList<FilterItem>()
    private val wardItems = ArrayList<FilterItem>()
    val statusItems = ArrayList<FilterItem>()


    constructor(context: FragmentActivity, applyListener: OnApplyListener?) : super(context) {
        this.applyListener = applyListener
        townAdapter = CheckableFilterAdapter2(mContext)
        zoneAdapter = FilterListAdapter(mContext)
        wardAdapter = FilterAdapter2(mContext)
        statusAdapter = FilterAdapter2(mContext)
        // Scoped to the host activity, so the dialog uses the activity's BaseReportViewModel
        // instance rather than one of its own.
        reportViewModel = ViewModelProvider(mContext)[BaseReportViewModel::class.java]
        binding = DialogJobFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        padSearchText(binding.searchView)

        // region Set Listener
        binding.radioGroup.setOnCheckedChangeListener(this)
        val layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        binding.toolbarInclude.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarInclude.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarInclude.toolbar.setOnMenuItemClickListener { item -> // Handle item selection
            handleMenuItemClick(item)
        }
        binding.toolbarInclude.toolbar.setNavigationOnClickListener { view -> handleNavigationClick(view) }
        refresh()
        // endregion


        // region Observer
        setDefaultSelection()

        // Initialize Observer
        observeViewModel()
        // Fetch JobFilter
        loadJobFilters()
        // endregion

    }


    /**
     * The group listener is already set in the constructor, so checking rbTown here fires
     * onCheckedChanged if rbTown was not already checked. That reloads towns and puts townAdapter
     * in the RecyclerView.
     */
    private fun setDefaultSelection() {
        binding.rbTown.isChecked = true

        showCallback = {

        }

        // region Initialize Adapter
        townAdapter.setListener(this)
        zoneAdapter.setChildCheckListener(this)
        // Set search filter
        townAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem): String {
                return item.name
            }
        })
        zoneAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem): String {
                return item.name
            }
        })
        wardAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem): String {
                return item.name
            }
        })
        statusAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem): String {
                return item.name
            }
        })

        // Add Default Zone Item
        zoneAdapter.clearItems()
        // Ids 0 and 1 mark the All and General entries, and onItemChecked lists no extra wards for
        // either id. Here All starts selected and General does not.
        zoneAdapter.insertItem(0, FilterItem(mContext.getString(R.string.all), 0, selected = true))
        zoneAdapter.insertItem(1, FilterItem(mContext.getString(R.string.general), 1, selected = false))

        // Add Default Ward Item
        wardAdapter.clearItems()
        wardAdapter.insertItem(0, FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.insertItem(1, FilterItem(mContext.getString(R.string.general), 1, selected = false))
        // endregion
    }

    /**
     * Called from the constructor before loadJobFilters, so the handlers that hide the progress
     * indicator are registered before the request that shows it.
     */
    fun observeViewModel() {
        // Observers are tied to mContext's lifecycle, and every emission rebuilds the
        // matching list.
        reportViewModel.jobFilter.observe(mContext) { state: DataState<ArrayList<JobFilterModel>> ->
            onTownsLoaded(state)
        }
        reportViewModel.jobStatusFilter.observe(mContext) { state: DataState<ArrayList<JobFilterModel.Status>> ->
            onStatusesLoaded(state)
        }
    }

    // region Callback Handling
    private fun handleMenuItemClick(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.menu_apply) {
            // Only the apply item acts; any other menu item is ignored, and both paths return
            // false.
            applyFilter()
            return false
        }
        return false
    }


    private fun handleNavigationClick(view: View) {
        closeFilter()
    }
    // endregion

    // region Functions
    private fun applyFilter() {
        // The checks below stop at the first empty id string, in the order town, zone, ward,
        // status, so only one toast appears. For example, with no town and no ward chosen, only
        // the town message shows.
        val townId = townAdapter.getSelectedIds()
        val zoneId = zoneAdapter.getSelectedIds()
        val wardId = wardAdapter.getSelectedIds()
        val statusId = statusAdapter.getSelectedIds()
        if (townId == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_town))
            return
        }
        if (zoneId == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_zone))
            return
        }
        if (wardId == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_ward))
            return
        }
        if (statusId == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_status))
            return
        }
        // Selections are checked first, so a missing one is reported even when offline. With no
        // network, the dialog stays open and nothing is applied.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // If apply listener is not null, save the selection and call apply listener.onApply()
            if (applyListener != null) {
                // Clearing isAutoApply here means a later closeFilter passes false to setEnabled.
                // The saved group and type ids are set before the listener runs.
                isAutoApply = false
                selectedGroupIds = vehicleIdText
                selectedTypeIds = typeIdText
                applyListener.onApply(townId, zoneId, wardId, statusId)
            }
            AppHelper.utils.hideKeyboard(context, binding.searchView)
            // The dismiss override also clears the search query and hides the keyboard.
            if (isShowing) dismiss()
            refresh()
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun closeFilter() {
        // This passes true only when isAutoApply is still set and isSingleVehicle returns false.
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        if (isShowing) dismiss()
    }



    private fun loadJobFilters() {
        setProgressVisible(true)
        reportViewModel.loadJobFilter()
    }

    /**
     * Progress is hidden on every emission, whatever its state. The lists and the adapter are then
     * cleared before rebuilding, so repeated emissions never append to old data.
     */
    private fun onTownsLoaded(state: DataState<ArrayList<JobFilterModel>>) {
        setProgressVisible(false)
        jobFilters.clear()
        townAdapter.clearItems()
        townItems.clear()
        if (state is DataState.Success<ArrayList<JobFilterModel>>) {
            jobFilters.addAll(state.data)
            // Towns from every JobFilterModel are flattened into one list; two models holding 2
            // and 3 towns give 5 items. FilterItem's selected flag defaults to true, so each town
            // item starts selected.
            for (item in jobFilters) {
                for (town in item.town) {
                    townItems.add(FilterItem(town.name, town.id))
                }
            }
            // Set items to adapter
            townAdapter.setItems(townItems)

        } else if (state is DataState.Failure) {
            // On failure the lists stay empty, so zone and ward lookups find nothing until a later
            // successful load.
            state.showRequestError(mContext)
        }


    }

    private fun onStatusesLoaded(state: DataState<ArrayList<JobFilterModel.Status>>) {
        setProgressVisible(false)
        statusItems.clear()
        statuses.clear()
        // Each status becomes one FilterItem with its name and id, and like town items these start
        // with selected set to true.
        if (state is DataState.Success<ArrayList<JobFilterModel.Status>>) {
            statuses.addAll(state.data)
            for (status in statuses) {
                statusItems.add(FilterItem(status.name, status.id))
            }

            Log.e("TAG", "observeApiData: " + statusItems.size )
            // Set items to adapter
            statusAdapter.setFilterItems(statusItems)

        } else if (state is DataState.Failure) {
            state.showRequestError(mContext)
        }
    }
    // endregion

    // region Listener
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        // loadingProgress is also the no-results marker set by FilterResultListener, so it is
        // hidden on every tab switch.
        binding.progressInclude.loadingProgress.visibility = View.INVISIBLE
        // Only the town tab reloads its data on each switch, through loadTownFilter. The other
        // tabs just reset their adapter's filter and keep the items they hold.
        if (radioGroup.checkedRadioButtonId == R.id.rbTown) {
            loadTownFilter()
            townAdapter.clearFilter()
            binding.recyclerView.adapter = townAdapter
        } else if (radioGroup.checkedRadioButtonId == R.id.rbZone) {
            zoneAdapter.resetFilter()
            binding.recyclerView.adapter = zoneAdapter
        } else if (radioGroup.checkedRadioButtonId == R.id.rbWard) {
            wardAdapter.resetFilter()
            binding.recyclerView.adapter = wardAdapter
        } else {
            statusAdapter.resetFilter()
            binding.recyclerView.adapter = statusAdapter
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(query: CharSequence, i: Int, i1: Int, i2: Int) {
        // The filter is chosen by the checked tab; any id other than rbStatus, rbTown or rbZone
        // falls through to the ward adapter.
        val filter: Filter = if (binding.radioGroup.checkedRadioButtonId == R.id.rbStatus) {
            statusAdapter.filter
        } else if (binding.radioGroup.checkedRadioButtonId == R.id.rbTown) {
            townAdapter.filter
        } else if (binding.radioGroup.checkedRadioButtonId == R.id.rbZone) {
            zoneAdapter.filter
        } else {
            wardAdapter.filter
        }
        filter.filter(query, FilterResultListener())
    }

    override fun afterTextChanged(editable: Editable) {}
    // endregion

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // This uses the same dispatch as onTextChanged, and FilterResultListener updates the
            // no-results marker when filtering ends.
            val filter: Filter = if (binding.radioGroup.checkedRadioButtonId == R.id.rbStatus) {
                statusAdapter.filter
            } else if (binding.radioGroup.checkedRadioButtonId == R.id.rbTown) {
                townAdapter.filter
            } else if (binding.radioGroup.checkedRadioButtonId == R.id.rbZone) {
                zoneAdapter.filter
            } else {
                wardAdapter.filter
            }
            filter.filter(query, FilterResultListener())
            return true
        }
    }




    override fun onBackPressed() {
        super.onBackPressed()
        // closeFilter checks isShowing before dismissing, so it does not dismiss again if
        // super.onBackPressed already hid the dialog.
        closeFilter()
    }

    /**
     * The query is cleared after super.dismiss, so the next show starts with an unfiltered list.
     * Both applyFilter and closeFilter go through this override.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    override fun onChildChecked2(checked: Boolean) {
        // When selection changed on group filter, then vehicle and type selection from previous selection should be removed
        if (!selectedGroupIds.equals(groupFilter.getSavedIds(), ignoreCase = true)) {
            // Reset Other selection
            selectedTypeIds = "0"
            selectedVehicleIds = "0"
            // Assign new group id
            selectedGroupIds = groupFilter.getSavedIds()
        }
        // Whether or not the group ids changed, status checks are cleared and applyFilters(true)
        // runs. For example, with selectedGroupIds "2" and saved ids "2,4", type and vehicle ids
        // first reset to "0".
        statusFilter.clearCheckedItems()
        applyFilters(true)
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // A count of 0 shows loadingProgress as the no-results marker, and any other count
            // hides it with GONE.
            binding.progressInclude.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The ward list is rebuilt from jobFilters for the given zone id; the checked flag is not
     * used. Old wards are dropped, so the list always starts with All (selected) and General.
     */
    override fun onItemChecked(checked: Boolean, zoneId: Int) {
        wardAdapter.clearItems()
        wardItems.clear()
        // Add Default Values for General and All
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))
        // For zoneId 7, the wards of every zone with id 7 under every town are added after the
        // defaults, in tree order.
        if (zoneId == 0 || zoneId == 1) {
            // Not to filter any ward
        } else {
            for (item in jobFilters) {

                for (town in item.town) {
                    for (zone in town.zone) {
                        if (zoneId == zone.id) {
                            for (ward in zone.ward) {
                                wardAdapter.addItem(FilterItem(ward.name, ward.id))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Zones are rebuilt for the given town id, and wards are reset to only All and General, so no
     * ward from an earlier zone remains.
     */
    override fun onItemChecked2(checked: Boolean, townId: Int) {
        zoneAdapter.clearItems()
        zoneItems.clear()
        // Clear Ward Adapter:
        wardAdapter.clearItems()
        wardItems.clear()
        // Add Default Values for General and All
        zoneAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        // General gets the default selected value of true here, unlike the false it gets in
        // setDefaultSelection.
        zoneAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))
        // Only id 0 skips the search; a townId of 1 is looked up like any other id. For townId 3,
        // every zone of each town with id 3 is added.
        if (townId == 0) {
            // Not to filter any zone
        } else {
            for (item in jobFilters) {
                for (town in item.town) {
                    if (townId == town.id) {
                        for (zone in town.zone) {
                            zoneAdapter.addItem(FilterItem(zone.name, zone.id))
                        }
                    }
                }
            }
        }
    }

    // endregion

    fun interface OnApplyListener {
        /**
         * Receives the four getSelectedIds strings unchanged. applyFilter calls it only when all
         * four are non-empty and the network is available.
         */
        fun onApply(townId: String, zoneId: String, wardId: String, statusId: String)
    }

    /**
     * Called on every switch to the town tab; it shows the progress indicator before asking the
     * view model for data.
     */
    fun loadTownFilter() {
        setProgressVisible(true)
        reportViewModel.loadJobSummaryFilter("0")
    }
}
