/*
 * Report screen for vehicle tire allocation summaries, shown both as a table and as cards. The
 * fetch is keyed only by company, branch and vehicle ids, with no date range. refresh either
 * fetches at once or waits for the filter dialog. Results come through LiveData observed in
 * observeResults, and tapping a row opens TireEvents for that model.
 */
package app.reports.tireallocation

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.TireAllocationAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel
import welratec.jalsavo.reports.vehicletireallocation.TireEvents

class VehicleTireAllocationFragment : BaseReportFragment<VehicleTireAllocationTireSummaryModel>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * "0" is sent until the filter dialog supplies ids.
     */
    private var companyIds: String = "0"
    private var branchIds: String = "0"
    private var vehicleIds: String = "0"

    override fun getPrefix(): String = "2928"

    override fun getEmptyText(): String = "Overview"

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.vehicle)
    }

    override val screenName: String get() = "vehicle_tire_allocation_summary"

    override fun getFooter(): String {
        return requireActivity().getString(R.string.vehicle_tire)
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.vehicle_tire)
    }

    override fun getLabel(): String = "2927"

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<VehicleTireAllocationTireSummaryModel> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        VehicleTireAllocationTireSummaryModel.getTitleItems(requireActivity(), headers)

    override fun getRowAdapter(): TireAllocationAdapter = TireAllocationAdapter(requireActivity())

    /**
     * Starts a new fetch with the current ids, then empties both adapters; the observer refills
     * them when data arrives.
     */
    override fun clearData() {
        baseReportViewModel.fetchTireAllocationSummary(companyIds, branchIds, vehicleIds)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * Success resets the search text and replaces both adapters' contents; Failure shows the
     * request error; other states only hide the loader.
     */
    private fun handleResult(fragment: VehicleTireAllocationFragment, result: DataState<*>?) {
        fragment.hideLoading()
        when (result) {
            is DataState.Success<*> -> {
                helper.searchText = ""
                tableAdapter?.clearData()
                tableAdapter?.appendData(result.data as ArrayList<VehicleTireAllocationTireSummaryModel>)
                cardAdapter?.replaceItems(result.data as ArrayList<VehicleTireAllocationTireSummaryModel>)
            }
            is DataState.Failure -> result.showRequestError(requireActivity())
            else -> {}
        }
    }

    fun observeResults() {
        // Earlier observers are removed first so each refresh leaves exactly one observer handling
        // results.
        baseReportViewModel.getTireAllocationSummary().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getTireAllocationSummary().observe(viewLifecycleOwner) { result ->
            handleResult(this, result)
        }
    }

    override fun createFilterDialog(): VehicleFilterDialog2 =
        VehicleFilterDialog2(requireActivity(), this)

    /**
     * The tapped row's model is the only data passed to TireEvents.
     */
    override fun bindItem(model: VehicleTireAllocationTireSummaryModel) {
        startActivity(
            Intent(requireActivity(), TireEvents::class.java)
                .putExtra("dataItem", model)
        )
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.companyIds = companyIds
        this.branchIds = branchIds
        this.vehicleIds = vehicleIds
        // Rebuilds the options menu after the ids change, before the new fetch starts.
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun refresh() {
        scheduleEnabled = true
        // With a single vehicle the fetch runs right away; otherwise the filter dialog is shown
        // and the fetch waits for onFilterApply.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        observeResults()
    }
}
