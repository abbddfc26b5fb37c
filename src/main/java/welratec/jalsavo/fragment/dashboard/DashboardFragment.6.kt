package welratec.jalsavo.fragment.dashboard

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseBindingFragment
import callback.FilterSelectionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.binding.DashboardCustomizeBinding
import app.filter.VehicleFilterDialog2
import apilog.TimerViewModel
import welratec.jalsavo.main.AnnouncementsActivity
import welratec.jalsavo.models.WidgetArrangementItem
import welratec.jalsavo.models.WidgetRightsItem
import app.map.AppHelper
import viewmodel.DashboardViewModel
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

/**
 * Hosts the configurable dashboard. It receives vehicle-filter results from VehicleFilterDialog2
 * and filter selections through FilterSelectionCallback; most widgets are handed this fragment as
 * their callback.
 */
class DashboardFragment : BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.VehicleFilterApplyListener, FilterSelectionCallback {


    companion object {

    }

    private lateinit var mDashboardViewModel: DashboardViewModel
    private lateinit var mTimerViewModel: TimerViewModel
    private var lastRefreshTime: Long = 0
    private var isFirstLoad = true
    private var filterAdapter: VehicleFilterDialog2? = null
    private var dateFilters = ArrayList<WidgetRightsItem.WidgetDateFilter>()
    private var selectedFilterIndex = 0
    private val editWidgetLauncher: ActivityResultLauncher<Intent>
    private val dateFilterLauncher: ActivityResultLauncher<Intent>


    private lateinit var jobInformationWidget: DashboardWidgetView
    private lateinit var alertLoader: FilterListWidget
    private lateinit var bannerWidget: FleetUsageWidgetView
    private lateinit var statusDashboardWidget: FleetStatusWidget
    private lateinit var alertDashboardWidget: DashboardSubWidgetView
    private lateinit var reminderDashboardWidget: WidgetListView
    private lateinit var fleetFuelWidget: FleetFuelWidgetView
    private lateinit var distanceClassificationWidget: DistanceWidgetView

    private lateinit var objectModeWidget: ObjectModeWidget

    private lateinit var moreVehicleAlertWidget: TableWidgetView
    private lateinit var moreDriverAlertWidget: TableWidgetView
    private lateinit var averageDriveTimeWidget: DetailWidget

    private lateinit var driverBehaviourWidget: ChartWidgetView3
    private lateinit var smsLogWidget: BarChartWidget
    private lateinit var emailLogWidget: BarChartWidget
    private lateinit var violationLogWidget: BarChartWidget


    private lateinit var dataFrequencyWidget: BarChartWidget

    private lateinit var webMobileUsageWidget: ChartWidgetView4
    private lateinit var dailyReportAdapter: ChartWidgetView
    private lateinit var deviceVsProjectWidget: ChartWidgetView
    private lateinit var objectTypeWidget: TableWidgetView
    private lateinit var faultyDeviceWidget: BarChartWidget
    private lateinit var modelWiseDeviceWidget: TableWidgetView
    private lateinit var applicationUsageWidget: ChartWidgetView4

    private lateinit var scheduleReportStatusWidget: ChartWidgetView4

    private lateinit var fleetWorkLoadWidget: BarChartWidget

    private lateinit var socWidget: SocChartWidgetView

    private lateinit var variableExpenseWidget: ChartWidgetView4
    private lateinit var fixedExpenseWidget: ChartWidgetView4
    private lateinit var costDistributionWidget: ChartWidgetView2

    private lateinit var fuelVsDistanceWidget: BarChartWidgetView

    private lateinit var activeEvvelinStatusWidget: ActiveEvvelinStatusWidget
    private lateinit var evvelinBatteryStatusWidget: EvvelinBatteryWidget
    private lateinit var evvelinViolationWidget: EvvelinViolationWidgetView

