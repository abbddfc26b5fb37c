/*
 * Shows an engine temperature detail report for one vehicle as a sortable table, two graph tabs
 * and Excel or PDF export. onCreate calls init, which asks the view model for column headers,
 * reads the vehicle and date range from the intent and builds the tab pager. When the headers
 * succeed, setupTable creates the table adapter and only then fetchReport runs, so the lateinit
 * adapter exists before the report call touches it. The report request runs on an IO thread; on
 * success the model is stored and its rows appended, and on completion the selected tab's graph
 * fragment is redrawn. The companion object lets the nested pager adapter and the page listener
 * share tab titles and fragment instances.
 */
package welratec.jalsavo.reports.enginetemperature

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import api.BaseObserver
import api.DataState
import app.ui.BaseActivity
import com.welratec.manager.R
import app.binding.ActivityMasterReportObdDetailBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.obd.graph.ObdGraphFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api.ApiResponse
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.EngineTemperatureDetailModel
import welratec.jalsavo.models.EngineTemperatureDetailModel.ReportGraphData
import welratec.jalsavo.models.EngineTempretureSummaryModel
import welratec.jalsavo.models.Header
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel

class EngineTemperatureDetailActivity :
    BaseActivity<ActivityMasterReportObdDetailBinding>(ActivityBindingInflater) {

    private var vehicleId = 0
    /**
     * Stays null until the first successful fetch, so graph fragments may be handed null before
     * data arrives.
     */
    private var reportModel: EngineTemperatureDetailModel? = null
    private lateinit var viewModel: CustomizedReportViewModel
    private lateinit var adapter: BaseTableAdapter<ReportGraphData>
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Remembers the current tab so the graph can be redrawn there once the report completes.
     */
    private var selectedPosition = 0
    private var objectNumber: String? = null
    private var redirectScreenId: String = ""
    /**
     * Sent unchanged to the report service as its report type argument.
     */
    private var reportType: String? = "Open"

    /**
     * Companion state is static and shared by every instance of this activity, which lets the
     * nested TabPagerAdapter reach it without an activity reference.
     */
    companion object {
        private lateinit var tabTitleGraph: Array<String>
        val fragments = arrayListOf<ObdGraphFragment>()
    }

    /**
     * Only a Success state builds the table and starts the report fetch; any other state besides
     * Failure is ignored.
     */
    private fun observeViewModel() {
        dismissLoading()
        viewModel.headers.observe(this, Observer {
            when (it) {
                is DataState.Success -> {
                    setupTable(it.data)
                    fetchReport()
                }
                is DataState.Failure -> it.showRequestError(this)
            }
        })
    }

    /**
     * Keeps only showable headers, ordered by index; headers with index 3 and 1 become columns 1
     * then 3, and a non-showable header is dropped whatever its index.
     */
    private fun setupTable(list: ArrayList<Header>) {
        val showableHeaders = list.filter { item -> item.showable }
        val sortedHeaders =
            showableHeaders.sortedWith(HeaderIndexComparator<Header>())
        val titleItems = ReportGraphData.getTitleItems(this, sortedHeaders)
        adapter = BaseTableAdapter(
            binding.fixTableLayout, titleItems, arrayListOf(), getString(R.string.time)
        )
        // Makes the system run onCreateOptionsMenu again now that the adapter exists.
        invalidateOptionsMenu()
        setupSorting()
    }

    private fun setupSorting() {
        // A null column key becomes an empty string, which compareByKey treats as equal for every
        // row.
        adapter.setSortClickListener { position, _, keyItem, _ ->
            adapter.sortByColumn(
                position,
                Comparator<ReportGraphData> { data1, data2 ->
                    compareByKey(keyItem.orEmpty(), data1, data2)
                })
        }
    }

    private fun compareByKey(
        keyItem: String,
        data1: EngineTemperatureDetailModel.ReportGraphData,
        data2: EngineTemperatureDetailModel.ReportGraphData
    ): Int {
        // For "engine_load" with loads 12 and 30 the result is negative, so the 12 row sorts first
        // in ascending order; unknown keys return 0.
        return when (keyItem) {
            "time" -> data1.timeMilli.compareTo(data2.timeMilli)
            "engine_load" -> data1.load.compareTo(data2.load)
            "engine_temperature" -> data1.temperature.compareTo(data2.temperature)
            else -> 0
        }
    }

    private fun init() {
        viewModel = ViewModelProvider(this).get(CustomizedReportViewModel::class.java)
        // The request is made before observing, which works because LiveData delivers its latest
        // value when an observer becomes active.
        viewModel.loadCustomizedReport("2679", "Detail")
        showProgress()
        observeViewModel()
        setupToolbar()
        enableHomeButton()

        intent?.let { intent ->
            val data =
                intent.getSerializableExtra("EngineTemperatureData") as EngineTempretureSummaryModel
            this.vehicleId = data.vehicleId
            this.objectNumber = data.objectNumber
            this.redirectScreenId = data.redirectScreenId
            // Missing "from" or "to" extras fall back to 0 milliseconds.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)

            // Throws if the summary carried no object number.
            setActionBarTitle(objectNumber!!)
        }

        // Must be set before the pager adapter is attached, because getCount reads its size; two
        // titles give two pages.
        tabTitleGraph = arrayOf(
            getString(R.string.temperature_vs_load), getString(R.string.temperature_vs_time)
        )
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        binding.viewPager.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 4
            addOnPageChangeListener(pageChangeListener)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        // fragments[position] must already have been recorded by instantiateItem; the title and
        // position tell the fragment which graph to draw.
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            val fragment = fragments[position]
            fragment.showEngineTemperatureGraph(
                reportModel, tabTitleGraph[position], position
            )
        }
    }

    private fun fetchReport() {
        // Without location enabled no fetch happens; a permission request is made instead.
        if (isLocationEnabled()) {
            // Clearing first keeps a repeated fetch from duplicating rows.
            adapter.clearData()
            showProgress()
            val from = DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time)
            val to = DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time)

            // The call runs on an IO thread and its callbacks on the main thread, so they can
            // update views.
            vtsService.getEngineTemperatureDetailReport(
                session.userId,
                from,
                to,
                vehicleId.toString(),
                redirectScreenId,
                reportType,
                session.subAction,
                "2679",
                "Overview",
                0
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object :
                BaseObserver<ApiResponse<EngineTemperatureDetailModel>>(this@EngineTemperatureDetailActivity) {
                override fun onSuccess(response: ApiResponse<EngineTemperatureDetailModel>) {
                    // Throws if the response carries no data or no graph rows.
                    reportModel = response.getData()!!
                    adapter.appendData(response.getData()?.reportGraphData!!)
                }

                override fun onComplete() {
                    super.onComplete()
                    // Refresh the graph on the current page once the data has arrived
                    binding.viewPager.post { pageChangeListener.onPageSelected(selectedPosition) }
                }
            })
        } else {
            requestLocationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { setDownloadMenuVisibility(it) }
        // Returning true makes the menu appear; setDownloadMenuVisibility decides which export
        // items show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fileName = "${getString(R.string.engine_temperature_detail)}"
        // A null objectNumber prints as "null" here; both dates use the dd-MM-yyyy pattern.
        val tankCapacityDescription = "${objectNumber.toString()} ${getString(R.string.from)} ${
            DateFormatter.format(
                "dd-MM-yyyy",
                startCalendar.time
            )
        } ${getString(R.string.to)} ${
            DateFormatter.format(
                "dd-MM-yyyy",
                endCalendar.time
            )
        }"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the adapter's current rows, so the export follows the table's present
                // contents.
                ExcelExporter<ReportGraphData>(this).export(
                    fileName,
                    tankCapacityDescription,
                    "engine_temperature_detail",
                    ReportGraphData.alTitleItem,
                    adapter.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfExporter<ReportGraphData>(this).export(
                    fileName,
                    tankCapacityDescription,
                    "engine_temperature_detail",
                    ReportGraphData.alTitleItem,
                    adapter.getItems()
                )
            }
        }
        // Export items also fall through to the base class, which handles any other item such as
        // the home button.
        return super.onOptionsItemSelected(item)
    }

    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position, so a restored fragment bypasses it.
         */
        override fun getItem(position: Int): Fragment {
            // Returns a new instance; instantiateItem records it in the list.
            return ObdGraphFragment()
        }

        override fun getCount(): Int {
            return tabTitleGraph.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val instantiateItem = super.instantiateItem(container, position)
            // Keep the instance actually attached to the pager in the list
            val fragment = instantiateItem as ObdGraphFragment
            // Pads the list so the index exists: with size 0 and position 1 the loop adds this
            // fragment twice, and the next line sets slot 1, replacing any entry left by an
            // earlier activity instance.
            while (fragments.size <= position) fragments.add(fragment)
            fragments[position] = fragment
            return instantiateItem
        }
    }
}
