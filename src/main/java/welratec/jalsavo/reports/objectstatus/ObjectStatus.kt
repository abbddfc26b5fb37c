/*
 * Lists vehicles by live status in a table and a card view, using data from getDashboardData.
 * refresh() reads the navigation arguments (status tab index, whether the screen was opened from
 * the dashboard, an optional vehicle id) and maps the tab index to a status string. clearData()
 * then sends the request, and observeData() fills both views. The filter dialog callback changes
 * the same fields and requests again. Each result row is marked suspended or expired from
 * AppStore, and bindItem() uses those flags to choose a dialog, the live tracking screen or a
 * no-data message.
 */
package welratec.jalsavo.reports.objectstatus

import app.report.adapter.VehicleStatusAdapter
import android.content.Intent
import api.DataState
import apilog.ApiLogUtility
import app.objectstatus.ObjectStatusArgs
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.ui.BaseActivity
import app.ui2.ObjectStatusTableAdapter
import table.TitleItem
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.DashboardDetailItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.LiveTrackingModel

class ObjectStatus : BaseReportFragment<DashboardDetailItem>(), VehicleFilterDialog.OnVehicleFilterListener {

    /**
     * Holds the dialog built in createFilterDialog(); while it is null, refresh() skips selecting
     * its tab label.
     */
    private var tabAdapter: VehicleFilterDialog? = null
    private var menuHidden: Boolean = false
    private var selectedTabPosition = 0
    /**
     * Stays empty until the arguments carry a vehicle id other than "0", or until the filter
     * dialog supplies ids.
     */
    private var vehicleIds: String = ""
    private var statusFilter = "TOTAL"

    /**
     * Order matters: one tab position indexes both this array and the object_status string array,
     * so position 2 means "IDLE".
     */
    private val statusTabs = arrayOf("TOTAL", "RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA")

    override fun getLabel() = "2347"

    override val screenName: String = "status_dashboard"

    override fun getEmptyText() = "Overview"

    override fun getSummary(): String? =
        requireActivity().getString(R.string.OBJECT_STATUS)

    override fun getFooter(): String? =
        requireActivity().getString(R.string.OBJECT_STATUS)

    override fun refresh() {
        isRefreshEnabled = true
        arguments?.let { args ->
            val requestData = ObjectStatusArgs.fromBundle(args)
            selectedTabPosition = requestData.vehicleStatus
            menuHidden = requestData.isFromDashboard
            // "0" is taken as no specific vehicle, so the current vehicleIds are kept.
            if (requestData.vehicleId != "0") {
                vehicleIds = requestData.vehicleId
            }
        }
        tabAdapter?.setSelectedVehicle(
            requireContext().resources.getStringArray(R.array.object_status)[selectedTabPosition]
        )
        statusFilter = statusTabs[selectedTabPosition]
        // The filter menu is hidden when the screen was opened from the dashboard.
        filterMenuItem?.isVisible = !menuHidden
        isDateFilterVisible = false
        updateDateFilterVisibility()
        // The request is sent first, then the observer is attached. observeData() removes earlier
        // observers, so repeated refreshes don't stack them.
        clearData()
        observeData()
    }

