/*
 * Shows one vehicle's detail report as a sortable table and a two-page pager of graph fragments,
 * with PDF and Excel export. init loads column headers through the view model, reads the vehicle
 * and date range from the intent, and attaches the pager. When headers arrive, setupTable builds
 * the table adapter and loadReportData fetches rows on the io scheduler and handles them on the
 * main thread. After subscribing and again after success, the code posts onPageSelected for the
 * current page so its fragment redraws with the stored model. The fragments and page titles live
 * in the companion object, shared by the activity and GraphPagerAdapter.
 */
package welratec.jalsavo.reports.cybebex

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import api.DataState
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.map.DateFormatter
import app.obd.graph.ObdGraphFragment
import app.api.ApiResponse
import app.ui.BaseActivity
import com.welratec.manager.R
import table.BaseTableAdapter
import app.binding.ActivityMasterReportObdDetailBinding
import welratec.jalsavo.models.AlternateVoltageDetailModel
import welratec.jalsavo.models.CybeBexSummaryModel
import welratec.jalsavo.models.Header
import viewmodel.CustomizedReportViewModel

class CybeBexDetailActivity : BaseActivity<ActivityMasterReportObdDetailBinding>(ActivityMasterReportObdDetailBinding::inflate) {
    /**
     * Index of the last selected graph page. loadReportData resets it to 0 and the posted redraws
     * pass it to onPageSelected.
     */
    private var position = 0
    private lateinit var adapter: BaseTableAdapter<AlternateVoltageDetailModel.ReportGraphData>
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    private lateinit var adViewPagerGraph: GraphPagerAdapter
    /**
     * Stays null until the first successful response, so any page selected before then passes null
     * to showVoltageGraph.
     */
    private var alternateVoltageDetailModel: AlternateVoltageDetailModel? = null
    /**
     * Sent unchanged with every request, since nothing in this class reassigns it.
     */
    private var statusFilter: String = "Open"
    private var vehicleId = 0
    private var objectNumber: String? = null
    private var redirectScreenId: String = ""

    companion object {
        /**
         * Read by GraphPagerAdapter.getCount, so it must be assigned before the pager gets its
         * adapter, or access throws UninitializedPropertyAccessException.
         */
        private lateinit var tabTitleGraph: Array<String>
        /**
         * Indexed by pager position and kept in the companion, so it outlives any single activity
         * instance.
         */
        val alFragment = arrayListOf<ObdGraphFragment>()
    }

