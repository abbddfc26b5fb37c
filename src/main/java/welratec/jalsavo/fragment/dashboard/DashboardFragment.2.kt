package welratec.jalsavo.fragment.dashboard

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import api.DataState
import com.welratec.manager.R
import app.binding.DashboardCustomizeBinding
import app.dashboard.widget.ActiveEvvelinStatusWidget
import app.dashboard.widget.BarChartWidget
import app.dashboard.widget.BarChartWidgetView
import app.dashboard.widget.ChartWidgetView
import app.dashboard.widget.ChartWidgetView2
import app.dashboard.widget.ChartWidgetView3
import app.dashboard.widget.ChartWidgetView4
import app.dashboard.widget.DashboardSubWidgetView
import app.dashboard.widget.DetailWidget
import app.dashboard.widget.EvvelinBatteryWidget
import app.dashboard.widget.EvvelinViolationWidgetView
import app.dashboard.widget.SocChartWidgetView
import app.dashboard.widget.TableWidgetView
import app.filter.VehicleFilterDialog2
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import apilog.TimerViewModel
import java.util.ArrayList
import java.util.Calendar
import listener.FilterSelectionCallback
import welratec.jalsavo.models.DashboardSOCBean
import welratec.jalsavo.models.ObjectModeBean
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetRightsItem
import viewmodel.DashboardViewModel

class DashboardFragment : BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.VehicleFilterApplyListener, FilterSelectionCallback {

    /**
     * Each lateinit widget must be assigned before its state callback runs, or the first Success
     * throws.
     */
    private lateinit var averageDriveTimeWidget: DetailWidget
    private lateinit var driverBehaviourWidget:ChartWidgetView3
    private lateinit var smsLogWidget: BarChartWidget
    private lateinit var emailLogWidget: BarChartWidget
    private lateinit var violationLogWidget: BarChartWidget
    private lateinit var dataFrequencyWidget:BarChartWidget
    private lateinit var inactiveDevicesWidgets:ChartWidgetView
    private lateinit var deviceVsProjectWidgets:ChartWidgetView
    private lateinit var webMobileUsageWidget:ChartWidgetView4
    private lateinit var applicationUsageWidget:ChartWidgetView4
    private lateinit var scheduleReportStatusWidget:ChartWidgetView4
    private lateinit var objectTypeWidget:TableWidgetView
    private lateinit var faultyDeviceWidget:BarChartWidget
    private lateinit var modelWiseDeviceWidget:TableWidgetView
    private lateinit var fleetWorkLoadWidget:BarChartWidget
    private lateinit var socWidget: SocChartWidgetView
    private lateinit var variableExpenseWidget:ChartWidgetView4
    private lateinit var fixedExpenseWidget:ChartWidgetView4
    private lateinit var costDistributionWidget:ChartWidgetView2
    private lateinit var fuelVsDistanceWidget: BarChartWidgetView
    private lateinit var activeEvvelinStatusWidget:ActiveEvvelinStatusWidget
    private  lateinit var evvelinBatteryStatusWidget: EvvelinBatteryWidget
    private  lateinit var evvelinViolationWidget: EvvelinViolationWidgetView
    /**
     * 0 until a refresh stores a time.
     */
    private var lastRefreshTime: Long = 0
    private lateinit var filterAdapter: VehicleFilterDialog2
    /**
     * Empty until filled, so code that indexes it with selectedFilterIndex needs the list loaded
     * first.
     */
    private var dateFilters:ArrayList<WidgetRightsItem.WidgetDateFilter> = arrayListOf()
    /**
     * Starts at 0, which getDateRangeLabel shows as custom while getDateRangeCalendars returns the
     * last-month range for it.
     */
    private var selectedFilterIndex = 0
    private lateinit var timerViewModel: TimerViewModel
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var alertDashboardWidget:DashboardSubWidgetView
    /**
     * Starts true, so the first load can be told apart from later reloads.
     */
    private var isFirstLoad = true
    private lateinit var editWidgetLauncher: ActivityResultLauncher<Intent>
    private lateinit var dateFilterLauncher: ActivityResultLauncher<Intent>

