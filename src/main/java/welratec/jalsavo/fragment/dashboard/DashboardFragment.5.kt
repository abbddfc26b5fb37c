package welratec.jalsavo.fragment.dashboard

import androidx.navigation.fragment.findNavController
import app.ui.BaseBindingFragment
import callback.FilterSelectionCallback
import com.welratec.manager.R
import app.binding.DashboardCustomizeBinding
import app.filter.VehicleFilterDialog2
import app.dashboard.DashboardFragmentDirections
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.WidgetArrangementItem
import welratec.jalsavo.models.WidgetRightsItem
import app.map.DateFormatter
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
import java.util.ArrayList

/**
 * Hosts the dashboard panel and also serves as the listener for the vehicle filter dialog and
 * filter selection callbacks.
 */
class DashboardFragment : BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.Listener, FilterSelectionCallback {


    /**
     * Widget views are kept as fields and reused across binds, so each keeps its last widgetData.
     * The trailing numbers are the widget ids used when binding.
     */
    private lateinit var fleetFuelWidget: FleetFuelWidgetView                               //13
    private lateinit var alertDashboardWidget: DashboardSubWidgetView                       //alert sub widgets
    private lateinit var reminderDashboardWidget: WidgetListView                            //reminder sub widgets
    private lateinit var socWidget: SocChartWidgetView                                      //SOC 87
    private lateinit var statusDashboardWidget: FleetStatusWidget                           //1
    private lateinit var fleetIdleDashboardWidget: FilterListWidget                         //3
    private lateinit var faultyDeviceWidget: BarChartWidget                                 //31
    private lateinit var distanceClassificationWidget: DistanceWidgetView                   //16 distance_classification
    private lateinit var jobInformationWidget: DashboardWidgetView                          //4  job Information
    private lateinit var fleetWorkLoadWidget: BarChartWidget                                //15 fleet workload HT
    private lateinit var fuelVsDistanceWidget: BarChartWidgetView                           //89 Fuel vs Distance
    private lateinit var activeEvvelinStatusWidget: ActiveEvvelinStatusWidget                   //100
    private lateinit var evvelinBatteryStatusWidget: EvvelinBatteryWidget                       //101
    private lateinit var evvelinViolationWidget: EvvelinViolationWidgetView                     //102

    private lateinit var fleetUsageDashboardWidget: FleetUsageWidgetView                    // 2 ht
    private lateinit var inactiveDevicesWidgets: ChartWidgetView                            //30 Inactive Devices
    private lateinit var smsLogWidget: BarChartWidget                                       //32 SMS LOG
    private lateinit var emailLogWidget: BarChartWidget                                     //33 Email LOG
    private lateinit var violationLogWidget: BarChartWidget                                 //34 Violation Log
    private lateinit var scheduleReportStatusWidget: ChartWidgetView4                       //35 Schedule Report Status
    private lateinit var dataFrequencyWidget: BarChartWidget                                //36 Data Frequency
    private lateinit var moreVehicleAlertWidget: TableWidgetView                            //18
    private lateinit var moreDriverAlertWidget: TableWidgetView                             //17
    private lateinit var driverBehaviourWidget: ChartWidgetView3                            //28
    private lateinit var webMobileUsageWidget: ChartWidgetView4                             //37
    private lateinit var applicationUsageWidget: ChartWidgetView4                           //38
    private lateinit var deviceVsProjectWidgets: ChartWidgetView                            //39
    private lateinit var variableExpenseWidget: ChartWidgetView4                            //40
    private lateinit var fixedExpenseWidget: ChartWidgetView4                               //41
    private lateinit var costDistributionWidget: ChartWidgetView2                           //42
    private lateinit var objectModeWidget: ObjectModeWidget                                 //19
    private lateinit var objectTypeWidget: TableWidgetView                                  //29
    private lateinit var modelWiseDeviceWidget: TableWidgetView                             //27
    private lateinit var mDashboardViewModel: DashboardViewModel
    /**
     * Default date filters per widget id. They are consulted only when AppStore holds none for a
     * widget, and the first entry with a matching widgetId wins.
     */
    private var dateFilters: ArrayList<WidgetRightsItem.WidgetDateFilter> = arrayListOf()

