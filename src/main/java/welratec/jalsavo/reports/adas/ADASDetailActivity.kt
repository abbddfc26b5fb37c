/*
 * Lists ADAS event details for one driver's summary row, with sortable columns, Excel and PDF
 * export, and links to a map and to event images or videos. init reads the summary from the intent
 * and asks CustomizedReportViewModel for the column headers. Only when those headers arrive does
 * observeViewModel build the table and then call loadDetails, so rows are never appended before
 * the adapter exists. loadDetails fetches the rows on an IO thread and appends them on the main
 * thread. If the headers fail, the request error is shown and no rows are requested.
 */
package welratec.jalsavo.reports.adas

import adapter.ADASTableAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import api.DataState
import app.ui.BaseActivity
import table.TitleItem
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api.ApiResponse
import io.reactivex.schedulers.Schedulers
import app.binding.MasterReportDetailBinding as ActivityMasterReportDetailWithToolbarBinding
import welratec.jalsavo.models.ADASDetailModel
import welratec.jalsavo.models.ADASSummaryModel
import welratec.jalsavo.models.Header
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel

class ADASDetailActivity :
    BaseActivity<ActivityMasterReportDetailWithToolbarBinding>(ActivityMasterReportDetailWithToolbarBinding::inflate),
    ADASTableAdapter.OnDetailClickListener {

        private var pId: String = ""

        private  var driverName: String = ""
        private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel

        private var tableAdapter: ADASTableAdapter? = null
        /**
         * This value is sent as the status argument of every detail request, and nothing in this
         * class changes it.
         */
        private var statusFilter: String = "Open"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            init()
        }

        /**
         * Rows are fetched only when location access is enabled; otherwise permission is requested
         * and the table stays empty.
         */
        private fun loadDetails() {
            if (isLocationEnabled) {
                showProgress()
                vtsService.getADASEventDetail(
                    pId,
                    statusFilter,
                    "2833",
                    "Detail",
                    session.subAction,
                    0
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        BaseObserver<ApiResponse<ADASDetailModel>>(this) {
                        // A null payload adds nothing. Any exception while appending is printed,
                        // and the table keeps the rows it already had.
                        override fun onSuccess(response: ApiResponse<ADASDetailModel>) {
                            try {
                                val vehicleResponse: ADASDetailModel? = response.getData()
                                if (vehicleResponse != null) {
                                    tableAdapter?.appendData(vehicleResponse.adasEventDetail)
                                }
                            } catch (exp: Exception) {
                                exp.printStackTrace()
                            }
                        }
                    })

            } else {
                requestLocationPermission()
            }
        }

        private fun setupTable(
            arrayList: ArrayList<Header>
        ) {
            // Only headers marked showable become columns, and they are ordered by index; for
            // example, indices 3, 1, 2 give columns in the order 1, 2, 3.
            val newList = ArrayList<Header>().apply {
                arrayList.forEach { header ->
                    if (header.showable) {
                        add(header)
                    }
                }
            }

            val alHeader = newList.sortedWith(
                SequenceIndexComparator()
            )

            // The bottom items list is empty, and the corner cell carries the object label.
            tableAdapter = ADASTableAdapter(
                binding.fixTable,
                ADASDetailModel.AdasEventDetail.getTitleItems(this, alHeader),
                arrayListOf<TitleItem>(),
                getString(R.string.`object`),
                this
            )

            // The menu is rebuilt now that the adapter exists, so onCreateOptionsMenu runs again.
            invalidateOptionsMenu()
            applySorting()
        }

        /**
         * This must run after tableAdapter is created; before that, the let block skips and no
         * sort listener is attached.
         */
        private fun applySorting() {
            tableAdapter?.let {
                // Vehicle names and durations are compared as text, ignoring case; start and end
                // times are compared by their millisecond values. Any other column key makes all
                // rows compare equal.
                tableAdapter?.setSortClickListener { column, _, keyItem, view ->
                    tableAdapter?.sortByColumn(column, Comparator { lhs, rhs ->
                        when (keyItem) {
                            "vehicle_name" -> lhs.vehicleNumber.compareTo(
                                rhs.vehicleNumber,
                                true
                            )

                            "event_start_time" -> (lhs.eventStartMillis.compareTo(rhs.eventStartMillis))
                            "event_end_time" -> (lhs.eventEndMillis.compareTo(rhs.eventEndMillis))
                            "event_duration" -> lhs.eventDuration.compareTo(
                                rhs.eventDuration,
                                true
                            )

                            else -> 0
                        }
                    })
                }
            }
        }

        private fun init() {
            setupToolbar()
            enableHomeButton()

            if (intent != null) {
                // pId selects the rows that loadDetails requests. driverName becomes the title,
                // part of the export label, and an extra for the screens opened from rows.
                val item = intent.getSerializableExtra("adasSummaryData") as ADASSummaryModel.AdasEventSummary
                pId = item.pId
                // A missing from or to extra leaves that calendar at epoch zero, and the export
                // label then shows that date.
                startCalendar.timeInMillis = intent.getLongExtra("from",0)
                endCalendar.timeInMillis = intent.getLongExtra("to",0)
                driverName = item.driver
            }
            setTitle3(driverName)

            mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
            mCustomizedReportViewModel.apply {
                loadCustomizedReport(
                    "2833",
                    "Detail"
                )
            }
            // This progress is hidden when the header result arrives, whether it succeeds or
            // fails.
            showProgress()
            observeViewModel()
        }

        private fun observeViewModel() {
            mCustomizedReportViewModel.headers.observe(this) { result ->
                hideProgress()
                when (result) {
                    is DataState.Success -> {
                        setupTable(result.data)
                        // Rows are requested only after setupTable, so appendData always has an
                        // adapter to fill.
                        loadDetails()
                    }

                    is DataState.Failure -> result.showRequestError(this)
                }
            }
        }

        /**
         * Opens the map for the tapped event, passing the row and the driver name.
         */
        override fun onDetailClick(item: ADASDetailModel.AdasEventDetail) {
            startActivity(
                Intent(
                    this,
                    ADASDetailMapActivity::class.java
                )
                    .putExtra("adasDetailData", item)
                    .putExtra("driverName", driverName)
            )

        }

        /**
         * imageVideoType is forwarded unchanged, together with the row and the driver name.
         */
        override fun onImageVideoClick(item: ADASDetailModel.AdasEventDetail, imageVideoType: String) {
            startActivity(
                Intent(
                    this,
                    ADASImageVideoActivity::class.java
                )
                    .putExtra("adasDetailData", item)
                    .putExtra("driverName", driverName)
                    .putExtra("imageVideoType", imageVideoType)
            )
        }


        override fun onCreateOptionsMenu(menu: Menu?): Boolean {
            menuInflater.inflate(R.menu.menu_export, menu)
            menu?.let { setDownloadMenuVisibility(menu) }
            return true
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // The label is the driver name, the from string, the start date as dd-MM-yyyy, the to
            // string and the end date. It is built for every menu item, including ones that don't
            // export.
            val label = driverName + " " + getString(R.string.from) + " " +
                    DateFormatter.format(
                        "dd-MM-yyyy",
                        startCalendar.time
                    ) + " " + getString(R.string.to) + " " +
                    DateFormatter.format(
                        "dd-MM-yyyy",
                        endCalendar.time
                    )

            when (item.itemId) {
                R.id.menu_excel -> {
                    // Both exports use the fixed title list from getAlTitleItem, not the showable
                    // headers the table was built from. If no adapter exists yet, a null list is
                    // passed.
                    ExcelExporter<ADASDetailModel.AdasEventDetail>(this).export(
                        getString(R.string.adas_detail),
                        label,
                        "adas_event_wise_detail",
                        ADASDetailModel.AdasEventDetail.getAlTitleItem(),
                        tableAdapter?.getItems()
                    )
                }

                R.id.menu_pdf -> {
                    PdfExporter<ADASDetailModel.AdasEventDetail>(this).export(
                        getString(R.string.adas_detail),
                        label,
                        "adas_event_wise_detail",
                        ADASDetailModel.AdasEventDetail.getAlTitleItem(),
                        tableAdapter?.getItems()
                    )
                }
            }
            // super is called for every item, including the exports, so the base class also
            // handles each selection.
            return super.onOptionsItemSelected(item)
        }

        // orders headers by their index
        internal class SequenceIndexComparator<T> : Comparator<T> {
            /**
             * Both values are cast to Header, so this comparator works only on Header lists;
             * indices are compared in ascending order.
             */
            override fun compare(o1: T, o2: T): Int {
                return compareValues(
                    (o1 as Header).index,
                    (o2 as Header).index
                )
            }
        }
    }
