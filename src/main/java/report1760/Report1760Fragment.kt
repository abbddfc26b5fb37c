/*
 * Runs the tire status report without the shared report base, so it sets up its own table, filter
 * and menu. onViewReady hides the date panel, builds the table adapter and filter dialog, then
 * loads at once or shows the filter. loadData sends the filter fields kept in this class to
 * getTireStatus and puts the answer into the table, and onApply overwrites those fields and
 * reloads. The menu searches, exports the table's rows, reopens the filter or schedules the
 * report.
 */
package report1760

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import api.BaseObserver
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.TireBrandFilterDialog
import app.map.AppHelper
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.TireStatusItem
import welratec.jalsavo.widget.MySearchView

/**
 * Tire status report: the company's tires with their brand, type, size and status, narrowed by
 * company, branch and tire brand in the tire brand filter. It has no date range.
 */
class Report1760Fragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    TireBrandFilterDialog.TireBrandFilterListener {

    override val screenName = "tire_status"

    private var adapter: BaseTableAdapter<TireStatusItem>? = null
    private var filterDialog: TireBrandFilterDialog? = null
    private var searchView: MySearchView? = null

    /** "0" ids (all), brand 0 (all) and "Open" until the filter is first applied. */
    private var companyIds = "0"
    private var branchIds = "0"
    private var tireBrandId = 0
    private var action = "Open"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle(requireActivity().getString(R.string.TIRE_STATUS))
        // The report has no date range, so the date panel stays hidden.
        binding.panelDateFilter.isVisible = false
        // No bottom texts are given, and the corner cell takes the serial number title.
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            TireStatusItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.tire_serial_no)
        )
        filterDialog = TireBrandFilterDialog(requireActivity(), this)
        if (AppHelper.isSingleVehicle()) loadData() else filterDialog?.show()
    }

    private fun loadData() {
        // When isConnected is false, no request is made and the table keeps its earlier rows.
        if (!isConnected) return
        hideLoader()
        vtsService.getTireStatus(companyIds, branchIds, tireBrandId, action, helper.subAction, "1760", "Overview", "0")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<TireStatusItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<TireStatusItem>>) {
                    // The table shows only the latest answer.
                    adapter?.clearData()
                    helper.searchText = ""
                    // A null data list leaves the table empty, since it was cleared above.
                    response.getData()?.let { adapter?.appendData(it) }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The search view is given the same adapter that loadData fills.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView?.adapter = adapter
        updateScheduleMenu(menu, "1760")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val title = requireActivity().getString(R.string.TIRE_STATUS)
        when (item.itemId) {
            // Both exports take freshly built column titles and the rows the table holds now,
            // which is null if no adapter exists yet.
            R.id.menu_pdf -> PdfExporter<TireStatusItem>(requireActivity())
                .export(title, "", screenName, TireStatusItem.getTitleItems(requireActivity()), adapter?.getItems())
            R.id.menu_excel -> ExcelExporter<TireStatusItem>(requireActivity())
                .export(title, "", screenName, TireStatusItem.getTitleItems(requireActivity()), adapter?.getItems())
            R.id.menu_filter -> filterDialog?.show()
            R.id.menu_schedule -> {
                openScheduleReport("1760")
                setFeature("report_schedule", screenName)
            }
        }
        // Every selection, handled here or not, still returns the base class's result.
        return super.onOptionsItemSelected(item)
    }

    override fun onApply(companyIds: String, branchIds: String, tireBrandId: Int) {
        // All three fields and action are set before loadData, which reads them.
        this.companyIds = companyIds
        this.branchIds = branchIds
        this.tireBrandId = tireBrandId
        action = "Filter"
        requireActivity().invalidateOptionsMenu()
        loadData()
        setFeature("report_filter", screenName)
    }
}
