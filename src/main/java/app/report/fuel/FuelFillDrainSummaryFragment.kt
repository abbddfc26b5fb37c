/*
 * Shows the fuel fill and drain summary report, filling both a table adapter and a card adapter
 * from the view model's results. The filter dialog's onApply stores company, branch and vehicle id
 * strings and then reloads. refresh reloads directly for a single vehicle and otherwise opens the
 * dialog; either way it makes sure the result observer is attached. Each Success result resets the
 * search text and pushes the rows into both adapters; a Failure shows the request error. Tapping
 * an item opens a detail screen for the current date range.
 */
package app.report.fuel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.extensions.showRequestError
import app.filter.ObjectFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.FuelFillDrainAdapter2
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.FuelFillDrainSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.fuelfilldrain.FuelDetailCardActivity
import welratec.jalsavo.reports.fuelfilldrain.FuelFillDrainDetailActivity

class FuelFillDrainSummaryFragment : BaseReportFragment<FuelFillDrainSummaryItem>(), ObjectFilterDialog.ObjectFilterListener {

    /**
     * "0" is sent to load until onApply stores the selected ids.
     */
    private var companyIds : String = "0"
    private var branchIds : String = "0"
    private var vehicleIds : String = "0"

    override val screenName: String get() = "fuel_fill_drain_summary"

    override fun getEmptyText() = "Overview"

    override fun getSubtitle() = requireActivity().getString(R.string.master_object)

    override fun createFilterDialog(): FilterDialog {
        return ObjectFilterDialog(requireActivity(), this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<FuelFillDrainSummaryItem> {
        return BaseTableAdapter(fixTableLayout,titleItems,bottomTextItems,cornerText)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.fill_drain_summary)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return FuelFillDrainSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun clearData() {
        // Despite the name, this also requests a new load; the adapters are emptied afterwards and
        // the rows arrive later through resultLiveData.
        baseReportViewModel.load(startCalendar, endCalendar, companyIds, branchIds, vehicleIds)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getPrefix() = "2904"

    override fun getLabel() = "2903"

    override fun bindItem(item: FuelFillDrainSummaryItem) {
        // The target screen depends on itemCount: at 0 it opens FuelFillDrainDetailActivity,
        // otherwise FuelDetailCardActivity, and both receive the item and the range in
        // milliseconds.
        startActivity(if (itemCount == 0) {
            Intent(requireActivity(), FuelFillDrainDetailActivity::class.java)
                .putExtra("FuelFillDrainSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
        }
        else{
            Intent(requireActivity(), FuelDetailCardActivity::class.java)
                .putExtra("FuelFillDrainSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
        })
        // The search text is reset so the list is unfiltered when the user returns.
        helper.searchText = ""
    }

    override fun getSummary() = requireActivity().getString(R.string.fill_drain_summary)

    override fun getRowAdapter(): FuelFillDrainAdapter2 {
        return FuelFillDrainAdapter2(requireActivity())
    }

    private var observedOwner: LifecycleOwner? = null

    fun observeReport() {
        // Comparing owner identity stops repeated refresh calls from stacking observers, while a
        // recreated view has a new owner and subscribes again.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        baseReportViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The loader is dismissed for every result, whether it succeeded or failed.
            dismissLoading()
            when (it) {
                is DataState.Failure -> it.showRequestError(requireActivity())
                is DataState.Success -> {
                    helper.searchText = ""
                    // The table appends onto data cleared in loadData, while the card list is
                    // replaced.
                    tableAdapter?.appendData(it.data)
                    cardAdapter?.replaceItems(it.data)
                }
            }
        }
    }

    override fun onApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.companyIds = companyIds
        this.branchIds = branchIds
        this.vehicleIds = vehicleIds
        // The options menu is rebuilt before the new filter's data is loaded.
        requireActivity().invalidateOptionsMenu()
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun refresh() {
        if (AppHelper.isSingleVehicle())
            // Calling observeReport after clearData still delivers the result, because LiveData
            // passes its latest value to a newly attached observer.
            clearData()
        else {
            filterDialog?.show()
        }
        observeReport()
    }

    companion object {
    }
}