    /**
     * Adds the widget for [item] to the dashboard panel, applies its date filter and
     * requests its data when none is cached yet.
     */
    private fun bindWidget(item: WidgetArrangementItem) {
        // These are reset on every call, so a range resolved for the previous widget never carries
        // over into this one.
        val dateFormatter = DateFormatter.instance
        calendarStart = dateFormatter.getStartCalendar()
        calendarEnd = dateFormatter.getEndCalendar()

        // The per-widget filter in AppStore takes priority. The default from dateFilters (first
        // entry with a matching widgetId) is only copied in when AppStore has nothing for this id.
        // Once copied, later binds reuse the stored one.
        if (AppStore.widgetDateFilters.get(item.widgetId) == null) {
            dateFilters.firstOrNull { it.widgetId == item.widgetId }?.let { defaultFilter ->
                AppStore.widgetDateFilters[item.widgetId] = defaultFilter
            }
        }
        var dateFilter: WidgetRightsItem.WidgetDateFilter = WidgetRightsItem.WidgetDateFilter()
        // dateFilter becomes the same object held in AppStore, so the start/end writes below also
        // update what AppStore holds for this widget.
        AppStore.widgetDateFilters.get(item.widgetId)?.let {
            dateFilter = it
            // A negative preset is treated as preset 1.
            if (dateFilter.defaultDateFilter < 0) {
                dateFilter.defaultDateFilter = 1
            }
            // Preset 0 means a custom range: the stored start and end are used. Each falls back on
            // its own to the DateFormatter default when null, so a filter with only a start keeps
            // the default end.
            if (dateFilter.defaultDateFilter == 0) {
                calendarStart.timeInMillis = dateFilter.startDateTime ?: calendarStart.timeInMillis
                calendarEnd.timeInMillis = dateFilter.endDateTime ?: calendarEnd.timeInMillis
            } else {
                // Any other preset is turned into calendars by getDateRangeCalendars. Index 0 is
                // the start and index 1 is the end.
                val defaultFilter = dateFilter.defaultDateFilter!!
                val calendars = getDateRangeCalendars(defaultFilter)
                calendarStart = calendars[0]
                calendarEnd = calendars[1]
                // The resolved preset range is written back into the stored filter, so it holds
                // concrete start/end millis for the preset it names.
                dateFilter.startDateTime = calendarStart.timeInMillis
                dateFilter.endDateTime = calendarEnd.timeInMillis
            }
        } ?: run {
            // No filter exists for this widget anywhere. The placeholder gets preset 1 but is not
            // put into AppStore, so the next bind builds it again.
            dateFilter.defaultDateFilter = 1
        }
        // categoryId picks the layout family. 1, 4, 5 and 82 hold one widget per item chosen by
        // widgetId, while 2 and 3 are container widgets driven by item.subWidget. A category or
        // widget id with no branch adds nothing to the panel and starts no load.
        when (item.categoryId) {
            1 -> {
                when (item.widgetId) {
                    1 -> {  // fleet status
                        // Every branch adds a view instance held in a field. A view that already
                        // has a parent makes addView throw IllegalStateException, so the panel
                        // must be emptied before items are bound again.
                        binding.dashboardPanel.addView(statusDashboardWidget)
                        // Fleet status starts no load here; it only shows data already cached on
                        // the widget.
                        statusDashboardWidget.widgetData?.let { statusBean ->
                            statusDashboardWidget.setData(statusBean)
                        }
                        statusDashboardWidget.onRetryClick = {
                        }
                        // Tapping a status opens the object status screen for the current vehicle
                        // id with the tapped status, flagged as coming from home.
                        statusDashboardWidget.onStatusClick = { status ->
                            val action =
                                DashboardFragmentDirections.actionDashboardFragmentToObjectStatus(
                                    isHomeStatus = true, mDashboardViewModel.getVehicleId(), status
                                )
                            findNavController().navigate(action)
                        }
                    }

                    2 -> {  // Fleet Usage Report
                        binding.dashboardPanel.addView(fleetUsageDashboardWidget)
                        // widgetData lives on the reused widget instance, so data from an earlier
                        // bind is shown again without a new load. Only when it is null is the view
                        // model asked to load, and the widget is put into an interim state until
                        // data arrives.
                        fleetUsageDashboardWidget.widgetData?.let { usage ->
                            fleetUsageDashboardWidget.setData(usage)
                        } ?: run {
                            // Uses the preset and the calendars resolved above, so the request
                            // matches the stored filter for this widget.
                            mDashboardViewModel.loadFleetUsage(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            fleetUsageDashboardWidget.showRetryView()
                        }
                        // The filter label is set after the data branch, so it shows for both
                        // cached and freshly loading data. The last argument passes whether the
                        // filter has any dateFilter entries.
                        fleetUsageDashboardWidget.setSelectedFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fleetUsageDashboardWidget.onRetryClick = {

                        }
                    }

                    3 -> {  // fleet idle
                        binding.dashboardPanel.addView(fleetIdleDashboardWidget)
                        fleetIdleDashboardWidget.widgetData?.let { widgetData ->
                            fleetIdleDashboardWidget.setData(widgetData)
                        } ?: run {
                            mDashboardViewModel.loadFleetIdle(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            fleetIdleDashboardWidget.showLoading()
                        }
                        fleetIdleDashboardWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fleetIdleDashboardWidget.onRetryClick = {}
                    }

                    4 -> {  // Job Information
                        binding.dashboardPanel.addView(jobInformationWidget)
                        jobInformationWidget.widgetData?.let { jobData ->
                            jobInformationWidget.setData(jobData)
                        } ?: run {
                            mDashboardViewModel.loadJobInformation(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            jobInformationWidget.showContent()
                        }
                        jobInformationWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        jobInformationWidget.onRetryClick = {
                        }
                    }

                    13 -> { // fleet fuel
                        binding.dashboardPanel.addView(fleetFuelWidget)
                        fleetFuelWidget.widgetData?.let { fleetFuel ->
                            fleetFuelWidget.setData(fleetFuel)
                        } ?: run {
                            mDashboardViewModel.loadFleetFuel(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            fleetFuelWidget.show()
                        }
                        fleetFuelWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fleetFuelWidget.onRetryClick = {
                        }
                    }

                    // Fleet workload, id 15.
                    15 -> {
                        binding.dashboardPanel.addView(fleetWorkLoadWidget)
                        fleetWorkLoadWidget.widgetData?.let { widgetData ->
                            fleetWorkLoadWidget.bindChart(widgetData, true, 15)
                        } ?: run {
                            mDashboardViewModel.loadFleetWorkload(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            fleetWorkLoadWidget.hideLoading()
                        }
                        fleetWorkLoadWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fleetWorkLoadWidget.onRetryClick = {}
                    }

                    16 -> {    // Distance Classification
                        binding.dashboardPanel.addView(distanceClassificationWidget)

                        distanceClassificationWidget.widgetData?.let { distanceBean ->
                            distanceClassificationWidget.setData(distanceBean)
                        } ?: run {
                            mDashboardViewModel.loadDistanceClassification(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            distanceClassificationWidget.showRetryView()
                        }
                        distanceClassificationWidget.setSelectedFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        distanceClassificationWidget.onRetryClick = {}
                    }

                    17 -> {     //17 more driver alert
                        binding.dashboardPanel.addView(moreDriverAlertWidget)
                        moreDriverAlertWidget.widgetData?.let { widgetData ->
                            moreDriverAlertWidget.bind(widgetData, 17)
                        } ?: run {
                            mDashboardViewModel.loadMoreDriverAlerts(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            moreDriverAlertWidget.show()
                        }
                        moreDriverAlertWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        moreDriverAlertWidget.onRetryClick = {}
                    }

                    18 -> {     //18 more vehicle alert
                        binding.dashboardPanel.addView(moreVehicleAlertWidget)
                        moreVehicleAlertWidget.widgetData?.let { widgetData ->
                            moreVehicleAlertWidget.bind(widgetData, 18)
                        } ?: run {
                            mDashboardViewModel.loadMoreVehicleAlerts(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            moreVehicleAlertWidget.show()
                        }
                        moreVehicleAlertWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        moreVehicleAlertWidget.onRetryClick = {}
                    }                                                         //more_vehicle Alert

                    19 -> { //19 object mode
                        binding.dashboardPanel.addView(objectModeWidget)
                        objectModeWidget.widgetData?.let { widgetData ->
                            objectModeWidget.setData(widgetData)
                        } ?: run {
                            // Object mode loads with no date range or preset, so the stored date
                            // filter has no effect on it.
                            mDashboardViewModel.loadObjectMode()
                            objectModeWidget.show()
                        }
                        objectModeWidget.onRetryClick = {

                        }
                    }

                    27 -> { //27 model wise device
                        binding.dashboardPanel.addView(modelWiseDeviceWidget)
                        modelWiseDeviceWidget.widgetData?.let { widgetData ->
                            modelWiseDeviceWidget.bind(widgetData, 27)
                        } ?: run {
                            // Model wise devices always take fresh default calendars from
                            // DateFormatter. The date filter resolved above is ignored, and no
                            // filter label is set.
                            mDashboardViewModel.loadModelWiseDevices(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            modelWiseDeviceWidget.show()
                        }
                        modelWiseDeviceWidget.onRetryClick = {
                        }
                    }                               //model_wise_dev

                    28 -> { //28 driver behaviour
                        binding.dashboardPanel.addView(driverBehaviourWidget)
                        driverBehaviourWidget.widgetData?.let { displayChartWidget ->
                            driverBehaviourWidget.bind(displayChartWidget)
                        } ?: run {
                            mDashboardViewModel.loadDriverBehaviour(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            driverBehaviourWidget.showLoading()
                        }
                        driverBehaviourWidget.setFilterSelection(
                            dateFilter.widgetId,
                            this@DashboardFragment.getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        driverBehaviourWidget.onRetryClick = {
                        }
                    }                          //driver_behaviour

                    29 -> { //29 object type
                        binding.dashboardPanel.addView(objectTypeWidget)
                        objectTypeWidget.widgetData?.let { widgetData ->
                            objectTypeWidget.bind(widgetData, 29)
                        } ?: run {
                            // Like model wise devices, object types use fresh default calendars
                            // and take no preset.
                            mDashboardViewModel.loadObjectTypes(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            objectTypeWidget.show()
                        }
                        objectTypeWidget.onRetryClick = {
                        }
                    }                                //object_type

                    //37 - web vs mobile
                    37 -> {
                        binding.dashboardPanel.addView(webMobileUsageWidget)
                        webMobileUsageWidget.widgetData?.let { widgetData ->
                            webMobileUsageWidget.bindData(
                                widgetData, resources.getIntArray(R.array.WebVsMobile), 37
                            )
                        } ?: run {
                            // Web vs mobile usage loads with fresh default calendars, independent
                            // of any stored date filter.
                            mDashboardViewModel.loadWebMobileUsage(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            webMobileUsageWidget.showWidget()
                        }

                        webMobileUsageWidget.onRetryClick = {
                        }
                    }

                    //38 -> application usage
                    38 -> {
                        binding.dashboardPanel.addView(applicationUsageWidget)
                        applicationUsageWidget.widgetData?.let { appUsage ->
                            applicationUsageWidget.bindData(
                                appUsage, resources.getIntArray(R.array.ApplicationUsage), 38
                            )
                        } ?: run {
                            mDashboardViewModel.loadApplicationUsage(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            applicationUsageWidget.showWidget()
                        }
                        applicationUsageWidget.onRetryClick = {

                        }
                    }

                    //39 -> device vs project
                    39 -> {
                        binding.dashboardPanel.addView(deviceVsProjectWidgets)
                        deviceVsProjectWidgets.widgetData?.let { widgetData ->
                            deviceVsProjectWidgets.bind(widgetData, 39)
                        } ?: run {
                            mDashboardViewModel.loadDeviceVsProject(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            deviceVsProjectWidgets.show()
                        }
                        deviceVsProjectWidgets.onRetryClick = {

                        }
                    }

                    87 -> { // SOC
                        binding.dashboardPanel.addView(socWidget)
                        socWidget.widgetData?.let { response ->
                            socWidget.bind(response, 87)
                        } ?: run {
                            // SOC loads with no arguments, so it has no date filter and no filter
                            // label.
                            mDashboardViewModel.loadSoc()
                            socWidget.show()
                        }

                        socWidget.onRetryClick = {
                        }

                    }

                    // Fuel vs distance follows the date-filtered pattern: the resolved preset and
                    // range are used for the load and shown as the label.
                    89 -> { // Fuel vs Distance
                        binding.dashboardPanel.addView(fuelVsDistanceWidget)
                        fuelVsDistanceWidget.widgetData?.let { widgetData ->
                            fuelVsDistanceWidget.setData(widgetData)
                        } ?: run {
                            mDashboardViewModel.loadFuelVsDistance(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            fuelVsDistanceWidget.showLoading()
                        }
                        fuelVsDistanceWidget.setSelectedFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fuelVsDistanceWidget.onRetryClick = {}
                    }
                }
            }

            2 -> {
                binding.dashboardPanel.addView(reminderDashboardWidget)
                // Sorts item.subWidget in place by widgetId. The list on the item stays reordered,
                // and both the ids handed to the widget and the load order are ascending. A list
                // of one or none is left as is.
                if (item.subWidget.size > 1) item.subWidget.sortWith(compareBy { it.widgetId })
                // Only sub widgets that are both checked and permitted are shown or loaded. When
                // none qualify, the container is still added, with an empty id list and no loads.
                val enabledWidgets =
                    item.subWidget.filter { it.isCheck && it.isRights }
                // The enabled ids are handed over before any data is set, so the widget knows its
                // slots before setData runs.
                reminderDashboardWidget.setSubWidgetStatuses(enabledWidgets.map { it.widgetId })
                enabledWidgets.forEach { subItem ->
                    when (subItem.widgetId) {
                        11 -> {
                            // htWidgetData is keyed by sub widget id. A cached entry is reused;
                            // otherwise that sub widget's data is requested.
                            reminderDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                reminderDashboardWidget.setData(it)
                            } ?: run {
                                // Sub widget 11 takes no date range; 12 is loaded the same way.
                                mDashboardViewModel.loadFirstReminderWidget()
                            }
                        }
                        12 -> {
                            reminderDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                reminderDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadSecondReminderWidget()
                            }
                        }
                    }

                    // Assigned inside the loop, so it is set once per enabled sub widget and not
                    // at all in this call when none is enabled.
                    reminderDashboardWidget.onRetryClick = {
                    }
                }
            }

            // The alert container follows the same rules as the reminder one: in-place sort,
            // checked-and-permitted filter, ids first, then cached data or a load per sub widget.
            3 -> { //Alert Dashboard
                binding.dashboardPanel.addView(alertDashboardWidget)
                if (item.subWidget.size > 1) item.subWidget.sortWith(compareBy { it.widgetId })
                val enabledWidgets =
                    item.subWidget.filter { it.isCheck && it.isRights }
                // The enabled ids are passed in ascending order because of the sort above.
                alertDashboardWidget.updateWidgetIds(enabledWidgets.map { it.widgetId })
                enabledWidgets.forEach { subItem ->
                    when (subItem.widgetId) {
                        // Every alert sub widget loads with fresh default calendars from
                        // DateFormatter. The date filter resolved at the top of this method does
                        // not apply to them.
                        5 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.fetchOverSpeedWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        6 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadZoneOverStay(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        7 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadAcMissUsed(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        8 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadStayAwayZoneWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        9 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.fetchStayInZoneWidget(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        10 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.fetchTemperatureWidget(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        21 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.getNightDrivingData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        22 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.getNonStopDrivingWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        23 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadSeatBeltWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        24 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.fetchPoiOverStayWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        25 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.fetchZoneOverSpeedWidget(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                        26 -> {
                            alertDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                alertDashboardWidget.setData(it)
                            } ?: run {
                                mDashboardViewModel.loadSosWidgetData(
                                    DateFormatter.instance.getStartCalendar(),
                                    DateFormatter.instance.getEndCalendar()
                                )
                            }
                        }
                    }
                }
                // Unlike the reminder container, this is set once after the loop, whether or not
                // any sub widget is enabled.
                alertDashboardWidget.onRetryClick = {
                }
            }

            4 -> {
                when (item.widgetId) {
                    30 -> { //30 inactive device
                        // Inactive devices use fresh default calendars and have no filter label.
                        binding.dashboardPanel.addView(inactiveDevicesWidgets)
                        inactiveDevicesWidgets.widgetData?.let { widgetData ->
                            inactiveDevicesWidgets.bind(widgetData, 30)
                        } ?: run {
                            mDashboardViewModel.loadInactiveDevices(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            inactiveDevicesWidgets.show()
                        }
                        inactiveDevicesWidgets.onRetryClick = {
                        }
                    }                           //inactive_dev

                    31 -> { //31 faulty dev
                        binding.dashboardPanel.addView(faultyDeviceWidget)
                        faultyDeviceWidget.widgetData?.let { widgetData ->
                            faultyDeviceWidget.bindChart(widgetData, widgetId = 31)
                        } ?: run {
                            mDashboardViewModel.loadFaultyDevices(
                                DateFormatter.instance.getStartCalendar(),
                                DateFormatter.instance.getEndCalendar()
                            )
                            faultyDeviceWidget.hideLoading()
                        }
                        faultyDeviceWidget.onRetryClick = {
                        }
                    }                           //faulty_dev


                    // SMS, email, violation and data frequency logs are the date-filtered members
                    // of this category. They use the resolved preset and range and show the filter
                    // label.
                    32 -> {//sms log
                        binding.dashboardPanel.addView(smsLogWidget)
                        smsLogWidget.widgetData?.let { widgetData ->
                            smsLogWidget.bindChart(widgetData, widgetId = 32)
                        } ?: run {
                            mDashboardViewModel.loadSmsLog(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            smsLogWidget.hideLoading()
                        }
                        smsLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        smsLogWidget.onRetryClick = {
                        }
                    }

                    33 -> {//Email log
                        binding.dashboardPanel.addView(emailLogWidget)
                        emailLogWidget.widgetData?.let { widgetData ->
                            emailLogWidget.bindChart(widgetData, widgetId = 33)
                        } ?: run {
                            mDashboardViewModel.loadEmailLog(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            emailLogWidget.hideLoading()
                        }
                        emailLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        emailLogWidget.onRetryClick = {
                        }
                    }

                    34 -> {//violation log
                        binding.dashboardPanel.addView(violationLogWidget)
                        violationLogWidget.widgetData?.let { widgetData ->
                            violationLogWidget.bindChart(widgetData, widgetId = 34)
                        } ?: run {
                            mDashboardViewModel.loadViolationLog(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            violationLogWidget.hideLoading()
                        }
                        violationLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        violationLogWidget.onRetryClick = {

                        }
                    }                       //violation_log_id

                    35 -> { //35 scheduled report status
                        binding.dashboardPanel.addView(scheduleReportStatusWidget)
                        scheduleReportStatusWidget.widgetData?.let { widgetData ->
                            scheduleReportStatusWidget.bindData(
                                widgetData, resources.getIntArray(R.array.ScheduleReportStatus), 35
                            )
                        } ?: run {
                            // Scheduled report status loads with no range and no preset.
                            mDashboardViewModel.loadScheduleReportStatus()
                            scheduleReportStatusWidget.showWidget()
                        }

                        scheduleReportStatusWidget.onRetryClick = {
                        }
                    }
                    36 -> {//data Frequency
                        binding.dashboardPanel.addView(dataFrequencyWidget)
                        dataFrequencyWidget.widgetData?.let { widgetData ->
                            dataFrequencyWidget.bindChart(widgetData, widgetId = 36)
                        } ?: run {
                            mDashboardViewModel.loadDataFrequency(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd
                            )
                            dataFrequencyWidget.hideLoading()
                        }
                        dataFrequencyWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        dataFrequencyWidget.onRetryClick = {
                        }
                    }
                }
            }

            5 -> {
                when (item.widgetId) {
                    //40 -> variable expense
                    40 -> {
                        binding.dashboardPanel.addView(variableExpenseWidget)
                        variableExpenseWidget.widgetData?.let { widgetData ->
                            variableExpenseWidget.bindData(
                                widgetData, resources.getIntArray(R.array.VariableExpense), 40
                            )
                        } ?: run {
                            // Widgets 40, 41 and 42 share one loader. The last argument picks the
                            // widget: 0 for variable expense, 1 for fixed expense, 2 for cost
                            // distribution. All three use the resolved preset and range.
                            mDashboardViewModel.loadExpenseWidget(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd, 0
                            )
                            variableExpenseWidget.showWidget()
                        }
                        // In this category the retry handler is set before the filter label, which
                        // differs from category 1 only in order.
                        variableExpenseWidget.onRetryClick = {
                        }
                        variableExpenseWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                    }

                    //41 -> fixed expense
                    41 -> {
                        binding.dashboardPanel.addView(fixedExpenseWidget)
                        fixedExpenseWidget.widgetData?.let { widgetData ->
                            fixedExpenseWidget.bindData(
                                widgetData, resources.getIntArray(R.array.FixedExpense), 41
                            )
                        } ?: run {
                            mDashboardViewModel.loadExpenseWidget(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd, 1
                            )
                            fixedExpenseWidget.showWidget()
                        }
                        fixedExpenseWidget.onRetryClick = {
                        }
                        fixedExpenseWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                    }

                    //42 -> cost distribution
                    42 -> {
                        binding.dashboardPanel.addView(costDistributionWidget)
                        costDistributionWidget.widgetData?.let { widgetData ->
                            costDistributionWidget.bind(widgetData, 42)
                        } ?: run {
                            mDashboardViewModel.loadExpenseWidget(
                                dateFilter.defaultDateFilter!!, calendarStart, calendarEnd, 2
                            )
                            costDistributionWidget.show()
                        }

                        costDistributionWidget.onRetryClick = {
                        }
                        costDistributionWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter!!),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                    }
                }
            }

            82 -> { // E_LOCK
                when (item.widgetId) {
                    100 -> {
                        binding.dashboardPanel.addView(activeEvvelinStatusWidget)
                        activeEvvelinStatusWidget.widgetData?.let { evveLinData ->
                            activeEvvelinStatusWidget.setData(evveLinData)
                        } ?: run {
                            // E-lock status (100) and battery (101) load with no date range; only
                            // violations (102) use the resolved filter.
                            mDashboardViewModel.loadActiveEvvelinStatus()
                            activeEvvelinStatusWidget.showContent()
                        }
                        activeEvvelinStatusWidget.onRetryClick = {

                        }
                        // This status click handler is empty, so tapping a status here does
                        // nothing.
                        activeEvvelinStatusWidget.onStatusClick = {
                        }
                    }

                    101 -> {
                        binding.dashboardPanel.addView(evvelinBatteryStatusWidget)
                        evvelinBatteryStatusWidget.widgetData?.let {
                            evvelinBatteryStatusWidget.setData(it)
                        } ?: run {
                            mDashboardViewModel.loadEvvelinBatteryStatus()
                            evvelinBatteryStatusWidget.showWidget()
                        }
                        evvelinBatteryStatusWidget.onRetryClick = {}
                    }

                    102 -> {
                        binding.dashboardPanel.addView(evvelinViolationWidget)
                        evvelinViolationWidget.widgetData?.let {
                            evvelinViolationWidget.bind(it)
                        } ?: run {
                            // Violations use the resolved preset and range, but no filter label is
                            // set on this widget here.
                            mDashboardViewModel.loadEvvelinViolations(
                                dateFilter.defaultDateFilter!!,
                                calendarStart,
                                calendarEnd
                            )
                            evvelinViolationWidget.show()
                        }
                        evvelinViolationWidget.onRetryClick = {}
                    }

                }

            }
        }
    }

    companion object

}
