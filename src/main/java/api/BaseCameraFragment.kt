/*
 * Lets a screen pick a file from the camera, the image gallery or a PDF document picker, copy it
 * into the app's ".jalsavo" external files directory, and pass the resulting File to
 * onFileSelected. Callers start with showFileTypeDialog or showImageSourceDialog. The chosen
 * branch stores the caller's filename in fileName, then starts one of three activity-result
 * launchers. The camera branch first checks the camera permission and asks for it if needed.
 * Gallery and document results are copied through copyUriToFile, which renames the file after the
 * picked item. The document branch is the only one that reports isDocument as true.
 */
package api

import android.Manifest
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

abstract class BaseCameraFragment<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflate) {

    /**
     * Set just before the camera starts and read again in the TakePicture callback, so the result
     * handler knows which file the camera wrote into.
     */
    private var cameraFile: File? = null
    /**
     * Shared between the launch step and the result step: each picker stores the caller's filename
     * here, and copyUriToFile later replaces it with the picked item's display name minus its
     * extension.
     */
    private var fileName: String = ""

    /**
     * All launchers are registered in property initializers because AndroidX requires
     * registerForActivityResult to be called before the activity is started. If the capture fails
     * or is cancelled, nothing is reported.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) cameraFile?.let { onFileSelected(it, false) }
        }

    private val getContentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { onFileSelected(copyUriToFile(it), false) }
        }

    /**
     * Uses the same copy path as the gallery launcher, but its results are flagged as documents.
     */
    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { onFileSelected(copyUriToFile(it), true) }
        }

    private fun requestCameraPermission() {
        RxPermissions(this).requestEach(Manifest.permission.CAMERA).subscribe(object :
            Observer<Permission> {
            override fun onSubscribe(d: Disposable) {
            }

            // A granted permission starts the camera at once. A denial that no longer allows a
            // rationale means the system will not prompt again, so the user is sent towards
            // settings instead. Any other denial does nothing.
            override fun onNext(permission: Permission) {
                if (permission.granted) {
                    launchCamera()
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    showConfirmDialog(
                        getString(R.string.camera_permission),
                        getString(R.string.camera_permission_take_image),
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    )
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    abstract fun onFileSelected(file: File, isDocument: Boolean)

    /**
     * The item index follows the order of the options array: 0 is image and 1 is document. The
     * dialog is not cancelable, so only Cancel or a choice closes it.
     */
    fun showFileTypeDialog(mimeType: String, filename: String) {
        val options = arrayOf(getString(R.string.image), getString(R.string.document))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_document_or_image))
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog?.dismiss() }
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> showImageSourceDialog(filename)
                1 -> launchDocumentPicker(mimeType, filename)
            }
        }
        builder.show()
    }

    /**
     * Index 0 opens the camera and index 1 opens the gallery, following the order of the options
     * array.
     */
    fun showImageSourceDialog(filename: String) {
        val options = arrayOf(getString(R.string.camera), getString(R.string.gallery))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_image))
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog?.dismiss() }
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> openCameraOrGallery(filename = filename, true)
                1 -> openCameraOrGallery(filename = filename, false)
            }
        }
        builder.show()
    }

    /**
     * The picker is limited to PDF documents.
     */
    private fun launchDocumentPicker(mimeType: String, filename: String) {
        fileName = filename
        openDocumentLauncher.launch(arrayOf("application/pdf"))
    }

    /**
     * Without camera permission, the user first sees an explanation dialog, and the system
     * permission request runs only after they tap Enable.
     */
    private fun openCameraOrGallery(filename: String, isCamera: Boolean) {
        fileName = filename
        if (isCamera) {
            if (hasPermission(Manifest.permission.CAMERA)) {
                launchCamera()
            } else {
                DialogHelper.showSingleButtonDialog(
                    this,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_take_image),
                    getString(R.string.enable),
                    true,
                    object : DialogHelper.SingleClickListener {
                        override fun onClicked() {
                            requestCameraPermission()
                        }
                    })
            }
        } else {
            getContentLauncher.launch("image/*")
        }
    }

    private fun launchCamera() {
        takePictureLauncher.launch(createCameraImageUri())
    }

    private fun createCameraImageUri(): Uri {
        // Example: a fileName of "invoice" gives invoice.png in the app-specific ".jalsavo"
        // directory, exposed to the camera app through the FileProvider authority.
        cameraFile = File(getExternalFilesDir(".jalsavo"), "$fileName.png")
        return FileProvider.getUriForFile(this, FILE_PROVIDER_NAME, cameraFile!!)
    }

    /**
     * Example: a display name of "scan.v2.pdf" with type application/pdf gives fileName "scan.v2"
     * and the file scan.v2.pdf. If the query returns no cursor, the caller's filename from the
     * launch step is kept. MIME types not handled in getFileExtension produce a file with no
     * extension.
     */
    private fun copyUriToFile(uri: Uri): File {
        contentResolver.query(uri, null, null, null, null)?.use {
            it.getColumnIndex(OpenableColumns.DISPLAY_NAME).let { column ->
                it.moveToFirst()
                fileName = File(it.getString(column)).name
                // Strip the extension, if the display name has one
                val dotIndex = fileName.lastIndexOf('.')
                if (dotIndex >= 0) {
                    fileName = fileName.substring(0, dotIndex)
                }
            }
        }
        val file = File(getExternalFilesDir(".jalsavo"), "$fileName${getFileExtension(uri)}")
        contentResolver.openInputStream(uri)?.use { copyStream(file, it) }
        return file
    }

    private fun copyStream(file: File, stream: InputStream) {
        FileOutputStream(file).use { stream.copyTo(it) }
    }

    private fun getFileExtension(uri: Uri): String {
        return when (contentResolver.getType(uri)) {
            "image/png" -> {
                ".png"
            }

            "image/jpeg" -> {
                ".jpeg"
            }

            "application/pdf" -> {
                ".pdf"
            }

            else -> ""
        }
    }

    companion object {
        private const val FILE_PROVIDER_NAME = "com.welratec.manager.provider"
    }
}
