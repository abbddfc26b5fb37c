/*
 * Builds a dashboard screen from a stored, user-arranged list of widgets and keeps each widget's
 * data and date range current. onViewReady creates one view object per widget type, takes the
 * default date filters from helper, registers an observer for every DashboardViewModel stream and
 * calls loadDashboardWidgets. loadDashboardWidgets parses the stored arrangement JSON, sorts it
 * and hands each enabled item to bindWidget. bindWidget resolves that widget's range, adds its
 * view to dashboardPanel and either redraws cached data or asks the view model to load. Results
 * flow back through the observers. Date edits, swipe refresh, vehicle filtering and the widget
 * editor each reload part or all of the panel.
 */
package welratec.jalsavo.fragment.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import api.DataState
import apilog.TimerViewModel
import app.binding.DashboardCustomizeBinding
import app.dashboard.DashboardFragmentDirections
import app.dashboard.widget.ActiveEvvelinStatusWidget
import app.dashboard.widget.BarChartWidget
import app.dashboard.widget.BarChartWidgetView
import app.dashboard.widget.ChartListWidgetView
import app.dashboard.widget.ChartWidgetView
import app.dashboard.widget.ChartWidgetView2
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
import callback.FilterSelectionCallback
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.R
import java.util.ArrayList
import java.util.Calendar
import viewmodel.DashboardViewModel
import viewmodel.MainViewModel
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.main.AnnouncementsActivity
import welratec.jalsavo.main.DashboardWidgetEditActivity
import welratec.jalsavo.models.ActiveEvvelinStatusBean
import welratec.jalsavo.models.DashboardFleetUsageBean
import welratec.jalsavo.models.DashboardSOCBean
import welratec.jalsavo.models.DashboardStatusBean
import welratec.jalsavo.models.DistanceClassificationBean
import welratec.jalsavo.models.EvvelinBatteryStatusBean
import welratec.jalsavo.models.EvvelinViolationBean
import welratec.jalsavo.models.ObjectModeBean
import welratec.jalsavo.models.WidgetArrangementItem
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetRightsItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

/**
 * The fragment is passed as `this` to VehicleFilterDialog2 and to most widget views, so it serves
 * as their listener. onFilterApply receives company, branch and vehicle ids from the dialog.
 * onFilterSelected receives the id of the widget whose date chip was tapped.
 */
