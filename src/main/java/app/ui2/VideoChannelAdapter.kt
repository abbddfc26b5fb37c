/*
 * Lists video channels as tappable titles separated by dividers, and reports each tap to the
 * listener along with the channel number as a two-digit string. The list stays empty until
 * setVideos fills it, and each call to setVideos replaces the whole list and redraws it.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayVideoChannelBinding
import welratec.jalsavo.models.VideoData
import java.util.Locale

class VideoChannelAdapter(
    context: Context,
    private val listener: OnChannelClickListener
) : RecyclerView.Adapter<VideoChannelAdapter.ChannelViewHolder>() {

    private var videos: ArrayList<VideoData> = ArrayList()

    interface OnChannelClickListener {
        fun onChannelClick(videoData: VideoData, channelNumber: String)
    }

    fun setVideos(urlList: ArrayList<VideoData>) {
        videos = urlList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = LayVideoChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // The divider view c is hidden only on the last row, so dividers appear between channels
        // but not after the final one.
        if (position == videos.size - 1) {
            holder.binding.c.visibility = View.GONE
        } else {
            holder.binding.c.visibility = View.VISIBLE
        }
        holder.binding.b.text = videos[position].channelTitle
        holder.binding.b.setOnClickListener {
            // Zero-pads the number to at least two digits using the English locale, so channel 3
            // becomes "03" and 12 stays "12" whatever digits the device locale uses.
            val channelNumber = String.format(
                Locale.ENGLISH,
                "%02d",
                videos[position].channelNumber.toInt()
            )
            listener.onChannelClick(videos[position], channelNumber)
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    class ChannelViewHolder(val binding: LayVideoChannelBinding) :
        RecyclerView.ViewHolder(binding.root)
}
