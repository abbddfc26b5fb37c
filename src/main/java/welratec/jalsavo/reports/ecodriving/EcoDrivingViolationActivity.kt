/*
 * Lists the violations already held in an eco driving summary in a sortable table that can be
 * exported, without making any load request. init reads the summary and dates from the intent,
 * builds the table adapter with a sort rule per title column and schedules the rows to be appended
 * shortly after. The export menu writes the same columns and the adapter's current items to an
 * Excel or PDF file named after the driver and the date range.
 */
package welratec.jalsavo.reports.ecodriving

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import app.binding.MasterReportDetailBinding as ActivityMasterReportDetailWithToolbarBinding
import app.ui.BaseActivity
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import app.map.DateFormatter
import table.BaseTableAdapter
import welratec.jalsavo.models.EcoDrivingSummaryItem.EcoDrivingSummary

class EcoDrivingViolationActivity :
    BaseActivity<ActivityMasterReportDetailWithToolbarBinding>(BindingInflater) {

    /**
     * Assigned in init from the intent and read again when exporting, so the screen needs the
     * summary extra to work.
     */
    private lateinit var ecoDrivingSummary: EcoDrivingSummary
    private var violations = ArrayList<EcoDrivingSummary.Violations>()
    private lateinit var adapter: BaseTableAdapter<EcoDrivingSummary.Violations>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            // A missing extra makes this cast of null to a non-null type throw, so the activity
            // cannot start without it.
            ecoDrivingSummary = intent.getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummary
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            violations = ecoDrivingSummary.violations
        }
        setToolbarTitle(getString(R.string.violations))

        // No bottom rows are given, and the violation string is used as the corner text.
        adapter = BaseTableAdapter(
            binding.fixTable,
            EcoDrivingSummary.Violations.getTitleItems(this),
            ArrayList(),
            getString(R.string.violation)
        )

        // Clicking a title sorts by that column. Column 0 compares names ignoring case, columns 1
        // to 3 compare the totals and the average numerically, and any other column compares as
        // equal.
        adapter.setTitleClickListener { column, _, view ->
            adapter.sortByColumn(
                column
            ) { violation1, violation2 ->
                when (column) {
                    0 -> violation1.violationName.compareTo(
                        violation2.violationName, true
                    )

                    1 -> violation1.totalViolation.compareTo(violation2.totalViolation)
                    2 -> violation1.totalPenalty.compareTo(violation2.totalPenalty)
                    3 -> violation1.averagePenalty.compareTo(violation2.averagePenalty)
                    else -> 0
                }
            }
        }
        // Rows are appended on the main looper 200 ms after init returns, not during onCreate
        // itself.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshAdapter()
        }, 200L)
    }

    private fun refreshAdapter() {
        adapter.appendData(violations)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) {
            setDownloadMenuVisibility(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For a driver named A, the name is "A - ", then the from string, the start date as
        // dd-MM-yyyy, the to string and the end date, with single spaces between them.
        val name = ecoDrivingSummary.driverName + " - " + getString(R.string.from) + ' ' +
                DateFormatter.format(
                    "dd-MM-yyyy", startCalendar.time
                ) + ' ' + getString(
            R.string.to
        ) + ' ' + DateFormatter.format("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_excel -> {
                val exporter =
                    ExcelExporter<EcoDrivingSummary.Violations>(this)
                exporter.export(
                    getString(R.string.violation), name, "driver_violation",
                    EcoDrivingSummary.Violations.getTitleItems(this), adapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                val exporter =
                    PdfExporter<EcoDrivingSummary.Violations>(
                        this
                    )
                exporter.export(
                    getString(R.string.violation), name, "driver_violation",
                    EcoDrivingSummary.Violations.getTitleItems(this), adapter.getItems()
                )
            }
        }
        // The item is always passed on to the base handler, including after an export.
        return super.onOptionsItemSelected(item)
    }
}
