/*
 * Shows per-date efficiency rows for one vehicle, fetched through the shared view model rather
 * than passed in. refresh reads the vehicle summary from the intent (id, number for the title,
 * date range, datePosition) and then subscribes to the view model's detail data. clearData starts
 * the load for the current calendars and vehicleId, shows progress, and empties the table and
 * chart. When the LiveData emits, handleResult hides progress and either fills both views or
 * reports the failure.
 */
package welratec.jalsavo.reports.efficiency

import android.util.Log
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.ObjectEfficiencyAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import api.DataState
import table.BaseTableAdapter
import welratec.jalsavo.models.EfficiencySummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.ObjectEfficiencyDetailItem

class ObjectEfficiencyDetailActivity : BaseReportDetailActivity<ObjectEfficiencyDetailItem>() {

    /**
     * clearData sends whatever text refresh last stored here, which stays empty if the intent
     * carried no summary.
     */
    private var vehicleId = ""

    override fun getScreenName(): String = "object_efficiency_detail"

    override fun getSummary(): String = getTableTitle()

    override fun getSubtitle(): String = getString(R.string.date)

    override fun getEmptyText(): String = "Detail"

    override fun getLabel(): String = "2891"

    override fun getPrefix(): String = "3339"

    override fun getFooter(): String = getString(R.string.object_efficiency)

    override fun getReportName(): String = getTableTitle()

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<ObjectEfficiencyDetailItem>? {
        return BaseTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText
        )
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        // Unlike fixed column lists, the columns here follow the headers the server returned.
        return ObjectEfficiencyDetailItem.getTitleItems(this, headers)
    }

    override fun refresh() {
        val data = intent.getSerializableExtra("objectEfficiencySummaryData")
        // Without the summary extra, the title, record count and dates are left untouched, but the
        // observer is still registered below.
        if (data != null) {
            val item = data as EfficiencySummaryItem
            setRecordCount(item.vehicleId)
            vehicleId = item.vehicleId.toString()
            setTableTitle(item.vehicleNo)
            startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeViewModel()
    }

    override fun onItemClick(item: ObjectEfficiencyDetailItem) {
    }

    override fun clearData() {
        // The request is only started here; its rows arrive later through the observer set up in
        // observeViewModel, not as a return value.
        viewModel.loadObjectEfficiencyDetail(
            startCalendar,
            vehicleId,
            endCalendar
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }


    override fun getRowAdapter(): ObjectEfficiencyAdapter {
        return ObjectEfficiencyAdapter(this)
    }

    /**
     * observe ties the subscription to this activity's lifecycle, so no updates reach it once it
     * is destroyed.
     */
    fun observeViewModel() =
        viewModel.getObjectEfficiencyDetailData().observe(this) { handleResult(this, it) }

    private fun handleResult(activity: ObjectEfficiencyDetailActivity, result: DataState<ArrayList<ObjectEfficiencyDetailItem>>) {
        // Progress is hidden for every result, success or failure, before the result is handled.
        activity.hideProgress()
        when (result) {
            is DataState.Success -> {
                activity.tableAdapter?.appendData(result.data)
                activity.chartAdapter?.replaceItems(result.data)
                Log.e("Dataaaaaaa", "it.data + " + result.data)
            }
            is DataState.Failure -> result.showRequestError(activity)
        }
    }

}
