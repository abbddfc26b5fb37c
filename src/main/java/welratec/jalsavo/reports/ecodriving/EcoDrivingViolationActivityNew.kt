/*
 * Shows one driver's eco-driving violations in the shared report detail screen, taking all data
 * from the launching intent instead of loading it. refresh reads the serialized summary, the
 * from/to times and datePosition, then hands the summary's violation list to both the table and
 * the chart adapter. getReportName and getFooter read that summary, so they work only after
 * refresh has run. Column titles come from Violations.getTitleItems, and rows are drawn by
 * EcoViolationAdapter.
 */
package welratec.jalsavo.reports.ecodriving

import app.report.BaseReportDetailActivity
import app.report.adapter.EcoViolationAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.EcoDrivingSummaryItem
import welratec.jalsavo.models.Header

class EcoDrivingViolationActivityNew :
    BaseReportDetailActivity<EcoDrivingSummaryItem.EcoDrivingSummary.Violations>() {

    private var violations = ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary.Violations>()
    /**
     * Set only in refresh; because it is lateinit, reading driverName before then throws.
     */
    private lateinit var ecoDrivingSummary: EcoDrivingSummaryItem.EcoDrivingSummary

    override fun getScreenName(): String = "driver_violation"

    override fun getSummary(): String = getString(R.string.violations)

    override fun getSubtitle(): String = getString(R.string.violation)

    override fun getEmptyText(): String = "Detail"

    override fun getLabel(): String = "2811"

    override fun getPrefix(): String = "2811"

    override fun getReportName(): String = ecoDrivingSummary.driverName

    override fun getFooter(): String = ecoDrivingSummary.driverName

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<EcoDrivingSummaryItem.EcoDrivingSummary.Violations>? {
        return BaseTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText
        )
    }

    /**
     * The server-provided headers are ignored, so the columns are always the fixed list for
     * violations.
     */
    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return EcoDrivingSummaryItem.EcoDrivingSummary.Violations.getTitleItems(this)
    }

    override fun refresh() {
        intent?.apply {
            ecoDrivingSummary =
                getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummaryItem.EcoDrivingSummary
            // Missing "from" or "to" extras fall back to 0, the epoch start, and datePosition
            // defaults to 1.
            startCalendar.timeInMillis = getLongExtra("from", 0L)
            endCalendar.timeInMillis = getLongExtra("to", 0L)
            violations = ecoDrivingSummary.violations
            datePosition = getIntExtra("datePosition", 1)
            // The same violation list feeds both the table and the chart, so the two always show
            // the same rows.
            tableAdapter?.appendData(violations)
            chartAdapter?.replaceItems(violations)
        }
    }

    override fun onItemClick(item: EcoDrivingSummaryItem.EcoDrivingSummary.Violations) {

    }

    override fun clearData() {

    }

    override fun getRowAdapter(): EcoViolationAdapter {
        return EcoViolationAdapter(this)
    }
}
