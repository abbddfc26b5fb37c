/*
 * Lists playback videos in a RecyclerView, showing each item's duration and from-to range and
 * sending play button taps to OnVideoClickListener. setVideoItems keeps the caller's list and
 * redraws everything. onCreateViewHolder inflates one binding per holder, and onBindViewHolder
 * fills it from videoItems by position.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayVideoListItemBinding
import welratec.jalsavo.models.PlaybackVideoListItem

class VideoListAdapter(
    context: Context,
    private val onVideoClickListener: OnVideoClickListener
) : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {

    private var videoItems = arrayListOf<PlaybackVideoListItem>()

    fun setVideoItems(urlList: ArrayList<PlaybackVideoListItem>) {
        videoItems = urlList
        notifyDataSetChanged()
    }

    class VideoViewHolder(val binding: LayVideoListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnVideoClickListener {
        fun onVideoSelected(item: PlaybackVideoListItem)
    }

    override fun onBindViewHolder(viewHolder: VideoViewHolder, position: Int) {
        // The divider is set both ways because holders are recycled; with 4 items only position 3
        // hides it.
        if (position == videoItems.size - 1) {
            viewHolder.binding.divider.visibility = View.GONE
        } else {
            viewHolder.binding.divider.visibility = View.VISIBLE
        }
        viewHolder.binding.tvDuration.text = videoItems[position].duration
        // The range is shown as from, " - ", to, joined as given.
        viewHolder.binding.tvDateTime.text =
            videoItems[position].fromDateTime + " - " + videoItems[position].toDateTime
        // The click reads videoItems when tapped, using the position captured when the row was
        // bound.
        viewHolder.binding.btnPlay.setOnClickListener {
            onVideoClickListener.onVideoSelected(videoItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = LayVideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return videoItems.size
    }
}
