/*
 * Shows a fuel consumption report in the shared report screen, filtered by date range and by
 * company, branch and vehicle selections. clearData asks the view model to load with the current
 * range and filters and empties the table and card views. The result comes back through the
 * fuelConsumptionResult observer into handleResult, which fills both views. refresh starts a load
 * and then attaches the observer. onApply stores new filter values and starts a fresh load the
 * same way.
 */
package report.fuel

import app.report.adapter.FuelConsumptionAdapter
import androidx.core.content.ContextCompat
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import app.extensions.showRequestError
import app.filter.ObjectFilterDialog
import app.filter.ObjectFilterDialog.ObjectFilterListener
import app.report.BaseReportFragment
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.FuelConsumptionItem
import welratec.jalsavo.models.Header

class FuelConsumptionFragment : BaseReportFragment<FuelConsumptionItem>(),
    ObjectFilterListener {

    /**
     * All three filters start as "0" until onApply replaces them with the ids chosen in the
     * dialog.
     */
    private var companyFilter: String = "0"
    private var branchFilter: String = "0"
    private var vehicleFilter: String = "0"

    override val screenName: String get() = "fuel_consumption_summary"

    override fun getLabel(): String = "2703"

    override fun getSummary(): String = requireActivity().getString(R.string.CONSUMPTION_SUMMARY)

    /**
     * Despite its name, this starts the request first and then empties the views; the new rows
     * appear later through handleResult.
     */
    override fun clearData() {
        baseReportViewModel.loadFuelConsumption(
            startCalendar,
            endCalendar,
            companyFilter,
            branchFilter,
            vehicleFilter
        )
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * Hard-coded text rather than a string resource.
     */
    override fun getEmptyText(): String = "Overview"

    override fun getFooter(): String = requireActivity().getString(R.string.consumption_summary)

    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String,
    ): BaseTableAdapter<FuelConsumptionItem> {
        return BaseTableAdapter<FuelConsumptionItem>(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> =
        FuelConsumptionItem.getTitleItems(requireActivity(), headers)

    override fun getRowAdapter(): FuelConsumptionAdapter {
        return FuelConsumptionAdapter(requireActivity())
    }

    fun observeData() {
        // Removing earlier observers first means repeated refresh calls leave only one observer,
        // so each result is handled once.
        baseReportViewModel.fuelConsumptionResult.removeObservers(viewLifecycleOwner)
        baseReportViewModel.fuelConsumptionResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    /**
     * The loader is dismissed before the branch so it closes on success, on failure and on any
     * other state.
     */
    private fun handleResult(result: DataState<ArrayList<FuelConsumptionItem>>) {
        dismissLoading()
        when (result) {
            is DataState.Success -> {
                // Clearing the search text together with the data keeps an old search from
                // applying to the new rows.
                helper.searchText = ""
                // Clearing before appending makes the table show only this result, not this result
                // added to the previous one.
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

    override fun bindItem(item: FuelConsumptionItem) {
    }

    override fun getPrefix(): String = ""

    override fun refresh() {
        // The load is started before the observer is attached, so the observer must also pick up a
        // value that is already present.
        clearData()
        observeData()

        // Every vertical header cell gets the same text color; the other callback arguments are
        // unused.
        tableAdapter?.setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.object_status_color1
                )
            )
        }
    }

    /**
     * The three id strings are stored as given and passed unchanged to the next load.
     */
    override fun onApply(companyIds: String, branchIds: String, vehicleIds: String) {
        companyFilter = companyIds
        branchFilter = branchIds
        vehicleFilter = vehicleIds

        requireActivity().invalidateOptionsMenu()
        // Unlike the speed report, this label is not passed to the load call.
        actionLabel = "Filter"
        clearData()

        // Records use of the report filter for this screen, after the reload has been requested.
        setFeature("report_filter", screenName)
    }

    override fun createFilterDialog(): FilterDialog = ObjectFilterDialog(requireActivity(), this)

    companion object
}
