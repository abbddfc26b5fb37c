/*
 * Fetches one expense widget for the dashboard and publishes the result into one of three LiveData
 * fields of the given DashboardViewModel. widgetType picks both the destination LiveData and the
 * widget_type string sent to the server. The request also carries the view model's user, company,
 * branch and vehicle ids. Every outcome (success, empty data, server failure or exception) ends as
 * a DataState on the chosen target.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import api.DataState
import java.util.Calendar
import welratec.jalsavo.models.ObjectModeBean

internal suspend fun DashboardExpenseWidgetFetch(viewModel: DashboardViewModel, filter_type: Int,calStart: Calendar,calEnd: Calendar,widgetType:Int){
    var widget_type = ""
    var target = MutableLiveData<DataState<ObjectModeBean>>()
    // 0, 1 and 2 map to the variable, fixed and fleet cost widgets; other values keep the local
    // LiveData created above.
    when (widgetType) {
        0 -> {
            target = viewModel.variableExpenseWidget
            widget_type = "variable_expense"
        }
        1 -> {
            target = viewModel.fixedExpenseWidget
            widget_type = "fix_expense"
        }
        2 -> {
            target = viewModel.costDistributionWidget
            widget_type = "fleet_expense"
        }
    }
    try {
        val params = viewModel.buildRequestParams(
            "user_id" to viewModel.preference2.userId,
            "from_date" to calStart.timeInMillis,
            "to_date" to calEnd.timeInMillis,
            "filter_type" to  filter_type,
            "widget_type" to  widget_type,
            "company_id" to  viewModel.companyId,
            "branch_id" to  viewModel.branchId,
            "vehicle_id" to  viewModel.vehicleId
            )

        val response = viewModel.apiService.dashboardExpense(params)

        if (response.isSuccess()) {
            response.getData()?.let {
                target.value = DataState.Success(it)
            }?: run {
                target.value = DataState.Failure(IllegalStateException(response.getMessage()))
            }
        } else {
            target.value = DataState.Failure(IllegalStateException(response.getMessage()))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        target.value = DataState.Failure(e)
    }

}
