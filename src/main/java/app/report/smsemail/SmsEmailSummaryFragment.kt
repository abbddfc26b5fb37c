/*
 * Shows an SMS and email summary report as a table and cards, filled from the base view model's
 * summary data for a date range and vehicle filter. The base fragment builds the table from
 * createTableAdapter, convertHeaders and getRowAdapter. Both refresh and the filter callback go
 * through clearData, which starts a load and empties the adapters, and observeData then pushes
 * each successful result into both adapters.
 */
package app.report.smsemail

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.NetworkUtils
import app.report.BaseReportFragment
import app.report.adapter.SmsEmailSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.SMSEmailSummayModel
import welratec.jalsavo.reports.smsemail.SMSEmailDetailActivity

class SmsEmailSummaryFragment :
    BaseReportFragment<SMSEmailSummayModel>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Comma-joined vehicle ids from the last filter apply; null until one is applied, and passed
     * unchanged to loadSummary.
     */
    private var vehicleIds: String? = null

    // --- UI Configuration ---
    override val screenName: String get() = "sms_email_summary"
    override fun getLabel(): String = "1244"
    override fun getPrefix(): String = "1245"
    override fun getSummary(): String = requireActivity().getString(R.string.sms_email_summary)
    override fun getFooter(): String = requireActivity().getString(R.string.sms_email_summary)
    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)
    override fun getEmptyText(): String = "Overview"

    // --- Adapters & Dialogs ---
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<SMSEmailSummayModel> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return SMSEmailSummayModel.getTitleItems(requireActivity(), headers)
    }

    override fun getRowAdapter(): SmsEmailSummaryAdapter {
        return SmsEmailSummaryAdapter(requireActivity())
    }

    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(), this)
    }

    // --- Lifecycle & Data Logic ---
    override fun refresh() {
        // With a network a new load starts; without one only the filter dialog opens, but the
        // observer is still attached below.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            clearData()
        } else {
            filterDialog?.show()
        }
        observeData()
    }

    /**
     * This is where the load starts: it requests data for the current range, vehicleIds and action
     * label, then empties both adapters so old rows vanish until the result arrives.
     */
    override fun clearData() {
        // Load new data using the ViewModel
        baseReportViewModel.loadSummary(startCalendar, endCalendar, vehicleIds, actionLabel)

        // Show loading indicator
        hideLoader()

        // Clear existing data from adapters
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    fun observeData() {
        // Removing earlier observers first keeps repeated refresh calls from stacking observers
        // that would each apply the same result.
        baseReportViewModel.getSummaryData().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getSummaryData()
            .observe(viewLifecycleOwner) {
                dismissLoading()
                when (it) {
                    is DataState.Success -> {
                        // The search text is reset because the table is fully replaced, cleared
                        // and then appended, while the cards are swapped in one call.
                        helper.searchText = ""
                        tableAdapter?.clearData()
                        tableAdapter?.appendData(it.data)
                        cardAdapter?.replaceItems(it.data)
                    }

                    is DataState.Failure -> {
                        it.showRequestError(requireActivity())
                    }

                    else -> {}
                }
            }

    }

    override fun bindItem(model: SMSEmailSummayModel) {
        val intent = Intent(activity, SMSEmailDetailActivity::class.java)
        // The detail screen gets the row, the range as epoch milliseconds and the date selection
        // position.
        intent.putExtra("travelSummaryData", model)
        intent.putExtra("from", startCalendar.time.time)
        intent.putExtra("to", endCalendar.time.time)
        intent.putExtra("datePosition", selectionPosition)


        startActivity(intent)
        helper.searchText = ""
    }

    // --- Callbacks ---
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The ids must be stored before clearData, which reads them for the reload.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        setActionLabel("Filter")
        clearData()
        setFeature("report_filter", screenName)
    }
}