    /**
     * Every widget field is lateinit, so this must run before any observer or bind step touches
     * them, or access throws UninitializedPropertyAccessException. requireActivity() throws
     * IllegalStateException if the fragment is not attached, so call it only while attached.
     */
    private fun initAdapters() {
        bannerWidget = FleetUsageWidgetView(requireActivity(), this)
        alertLoader = FilterListWidget(requireActivity(), this)
        alertDashboardWidget = DashboardSubWidgetView(requireActivity())
        reminderDashboardWidget = WidgetListView(requireActivity())
        jobInformationWidget = DashboardWidgetView(requireActivity(), this)
        fleetFuelWidget = FleetFuelWidgetView(requireActivity(), this)
        distanceClassificationWidget= DistanceWidgetView(requireActivity(), this)
        objectModeWidget = ObjectModeWidget(requireActivity())
        moreVehicleAlertWidget = TableWidgetView(requireActivity(), this)
        moreDriverAlertWidget = TableWidgetView(requireActivity(), this)
        averageDriveTimeWidget = DetailWidget(requireActivity())
        driverBehaviourWidget = ChartWidgetView3(requireActivity(), this)
        smsLogWidget = BarChartWidget(requireActivity(), this)
        emailLogWidget = BarChartWidget(requireActivity(), this)
        violationLogWidget = BarChartWidget(requireActivity(), this)
        dataFrequencyWidget = BarChartWidget(requireActivity(), this)
        webMobileUsageWidget = ChartWidgetView4(requireActivity(), this)
        dailyReportAdapter = ChartWidgetView(requireActivity())
        deviceVsProjectWidget = ChartWidgetView(requireActivity())

        objectTypeWidget = TableWidgetView(requireActivity(), this)
        faultyDeviceWidget = BarChartWidget(requireActivity(), this)
        modelWiseDeviceWidget = TableWidgetView(requireActivity(), this)
        applicationUsageWidget = ChartWidgetView4(requireActivity(), this)
        scheduleReportStatusWidget = ChartWidgetView4(requireActivity(), this)
        fleetWorkLoadWidget = BarChartWidget(requireActivity(), this)
        socWidget = SocChartWidgetView(requireActivity())
        variableExpenseWidget = ChartWidgetView4(requireActivity(), this)
        fixedExpenseWidget = ChartWidgetView4(requireActivity(), this)
        costDistributionWidget = ChartWidgetView2(requireActivity())
        fuelVsDistanceWidget = BarChartWidgetView(requireActivity(), this)
        activeEvvelinStatusWidget = ActiveEvvelinStatusWidget(requireActivity())
        evvelinBatteryStatusWidget = EvvelinBatteryWidget(requireActivity())
        evvelinViolationWidget = EvvelinViolationWidgetView(requireActivity())
    }

    /**
     * With no dialog built yet, nothing is shown, but the feature event is still recorded.
     */
    private fun onFilterClicked(view: View) {
        AppHelper.hideKeyboard(requireActivity(), binding.root)
        filterAdapter?.show()
        setFeature("dashboard", "dashboard_filter")
    }

    private fun onAnnouncementsClicked(view: View) {
        val intent = Intent(requireActivity(), AnnouncementsActivity::class.java)
        startActivity(intent)
    }

    private fun observeTimer() {
        // Bound to viewLifecycleOwner, so ticks stop arriving once the view is destroyed and a
        // recreated view registers afresh.
        mTimerViewModel.timerLiveData.observe(viewLifecycleOwner) { onTimerTick(it) }
        mTimerViewModel.startTimer(0L, 30000L)
    }

