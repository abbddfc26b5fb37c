/*
 * Shows a searchable list of parked vehicles, each row with a parking switch and a blinking
 * background for selected vehicles. updateItems stores the list, sorts it and then runs
 * ParkingFilter, whose publishResults swaps in a filtered copy for display while allItems keeps
 * the full list. setSelectedVehicleIds feeds both the sort order and which rows blink or show an
 * enabled switch. Row clicks and switch changes are reported through ParkingActionListener.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ParkingObjectItemBinding
import prefs.AppPreferences
import app.map.IconLoader
import com.welratec.manager.R
import welratec.jalsavo.models.ParkingObjectBean

class ParkingAdapter(private val mContext: Context, private val listener: ParkingActionListener?): RecyclerView.Adapter<ParkingAdapter.ParkingViewHolder>(), Filterable {
    private var items = ArrayList<ParkingObjectBean>()
    private var allItems = ArrayList<ParkingObjectBean>()
    private var selectedVehicleIds: ArrayList<Int> = arrayListOf()
    private val iconProvider = IconLoader(mContext)
    private var searchText: String? = null

    init {
        AppPreferences(mContext)
    }

    override fun getFilter(): Filter {
        return ParkingFilter()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * items and allItems start as the same list, so sorting here also orders allItems before the
     * filter copies from it.
     */
    fun updateItems(items: ArrayList<ParkingObjectBean>, searchingText: String) {
        this.items = items
        allItems = items
        sortItems()
        filter.filter(searchingText)
    }

    fun setSelectedVehicleIds(alVehicleIds: ArrayList<Int>) {
        // The list is stored, not copied, so later removals in the switch listener change the
        // caller's list too.
        selectedVehicleIds = alVehicleIds
        notifyDataSetChanged()
    }

    /**
     * Reads the displayed, filtered items, so vehicles hidden by the current search are not
     * included.
     */
    fun getParkingOnVehicleIds(): ArrayList<String> {
        val ids: ArrayList<String> = arrayListOf()
        for(data in items) {
            if(data.isParkingOnOff()) {
                ids.add(data.vehicleId.toString())
            }
        }
        return ids
    }

    override fun onBindViewHolder(holder: ParkingViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = items[position]
        holder.binding.root.setOnClickListener {
            listener?.onItemSelected(position, data)
        }
        holder.binding.tvObjectNo.text = data.vehicleNumber
        holder.binding.tvAddress.text = data.getLocation()
        holder.binding.ivObject.setImageDrawable(ContextCompat.getDrawable(mContext, iconProvider.getIcon(data.vehicleType, data.vehicleStatus)))
        // The old listener is cleared first so that setting isChecked while binding does not
        // report a change.
        holder.binding.swPark.setOnCheckedChangeListener(null)
        holder.binding.swPark.isChecked = data.isParkingOnOff()

        // The switch is usable only for vehicles whose status is "stop" (any case) or that are
        // currently selected.
        if(data.vehicleStatus.equals("stop", true) || selectedVehicleIds.contains(data.vehicleId)) {
            holder.binding.swPark.isEnabled = true
            holder.binding.swPark.visibility = View.VISIBLE
        }
        else {
            holder.binding.swPark.visibility = View.INVISIBLE
            holder.binding.swPark.isEnabled = false
        }

        // Loaded on each bind; the switch listener below keeps this instance so it can cancel the
        // same animation.
        val blinkAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink)
        if(selectedVehicleIds.contains(data.vehicleId)) {
            with(holder.binding.bgBlink) {
                alpha = 1f
                startAnimation(blinkAnimation)
            }
        }
        else {
            with(holder.binding.bgBlink) {
                alpha = 0f
                clearAnimation()
                blinkAnimation.cancel()
                blinkAnimation.reset()
            }
        }

        holder.binding.swPark.setOnCheckedChangeListener { v, isChecked ->
            listener?.onParkingChanged(position, data, isChecked)

            // Unchecking ends the row's blink and drops the vehicle from the selection; a selected
            // vehicle that is not stopped also has its switch disabled.
            if(!isChecked) {
                with(holder.binding.bgBlink) {
                    alpha = 0f
                    clearAnimation()
                    blinkAnimation.cancel()
                    blinkAnimation.reset()
                }
                if(!data.vehicleStatus.equals("stop", true) && selectedVehicleIds.contains(data.vehicleId)) {
                    holder.binding.swPark.isEnabled = false
                    holder.binding.swPark.isChecked = false
                }
                selectedVehicleIds.remove(data.vehicleId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingViewHolder {
        val binding = ParkingObjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkingViewHolder(binding)
    }

    inner class ParkingViewHolder(val binding: ParkingObjectItemBinding): RecyclerView.ViewHolder(binding.root)

    // parking-on vehicles first, then selected vehicles moved to the top
    fun sortItems() {
        /**
         * Parking-on vehicles sort ahead of parking-off ones, because bean2 is compared to bean1.
         */
        items.sortWith(Comparator { bean1: ParkingObjectBean, bean2: ParkingObjectBean -> (bean2.isParkingOnOff()).compareTo((bean1.isParkingOnOff())) })
        /**
         * This second stable sort moves selected vehicles to the top and keeps the first sort's
         * order inside each group. For example, A(off), B(on, selected), C(on) becomes B, C, A.
         */
        items.sortWith(Comparator { bean1: ParkingObjectBean, bean2: ParkingObjectBean ->
            when {
                selectedVehicleIds.contains(bean1.vehicleId) -> if (selectedVehicleIds.contains(bean2.vehicleId)) 0 else -1
                selectedVehicleIds.contains(bean2.vehicleId) -> 1
                else -> 0
            }
        })
        notifyDataSetChanged()
    }

    interface ParkingActionListener {
        fun onItemSelected(position: Int, data: ParkingObjectBean)
        fun onParkingChanged(position: Int, data: ParkingObjectBean, isChecked: Boolean)
    }

    private inner class ParkingFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            // The lowercased constraint is kept in searchText.
            val filterPattern = constraint.toString().toLowerCase()
            searchText = filterPattern
            val filterResults = FilterResults()
            val dummyList = ArrayList(allItems)
            // An empty constraint leaves the full copy, so every vehicle shows again.
            if (constraint.isNotEmpty()) {
                dummyList.clear()
                val filterPattern = constraint.toString().toLowerCase()
                for (i in 0 until allItems.size) {
                    // A vehicle matches when its number or its location contains the pattern,
                    // ignoring case.
                    if(!allItems[i].vehicleNumber!!.toLowerCase().contains(filterPattern)) {
                        if(allItems[i].getLocation().toLowerCase().contains(filterPattern)) {
                            dummyList.add(allItems[i])
                        }
                    }
                    else {
                        dummyList.add(allItems[i])
                    }
                }
            }
            filterResults.count = dummyList.size
            filterResults.values = dummyList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // After any filtering, items is a new list separate from allItems.
            items = results.values as ArrayList<ParkingObjectBean>
            notifyDataSetChanged()
        }
    }
}
