/*
 * Saves the user's dashboard widget configuration to the server and holds UI state for arranging
 * widgets. saveDashboardWidgetRights sends the user and selected project ids along with the mode
 * and JSON config, and reports the outcome through saveStatus. Callers set the arrangement list
 * and the dialog flag directly.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import com.google.gson.JsonElement
import kotlinx.coroutines.launch
import welratec.jalsavo.models.WidgetArrangementItem

class WidgetRightsViewModel : JalsavoViewModel() {
    // LiveData for widget arrangements
    val widgetArrangement:MutableLiveData<ArrayList<WidgetArrangementItem>> = MutableLiveData()

    // LiveData for save status
    val saveStatus = MutableLiveData<DataState<String>>()

    // LiveData for loading state
    val isLoading = MutableLiveData<Boolean>()

    val isDialogVisible = MutableLiveData<Boolean>()
    // Method to save dashboard widget rights
    fun saveDashboardWidgetRights(mode:Int,configJson: JsonElement) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference2.userId,
                    "project_id" to preference2.selectedProjectId,
                    "mode" to mode,
                    "config_json" to configJson,
                )

                val response = apiService.addModifiedUserDashboardConfig(params)
                // On success, the server message, not data, becomes the Success payload.
                if (response.isSuccess()) {
                    // Post a success result
                    saveStatus.value = DataState.Success(response.getMessage())
                } else {
                    // Post a failure result
                    saveStatus.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                saveStatus.value = DataState.Failure(e)
            }
        }
    }

    // Method to update widget arrangements
    fun setWidgetArrangement(widgetArrangementItems: ArrayList<WidgetArrangementItem>) {
        // Stores the caller's list itself, not a copy, so later changes to that list show in
        // observers' value. setValue must be called on the main thread.
        widgetArrangement.value = widgetArrangementItems
    }
    fun setDialogVisible(isVisible: Boolean) {
        isDialogVisible.value = isVisible
    }
}
