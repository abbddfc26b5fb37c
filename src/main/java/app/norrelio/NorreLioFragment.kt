/*
 * Shows a report of NorreLioItem rows on top of BaseReportFragment, filtered by vehicle ids chosen
 * in VehicleFilterDialog2. refresh() loads at once or opens the filter dialog, and on every call
 * it asks observeResults to subscribe. observeResults adds at most one observer per view
 * lifecycle. onFilterApply stores the vehicle ids, reloads through clearData(), and records a
 * feature event. handleResult fills the table and card adapters or shows the error. Tapping a row
 * opens ViolationDetailActivity with the row, the date range and the row's vehicleId.
 */
package app.norrelio

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.NorreLioAdapter
import table.BaseTableAdapter
import table.TitleItem
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.NorreLioItem
import welratec.jalsavo.reports.violation.ViolationDetailActivity

class NorreLioFragment : BaseReportFragment<NorreLioItem>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    override fun getLabel(): String {
        return "3230"
    }

    override fun getPrefix(): String {
        return "3231"
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.violation_summary)
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.VIOLATION_SUMMARY)
    }

    /**
     * Empty until onFilterApply sets it. The value is passed as is to loadNorreLio.
     */
    private var vehicleIds = ""

    /**
     * Requests the data for the current date range and vehicle ids, then empties both adapters so
     * only the new result is shown once it arrives.
     */
    override fun clearData() {
        baseReportViewModel.loadNorreLio(startCalendar, endCalendar, vehicleIds)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<NorreLioItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return NorreLioItem.getTitleItems(requireActivity(), headers)
    }

    override fun getEmptyText() = "Overview"

    override fun getRowAdapter(): NorreLioAdapter {
        return NorreLioAdapter(requireActivity())
    }

    /**
     * Holds the view lifecycle owner that already has an observer. It is compared by identity.
     */
    private var observedOwner: LifecycleOwner? = null

    /**
     * When the view is recreated, viewLifecycleOwner is a new object, so the check fails and a
     * fresh observer is added. LiveData removes the old observer when that view's lifecycle is
     * destroyed. Calling this before the view exists throws IllegalStateException.
     */
    fun observeResults() {
        // Observed once per view; a new view observes again.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        baseReportViewModel.getNorreLioData().observe(viewLifecycleOwner, this::handleResult)
    }

    /**
     * The loader is dismissed first for any result. A successful payload must be an ArrayList of
     * NorreLioItem, or the cast throws. The table appends the rows while the card adapter replaces
     * its items.
     */
    private fun handleResult(result: DataState<*>) {
        dismissLoading()
        when (result) {
            is DataState.Success<*> -> {
                helper.searchText = ""
                tableAdapter?.appendData(result.data as ArrayList<NorreLioItem>)
                cardAdapter?.replaceItems(result.data as ArrayList<NorreLioItem>)

            }
            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }
        }
    }

    /**
     * This stays at 1 in this class and is sent as the "datePosition" extra.
     */
    private var datePosition = 1

    override val screenName: String
        get() = "violation_summary"

    /**
     * "from" and "to" are epoch milliseconds taken from the two calendars. "vehicleId" is null
     * when the tapped row is null.
     */
    override fun bindItem(data: NorreLioItem?) {
        startActivity(
            Intent(activity, ViolationDetailActivity::class.java)
                .putExtra("norreLioData", data)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("vehicleId", data?.vehicleId)
                .putExtra("datePosition", datePosition)
        )
        helper.searchText = ""
    }


    /**
     * Only vehicleIds is kept, and the company and branch ids are dropped. The value is stored
     * before clearData() so the new load uses it. The feature event is recorded afterwards with
     * "report_filter" and this screen's name.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        clearData()
        setFeature("report_filter", screenName)
    }

    /**
     * observeResults() runs on every refresh. Repeated calls on the same view add nothing because
     * of its owner check.
     */
    override fun refresh() {
        // Load right away when a filter is already set, otherwise ask for one first
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        observeResults()
    }

    /**
     * The dialog reports back through onFilterApply on this fragment.
     */
    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(), this)
    }
}
