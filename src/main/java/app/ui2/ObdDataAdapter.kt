/*
 * Shows vehicle diagnostic values in two kinds of row. An entry that carries range segments gets a
 * coloured range bar with a position marker, and any other entry gets a plain name and value row.
 * getItemViewType picks the kind from the data, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder rebuilds the bar segments on every bind.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import app.binding.ObdBarBinding
import app.binding.ObdParameterBinding
import welratec.jalsavo.models.ObdData

class ObdDataAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<ObdData> = ArrayList()

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear only after another notify call.
     */
    fun setData(list: ArrayList<ObdData>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A null or empty range gives a text row, and only a non-empty range gives a bar row.
        return if (item.range?.isNotEmpty() == true) TYPE_BAR else TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BAR) {
            val binding = ObdBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ObdBarViewHolder(binding)
        } else {
            val binding = ObdParameterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ObdTextViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ObdBarViewHolder) {
            // Only positive segment percentages are summed, so zero or negative segments are
            // neither drawn nor counted in weightSum; segments of 20, 0 and 80 give a total of
            // 100.
            var total = 0.0
            item.range?.forEach {
                if (it.percentage > 0f) {
                    total += it.percentage
                }
            }
            holder.binding.rangeBar.weightSum = total.toFloat()
            // Clears the segments left by an earlier bind of this recycled holder, which would
            // otherwise pile up.
            holder.binding.rangeBar.removeAllViews()
            item.range?.forEach {
                if (it.percentage > 0f) {
                    val view = View(context)
                    view.setBackgroundColor(colorForHealthStatus(it.type))
                    holder.binding.rangeBar.addView(view)
                    val params =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16)
                    // Each segment's weight is its percentage, so with the total above as
                    // weightSum a segment of 20 gets 20 of 100 shares.
                    params.weight = it.percentage.toFloat()
                    view.layoutParams = params
                }
            }
            val params = holder.binding.marker.layoutParams as ConstraintLayout.LayoutParams
            // The bias is the entry's percentage over 100, which puts the marker at the start for
            // 0 and at the end for 100.
            params.horizontalBias = (item.percentage / 100).toFloat()
            holder.binding.marker.layoutParams = params
            holder.binding.tvName.text = item.name
            holder.binding.tvValue.text = item.value
            holder.binding.tvPercentage.text = (item.percentage.toString() + "%")
        } else {
            (holder as ObdTextViewHolder).binding.title.text = (item.name)
            holder.binding.subtitle.text = item.value
        }
    }

    companion object {
        const val TYPE_BAR = 1
        const val TYPE_TEXT = 2
    }

    class ObdBarViewHolder(val binding: ObdBarBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ObdTextViewHolder(val binding: ObdParameterBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun colorForHealthStatus(type: String): Int {
        /**
         * Matching is exact and case-sensitive, so any type other than good or moderate, including
         * an unknown one, gets the critical colour.
         */
        return when (type) {
            "good" -> ContextCompat.getColor(context, R.color.colorHealthGood)
            "moderate" -> ContextCompat.getColor(context, R.color.colorHealthModerate)
            else -> ContextCompat.getColor(context, R.color.colorHealthCritical)
        }
    }
}
