package welratec.jalsavo.fragment.dashboard

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.DashboardCustomizeBinding
import app.ui.BaseBindingFragment
import app.dashboard.widget.AlertDashboardWidget
import app.dashboard.widget.DistanceClassificationWidget
import app.dashboard.widget.FleetFuelWidget
import app.dashboard.widget.MoreAlertWidget
import app.dashboard.widget.ObjectModeWidget
import app.dashboard.widget.ReminderDashboardWidget
import jn.FilterSelectionCallback
import app.filter.SelectionDialog
import viewmodel.DashboardViewModel
import welratec.jalsavo.models.DistanceClassificationBean
import welratec.jalsavo.models.ObjectModeBean
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetRightsItem
import api.Result

class DashboardFragment :
    BaseBindingFragment<DashboardCustomizeBinding>(DashboardCustomizeBinding::inflate),
    SelectionDialog.Callback,
    FilterSelectionCallback {

    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * These lateinit widgets must be assigned before any bind method runs, or the first Success
     * result throws UninitializedPropertyAccessException.
     */
    private lateinit var alertDashboardWidget: AlertDashboardWidget
    private lateinit var reminderDashboardWidget: ReminderDashboardWidget
    private lateinit var fleetFuelWidget: FleetFuelWidget
    private lateinit var distanceClassificationWidget: DistanceClassificationWidget
    private lateinit var objectModeWidget: ObjectModeWidget
    private lateinit var moreVehicleAlertWidget: MoreAlertWidget
    private lateinit var moreDriverAlertWidget: MoreAlertWidget

    private var lastRefreshTime = 0L
    private var selectionDialog: SelectionDialog? = null
    private var dateFilters: ArrayList<WidgetRightsItem.WidgetDateFilter> = ArrayList()
    private var selectedFilterIndex = 0
    private var isFirstLoad = true

    /**
     * Launchers are created in property initializers so they are registered while the fragment is
     * constructed; registerForActivityResult throws if called once the fragment has reached
     * STARTED.
     */
    private val editWidgetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onReloadResult(result)
        }

    private val dateFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDateFilterResult(result)
        }

    companion object

    private fun updateAlertWidget(
        state: Result<WidgetBean>
    ) {
        // On Error only a toast is shown and setData is not called, so the widget keeps whatever
        // it showed before.
        when (state) {
            is Result.Success -> alertDashboardWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    private fun bindReminderWidget(
        state: Result<WidgetBean>
    ) {
        when (state) {
            is Result.Success -> reminderDashboardWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    private fun bindReminderWidgetResult(
        state: Result<WidgetBean>
    ) {
        when (state) {
            is Result.Success -> reminderDashboardWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    private fun bindFuelWidget(
        state: Result<WidgetBean>
    ) {
        when (state) {
            is Result.Success -> fleetFuelWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    private fun bindDistanceClassificationWidget(state: Result<DistanceClassificationBean>) {
        when (state) {
            is Result.Success -> distanceClassificationWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    private fun bindObjectModeWidget(state: Result<ObjectModeBean>) {
        when (state) {
            is Result.Success -> objectModeWidget.setData(state.data)
            is Result.Error -> serverErrorToast()
        }
    }

    /**
     * Vehicle and driver alerts share the MoreAlertWidget class, told apart only by the second
     * updateUI argument (18 here, 17 for drivers); swapping them mixes the two widgets' data.
     */
    private fun bindMoreVehicleAlertWidget(state: Result<WidgetBean>) {
        when (state) {
            is Result.Success -> moreVehicleAlertWidget.updateUI(state.data, 18)
            is Result.Error -> serverErrorToast()
        }
    }

    /**
     * Must stay paired with moreDriverAlertWidget; the 17 is the driver counterpart of the 18 used
     * above.
     */
    private fun bindMoreDriverAlertWidget(state: Result<WidgetBean>) {
        when (state) {
            is Result.Success -> moreDriverAlertWidget.updateUI(state.data, 17)
            is Result.Error -> serverErrorToast()
        }
    }

}
