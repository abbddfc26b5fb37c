/*
 * Lists speed options and marks the chosen one by enabling its indicator icon. Each row's icon
 * holds its position in its tag. A tap reads that tag, disables the previously enabled icon
 * tracked in selectedIcon, enables the tapped one and reports the position to the listener.
 * setSelectedPosition sets the choice from outside by rebinding every row.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpeedItemBinding

class SpeedAdapter(
    private val context: Context,
    private val speeds: Array<String>,
    speedUnit: String,
    private val listener: OnSpeedSelectedListener
) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {


    private var selectedIcon: AppCompatImageView? = null
    /**
     * -1 means nothing is selected; any other value is the row position whose icon is enabled.
     */
    private var selectedPosition = -1
    private var speedUnit = ""

    init {
        this.speedUnit = speedUnit
    }


    inner class SpeedViewHolder(val binding: SpeedItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(speed: Int)
    }

    override fun onBindViewHolder(viewHolder: SpeedViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The unit is appended with no separator, so "60" and "km/h" give "60km/h".
        viewHolder.binding.tvSpeed.text = speeds[position] + speedUnit
        viewHolder.binding.ivSelectedSpeed.tag = position
        // The icon is disabled first because holders are recycled, and only the selected row is
        // enabled again below.
        viewHolder.binding.ivSelectedSpeed.isEnabled = false

        if (selectedPosition == position) {
            viewHolder.binding.ivSelectedSpeed.isEnabled = true
            selectedIcon = viewHolder.binding.ivSelectedSpeed
            selectedPosition = position
        }

        viewHolder.binding.layoutSpeed.setOnClickListener { view ->
            onSpeedClicked(viewHolder,this, view)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpeedViewHolder {
        return SpeedViewHolder(
            SpeedItemBinding.inflate(
                LayoutInflater.from(context),
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return speeds.size
    }

    /**
     * speed is the row position taken from the tag, not a parsed speed, so the listener receives
     * that index. On the first pick selectedIcon is null, so it is set to speedView, disabled, and
     * then enabled again.
     */
    private fun selectSpeed(speedView: AppCompatImageView, speed: Int) {
        if (selectedIcon == null) selectedIcon = speedView
        selectedIcon?.isEnabled = false
        speedView.isEnabled = true
        selectedIcon = speedView
        selectedPosition = speed
        listener.onSpeedSelected(speed)
    }

    /**
     * Rebinds every row so that only this position's icon is enabled; it does not call the
     * listener.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    private fun onSpeedClicked(
        viewHolder: SpeedViewHolder,
        adapter: SpeedAdapter,
        view: View?
    ) {
        adapter.selectSpeed(viewHolder.binding.ivSelectedSpeed, viewHolder.binding.ivSelectedSpeed.tag as Int)
    }
}
