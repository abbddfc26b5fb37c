/*
 * Loads the report column headers for one screen and publishes them as a DataState on headers. The
 * request body combines the stored user ID, the selected project ID and the app language with the
 * given screen ID and type. The call runs in viewModelScope.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.ParkingRequestFactory
import api.JalsavoViewModel
import kotlinx.coroutines.launch
import welratec.jalsavo.models.Header
import java.util.Locale

class CustomizedReportViewModel : JalsavoViewModel() {

    val headers = MutableLiveData<DataState<ArrayList<Header>>>()

    fun loadCustomizedReport(screenId: String, screenType: String) {
        viewModelScope.launch {
            // An exception thrown while building or sending the request is printed and posted as
            // Failure instead of propagating out of the coroutine.
            try {
                val requestBody = ParkingRequestFactory.toRequestBody(
                    "user_id" to preference2.userId,
                    "project_id" to preference2.selectedProjectId,
                    "language_code" to preference2.getAppLanguageOrDefault(),
                    "screen_id" to screenId,
                    "type" to screenType.lowercase(Locale.ENGLISH)
                )
                val response = apiService.getReportCustomization(requestBody)
                if (response.isSuccess()) {
                    val headerList = response.data?.header
                    // A successful response without a header list is reported as a failure with
                    // the response message.
                    if (headerList != null) {
                        headers.value = DataState.Success(headerList)
                    } else {
                        headers.value = DataState.Failure(IllegalStateException(response.message))
                    }
                } else {
                    headers.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                headers.value = DataState.Failure(e)
            }
        }
    }

}
