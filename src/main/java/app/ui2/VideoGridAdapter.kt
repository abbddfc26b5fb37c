/*
 * Shows a grid of live video players, one for each selected VideoData. setVideoItems stops and
 * releases the current players, keeps only the selected items and redraws. Binding a row creates a
 * player for it and records the player in players, which startAll, stopAll and releaseAll loop
 * over. Player events toggle each row's loading bar, and a full-screen tap stops all players
 * before handing the item to the listener.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerItemBinding
import app.map.AppHelper
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.welratec.manager.R
import welratec.jalsavo.models.VideoData

class VideoGridAdapter(
    private val context: Context,
    private val listener: OnFullScreenClickListener
) : RecyclerView.Adapter<VideoGridAdapter.PlayerViewHolder>() {
    private var videoItems = arrayListOf<VideoData>()
    private var players = arrayListOf<NodePlayer>()

    private var fullScreen = false

    /**
     * Removes unselected entries from the passed list in place, walking backwards so each removal
     * does not shift indexes still to be visited, and then keeps that list. The old players are
     * stopped and released before players is cleared, because after that nothing can reach them.
     */
    fun setVideoItems(arrayList: ArrayList<VideoData>) {
        videoItems.clear()
        stopAll()
        releaseAll()
        players.clear()
        for (i in arrayList.size - 1 downTo 0) {
            if (!arrayList[i].isSelected) {
                arrayList.removeAt(i)
            }
        }
        videoItems = arrayList
        notifyDataSetChanged()
    }

    override fun getItemCount() = videoItems.size

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill)
        // Full-screen mode uses the grid margin on every side. List mode uses the list margin,
        // with no top margin below row 0: with a margin of 8, row 0 gets 8,8,8,8 and row 1 gets
        // 8,0,8,8, so rows sit 8 apart instead of 16.
        val lp = if (fullScreen) {
            (holder.playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin =
                    context.getResources().getDimension(R.dimen.player_grid_margin).toInt()
                setMargins(margin, margin, margin, margin)
            }
        } else {
            (holder.playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin =
                    context.getResources().getDimension(R.dimen.player_list_margin).toInt()
                if (position == 0) setMargins(margin, margin, margin, margin)
                else setMargins(margin, 0, margin, margin)
            }
        }
        holder.playerView.layoutParams = lp
        // Captures the position at bind time, and all players are stopped before the listener
        // receives the item.
        holder.fullScreenView.setOnClickListener {
            stopAll()
            listener.onFullScreenClick(position, videoItems[position])
        }
        // A row is only reused for its own position (one view type per position), so it gets a
        // player once, and again after setVideoItems has released the players.
        if (holder.player !in players) {
            attachPlayer(holder)
        }
    }

    /**
     * Each position is its own view type, while onCreateViewHolder ignores viewType and inflates
     * the same layout for every row.
     */
    override fun getItemViewType(position: Int) = position

    private fun attachPlayer(holder: PlayerViewHolder) {
        // Skips holders that have no adapter position (-1). The new player is added to players
        // only while that list holds a different number of entries than there are items.
        if (holder.adapterPosition >= 0) {
            val player = AppHelper.createPlayer(
                context,
                holder.playerView,
                videoItems[holder.adapterPosition].videoUrl,
                true
            )
            if (players.size != itemCount) {
                players.add(player)
            }
            holder.player = player
            // Event 1101 shows the loading bar, 1102 hides it and resets the scale mode, and 1103
            // stops and releases the player. The bar changes and the release are posted so they
            // run on the view's UI thread.
            player.setNodePlayerDelegate { player, event, message ->
                Log.d("NodePlayer", "Event: $event Message: $message")
                when (event) {
                    1101 -> {
                        holder.playerView.post {
                            showLoading(holder)
                        }
                    }
                    1102 -> {
                        holder.playerView.post {
                            hideLoading(holder)
                        }
                        holder.playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill)
                    }
                    1103 -> {
                        holder.playerView.post {
                            releasePlayer(holder, player)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = PlayerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PlayerViewHolder(binding)
    }

    fun releaseAll() {
        for (player in players) {
            player.release()
        }
    }

    fun setFullScreenMode(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun startAll() {
        for (player in players) {
            player.start()
        }
    }

    fun stopAll() {
        for (player in players) {
            player.stop()
        }
    }

    interface OnFullScreenClickListener {
        fun onFullScreenClick(position: Int, videoData: VideoData)
    }

    class PlayerViewHolder(binding: PlayerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val playerView: NodePlayerView = binding.playerView
        val loadingBar: ProgressBar = binding.loadingProgress
        val fullScreenView: View = binding.viewFullScreen
        var player: NodePlayer? = null
    }

    private fun hideLoading(holder: PlayerViewHolder) {
        holder.loadingBar.visibility = View.GONE
    }

    private fun showLoading(holder: PlayerViewHolder) {
        holder.loadingBar.visibility = View.VISIBLE
    }

    private fun releasePlayer(holder: PlayerViewHolder, player: NodePlayer) {
        holder.loadingBar.visibility = View.GONE
        player.stop()
        player.release()
    }
}
