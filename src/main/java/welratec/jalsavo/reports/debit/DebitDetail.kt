/*
 * Shows a sortable table of debit detail rows for a date range. The range and a preset index
 * arrive in the launching intent and are shown as the filter title, then loadData() fetches the
 * rows for that range and appends them to an emptied table. Tapping the date filter opens a dialog
 * with the current range; its result overwrites startCalendar, endCalendar and datePosition,
 * refreshes the title and reloads. Tapping a column title sorts the loaded rows with
 * compareByColumn.
 */
package welratec.jalsavo.reports.debit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResult
import api.BaseObserver
import app.api.ApiResponse
import app.binding.ActivityMasterReportDetailBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import app.map.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.DebitDetailItem
import welratec.jalsavo.models.DebitSummaryItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class DebitDetail :
    BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate) {

    /**
     * Created in onCreate before the first loadData(), which reads its item count with a non-null
     * assertion.
     */
    private var adapter: BaseTableAdapter<DebitDetailItem>? = null
    /**
     * Preset index passed to formatDateRange and to the date dialog; it is 1 when no extra
     * supplies it.
     */
    private var datePosition = 1

    /**
     * Declared as a field initializer so that registration happens before the activity starts,
     * which AndroidX requires of registerForActivityResult.
     */
    private val dateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val data = result.data
                // If the dialog omits "from" or "to", that bound falls back to the current time.
                startCalendar.timeInMillis =
                    data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Makes the options menu be rebuilt after the range changes.
                invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                loadData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        intent?.let {
            it.getSerializableExtra("DebitSummaryData") as DebitSummaryItem
            // A missing "from" or "to" extra sets that calendar to 0 milliseconds.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = it.getIntExtra("datePosition", 1)
        }
        binding.tvDateFilterTitle.text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            DebitDetailItem.getTitleItems(this),
            ArrayList(),
            getString(R.string.master_application)
        )
        // Only the column index is used: it selects the comparator that sortByColumn applies to
        // the loaded rows.
        adapter?.setTitleClickListener { column: Int, title: String?, titleTextView: TextView? ->
            adapter?.sortByColumn(
                column
            ) { debitDetailItem, debitDetailItemOther ->
                compareByColumn(
                    column,
                    debitDetailItem,
                    debitDetailItemOther
                )
            }
        }
        loadData()
        binding.dateFilterLayout.setOnClickListener {
            // Passes the current range and preset so the dialog opens on them; the choice comes
            // back through dateLauncher.
            dateLauncher.launch(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
        }
    }

    private fun compareByColumn(
        column: Int,
        item: DebitDetailItem,
        otherItem: DebitDetailItem
    ): Int {
        return when (column) {
            // Columns 0 and 1 compare text ignoring case, so "alpha" sorts before "Beta" even
            // though 'B' has a lower character code.
            0 -> item.applicationName.compareTo(otherItem.applicationName, true)
            1 -> item.entityType.compareTo(otherItem.entityType, true)
            // Columns 2 to 6 compare numeric fields in their natural ascending order.
            2 -> item.activeEntityCount.compareTo(otherItem.activeEntityCount)
            3 -> item.cost.compareTo(otherItem.cost)
            4 -> item.openingBalance.compareTo(otherItem.openingBalance)
            5 -> item.debitAmount.compareTo(otherItem.debitAmount)
            6 -> item.closingBalance.compareTo(otherItem.closingBalance)
            else -> -1
        }
    }

    private fun loadData() {
        if (isLocationEnabled()) {
            // Rows from the previous range are removed first, because onSuccess appends rather
            // than replaces, and a reload would otherwise stack old and new rows.
            if (adapter?.getItemCount()!! > 0) {
                adapter?.clearData()
            }
            showProgress()
            // Both bounds are sent as text in the day-month-year pattern given, together with the
            // session user and subAction. When location is not enabled, a permission request is
            // made instead.
            vtsService.getDebitDetailReport(
                session.userId,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                "Open",
                "2451",
                "Detail",
                session.subAction,
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<DebitDetailItem>>>(this@DebitDetail) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DebitDetailItem>>) {
                        // An exception thrown while appending is printed and goes no further than
                        // this callback.
                        try {
                            response.getData()?.let { data ->
                                adapter?.appendData(data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestLocationPermission()
    }

    override fun onDestroy() {
        // Releases the result launcher before the base class finishes destroying the activity.
        dateLauncher.unregister()
        super.onDestroy()
    }
}
