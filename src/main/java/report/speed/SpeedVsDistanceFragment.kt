/*
 * Shows a speed versus distance report in the shared report screen, filtered by date range and an
 * optional vehicle selection. clearData asks the view model to load with the range, the vehicle
 * filter and the current actionLabel, then empties the table and card views. Results flow through
 * the speedVsDistanceResult observer into handleResult, which fills both views. refresh attaches
 * the observer before it starts the load, and onFilterApply stores the vehicle ids and reloads.
 */
package report.speed

import app.report.adapter.SpeedVsDistanceAdapter
import androidx.core.content.ContextCompat
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.filter.VehicleFilterDialog2.VehicleFilterApplyListener
import app.report.BaseReportFragment
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.SpeedVsDistanceItem

class SpeedVsDistanceFragment :
    BaseReportFragment<SpeedVsDistanceItem>(),
    VehicleFilterApplyListener {

    /**
     * Null until a filter is applied, and passed to the load call as it is.
     */
    private var vehicleFilter: String? = null

    override val screenName = "speed_vs_distance"

    override fun getLabel(): String = "1259"

    override fun getSummary(): String = requireActivity().getString(R.string.SPEED_VS_DISTANCE)

    /**
     * Sends actionLabel with the request, so after a filter is applied the load carries "Filter".
     */
    override fun clearData() {
        baseReportViewModel.loadSpeedVsDistance(
            startCalendar,
            endCalendar,
            vehicleFilter,
            actionLabel
        )

        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getEmptyText(): String = "Overview"

    override fun getFooter(): String = requireActivity().getString(R.string.SPEED_VS_DISTANCE)

    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String,
    ): BaseTableAdapter<SpeedVsDistanceItem> {
        return BaseTableAdapter<SpeedVsDistanceItem>(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> =
        SpeedVsDistanceItem.getTitleItems(requireActivity(), headers)

    override fun getRowAdapter(): SpeedVsDistanceAdapter {
        return SpeedVsDistanceAdapter(requireActivity())
    }

    fun observeData() {
        // Removing earlier observers keeps a single observer across repeated refresh calls, so no
        // result is handled twice.
        baseReportViewModel.speedVsDistanceResult.removeObservers(viewLifecycleOwner)
        baseReportViewModel.speedVsDistanceResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    /**
     * The loader is closed before the branch, whatever the result state is.
     */
    private fun handleResult(result: DataState<ArrayList<SpeedVsDistanceItem>>) {
        dismissLoading()
        when (result) {
            is DataState.Success -> {
                helper.searchText = ""
                // Clearing before appending replaces the earlier rows instead of adding to them;
                // the search text is reset so no old search applies to the new data.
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

    override fun bindItem(item: SpeedVsDistanceItem) {
    }

    override fun getPrefix(): String = ""

    /**
     * The header color listener and the observer are set up before clearData starts the request,
     * the opposite order to the fuel report.
     */
    override fun refresh() {
        tableAdapter?.setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.object_status_color1
                )
            )
        }

        observeData()
        clearData()
    }

    /**
     * Only vehicleIds is used; the company and branch ids from the dialog are discarded.
     */
    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        vehicleFilter = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()

        // Records use of the report filter for this screen, after the reload has been requested.
        setFeature("report_filter", screenName)
    }


    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this)
}
