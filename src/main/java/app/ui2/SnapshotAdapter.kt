/*
 * Shows a list of dash-cam snapshot items, each row with its inserted time, a thumbnail and a
 * video duration. setSnapshots replaces the backing list and redraws every row, and each bind
 * reads the item at the holder's current adapter position. Durations are read by getVideoDuration
 * on one executor shared by all adapters, then posted back to the row's view and written only if
 * the row still shows the same item. A row click passes the item at that moment's position to the
 * listener.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayVideoListItemBinding
import app.extensions.loadImageInto
import prefs.AppPreferences
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R
import welratec.jalsavo.models.DashCamSnapshotItem
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SnapshotAdapter(
    val context: Context,
    private val listener: OnVideoClickListener,
    helper: AppPreferences
) : RecyclerView.Adapter<SnapshotAdapter.SnapshotViewHolder>() {

    interface OnVideoClickListener {
        fun onVideoClick(playbackItem: DashCamSnapshotItem)
    }

    private var snapshots: ArrayList<DashCamSnapshotItem> = arrayListOf()

    /**
     * The given list is kept as the same object, not copied, so changes the caller makes to it
     * later reach the rows only after another notify call.
     */
    fun setSnapshots(urlList: ArrayList<DashCamSnapshotItem>) {
        this.snapshots = urlList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapshotViewHolder {
        val binding = LayVideoListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SnapshotViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: SnapshotViewHolder, position: Int) {
        viewHolder.bind()
    }

    /**
     * MediaPlayer.prepare() is synchronous, so the media at url is opened on the calling thread.
     * Minutes are not wrapped at 60. For example, 125000 ms gives "02:05", and 3725000 ms
     * gives "62:05".
     */
    private fun getVideoDuration(url: String): String {
        // A new player is made for each call and released in finally, whether prepare succeeds or
        // throws.
        val mp = MediaPlayer()
        // Any failure to open or prepare the media returns an empty string, which leaves the
        // duration label blank.
        return try {
            mp.setDataSource(context, Uri.parse(url))
            mp.prepare()
            val duration = mp.duration.toLong()
            String.format(
                Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            )
        } catch (e: Exception) {
            ""
        } finally {
            mp.release()
        }
    }

    override fun getItemCount() = if (snapshots.isNullOrEmpty()) 0 else snapshots.size

    inner class SnapshotViewHolder(val binding: LayVideoListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Only the last row hides its divider: with 3 items, position 2 has none and positions
            // 0 and 1 show one.
            if (bindingAdapterPosition == snapshots.size - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            binding.tvDateTime.text = snapshots[bindingAdapterPosition].insertedTime
            val item = snapshots[bindingAdapterPosition]
            // The label is cleared first so a recycled row does not show the previous item's
            // duration while the new one is read.
            binding.tvDuration.text = ""
            // Tasks run one at a time in the order rows were bound, so on a long list a row's
            // duration may wait behind earlier rows.
            durationExecutor.execute {
                val duration = getVideoDuration(item.snapShotUrl)
                binding.tvDuration.post {
                    // The identity check drops a stale result: if the holder was rebound to
                    // another item, or has no position (getOrNull gives null for -1), the text is
                    // left alone.
                    if (snapshots.getOrNull(bindingAdapterPosition) === item) {
                        binding.tvDuration.text = duration
                    }
                }
            }

            // The position is read when the click happens, not when the row was bound.
            binding.root.setOnClickListener { listener.onVideoClick(snapshots[bindingAdapterPosition]) }
            binding.ivPlaybackVideo.loadImageInto(
                snapshots[bindingAdapterPosition].snapShotUrl,
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load shows the placeholder; returning false lets Glide run its
                        // usual failure handling on the target as well.
                        binding.ivPlaybackVideo.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.kyc_placeholder
                            )
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPlaybackVideo.setImageBitmap(resource)
                        // The decoded bitmap is stored on the item so it can be used after the
                        // load finishes. The item is the one taken when the row was bound.
                        item.bitmap = resource
                        // Returning false lets Glide also deliver the bitmap to its target.
                        return false
                    }
                })
        }
    }

    companion object {
        /** One thread for every list opens the videos to read their durations. */
        private val durationExecutor = Executors.newSingleThreadExecutor()
    }
}
