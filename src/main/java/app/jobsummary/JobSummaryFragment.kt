/*
 * Shows a job summary report on top of BaseReportFragment, with filtering done through
 * JobFilterDialog. refresh() either loads at once through clearData() or opens the filter dialog,
 * and on its first run it subscribes to the view model's job summary data. onFilterApplied stores
 * the chosen ids and calls clearData(), which starts the load and empties both adapters. Results
 * come back through handleResult, which fills the table and card adapters or shows the request
 * error. Tapping a row opens JobDetailSummaryActivity.
 */
package app.jobsummary

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.JobFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.JobSummaryAdapter
import table.BaseTableAdapter
import table.TitleItem
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.JobSummaryItem
import welratec.jalsavo.reports.job.JobDetailSummaryActivity

class JobSummaryFragment : BaseReportFragment<JobSummaryItem>(),
    JobFilterDialog.JobFilterListener {
    override fun getLabel(): String {
        return "3263"
    }

    override fun getPrefix(): String {
        return "3238"
    }

    override fun getSubtitle(): String {
        return requireContext().getString(R.string.job_name)
    }

    override fun getFooter(): String {
        return requireContext().getString(R.string.job_summary)
    }

    override fun getSummary(): String {
        return requireContext().getString(R.string.job_summary)
    }

    /**
     * These filter ids start as "0" and are passed unchanged to loadJobSummary until
     * onFilterApplied replaces them.
     */
    private var companyIds = "0"
    private var townIds = "0"
    private var zoneIds = "0"
    private var wardIds = "0"
    /**
     * This is set on the first refresh and never reset here, so only one observer is added for
     * each fragment instance.
     */
    private var observing = false

    /**
     * Starts a new load and at once empties both adapters, so old rows are gone before
     * handleResult adds the new ones. The second argument is always the literal "0", because the
     * branchIds given to onFilterApplied is not kept.
     */
    override fun clearData() {
        baseReportViewModel.loadJobSummary(companyIds, "0", townIds, zoneIds, wardIds, startCalendar, endCalendar)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<JobSummaryItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return JobSummaryItem.getTitleItems(requireContext(), headers)
    }

    override fun getEmptyText() = "Overview"

    override fun getRowAdapter(): JobSummaryAdapter {
        return JobSummaryAdapter(requireContext())
    }

    /**
     * This method has no guard of its own, and each call adds another observer. refresh() calls it
     * only once, through the observing flag. The observer is bound to the fragment's lifecycle,
     * not to its view's.
     */
    fun observeResults() {
        baseReportViewModel.getJobSummaryData().observe(this) { result ->
            handleResult(result)
        }
    }

    /**
     * The loader is dismissed for every result. Only Success and Failure get further handling.
     */
    private fun handleResult(result: DataState<*>) {
        dismissLoading()
        when (result) {
            is DataState.Success<*> -> {
                helper.searchText = ""
                // The same list goes to both adapters: the table appends it after clearData()
                // emptied it, and the card adapter replaces its items with it. The unchecked cast
                // throws ClassCastException if the payload is not an ArrayList of JobSummaryItem.
                tableAdapter?.appendData(result.data as ArrayList<JobSummaryItem>)
                cardAdapter?.replaceItems(result.data as ArrayList<JobSummaryItem>)

            }
            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }
        }
    }

    override val screenName: String
        get() = "job_summary"

    /**
     * Passes the inherited selectionPosition as "datePosition" and the tapped row as
     * "jobSummaryData". The row may be null.
     */
    override fun bindItem(data: JobSummaryItem?) {
        startActivity(
            Intent(activity, JobDetailSummaryActivity::class.java).putExtra(
                "datePosition",
                selectionPosition
            ).putExtra(
                "jobSummaryData",
                data
            )
        )
    }


    /**
     * branchIds and jobIds are ignored. The four stored ids must be assigned before clearData(),
     * because that call reads them to start the load.
     */
    override fun onFilterApplied(companyIds: String, branchIds: String, townIds: String, zoneIds: String, wardIds: String, jobIds: String) {
        requireActivity().invalidateOptionsMenu()
        this.companyIds = companyIds
        this.townIds = townIds
        this.zoneIds = zoneIds
        this.wardIds = wardIds
        clearData()
    }

    /**
     * The observer is registered after the load request, and the guard keeps repeated refreshes
     * from stacking observers.
     */
    override fun refresh() {
        // Load right away when a filter is already set, otherwise ask for one first
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        if (!observing) {
            observing = true
            observeResults()
        }
    }

    /**
     * Passing this as the listener routes the dialog's apply action to onFilterApplied.
     */
    override fun createFilterDialog(): FilterDialog {
        return JobFilterDialog(requireActivity(), this)
    }
}