    /**
     * Needs adapter to exist, which holds because the only caller runs setupTable first. With
     * location disabled it asks for permission and loads nothing.
     */
    private fun loadReportData() {
        if (isLocationEnabled()) {
            adapter.clearData()
            showProgress()
            position = 0
            vtsService.getEngineTemperatureDetailReport(
                session.userId,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleId.toString(),
                redirectScreenId,
                "battery",
                statusFilter,
                session.subAction,
                "2681",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<AlternateVoltageDetailModel>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // This redraw runs before data arrives, so the page shows whatever model
                        // is currently held: null on the first load, otherwise the previous
                        // result.
                        binding.viewPager.post {
                            pageChangeListener.onPageSelected(position)
                        }
                    }

                    override fun onSuccess(response: ApiResponse<AlternateVoltageDetailModel>) {
                        // Stored so later page swipes can draw the graph without another request.
                        alternateVoltageDetailModel = response.getData()!!
                        adapter.appendData(response.getData()?.reportGraphData!!)
                        binding.viewPager.post {
                            pageChangeListener.onPageSelected(position)
                        }
                    }
                })
        } else requestLocationPermission()
    }

    private fun setupTable(arrayList: ArrayList<Header>) {
        // Hidden columns are dropped and the rest ordered by index. For example, showable headers
        // with indexes 2 and 0 become columns 0 then 2.
        val list: List<Header> = arrayList.filter { it.showable }.sortedBy { it.index }
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            AlternateVoltageDetailModel.ReportGraphData.getTitleItems(this, list),
            arrayListOf(),
            getString(R.string.time)
        )
        // Rebuilds the options menu now that a table adapter exists.
        invalidateOptionsMenu()
        // Each setupTable call replaces the adapter, so the sort listener has to be attached
        // again.
        setupSortListener()
    }

    private fun observeReportData() {
        showLoading()
        mCustomizedReportViewModel.headers.observe(this, Observer { state ->
            when (state) {
                is DataState.Failure -> state.showRequestError(this)
                is DataState.Success -> {
                    setupTable(state.data)
                    loadReportData()
                }
            }
        })
    }

    private fun setupSortListener() {
        // Maps the clicked column's key to a field comparison. Any other key compares equal, so it
        // imposes no ordering.
        adapter.setSortClickListener { columnIndex, _, columnIndexKey, _ ->
            adapter.sortByColumn(columnIndex) { o1, o2 ->
                when (columnIndexKey) {
                    "battery_voltage" -> o1.voltage.compareTo(o2.voltage)
                    "rpm" -> o1.rpm.compareTo(o2.rpm)
                    "time" -> o1.timeMilli.compareTo(o2.timeMilli)
                    else -> 0
                }
            }
        }
    }

    private fun init() {
        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        mCustomizedReportViewModel.loadCustomizedReport(
            "2681",
            "Detail"
        )
        // Headers are observed, not loaded once: every Success rebuilds the table and reloads the
        // rows.
        showProgress()
        observeReportData()
        setupToolbar()
        enableHomeButton()

        // The order must match the pages. Index 0 is voltage versus RPM and index 1 is voltage
        // versus time.
        tabTitleGraph = arrayOf(
            getString(R.string.voltage_vs_RPM),
            getString(R.string.voltage_vs_time)
        )
        intent?.run {
            val model: CybeBexSummaryModel =
                getSerializableExtra("EngineTemperatureDetailData") as CybeBexSummaryModel
            vehicleId = model.vehicleId
            objectNumber = model.objectNumber
            redirectScreenId = model.redirectScreenId
            // If the extras are missing, both calendars fall back to time 0.
            startCalendar.timeInMillis = getLongExtra("from", 0)
            endCalendar.timeInMillis = getLongExtra("to", 0)
            getIntExtra("datePosition", 1)
            setActionBarTitle(
                objectNumber!!
            )
        }
        adViewPagerGraph = GraphPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adViewPagerGraph
        // The limit of 4 exceeds the two pages, so both fragments stay alive while the user
        // swipes.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) setDownloadMenuVisibility(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If objectNumber is null this yields the text "null" rather than throwing.
        val objectName =  objectNumber.toString()

        // Produces the object name, the localized from word, a dd-MM-yyyy start date, the
        // localized to word and a dd-MM-yyyy end date.
        val subTitle =
            "$objectName ${getString(R.string.from)} ${
                DateFormatter.format(
                    "dd-MM-yyyy",
                    startCalendar.time
                )
            } ${
                getString(R.string.to)
            } ${DateFormatter.format("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            // Exports adapter.getItems(), so the file follows the table's current sort order.
            R.id.menu_pdf -> PdfExporter<AlternateVoltageDetailModel.ReportGraphData>(this).export(
                getString(R.string.alternator_voltage_detail),
                subTitle,
                "battery_voltage_detail",
                AlternateVoltageDetailModel.ReportGraphData.alTitleItem,
                adapter.getItems()
            )
            R.id.menu_excel -> ExcelExporter<AlternateVoltageDetailModel.ReportGraphData>(this).export(
                getString(R.string.alternator_voltage_detail),
                subTitle,
                "battery_voltage_detail",
                AlternateVoltageDetailModel.ReportGraphData.alTitleItem,
                adapter.getItems()
            )
        }
        // Returns the superclass result, so the home button and other items still get their
        // default handling.
        return super.onOptionsItemSelected(item)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Records the page, then redraws that page's fragment with the stored model and the
        // matching title.
        override fun onPageSelected(position: Int) {
            this@CybeBexDetailActivity.position = position
            alFragment[position].showVoltageGraph(
                alternateVoltageDetailModel,
                tabTitleGraph[position],
                position
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }


    class GraphPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * Called when the FragmentManager has no fragment for this position yet.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ObdGraphFragment()
            putFragment(position, fragment)
            return fragment
        }

        /**
         * Gives two pages, one for each title in tabTitleGraph.
         */
        override fun getCount(): Int = tabTitleGraph.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Keep the list pointing at the fragment instance the pager actually uses
            val fragment = super.instantiateItem(container, position) as ObdGraphFragment
            putFragment(position, fragment)
            return fragment
        }

        /**
         * Grows the list until the index exists, then stores the fragment there. For example, with
         * an empty list and position 1 it adds the fragment twice, so index 0 holds page 1's
         * fragment until page 0 is instantiated.
         */
        private fun putFragment(position: Int, fragment: ObdGraphFragment) {
            while (alFragment.size <= position) alFragment.add(fragment)
            alFragment[position] = fragment
        }
    }
}
