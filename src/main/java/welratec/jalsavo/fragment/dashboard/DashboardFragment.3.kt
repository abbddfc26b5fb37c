package welratec.jalsavo.fragment.dashboard

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.binding.DashboardCustomizeBinding
import app.ui.BaseBindingFragment
import app.dashboard.widget.BarChartWidget
import app.dashboard.widget.BarChartWidgetView
import app.dashboard.widget.ChartWidgetView2
import app.dashboard.widget.ChartWidgetView3
import app.dashboard.widget.ChartWidgetView4
import app.dashboard.widget.DashboardWidgetView
import app.dashboard.widget.DistanceWidgetView
import app.dashboard.widget.EvvelinViolationWidgetView
import app.dashboard.widget.FilterListWidget
import app.dashboard.widget.FleetFuelWidgetView
import app.dashboard.widget.FleetUsageWidgetView
import app.dashboard.widget.TableWidgetView
import app.filter.VehicleFilterDialog2
import callback.FilterSelectionCallback
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.WidgetRightsItem
import viewmodel.DashboardViewModel
import java.util.Calendar

/**
 * Dashboard screen made of many widgets. Each widget can carry its own date filter, keyed by
 * widget id.
 */
class DashboardFragment : BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.VehicleFilterApplyListener, FilterSelectionCallback {

    /**
     * Must be initialised before any date-filter result is delivered, because the callback uses it
     * without a check.
     */
    private lateinit var mDashboardViewModel: DashboardViewModel
    // Holds the widget id whose date filter is being edited
    private var selectedFilterIndex = 0
    /**
     * Local copy of the widget date filters. Entries are replaced by widgetId when a date range is
     * picked.
     */
    private var dateFilters = ArrayList<WidgetRightsItem.WidgetDateFilter>()

    /**
     * Each widget view below is lateinit. The branch that handles a widget's id touches it, so
     * that widget must be bound before its result arrives.
     */
    private lateinit var fleetUsageDashboardWidget: FleetUsageWidgetView
    private lateinit var jobInformationWidget: DashboardWidgetView
    private lateinit var smsLogWidget: BarChartWidget
    private lateinit var emailLogWidget: BarChartWidget
    private lateinit var violationLogWidget: BarChartWidget
    private lateinit var dataFrequencyWidget: BarChartWidget
    private lateinit var fleetWorkLoadWidget: BarChartWidget
    private lateinit var distanceClassificationWidget: DistanceWidgetView
    private lateinit var moreDriverAlertWidget: TableWidgetView
    private lateinit var moreVehicleAlertWidget: TableWidgetView
    private lateinit var driverBehaviourWidget: ChartWidgetView3
    private lateinit var variableExpenseWidget: ChartWidgetView4
    private lateinit var fixedExpenseWidget: ChartWidgetView4
    private lateinit var costDistributionWidget: ChartWidgetView2
    private lateinit var fuelVsDistanceWidget: BarChartWidgetView
    private lateinit var fleetFuelWidget: FleetFuelWidgetView
    private lateinit var fleetIdleDashboardWidget: FilterListWidget
    private lateinit var evvelinViolationWidget: EvvelinViolationWidgetView

    companion object

