package welratec.jalsavo.extra.apilog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logs.ApiLog
import network.MyRetrofit
import network.VtsService
import prefs.AppPreferences
import request.ApiParamList
import request.ApiParams
import welratec.jalsavo.roomdatabase.AppDatabase

class ApiLogWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    private fun getDatabase() = AppDatabase.getInstance(appContext)

    override fun doWork(): Result {
        syncApiLog()
        return Result.success()
    }

    private fun syncApiLog() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                try {
                    val savedLogs = getDatabase().getApiLogDao().getAll()
                    val response = createApiService().callUrl(
                        "http://203.0.113.10:4980/vts/mobileservice?method=insertMobileApiLog",
                        buildRequestBody(savedLogs)
                    )
                    // Stored logs are removed only after the server accepted them
                    if (response.isSuccess) {
                        getDatabase().getApiLogDao().deleteAll(savedLogs)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createApiService(): VtsService =
        MyRetrofit.getInstance(
            getPreference().baseUrl,
            getPreference().userId,
            getPreference().selectedProjectId
        )
            .create(VtsService::class.java)

    private fun buildRequestBody(list: List<ApiLog>): ApiParamList {
        val requestBody = ApiParamList()
        for (apiLog in list) {
            requestBody.add(
                ApiParams().apply {
                    put("user_id", apiLog.userId)
                    put("project_id", apiLog.projectId)
                    put("method", apiLog.method)
                    put("time", apiLog.time)
                    put("time_millis", apiLog.timeMillis)
                    put("package_name", apiLog.packageName)
                    put("app_version", apiLog.appVersion)
                    put("manufacturer", apiLog.manufacturer)
                    put("model", apiLog.model)
                    put("api_level", apiLog.apiLevel)
                }
            )
        }
        return requestBody
    }

    fun getPreference(): AppPreferences = AppPreferences.getInstance(appContext)
}
