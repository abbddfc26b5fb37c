/*
 * Shows a list of document attachments. Each row shows its name, either a PDF icon or an image
 * preview loaded through Glide, and delete, download and open-full-screen actions. The owner
 * supplies the list through updateDocuments or removeDocument, and both keep the caller's list
 * instance instead of copying it. Delete taps go to itemClickListener, download taps go to the
 * constructor's DocumentDownloadListener with the file path, and row taps open
 * FullScreenImageActivity with the item and its position as extras.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ObjectDocumentItemBinding
import app.extensions.loadImageInto
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import welratec.jalsavo.widget.FullScreenImageActivity
import vehicle.document.DocumentAttachment
import java.io.File

class DocumentAdapter(
    val context: Context,
    val downloadDocumentListener : DocumentDownloadListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the raw path of a row's document when its download icon is tapped; the adapter
     * starts no download itself.
     */
    interface DocumentDownloadListener {
        fun onDownload(path:String)
    }

    private var documents = arrayListOf<DocumentAttachment>()

    /**
     * Replaces the whole list and rebinds every row; the list is kept by reference, so later
     * changes the caller makes to it show up on the next bind.
     */
    fun updateDocuments(documents: ArrayList<DocumentAttachment>) {
        this.documents = documents
        notifyDataSetChanged()
    }

    /**
     * Called with the item and its adapter position at tap time when a row's delete icon is
     * tapped; while null, delete taps do nothing.
     */
    var itemClickListener: ((DocumentAttachment, Int) -> Unit)? = null

    inner class DocumentViewHolder(val binding: ObjectDocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The item is looked up by the holder's current adapter position rather than a
            // position passed in, so bind relies on the holder being attached to this adapter.
            val item = documents[bindingAdapterPosition]
            binding.tvDocumentTypeLabel.text = item.documentName

            if (item.isUploaded)
                binding.ivDownload.visibility = View.VISIBLE
            else
                binding.ivDownload.visibility = View.GONE

            val docPath = item.path
            // The type is decided only by the path's extension, compared without case: "scan.Pdf"
            // counts as a PDF, while a path with no extension takes the image branch.
            val extension = File(docPath).extension
            if (extension.equals("PDF", ignoreCase = true)) {
                // fileSize is written onto the item itself, so the value goes along with the item
                // into the full-screen extras: 1 in this branch, 0 in the image branch.
                item.fileSize = 1
                binding.ivDocument.visibility = View.INVISIBLE
                binding.ivPdfDocument.visibility = View.VISIBLE
            } else {
                item.fileSize = 0
                binding.ivDocument.visibility = View.VISIBLE
                binding.ivPdfDocument.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE // show loader before loading
                binding.ivDocument.loadImageInto(
                    docPath,
                    object : RequestListener<Bitmap> {

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar.visibility = View.GONE
                            // Returning false lets Glide go on with its usual failure handling on
                            // the target; this listener only hides the loader.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The loader is hidden here too, so it disappears whether the load
                            // succeeds or fails.
                            binding.progressBar.visibility = View.GONE
                            return false
                        }
                    }
                )
            }

            binding.ivDelete.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, so the reported position
                // reflects moves made since the row was bound.
                itemClickListener?.invoke(item, bindingAdapterPosition)
            }
            binding.root.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        FullScreenImageActivity::class.java
                    ).apply {
                        putExtra("attachmentItem", item)
                        putExtra("attachmentPosition", bindingAdapterPosition)
                    })
            }
            binding.ivDownload.setOnClickListener { downloadDocumentListener.onDownload(docPath) }
        }
    }

    override fun getItemCount() = documents.size

    /**
     * The caller must pass a list that no longer holds the item at position; only that one removal
     * is announced, so the rows below are not rebound at this point.
     */
    fun removeDocument(documents : ArrayList<DocumentAttachment>, position: Int) {
        this.documents = documents
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DocumentViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ObjectDocumentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DocumentViewHolder(binding)
    }
}
