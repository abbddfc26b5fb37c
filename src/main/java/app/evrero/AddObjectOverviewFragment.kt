/*
 * Shows a sortable, searchable table of object overview rows loaded through vtsService, plus a
 * device-type filter dialog, Excel and PDF export, and navigation to detail and KYC screens.
 * setupViews builds the adapter and dialog, then starts two independent requests: one refills the
 * table and the other feeds the dialog its device types. Applying a filter, or a child screen
 * returning RESULT_OK, reloads the table using the stored company, branch and type ids. The search
 * text is saved before each child screen opens and is applied again after the reload.
 */
package app.evrero

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import api.BaseObserver
import app.api.ApiResponse
import app.extensions.setVisible
import app.filter.DeviceTypeFilterDialog
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui2.OverviewTableAdapter
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import app.binding.FragmentMasterReportMainBinding
import welratec.jalsavo.main.KYCVerificationActivity
import welratec.jalsavo.models.AddObjectOverview
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.reports.addobject.AddObjectDetailOverView
import welratec.jalsavo.widget.MySearchView

/**
 * Acts as the filter dialog's listener and the adapter's row-action listener, so both call back
 * into this fragment.
 */
class AddObjectOverviewFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    DeviceTypeFilterDialog.OnFilterAppliedListener,
    OverviewTableAdapter.OverviewActionListener {

    override val screenName = "add_object_overview"

    private lateinit var adapter: OverviewTableAdapter
    private lateinit var searchView: MySearchView
    /**
     * Stays null until the filter dialog first reports a value and is sent as-is to
     * getObjectOverview.
     */
    private var typeIds: String? = null
    /**
     * Sent as "0" until a filter is applied.
     */
    private var branchIds: String = "0"
    /**
     * Holds the search text captured when a child screen is opened, so a reload can filter the new
     * rows again.
     */
    private var searchQuery = ""
    /**
     * Decides whether the five trailing report arguments are sent; it is cleared only after a
     * successful load.
     */
    private var firstLoad = true
    private lateinit var filterDialog: DeviceTypeFilterDialog
    private var companyIds: String? = null

    /**
     * Declared as a property initializer, so the launcher is registered while the fragment is
     * being created, before it is started. Only RESULT_OK reloads; a cancelled child screen leaves
     * the table as it is.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadAddObjectOverviews()
        }
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        setupViews()
    }

    private fun setupViews() {
        val title = getString(R.string.drawer_2253)
        setTitle(title)
        binding.panelDateFilter.setVisible(false)

        // Starts with an empty row list; rows arrive through appendData when
        // loadAddObjectOverviews succeeds.
        adapter = OverviewTableAdapter(binding.fixTableLayout,
            AddObjectOverview.getTitleItems(requireActivity()),
            arrayListOf(),
            requireActivity().getString(R.string.object_name),
            this)
        filterDialog = DeviceTypeFilterDialog(requireActivity(), this)
        adapter.addFilterConsumers(AddObjectOverviewItemListener())

        // The first lambda argument is the clicked column index
        adapter.setTitleClickListener { type, _, _ ->
            adapter.sortByColumn(type, Comparator { o1, o2 ->
                when (type) {
                    // Columns 0 to 7 compare their strings ignoring case, so "abc" and "ABC" rank
                    // equal; column 8 uses sensor's natural ordering, and any other index treats
                    // every pair as equal.
                    0 -> o1.vehicleNumber.compareTo(o2.vehicleNumber, ignoreCase = true)
                    1 -> o1.plateNumber.compareTo(o2.plateNumber, ignoreCase = true)
                    2 -> o1.imeiNumber.compareTo(o2.imeiNumber, ignoreCase = true)
                    3 -> o1.simNumber.compareTo(o2.simNumber, ignoreCase = true)
                    4 -> o1.deviceType.compareTo(o2.deviceType, ignoreCase = true)
                    5 -> o1.timeZone.compareTo(o2.timeZone, ignoreCase = true)
                    6 -> o1.createdDate.compareTo(o2.createdDate, ignoreCase = true)
                    7 -> o1.installationDate.compareTo(o2.installationDate, ignoreCase = true)
                    8 -> o1.sensor.compareTo(o2.sensor)
                    else -> 0
                }
            })
        }

        adapter.setItemClickListener { _, addObjectOverview ->
            searchQuery = searchView.query.toString()
            val mIntent = Intent(requireActivity(), AddObjectDetailOverView::class.java).apply {
                // Passes vehicleId unconverted, while onOverviewClick converts it with toInt for
                // the KYC screen.
                putExtra("vehicle_id", addObjectOverview.vehicleId)
            }
            resultLauncher.launch(mIntent)
            // subAction is sent only on the first load, so clearing it here keeps a stale value
            // out of that request.
            helper.subAction = ""
            AppHelper.hideKeyboard(activity, binding.root)
            searchView.clearFocus()
        }
        loadAddObjectOverviews()
        loadDeviceTypes()
    }

    /**
     * Clears the table before the request is made, so the table stays empty if the request fails.
     * For example, the first call sends "Open", "2253", "Overview", subAction and "0", and later
     * calls send null in those five places. If the first request fails, firstLoad stays true and
     * the next call sends them again.
     */
    private fun loadAddObjectOverviews() {
        if (isConnected()) {
            hideLoader()
            adapter.clearData()
            // The extra report parameters are only sent on the first load
            vtsService.getObjectOverview(
                helper.userId, companyIds, branchIds, typeIds,
                if (firstLoad) "Open" else null,
                if (firstLoad) "2253" else null,
                if (firstLoad) "Overview" else null,
                if (firstLoad) helper.subAction else null,
                if (firstLoad) "0" else null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AddObjectOverview>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AddObjectOverview>>) {
                        try {
                            firstLoad = false
                            helper.subAction = ""
                            response.data?.let {
                                adapter.appendData(it)
                            }
                            // A non-empty saved query is applied to the freshly appended rows, so
                            // the table keeps matching the search box after a reload.
                            if (!searchQuery.equals("", ignoreCase = true)) {
                                adapter.filter.filter(searchQuery)
                            }
                        } catch (e: Exception) {
                            // A failure while handling the response is only printed; rows that
                            // were already appended stay in the table.
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            // No request is made while offline.
            hideProgressHud()
        }
    }


    /**
     * Runs once from setupViews with "0" for both ids; the dialog's device-type list is never
     * refreshed later.
     */
    private fun loadDeviceTypes() {
        if (isConnected()) {
            hideLoader()
            vtsService.getGPSDeviceModel(helper.userId, "0", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<DeviceTypeItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DeviceTypeItem>>) {
                        try {
                            response.data?.let {
                                filterDialog.setDeviceTypes(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    /**
     * Replaces all three stored ids at once, so the next reload and any later reloads use them.
     */
    override fun onFilterApplied(companyIds: String, branchIds: String, typeIds: String) {
        this.typeIds = typeIds
        this.companyIds = companyIds
        this.branchIds = branchIds
        loadAddObjectOverviews()
        setFeature(
            "report_filter", screenName
        )
    }

    /**
     * Opens KYC verification for the row. isEditMode is added only when kycStatus is not 0; a
     * status of 0 sends no such extra.
     */
    override fun onOverviewClick(item: AddObjectOverview) {
        if (isConnected()) {

            searchQuery = searchView.query.toString()
            val mIntent = Intent(activity, KYCVerificationActivity::class.java).apply {
                putExtra("vehicle_id", item.vehicleId.toInt())
                putExtra("userId", helper.userId)
                putExtra("kycStatus", item.kycStatus)
                if (item.kycStatus != 0) putExtra("isEditMode", true)

            }
            resultLauncher.launch(mIntent)
        } else {
            hideProgressHud()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        // searchView is lateinit and set only here, so the row-click, overview-click and add paths
        // that read its query need the options menu to have been created first.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_object)

        // Uses the same "2253" code that the first overview request sends as its report parameter.
        setAddDeleteVisibility(menu, "2253")
    }

    override fun onDestroy() {
        // Releases the launcher's callback before the superclass finishes destroying the fragment.
        resultLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu selection from startCalendar and endCalendar in dd-MM-yyyy form, but
        // only the two export branches use it.
        val reportName = StringBuilder().apply {
            append(requireActivity().getString(R.string.duration)).append(": ")
            append(requireActivity().getString(R.string.from)).append(" ")
            append(DateFormatter.format("dd-MM-yyyy", startCalendar.time)).append(" ")
            append(requireActivity().getString(R.string.to)).append(" ")
            append(DateFormatter.format("dd-MM-yyyy", endCalendar.time))
        }.toString()
        when (item.itemId) {
            // Opens the detail screen without a vehicle_id extra, unlike the row-click path.
            R.id.menu_add -> if (isConnected()) {
                searchQuery = searchView.query.toString()
                val mIntent = Intent(requireActivity(), AddObjectDetailOverView::class.java)
                resultLauncher.launch(mIntent)
            } else {
                hideProgressHud()
            }

            R.id.menu_excel -> {
                val excel = ExcelExporter<AddObjectOverview>(requireActivity())
                val title = requireActivity().getString(R.string.add_object)
                val titleItems = AddObjectOverview.getTitleItems(requireActivity())
                // Exports whatever rows the adapter returns at this moment, in its current order.
                val items = adapter.getItems()
                excel.export(title, reportName, "add_object_overview", titleItems, items)
            }
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }
            R.id.menu_pdf -> {
                val pdf = PdfExporter<AddObjectOverview>(requireActivity())
                val title = requireActivity().getString(R.string.add_object)
                val titleItems = AddObjectOverview.getTitleItems(requireActivity())
                val items = adapter.getItems()
                pdf.export(title, reportName, "add_object_overview", titleItems, items)
            }
        }

        // Returns the superclass result, even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Declares no members of its own; setupViews registers one instance with the adapter as a
     * filter consumer.
     */
    class AddObjectOverviewItemListener : BaseTableAdapter.FilterConsumer<AddObjectOverview>


}
