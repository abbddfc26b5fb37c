/*
 * Backs a single-selection list of SpinnerItem rows on top of BaseRecyclerAdapter, tracking the
 * chosen id and text and, optionally, which row is playing. The selection is held in selectedId
 * and compared without case against each item's spinnerId during bind. Bind also writes isChecked
 * onto the items and fills selectedText. When showPlayPause is on, each row gets a play/pause
 * toggle that updates playingId and reports the new state to OnPlayPauseClickListener. Each state
 * change calls notifyDataSetChanged, so all rows redraw from these shared fields.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.LaySingleselectionDialogItemBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.bumptech.glide.Glide
import com.welratec.manager.R
import welratec.jalsavo.models.SpinnerItem

class SpinnerAdapter(
    private val mContext: Context
) :
    BaseRecyclerAdapter<
            SpinnerItem,
            LaySingleselectionDialogItemBinding>(LaySingleselectionDialogItemBinding::inflate) {

    interface OnItemClickListener {
        fun onItemClick(spinnerId: String)
    }
    interface OnPlayPauseClickListener {
        fun onPlayPauseClick(spinnerId: String, spinnerText: String, isPlaying:Boolean)
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var onPlayPauseListener: OnPlayPauseClickListener? = null
    var showPlayPause = false
    /**
     * Only the adapter can set selectedId and selectedText; selectedText stays out of date until
     * the selected row has been bound or tapped.
     */
    var selectedId = "0"
        private set
    var selectedText = ""
        private set
    /**
     * An empty string means no row is playing; it is compared with each spinnerId to choose
     * between the pause and play icons.
     */
    var playingId = ""

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnPlayPauseClickListener(onPlayPauseClickListener: OnPlayPauseClickListener) {
        onPlayPauseListener = onPlayPauseClickListener
    }

    /**
     * If selectedId is empty and the list has items, the first item becomes selected: passing ""
     * with items whose ids are "5" and "7" leaves selectedId as "5". With an empty list, the empty
     * id is kept.
     */
    fun setItemsWithSelection(alBranch: ArrayList<SpinnerItem>, selectedId: String) {
        replaceItems(alBranch)
        this.selectedId = selectedId
        if (alBranch.size > 0 && this.selectedId.equals("", ignoreCase = true))
            this.selectedId = alBranch[0].spinnerId
        notifyDataSetChanged()
    }
    /**
     * Stops showing any row as playing without notifying the play/pause listener.
     */
    fun clearPlayingId(){
        playingId = ""
        notifyDataSetChanged()
    }

    fun setSelectedIdOnly(selectedId: String) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    companion object {}
    override fun bindItem(
        binding: LaySingleselectionDialogItemBinding,
        item: SpinnerItem,
        position: Int
    ) {
        binding.tvSpinnerText.text = item.spinnerText
        // New layout params are built on every bind, so the text margin is reset to either zero or
        // the start margin, whatever a reused view had before.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val startMargin =
            mContext.resources.getDimension(R.dimen.object_type_start_margin).toInt()
        // An imageId of 0 hides the image and removes the text margin; otherwise the image is
        // loaded from imageUrl, not from imageId.
        if (item.imageId == 0) {
            lp.setMargins(0, 0, 0, 0)
            binding.tvSpinnerText.layoutParams = lp
            binding.ivSpinnerImage.visibility = View.GONE
            binding.ivSpinnerImage.setBackgroundDrawable(null)
        } else {
            lp.setMargins(startMargin, 0, 0, 0)
            binding.tvSpinnerText.layoutParams = lp
            binding.ivSpinnerImage.visibility = View.VISIBLE
            Glide.with(mContext).load(item.imageUrl).into(binding.ivSpinnerImage)
        }
        // isChecked is written back onto the item, so after binding the items mirror the adapter's
        // selection.
        if (selectedId.equals(item.spinnerId, ignoreCase = true)) {
            binding.rbSelection.isChecked = true
            item.isChecked = true
            selectedText = item.spinnerText
        } else {
            binding.rbSelection.isChecked = false
            item.isChecked = false
        }
        if (showPlayPause) {
            // Items with id "0" or "13" keep the button hidden but still taking space, and they
            // still get the click handler set below.
            if (item.spinnerId.equals("0", ignoreCase = true) || item.spinnerId.equals("13", ignoreCase = true)) {
                binding.ivPlayPause.visibility = View.INVISIBLE
            } else {
                binding.ivPlayPause.visibility = View.VISIBLE
            }
            binding.ivPlayPause.setImageResource(
                if (playingId.equals(item.spinnerId, ignoreCase = true)) {
                    R.drawable.ic_playback_detail_pause
                } else {
                    R.drawable.ic_playback_detail_play
                }
            )
            binding.ivPlayPause.setOnClickListener{
                // With no listener set, the tap does nothing, so playingId stays the same.
                if(onPlayPauseListener!=null){
                    // Tapping the playing row clears playingId and reports false; tapping another
                    // row makes it the only playing row and reports true.
                    playingId = if(playingId.equals(item.spinnerId,ignoreCase = true)){
                        ""
                    }else{
                        item.spinnerId
                    }
                    onPlayPauseListener?.onPlayPauseClick(
                        item.spinnerId,
                        item.spinnerText,
                        !playingId.equals("",ignoreCase = true)
                    )
                    notifyDataSetChanged()
                }
            }
        } else {
            binding.ivPlayPause.visibility = View.INVISIBLE
        }

        // The state is updated and the list redrawn before the callback, so the listener can
        // already read selectedId and selectedText for the tapped item.
        binding.root.setClickHandler {
            selectedId = item.spinnerId
            selectedText = item.spinnerText
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(selectedId)
        }

    }
}
