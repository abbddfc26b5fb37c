/*
 * Shows the tire event summary as a report, both as a table and as cards, on top of
 * BaseReportFragment. refresh loads the data at once for a single vehicle, or else opens the brand
 * filter dialog. The dialog's onApply stores the chosen companies, branches and filter position
 * and reloads. Each load asks the view model for data, and the result comes back through
 * summaryObserver into both adapters. Tapping a row opens the detail screen for that item.
 */
package app.velratro

import android.content.Intent
import androidx.lifecycle.Observer
import api.DataState
import app.extensions.showRequestError
import app.filter.TireBrandFilterDialog
import app.filter.TireBrandFilterDialog.TireBrandFilterListener
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.VelraTroSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.VelraTroSummaryItem
import welratec.jalsavo.reports.velratro.VelraTroDetail
import welratec.jalsavo.widget.MySearchView

class VelraTroSummaryFragment : BaseReportFragment<VelraTroSummaryItem>() , TireBrandFilterListener {

    override fun getPrefix(): String {
        return "2672"
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.TIRE_EVENT_SUMMARY)
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.serial_no)
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.TIRE_EVENT_SUMMARY)
    }

    override fun getLabel(): String {
        return "2671"
    }

    override fun getRowAdapter() = VelraTroSummaryAdapter(requireActivity())

    override fun clearData() {
        // Requests the summary with the current filter values, then shows the loading indicator
        // and empties both adapters. Rows arrive later through summaryObserver, which dismisses
        // the indicator.
        baseReportViewModel.loadSummary(companyIds, branchIds, filterIndex, statusFilter)
        showLoading()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return VelraTroSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun createFilterDialog(): FilterDialog {
        return TireBrandFilterDialog(requireActivity(), this)
    }

    /**
     * These values are sent with every load and keep their initial values, with the status "Open",
     * until onApply replaces them.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    private var filterIndex: Int = 0
    private var statusFilter: String = "Open"


    override fun createTableAdapter(
        fixTableLayout: FixTableLayout, titleItems: ArrayList<TitleItem>, bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<VelraTroSummaryItem> {
        return BaseTableAdapter<VelraTroSummaryItem>(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun bindItem(item: VelraTroSummaryItem) {
        // The item is passed whole as the "velraTroData" extra, so its type must be one that
        // putExtra accepts.
        startActivity(
            Intent(activity, VelraTroDetail::class.java)
                .putExtra("velraTroData", item)

        )

        // After the detail screen starts, the search text is reset, the keyboard is hidden and the
        // search field loses focus.
        helper.searchText = ""
        AppHelper.hideKeyboard(requireActivity(), binding.root)
        searchView?.clearFocus()
    }

    private fun handleSummaryState(state: DataState<ArrayList<VelraTroSummaryItem>>) {
        // The loading indicator is dismissed before the state is looked at, whether the load
        // succeeded or failed.
        dismissLoading()
        when(state) {
            is DataState.Success -> {
                helper.searchText = ""
                // The table gets the rows appended and the cards get them replaced. clearData
                // empties the table before each load it starts, so after such a load the table
                // holds only the new rows.
                tableAdapter?.appendData(
                    state.data
                )
                cardAdapter?.replaceItems(state.data)
            }

            is DataState.Failure -> {
                state.showRequestError(requireActivity())
            }
        }
    }

    /**
     * One observer instance is kept, so observeData, which runs on every refresh, always registers
     * the same object. LiveData ignores a repeat registration of that observer with the same
     * lifecycle owner.
     */
    private val summaryObserver = Observer<DataState<ArrayList<VelraTroSummaryItem>>> {
        handleSummaryState(it)
    }

    fun observeData() {
        baseReportViewModel.getSummaryState().observe(viewLifecycleOwner, summaryObserver)
    }

    private var searchView: MySearchView? = null
    override fun refresh() {
        TireBrandFilterDialog(requireActivity(), this)
        // For a single vehicle the summary loads at once; otherwise loading waits until the filter
        // dialog calls onApply.
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        observeData()
    }

    override fun onApply(
        companyIds: String,
        branchIds: String,
        filterPos: Int
    ) {
        // The chosen filters are stored and the status changes from "Open" to "Filter" before the
        // reload, so the request carries them. invalidateOptionsMenu makes the activity rebuild
        // its options menu.
        this.companyIds = companyIds
        this.branchIds = branchIds
        this.filterIndex = filterPos
        requireActivity().invalidateOptionsMenu()
        this.statusFilter = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override val screenName = "tire_event_summary"
}
