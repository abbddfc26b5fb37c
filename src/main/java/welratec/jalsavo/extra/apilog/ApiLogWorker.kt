/*
 * Uploads locally stored API call logs to the server as a background WorkManager job, and removes
 * them once the upload is accepted. doWork runs syncApiLog synchronously. That method reads every
 * saved log, turns the logs into a JSON array with buildRequestBody and posts it through the
 * service from createApiService. The syncSucceeded flag carries the outcome back to doWork, which
 * reports success or asks WorkManager to retry.
 */
package welratec.jalsavo.extra.apilog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logs.ApiLog
import app.api.ApiClient
import app.api.ApiService as VtsService
import prefs.AppPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import welratec.jalsavo.roomdatabase.AppDatabase

class ApiLogWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    private fun getDatabase() = AppDatabase.getDatabase(appContext)

    /**
     * Set only after a successful upload and delete, so any failure or exception leaves it false
     * and the job is retried.
     */
    private var syncSucceeded = false

    override fun doWork(): Result {
        syncApiLog()
        return if (syncSucceeded) Result.success() else Result.retry()
    }

    private fun syncApiLog() {
        // runBlocking makes doWork wait for the IO work, because a Worker's result must be known
        // when doWork returns.
        runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    val savedLogs = getDatabase().apiLogDao.getAll()
                    val response = createApiService().callUrl(
                        getPreference().baseUrl + "mobileservice?method=insertMobileApiLog",
                        buildRequestBody(savedLogs)
                    )
                    // Stored logs are removed only after the server accepted them
                    if (response.isSuccess()) {
                        getDatabase().apiLogDao.deleteAll(savedLogs)
                        syncSucceeded = true
                    }
                } catch (e: Exception) {
                    // Database and network exceptions are swallowed here, so they end as a retry
                    // rather than a failed job.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createApiService(): VtsService =
        ApiClient.getService(
            getPreference().baseUrl,
            getPreference().userId,
            getPreference().selectedProjectId
        )
            .create(VtsService::class.java)

    /**
     * Builds one JSON object per log, in list order, with snake_case keys. An empty list yields an
     * empty array, and that array is still posted.
     */
    private fun buildRequestBody(list: List<ApiLog>): JsonArray {
        val requestBody = JsonArray()
        for (apiLog in list) {
            requestBody.add(
                JsonObject().apply {
                    addProperty("user_id", apiLog.userId)
                    addProperty("project_id", apiLog.projectId)
                    addProperty("method", apiLog.method)
                    addProperty("time", apiLog.time)
                    addProperty("time_millis", apiLog.timeMillis)
                    addProperty("package_name", apiLog.packageName)
                    addProperty("app_version", apiLog.appVersion)
                    addProperty("manufacturer", apiLog.manufacturer)
                    addProperty("model", apiLog.model)
                    addProperty("api_level", apiLog.apiLevel)
                }
            )
        }
        return requestBody
    }

    fun getPreference(): AppPreferences = AppPreferences.getInstance(appContext)
}