    override fun clearData() {
        ApiLogUtility.addLogData("mobileservice?method=getDashboardData")
        // actionLabel is sent with the request and becomes "Filter" once the user applies the
        // filter dialog.
        baseReportViewModel.getDashboardData(statusFilter, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getPrefix(): String {
        return ""
    }

    override fun convertHeaders(headers: List<Header>) =
        DashboardDetailItem.getTitleItems(requireActivity(), headers.toMutableList())

    override fun getSubtitle() = requireActivity().getString(R.string.object_name)

    override fun getRowAdapter() = VehicleStatusAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ) = ObjectStatusTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun createFilterDialog() =
        VehicleFilterDialog(requireActivity(), this@ObjectStatus).apply { tabAdapter = this }


    override fun onFilterApplied(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        filterTabPosition: Int
    ) {
        // The tab chosen in the dialog maps to the status filter the same way as in refresh(), so
        // position 4 becomes "INACTIVE".
        this.selectedTabPosition = filterTabPosition
        this.vehicleIds = vehicleIds
        statusFilter = statusTabs[filterTabPosition]
        actionLabel = "Filter"
        clearData()
        // Records the filter use against this screen's name after the new request has been sent.
        setFeature("report_filter", screenName)
    }

    override fun bindItem(item: DashboardDetailItem?) {
        // Checks run in a fixed order: expiry wins over suspension. Only a vehicle that is neither
        // gets opened, and only if its status is not exactly "NODATA".
        item?.let { dataItem ->
            if (dataItem.isExpire) {
                AppHelper.utils.showExpiredDialog(
                    requireActivity(),
                    requireActivity().getString(R.string.OBJECT_EXPIRY_SUMMARY),
                    dataItem.vehicleNumber,
                    dataItem.expireDate
                )
            } else {
                if (dataItem.isVehicleSuspend) {
                    AppHelper.utils.showSuspendedDialog(
                        requireActivity(),
                        getString(R.string.object_suspend),
                        dataItem.vehicleNumber
                    )
                } else {
                    if (!dataItem.vehiclestatus.equals("NODATA")) {
                        // Copies the row's identity, position, time, type and status into the
                        // model passed under the "openTooltipModel" extra.
                        val liveTracking = LiveTrackingModel().apply {
                            vehicleNumber = dataItem.vehicleNumber
                            vehicleId = dataItem.vehicleId
                            lat = dataItem.lat.toDouble()
                            lon = dataItem.lon.toDouble()
                            insertedTime = dataItem.dataReceivedTime
                            setVehicletype(dataItem.vehicletype)
                            setVehiclestatus(dataItem.vehiclestatus)
                        }
                        startActivity(
                            Intent(
                                requireActivity(),
                                SingleVehicleActivity::class.java
                            )
                                .putExtra("openTooltipModel", liveTracking)
                        )
                    } else {
                        showMessage(getString(R.string.no_data))
                    }
                }
            }
        }
    }

    fun observeData() {
        baseReportViewModel.dashboardResult.removeObservers(viewLifecycleOwner)
        baseReportViewModel.dashboardResult.observe(viewLifecycleOwner) { result ->
            hideLoading()
            when (result) {
                is DataState.Success -> {
                    // map is used only for its side effects: each row is changed in place, and the
                    // returned list is discarded.
                    result.data.map {
                        // Rows whose vehicle is not in AppStore.itemsById count as not suspended.
                        it.isVehicleSuspend =
                            if (AppStore.itemsById.containsKey(it.vehicleId)) {
                                AppStore.itemsById[it.vehicleId]!!.isVehicleSuspend
                            } else {
                                false
                            }

                        if (!it.isVehicleSuspend) {
                            // Expiry is evaluated only for rows that are not suspended. A stored
                            // entry with status 0 marks the row expired and copies its expiry
                            // date, so bindItem() then shows the expiry dialog.
                            it.isExpire =
                                if (AppStore.itemsById.containsKey(it.vehicleId)) {
                                    AppStore.itemsById[it.vehicleId]!!.status == 0
                                } else {
                                    false
                                }
                            if (it.isExpire) {
                                it.expireDate =
                                    AppStore.itemsById[it.vehicleId]!!.expiryDate
                            }
                        }

                    }

                    (requireActivity() as BaseActivity<*>).setSubtitle("")
                    // Clearing before appending leaves the table with only this result, matching
                    // the cards, which are replaced.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(result.data)

                    cardAdapter?.replaceItems(result.data)

                }

                is DataState.Failure -> {
                    result.showRequestError(requireActivity())
                }

                else -> {}
            }
        }
    }
}
