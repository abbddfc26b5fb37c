/*
 * Shows a report of status items for the current vehicle number, date range and status filter as a
 * table and a card list, opening a map screen for a tapped item. refresh requests data when the
 * network is up and otherwise shows the filter dialog, then registers handleResult on the view
 * model's data state. clearData asks the view model for a new summary and empties both adapters,
 * and handleResult fills them when the result arrives. Confirming a filter sets the status filter
 * to "Filter" and reloads.
 */
package evvelin.summary

import android.content.Intent
import androidx.lifecycle.Observer
import api.DataState
import app.extensions.showRequestError
import app.filter.LockStatusFilterDialog as FilterDialog
import app.map.NetworkUtils
import app.report.BaseReportFragment
import app.report.adapter.EvvelinStatusAdapter
import table.TitleItem
import app.ui2.EvvelinStatusTableAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import welratec.jalsavo.models.EvvelinStatusItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.elockstatus.EvvelinStatusMapActivity

class EvvelinStatusSummaryFragment : BaseReportFragment<EvvelinStatusItem>(),
    FilterDialog.SelectionListener {

  override fun getLabel() = "3229"

  private var vehicleNo = ""
  private var filterIndex = 0
  /**
   * Sent with each summary request; it starts as "Open" and becomes "Filter" once a filter
   * selection is confirmed.
   */
  private var statusFilter: String = "Open"
  override fun clearData() {
    // The request goes out before the adapters are emptied; its result comes back through
    // dataObserver once observeViewModel has registered it.
    baseReportViewModel.loadSummary(vehicleNo , startCalendar , endCalendar , statusFilter)
    showLoading()
    tableAdapter?.clearData()
    cardAdapter?.clearItems()
  }

  override fun getSubtitle(): String {
    return requireActivity().getString(R.string.master_object)
  }

  override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
    return EvvelinStatusItem.getTitleItems(requireActivity(), headers)
  }

  override fun getRowAdapter() = EvvelinStatusAdapter(requireActivity())

  override fun createTableAdapter(
    fixTableLayout: FixTableLayout,
    titleItems: ArrayList<TitleItem>,
    bottomTextItems: ArrayList<TitleItem>,
    cornerText: String
  ): EvvelinStatusTableAdapter {
    return EvvelinStatusTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
  }

  override fun bindItem(item: EvvelinStatusItem) {
    // Opens the map screen for the tapped row, passing the current vehicle number and the item
    // itself as extras.
    startActivity(
      Intent(context, EvvelinStatusMapActivity::class.java).putExtra("vehicleNo", vehicleNo)
        .putExtra("evvelinStatusItem", item)
    )
  }


  override fun getFooter(): String{
    return requireActivity().getString(R.string.evvelin_status)
  }

  override fun getSummary() = requireActivity().getString(R.string.EVVELIN_STATUS_SUMMARY)

  private val dataObserver = Observer<DataState<ArrayList<EvvelinStatusItem>>> {
    handleResult(it)
  }

  fun observeViewModel() {
    baseReportViewModel.dataState.observe(viewLifecycleOwner, dataObserver)
  }

  override val screenName: String
    get() = "evvelin_status_summary"

  private fun handleResult(result: DataState<ArrayList<EvvelinStatusItem>>) {
    dismissLoading()

    when (result) {
      is DataState.Success -> {
        helper.searchText = ""
        // The table appends the rows while the card list replaces its items; clearData empties
        // both first, so each load starts from empty.
        tableAdapter?.appendData(result.data)
        cardAdapter?.replaceItems(result.data)
      }

      is DataState.Failure -> result.showRequestError(requireActivity())

      else -> {

      }
    }
  }

  override fun refresh() {
    // The dialog is only constructed here; the instance is not kept.
    FilterDialog(requireActivity(), this)
    // With no network, no request is made and the filter dialog is shown instead, if the base
    // class holds one.
    if (NetworkUtils.isNetworkAvailable(requireActivity())) {
      clearData()
    } else
      filterDialog?.show()
    observeViewModel()
  }

  override fun getPrefix(): String {
    return ""
  }

  override fun onSelectionConfirmed(companyIds: String, branchIds: String, index: Int) {
    // The stored index is left as it is; the selected index is not kept.
    filterIndex = filterIndex
    requireActivity().invalidateOptionsMenu()
    statusFilter = "Filter"
    clearData()
    setFeature("report_filter" , screenName)
  }

  override fun getEmptyText(): String {
    return "Overview"
  }

  override fun createFilterDialog(): FilterDialog {
    return FilterDialog(requireActivity(), this)
  }

}
