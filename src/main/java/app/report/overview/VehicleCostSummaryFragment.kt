/*
 * Shows the vehicle cost report as a fixed table and card list, fetched through the shared report
 * view model for a date range, vehicles, a status label and a weekly or monthly duration. refresh
 * resets the duration to monthly and then either fetches at once for a single-vehicle account or
 * opens the filter dialog. That dialog's onSelected stores the vehicles and the duration and calls
 * clearData. clearData rebuilds the columns from headers cached by convertHeaders, starts the
 * request and empties both adapters. handleResult later refills them from the vehicleCostSummary
 * observer.
 */
package app.report.overview

import android.content.Intent
import androidx.core.content.ContextCompat
import api.DataState
import app.extensions.showRequestError
import app.filter.FilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.VehicleCostAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.VehicleCostSummaryItem
import welratec.jalsavo.reports.expense.VehicleCostCardDetail

class VehicleCostSummaryFragment : BaseReportFragment<VehicleCostSummaryItem>(),
    FilterDialog2.SelectionListener {

    /**
     * Set by refresh and onSelected; clearData reads it, so calling clearData before refresh
     * throws because the property is still uninitialised.
     */
    private lateinit var durationType: String
    private var vehicleIds: String? = null
    /**
     * Sent with each request; starts as "Open" and becomes "Filter" once a filter is applied.
     */
    private var statusText: String = "Open"
    /**
     * Headers from the last convertHeaders call, kept so clearData can rebuild the column titles
     * when the duration changes.
     */
    private var headers2: List<Header> = ArrayList()

    override val screenName: String get() = "vehicle_cost"

    override fun clearData() {
        // Any duration other than weekly_id, including monthly_id, gives the month label for the
        // columns.
        val string =
            if (durationType == requireActivity().getString(R.string.weekly_id)) requireActivity().getString(R.string.week) else requireActivity().getString(
                R.string.month
            )
        tableAdapter?.setColumns(
            VehicleCostSummaryItem.getTitles(
                requireActivity(),
                headers2,
                string
            )
        )
        // The current search text goes into the request; handleResult clears it only after a
        // successful result.
        baseReportViewModel.fetchVehicleCostData(
            vehicleIds,
            startCalendar.timeInMillis,
            endCalendar.timeInMillis,
            statusText,
            helper.searchText,
            durationType
        )
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
        hideLoader()
    }

    override fun createFilterDialog(): FilterDialog2 =
        FilterDialog2(requireActivity(), this)

    override fun getRowAdapter() = VehicleCostAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: java.util.ArrayList<TitleItem>,
        bottomTextItems: java.util.ArrayList<TitleItem>,
        cornerText: String,
    ): BaseTableAdapter<VehicleCostSummaryItem> =
        BaseTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText
        )

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> {
        this.headers2 = headers
        return VehicleCostSummaryItem.getTitleItems(requireActivity(), headers)
    }

    fun observeSummary() {
        baseReportViewModel.vehicleCostSummary.removeObservers(viewLifecycleOwner)
        baseReportViewModel.vehicleCostSummary.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: DataState<ArrayList<VehicleCostSummaryItem>>?) {
        dismissLoading()
        // A null result falls to the else branch and changes nothing beyond the dismissed loader.
        when (result) {
            is DataState.Success -> {
                helper.searchText = ""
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

    override fun bindItem(item: VehicleCostSummaryItem) {
        // Only a single item opens VehicleCostCardDetail, with the duration type; the search text
        // is reset after the screen starts.
        if (itemCount == 1) {
            startActivity(
                Intent(activity, VehicleCostCardDetail::class.java)
                    .putExtra("vehicleCostDetails", item)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("duration_type", durationType)
                    .putExtra("datePosition", selectionPosition)
            )
            helper.searchText = ""
        }
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.vehicle_cost)
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.vehicle_cost)
    }

    override fun getLabel(): String {
        return "3031"
    }

    override fun getPrefix(): String {
        return "3031"
    }

    /**
     * Company and branch ids are dropped; the duration is stored before clearData so the new
     * columns and the request use it.
     */
    override fun onSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        durationType: String
    ) {
        this.vehicleIds = vehicleIds
        this.durationType = durationType
        requireActivity().invalidateOptionsMenu()
        this.statusText = "Filter"
        clearData()
        this.setFeature(
            "report_filter",
            screenName
        )
    }

    override fun refresh() {
        // Every refresh goes back to monthly, so a weekly choice from an earlier filter does not
        // survive a refresh.
        durationType = getString(R.string.monthly_id)
        if (AppHelper.isSingleVehicle())
            clearData()
        else
            filterDialog?.show()
        observeSummary()
        binding.layoutTable.fixTableLayout.verticalHeaderBackgroundColor = ContextCompat.getColor(
                requireActivity(),
                R.color.color_table_header
            )
        binding.layoutTable.fixTableLayout.verticalHeaderTextColor = ContextCompat.getColor(
                requireActivity(),
                R.color.object_status_color1
            )
    }

    override fun getEmptyText(): String = "Overview"

}
