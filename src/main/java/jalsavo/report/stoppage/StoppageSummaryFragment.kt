/*
 * Defines a stoppage summary report on top of BaseReportFragment. It supplies that base with the
 * report codes, labels, header conversion, table and row adapters and a vehicle filter dialog.
 * Loading goes through baseReportViewModel: clearData starts fetchStoppageSummary with the two
 * calendars, vehicleIds and actionLabel, and then empties the table and cards. Results arrive
 * through the stoppageSummaryResult LiveData and go to handleStoppageResult. refresh either loads
 * at once when there is a single vehicle or opens the filter dialog. Tapping a row opens
 * StoppageDetailActivity with that item and the current date range.
 */
package jalsavo.report.stoppage

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2 as VehicleFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.StopSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.StopSummaryItem
import welratec.jalsavo.reports.stoppage.StoppageDetailActivity

class StoppageSummaryFragment :
    BaseReportFragment<StopSummaryItem>() , VehicleFilterDialog.VehicleFilterApplyListener {

    /**
     * Null until the filter dialog is applied. After that it is sent with every fetch, including
     * reloads started from refresh.
     */
    private var vehicleIds: String? = null

    // ------------------------------------------------------------------
    // SCREEN CONFIG
    // ------------------------------------------------------------------

    override val screenName: String
        get() = "stoppage_summary"

    override fun getPrefix(): String =
        "1218"

    override fun getLabel(): String =
        "1217"

    override fun getSummary(): String =
        requireActivity()
            .getString(R.string.STOPPAGE_SUMMARY)

    override fun getFooter(): String =
        requireActivity()
            .getString(R.string.stoppage_summary)

    override fun getSubtitle(): String =
        requireActivity()
            .getString(R.string.master_object)

    override fun getEmptyText(): String =
        "Overview"


    // ------------------------------------------------------------------
    // TABLE HEADERS (UI)
    // ------------------------------------------------------------------

    override fun convertHeaders(
        headers: List<Header>
    ): ArrayList<TitleItem> {

        // Turns the headers into the table's column titles.
        return StopSummaryItem.getTitleItems(
            requireActivity(),
            headers
        )
    }


    // ------------------------------------------------------------------
    // TABLE ADAPTER
    // ------------------------------------------------------------------

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<StopSummaryItem> {
        // A plain table adapter with no sort rules or filter consumers added in this class.
        return BaseTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText
        )

    }

    // ------------------------------------------------------------------
    // ROW ADAPTER
    // ------------------------------------------------------------------

    override fun getRowAdapter():
            StopSummaryAdapter {

        return StopSummaryAdapter(requireActivity())
    }


    // ------------------------------------------------------------------
    // FILTER DIALOG
    // ------------------------------------------------------------------

    override fun createFilterDialog(): FilterDialog {

        // Passes this fragment as the listener, so applying the dialog calls onFilterApply below.
        return VehicleFilterDialog(
            requireActivity(),
            this
        )
    }


    // ------------------------------------------------------------------
    // FILTER CALLBACK
    // ------------------------------------------------------------------

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {

        // Only the vehicle selection is kept. companyIds and branchIds are not used by this
        // report.
        this.vehicleIds = vehicleIds

        requireActivity()
            .invalidateOptionsMenu()

        // The new value is sent with this reload and with every later one.
        actionLabel = "Filter"

        // clearData doubles as the reload, since it starts the fetch.
        clearData()

        setFeature(
            "report_filter",
            screenName
        )
    }


    // ------------------------------------------------------------------
    // CLEAR DATA
    // ------------------------------------------------------------------

    override fun clearData() {

        // The request is started before the table and cards are emptied. The results come back
        // only through the LiveData observed in observeData.
        baseReportViewModel.fetchStoppageSummary(
            startCalendar,
            endCalendar,
            vehicleIds,
            actionLabel
        )

        hideLoader()

        tableAdapter?.clearData()

        cardAdapter?.clearItems()
    }


    // ------------------------------------------------------------------
    // REFRESH
    // ------------------------------------------------------------------

    override fun refresh() {

        // When more than one vehicle can be chosen, no fetch is made here. The first load waits
        // for onFilterApply.
        if (AppHelper.isSingleVehicle()) {

            clearData()

        } else {

            filterDialog?.show()
        }

        // Runs on every refresh. The hasObservers check keeps it from adding a second observer.
        observeData()
    }


    // ------------------------------------------------------------------
    // OBSERVE DATA
    // ------------------------------------------------------------------

    fun observeData() {

        // One observer per view is enough; later refreshes reuse it.
        if (baseReportViewModel.stoppageSummaryResult().hasObservers()) return

        // The observer is tied to viewLifecycleOwner, so it is removed with the view. A new view
        // then passes the hasObservers check and attaches again.
        baseReportViewModel
            .stoppageSummaryResult()
            .observe(viewLifecycleOwner) {

                handleStoppageResult(it)
            }
    }


    // ------------------------------------------------------------------
    // HANDLE RESULT
    // ------------------------------------------------------------------

    private fun handleStoppageResult(
        result: DataState<ArrayList<StopSummaryItem>>
    ) {

        // Hide progress dialog
        dismissLoading()

        when (result) {

            // --------------------------------------------------
            // SUCCESS
            // --------------------------------------------------

            is DataState.Success -> {

                // Clear empty message
                helper.searchText = ""

                // The same list goes to both the table and the cards.
                val data = result.data

                // Update table UI
                tableAdapter
                    ?.appendData(data)

                // The cards replace their items while the table appends, and it relies on
                // clearData having emptied the table first.
                cardAdapter
                    ?.replaceItems(data)
            }

            // --------------------------------------------------
            // FAILURE
            // --------------------------------------------------

            is DataState.Failure -> {

                // On failure the table and cards stay as clearData left them, and only the error
                // is shown.
                result.showRequestError(requireActivity())
            }
        }
    }


    // ------------------------------------------------------------------
    // OPEN DETAIL
    // ------------------------------------------------------------------

    override fun bindItem(item: StopSummaryItem) {

        // The date extras use the same "from", "to" and "datePosition" keys that the date filter
        // uses, with the range as epoch millis.
        val intent = Intent(
            activity,
            StoppageDetailActivity::class.java
        )

        intent.putExtra(
            "stoppageSummaryData",
            item
        )

        intent.putExtra(
            "from",
            startCalendar.time.time
        )

        intent.putExtra(
            "to",
            endCalendar.time.time
        )

        intent.putExtra(
            "datePosition",
            selectionPosition
        )

        startActivity(intent)

        // The search text is reset after the detail screen is launched.
        helper.searchText = ""
    }
}
