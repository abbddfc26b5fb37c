/*
 * Shows a date-ranged report of BrileVelItem rows as both a table and cards, loaded through the
 * shared report view model. A refresh loads at once when AppHelper reports a single vehicle.
 * Otherwise it opens the vehicle filter dialog, whose apply callback stores the vehicle ids and
 * loads. Loads go through clearData. The result arrives on a LiveData observed once per view
 * lifecycle owner, is appended to the table and replaces the cards.
 */
package app.brilevel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.BrileVelAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.BrileVelItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.brilevel.FuelTripDetailActivity

class BrileVelFragment : BaseReportFragment<BrileVelItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Vehicle ids from the last filter apply, sent as masterObjectId; stays null until a filter is
     * applied.
     */
    private var vehicleFilter: String? = null

    /**
     * View lifecycle owner the result is already observed with, so a refresh does not add another observer.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun getLabel() = "3287"
    override fun getPrefix() = "3288"
    override fun getSummary(): String =
        requireActivity().getString(R.string.FUEL_TRIP_SUMMARY)
    override fun getFooter(): String =
        requireActivity().getString(R.string.fuel_trip_summary)
    override fun getSubtitle(): String =
        requireActivity().getString(R.string.master_object)
    override fun getEmptyText() = "Overview"
    override val screenName = "fuel_trip_summary"

    override fun getRowAdapter() =
        BrileVelAdapter(requireActivity())

    /**
     * Requests the load for the current range and filter first, then empties both adapters, so the
     * rows shown next come only from the result handler.
     */
    override fun clearData() {
        baseReportViewModel.loadBrileVel(
            fromDate = startCalendar,
            toDate = endCalendar,
            masterObjectId = vehicleFilter,
            script = actionLabel
        )
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * The observer is attached after either branch, so a load started here or by a later filter
     * apply reaches handleFuelTripResult.
     */
    override fun refresh() {
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        observeBrileVel()
    }

    fun observeBrileVel() {
        // Skips re-observing while the view lifecycle owner is unchanged; a recreated view has a
        // new owner and so gets a fresh observer.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        baseReportViewModel.getBrileVelResult().observe(viewLifecycleOwner) { result ->
            handleFuelTripResult(result)
        }
    }

    /**
     * Loading is dismissed on both success and failure; a failure shows its request error and
     * leaves the adapters untouched.
     */
    private fun handleFuelTripResult(result: DataState<*>) {
        dismissLoading()
        when (result) {
            is DataState.Success<*> -> {
                helper.searchText = ""
                @Suppress("UNCHECKED_CAST")
                val list = result.data as ArrayList<BrileVelItem>
                // Appends rather than replaces, relying on clearData having emptied the table
                // before the load was requested.
                tableAdapter?.appendData(list)
                cardAdapter?.replaceItems(list)
            }
            is DataState.Failure -> result.showRequestError(requireActivity())
        }
    }

    override fun bindItem(item: BrileVelItem) {
        // From and to are sent as epoch milliseconds read from the calendars, together with the
        // date selection position, so the detail screen gets the same range.
        startActivity(
            Intent(
                activity,
                FuelTripDetailActivity::class.java
            ).putExtra(
                "brileVelData",
                item
            ).putExtra(
                "from",
                startCalendar.time.time
            ).putExtra(
                "to",
                endCalendar.time.time
            ).putExtra(
                "datePosition",
                selectionPosition
            )
        )
        helper.searchText = ""
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return BrileVelItem.getTitleItems(requireActivity(), headers)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<BrileVelItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun createFilterDialog(): VehicleFilterDialog2 {
        return VehicleFilterDialog2(requireActivity(), this)
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        vehicleFilter = vehicleIds
        requireActivity().invalidateOptionsMenu()
        // Set before clearData so this load is requested with the Filter script label.
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }
}
