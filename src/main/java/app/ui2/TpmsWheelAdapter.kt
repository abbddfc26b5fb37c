/*
 * Draws a vehicle's tyre layout one axle per row and tracks which tyre the user selected.
 * setWheelData replaces the axle list and redraws; the first row uses its own layout and the other
 * rows share a second one. Each bind first resets the tyre panels, then fills the panels whose
 * position in the axle matches a wheel, and uses selectedTireId to choose the alert icons and the
 * border colour. A tyre tap stores its id, tells the listener and redraws all rows so the old
 * selection clears.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TpmsTyreFirstBinding
import app.binding.TpmsTyreSecondItemBinding
import com.welratec.manager.R
import welratec.jalsavo.models.TPMSWheel
import welratec.jalsavo.models.Wheels

class TpmsWheelAdapter(context: Context, private val clickListener: OnWheelClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry is one axle with its axle number, tyre capacity and wheel list, and a row's
     * position equals its index here.
     */
    private var wheels: ArrayList<TPMSWheel> = arrayListOf()

    // "-1" means no tyre is selected
    private var selectedTireId: String = "-1"

    /**
     * Keeps the given list itself, not a copy, so later changes to it show after the next refresh;
     * every row is redrawn.
     */
    fun setWheelData(alWheelData: ArrayList<TPMSWheel>) {
        wheels = alWheelData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wheels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                (holder as FirstAxleViewHolder).bind()
            }
            else -> {
                (holder as OtherAxleViewHolder).bind()
            }
        }
    }

    /**
     * Position 0 gets view type 0 (the first-axle layout) and every other position gets type 1.
     * onCreateViewHolder and onBindViewHolder rely on this when they choose and cast the holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = TpmsTyreFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FirstAxleViewHolder(binding)
            }
            else -> {
                val binding = TpmsTyreSecondItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OtherAxleViewHolder(binding)
            }
        }
    }

    inner class FirstAxleViewHolder(val binding: TpmsTyreFirstBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val data = wheels[adapterPosition]
            // The label is one less than axelNumber, so an entry with axelNumber 3 shows "2".
            binding.tvAxelNumber.text = (data.axelNumber - 1).toString()

            // Axles carrying at most two tyres show only the second and third panels, and larger
            // axles show all four. Visibility is set on every bind because holders are recycled
            // between rows.
            if (data.supportTires <= 2) {
                binding.panelFirstTyre.visibility = View.GONE
                binding.panelSecondTyre.visibility = View.VISIBLE
                binding.panelThirdTyre.visibility = View.VISIBLE
                binding.panelFourthTyre.visibility = View.GONE
            } else {
                binding.panelFirstTyre.visibility = View.VISIBLE
                binding.panelSecondTyre.visibility = View.VISIBLE
                binding.panelThirdTyre.visibility = View.VISIBLE
                binding.panelFourthTyre.visibility = View.VISIBLE
            }

            binding.panelFirstTyreTpms.tpmsPanel.visibility = View.GONE
            binding.panelSecondTyreTpms.tpmsPanel.visibility = View.GONE
            binding.panelThirdTyreTpms.tpmsPanel.visibility = View.GONE
            binding.panelFourthTyreTpms.tpmsPanel.visibility = View.GONE

            // Clearing before binding drops the border, alert icons and click listener left over
            // from the row this holder showed before. A panel with no matching wheel therefore
            // stays blank and does nothing when tapped.
            clearTyreView(binding.panelFirstTyre)
            clearTyreView(binding.panelSecondTyre)
            clearTyreView(binding.panelThirdTyre)
            clearTyreView(binding.panelFourthTyre)

            // wheelPositionInAxle values 1 to 4 pick the first to fourth panel; any other value
            // binds nothing.
            for (item in data.wheels) {
                when (item.wheelPositionInAxle) {
                    1 -> {
                        bindTyreView(item, binding.panelFirstTyre, adapterPosition)
                    }
                    2 -> {
                        bindTyreView(item, binding.panelSecondTyre, adapterPosition)
                    }
                    3 -> {
                        bindTyreView(item, binding.panelThirdTyre, adapterPosition)
                    }
                    4 -> {
                        bindTyreView(item, binding.panelFourthTyre, adapterPosition)
                    }
                }
            }
        }
    }

    inner class OtherAxleViewHolder(val binding: TpmsTyreSecondItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Follows the same steps as FirstAxleViewHolder.bind, but on the other layout's panels,
         * and then sets the trailing verticalAxel2 view.
         */
        fun bind() {
            val data = wheels[adapterPosition]
            binding.tvAxelNumber.text = (data.axelNumber - 1).toString()

            if (data.supportTires <= 2) {
                binding.firstTyrePanel.visibility = View.GONE
                binding.secondTyrePanel.visibility = View.VISIBLE
                binding.thirdTyrePanel.visibility = View.VISIBLE
                binding.fourthTyrePanel.visibility = View.GONE
            } else {
                binding.firstTyrePanel.visibility = View.VISIBLE
                binding.secondTyrePanel.visibility = View.VISIBLE
                binding.thirdTyrePanel.visibility = View.VISIBLE
                binding.fourthTyrePanel.visibility = View.VISIBLE
            }

            binding.firstTyreTpms.tpmsPanel.visibility = View.GONE
            binding.secondTyreTpms.tpmsPanel.visibility = View.GONE
            binding.thirdTyreTpms.tpmsPanel.visibility = View.GONE
            binding.fourthTyreTpms.tpmsPanel.visibility = View.GONE

            clearTyreView(binding.firstTyrePanel)
            clearTyreView(binding.secondTyrePanel)
            clearTyreView(binding.thirdTyrePanel)
            clearTyreView(binding.fourthTyrePanel)

            for (item in data.wheels) {
                when (item.wheelPositionInAxle) {
                    1 -> {
                        bindTyreView(item, binding.firstTyrePanel, adapterPosition)
                    }
                    2 -> {
                        bindTyreView(item, binding.secondTyrePanel, adapterPosition)
                    }
                    3 -> {
                        bindTyreView(item, binding.thirdTyrePanel, adapterPosition)
                    }
                    4 -> {
                        bindTyreView(item, binding.fourthTyrePanel, adapterPosition)
                    }
                }
            }

            // The last row hides verticalAxel2 and every other row shows it; with 4 entries, row 3
            // hides it while rows 1 and 2 show it.
            if (adapterPosition == wheels.size - 1) {
                binding.verticalAxel2.visibility = View.GONE
            } else {
                binding.verticalAxel2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets one tyre panel to its unselected, alert-free state; the tyre image itself is left as
     * it is.
     */
    private fun clearTyreView(group: ViewGroup) {
        group.findViewById<View>(R.id.viewTyreBorder).visibility = View.INVISIBLE
        group.findViewById<View>(R.id.ivTpmsAlert).visibility = View.GONE
        group.findViewById<View>(R.id.ivTpmsAlertForBorder).visibility = View.GONE
        group.setOnClickListener(null)
    }

    /**
     * Looks up the panel's views by id, so every tyre panel layout must contain ivTyre,
     * viewTyreBorder, ivTpmsAlert and ivTpmsAlertForBorder.
     */
    private fun bindTyreView(data: Wheels, group: ViewGroup, position: Int) {
        val tyre = group.findViewById<AppCompatImageView>(R.id.ivTyre)
        val tyreBorder = group.findViewById<View>(R.id.viewTyreBorder)
        val alert = group.findViewById<AppCompatImageView>(R.id.ivTpmsAlert)
        val alertForOutside = group.findViewById<AppCompatImageView>(R.id.ivTpmsAlertForBorder)

        tyre.visibility = View.VISIBLE

        // Any one of the four flags puts the tyre in alert state. An unselected tyre in alert
        // state shows the inner alert icon with no border; a selected one shows the outside alert
        // icon and a red border instead.
        if (data.isLowPressure || data.isHighPressure || data.isHighTemperature || data.isLowBattery) {
            tyreBorder.visibility = View.INVISIBLE
            if (selectedTireId != data.wheelTireId) {
                alert.visibility = View.VISIBLE
                alertForOutside.visibility = View.GONE
            } else {
                alert.visibility = View.GONE
                alertForOutside.visibility = View.VISIBLE
                tyreBorder.visibility = View.VISIBLE
                tyreBorder.setBackgroundResource(R.drawable.bg_tpms_tyre_red_border)
            }
        } else {
            // A tyre with no flags shows no alert icons and gets a green border only when it is
            // the selected tyre.
            alert.visibility = View.GONE
            alertForOutside.visibility = View.GONE

            tyreBorder.visibility = View.INVISIBLE

            if (selectedTireId == data.wheelTireId) {
                tyreBorder.visibility = View.VISIBLE
                tyreBorder.setBackgroundResource(R.drawable.bg_tpms_tyre_green_border)
            }
        }

        // Replaces the panel's previous listener on each bind. position is the row position at bind
        // time.
        group.setOnClickListener {
            onTyreClick(data, position, it)
        }
    }

    /**
     * The id is stored before notifyDataSetChanged so that the rebind draws the new selection and
     * clears the old one. Tapping the selected tyre again keeps it selected.
     */
    private fun onTyreClick(data: Wheels, position: Int, view: View) {
        selectedTireId = data.wheelTireId
        clickListener.onWheelSelected(position, data)
        notifyDataSetChanged()
    }

    /**
     * Receives the row position and the wheel for each tapped tyre.
     */
    interface OnWheelClickListener {
        fun onWheelSelected(position: Int, wheel: Wheels)
    }

    companion object
}
