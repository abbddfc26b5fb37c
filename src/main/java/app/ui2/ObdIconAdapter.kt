/*
 * Shows a row of OBD parameter icons, each tinted by its on/off value. setIcons replaces the list
 * and redraws all rows. Each holder looks up its entry by bindingAdapterPosition, gets the
 * drawable from IconLoader and tints it with statusColor using SRC_IN, so the icon keeps its shape
 * but takes that one color.
 */
package app.ui2

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ObdIconBinding
import app.map.IconLoader
import com.welratec.manager.R
import welratec.jalsavo.models.ObdParametersIcon

class ObdIconAdapter(private val context: Context) :
    RecyclerView.Adapter<ObdIconAdapter.ObdIconViewHolder>() {

    private var icons: ArrayList<ObdParametersIcon> = ArrayList()
    private val iconResolver = IconLoader(context)

    fun setIcons(list: ArrayList<ObdParametersIcon>) {
        icons = list
        notifyDataSetChanged()
    }

    inner class ObdIconViewHolder(
        private val binding: ObdIconBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // onBindViewHolder passes no position, so the holder reads its current adapter
            // position when it is bound.
            val current = icons[bindingAdapterPosition]
            binding.ivObd.setImageResource(iconResolver.resolveObdIcon(current.icon))
            binding.ivObd.setColorFilter(
                statusColor(current.value.orEmpty()),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Only "on" gives the good color. "off", the empty string from a null value and any other text
     * all get the critical color.
     */
    private fun statusColor(status: String): Int = when (status) {
        "on" -> ContextCompat.getColor(context, R.color.colorHealthGood)
        "off" -> ContextCompat.getColor(context, R.color.colorHealthCritical)
        else -> ContextCompat.getColor(context, R.color.colorHealthCritical)
    }

    override fun onBindViewHolder(holder: ObdIconViewHolder, position: Int) = holder.bind()

    override fun getItemCount(): Int = icons.size

    /**
     * Inflates with the adapter's own context instead of parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObdIconViewHolder {
        val binding = ObdIconBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ObdIconViewHolder(binding)
    }
}
