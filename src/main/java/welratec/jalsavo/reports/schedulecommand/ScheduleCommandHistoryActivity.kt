/*
 * Shows the execution history of one scheduled command as a table over a date range, with search
 * and column sorting. onCreate reads scheduleCommandId and moves startCalendar to the start of its
 * day. Tapping the date header opens ReportDateDialogFilter with the current range and preset
 * index. An OK result copies the chosen range back into startCalendar and endCalendar, redraws the
 * header and menu, and refetches. fetchHistory clears the table and appends the server's rows. The
 * search view filters through the adapter, and title taps sort through compareByColumn.
 */
package welratec.jalsavo.reports.schedulecommand

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import app.api.ApiResponse
import app.binding.ActivityMasterReportDetailBinding
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseActivity
import app.ui2.ScheduleCommandHistoryTableAdapter
import api.BaseObserver
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.ScheduleCommandHistoryItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class ScheduleCommandHistoryActivity :
    BaseActivity<ActivityMasterReportDetailBinding>(CommandHistoryBindingInflater) {

    private lateinit var adapter: ScheduleCommandHistoryTableAdapter
    private lateinit var searchView: SearchView
    private var scheduleCommandId = 0
    /**
     * Index into R.array.date_range_array for the header text; 0 means a custom range, which is
     * shown as the two formatted dates instead.
     */
    private var selectionPosition = 1

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // A missing "from" or "to" extra falls back to the current time, and a missing
            // position falls back to 1.
            val data = result.data
            if (data != null) {
                startCalendar.setTimeInMillis(
                    data.getLongExtra(
                        "from",
                        Calendar.getInstance().getTimeInMillis()
                    )
                )
                endCalendar.setTimeInMillis(
                    data.getLongExtra(
                        "to",
                        Calendar.getInstance().getTimeInMillis()
                    )
                )
                selectionPosition = data.getIntExtra("datePosition", 1)
                invalidateOptionsMenu()
                updateDateHeader()
                fetchHistory()
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        // Keeps the start date but sets its time of day to 00:00:00 before the first fetch.
        startCalendar[Calendar.HOUR_OF_DAY] = 0
        startCalendar[Calendar.MINUTE] = 0
        startCalendar[Calendar.SECOND] = 0
        if (intent != null) {
            scheduleCommandId = intent.getIntExtra("scheduleCommandId", 0)
        }
        setToolbarTitle(getString(R.string.history))
        updateDateHeader()
        binding.dateFilterLayout.setOnClickListener {
            val i =
                Intent(this@ScheduleCommandHistoryActivity, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", selectionPosition)
            resultLauncher.launch(i)
        }

        // Starts with an empty row list; fetchHistory appends the rows once they arrive.
        adapter = ScheduleCommandHistoryTableAdapter(
            binding.fixTableLayout,
            ScheduleCommandHistoryItem.getTitleItems(this),
            ArrayList(),
            getString(R.string.`object`)
        )
        adapter.addFilterConsumers(HistoryItemCallback())
        // Sorting passes the clicked column index into compareByColumn; columns without a value
        // compare as equal.
        adapter.setTitleClickListener { columnIndex, _, _ ->
            adapter.sortByColumn(
                columnIndex,
                Comparator<ScheduleCommandHistoryItem> { o1, o2 -> compareByColumn(columnIndex, o1, o2) })
        }
        fetchHistory()
    }

    /**
     * A custom range shows both ends in brackets, each formatted as dd-MM-yyyy, then two spaces
     * and the session's time pattern. Any other position shows the preset's label from the string
     * array.
     */
    private fun updateDateHeader() {
        val isCustom = selectionPosition == 0
        val timePattern =
            DateFormatter.getTimeFormat(session)
        val startValue = DateFormatter.formatMillis(
            "dd-MM-yyyy  $timePattern",
            startCalendar.timeInMillis
        )
        val endValue = DateFormatter.formatMillis(
            "dd-MM-yyyy  $timePattern",
            endCalendar.timeInMillis
        )
        val customHeader = "[$startValue - $endValue]"
        val headerText =
            resources.getStringArray(R.array.date_range_array)[selectionPosition]
        binding.tvDateFilterTitle.text = if (isCustom) customHeader else headerText
    }

    private fun fetchHistory() {
        // Clearing before the request means old rows are gone even when the request fails.
        adapter.clearData()
        showProgress()
        vtsService.getScheduleHistori(
            session.userId,
            scheduleCommandId,
            DateFormatter.formatDate(
                "yyyy-MM-dd HH:mm:ss",
                startCalendar.time
            ),
            DateFormatter.formatDate(
                "yyyy-MM-dd HH:mm:ss",
                endCalendar.time
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>>(this) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(response: ApiResponse<ArrayList<ScheduleCommandHistoryItem>>) {
                    dismissLoading()
                    try {
                        // session.subAction is reset to empty on every successful response; the
                        // rows are appended only when data is not null.
                        session.subAction = ""
                        val items = response.data
                        if (items != null) {
                            adapter.appendData(items)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(QueryTextListener())
        val searchPlate = searchView.findViewById<View>(R.id.search_plate)
        if (searchPlate != null) searchPlate.background = null
        return true
    }

    /**
     * Filters as the user types and again on submit; submit also drops focus from the search view.
     */
    private inner class QueryTextListener : SearchView.OnQueryTextListener{
        override fun onQueryTextChange(newText: String): Boolean {
            adapter.getFilter().filter(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            adapter.getFilter().filter(query)
            searchView.clearFocus()
            return true
        }
    }

    private class HistoryItemCallback : BaseTableAdapter.FilterConsumer<ScheduleCommandHistoryItem>
    /**
     * Returns 0 as soon as either value is null, so unsortable columns keep their order. Otherwise
     * it compares the strings case-insensitively, so "alpha" sorts before "Beta" and the sent time
     * is ordered as text.
     */
    private fun compareByColumn(
        columnIndex: Int,
        o1: ScheduleCommandHistoryItem,
        o2: ScheduleCommandHistoryItem
    ): Int {
        val s1 =
            getColumnValueForComparison(o1, columnIndex) ?: return 0
        val s2 =
            getColumnValueForComparison(o2, columnIndex) ?: return 0

        return s1.compareTo(s2, true)
    }

    // null for columns that are not sortable
    private fun getColumnValueForComparison(
        item: ScheduleCommandHistoryItem,
        columnIndex: Int
    ): String? {
        return when (columnIndex) {
            0 -> item.objectName
            1 -> item.sentTime
            2 -> item.reason
            else -> null
        }
    }

    override fun onDestroy() {
        // Unregisters the launcher before the base teardown.
        resultLauncher.unregister()
        super.onDestroy()
    }

    private object CommandHistoryBindingInflater : (LayoutInflater) -> ActivityMasterReportDetailBinding {
        override fun invoke(inflater: LayoutInflater): ActivityMasterReportDetailBinding {
            return ActivityMasterReportDetailBinding.inflate(inflater)
        }
    }
}