    /**
     * The null check is needed because onTimerTick itself writes null back into timerLiveData,
     * which triggers this observer again. Without it, that reset would be handled as a real tick.
     */
    private fun onTimerTick(tick: Long?) {
        if (tick == null) {
            return
        }

        // While offline, nothing is reset and isFirstLoad stays true. The first tick after the
        // connection returns therefore still loads the fleet status.
        if (isConnected()) {
            // The fleet status is requested only on the first tick while connected.
            if (isFirstLoad) {
                mDashboardViewModel.loadFleetStatusWidget()
                statusDashboardWidget.show()
                // Cleared only after the load is requested, so a later connected tick does not
                // request it again.
                isFirstLoad = false
            }

            // Consumes the tick by clearing the value. The observer then fires with null and
            // returns at once.
            mTimerViewModel.timerLiveData.value = null
        }

    }

    /**
     * Rebuilds the panel from the stored arrangement JSON. If shouldReload is false or no
     * arrangement is stored, it returns before removeAllViews, so the widgets already shown stay
     * in place.
     */
    private fun loadDashboardWidgets(shouldReload: Boolean) {
        if (!shouldReload || helper.dashboardWidgetData.isEmpty()) return

        // Clears the old views first so a reload does not add a second copy of each widget.
        binding.dashboardPanel.removeAllViews()

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WidgetArrangementItem objects instead of untyped maps.
        val listType = object : TypeToken<List<WidgetArrangementItem>>() {}.type
        val widgetList: ArrayList<WidgetArrangementItem> =
            Gson().fromJson(helper.dashboardWidgetData, listType)

        // Sorts in place by index, which sets the order widgets are added to the panel. For
        // example, indexes 2, 0, 1 are laid out as 0, 1, 2. The sort is stable, so equal indexes
        // keep their JSON order.
        widgetList.sortBy { it.index }

        // A widget is shown only when both flags are true. An item with rights but left unchecked,
        // or checked without rights, is skipped. If every item fails, the panel stays empty after
        // being cleared.
        val filteredWidgets = widgetList.filter { it.isRights && it.isCheck }

        // bindWidget is called in the sorted order, so the panel's visual order follows index.
        filteredWidgets.forEach { bindWidget(it) }

    }