    /**
     * Index 0 has no branch of its own, so it and every index above 5 fall through to the
     * "lastMonth" range. Only 1 to 5 pick a named range.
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
     * Must stay index-for-index in step with getDateRangeCalendars for 1 to 5. Here 0 is labelled
     * custom and anything from 6 up is labelled last month, e.g. 4 gives the last-week label and
     * the "lastWeekSunSat" range.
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
     * These callbacks take the fragment as a parameter instead of reading it from an enclosing
     * instance, so each one touches only the fragment it is handed.
     */
    companion object {

        // Each state callback binds loaded data to its widget, or shows the server error on failure.
        private fun onObjectTypeState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            // Only Success and Failure are handled. Any other DataState, such as a loading state,
            // is ignored by the empty else branch.
            when (state) {
                is DataState.Success -> {
                    // Reading a lateinit widget field before it is assigned throws
                    // UninitializedPropertyAccessException. Every Success branch here needs its
                    // widget set up before state arrives.
                    fragment.objectTypeWidget.bind(state.value,29)
                }

                is DataState.Failure -> {
                    // Every Failure goes through the same showServerError, so several failing
                    // widgets each trigger it once.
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

                   // widgetId is passed by name, while the other bindChart calls mix named and
                   // positional arguments, so keep the argument order when editing them.
                   fragment.faultyDeviceWidget.bindChart(state.value, widgetId = 31)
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
                    val data = state.value
                    // fragment.resources calls requireContext(), so this throws
                    // IllegalStateException if a Success arrives after the fragment is detached.
                    fragment.scheduleReportStatusWidget.bindData(
                        data,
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
                    fragment.smsLogWidget.bindChart(state.value, widgetId = 32)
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
                    fragment.emailLogWidget.bindChart(state.value, widgetId = 33)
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
                    fragment.violationLogWidget.bindChart(state.value, widgetId = 34)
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
                    val data = state.value
                    // The int array resource is looked up on every Success, so a configuration
                    // change picks up that configuration's values.
                    fragment.applicationUsageWidget.bindData(
                        data,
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
                    val data = state.value
                    fragment.webMobileUsageWidget.bindData(
                        data,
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
                    val data = state.value
                    fragment.fixedExpenseWidget.bindData(
                        data,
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
                    val data = state.value
                    fragment.variableExpenseWidget.bindData(
                        data,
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
                    fragment.dataFrequencyWidget.bindChart(state.value, widgetId = 36)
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
                    // Unlike most widgets here, setData takes only the value, with no id or
                    // resource array.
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
                    // bind takes only the value here, while the other bind calls also pass a
                    // number.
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
                    // fuelVsDistanceWidget is a BarChartWidgetView and uses setData rather than
                    // bindChart.
                    fragment.fuelVsDistanceWidget.setData(state.value)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        private fun onFirstAlertWidgetState(
            fragment: DashboardFragment,
            state: DataState<WidgetBean>
        ) {
            when (state) {
                is DataState.Success -> {
                    // All six alert callbacks call setData on the same alertDashboardWidget, so
                    // whichever Success arrives last is the data it shows.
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
                    // Same target as onFirstAlertWidgetState, so this overwrites any earlier alert
                    // data.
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
                    // Same target as the other alert callbacks, so this overwrites any earlier
                    // alert data.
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
                    // Same target as the other alert callbacks, so this overwrites any earlier
                    // alert data.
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
                    // Same target as the other alert callbacks, so this overwrites any earlier
                    // alert data.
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
                    // Same target as the other alert callbacks, so this overwrites any earlier
                    // alert data.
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
                    // Positional arguments, so the true flag and 15 bind to bindChart's second and
                    // third parameters in declaration order. Reordering that signature changes
                    // this call silently.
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
                    fragment.costDistributionWidget.bind(state.value,42)
                }

                is DataState.Failure -> {
                    fragment.showServerError()
                }

                else -> {}
            }
        }

        /**
         * Handles results from launched screens. Only RESULT_OK reloads, and a cancel or any other
         * code leaves the dashboard as it is.
         */
        private fun onReloadResult(fragment: DashboardFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                // The !! throws NullPointerException if the launched screen returns RESULT_OK
                // without an Intent.
                val data = result.data!!
                // A missing "isReloadWidget" extra reads as false, so loadDashboardWidgets is
                // still called, just with false.
                val isReloadWidget = data.getBooleanExtra("isReloadWidget", false)
                fragment.loadDashboardWidgets(isReloadWidget)
            }
        }
    }

}
