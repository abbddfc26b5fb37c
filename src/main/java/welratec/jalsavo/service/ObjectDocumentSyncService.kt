/*
 * Runs as a foreground service that uploads locally stored object documents to the server one at a
 * time and reports progress in a notification. onStartCommand first posts the foreground
 * notification and then launches the upload loop on an IO coroutine scope. Each document with a
 * zero fileSize is compressed and sent as an image; any other document is sent as a PDF. A
 * successful upload marks the row as uploaded in the database. The service stops itself when there
 * is nothing to upload, after the last upload, on the first exception, or when some uploads did
 * not succeed.
 */
package welratec.jalsavo.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.api.ApiService
import prefs.AppPreferences
import com.welratec.manager.R
import id.zelory.compressor.Compressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import welratec.jalsavo.roomdatabase.AppDatabase

/**
 * The database, preferences and API client are looked up again on every property access instead of
 * being cached in fields.
 */
class ObjectDocumentSyncService : Service() {
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope; onDestroy cancels
     * the whole scope, which also ends an upload still in progress.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val database: AppDatabase
        get() = AppDatabase.getDatabase(this)

    private val helper: AppPreferences
        get() = AppPreferences.getInstance(this)

    /**
     * Builds a fresh Retrofit service on every access, using the current base URL, user id and
     * selected project from preferences.
     */
    private val apiService: ApiService
        get() = ApiClient.getService(
            helper.baseUrl, helper.userId, helper.selectedProjectId
        ).create(ApiService::class.java)

    /**
     * Wraps a string as a text/plain multipart field for the upload call.
     */
    private fun String.toPlainTextBody(): RequestBody {
        return this.toRequestBody("text/plain".toMediaTypeOrNull())
    }


    private fun startForegroundNotification() {
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(this, "com.welratec.manager_notification_id")

        // Notification channels exist only from Android O onward; the channel is created once and
        // reused on later starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            if (notificationManager?.getNotificationChannel("com.welratec.manager_notification_id") == null) {
                // IMPORTANCE_NONE keeps this channel silent.
                val channel = NotificationChannel(
                    "com.welratec.manager_notification_id",
                    "com.welratec.manager_notification_name",
                    NotificationManager.IMPORTANCE_NONE
                )
                notificationManager?.createNotificationChannel(channel)
            }
        }
        notificationBuilder?.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder?.color = ContextCompat.getColor(this, R.color.colorPrimary)
        notificationBuilder?.setContentTitle(getString(R.string.app_name))
        notificationBuilder?.setContentText(getString(R.string.attachment_upload_text))

        // Notification id 1000 is the foreground notification; later progress updates reuse that
        // id so they replace it in place.
        startForeground(1000, notificationBuilder?.build())
        notificationManager?.notify(1000, notificationBuilder?.build())
    }

    /**
     * Hides the progress bar on notification 1000, then posts the completion text under id 1001,
     * so it shows as a separate notification before the service stops.
     */
    private fun completeSync() {
        notificationBuilder?.setProgress(0, 0, false)
        notificationManager?.notify(1000, notificationBuilder?.build())

        notificationBuilder?.setContentText(getString(R.string.attachment_upload_completed_text))
        notificationManager?.notify(1001, notificationBuilder?.build())
        stopSelf()
    }

    //Function to sync ObjectDocument table
    private fun syncVehicleDocument() {
        serviceScope.launch {
            val documents = database.objectDocumentDao.getDocuments()
            // An empty list requests a stop; the loop below then does nothing.
            if (documents.isEmpty()) {
                stopSelf()
            }

            var count = 0
            documents.forEach { attachment ->
                val file = File(attachment.path)
                // Prefixes the file name with the document's count, e.g. count 12 and file "a.jpg"
                // give "12/a.jpg".
                val fullFileName = "${attachment.count}/${file.name}"

                var compressedFile: File? = null

                // Compress if fileSize == 0
                withContext(Dispatchers.IO) {
                    // A zero fileSize is treated as an image that must be compressed before
                    // upload.
                    if (attachment.fileSize == 0) {
                        compressedFile = Compressor.compress(this@ObjectDocumentSyncService, file)
                    }
                }

                // Determine MultipartBody part
                val documentBody = if (attachment.fileSize == 0) {
                    // If compression produced no file, documentBody is null and the call below is
                    // made without a file part.
                    compressedFile?.let {
                        MultipartBody.Part.createFormData(
                            "data",
                            file.name,
                            it.asRequestBody("image/*".toMediaTypeOrNull())
                        )
                    }
                } else {
                    MultipartBody.Part.createFormData(
                        "data",
                        file.name,
                        file.asRequestBody("application/pdf".toMediaTypeOrNull())
                    )
                }

                // API call
                try {
                    val response = apiService.uploadVehicleDocument(
                        attachment.count,
                        attachment.status,
                        attachment.documentTypeId,
                        attachment.description.toPlainTextBody(),
                        fullFileName.toPlainTextBody(),
                        helper.userDateFormat.toPlainTextBody(),
                        attachment.issueDate.toPlainTextBody(),
                        attachment.expiryDate.toPlainTextBody(),
                        attachment.documentName.toPlainTextBody(),
                        documentBody
                    )

                    // Only a successful response marks the row uploaded and advances the counter,
                    // so failed rows stay pending for a later run.
                    if (response.isSuccess) {
                        attachment.isUploaded = true
                        database.objectDocumentDao.update(attachment)

                        count++
                        val total = documents.size
                        if (count == total) {
                            completeSync()
                        } else {
                            // Progress is a whole percentage of uploaded documents, e.g. 2 of 5
                            // uploaded gives 40.
                            val progress = (count.toDouble() / total * 100).toInt()
                            notificationBuilder?.setProgress(100, progress, false)
                            notificationManager?.notify(1000, notificationBuilder?.build())
                        }
                    }

                } catch (e: Exception) {
                    // Any exception abandons the remaining documents and stops the service.
                    e.printStackTrace()
                    stopSelf()
                    return@launch
                }
            }
            // Reached when at least one upload returned a non-success response, since completeSync
            // was then never called.
            if (count < documents.size) {
                stopSelf()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        syncVehicleDocument()
        // START_STICKY lets the system restart the service after it is killed; the intent is never
        // read, so a restart with a null intent runs the same upload loop again.
        return START_STICKY
    }
}
