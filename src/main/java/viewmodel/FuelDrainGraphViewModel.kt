/*
 * Loads fuel level chart data for one vehicle and time window, and keeps chart display flags for
 * the screen that draws it. The start and end Calendars are turned into strings with DateFormatter
 * before the request. Every outcome lands in fuelDrainGraph as Success or Failure.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import app.map.DateFormatter
import java.util.Calendar
import kotlinx.coroutines.launch
import welratec.jalsavo.models.FuelDrainGraphModel

class FuelDrainGraphViewModel : JalsavoViewModel() {

    val fuelDrainGraph = MutableLiveData<DataState<FuelDrainGraphModel>>()
    /**
     * These view flags and the index range are plain fields that this class never reads or
     * changes; they outlive configuration changes along with the view model.
     */
    var selectedTitle:String = ""
    var isEnabled=true
    var isZoomed = false
    var isLegendVisible = false
    var isSmoothed = false

    var startIndex = 0
    var endIndex = 0
    fun skipUpdate(filter_type: Int) {

    }
    fun loadFuelDrainGraphData(vehicleId:Int,calStart:Calendar,calEnd:Calendar) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(

                    "vehicle_id" to vehicleId,
                    "from_date_time" to DateFormatter.format(calStart),
                    "to_date_time" to DateFormatter.format(calEnd)
                )

                val response = apiService.getFuelLevelChartData(params)

                if (response.isSuccess()) {
                    // A success with no data is reported as a Failure carrying the server message.
                    response.getData()?.let {
                        fuelDrainGraph.value = DataState.Success(it)
                    }?: run {
                        fuelDrainGraph.value = DataState.Failure(IllegalStateException(response.getMessage()))
                    }
                } else {
                    fuelDrainGraph.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                fuelDrainGraph.value = DataState.Failure(e)
            }
        }
    }




}
