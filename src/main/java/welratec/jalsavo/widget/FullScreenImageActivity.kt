/*
 * Activity that shows one document attachment taken from its intent, with its issue and expiry
 * dates, a close button and an edit button. An attachment whose fileSize is 0 is loaded by Glide
 * as a bitmap into the full-screen image. A progress bar stays visible until the load succeeds or
 * fails. Any other attachment shows only the PDF icon. Edit closes this screen and opens
 * ObjectDocumentDialogActivity with the same attachment position.
 */
package welratec.jalsavo.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.binding.FullScreenImageBinding
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.welratec.manager.R
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import welratec.jalsavo.reports.addobject.ObjectDocumentDialogActivity
import vehicle.document.DocumentAttachment

class FullScreenImageActivity :
    BaseActivity<FullScreenImageBinding>(FullScreenImageBinding::inflate) {
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to -1 when the extra is missing, and is passed to the document dialog
        // unchanged.
        val attachmentPosition = intent.getIntExtra("attachmentPosition", -1)
        // The extra must be present and must be a DocumentAttachment, or the cast throws.
        val item = intent.getSerializableExtra("attachmentItem") as DocumentAttachment

        if (item.fileSize == 0) {
            binding.pdfIcon.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            val filePath = item.path
            val imageUrl = if (item.isUploaded) item.path else filePath
            // A signature built from the current time gives each load a new cache key, so a cached
            // bitmap for the same path is never reused.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .signature(ObjectKey(System.currentTimeMillis()))
                .centerCrop()
                .placeholder(R.drawable.kyc_placeholder)
                .listener(object : RequestListener<Bitmap> {
                    // Both callbacks only hide the progress bar and return false, which leaves
                    // Glide's normal handling in place, so the target still gets the bitmap or the
                    // failure result.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap, model: Any, target: Target<Bitmap>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        return false
                    }

                })
                .into(binding.fullScreenIcon)
        } else {
            binding.pdfIcon.visibility = View.VISIBLE
        }

        // An empty issue date is shown as "--"; the expiry date is shown as it is.
        binding.issueDateText.text = "Issue Date: ${if (item.issueDate == "") "--" else item.issueDate}"
        binding.expireDateText.text = "Expire Date: ${item.expiryDate}"

        binding.closeIcon.setOnClickListener {
            onBackClick(it)
        }
        binding.editIcon.setOnClickListener {
            openDocumentDialog(attachmentPosition,it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun openDocumentDialog(attachmentPosition: Int, view: View) {
        // Finishing first takes this screen off the back stack, so leaving the dialog does not
        // return here.
        finish()
        val intent = Intent(this, ObjectDocumentDialogActivity::class.java)
        intent.putExtra("attachmentPosition",attachmentPosition)
        startActivity(intent)
    }
}
