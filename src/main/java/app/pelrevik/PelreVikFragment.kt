/*
 * Runs a per-port report. refresh either loads directly in single-vehicle mode or opens the
 * vehicle filter dialog, whose apply callback stores the chosen vehicle ids and reloads. clearData
 * requests the load from the shared view model and empties both adapters. Results arrive through
 * pelreVikState. On success the ports of every returned vehicle are flattened into one list of
 * table and card rows, and tapping a row opens the port detail screen.
 */
package app.pelrevik

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.PelreVikAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.PelreVikItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.digitalport.DigitalPortDetailActivity

class PelreVikFragment : BaseReportFragment<PelreVikItem.Ports>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    override val screenName = "digital_port_summary"
    /**
     * Stays null until a filter is applied and is then passed as-is to the load.
     */
    private var vehicleIds: String? = null
    override fun getPrefix() = "1286"
    override fun getLabel() = "1285"
    override fun getSummary() = requireActivity().getString(R.string.digital_port_summary)
    override fun getSubtitle() = requireActivity().getString(R.string.master_object)
    override fun getFooter() = requireActivity().getString(R.string.digital_port_summary)
    override fun getEmptyText() = "Overview"
    override fun usesCachedData() = true

    override fun refresh() {
        // Without single-vehicle mode nothing loads until onFilterApply runs; a null filterDialog
        // shows nothing.
        if(AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        observeViewModel()
    }

    fun observeViewModel() {
        baseReportViewModel.pelreVikState.observe(viewLifecycleOwner) { state: DataState<*> ->
            handleReportState(this,  state)
        }
    }

    private fun handleReportState(frg: PelreVikFragment, state: DataState<*>) {
        frg.dismissLoading()
        when (state) {
            is DataState.Success<*> -> {
                // The cast below assumes a successful load carries an ArrayList of PelreVikItem.
                frg.helper.searchText = ""
                // Flatten the ports of every vehicle into one list, tagging each port with its vehicle
                val allPorts = ArrayList<PelreVikItem.Ports>()
                (state.data as ArrayList<PelreVikItem>).forEach { item ->
                    val vehicleNo = item.vehicleNo
                    val vehicleId = item.vehicleId
                    // Each port is changed in place to carry its parent's vehicle number, vehicle
                    // id and driver, since rows are ports, not vehicles. Two vehicles with 3 and 2
                    // ports give 5 rows.
                    item.ports.forEach { port ->
                        port.vehicleNo = vehicleNo
                        port.vehicleId = vehicleId
                        port.driverName = item.driver
                        allPorts.add(port)
                    }
                }
                // The table is emptied before appending so it holds only this result's ports.
                frg.tableAdapter?.clearData()
                frg.tableAdapter?.appendData(allPorts)
                frg.cardAdapter?.replaceItems(allPorts)
            }
            is DataState.Failure -> {
                state.showRequestError(frg.requireActivity())
            }
            else -> {}
        }
    }

    override fun clearData() {
        baseReportViewModel.loadPelreVik(startCalendar, endCalendar, vehicleIds, getActionLabel())
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun createFilterDialog(): FilterDialog {
        // Parses to 1285, the same text getLabel returns, and passes it to the dialog as its
        // prefix id.
        val prefixId: Int = Integer.parseInt("1285")
        return VehicleFilterDialog2(requireActivity(), this, prefixId)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerTitle: String
    ): BaseTableAdapter<PelreVikItem.Ports> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerTitle)
    }

    override fun getRowAdapter(): PelreVikAdapter {
        return PelreVikAdapter(requireActivity())
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return PelreVikItem.Ports.getTitleItems(requireActivity(), headers)
    }

    override fun bindItem(item: PelreVikItem.Ports) {
        startActivity(
            Intent(activity, DigitalPortDetailActivity::class.java)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("pelreVikData", item)
                .putExtra("datePosition", getSelectionPosition())
        )
        helper.searchText = ""
    }

    /**
     * Only vehicleIds is used; the company and branch ids from the dialog are not stored.
     */
    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // Stored before clearData, which sends it with the load request.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        clearData()
        setFeature("report_filter",screenName)
    }

}
