/*
 * Shared base for view models: it gives access to the Room database, the app preferences and a
 * Retrofit ApiService. It also builds JSON request bodies that always carry the current user,
 * project and SubAction.
 */
package api

import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.api.ApiService
import prefs.AppPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.roomdatabase.AppDatabase

open class BaseViewModel : ViewModel() {

    val database: AppDatabase
        get() = AppDatabase.getDatabase(VTSApplication.instance)

    /**
     * The three default keys are added first, so a caller pair with the same key replaces them.
     * Each value keeps its JSON type: Pair("page", 2) becomes the number 2, and Pair("name", "x")
     * becomes a string. Any JsonElement, including a JsonArray, is nested as it is. Any other type
     * is stored as its toString text.
     */
    fun buildRequestParams(vararg requestParams: Pair<String, Any>): JsonObject {
        val apiParams = JsonObject()
        apiParams.addProperty("user_id", preference.userId)
        apiParams.addProperty("project_id", preference.selectedProjectId)
        apiParams.addProperty("SubAction", preference.subAction)
        for ((key, value) in requestParams) {
            val strValue = value.toString()
            when (value) {
                is Int -> apiParams.addProperty(key, strValue.toInt())
                is Long -> apiParams.addProperty(key, strValue.toLong())
                is Float -> apiParams.addProperty(key, strValue.toFloat())
                is Double -> apiParams.addProperty(key, strValue.toDouble())
                is Boolean -> apiParams.addProperty(key, strValue.toBoolean())
                is JsonArray -> apiParams.add(key, value)
                is JsonElement -> apiParams.add(key, value)
                else -> apiParams.addProperty(key, strValue)
            }
        }
        return apiParams
    }

    val preference: AppPreferences
        get() = AppPreferences.getInstance(VTSApplication.instance)

    /**
     * A new service is built on every call, using the base URL, user and project stored in
     * preferences at that moment.
     */
    fun getApiService(): ApiService {
        val retrofit = ApiClient.getService(
            preference.baseUrl,
            preference.userId,
            preference.selectedProjectId
        )
        return retrofit.create(ApiService::class.java)
    }
}
