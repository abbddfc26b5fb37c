/*
 * Lists stoppage thresholds as ">= N min" rows with one marked entry, tracking the choice both by
 * position and by the marker view now enabled. Binding enables the marker only on the selected
 * position and remembers its view. A row tap disables the remembered marker, enables the tapped
 * one and reports the position to OnStoppageSelectedListener. setSelectedPosition only stores the
 * value, so the marker moves on the next bind.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoppageBinding
import com.welratec.manager.R

class StoppageAdapter(private val context: Context, private val alStoppage: Array<String>, private val onStoppageSelectedListener: OnStoppageSelectedListener) :
    RecyclerView.Adapter<StoppageAdapter.StoppageViewHolder>() {

    /**
     * Defaults to the first row.
     */
    private var selectedPosition = 0
    private var selectedView: AppCompatImageView? = null

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(viewHolder: StoppageViewHolder, @SuppressLint("RecyclerView") position: Int) {
        viewHolder.binding.tvStoppageTitle.text = " >= ${alStoppage[position]} ${context.getString(R.string.min)}"

        // The tag carries the bound position to the click handler, which reads it back with an Int
        // cast.
        viewHolder.binding.ivSelectedStoppage.tag = position

        // Each bind first clears the marker, because a recycled holder may still show it enabled
        // from an earlier row.
        viewHolder.binding.ivSelectedStoppage.isEnabled = false
        if (selectedPosition == position) {
            viewHolder.binding.ivSelectedStoppage.isEnabled = true
            selectedView = viewHolder.binding.ivSelectedStoppage
            selectedPosition = position
        }

        viewHolder.binding.layout.setOnClickListener { v: View? ->
            handleItemClick(viewHolder, v)
        }
    }

    private fun handleItemClick(holder: StoppageViewHolder, view: View?) {
        setSelectedStoppage(holder.binding.ivSelectedStoppage, holder.binding.ivSelectedStoppage.tag as Int)
    }

    private fun setSelectedStoppage(view: AppCompatImageView, position: Int) {
        // Turning off the old marker before enabling the new one keeps at most one marker enabled
        // among the views this adapter tracks.
        selectedView?.isEnabled = false
        view.isEnabled = true
        selectedView = view
        selectedPosition = position

        onStoppageSelectedListener.onStoppageSelected(position)
    }

    override fun getItemCount(): Int {
        return alStoppage.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StoppageViewHolder {
        val binding = StoppageBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return StoppageViewHolder(binding)
    }

    inner class StoppageViewHolder(val binding: StoppageBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnStoppageSelectedListener {
        fun onStoppageSelected(position: Int)
    }
}
