package welratec.jalsavo.fragment.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import apilog.TimerViewModel
import app.binding.DashboardCustomizeBinding
import app.dashboard.widget.ActiveEvvelinStatusWidget
import app.dashboard.widget.BarChartWidget
import app.dashboard.widget.BarChartWidgetView
import app.dashboard.widget.ChartWidgetView
import app.dashboard.widget.ChartWidgetView2
import app.dashboard.widget.ChartWidgetView3
import app.dashboard.widget.ChartWidgetView4
import app.dashboard.widget.DashboardSubWidgetView
import app.dashboard.widget.DashboardWidgetView
import app.dashboard.widget.DetailWidget
import app.dashboard.widget.DistanceWidgetView
import app.dashboard.widget.EvvelinBatteryWidget
import app.dashboard.widget.EvvelinViolationWidgetView
import app.dashboard.widget.FilterListWidget
import app.dashboard.widget.FleetFuelWidgetView
import app.dashboard.widget.FleetStatusWidget
import app.dashboard.widget.FleetUsageWidgetView
import app.dashboard.widget.ObjectModeWidget
import app.dashboard.widget.SocChartWidgetView
import app.dashboard.widget.TableWidgetView
import app.dashboard.widget.WidgetListView
import app.filter.VehicleFilterDialog2
import app.listener.FilterSelectionCallback
import app.ui.BaseBindingFragment
import api.DataState
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.DashboardFleetUsageBean
import welratec.jalsavo.models.DashboardStatusBean
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetRightsItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.DashboardViewModel
import viewmodel.MainViewModel

