package report2316

import android.content.Intent
import api.BaseObserver
import api.DataState
import app.api.ApiResponse
import app.extensions.showRequestError
import app.filter.PoiFilterDialog
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.SyroNixAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.POITypeBean
import welratec.jalsavo.models.SyroNixItem
import welratec.jalsavo.reports.syronix.PoiDetailActivity

/**
 * POI visit report: for each vehicle, each POI it stopped at within the range and how often,
 * narrowed to the POI types chosen in the filter. A row opens that vehicle's visits to the POI for
 * the same range.
 */
class Report2316Fragment : BaseReportFragment<SyroNixItem>(), PoiFilterDialog.FilterSelectionListener {

    /** 0 (all types) until the filter narrows the report to one POI type. */
    private var poiTypeId = 0

    override val screenName = "address_visit"
    override fun getLabel() = "2316"
    override fun getPrefix() = "0"
    override fun getEmptyText() = "Overview"
    override fun getSummary(): String = requireActivity().getString(R.string.POI_VISIT_SUMMARY)
    override fun getFooter(): String = requireActivity().getString(R.string.poi_visits)
    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getRowAdapter() = SyroNixAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<SyroNixItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        SyroNixItem.getTitleItems(requireActivity(), headers)

    /** Its POI type tab lists the POI types, loaded as the POI screen (1200) loads them. */
    override fun createFilterDialog(): FilterDialog = PoiFilterDialog(requireActivity(), this).also { dialog ->
        vtsService.getSyroNixFilterData(label, "Open", "Overview", helper.subAction, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<POITypeBean>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<POITypeBean>>) {
                    response.data?.let { dialog.updatePoiTypes(it) }
                }
            })
    }

    override fun refresh() {
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        baseReportViewModel.poiVisits.removeObservers(viewLifecycleOwner)
        baseReportViewModel.poiVisits.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            when (state) {
                is DataState.Success -> {
                    helper.searchText = ""
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(state.data)
                    cardAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> state.showRequestError(requireActivity())
            }
        }
    }

    override fun clearData() {
        baseReportViewModel.loadPoiVisits(startCalendar, endCalendar, null, poiTypeId, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun bindItem(item: SyroNixItem) {
        startActivity(
            Intent(activity, PoiDetailActivity::class.java)
                .putExtra("syroNixData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
    }

    /** One chosen POI type narrows the report to it; several (or all) leave it at all types. */
    override fun onFilterApplied(companyId: String, branchId: String, poiTypeIds: String) {
        poiTypeId = if (poiTypeIds.contains(",")) 0 else poiTypeIds.toInt()
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }
}
