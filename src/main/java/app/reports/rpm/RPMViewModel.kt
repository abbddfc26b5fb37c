/*
 * Fetches three RPM reports (status, summary and single-vehicle detail) and publishes each outcome
 * as a DataState on its own LiveData. Each load method builds request parameters and calls
 * apiService inside viewModelScope, so the request is cancelled when the view model is cleared. On
 * success it posts the returned list as Success. On a failed response it posts Failure wrapping
 * the response message. Observers reach each holder through the matching getter, and LiveData
 * gives late observers the latest value, so they can attach before or after a load.
 */
package app.reports.rpm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import kotlinx.coroutines.launch
import welratec.jalsavo.models.RPMDetailSummaryItem
import welratec.jalsavo.models.RPMStatusItem
import welratec.jalsavo.models.RPMSummaryItem

class RPMViewModel : JalsavoViewModel() {

    /**
     * None of the three holders gets an initial value, so observers see nothing until the matching
     * load method has finished.
     */
    private val summaryLiveData = MutableLiveData<DataState<ArrayList<RPMSummaryItem>>>()
    private val detailLiveData = MutableLiveData<DataState<ArrayList<RPMDetailSummaryItem>>>()
    private val statusLiveData = MutableLiveData<DataState<ArrayList<RPMStatusItem>>>()


    fun loadRPMStatus(vehicleIDs: String) {
        viewModelScope.launch {
            val params = buildRequestParams("vehicle_id" to vehicleIDs)
            val response = apiService.getRPMStatusReport(params)
            if (response.isSuccess()) {
                val alStatusItem = response.getData()
                // A successful response whose data is null posts nothing, so observers keep
                // whatever state they last had.
                alStatusItem?.also {
                    getStatus().value = DataState.Success(it)
                }
            } else {
                // The failure carries the server's message inside an IllegalStateException rather
                // than a network exception.
                getStatus().value = DataState.Failure(IllegalStateException(response.getMessage()))
            }
        }
    }

    /**
     * The date bounds are sent as the Long values given, unchanged, next to the vehicle IDs
     * string.
     */
    fun loadRPMSummary(vehicleIDs: String, fromDate: Long, toDate: Long) {
        viewModelScope.launch {
            val params = buildRequestParams(
                "vehicle_id" to vehicleIDs,
                "from_date" to fromDate,
                "to_date" to toDate
            )
            val response = apiService.getRPMSummaryReport(params)
            if (response.isSuccess()) {
                val alSummaryItem = response.getData()
                alSummaryItem?.also {
                    getSummary().value = DataState.Success(it)
                }
            } else {
                getSummary().value = DataState.Failure(IllegalStateException(response.getMessage()))
            }
        }
    }

    /**
     * Follows the same flow as loadRPMSummary, but takes a single vehicle ID and publishes to the
     * detail holder.
     */
    fun loadRPMSummaryDetail(vehicleID: String, fromDate: Long, toDate: Long) {
        viewModelScope.launch {
            val params = buildRequestParams(
                "vehicle_id" to vehicleID,
                "from_date" to fromDate,
                "to_date" to toDate
            )

            val response = apiService.getRPMDetailSummaryReport(params)
            // Both log lines run only after the response has arrived.
            Log.e("TAG", "getRPMSummaryDetail: from = $fromDate")
            Log.e("TAG", "getRPMSummaryDetail: vehicleId = $vehicleID")
            if (response.isSuccess()) {
                val alSummaryDetailItem = response.getData()
                alSummaryDetailItem?.also {
                    getDetail().value = DataState.Success(it)
                }
            } else {
                getDetail().value = DataState.Failure(IllegalStateException(response.getMessage()))
            }
        }
    }


    /**
     * The getters return the mutable holders themselves, and the load methods write through these
     * getters, not through the private fields.
     */
    fun getStatus(): MutableLiveData<DataState<ArrayList<RPMStatusItem>>> {
        return statusLiveData
    }
    fun getSummary(): MutableLiveData<DataState<ArrayList<RPMSummaryItem>>> {
        return summaryLiveData
    }
    fun getDetail(): MutableLiveData<DataState<ArrayList<RPMDetailSummaryItem>>> {
        return detailLiveData
    }



}
