/*
 * Runs a summary report: refresh either loads at once in single-vehicle mode or shows the filter
 * dialog, whose selection is stored and reloaded through onSelectionApplied. clearData asks the
 * shared view model to load for the current date range and filters, then empties the table and
 * card adapters. Results come back through the view model's belroTecState LiveData, observed once
 * per view lifecycle, and fill both adapters or show the request error. Tapping a row opens the
 * detail activity for that item.
 */
package app.belrotec

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import api.DataState
import app.extensions.setVisible
import app.extensions.showRequestError
import app.filter.BelroTecFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.BelroTecAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.BelroTecItem
import welratec.jalsavo.reports.belrotec.BelroTecDetailActivity

class BelroTecFragment : BaseReportFragment<BelroTecItem>(), BelroTecFilterDialog.FilterSelectionListener {
    override val screenName = "rag_score"
    private var belroTecIds: String = ""
    /**
     * Company and branch filters start as "0" and are sent unchanged to the load until a filter
     * selection replaces them; belroTecIds starts empty.
     */
    private var companyIds: String = "0"
    private var branchIds: String = "0"
    /**
     * Remembers which view lifecycle owner already has an observer, so repeated refresh calls
     * register only one.
     */
    private var observedOwner: LifecycleOwner? = null
    override fun getPrefix() = ""
    override fun getLabel() = "2205"
    override fun getSummary() = requireActivity().getString(R.string.RAG_SCORE)
    override fun getSubtitle() = requireActivity().getString(R.string.master_driver)
    override fun getFooter() = requireActivity().getString(R.string.RAG_SCORE)
    override fun getEmptyText() = "Overview"

    override fun refresh() {
        // The RAG toolbar and its line are shown only with the cards (itemCount 1).
        binding.belroTecLine.setVisible(itemCount == 1)
        binding.cvBelroTecToolbar.setVisible(itemCount == 1)
        // In single-vehicle mode the data loads directly; otherwise nothing loads until the
        // dialog's selection reaches onSelectionApplied, and nothing happens if filterDialog is
        // null.
        if(AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        observeViewModel()
    }

    fun observeViewModel() {
        // Without this guard each refresh would add another observer, and every result would be
        // appended to the table once per observer.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        baseReportViewModel.belroTecState.observe(viewLifecycleOwner) { state: DataState<*> ->
            handleReportState(this, state)
        }
    }

    private fun handleReportState(fragment: BelroTecFragment, state: DataState<*>) {
        fragment.dismissLoading()
        when (state) {
            is DataState.Success<*> -> {
                fragment.helper.searchText = ""
                // The cast assumes a successful load carries an ArrayList of BelroTecItem. The
                // table only appends, and it relies on clearData having emptied it when the load
                // was requested.
                fragment.tableAdapter?.appendData(state.data as ArrayList<BelroTecItem>)
                fragment.cardAdapter?.replaceItems(state.data as ArrayList<BelroTecItem>)
            }
            is DataState.Failure -> {
                state.showRequestError(fragment.requireActivity())
            }
            else -> {}
        }
    }

    override fun clearData() {

        // The load takes the date range, the three filter strings and the current action label, so
        // all of these must be set before clearData runs.
        baseReportViewModel.loadBelroTec(startCalendar,
            endCalendar,
            belroTecIds,
            companyIds,
            branchIds,
            getActionLabel())
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun createFilterDialog(): FilterDialog {
        return BelroTecFilterDialog(requireActivity(), this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerTitle: String
    ): BaseTableAdapter<BelroTecItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerTitle)
    }

    override fun getRowAdapter(): BelroTecAdapter {
        return BelroTecAdapter(requireActivity())
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return BelroTecItem.getTitleItems(requireActivity(), headers)
    }

    override fun bindItem(item: BelroTecItem) {
        // Passes the date range as epoch milliseconds with the selected date position, so the
        // detail screen uses the same period as the report.
        startActivity(Intent(activity, BelroTecDetailActivity::class.java)
            .putExtra("ragSummaryData", item)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", getSelectionPosition()))
        helper.searchText = ""

    }

    override fun onSelectionApplied(
        companyIds: String,
        branchIds: String,
        belroTecIds: String,
    ) {
        this.belroTecIds = belroTecIds
        requireActivity().invalidateOptionsMenu()
        // The label is set before clearData because clearData reads it through getActionLabel for
        // the load.
        setActionLabel("Filter")
        // Company and branch ids are stored before clearData, which sends them with the request.
        this.companyIds = companyIds
        this.branchIds = branchIds
        clearData()
        setFeature("report_filter",screenName)

    }
}
