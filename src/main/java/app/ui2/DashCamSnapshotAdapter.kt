/*
 * Shows dash-cam snapshot images from URLs in a RecyclerView. The list is replaced as a whole
 * through setSnapshots. Each bind starts an image load whose callbacks write into the bound
 * holder's view, and a successful load also stores the bitmap on its item for later use.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayDashCamSnapItemBinding
import app.extensions.loadImageInto
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R
import welratec.jalsavo.models.DashCamSnapshotItem

class DashCamSnapshotAdapter(val context: Context, private val onClickListener: OnSnapshotClickListener) : RecyclerView.Adapter<DashCamSnapshotAdapter.SnapshotViewHolder>() {

    /**
     * The list passed in is kept as is, not copied, so later changes to it by the caller show up
     * here.
     */
    private var snapshots = arrayListOf<DashCamSnapshotItem>()

    fun setSnapshots(urlList: ArrayList<DashCamSnapshotItem>) {
        snapshots = urlList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SnapshotViewHolder, position: Int) {
        // The item is read by the holder's current binding position, not the position argument, and
        // is kept for the load callbacks.
        val item = snapshots[holder.bindingAdapterPosition]
        // Returning false from both callbacks leaves Glide to handle the result as usual after the
        // view has been set here.
        holder.binding.snapshotImage.loadImageInto(item.snapShotUrl,object: RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed load shows the placeholder, so a recycled row does not keep the
                // previous snapshot.
                val drawable = ContextCompat.getDrawable(context, R.drawable.kyc_placeholder)
                holder.binding.snapshotImage.setImageDrawable(drawable)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                holder.binding.snapshotImage.setImageBitmap(resource)
                // The bitmap is kept on the model, so it stays with the item after the view is
                // recycled.
                item.bitmap = resource
                return false
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapshotViewHolder {
        val binding = LayDashCamSnapItemBinding.inflate(LayoutInflater.from(context),parent,false)
        return SnapshotViewHolder(binding)
    }

    override fun getItemCount(): Int = snapshots.size

    class SnapshotViewHolder(val binding: LayDashCamSnapItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnSnapshotClickListener
}
