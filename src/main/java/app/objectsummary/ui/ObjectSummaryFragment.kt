/*
 * Shows the object summary report as a table and a card list, both filled from one view-model
 * stream. A refresh either opens the vehicle filter dialog or, for a single vehicle, reloads
 * directly. Applying the filter stores the company and vehicle ids and then reloads. Every reload
 * goes through clearData, which asks the view model to load and empties both adapters;
 * handleSummaryResult then fills them once observeSummaryData has attached its observer. Tapping
 * an item opens ObjectDetailActivity with that item and the selected date position.
 */
package app.objectsummary.ui

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.ObjectSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.ObjectSummaryItem
import welratec.jalsavo.reports.objectsummary.ObjectDetailActivity

class ObjectSummaryFragment : BaseReportFragment<ObjectSummaryItem>() , VehicleFilterDialog2.VehicleFilterApplyListener{

    override val screenName: String
        get() = "object_summary"

    override fun getLabel(): String =
        "3240"

    override fun getPrefix(): String =
        "3241"

    override fun getSummary(): String =
        requireContext().getString(R.string.object_summary)

    override fun getFooter(): String =
        requireContext().getString(R.string.object_summary)

    override fun getEmptyText(): String =
        "Overview"

    override fun getSubtitle(): String =
        requireContext().getString(R.string.town)

    override fun getRowAdapter(): ObjectSummaryAdapter =
        ObjectSummaryAdapter(requireContext())

    /**
     * Both start as "0" and go to loadObjectSummary unchanged until onFilterApply replaces them
     * with the dialog's selection.
     */
    private var vehicleIds: String = "0"
    private var companyIds: String = "0"

    override fun bindItem(item: ObjectSummaryItem) {
        // The item is put into the Intent as an extra, so ObjectSummaryItem has to be Parcelable
        // or Serializable.
        startActivity(
            Intent(activity, ObjectDetailActivity::class.java)
                .putExtra("datePosition", selectionPosition)
                .putExtra("objectSummaryData", item)
        )
    }

    override fun refresh() {
        // If the report can't load yet, the filter dialog opens instead of a reload; the observer
        // is attached on the first refresh either way.
        if(!AppHelper.isSingleVehicle()){
            filterDialog?.show()
        }else{
            clearData()
        }
        observeSummaryData()
    }
    /**
     * Guards observeSummaryData so that repeated refreshes attach only one observer.
     */
    private var summaryObserved = false
    fun observeSummaryData(){
        if (summaryObserved) return
        summaryObserved = true
        baseReportViewModel.objectSummaryData().observe(this)  { handleSummaryResult(it)  }
    }
    private fun handleSummaryResult(result: DataState<ArrayList<ObjectSummaryItem>>){
        // Loading is hidden for every result, including failures and any other state.
        hideLoading()
        when (result) {
            is DataState.Success -> {
                // The table gets the results appended rather than replaced, so it relies on
                // clearData having emptied it before the load; the card list is replaced outright.
                tableAdapter?.appendData(result.data)
                cardAdapter?.replaceItems(result.data)
            }
            is DataState.Failure ->{
                result.showRequestError(requireActivity())
            }
            else -> {
            }
        }
    }
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<ObjectSummaryItem> {
        return BaseTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText
        )
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        // The !! throws if getTitleItems returns null.
        return ObjectSummaryItem.getTitleItems(requireContext(), headers)!!
    }
    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(),this)
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        this.vehicleIds = vehicleIds
        this.companyIds = companyIds
        // Makes the activity rebuild its options menu after the filter changes.
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
    }
    override fun clearData() {
        // Starts the load with the current filters, then empties both adapters. Sub-companies and
        // vehicle groups and subgroups are always sent as "0".
        baseReportViewModel.loadObjectSummary(
            companyIds = companyIds,
            subCompanyIds = "0",
            vehicleIds = vehicleIds,
            vehicleGroupId = "0",
            vehicleSubgroupId = "0"
        )
        // The loading indicator shows once the load is requested; handleSummaryResult hides it
        // when a result arrives.
        showLoading()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

}
