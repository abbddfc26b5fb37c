/*
 * Loads and saves the user's playback customization through apiService and publishes each outcome
 * as a DataState in LiveData. getUserPlaybackSettingData posts the fetched JsonObject to
 * settingState. saveUserPlayBackSetting merges the values in settingItem into the JSON text held
 * in settingJson, so both must be filled before saving, and posts the result to saveState.
 * Exceptions in either call become Failure states instead of propagating.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.gson.JsonObject
import welratec.jalsavo.models.PlaybackSettingItem

class PlaybackViewModel : JalsavoViewModel() {


    /**
     * Holds the fetched customization object, or a Failure carrying the server message or the
     * thrown exception.
     */
    val settingState = MutableLiveData<DataState<JsonObject>>()
    val saveState = MutableLiveData<DataState<Any>>()
    val settingItem = MutableLiveData<PlaybackSettingItem>()
    /**
     * Raw JSON that buildSettingJson parses as its template; only keys already present here are
     * written on save.
     */
    var settingJson: String = ""


    // Writes the current setting values into the keys already present in the stored JSON.
    private fun buildSettingJson(): String {
        // With no setting item, an empty string is returned without reading settingJson.
        val setting = settingItem.value ?: return ""

        // Parsing throws if settingJson isn't valid JSON; when called from
        // saveUserPlayBackSetting, that ends up in saveState as a Failure.
        val jsonObject = JSONObject(settingJson)

        // show_stoppage
        if (jsonObject.has("show_stoppage")) {
            jsonObject.put("show_stoppage", setting.showStoppage)

            // Dependent values are written only inside their flag's check, so a template with
            // "stoppage" but no "show_stoppage" keeps its old stoppage value.
            if (jsonObject.has("stoppage")) {
                jsonObject.put("stoppage", setting.stoppage)
            }
        }

        // apply_speed
        if (jsonObject.has("apply_speed")) {
            jsonObject.put("apply_speed", setting.applySpeed)

            if (jsonObject.has("speed")) {
                jsonObject.put("speed", setting.speed)
            }
            if (jsonObject.has("speed_type")) {
                jsonObject.put("speed_type", setting.speedType)
            }


        }

        // show_alert
        if (jsonObject.has("show_alert")) {
            jsonObject.put("show_alert", setting.showAlert)
        }

        // show_idle
        if (jsonObject.has("show_idle")) {
            jsonObject.put("show_idle", setting.showIdle)

            if (jsonObject.has("idle")) {
                jsonObject.put("idle", setting.idle)
            }
        }

        // show_inactive
        if (jsonObject.has("show_inactive")) {
            jsonObject.put("show_inactive", setting.showInactive)
        }

        // show_route
        if (jsonObject.has("show_route")) {
            jsonObject.put("show_route", setting.showRoute)
        }

        // show_datapoints
        if (jsonObject.has("show_datapoints")) {
            jsonObject.put("show_datapoints", setting.showdatapoints)

        }

        if (jsonObject.has("show_toll")) {
            jsonObject.put("show_toll", setting.showToll)

        }

        return jsonObject.toString()
    }

    fun getUserPlaybackSettingData() {

        viewModelScope.launch {
            try {
                val response =
                    apiService.getUserCustomization(buildRequestParams("customization_for" to "playback"))
                if (response.isSuccess()) {
                    // A successful response without a data body still produces a Failure, using
                    // the response message.
                    response.getData()?.let {
                        settingState.value = DataState.Success(it)
                    } ?: run {
                        settingState.value = DataState.Failure(IllegalStateException(response.getMessage()))

                    }

                } else {
                    settingState.value = DataState.Failure(IllegalStateException(response.getMessage()))

                }
            } catch (e: Exception) {
                e.printStackTrace()
                settingState.value = DataState.Failure(e)
            }
        }
    }

    fun saveUserPlayBackSetting() {
        viewModelScope.launch {
            try {
                // buildSettingJson runs inside the try, so a parse error is caught below rather
                // than crashing the coroutine.
                val params = buildRequestParams(
                    "customization_details" to buildSettingJson(),
                    "customization_for" to "playback"
                )
                val response = apiService.saveUserCustomization(params)
                if (response.isSuccess()) {
                    // The whole response object is posted, not only its data.
                    saveState.value = DataState.Success(response)
                } else {
                    saveState.value = DataState.Failure(IllegalStateException(response.getMessage()))

                }
            } catch (e: Exception) {
                e.printStackTrace()
                saveState.value = DataState.Failure(e)
            }
        }
    }

}
