/*
 * Loads the data behind a vehicle tooltip and publishes each result in its own LiveData as a
 * DataState. Each public method launches a coroutine in viewModelScope and builds a request from
 * the stored user id, the selected project and an id of its own. It then calls apiService and
 * posts either Success or Failure to one field. A failure carries the server message when the
 * response is unsuccessful or has no usable data, or the caught exception when the call throws.
 * The methods share only preference and apiService, so they can run in any order, and a repeated
 * call overwrites the earlier value.
 */
package app.singlevehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.ParkingRequestFactory
import api.JalsavoViewModel
import api.toDataState
import app.api.ApiResponse
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import welratec.jalsavo.models.ConfigData
import welratec.jalsavo.models.JobDetailBean
import welratec.jalsavo.models.JobDetailItem
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.VideoData

class TooltipViewModel : JalsavoViewModel() {
    /**
     * Starts as an empty option item with default video and config data, so the property holds a
     * value before anything assigns it.
     */
    var vehicleOption = SingleVehicleOptionItem(ArrayList(), VideoData(), ConfigData())
    /**
     * These fields are written from viewModelScope, which runs on the main dispatcher, so the code
     * sets value directly instead of calling postValue.
     */
    val tooltipData = MutableLiveData<DataState<TooltipBean>>()
    val vehicleOptionsData = MutableLiveData<DataState<SingleVehicleOptionItem>>()
    val jobDetailData = MutableLiveData<DataState<JobDetailBean>>()
    val evvelinData = MutableLiveData<DataState<ApiResponse<JsonObject>>>()
    val jobDetailItemData = MutableLiveData<DataState<JobDetailItem>>()
    fun getVehicleToolTipDataForMobile(
        vehicleId: Int,
        categoryId: String?,
        vehicleData: JsonObject?
    ) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "vehicle_id" to vehicleId,
                    "category_id" to (categoryId ?: ""),
                    "vehicle_data" to vehicleData.toString()
                )
                // A null categoryId is first built as an empty string and is then overwritten here
                // with an explicit JSON null. Likewise, a null vehicleData first becomes the text
                // "null" through toString and is replaced on the next line.
                if (categoryId == null) params.add("category_id", JsonNull.INSTANCE)
                if (vehicleData == null) params.add("vehicle_data", JsonNull.INSTANCE)
                val response = apiService.getTrackingWidgets(params)
                // A successful response still yields Failure unless both the data and its
                // vehicleInfo are present. For example, a success whose vehicleInfo is null posts
                // a Failure carrying the server message.
                if (response.isSuccess()) {
                    val bean = response.getData()
                    if (bean == null) {
                        tooltipData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    } else if (bean.vehicleInfo != null) {
                        tooltipData.value = DataState.Success(bean)
                    } else {
                        tooltipData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    tooltipData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A network or parsing exception reaches observers as a Failure, so the screen is
                // never left without a final state.
                tooltipData.value = DataState.Failure(e)
            }
        }
    }

    fun getVehicleMoreOptions(vehicleId: Int) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "vehicle_id" to vehicleId,
                )
                // Conversion to a DataState is delegated to toDataState here, instead of the
                // inline success and null checks used by the other methods.
                vehicleOptionsData.value = apiService.getTooltipOptions(params).toDataState()
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleOptionsData.value = DataState.Failure(e)
            }
        }
    }

    fun getJobDetailData(vehicleId: Int) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "vehicle_id" to vehicleId,
                )
                val response = apiService.getJobTabData(params)
                // Uses the same three outcomes as the tooltip call but without the vehicleInfo
                // check, so any non-null data counts as Success.
                jobDetailData.value = if (response.isSuccess()) {
                    if (response.getData() == null) {
                        DataState.Failure(IllegalStateException(response.getMessage()))
                    } else {
                        // The !! relies on getData() returning the same non-null value that was
                        // checked on the line above.
                        DataState.Success(response.getData()!!)
                    }
                } else {
                    DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                jobDetailData.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Keyed by job id rather than vehicle id, and its result goes to jobDetailItemData rather than
     * jobDetailData.
     */
    fun getJobCheckpointDetailData(jobId: Int) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to preference.selectedProjectId,
                    "job_id" to jobId,
                )
                val response = apiService.getSWMLiveTrackingJobData(params)
                jobDetailItemData.value = if (response.isSuccess()) {
                    if (response.getData() == null) {
                        DataState.Failure(IllegalStateException(response.getMessage()))
                    } else {
                        DataState.Success(response.getData()!!)
                    }
                } else {
                    DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                jobDetailItemData.value = DataState.Failure(e)
            }
        }
    }

    fun applyEvvelinUnlockCommand(vehicleId: Int, imeiNo: Long, command: String) {
        viewModelScope.launch {
            try {
                // The body is built with ParkingRequestFactory.toRequestBody rather than
                // buildRequestParams. The imei number and command are passed through exactly as
                // given.
                val params = ParkingRequestFactory.toRequestBody(
                    "user_id" to preference.userId,
                    "vehicle_id" to vehicleId,
                    "project_id" to preference.selectedProjectId,
                    "imei_no" to imeiNo,
                    "command" to command
                )
                val response = apiService.sendEvvelinCommand(params)
                if (response.isSuccess()) {
                    // Even though the whole response is posted on success, the call still counts
                    // as a failure when its data is null.
                    if (response.getData() == null) {
                        evvelinData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    } else {
                        // Unlike the other calls, this posts the whole ApiResponse rather than
                        // response.getData(), so observers can read both the message and the data.
                        evvelinData.value = DataState.Success(response)
                    }
                } else {
                    evvelinData.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Like the other methods, a thrown exception replaces any earlier command result
                // with a Failure.
                evvelinData.value = DataState.Failure(e)
            }
        }
    }
}
