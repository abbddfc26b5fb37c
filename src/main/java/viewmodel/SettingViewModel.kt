/*
 * Runs the settings screen's server requests. Each public method launches a coroutine in
 * viewModelScope and calls apiService with values from preference or from the caller. It then
 * publishes a DataState Success or Failure to its own LiveData field. Exceptions from the call are
 * caught and published as Failure, so observers get a result instead of a crash. languageList and
 * setLanguageResult are set back to null right after each result, so those two act as one-shot
 * events, while the other fields keep their last result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import app.api.ApiResponse
import app.lookup.model.LookupItem
import kotlinx.coroutines.launch
import com.google.gson.JsonObject

class SettingViewModel : JalsavoViewModel() {

    /**
     * One result channel per request. Values are set directly with value, which works because
     * viewModelScope launches on the main dispatcher.
     */
    val passwordResult = MutableLiveData<DataState<String>>()
    val screenChangeResult = MutableLiveData<DataState<Boolean>>()
    val languageList = MutableLiveData<DataState<ArrayList<LookupItem>>>()
    val mapSaveResult = MutableLiveData<DataState<String>>()
    val setLanguageResult = MutableLiveData<DataState<ApiResponse<JsonObject>>>()

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            try {
                val response = apiService.changePassword(
                    preference.userId,
                    preference.userName,
                    oldPassword,
                    newPassword,
                    0, "Update", "0", "Detail", "From Tree"
                )
                if (response.isSuccess) {
                    passwordResult.value = DataState.Success("Success")
                } else {
                    // A failed response with no message falls back to a fixed text, so this
                    // Failure carries a readable reason.
                    passwordResult.value = DataState.Failure(Exception(response.message ?: "Error in Change Password"))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                passwordResult.value = DataState.Failure(e)
            }
        }
    }

    fun changeScreenProject(screenId: Int, projectId: Int) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "user_id" to preference.userId,
                    "project_id" to projectId,
                    "screen_id" to screenId
                )
                // The user id comes from the stored preference, while the screen and project ids
                // come from the caller.
                val response = apiService.updateScreenProject(params)
                if (response.isSuccess) {
                    screenChangeResult.value = DataState.Success(true)
                } else {
                    screenChangeResult.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                screenChangeResult.value = DataState.Failure(e)
            }
        }
    }

    fun loadLanguageList() {
        viewModelScope.launch {
            try {
                val response = apiService.getUserLanguage(
                    buildRequestParams()
                )
                if (response.isSuccess && response.data != null) {
                    // The list is written to the local userLanguageDao before it is published, so
                    // the cached copy is already stored when observers react.
                    database.userLanguageDao.insertAll(response.data!!)
                    languageList.value = DataState.Success(response.data!!)
                } else {
                    languageList.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                languageList.value = DataState.Failure(e)
            }
            // Observers that are already attached see the result and then null. An observer that
            // attaches later sees null instead of a stale list, so observers must ignore null.
            languageList.value = null
        }
    }

    fun saveMap(mapId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.setUserMapType(
                    buildRequestParams("map_id" to mapId)
                )
                if (response.isSuccess) {
                    // Success carries an empty string, because only the state matters to
                    // observers.
                    mapSaveResult.value = DataState.Success("")
                } else {
                    mapSaveResult.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mapSaveResult.value = DataState.Failure(e)
            }
        }
    }

    fun setLanguage(id: Int, code: String) {
        viewModelScope.launch {
            try {
                val response = apiService.setUserLanguages(
                    buildRequestParams(
                        "id" to id,
                        "code" to code
                    )
                )
                if (response.isSuccess) {
                    // The whole ApiResponse is passed on, not just its data, so observers can read
                    // every field of the reply.
                    setLanguageResult.value = DataState.Success(response)
                } else {
                    setLanguageResult.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setLanguageResult.value = DataState.Failure(e)
            }
            // This is the same one-shot reset as in loadLanguageList.
            setLanguageResult.value = null
        }
    }
}
