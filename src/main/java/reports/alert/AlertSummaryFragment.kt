/*
 * Alert summary report screen. It loads alert types into a type filter dialog and asks the view
 * model for alert summaries for the chosen date range and vehicles. Results arrive through
 * observeAlerts, are cached whole in alFilter, and are shown in a table and a card list.
 * applyFilter narrows the shown rows by the selected type IDs, so applying a filter with unchanged
 * vehicle IDs re-filters locally instead of reloading. refresh always calls observeAlerts, so
 * results requested by clearData get rendered.
 */
package reports.alert

import android.content.Intent
import api.BaseObserver
import api.DataState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.extensions.showRequestError
import app.filter.AlertTypeFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.AlertSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.AlertSummaryCardItem
import welratec.jalsavo.models.AlertTypeBean
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.alert.AlertDetailActivity

class AlertSummaryFragment : BaseReportFragment<AlertSummaryCardItem>(), AlertTypeFilterDialog.FilterApplyListener {
    /**
     * Full unfiltered result of the last successful load; applyFilter derives the displayed rows
     * from it.
     */
    lateinit var alFilter: ArrayList<AlertSummaryCardItem>
    private var fromNotification = false
    private var vehicleIds: String? = null
    /**
     * Vehicle IDs of the last requested load, used to spot a filter apply that needs no reload;
     * handleResult resets it to null on failure.
     */
    private var lastVehicleIds: String? = null
    /**
     * Comma-separated alert type IDs from the filter; an empty string shows all types.
     */
    private var typeIds = ""
    private var filterDialog2: AlertTypeFilterDialog? = null
    private var adapter: AlertSummaryAdapter? = null

    override fun getLabel(): String {
        return "2326"
    }

    override fun getPrefix(): String {
        return "2327"
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.ALERT)
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.alert)
    }

    override fun createFilterDialog(): FilterDialog {
        return AlertTypeFilterDialog(requireActivity(), this).also { filterDialog2 = it }
    }

    override fun refresh() {
        // A missing arguments bundle or a missing key both count as false.
        fromNotification = arguments?.getBoolean("isFromNotification", false) ?: false

        alFilter = ArrayList()

        loadAlertTypes()

        // When opened from a notification with several vehicles, the dialog's auto-apply flag is
        // cleared before the direct load below.
        if (fromNotification && !AppHelper.isSingleVehicle()) {
            filterDialog2?.isAutoApply = false
        }
        // Notification launches and single-vehicle accounts load at once with the current
        // vehicleIds, which is null until a filter is applied; otherwise the filter dialog is
        // shown and loading happens when a filter is applied.
        if (fromNotification || AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            getFilterDialog()?.show()
        }

        observeAlerts()
    }

    override fun clearData() {
        // Starts the request first, then shows the spinner and empties both adapters; handleResult
        // dismisses the spinner when the view model publishes a result.
        getBaseReportViewModel().loadAlertSummary(startCalendar, endCalendar, vehicleIds, getActionLabel())
        showLoading()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getRowAdapter(): AlertSummaryAdapter {
        return AlertSummaryAdapter(requireActivity())
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<AlertSummaryCardItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun bindItem(item: AlertSummaryCardItem?) {
        item?.let {
            startActivity(
                Intent(activity, AlertDetailActivity::class.java)
                    .putExtra("alertData", it)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("vehicleId", it.vehicleId)
                    .putExtra("datePosition", selectionPosition)
            )
            // Resets the shared search text after the detail screen is started.
            helper.searchText = ""
        }
    }

    override val screenName: String
        get() = "alert_summary"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return AlertSummaryCardItem.getTitleItems(requireActivity(), headers)
    }

    override fun onFilterApplied(companyIds: String, branchIds: String, vehicleIds: String, typeIds: String) {
        this.vehicleIds = vehicleIds
        this.typeIds = typeIds
        requireActivity().invalidateOptionsMenu()
        tableAdapter?.clearData()
        // Same vehicle IDs as the last load means only the type selection changed, so the cached
        // rows are re-filtered without a request. For example, a first apply with vehicles "3,5"
        // stores them and loads; applying "3,5" again with types "1,2" only filters.
        if (lastVehicleIds != null && lastVehicleIds == vehicleIds) {
            applyFilter()
        } else {
            lastVehicleIds = vehicleIds
            clearData()
        }
        setFeature("report_filter", screenName)
    }

    private fun loadAlertTypes() {
        if (isConnected) {
            // Skipped when offline. Every returned type is marked checked before it reaches the
            // dialog, so all types start selected; exceptions in the handler are printed and
            // ignored.
            vtsService.getAlertTypeBean(helper.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AlertTypeBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AlertTypeBean>>) {
                        try {
                            val list = response.getData()
                            if (list != null) {
                                list.forEach {
                                    it.isCheck = true
                                }
                                filterDialog2?.setAlertTypes(list)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    private fun applyFilter() {
        // For example, typeIds "2,7" keeps items whose alertTypeId is 2 or 7. Matching compares
        // strings, so an ID with surrounding spaces would not match.
        val filtered = if (typeIds.equals("", ignoreCase = true)) {
            ArrayList(alFilter)
        } else {
            val validTypes = typeIds.split(",").toTypedArray()
            alFilter.filter { validTypes.contains(it.alertTypeId.toString()) } as ArrayList<AlertSummaryCardItem>
        }

        tableAdapter?.clearData()
        tableAdapter?.appendData(filtered)
        cardAdapter?.replaceItems(filtered)
    }

    fun observeAlerts() {
        // Earlier observers are removed first, so repeated refresh calls leave only one observer
        // and handleResult runs once per update.
        getBaseReportViewModel().getAlertSummaryData().removeObservers(viewLifecycleOwner)
        getBaseReportViewModel().getAlertSummaryData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: DataState<ArrayList<AlertSummaryCardItem>>) {
        dismissLoading()
        if (result is DataState.Success) {
            alFilter = ArrayList()
            alFilter.addAll(result.data)
            applyFilter()
            helper.searchText = ""
        } else if (result is DataState.Failure) {
            // Forgetting the last vehicle IDs makes the next filter apply start a fresh load
            // instead of filtering the old cached rows.
            lastVehicleIds = null
            result.showRequestError(requireActivity())
        }
    }
}