    /**
     * Builds the panel before the observers are registered. Any LiveData that already holds a
     * value delivers it as soon as it is observed, once the widgets are in place.
     */
    private fun observeDashboardData() {
        loadDashboardWidgets(true)

        // Each observer forwards one ViewModel stream to its handler. The pairing is fixed here,
        // so renaming a stream or a handler means checking this list.
        mDashboardViewModel.dashboardStatus.observe(viewLifecycleOwner) { onDashboardStatusState(it) }
        mDashboardViewModel.fleetUsage.observe(viewLifecycleOwner) { onFleetUsageState(it) }
        mDashboardViewModel.zoneOverSpeedWidget.observe(viewLifecycleOwner) { onZoneOverSpeedState(it) }
        mDashboardViewModel.distanceWidget.observe(viewLifecycleOwner) { onDistanceWidgetState(it) }
        mDashboardViewModel.rangeWidget.observe(viewLifecycleOwner) { onRangeWidgetState(it) }
        mDashboardViewModel.stayInZoneWidget.observe(viewLifecycleOwner) { onStayInZoneState(it) }

        mDashboardViewModel.tripAlert.observe(viewLifecycleOwner) { onTripAlertState(it) }
        mDashboardViewModel.maintenanceWidget.observe(viewLifecycleOwner) { onMaintenanceState(it) }
        mDashboardViewModel.fleetRenewalReminderWidget.observe(viewLifecycleOwner) { onFleetRenewalState(it) }
        mDashboardViewModel.fleetStatusWidget.observe(viewLifecycleOwner) { updateAlertWidget(it) }
        mDashboardViewModel.idleWidget.observe(viewLifecycleOwner) { bindReminderWidget(it) }
        mDashboardViewModel.devicesWidget.observe(viewLifecycleOwner) { bindReminderWidgetResult(it) }
        mDashboardViewModel.fuelWidget.observe(viewLifecycleOwner) { bindFuelWidget(it) }
        mDashboardViewModel.distanceClassificationLiveData.observe(viewLifecycleOwner) { bindDistanceClassificationWidget(it) }
        mDashboardViewModel.objectMode.observe(viewLifecycleOwner) { bindObjectModeWidget(it) }
        mDashboardViewModel.zoneWidget.observe(viewLifecycleOwner) { bindMoreVehicleAlertWidget(it) }
        mDashboardViewModel.overStayWidget.observe(viewLifecycleOwner) { bindMoreDriverAlertWidget(it) }
        mDashboardViewModel.panicWidget.observe(viewLifecycleOwner) { onAlertWidgetStateA(it) }
        mDashboardViewModel.sosWidget.observe(viewLifecycleOwner) { onAlertWidgetStateB(it) }
        mDashboardViewModel.driverWidget.observe(viewLifecycleOwner) { onAlertWidgetStateC(it) }
        mDashboardViewModel.widgetTen.observe(viewLifecycleOwner) { onAlertWidgetStateD(it) }
        mDashboardViewModel.widgetEleven.observe(viewLifecycleOwner) { onAlertWidgetStateE(it) }
        mDashboardViewModel.inactiveWidgetData.observe(viewLifecycleOwner) { onAlertWidgetStateF(it) }
        mDashboardViewModel.alertSummary.observe(viewLifecycleOwner) { onAverageDriveTimeState(it) }
        mDashboardViewModel.odometerWidget.observe(viewLifecycleOwner) { onDriverBehaviourState(it) }
        mDashboardViewModel.dataFrequency.observe(viewLifecycleOwner) { onSmsLogState(it) }
        mDashboardViewModel.driverModeStatus.observe(viewLifecycleOwner) { onEmailLogState(it) }
        mDashboardViewModel.fuelVsDistanceWidget.observe(viewLifecycleOwner) { onViolationLogState(it) }
        mDashboardViewModel.vehicleModeLiveData.observe(viewLifecycleOwner) { onDataFrequencyState(it) }
        mDashboardViewModel.deviceObjectModeData.observe(viewLifecycleOwner) { onWebMobileUsageState(it) }
        mDashboardViewModel.objectModeSummary.observe(viewLifecycleOwner) { onInactiveDevicesState(it) }
        mDashboardViewModel.branchModeLiveData.observe(viewLifecycleOwner) { onDeviceVsProjectState(it) }
        mDashboardViewModel.lowBatteryWidget.observe(viewLifecycleOwner) { onObjectTypeState(it) }
        mDashboardViewModel.scheduleModeStatus.observe(viewLifecycleOwner) { onFaultyDeviceState(it) }
        mDashboardViewModel.tripSummaryWidget.observe(viewLifecycleOwner) { onModelWiseDeviceState(it) }
        mDashboardViewModel.emailLog.observe(viewLifecycleOwner) { onScheduleReportState(it) }
        mDashboardViewModel.historyMode.observe(viewLifecycleOwner) { onApplicationUsageState(it) }
        mDashboardViewModel.idleObjectModeData.observe(viewLifecycleOwner) { onFleetWorkLoadState(it) }
        mDashboardViewModel.socStatus.observe(viewLifecycleOwner) { onSocState(it) }
        mDashboardViewModel.workLoadWidget.observe(viewLifecycleOwner) { onVariableExpenseState(it) }
        mDashboardViewModel.violationLog.observe(viewLifecycleOwner) { onFixedExpenseState(it) }
        mDashboardViewModel.smsModeLiveData.observe(viewLifecycleOwner) { onCostDistributionState(it) }
        mDashboardViewModel.dateFilter.observe(viewLifecycleOwner) { onFuelVsDistanceState(it) }
        mDashboardViewModel.activeEvvelinStatus.observe(this) { observeActiveEvvelinStatus(it) }
        mDashboardViewModel.evvelinBatteryStatus.observe(this) { observeEvvelinBatteryStatus(it) }
        mDashboardViewModel.evvelinViolation.observe(this) { observeEvvelinViolation(it) }
    }
}
