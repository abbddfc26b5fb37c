package welratec.jalsavo.util

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.welratec.manager.R

class DownloadService : IntentService("DownloadService") {

    companion object {
        /**
         * Intent of the last requested download
         */
        private var serviceIntent: Intent? = null
        /**
         * Creates an Intent that downloads the file at downloadPath
         * into the folder destinationPath of the public Downloads directory (Android takes only
         * its standard directories there).
         * @param context context used to build the Intent
         * @param downloadPath   url of the file to download
         * @param destinationPath public directory the file is saved in
         */
        fun newIntent(context: Context, downloadPath: String, destinationPath: String): Intent {
            // Each call overwrites the shared Intent, so it holds the most recently
            // built request, not necessarily the one being handled.
            serviceIntent = Intent(context, DownloadService::class.java)
                    .putExtra("downloadPath", downloadPath)
                    .putExtra("destinationPath", destinationPath)
            return serviceIntent as Intent
        }
    }


    private fun sendDownloadStatus(downloadStatus: Boolean) {
        // Receivers must register for this action and read the boolean extra "downloadStatus":
        // true when the download finished, false when it failed.
        val resultIntent = Intent("com.welratec.manager.downloadAttachments")
        resultIntent.putExtra("downloadStatus", downloadStatus)
        sendBroadcast(Intent(resultIntent))
    }

    private fun startDownload(downloadPath: String, destinationPath: String) {
        val downloadManagerUri = Uri.parse(downloadPath)
        val request = DownloadManager.Request(downloadManagerUri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(applicationContext.getString(R.string.downloading_notification_title))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationPath + downloadManagerUri.lastPathSegment)
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        var downloading = true
        val downloadId = downloadManager.enqueue(request)

        // poll the download until it either succeeds or fails
        while (downloading) {
            // A fresh cursor is queried and closed on every pass.
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (!cursor.moveToFirst()) {
                cursor.close()
                sendDownloadStatus(false)
                break
            }
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                sendDownloadStatus(true)
                downloading = false
            }

            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                sendDownloadStatus(false)
                downloading = false
            }
            cursor.close()
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Missing extras are passed on as empty strings.
        startDownload(intent?.getStringExtra("downloadPath") ?: "", intent?.getStringExtra("destinationPath") ?: "")
    }

}
