/*
 * Shows a table of maintenance rows for the chosen vehicles and reloads it whenever a filter is
 * applied or the detail activity returns OK. Each load clears the table and posts the user,
 * language, vehicle and project to the service. The rows arrive on the main thread and are
 * appended to the table. Before the add or recovery action opens the detail activity, the current
 * search text is saved. It is applied again to the rows from the reload.
 */
package maintenance.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import api.ParkingRequestFactory
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.ui.BaseBindingFragment
import app.ui2.MaintenanceTableAdapter
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.jalsavo.models.MaintenanceDetailItem
import welratec.jalsavo.reports.maintenance.MaintenanceDetailActivity
import welratec.jalsavo.widget.MySearchView

class MaintenanceDetailFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(BindingInflater),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Starts as "0" for the first load. The filter dialog then replaces it with its vehicleIds
     * string, which every later reload reuses, including the one after the detail activity
     * returns.
     */
    private var vehicleId = "0"
    /**
     * Assigned only in onCreateOptionsMenu. The add and recovery menu handlers read it, and they
     * can only run once the menu exists.
     */
    private lateinit var searchView: MySearchView
    private lateinit var adapter: MaintenanceTableAdapter
    override val screenName: String
        get() = "maintenance_detail"
    private var filterDialog: VehicleFilterDialog2? = null
    /**
     * Holds the search text captured just before the detail activity opens. An empty value means
     * no filter is applied after the reload.
     */
    private var searchQuery: String = ""

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, as the Activity Result API requires. A result other than RESULT_OK leaves the
     * table as it is.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadMaintenanceData(vehicleId)
            }
        }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // Without this call, onCreateOptionsMenu is not invoked, and searchView would never be
        // assigned.
        setHasOptionsMenu(true)
        setTitle2(requireActivity().getString(R.string.drawer_001110))
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        filterDialog = VehicleFilterDialog2(requireActivity(), this)
        // The adapter starts with an empty row list, so every row comes from appendData in
        // loadMaintenanceData.
        adapter = MaintenanceTableAdapter(
            binding.fixTableLayout,
            MaintenanceDetailItem.getTitleItems(requireActivity()),
            ArrayList(),
            getString(R.string.vehicle)
        )
        adapter.addFilterConsumers(HeaderCallback())
        // Tapping a column title sorts the rows by that column
        adapter.setTitleClickListener { index, name, tvHeader ->
            adapter.sortByColumn(index, ColumnComparator(index))
        }
        // The first load uses the initial vehicleId "0".
        loadMaintenanceData(vehicleId)
    }

    private fun loadMaintenanceData(vehicleId: String) {
        if (isConnected()) {
            hideLoader()
            // The old rows are cleared before the request, so a failed request or a response with
            // null data leaves an empty table.
            adapter.clearData()
            vtsService.getMaintenanceData(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", helper.userId),
                    Pair("language_code", helper.getAppLanguageOrDefault()),
                    Pair("vehicle_id", vehicleId),
                    Pair("project_id", helper.selectedProjectId)
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<MaintenanceDetailItem>>>(this) {
                    override fun onSuccess(it: ApiResponse<ArrayList<MaintenanceDetailItem>>) {
                        helper.searchText = ""
                        // If data is null, the method returns and the table stays empty from the
                        // earlier clear.
                        val rows = it.data ?: return
                        adapter.appendData(rows)
                        // Re-apply the search text that was active before the detail screen opened
                        if (searchQuery.equals("", true).not()) {
                            adapter.filter.filter(searchQuery)
                        }
                    }
                })
        } else {
            // When offline, no request is made and the rows from the last load stay in the table.
            hideProgressHud()
        }
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // Only vehicleIds is kept, and it is stored so that later reloads use the same selection.
        this.vehicleId = vehicleIds
        loadMaintenanceData(this.vehicleId)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter_and_maintenance, menu)

        (menu.findItem(R.id.menu_search)?.actionView as MySearchView).also {
            searchView = it
            it.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the launcher once the fragment is destroyed, so no further result is
        // delivered to it.
        activityLauncher.unregister()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                // Hides the keyboard so it does not cover the filter dialog.
                AppHelper.hideKeyboard(activity, binding.root)
                filterDialog?.show()
            }

            R.id.menu_maintenance_add -> {
                searchQuery = searchView.query.toString()
                activityLauncher.launch(
                    Intent(requireActivity(), MaintenanceDetailActivity::class.java).apply {
                        // The add action sends addMaintenance as false.
                        putExtra("addMaintenance", false)
                    }
                )
            }

            R.id.menu_recovery -> {
                searchQuery = searchView.query.toString()
                activityLauncher.launch(
                    Intent(requireActivity(), MaintenanceDetailActivity::class.java).apply {
                        // The recovery action sends addMaintenance as true.
                        putExtra("addMaintenance", true)
                    }
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