    /**
     * Handles the date-range picker result. It stores the chosen range on the selected widget's
     * filter, saves it, reloads that widget's data and refreshes its filter label.
     */
    private val onDateFilterResult: ActivityResultCallback<androidx.activity.result.ActivityResult> =
        ActivityResultCallback {
            // Acts only on an OK result that carries an Intent. A cancelled picker or a missing
            // Intent leaves the stored filter and the widgets unchanged.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                // A missing "from" extra falls back to the current time, so the range becomes
                // open-ended at now rather than failing.
                startCalendar.timeInMillis =
                    it.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                // A missing "to" extra also falls back to now. When both extras are absent, start
                // and end are the same instant.
                endCalendar.timeInMillis =
                    it.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
                // A missing "datePosition" extra defaults to 1. That value is then stored as the
                // filter's default and used for every label below.
                val datePosition = it.data!!.getIntExtra("datePosition", 1)
                // selectedFilterIndex holds a widget id, not a list position, so it is used here
                // as the lookup key. The !! throws if AppStore has no date filter stored under
                // that id.
                val filter = AppStore.widgetDateFilters[selectedFilterIndex]!!
                // Changes the shared filter object held in AppStore in place. Every later read
                // through AppStore sees the new range before saveDateFilter runs.
                filter.defaultDateFilter = datePosition
                filter.startDateTime = startCalendar.timeInMillis
                filter.endDateTime = endCalendar.timeInMillis
                // Saves the filter after the in-memory update, using the same three values, so the
                // saved copy and the AppStore copy agree.
                mDashboardViewModel.saveDateFilter(
                    selectedFilterIndex,
                    startCalendar.timeInMillis,
                    endCalendar.timeInMillis,
                    datePosition
                )

                // The loader is hidden before the reload starts. Each widget then shows its own
                // loading, retry or content state below.
                hideLoader()
                // Adds an observer on flag, tied to the view lifecycle, each time an OK result
                // arrives. viewLifecycleOwner must be available here, so the result has to be
                // handled while the view exists.
                mDashboardViewModel.flag.observe(viewLifecycleOwner){
                    onRefreshResult(it)
                }
                // The branches are keyed by widget id. An id with no branch still has its filter
                // updated and saved, but no widget is reloaded and no feature is recorded.
                when (selectedFilterIndex) {
                    2 -> {
                        mDashboardViewModel.loadFleetUsagesWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        // Each widget class exposes its own method names for the loading state and
                        // for the filter label. These calls are not interchangeable across widget
                        // types.
                        fleetUsageDashboardWidget.showRetryView()
                        fleetUsageDashboardWidget.setSelectedFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            // datePosition equals filter.defaultDateFilter after the assignment
                            // above, so the recorded label and the label shown on the widget are
                            // always the same.
                            setFeature(
                                "dashboard_fleet_usage",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    // Job information switches straight to its content view rather than a loading
                    // state while the new data is fetched.
                    4 -> {
                        mDashboardViewModel.loadJobWidgetData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        jobInformationWidget.showContent()
                        jobInformationWidget.setFilterSelection(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_job_information",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    32 -> {
                        mDashboardViewModel.fetchSmsLogData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        smsLogWidget.showLoading()
                        smsLogWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_sms_log",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    33 -> {
                        mDashboardViewModel.loadEmailLog(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        emailLogWidget.showLoading()
                        emailLogWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_email_log",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    34 -> {
                        mDashboardViewModel.fetchViolationLog(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        violationLogWidget.showLoading()
                        violationLogWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_violation_log",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    36 -> {
                        mDashboardViewModel.loadDataFrequency(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        dataFrequencyWidget.showLoading()
                        dataFrequencyWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_data_frequency",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    15 -> {
                        mDashboardViewModel.loadFleetWorkLoadWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        fleetWorkLoadWidget.showLoading()
                        fleetWorkLoadWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_fleet_workload",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    // Distance classification, like fleet usage, shows its retry view after the
                    // reload request.
                    16 -> {
                        mDashboardViewModel.loadDistanceClassification(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        distanceClassificationWidget.showRetryView()
                        distanceClassificationWidget.setSelectedFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_distance_classification",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    17 -> {
                        mDashboardViewModel.getMoreDriverAlertData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        moreDriverAlertWidget.show()
                        moreDriverAlertWidget.setFilterText(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_driver_with_more_alerts",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    18 -> {
                        mDashboardViewModel.getMoreVehicleAlertData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        moreVehicleAlertWidget.show()
                        moreVehicleAlertWidget.setFilterText(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_object_with_more_alerts",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    3 -> {
                        mDashboardViewModel.loadIdleWidgetData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        fleetIdleDashboardWidget.showLoading()
                        fleetIdleDashboardWidget.showFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_fleet_idle",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    28 -> {
                        mDashboardViewModel.loadDriverBehaviorWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        driverBehaviourWidget.show()
                        driverBehaviourWidget.showFilterValue(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_driving_behavior",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    // The last argument picks the widget that loadFilteredWidget loads. Here 0
                    // goes with variable expense (40), 1 with fixed expense (41) and 2 with cost
                    // distribution (42). These pairs must stay in step with the widget ids.
                    40 -> {
                        mDashboardViewModel.loadFilteredWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar,
                            0
                        )
                        variableExpenseWidget.showWidget()
                        variableExpenseWidget.setFilterSelection(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_variable_expense",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    41 -> {
                        mDashboardViewModel.loadFilteredWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar,
                            1
                        )
                        fixedExpenseWidget.showWidget()
                        fixedExpenseWidget.setFilterSelection(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_fixed_expense",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    42 -> {
                        mDashboardViewModel.loadFilteredWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar,
                            2
                        )
                        costDistributionWidget.show()
                        costDistributionWidget.setFilterText(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_cost_distribution",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    13 -> {
                        mDashboardViewModel.loadFuelWidgetData(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        fleetFuelWidget.show()
                        fleetFuelWidget.setFilterSelection(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_fleet_fuel",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    89 -> {
                        mDashboardViewModel.loadFuelVsDistanceWidget(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        fuelVsDistanceWidget.show()
                        fuelVsDistanceWidget.setFilterValue(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            setFeature(
                                "dashboard_fuel_vs_distance",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    // Unlike every other branch, this one records no setFeature call.
                    102 -> {
                        mDashboardViewModel.loadEvvelinViolations(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        evvelinViolationWidget.show()
                        evvelinViolationWidget.setFilterSelection(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                    }
                }
                // Keeps the local dateFilters list in step with the filter just changed, matching
                // on widgetId. If no entry has that id, indexOfFirst gives -1 and set throws
                // IndexOutOfBoundsException. This runs for every accepted result, including ids
                // the when does not handle.
                dateFilters.set(dateFilters.indexOfFirst { it1 -> it1.widgetId == filter.widgetId },
                    filter)
            }
        }
}