// This file shows part of the DashboardFragment class. It covers the handlers that push
// loaded data into the dashboard widgets, the widget setup in onViewReady, the filter
// and date-range handling, and the fragment lifecycle callbacks.
// Used here, declared in other parts:
//   private fun refreshIfStale()
//   private fun onEditWidgetClicked(view: View)
//   private fun onFilterClicked(view: View)
//   private fun observeTimer()
//   private fun onAnnouncementsClicked(view: View)
//   private fun initAdapters()
//   private fun loadDashboardWidgets(value: Boolean)
//   private fun observeDashboardData()
class DashboardFragment() :
    BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.VehicleFilterApplyListener, FilterSelectionCallback {

    private lateinit var fuelVsDistanceWidget: BarChartWidgetView
    private lateinit var costDistributionWidget: ChartWidgetView2
    private lateinit var fixedExpenseWidget: ChartWidgetView4
    private lateinit var variableExpenseWidget: ChartWidgetView4
    private lateinit var socWidget: SocChartWidgetView
    private lateinit var fleetWorkLoadWidget: BarChartWidget
    private lateinit var modelWiseDeviceWidget: TableWidgetView
    private lateinit var faultyDeviceWidget: BarChartWidget
    private lateinit var objectTypeWidget: TableWidgetView
    private lateinit var scheduleReportStatusWidget: ChartWidgetView4
    private lateinit var applicationUsageWidget: ChartWidgetView4
    private lateinit var webMobileUsageWidget: ChartWidgetView4
    private lateinit var deviceVsProjectWidget: ChartWidgetView
    private lateinit var dailyReportAdapter: ChartWidgetView
    private lateinit var dataFrequencyWidget: BarChartWidget
    private lateinit var violationLogWidget: BarChartWidget
    private lateinit var emailLogWidget: BarChartWidget
    private lateinit var smsLogWidget: BarChartWidget
    private lateinit var driverBehaviourWidget: ChartWidgetView3
    private lateinit var averageDriveTimeWidget: DetailWidget
    private lateinit var moreDriverAlertWidget: TableWidgetView
    private lateinit var moreVehicleAlertWidget: TableWidgetView
    private lateinit var objectModeWidget: ObjectModeWidget

    private lateinit var evvelinViolationWidget: EvvelinViolationWidgetView
    private lateinit var evvelinBatteryStatusWidget: EvvelinBatteryWidget
    private lateinit var activeEvvelinStatusWidget: ActiveEvvelinStatusWidget

    private lateinit var filterAdapter: VehicleFilterDialog2
    private var selectedFilterIndex = 0
    private lateinit var mTimerViewModel: TimerViewModel
    private lateinit var mDashboardViewModel: DashboardViewModel
    private lateinit var jobInformationWidget: DashboardWidgetView
    private lateinit var fleetIdleDashboardWidget: FilterListWidget
    private lateinit var fleetUsageDashboardWidget: FleetUsageWidgetView
    private lateinit var statusDashboardWidget: FleetStatusWidget
    private lateinit var alertDashboardWidget: DashboardSubWidgetView
    private lateinit var reminderDashboardWidget: WidgetListView
    private lateinit var fleetFuelWidget: FleetFuelWidgetView
    private lateinit var distanceClassificationWidget: DistanceWidgetView
    private var dateFilters = arrayListOf<WidgetRightsItem.WidgetDateFilter>()
    private var isFirstLoad = true
    private lateinit var editWidgetLauncher: ActivityResultLauncher<Intent>
    private lateinit var dateFilterLauncher: ActivityResultLauncher<Intent>

    /**
     * Each update handler casts the success value to the bean its widget expects, so a mismatched
     * payload throws ClassCastException instead of being skipped. Every failure goes to the same
     * server error message. Any other state is ignored.
     */
    private fun updateStatusWidget(dataState: DataState<Any>) {
        isFirstLoad = true
        when (dataState) {
            is DataState.Success<Any> -> {
                statusDashboardWidget.setData(dataState.value as DashboardStatusBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateFleetUsageWidget(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                fleetUsageDashboardWidget.setData(dataState.value as DashboardFleetUsageBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateFleetIdleWidget(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                fleetIdleDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateJobInformationWidget(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                jobInformationWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateAlertDashboardWidget(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    /**
     * The handlers ending in B to E all write into the same alertDashboardWidget as
     * updateAlertDashboardWidget. Whichever of these results arrives last is the one the widget
     * shows.
     */
    private fun updateAlertDashboardWidgetB(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateAlertDashboardWidgetC(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateAlertDashboardWidgetD(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    private fun updateAlertDashboardWidgetE(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Success<Any> -> {
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

    override fun getScreenName(): String {
        return "dashboard"
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // The main view model is scoped to the activity, while the dashboard and timer view models
        // are scoped to this fragment, so the filter ids kept in the dashboard view model belong
        // to this screen only.
        val activityViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        mDashboardViewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        statusDashboardWidget = FleetStatusWidget(requireActivity())
        // Widgets given listener = this report back through FilterSelectionCallback, which ends in
        // onFilterSelected with the index of the chosen date filter.
        fleetUsageDashboardWidget = FleetUsageWidgetView(requireActivity(), listener = this)
        fleetIdleDashboardWidget = FilterListWidget(requireActivity(), listener = this)
        alertDashboardWidget = DashboardSubWidgetView(requireActivity())
        reminderDashboardWidget = WidgetListView(requireActivity())
        jobInformationWidget = DashboardWidgetView(requireActivity(), listener = this)
        fleetFuelWidget = FleetFuelWidgetView(requireActivity(), listener = this)
        distanceClassificationWidget = DistanceWidgetView(requireActivity(), listener = this)
        objectModeWidget = ObjectModeWidget(requireActivity())
        moreVehicleAlertWidget = TableWidgetView(requireActivity(), listener = this)
        moreDriverAlertWidget = TableWidgetView(requireActivity(), listener = this)
        averageDriveTimeWidget = DetailWidget(requireActivity())
        driverBehaviourWidget = ChartWidgetView3(requireActivity())
        smsLogWidget = BarChartWidget(requireActivity(), listener = this)
        emailLogWidget = BarChartWidget(requireActivity(), listener = this)
        violationLogWidget = BarChartWidget(requireActivity(), listener = this)
        dataFrequencyWidget = BarChartWidget(requireActivity(), listener = this)
        webMobileUsageWidget = ChartWidgetView4(requireActivity(), listener = this)
        dailyReportAdapter = ChartWidgetView(requireActivity())
        deviceVsProjectWidget = ChartWidgetView(requireActivity())
        objectTypeWidget = TableWidgetView(requireActivity(), listener = this)
        faultyDeviceWidget = BarChartWidget(requireActivity(), listener = this)
        modelWiseDeviceWidget = TableWidgetView(requireActivity(), listener = this)
        applicationUsageWidget = ChartWidgetView4(requireActivity(), listener = this)
        scheduleReportStatusWidget = ChartWidgetView4(requireActivity(), listener = this)
        fleetWorkLoadWidget = BarChartWidget(requireActivity(), listener = this)
        socWidget = SocChartWidgetView(requireActivity())
        variableExpenseWidget = ChartWidgetView4(requireActivity(), listener = this)
        fixedExpenseWidget = ChartWidgetView4(requireActivity(), listener = this)
        costDistributionWidget = ChartWidgetView2(requireActivity())
        fuelVsDistanceWidget = BarChartWidgetView(requireActivity(), listener = this)
        activeEvvelinStatusWidget = ActiveEvvelinStatusWidget(requireActivity())
        evvelinBatteryStatusWidget = EvvelinBatteryWidget(requireActivity())
        evvelinViolationWidget = EvvelinViolationWidgetView(requireActivity())
        dateFilters = helper.widgetDateFilters
        // Every widget is built before the data observers are attached. The update handlers write
        // straight into these lateinit fields and would throw if a result arrived first.
        observeDashboardData()
        binding.swipeRefresh.setOnRefreshListener {
            refreshIfStale()
        }
        binding.editButton.setOnClickListener { onEditWidgetClicked(it) }
        binding.filterButton.setOnClickListener { onFilterClicked(it) }
        binding.announcementIcon.setOnClickListener { onAnnouncementsClicked(it) }
        observeTimer()
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The selection is stored on the fragment-scoped view model. onResume hands it back to a
        // new filter dialog, so the chosen ids stay preselected.
        mDashboardViewModel.companyId = companyIds
        mDashboardViewModel.branchId = branchIds
        mDashboardViewModel.vehicleId = vehicleIds
        initAdapters()
        loadDashboardWidgets(true)
        // The timer value goes back to 0 only after the reload has been requested for the new
        // selection.
        mTimerViewModel.timerValue.setValue(0)
    }

    override fun onFilterSelected(index: Int) {
        // The index is stored before launching because the date dialog returns its result later,
        // after this method has returned.
        selectedFilterIndex = index
        val intent = Intent(context, ReportDateDialogFilter::class.java).apply {
            putExtra("from", startCalendar.timeInMillis)
            putExtra("to", endCalendar.timeInMillis)
            // The dashboard range picker is opened with the date only, with no interval, playback
            // or single-vehicle mode.
            putExtra("showTime", false)
            putExtra("showInterval", false)
            putExtra("playbackDateRange", false)
            // The index must be valid for AppStore.widgetDateFilters, and the entry must be
            // non-null. Otherwise the !! throws before the dialog opens.
            putExtra(
                "dashboardDateRange",
                AppStore.widgetDateFilters[selectedFilterIndex]!!.dateFilter
            )
            putExtra("isFromSingleVehicle", false)
            putExtra(
                "datePosition",
                AppStore.widgetDateFilters[selectedFilterIndex]!!.defaultDateFilter
            )
        }
        dateFilterLauncher.launch(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both launchers are lateinit, so they must have been assigned before the fragment is
        // destroyed. Otherwise unregister() throws UninitializedPropertyAccessException.
        editWidgetLauncher.unregister()
        dateFilterLauncher.unregister()
    }

    companion object {

    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is switched off while the fragment is paused and switched back on in
        // onResume. A refresh can therefore only start while the screen is in the foreground.
        binding.swipeRefresh.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // A new filter dialog is created on every resume and primed with the ids held by the view
        // model. Its selection then always matches the last applied filter.
        filterAdapter = VehicleFilterDialog2(requireActivity(), this)
        filterAdapter.setSelectedIds(
            mDashboardViewModel.companyId,
            mDashboardViewModel.branchId,
            mDashboardViewModel.vehicleId
        )
        binding.swipeRefresh.isEnabled = true
    }
}
