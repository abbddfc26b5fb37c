/*
 * On construction, creates a folder named after the app_name string in the external storage root,
 * but only while storage is mounted. The instance has no use beyond its constructor: create builds
 * one and discards it, so the folder check runs purely as a side effect.
 */
package app.ui.helpers

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import com.welratec.manager.R
import java.io.File

class AppStorageDirectory private constructor(context: Context) : ContextWrapper(context) {
    private fun createDirectory(directoryName: String) {
        if (!isDirectoryExits(directoryName)) {
            val file = File(Environment.getExternalStorageDirectory(), directoryName)
            // mkdir creates only the last path level and returns false instead of throwing.
            file.mkdir()
        }
    }

    private fun isStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun isDirectoryExits(directoryName: String): Boolean {
        val file = File(
            Environment.getExternalStorageDirectory().toString() +
                    "/" + directoryName
        )
        // A plain file with this name counts as missing, so createDirectory then tries mkdir,
        // which fails.
        return file.isDirectory && file.exists()
    }

    private fun checkStorage(context: Context) {
        if (isStorageMounted()) {
            val directoryName = context.getString(R.string.app_name)
            createDirectory(directoryName)
        }
    }

    companion object {
        fun create(context: Context?) {
            // A null context throws NullPointerException here.
            AppStorageDirectory(context!!)
        }
    }

    init {
        // Runs during construction with the context passed to the constructor.
        checkStorage(context)
    }
}
