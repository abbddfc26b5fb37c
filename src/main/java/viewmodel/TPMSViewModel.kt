/*
 * Loads the TPMS tab data for one vehicle. loadTpmsTabData sends the vehicle id through apiService
 * in a viewModelScope coroutine and publishes the outcome to tpmsResult as a DataState.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import kotlinx.coroutines.launch
import welratec.jalsavo.models.TPMSItem

class TPMSViewModel : JalsavoViewModel() {
    val tpmsResult = MutableLiveData<DataState<TPMSItem>>()

    fun loadTpmsTabData(vID: Int) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "vehicle_id" to vID
                )
                val response = apiService.getTpmsTabData(params)
                if (response.isSuccess) {
                    // A successful reply without data is treated as a failure, so Success never
                    // holds null.
                    if (response.data != null) {
                        tpmsResult.value = DataState.Success(response.data!!)
                    } else {
                        tpmsResult.value = DataState.Failure(IllegalStateException(response.message))
                    }
                } else {
                    tpmsResult.value = DataState.Failure(IllegalStateException(response.message))
                }

            } catch (e: Exception) {
                // Any exception from the request becomes a Failure instead of ending the coroutine
                // unhandled.
                e.printStackTrace()
                tpmsResult.value = DataState.Failure(e)
            }
        }
    }
}
