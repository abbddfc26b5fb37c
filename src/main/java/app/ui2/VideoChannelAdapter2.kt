/*
 * Lists video channels with checkboxes, under an "All" row that checks or clears every channel at
 * once. setVideos shows the given list with that row inserted first, and adds the same VideoData
 * objects to allVideos. Taps toggle the isSelected flags on those objects. getSelectedChannels
 * collects the channel numbers of the selected entries in allVideos. The "All" row stays checked
 * exactly when every entry in allVideos is selected.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelItemBinding
import prefs.AppPreferences
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomTextView
import welratec.jalsavo.models.VideoData
import welratec.jalsavo.widget.CustomCheckBox

class VideoChannelAdapter2(
    val context: Context,
    sessionHelper: AppPreferences
) : RecyclerView.Adapter<VideoChannelAdapter2.VideoChannelViewHolder>() {

    private var displayedVideos: ArrayList<VideoData> = arrayListOf()

    /**
     * Holds the same VideoData objects as displayedVideos, so toggling a displayed row changes
     * what getSelectedChannels counts; each setVideos call appends to it.
     */
    private var allVideos: ArrayList<VideoData> = arrayListOf()

    /**
     * Toggles video selection when a channel is clicked.
     */
    private fun onVideoClicked(viewHolder: VideoChannelViewHolder, position: Int, view: View) {
        // The "All" row is recognised by its displayed title, compared without regard to case.
        if (
            viewHolder.getTitleView().text.toString().equals(
                context.resources.getString(R.string.all),
                ignoreCase = true
            )
        ) {
            viewHolder.getCheckBox().isChecked = !viewHolder.getCheckBox().isChecked()
            for (videoData in displayedVideos) {
                videoData.isSelected = viewHolder.getCheckBox().isChecked()
            }
        } else {
            viewHolder.getCheckBox().isChecked = !viewHolder.getCheckBox().isChecked()
            displayedVideos[position].isSelected = viewHolder.getCheckBox().isChecked()
            // Index 0 is taken to be the "All" row. With three channels and two selected, checking
            // the third makes 3 of 3, which checks "All".
            displayedVideos[0].isSelected = getSelectedChannels().first.size == allVideos.size
        }
        notifyDataSetChanged()
    }

    /**
     * Sets videos to display in the adapter.
     *
     * Keeps every given video and puts an "All" item at the top unless the
     * first video's URL already matches "All".
     */
    fun setVideos(urlList: ArrayList<VideoData>) {
        // The caller's list is used directly, so inserting the "All" row below also adds it to
        // that list; the list must not be empty.
        displayedVideos = urlList
        allVideos.addAll(urlList)
        if (!urlList[0].videoUrl.equals(context.getString(R.string.all), ignoreCase = true)) {
            val videoData = VideoData()
            videoData.videoUrl = ""
            videoData.channelTitle = context.getString(R.string.all)
            // The new row is added after allVideos was filled, so it is not part of this count.
            videoData.isSelected = getSelectedChannels().first.size == allVideos.size
            displayedVideos.add(0, videoData)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the pair of selected channel numbers and currently displayed videos.
     */
    fun getSelectedChannels(): Pair<ArrayList<String>, ArrayList<VideoData>> {
        val selectedChannels = ArrayList<String>()
        val videos = ArrayList<VideoData>()
        // A new list of the displayed entries, including the "All" row when present.
        videos.addAll(displayedVideos)
        for (videoData in allVideos) {
            if (videoData.isSelected) {
                selectedChannels.add(videoData.channelNumber)
            }
        }
        return Pair(selectedChannels, videos)
    }

    override fun onBindViewHolder(viewHolder: VideoChannelViewHolder, position: Int) = with(viewHolder) {
        // The divider is hidden under the last row only.
        getDivider().visibility = if (position == displayedVideos.size - 1) View.GONE else View.VISIBLE
        getTitleView().text = displayedVideos[position].channelTitle
        getCheckBox().isChecked = displayedVideos[position].isSelected
        // The position is captured at bind time; the notifyDataSetChanged after each tap rebinds
        // every row, which refreshes the captured positions.
        getSelectionView().setOnClickListener { onVideoClicked(viewHolder, position, it) }
    }

    override fun getItemCount(): Int = displayedVideos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoChannelViewHolder =
        VideoChannelViewHolder(ChannelItemBinding.inflate(LayoutInflater.from(context), parent, false))

    class VideoChannelViewHolder(binding: ChannelItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val titleView: CustomTextView = binding.tvChannelTitle
        private val checkBox: CustomCheckBox = binding.cbChannel
        private val selectionView: View = binding.viewChannelSelection
        private val divider: View = binding.viewDivider

        fun getCheckBox(): CustomCheckBox = checkBox
        fun getTitleView(): CustomTextView = titleView
        fun getSelectionView(): View = selectionView
        fun getDivider(): View = divider
    }
}
