/*
 * Shows a job summary report as a table and a card list, filtered by town, zone, ward and status
 * ids chosen in a job filter dialog. refresh attaches the LiveData observer on its first call,
 * then either loads at once or opens the dialog. onApply stores the chosen ids and calls
 * clearData, which asks the view model for data and empties both adapters. Each result reaches
 * handleResult through the observer, which fills the adapters or shows the request error.
 */
package raldevia

import android.content.Intent
import androidx.lifecycle.Observer
import app.extensions.showRequestError
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.RaldeViaSummaryAdapter
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import jobfilter.FilterDialog as JobFilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RaldeViaSummaryItem
import welratec.jalsavo.reports.todaysjobsummary.RaldeViaDetailActivity

class RaldeViaSummaryFragment : BaseReportFragment<RaldeViaSummaryItem>(),
    JobFilterDialog.OnApplyListener {

    /**
     * These ids go to loadRaldeViaSummary as strings; each stays "0" until onApply replaces it
     * with the dialog's selection.
     */
    private var townIds = "0"
    private var zoneIds = "0"
    private var wardIds = "0"
    private var statusIds = "0"
    /**
     * Guards observeData so that only the first refresh registers the observer. The observer is
     * bound to the fragment, not its view, so each extra call would add another callback.
     */
    private var isObserving = false


    private fun handleResult(result: DataState<ArrayList<RaldeViaSummaryItem>>?) {
        dismissLoading()
        when (result) {
            is DataState.Success -> {
                helper.searchText = ""
                // appendData adds to any rows already present, so this depends on clearData having
                // emptied the table before the request.
                tableAdapter?.appendData(result.data)
                cardAdapter?.replaceItems(result.data)
            }

            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }

            else -> {}
        }
    }

    override val screenName: String
        get() = "todays_job_summary"

    /**
     * Besides clearing, this starts the load with the current filter ids, then empties both
     * adapters so rows from an earlier filter are gone; handleResult fills them again when the
     * observed data changes.
     */
    override fun clearData() {

        baseReportViewModel.loadRaldeViaSummary(
            townIds, zoneIds, wardIds, statusIds
        )

        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getSubtitle(): String =
        requireContext().getString(R.string.job)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<RaldeViaSummaryItem> {
        return BaseTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText
        );
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return RaldeViaSummaryItem.getTitleItems(requireContext(), headers)
    }

    override fun getPrefix(): String =
        "3325"

    override fun getRowAdapter(): RaldeViaSummaryAdapter {
        return RaldeViaSummaryAdapter(requireContext())
    }

    override fun getLabel(): String {
        return "3236"
    }

    override fun getSummary(): String =
        requireContext().getString(R.string.todays_job_status)

    override fun getFooter(): String =
        requireContext().getString(R.string.todays_job_status)

    override fun createFilterDialog(): FilterDialog {
        return JobFilterDialog(requireActivity(), this)
    }

    fun observeData() {
        baseReportViewModel.getRaldeViaSummaryData().observe(
            this,
            Observer<DataState<java.util.ArrayList<RaldeViaSummaryItem>>> { result ->
                handleResult(result)
            })

    }

    override fun bindItem(item: RaldeViaSummaryItem) {
        // Passes selectionPosition as "datePosition" and the tapped item as "raldeViaSummaryData";
        // the item must be Parcelable or Serializable for this putExtra overload.
        startActivity(
            Intent(this.activity, RaldeViaDetailActivity::class.java).putExtra(
                "datePosition",
                selectionPosition
            ).putExtra(
                "raldeViaSummaryData",
                item
            )
        )
    }

    override fun onApply(
        townIds: String,
        zoneIds: String,
        wardIds: String,
        statusIds: String
    ) {
        this.townIds = townIds
        this.zoneIds = zoneIds
        this.wardIds = wardIds
        this.statusIds = statusIds

        requireActivity().invalidateOptionsMenu()
        this.actionLabel = "Filter"
        clearData()
        this.setFeature("report_filter", screenName)
    }

    override fun refresh() {
        if (!isObserving) {
            observeData()
            isObserving = true
        }
        // Load right away when possible, otherwise ask for a filter first
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else if (filterDialog != null) {
            filterDialog!!.show()
        }
        // The date filter is hidden because loadRaldeViaSummary receives only the four ids and no
        // dates.
        isDateFilterVisible = false
        updateDateFilterVisibility()
    }

    override fun getEmptyText(): String =
        "Overview"
}