class DashboardFragment :
    BaseBindingFragment<DashboardCustomizeBinding>(DashboardCustomizeBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener,
    FilterSelectionCallback {

    /**
     * Every widget view below is lateinit and first assigned in onViewReady. initAdapters later
     * replaces all of them except statusDashboardWidget with fresh instances. Any view reference
     * taken before a refresh or filter apply can therefore point at a view no longer in the panel.
     */
    private lateinit var fleetFuelWidget: FleetFuelWidgetView                               //13
    /**
     * A single view serves every alert sub-widget. All twelve alert observers end in its setData,
     * whatever their source stream.
     */
    private lateinit var alertDashboardWidget: DashboardSubWidgetView                       //alert sub widgets
    /**
     * A single view collects the reminder sub-widgets (ids 11 and 12). bindWidget fills it from
     * its htWidgetData cache or requests each missing part.
     */
    private lateinit var reminderDashboardWidget: WidgetListView                            //reminder sub widgets
    private lateinit var socWidget: SocChartWidgetView                                      //SOC 87
    /**
     * This is the only widget view created solely in onViewReady. Because initAdapters leaves it
     * alone, its widgetData survives swipe refreshes and vehicle filter changes.
     */
    private lateinit var statusDashboardWidget: FleetStatusWidget                           //1
    private lateinit var fleetIdleDashboardWidget: FilterListWidget                         //3
    /**
     * BarChartWidget backs six widgets (15, 31, 32, 33, 34, 36). Each bindChart call passes its
     * own id as the chart type, so one class draws all of them.
     */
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
    /**
     * TableWidgetView backs four widgets (17, 18, 27, 29). Every bind call passes the numeric id
     * of the widget being drawn.
     */
    private lateinit var moreDriverAlertWidget: TableWidgetView                             //17
    private lateinit var driverBehaviourWidget: ChartListWidgetView                           //28
    private lateinit var webMobileUsageWidget: ChartWidgetView4                             //37
    private lateinit var applicationUsageWidget: ChartWidgetView4                           //38
    private lateinit var deviceVsProjectWidgets: ChartWidgetView                            //39
    private lateinit var variableExpenseWidget: ChartWidgetView4                            //40
    private lateinit var fixedExpenseWidget: ChartWidgetView4                               //41
    private lateinit var costDistributionWidget: ChartWidgetView2                           //42
    private lateinit var objectModeWidget: ObjectModeWidget                                 //19
    private lateinit var objectTypeWidget: TableWidgetView                                  //29
    private lateinit var modelWiseDeviceWidget: TableWidgetView                             //27
    /**
     * Receives data through onAverageDriveTimeState.
     */
    private lateinit var averageDriveTimeWidget: DetailWidget
    /**
     * Fragment-scoped. It holds companyId, branchId and vehicleId, which onFilterApply sets and
     * onResume reads back into the vehicle filter dialog. It also exposes every widget's load
     * method and LiveData.
     */
    private lateinit var mDashboardViewModel: DashboardViewModel
    /**
     * Drives the periodic tick handled by onTimerTick. refreshIfStale and onFilterApply reset its
     * counters to zero.
     */
    private lateinit var mTimerViewModel: TimerViewModel

    /**
     * Starts at 0. The first swipe refresh therefore always passes the 30-second check, because
     * the current epoch time minus 0 is far above 30 000 ms.
     */
    private var lastRefreshTime: Long = 0  // time of the last manual widget refresh
    /**
     * Recreated in every onResume with the view model's current company, branch and vehicle ids.
     * The dialog shown on the filter button therefore always starts from the ids last applied.
     */
    private lateinit var filterAdapter: VehicleFilterDialog2
    /**
     * Default per-widget filters, replaced by helper.widgetDateFilters in onViewReady. bindWidget
     * copies a matching entry into AppStore.widgetDateFilters only when AppStore has none for that
     * widget id. onDateFilterResult writes the edited filter back into this list at the matching
     * widgetId.
     */
    private var dateFilters: ArrayList<WidgetRightsItem.WidgetDateFilter> = ArrayList()
    /**
     * Holds the widget id whose date filter is being edited.
     */
    private var selectedFilterIndex = 0
    /**
     * Gates the fleet status request in onTimerTick. It starts true, is cleared after a request
     * and is set true again by updateStatusWidget on every status emission. After each status
     * result, the next connected tick therefore asks again.
     */
    private var isFirstLoad = true
    /** The range bindWidget resolves for the widget it is binding. */
    private var calendarStart: Calendar = DateFormatter.getStartCalendar()
    /**
     * bindWidget reassigns both calendars at the start of every call before applying the widget's
     * filter. The loaders then receive these same Calendar objects.
     */
    private var calendarEnd: Calendar = DateFormatter.getEndCalendar()

    /**
     * Registered in a property initializer, because the androidx Activity Result API requires
     * registration before the fragment reaches the CREATED state. The editor's result goes to the
     * companion's onReloadResult.
     */
    private val editWidgetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onReloadResult(this, result)
        }

    /**
     * The lambda reads onDateFilterResult only when a result arrives. That property is declared
     * further down, but it has been initialised by then, so declaration order does not matter
     * here.
     */
    private val dateFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDateFilterResult.onActivityResult(result)
        }

    /**
     * The state handlers live in the companion and take the fragment as a parameter. As members of
     * the same class they can still reach the fragment's private widget fields.
     */
    companion object {
        /**
         * Minimum gap between two swipe refreshes. The check in refreshIfStale is strictly
         * greater-than, so a swipe exactly 30 000 ms after the last refresh is still ignored.
         */
        private const val CROSS_DASH_REFRESH_MIN_MS = 30_000L  // 30 seconds in milliseconds


        // Each state callback binds loaded data to its widget, or shows the server error on failure.
        private fun onObjectTypeState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            // Only Success and Failure are acted on. Any other DataState variant falls to the
            // empty else, which leaves whatever the widget currently shows.
            when (state) {
                is DataState.Success -> {
                    // The id 29 tells the shared TableWidgetView which widget this data belongs
                    // to. The same class receives 27, 17 and 18 from its other callers.
                    fragment.objectTypeWidget.bind(state.value,29)
                }

                is DataState.Failure -> {
                    // A failure shows the fragment's server error and leaves the widget's previous
                    // content in place. No widget-specific error state is set here.
                    fragment.showServerError()
                }

                else -> {}
            }

        }

        private fun onFaultyDeviceState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {

                   // The named chartType argument lets bindChart's second parameter take its
                   // default. Only the fleet workload handler passes that parameter explicitly.
                   fragment.faultyDeviceWidget.bindChart(state.value, chartType = 31)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onModelWiseDeviceState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.modelWiseDeviceWidget.bind(state.value,27)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onScheduleReportState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // Each ChartWidgetView4 widget (35, 37, 38, 40, 41) reads its own integer
                    // array resource with getIntArray and passes its own id. Both arguments must
                    // change together if a widget is repointed.
                    fragment.scheduleReportStatusWidget.bindData(
                        state.value,
                        fragment.resources.getIntArray(R.array.ScheduleReportStatus),35
                    )
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onSmsLogState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // Three log widgets (32, 33, 34) share the same handler shape and differ only
                    // in target view and chart type. Date filter edits reload them through
                    // onDateFilterResult.
                    fragment.smsLogWidget.bindChart(state.value, chartType = 32)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onEmailLogState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.emailLogWidget.bindChart(state.value, chartType = 33)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }
        private fun onViolationLogState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.violationLogWidget.bindChart(state.value, chartType = 34)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onApplicationUsageState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // The resource array is read from the fragment's resources on every successful
                    // emission, not cached.
                    fragment.applicationUsageWidget.bindData(
                        state.value,
                        fragment.resources.getIntArray(R.array.ApplicationUsage),38
                    )
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onWebMobileUsageState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.webMobileUsageWidget.bindData(
                        state.value,
                        fragment.resources.getIntArray(R.array.WebVsMobile),37
                    )
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFixedExpenseState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.fixedExpenseWidget.bindData(
                        state.value,
                        fragment.resources.getIntArray(R.array.FixedExpense),41
                    )
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onVariableExpenseState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.variableExpenseWidget.bindData(
                        state.value,
                        fragment.resources.getIntArray(R.array.VariableExpense),40
                    )
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onDataFrequencyState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // Data frequency (36) is one of the category-4 bar charts that honour a
                    // per-widget date filter. The device widgets 30 and 31 use DateFormatter's
                    // default range instead.
                    fragment.dataFrequencyWidget.bindChart(state.value, chartType = 36)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onAverageDriveTimeState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // averageDriveTimeWidget is drawn with setData and no widget id, unlike the
                    // table and chart widgets.
                    fragment.averageDriveTimeWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onDriverBehaviourState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // driverBehaviourWidget.bind takes no id because ChartListWidgetView backs
                    // only this widget.
                    fragment.driverBehaviourWidget.bind(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onInactiveDevicesState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // ChartWidgetView backs both inactive devices (30) and device vs project (39),
                    // told apart by the id passed here.
                    fragment.inactiveDevicesWidgets.bind(state.value,30)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onDeviceVsProjectState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.deviceVsProjectWidgets.bind(state.value,39)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onSocState(fragment: DashboardFragment, state: DataState<DashboardSOCBean>) {
            when (state) {
                is DataState.Success -> {
                    // The SOC widget is loaded without a date range in bindWidget. Its data
                    // arrives on socStatus.
                    fragment.socWidget.bind(state.value,87)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFuelVsDistanceState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.fuelVsDistanceWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        /**
         * The six numbered alert handlers are identical apart from their source stream: night
         * driving, SOS, non-stop driving, seat belt, address-book overstay and zone overspeed.
         * Each forwards its WidgetBean to the shared alertDashboardWidget.
         */
        private fun onFirstAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // No sub-widget id accompanies the data. The same setData call serves every
                    // alert source listed in observeDashboardData.
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onSecondAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onThirdAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFourthAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFifthAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onSixthAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    fragment.alertDashboardWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFleetWorkLoadState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // Fleet workload is the only bindChart caller that passes the second argument,
                    // as a positional true, followed by its chart type 15.
                    fragment.fleetWorkLoadWidget.bindChart(state.value,true,15)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onCostDistributionState(
            fragment: DashboardFragment,
            state: DataState<ObjectModeBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // ChartWidgetView2 backs only cost distribution, one of the three widgets
                    // loaded through loadExpenseWidget.
                    fragment.costDistributionWidget.bind(state.value,42)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        /**
         * Runs when DashboardWidgetEditActivity returns. A cancelled result changes nothing.
         */
        private fun onReloadResult(fragment: DashboardFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data!!
                // A missing extra defaults to false. loadDashboardWidgets(false) returns at once,
                // so the panel is rebuilt only when the editor sets the flag. No initAdapters call
                // happens here, so views keep their cached widgetData and are redrawn without new
                // requests.
                val isReloadWidget = data.getBooleanExtra("isReloadWidget", false)
                fragment.loadDashboardWidgets(isReloadWidget)
            }
        }
    }


    /**
     * Used for the temperature stream. `when` is a statement here, so the other DataState variants
     * need no branch and are ignored.
     */
    private fun updateAlertWidget(
        state: DataState<WidgetBean>
    ) {
        when (state) {
            is DataState.Success -> alertDashboardWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    /**
     * The maintenance reminder and fleet renewal reminder streams both end in
     * reminderDashboardWidget.setData, through this method and bindReminderWidgetResult.
     */
    private fun bindReminderWidget(
        state: DataState<WidgetBean>
    ) {
        when (state) {
            is DataState.Success -> reminderDashboardWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    private fun bindReminderWidgetResult(
        state: DataState<WidgetBean>
    ) {
        when (state) {
            is DataState.Success -> reminderDashboardWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    private fun bindFuelWidget(
        state: DataState<WidgetBean>
    ) {
        when (state) {
            is DataState.Success -> fleetFuelWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    /**
     * Receives distanceClassificationLiveData, whose values are DistanceClassificationBean rather
     * than WidgetBean.
     */
    private fun bindDistanceClassificationWidget(state: DataState<DistanceClassificationBean>) {
        when (state) {
            is DataState.Success -> distanceClassificationWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    private fun bindObjectModeWidget(state: DataState<ObjectModeBean>) {
        when (state) {
            is DataState.Success -> objectModeWidget.setData(state.data)
            is DataState.Failure -> showServerError()
        }
    }

    private fun bindMoreVehicleAlertWidget(state: DataState<WidgetBean>) {
        // Passes 18 so the shared TableWidgetView draws the vehicles-with-more-alerts table.
        when (state) {
            is DataState.Success -> moreVehicleAlertWidget.bind(state.data, 18)
            is DataState.Failure -> showServerError()
        }
    }

    private fun bindMoreDriverAlertWidget(state: DataState<WidgetBean>) {
        when (state) {
            is DataState.Success -> moreDriverAlertWidget.bind(state.data, 17)
            is DataState.Failure -> showServerError()
        }
    }


    /**
     * Maps a saved preset position to a DateFormatter range key. 0 and any value above 5 both fall
     * to "lastMonth". bindWidget only calls this when the position is not 0, after negatives have
     * become 1. The returned list holds the start at index 0 and the end at index 1. Example: 3
     * gives "thisWeekSunToday".
     */
    private fun getDateRangeCalendars(selectedFilterIndex: Int): ArrayList<Calendar> {
        val type = when (selectedFilterIndex) {
            1 -> "today"
            2 -> "yesterday"
            3 -> "thisWeekSunToday"
            4 -> "lastWeekSunSat"
            5 -> "thisMonth"
            else -> "lastMonth"
        }
        return DateFormatter.getDateRange(type)
    }

    /**
     * Builds the chip label for a preset position. 0 gives the custom label, 1 to 5 give their
     * presets, and anything else, including negatives, gives the last-month label. It always
     * agrees with getDateRangeCalendars for 1 to 5.
     */
    private fun getDateRangeLabel(selectedFilterIndex: Int):String{
        return when (selectedFilterIndex) {
            0 -> getString(R.string.custom)
            1 -> getString(R.string.today)
            2 -> getString(R.string.yestrd)
            3 -> getString(R.string.this_week_sun_today)
            4 -> getString(R.string.last_week_sun_sat)
            5 -> getString(R.string.this_month)
            else -> getString(R.string.last_month)
        }
    }

    /**
     * Handles the date dialog launched by onFilterSelected. It updates the AppStore filter for the
     * widget id stored in selectedFilterIndex, persists it through the view model and reloads only
     * that widget with the new range.
     */
    private val onDateFilterResult: ActivityResultCallback<androidx.activity.result.ActivityResult> =
        ActivityResultCallback {
            // A cancelled dialog, or one that returns no Intent, leaves the stored filter, the
            // calendars and the widget untouched.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                // A missing "from" or "to" extra falls back to the current time. Both calendars
                // then become the same instant.
                startCalendar.timeInMillis =
                    it.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
                // Position 1 maps to "today" in getDateRangeCalendars and to the today label in
                // getDateRangeLabel.
                val datePosition = it.data!!.getIntExtra("datePosition", 1)
                // The key is the widget id saved in onFilterSelected. The filter object is changed
                // in place, so later bindWidget calls read the new position and range from
                // AppStore without another lookup.
                val filter = AppStore.widgetDateFilters[selectedFilterIndex]!!
                filter.defaultDateFilter = datePosition
                filter.startDateTime = startCalendar.timeInMillis
                filter.endDateTime = endCalendar.timeInMillis
                // Persists the widget id, both bounds and the position. The outcome arrives on
                // savedDateFilter and is handled by onRefreshResult.
                mDashboardViewModel.saveDateFilter(
                    selectedFilterIndex,
                    startCalendar.timeInMillis,
                    endCalendar.timeInMillis,
                    datePosition
                )

                hideLoader()
                // Removing earlier observers first keeps exactly one active observer. Without
                // this, each repeated date edit would add another, and a single save result would
                // run onRefreshResult several times.
                mDashboardViewModel.savedDateFilter.removeObservers(viewLifecycleOwner)
                mDashboardViewModel.savedDateFilter.observe(viewLifecycleOwner){
                    onRefreshResult(it)
                }
                // Branches on the widget id. Each branch reloads with the new range, puts the view
                // into its waiting state, updates the chip and records a feature event. Ids with
                // no branch only get their filter saved and redrawn on the next full bind. Because
                // defaultDateFilter was just set to datePosition, both label calls in a branch
                // return the same text.
                when (selectedFilterIndex) {
                    2 -> {
                        // Example: editing fleet usage to "yesterday" returns datePosition 2.
                        // loadFleetUsage then receives 2 with the calendars the dialog returned,
                        // and the chip shows the yesterday label.
                        mDashboardViewModel.loadFleetUsage(
                            filter.defaultDateFilter,
                            startCalendar,
                            endCalendar
                        )
                        fleetUsageDashboardWidget.showRetryView()
                        // The third argument reports whether the widget offers any date filter
                        // options. dateFilter is the option list sent to the dialog as
                        // "dashboardDateRange".
                        fleetUsageDashboardWidget.setSelectedFilter(
                            selectedFilterIndex,
                            this.getDateRangeLabel(filter.defaultDateFilter), filter.dateFilter.isNotEmpty()
                        )
                            // Records the widget's feature key with the label for the chosen
                            // position. The key is unique per widget.
                            setFeature(
                                "dashboard_fleet_usage",
                                this.getDateRangeLabel(datePosition)
                            )
                    }

                    4 -> {
                        // Job information switches to showContent here, matching the call
                        // bindWidget makes on a cache miss for the same widget.
                        mDashboardViewModel.loadJobInformation(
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
                        // The three log widgets (32, 33, 34) and data frequency (36) call
                        // showLoading before their chips are redrawn.
                        mDashboardViewModel.loadSmsLog(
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
                        mDashboardViewModel.loadViolationLog(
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
                        mDashboardViewModel.loadFleetWorkload(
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

                    16 -> {
                        // Distance classification uses showRetryView and setSelectedFilter, the
                        // same view calls bindWidget uses for it.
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
                        // The driver and vehicle alert tables (17 and 18) are TableWidgetView
                        // instances and use show and setFilterText.
                        mDashboardViewModel.loadMoreDriverAlerts(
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
                        mDashboardViewModel.loadMoreVehicleAlerts(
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
                        mDashboardViewModel.loadFleetIdle(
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
                        mDashboardViewModel.loadDriverBehaviour(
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

                    40 -> {
                        // The trailing 0, 1 or 2 picks among the three expense widgets. It matches
                        // the values bindWidget passes for 40, 41 and 42, so a new expense widget
                        // needs the same number in both places.
                        mDashboardViewModel.loadExpenseWidget(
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
                        mDashboardViewModel.loadExpenseWidget(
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
                        mDashboardViewModel.loadExpenseWidget(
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
                        // Fleet fuel results come back on fuelWidget and are drawn by
                        // bindFuelWidget.
                        mDashboardViewModel.loadFleetFuel(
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
                        mDashboardViewModel.loadFuelVsDistance(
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

                    102 -> {
                        // The E-lock violation widget (102) is the only E-lock widget with a date
                        // filter.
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
                // Puts the edited filter back into the fragment's list at the entry with the same
                // widgetId. bindWidget's seeding from dateFilters then sees the same values as
                // AppStore.
                dateFilters.set(dateFilters.indexOfFirst { storedFilter -> storedFilter.widgetId == filter.widgetId },
                    filter)
            }
        }

    /**
     * The editor's result comes back through editWidgetLauncher to onReloadResult, which may
     * rebuild the panel.
     */
    private fun launchEditWidget() {
        val intent = Intent(requireActivity(), DashboardWidgetEditActivity::class.java)
        editWidgetLauncher.launch(intent)
    }

    // E-lock widget observers
    private fun observeEvvelinViolation(state: DataState<EvvelinViolationBean>) {
        // The three E-lock observers use the same Success and Failure handling as the other
        // widgets. Their else branches return Unit so `when` stays exhaustive over DataState.
        when (state) {
            is DataState.Success -> evvelinViolationWidget.bind(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    private fun observeActiveEvvelinStatus(state: DataState<ActiveEvvelinStatusBean>) {
        when (state) {
            is DataState.Success -> activeEvvelinStatusWidget.setData(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    private fun observeEvvelinBatteryStatus(state: DataState<EvvelinBatteryStatusBean>) {
        when (state) {
            is DataState.Success -> evvelinBatteryStatusWidget.setData(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    /**
     * Called for each savedDateFilter emission. It always dismisses the loader and shows the
     * server error only on failure, because the affected widget has already been asked to reload.
     */
    private fun onRefreshResult(state: DataState<Any>) {
        dismissLoading()
        if (state is DataState.Failure) showServerError()
    }

    // Swipe-to-refresh: reloads only when the last refresh is older than the minimum interval
    private fun refreshIfStale() {
        // Example: last refresh at 100 000 ms and a swipe at 125 000 gives a 25 000 ms gap, so
        // nothing reloads. A swipe at 131 000 gives 31 000 ms and reloads.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRefreshTime > CROSS_DASH_REFRESH_MIN_MS) {
            // Fresh views carry no cached widgetData. Every widget bound afterwards therefore
            // requests new data instead of redrawing the old values.
            initAdapters()
            lastRefreshTime = System.currentTimeMillis()
            // The timer count goes back to zero together with the refresh, so the periodic cycle
            // restarts from this moment.
            mTimerViewModel.timerCount().setValue(0L)
            loadDashboardWidgets(true)
        }
        // Runs whether or not a reload happened, so the swipe spinner always stops, even when the
        // swipe came too soon.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Adds the widget for [item] to the dashboard panel, applies its date filter and
     * requests its data when none is cached yet.
     */
    private fun bindWidget(item: WidgetArrangementItem) {
        // Both calendars are reset from DateFormatter.instance on every call. Widgets without a
        // stored filter therefore get the default range, not the range left by the previous
        // widget.
        val dateFormatter = DateFormatter.instance
        calendarStart = dateFormatter.getStartCalendar()
        calendarEnd = dateFormatter.getEndCalendar()

        // AppStore entries take precedence. The fragment's dateFilters list only seeds a widget id
        // that AppStore has no filter for yet.
        if (AppStore.widgetDateFilters.get(item.widgetId) == null) {
            dateFilters.firstOrNull { it.widgetId == item.widgetId }?.let { defaultFilter ->
                AppStore.widgetDateFilters[item.widgetId] = defaultFilter
            }
        }
        // The fresh WidgetDateFilter is used only when neither AppStore nor dateFilters has an
        // entry for this widget.
        var dateFilter: WidgetRightsItem.WidgetDateFilter = WidgetRightsItem.WidgetDateFilter()
        AppStore.widgetDateFilters.get(item.widgetId)?.let {
            dateFilter = it
            // A negative saved position is turned into 1 (today) on the stored object itself, so
            // the correction persists in AppStore.
            if (dateFilter.defaultDateFilter < 0) {
                dateFilter.defaultDateFilter = 1
            }
            // Position 0 means a custom range. The stored start and end are used as saved, and a
            // null bound falls back to DateFormatter's default for that side.
            if (dateFilter.defaultDateFilter == 0) {
                calendarStart.timeInMillis = dateFilter.startDateTime ?: calendarStart.timeInMillis
                calendarEnd.timeInMillis = dateFilter.endDateTime ?: calendarEnd.timeInMillis
            } else {
                // Preset ranges are recomputed from the current time on every bind. The new bounds
                // are written back into the filter, so a filter saved as "yesterday" always means
                // the day before the current bind.
                val defaultFilter = dateFilter.defaultDateFilter
                val calendars = getDateRangeCalendars(defaultFilter)
                calendarStart = calendars[0]
                calendarEnd = calendars[1]
                dateFilter.startDateTime = calendarStart.timeInMillis
                dateFilter.endDateTime = calendarEnd.timeInMillis
            }
        } ?: run {
            // Without a stored filter, the fresh object is marked as today while the calendars
            // keep DateFormatter's defaults.
            dateFilter.defaultDateFilter = 1
        }
        // categoryId picks the group. Categories 1, 4, 5 and 82 then switch on widgetId to pick a
        // single view. Categories 2 and 3 are composite views filled from item.subWidget.
        when (item.categoryId) {
            1 -> {
                when (item.widgetId) {
                    1 -> {  // fleet status
                        // A view can be attached to only one parent. loadDashboardWidgets empties
                        // dashboardPanel before binding, otherwise re-adding a widget view that is
                        // still attached would throw IllegalStateException.
                        binding.dashboardPanel.addView(statusDashboardWidget)
                        // The status widget only redraws cached data here. Its request is made by
                        // onTimerTick on the first connected tick.
                        statusDashboardWidget.widgetData?.let { statusBean ->
                            statusDashboardWidget.setData(statusBean)
                        }
                        statusDashboardWidget.onRetryClick = {
                        }
                        // Tapping a status opens the object status screen with the vehicle ids
                        // currently applied on the view model and the tapped status.
                        statusDashboardWidget.onStatusClick = { status ->
                            val action =
                                DashboardFragmentDirections.actionDashboardFragmentToObjectStatus(
                                    isFromDashboard = true, mDashboardViewModel.vehicleId, status
                                )
                            findNavController().navigate(action)
                        }
                    }

                    2 -> {  // Fleet Usage Report
                        binding.dashboardPanel.addView(fleetUsageDashboardWidget)
                        // This is the pattern all single widgets follow: redraw cached widgetData
                        // without a request, or else load with the resolved range and show a
                        // waiting state. Cached data exists only when bindWidget runs without a
                        // prior initAdapters, as on the editor's reload path.
                        fleetUsageDashboardWidget.widgetData?.let { usage ->
                            fleetUsageDashboardWidget.setData(usage)
                        } ?: run {
                            mDashboardViewModel.loadFleetUsage(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            fleetUsageDashboardWidget.showRetryView()
                        }
                        // The chip gets the filter's widgetId, the label for its position and
                        // whether any options exist. onFilterSelected uses the index it receives
                        // as this same AppStore key.
                        fleetUsageDashboardWidget.setSelectedFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            fleetIdleDashboardWidget.showLoading()
                        }
                        fleetIdleDashboardWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            jobInformationWidget.showContent()
                        }
                        jobInformationWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            fleetFuelWidget.show()
                        }
                        fleetFuelWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fleetFuelWidget.onRetryClick = {
                        }
                    }

                    15 -> {
                        binding.dashboardPanel.addView(fleetWorkLoadWidget)
                        fleetWorkLoadWidget.widgetData?.let { widgetData ->
                            fleetWorkLoadWidget.bindChart(widgetData, true, 15)
                        } ?: run {
                            // On a cache miss, the four date-filtered bar charts (15, 32, 33, 34,
                            // 36) load with the widget's own range and call hideLoading.
                            mDashboardViewModel.loadFleetWorkload(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            fleetWorkLoadWidget.hideLoading()
                        }
                        fleetWorkLoadWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            distanceClassificationWidget.showRetryView()
                        }
                        distanceClassificationWidget.setSelectedFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            moreDriverAlertWidget.show()
                        }
                        moreDriverAlertWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            moreVehicleAlertWidget.show()
                        }
                        moreVehicleAlertWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        moreVehicleAlertWidget.onRetryClick = {}
                    }                                                         //more_vehicle Alert

                    19 -> { //19 object mode
                        binding.dashboardPanel.addView(objectModeWidget)
                        objectModeWidget.widgetData?.let { widgetData ->
                            objectModeWidget.setData(widgetData)
                        } ?: run {
                            // Object mode takes no date range, so the date filter resolved above
                            // has no effect on this widget.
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
                            // Model-wise devices, object types (29), web vs mobile (37),
                            // application usage (38) and device vs project (39) always load
                            // DateFormatter's default range. No chip is set for them.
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            driverBehaviourWidget.show()
                        }
                        driverBehaviourWidget.showFilterValue(
                            dateFilter.widgetId,
                            this@DashboardFragment.getDateRangeLabel(dateFilter.defaultDateFilter),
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
                            // SOC loads without any range and has no filter chip.
                            mDashboardViewModel.loadSoc()
                            socWidget.show()
                        }

                        socWidget.onRetryClick = {
                        }

                    }

                    89 -> { // Fuel vs Distance
                        binding.dashboardPanel.addView(fuelVsDistanceWidget)
                        fuelVsDistanceWidget.widgetData?.let { widgetData ->
                            fuelVsDistanceWidget.setData(widgetData)
                        } ?: run {
                            mDashboardViewModel.loadFuelVsDistance(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            fuelVsDistanceWidget.show()
                        }
                        fuelVsDistanceWidget.setFilterValue(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        fuelVsDistanceWidget.onRetryClick = {}
                    }
                }
            }

            2 -> {
                binding.dashboardPanel.addView(reminderDashboardWidget)
                // Sorts the item's sub-widget list in place by id, so sub-items are requested and
                // statused in ascending id order.
                if (item.subWidget.size > 1) item.subWidget.sortWith(compareBy { it.widgetId })
                // A sub-widget is handled only if it is both checked by the user and permitted.
                // Unchecked or unpermitted ones are neither shown nor requested.
                val enabledWidgets =
                    item.subWidget.filter { it.isCheck && it.isRights }
                // The ids of the enabled reminder sub-widgets go to the view before any data is
                // set or requested.
                reminderDashboardWidget.setSubWidgetStatuses(ArrayList(enabledWidgets.map { it.widgetId }))
                enabledWidgets.forEach { subItem ->
                    when (subItem.widgetId) {
                        11 -> {
                            // htWidgetData caches earlier results per sub-widget id. A hit redraws
                            // from it, and only a miss triggers a request.
                            reminderDashboardWidget.htWidgetData[subItem.widgetId]?.let {
                                reminderDashboardWidget.setData(it)
                            } ?: run {
                                // Sub-widget 11 maps to the first reminder load and 12 to the
                                // second. Any other sub-widget id in this category is ignored.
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

                    reminderDashboardWidget.onRetryClick = {
                    }
                }
            }

            3 -> { //Alert Dashboard
                binding.dashboardPanel.addView(alertDashboardWidget)
                if (item.subWidget.size > 1) item.subWidget.sortWith(compareBy { it.widgetId })
                val enabledWidgets =
                    item.subWidget.filter { it.isCheck && it.isRights }
                // The alert view receives the enabled sub-widget ids, sorted ascending, before its
                // parts are filled or requested.
                alertDashboardWidget.updateWidgetIds(ArrayList(enabledWidgets.map { it.widgetId }))
                enabledWidgets.forEach { subItem ->
                    when (subItem.widgetId) {
                        // Alert sub-widgets 5 to 10 and 21 to 26 each have their own loader, all
                        // using DateFormatter's default range. Ids outside this set are silently
                        // skipped.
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
                alertDashboardWidget.onRetryClick = {
                }
            }

            4 -> {
                when (item.widgetId) {
                    // Category 4 holds the device and log widgets (30 to 36). Only 32, 33, 34 and
                    // 36 use the per-widget date filter.
                    30 -> { //30 inactive device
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
                            faultyDeviceWidget.bindChart(widgetData, chartType = 31)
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


                    32 -> {//sms log
                        binding.dashboardPanel.addView(smsLogWidget)
                        smsLogWidget.widgetData?.let { widgetData ->
                            smsLogWidget.bindChart(widgetData, chartType = 32)
                        } ?: run {
                            mDashboardViewModel.loadSmsLog(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            smsLogWidget.hideLoading()
                        }
                        smsLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        smsLogWidget.onRetryClick = {
                        }
                    }

                    33 -> {//Email log
                        binding.dashboardPanel.addView(emailLogWidget)
                        emailLogWidget.widgetData?.let { widgetData ->
                            emailLogWidget.bindChart(widgetData, chartType = 33)
                        } ?: run {
                            mDashboardViewModel.loadEmailLog(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            emailLogWidget.hideLoading()
                        }
                        emailLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        emailLogWidget.onRetryClick = {
                        }
                    }

                    34 -> {//violation log
                        binding.dashboardPanel.addView(violationLogWidget)
                        violationLogWidget.widgetData?.let { widgetData ->
                            violationLogWidget.bindChart(widgetData, chartType = 34)
                        } ?: run {
                            mDashboardViewModel.loadViolationLog(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            violationLogWidget.hideLoading()
                        }
                        violationLogWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                            // Scheduled report status loads without a range and draws its chart
                            // with the ScheduleReportStatus array once data arrives.
                            mDashboardViewModel.loadScheduleReportStatus()
                            scheduleReportStatusWidget.showWidget()
                        }

                        scheduleReportStatusWidget.onRetryClick = {
                        }
                    }
                    36 -> {//data Frequency
                        binding.dashboardPanel.addView(dataFrequencyWidget)
                        dataFrequencyWidget.widgetData?.let { widgetData ->
                            dataFrequencyWidget.bindChart(widgetData, chartType = 36)
                        } ?: run {
                            mDashboardViewModel.loadDataFrequency(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd
                            )
                            dataFrequencyWidget.hideLoading()
                        }
                        dataFrequencyWidget.showFilter(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                        dataFrequencyWidget.onRetryClick = {
                        }
                    }
                }
            }

            5 -> {
                // Category 5 holds the three expense widgets. Each loads through loadExpenseWidget
                // with the widget's own date range and a 0, 1 or 2 selector.
                when (item.widgetId) {
                    //40 -> variable expense
                    40 -> {
                        binding.dashboardPanel.addView(variableExpenseWidget)
                        variableExpenseWidget.widgetData?.let { widgetData ->
                            variableExpenseWidget.bindData(
                                widgetData, resources.getIntArray(R.array.VariableExpense), 40
                            )
                        } ?: run {
                            mDashboardViewModel.loadExpenseWidget(
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd, 0
                            )
                            variableExpenseWidget.showWidget()
                        }
                        variableExpenseWidget.onRetryClick = {
                        }
                        variableExpenseWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd, 1
                            )
                            fixedExpenseWidget.showWidget()
                        }
                        fixedExpenseWidget.onRetryClick = {
                        }
                        fixedExpenseWidget.setFilterSelection(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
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
                                dateFilter.defaultDateFilter, calendarStart, calendarEnd, 2
                            )
                            costDistributionWidget.show()
                        }

                        costDistributionWidget.onRetryClick = {
                        }
                        costDistributionWidget.setFilterText(
                            dateFilter.widgetId,
                            getDateRangeLabel(dateFilter.defaultDateFilter),
                            dateFilter.dateFilter.isNotEmpty()
                        )
                    }
                }
            }

            // Category 82 holds the E-lock widgets 100, 101 and 102. Only 102 receives a date
            // range.
            82 -> { // E_LOCK
                when (item.widgetId) {
                    100 -> {
                        binding.dashboardPanel.addView(activeEvvelinStatusWidget)
                        activeEvvelinStatusWidget.widgetData?.let { evveLinData ->
                            activeEvvelinStatusWidget.setData(evveLinData)
                        } ?: run {
                            // Active status and battery status load without parameters. Their
                            // results come back on activeEvvelinStatus and evvelinBatteryStatus.
                            mDashboardViewModel.loadActiveEvvelinStatus()
                            activeEvvelinStatusWidget.showContent()
                        }
                        activeEvvelinStatusWidget.onRetryClick = {

                        }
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
                            mDashboardViewModel.loadEvvelinViolations(
                                dateFilter.defaultDateFilter,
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

    /**
     * Replaces every widget view except statusDashboardWidget with a new one, dropping all cached
     * widgetData. Callers invoke it just before loadDashboardWidgets(true), so every view is then
     * requested afresh.
     */
    private fun initAdapters() {
        fleetUsageDashboardWidget = FleetUsageWidgetView(requireActivity(), this)
        fleetIdleDashboardWidget = FilterListWidget(requireActivity(), this)
        alertDashboardWidget = DashboardSubWidgetView(requireActivity())
        reminderDashboardWidget = WidgetListView(requireActivity())
        jobInformationWidget = DashboardWidgetView(requireActivity(), this)
        fleetFuelWidget = FleetFuelWidgetView(requireActivity(), this)
        distanceClassificationWidget= DistanceWidgetView(requireActivity(), this)
        objectModeWidget = ObjectModeWidget(requireActivity())
        moreVehicleAlertWidget = TableWidgetView(requireActivity(), this)
        moreDriverAlertWidget = TableWidgetView(requireActivity(), this)
        averageDriveTimeWidget = DetailWidget(requireActivity())
        driverBehaviourWidget = ChartListWidgetView(requireActivity(), this)
        smsLogWidget = BarChartWidget(requireActivity(), this)
        emailLogWidget = BarChartWidget(requireActivity(), this)
        violationLogWidget = BarChartWidget(requireActivity(), this)
        dataFrequencyWidget = BarChartWidget(requireActivity(), this)
        webMobileUsageWidget = ChartWidgetView4(requireActivity(), this)
        inactiveDevicesWidgets = ChartWidgetView(requireActivity())
        deviceVsProjectWidgets = ChartWidgetView(requireActivity())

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
     * Hides the soft keyboard before showing the vehicle filter dialog, which onResume created.
     * Applying a selection there calls onFilterApply.
     */
    private fun onFilterClicked(view: View) {
        AppHelper.hideKeyboard(requireActivity(), binding.root)
        filterAdapter?.show()
        setFeature("dashboard", "dashboard_filter")
    }

    private fun onAnnouncementsClicked(view: View) {
        // Opens the announcements screen with no extras and expects no result.
        val intent = Intent(requireActivity(), AnnouncementsActivity::class.java)
        startActivity(intent)
    }

    private fun observeTimer() {
        // Ticks are observed only while the view lifecycle is active, so no tick reaches a
        // destroyed view.
        mTimerViewModel.timerLiveData.observe(viewLifecycleOwner) { onTimerTick(it) }
        mTimerViewModel.startTimer(0L, 30000L)
    }

    private fun onTimerTick(tick: Long?) {
        // Null values are written by this method itself after each handled tick and are skipped
        // here.
        if (tick == null) {
            return
        }

        if (isConnected) {
            // The fleet status is requested only on the first tick while connected.
            if (isFirstLoad) {
                // The status view switches to its waiting state right after the request.
                // isFirstLoad is cleared so later ticks do not repeat the request until
                // updateStatusWidget sets it again.
                mDashboardViewModel.loadFleetStatusWidget()
                statusDashboardWidget.show()
                isFirstLoad = false
            }

            // Setting the value to null after handling a tick means a later observer of the
            // LiveData receives null rather than replaying the old tick. While offline, the tick
            // value is left as it is.
            mTimerViewModel.timerLiveData.value = null
        }

    }

    private fun loadDashboardWidgets(shouldReload: Boolean) {
        // Nothing happens when no reload is asked for or when no arrangement JSON is stored, so
        // the panel keeps its current views.
        if (!shouldReload || helper.dashboardWidgetData.isEmpty()) return

        binding.dashboardPanel.removeAllViews()

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WidgetArrangementItem objects instead of generic maps.
        val listType = object : TypeToken<List<WidgetArrangementItem>>() {}.type
        val widgetList: ArrayList<WidgetArrangementItem> =
            Gson().fromJson(helper.dashboardWidgetData, listType)

        // Example: items with index 2, 0 and 1, where index 1 is unchecked, are bound in the order
        // 0 then 2. sortBy is stable, so equal indexes keep their JSON order.
        widgetList.sortBy { it.index }

        val filteredWidgets = widgetList.filter { it.isRights && it.isCheck }

        filteredWidgets.forEach { bindWidget(it) }

    }

    private fun observeDashboardData() {
        // Widgets are bound and their loads started before the observers below attach. LiveData
        // still delivers its latest value to each observer once it is registered while the view is
        // active.
        loadDashboardWidgets(true)

        mDashboardViewModel.dashboardStatus.observe(viewLifecycleOwner) { updateStatusWidget(it) }
        mDashboardViewModel.fleetUsage.observe(viewLifecycleOwner) { updateFleetUsageWidget(it) }
        mDashboardViewModel.idleWidget.observe(viewLifecycleOwner) { updateFleetIdleWidget(it) }
        mDashboardViewModel.jobWidget.observe(viewLifecycleOwner) { updateJobInformationWidget(it) }
        // Five alert streams (overspeed, stay in zone, AC misuse, zone overstay, stay away from
        // zone) use the lettered update methods. The other alert streams use the companion
        // handlers or updateAlertWidget, and all of them end in alertDashboardWidget.
        mDashboardViewModel.overSpeedWidget.observe(viewLifecycleOwner) { updateAlertDashboardWidget(it) }
        mDashboardViewModel.stayInZoneWidget.observe(viewLifecycleOwner) { updateAlertDashboardWidgetB(it) }

        mDashboardViewModel.acMisUsedWidget.observe(viewLifecycleOwner) { updateAlertDashboardWidgetC(it) }
        mDashboardViewModel.zoneOverStayWidget.observe(viewLifecycleOwner) { updateAlertDashboardWidgetD(it) }
        mDashboardViewModel.stayAwayZoneWidget.observe(viewLifecycleOwner) { updateAlertDashboardWidgetE(it) }
        mDashboardViewModel.temperatureWidget.observe(viewLifecycleOwner) { updateAlertWidget(it) }
        mDashboardViewModel.maintenanceReminderWidget.observe(viewLifecycleOwner) { bindReminderWidget(it) }
        mDashboardViewModel.fleetRenewalReminderWidget.observe(viewLifecycleOwner) { bindReminderWidgetResult(it) }
        mDashboardViewModel.fuelWidget.observe(viewLifecycleOwner) { bindFuelWidget(it) }
        mDashboardViewModel.distanceClassificationLiveData.observe(viewLifecycleOwner) { bindDistanceClassificationWidget(it) }
        mDashboardViewModel.objectMode.observe(viewLifecycleOwner) { bindObjectModeWidget(it) }
        mDashboardViewModel.vehicleWithMoreAlertsWidget.observe(viewLifecycleOwner) { bindMoreVehicleAlertWidget(it) }
        mDashboardViewModel.driverWithMoreAlertsWidget.observe(viewLifecycleOwner) { bindMoreDriverAlertWidget(it) }
        mDashboardViewModel.nightDrivingWidget.observe(viewLifecycleOwner) { onFirstAlertWidgetState(this, it) }
        mDashboardViewModel.sosWidget.observe(viewLifecycleOwner) { onSecondAlertWidgetState(this, it) }
        mDashboardViewModel.nonStopDrivingWidget.observe(viewLifecycleOwner) { onThirdAlertWidgetState(this, it) }
        mDashboardViewModel.seatBeltWidget.observe(viewLifecycleOwner) { onFourthAlertWidgetState(this, it) }
        mDashboardViewModel.addressBookOverStayWidget.observe(viewLifecycleOwner) { onFifthAlertWidgetState(this, it) }
        mDashboardViewModel.zoneOverSpeedWidget.observe(viewLifecycleOwner) { onSixthAlertWidgetState(this, it) }
        mDashboardViewModel.averageDriveTimeWidget.observe(viewLifecycleOwner) { onAverageDriveTimeState(this, it) }
        mDashboardViewModel.driverBehaviorWidget.observe(viewLifecycleOwner) { onDriverBehaviourState(this, it) }
        mDashboardViewModel.smsLogWidget.observe(viewLifecycleOwner) { onSmsLogState(this, it) }
        mDashboardViewModel.emailLogWidget.observe(viewLifecycleOwner) { onEmailLogState(this, it) }
        mDashboardViewModel.violationLogWidget.observe(viewLifecycleOwner) { onViolationLogState(this, it) }
        mDashboardViewModel.dataFrequencyWidget.observe(viewLifecycleOwner) { onDataFrequencyState(this, it) }
        mDashboardViewModel.webVsMobileUsersWidget.observe(viewLifecycleOwner) { onWebMobileUsageState(this, it) }
        mDashboardViewModel.inactiveDeviceWidget.observe(viewLifecycleOwner) { onInactiveDevicesState(this, it) }
        mDashboardViewModel.devicesVsProjectWidget.observe(viewLifecycleOwner) { onDeviceVsProjectState(this, it) }
        mDashboardViewModel.objectTypeWidget.observe(viewLifecycleOwner) { onObjectTypeState(this, it) }
        mDashboardViewModel.faultyDeviceWidget.observe(viewLifecycleOwner) { onFaultyDeviceState(this, it) }
        mDashboardViewModel.modelWiseDeviceWidget.observe(viewLifecycleOwner) { onModelWiseDeviceState(this, it) }
        mDashboardViewModel.scheduleReportStatusWidget.observe(viewLifecycleOwner) { onScheduleReportState(this, it) }
        mDashboardViewModel.applicationUsageWidget.observe(viewLifecycleOwner) { onApplicationUsageState(this, it) }
        mDashboardViewModel.fleetWorkLoadWidget.observe(viewLifecycleOwner) { onFleetWorkLoadState(this, it) }
        mDashboardViewModel.socStatus.observe(viewLifecycleOwner) { onSocState(this, it) }
        mDashboardViewModel.variableExpenseWidget.observe(viewLifecycleOwner) { onVariableExpenseState(this, it) }
        mDashboardViewModel.fixedExpenseWidget.observe(viewLifecycleOwner) { onFixedExpenseState(this, it) }
        mDashboardViewModel.costDistributionWidget.observe(viewLifecycleOwner) { onCostDistributionState(this, it) }
        mDashboardViewModel.fuelVsDistanceWidget.observe(viewLifecycleOwner) { onFuelVsDistanceState(this, it) }
        mDashboardViewModel.activeEvvelinStatus.observe(viewLifecycleOwner) { observeActiveEvvelinStatus(it) }
        mDashboardViewModel.evvelinBatteryStatus.observe(viewLifecycleOwner) { observeEvvelinBatteryStatus(it) }
        mDashboardViewModel.evvelinViolation.observe(viewLifecycleOwner) { observeEvvelinViolation(it) }
    }

    private fun updateStatusWidget(dataState: DataState<Any>) {
        // Set on every emission, including non-final ones, so the next connected timer tick
        // requests the status again.
        isFirstLoad = true
        when (dataState) {
            is DataState.Success<Any> -> {
                // The stream is typed DataState<Any>, so the bean type is asserted with `as`. The
                // status view receives a DashboardStatusBean.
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
                // Fleet usage values arrive as Any and are drawn as DashboardFleetUsageBean.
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
                // The lettered alert updaters differ only in which stream calls them. Each casts
                // the value to WidgetBean and writes it into the shared alert view.
                alertDashboardWidget.setData(dataState.value as WidgetBean)
            }

            is DataState.Failure -> {
                showServerError()
            }

            else -> {}
        }
    }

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

    override val screenName: String
        get() = "dashboard"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // Obtains the activity-scoped MainViewModel.
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // DashboardViewModel and TimerViewModel are scoped to this fragment, so their filter ids
        // and LiveData last as long as the fragment, not the activity.
        mDashboardViewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        // All widget views must exist before observeDashboardData runs, because it binds widgets
        // and registers observers that touch these lateinit fields at once.
        statusDashboardWidget = FleetStatusWidget(requireActivity())
        fleetUsageDashboardWidget = FleetUsageWidgetView(requireActivity(), this)
        fleetIdleDashboardWidget = FilterListWidget(requireActivity(), this)
        alertDashboardWidget = DashboardSubWidgetView(requireActivity())
        reminderDashboardWidget = WidgetListView(requireActivity())
        jobInformationWidget = DashboardWidgetView(requireActivity(), this)
        fleetFuelWidget = FleetFuelWidgetView(requireActivity(), this)
        distanceClassificationWidget = DistanceWidgetView(requireActivity(), this)
        objectModeWidget = ObjectModeWidget(requireActivity())
        moreVehicleAlertWidget = TableWidgetView(requireActivity(), this)
        moreDriverAlertWidget = TableWidgetView(requireActivity(), this)
        averageDriveTimeWidget = DetailWidget(requireActivity())
        driverBehaviourWidget = ChartListWidgetView(requireActivity(), this)
        smsLogWidget = BarChartWidget(requireActivity(), this)
        emailLogWidget = BarChartWidget(requireActivity(), this)
        violationLogWidget = BarChartWidget(requireActivity(), this)
        dataFrequencyWidget = BarChartWidget(requireActivity(), this)
        webMobileUsageWidget = ChartWidgetView4(requireActivity(), this)
        inactiveDevicesWidgets = ChartWidgetView(requireActivity())
        deviceVsProjectWidgets = ChartWidgetView(requireActivity())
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
        // Assigned before observeDashboardData, whose first bind pass seeds AppStore from this
        // list.
        dateFilters = helper.widgetDateFilters
        observeDashboardData()
        binding.swipeRefresh.setOnRefreshListener {
            // Every swipe goes through the 30-second staleness check in refreshIfStale.
            refreshIfStale()
        }
        binding.editButton.setOnClickListener { launchEditWidget() }
        binding.filterButton.setOnClickListener { onFilterClicked(it) }
        binding.announcementIcon.setOnClickListener { onAnnouncementsClicked(it) }
        // The timer starts last, after the status widget and its observer exist, because the first
        // connected tick calls statusDashboardWidget.show.
        observeTimer()
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The three ids are stored on the view model before the views are rebuilt and reloaded, so
        // every request made by loadDashboardWidgets happens after they are set.
        mDashboardViewModel.companyId = companyIds
        mDashboardViewModel.branchId = branchIds
        mDashboardViewModel.vehicleId = vehicleIds
        initAdapters()
        loadDashboardWidgets(true)
        // Resets the timer's value to zero after the reload, in the same way refreshIfStale resets
        // timerCount.
        mTimerViewModel.timerValue.setValue(0)
    }

    override fun onFilterSelected(index: Int) {
        // The index is the id of the widget whose chip was tapped. It is kept until the dialog
        // returns and then used as the AppStore key and the `when` selector in onDateFilterResult.
        selectedFilterIndex = index
        val intent = Intent(context, ReportDateDialogFilter::class.java).apply {
            // The dialog opens on the fragment's startCalendar and endCalendar. onDateFilterResult
            // overwrites these with whatever range the dialog returns.
            putExtra("from", startCalendar.timeInMillis)
            putExtra("to", endCalendar.timeInMillis)
            putExtra("showTime", false)
            putExtra("showInterval", false)
            putExtra("playbackDateRange", false)
            // Sends the widget's list of date options and its current position, so the dialog
            // preselects the saved preset.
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
        // The dialog's result arrives in onDateFilterResult through dateFilterLauncher.
        dateFilterLauncher.launch(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both launchers are unregistered when the fragment is destroyed, so no result is
        // delivered to it afterwards.
        editWidgetLauncher.unregister()
        dateFilterLauncher.unregister()
    }

    override fun onPause() {
        super.onPause()
        // Swipe refresh is disabled while paused and enabled again in onResume.
        binding.swipeRefresh.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The dialog is created anew on every resume and preloaded with the ids last applied
        // through onFilterApply.
        filterAdapter = VehicleFilterDialog2(requireActivity(), this)
        filterAdapter.setSelectedIds(
            mDashboardViewModel.companyId,
            mDashboardViewModel.branchId,
            mDashboardViewModel.vehicleId
        )
        binding.swipeRefresh.isEnabled = true
    }
}
