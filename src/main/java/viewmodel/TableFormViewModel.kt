package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import kotlinx.coroutines.launch

/**
 * Saves a dashboard table form: its values go to the backend method that the form names, and the
 * backend's message (or the failure) comes back in result.
 */
class TableFormViewModel : JalsavoViewModel() {

    val result = MutableLiveData<DataState<String>>()

    fun submitForm(methodName: String, values: ArrayList<Pair<String, String>>) {
        val params = buildRequestParams("user_id" to preference2.userId, *values.toTypedArray())
        viewModelScope.launch {
            try {
                val response = apiService.submitTableForm("mobileservice?method=$methodName", params)
                result.value = if (response.isSuccess()) DataState.Success(response.getMessage())
                else DataState.Failure(IllegalStateException(response.getMessage()))
            } catch (e: Exception) {
                result.value = DataState.Failure(e)
            }
        }
    }
}
