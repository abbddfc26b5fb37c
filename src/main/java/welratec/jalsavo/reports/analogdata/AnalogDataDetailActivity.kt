/*
 * Shows the detail rows of one analog port of one vehicle over a date range, as a table and a
 * chart. refresh reads the summary item passed in the intent, copies its vehicle id, vehicle
 * number and port id plus the from/to range into fields kept by the activity and its base class,
 * fills the port header, then starts observing the view model's detail data. clearData builds its
 * load request from those same fields, shows progress and empties both adapters. Results come back
 * through handleResult, which hides progress and either fills the adapters or shows the request
 * error.
 */
package welratec.jalsavo.reports.analogdata

import androidx.lifecycle.Observer
import api.DataState
import app.extensions.setVisible
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.AnalogDataDetailAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.AnalogDataDetailItem
import welratec.jalsavo.models.AnalogDataSummaryItem
import welratec.jalsavo.models.Header

class AnalogDataDetailActivity : BaseReportDetailActivity<AnalogDataDetailItem>() {
    private var aiPortId = 0

    override fun getPrefix() = "1398"
    override fun getLabel() = "1397"
    override fun getFooter(): String? {
        return getString(R.string.analog_detail)
    }

    override fun getSubtitle(): String? {
        return getString(R.string.ai_port_no)
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun refresh() {
        binding.analogPort.root.setVisible(itemCount == 1)

        val data = intent.getSerializableExtra("AnalogDataSummaryData")
        if (data != null) {
            val item = data as AnalogDataSummaryItem
            // The vehicle id is kept in recordCount because clearData passes recordCount as the
            // first argument of loadAnalogDetail.
            recordCount = item.vehicleId
            tableTitle = item.vehicleNo
            aiPortId = item.aiPortId
            // A missing "from" or "to" extra defaults to 0, which is the epoch in milliseconds.
            startCalendar.setTimeInMillis(intent.getLongExtra("from", 0))
            endCalendar.setTimeInMillis(intent.getLongExtra("to", 0))
            datePosition = intent.getIntExtra("datePosition", 1)

            binding.analogPort.tvPortName.text = item.aiPortNo
            binding.analogPort.tvCount.text = item.currentVal
            // The icon follows the sensor type code of the port
            when (item.image) {
                // A code other than 3, 5, 10 or 107 matches no branch, so the image view keeps
                // whatever image it already had.
                3 -> binding.analogPort.ivPortName.setImageResource(R.drawable.ic_analog_fuel)
                5 -> binding.analogPort.ivPortName.setImageResource(R.drawable.ic_analog_temperature)
                10 -> binding.analogPort.ivPortName.setImageResource(R.drawable.ic_digital_report_ignition)
                107 -> binding.analogPort.ivPortName.setImageResource(R.drawable.ic_analog_rpm)
            }
        }
        // Observing starts only after the fields above are set, and it starts whether or not the
        // summary extra was present.
        observeData()
    }

    fun observeData() {
        // Because the observer is bound to this activity, LiveData delivers results only while the
        // activity's lifecycle is active.
        viewModel.getAnalogDetailData().observe(this, Observer { handleResult(this, it) })
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ) = BaseTableAdapter<AnalogDataDetailItem>(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun getRowAdapter() = AnalogDataDetailAdapter(this)
    override fun getScreenName() = "analog_detail"

    override fun convertHeaders(headers: List<Header>) = AnalogDataDetailItem.getTitleItems(this, headers)

    override fun onItemClick(item: AnalogDataDetailItem) {

    }

    override fun clearData() {
        // The table is emptied here, so the appendData in handleResult starts from no rows instead
        // of adding to the previous range's rows.
        viewModel.loadAnalogDetail(recordCount, startCalendar, endCalendar, aiPortId, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getReportName() = tableTitle
    override fun getSummary() = tableTitle

    companion object {
        /**
         * Progress is hidden for both outcomes. The table appends rows while the chart replaces
         * its items, so the table only starts over when clearData empties it.
         */
        private fun handleResult(
            activity: AnalogDataDetailActivity,
            state: DataState<ArrayList<AnalogDataDetailItem>>
        ) {
            activity.hideProgress()
            when (state) {
                is DataState.Success -> {
                    activity.tableAdapter?.appendData(state.data)
                    activity.chartAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> state.showRequestError(activity)
            }
        }
    }
}
