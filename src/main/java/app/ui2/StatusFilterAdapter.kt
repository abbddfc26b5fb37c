/*
 * Drives a single-choice list of status filters loaded from a string array resource, with the
 * first entry selected at start. The selection is held as a status string and compared
 * case-insensitively, so each bind checks only the matching row. A check change records the new
 * status, rebinds every row and reports its position to the listener. Each row also shows a circle
 * tinted by getStatusColor and, when tracking data is present, a count.
 */
package app.ui2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import app.binding.LayFilterRadioTrackingStatusBinding
import welratec.jalsavo.models.LiveTrackingItems
import java.util.Collections

class StatusFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<String, LayFilterRadioTrackingStatusBinding>(LayFilterRadioTrackingStatusBinding::inflate) {
    private val context: Context = mContext
    private var listener: StatusSelectionListener? = null
    private var selectedStatus: String = ""
    private var trackingItems: LiveTrackingItems? = null

    init {
        val statusArray = mContext.resources.getStringArray(R.array.object_status)
        val statusList = arrayListOf<String>()
        Collections.addAll(statusList, *statusArray)
        replaceItems(statusList)
        // The resource array must not be empty, because its first entry becomes the default
        // selection.
        selectedStatus = statusList[0]
    }

    /**
     * Changes the selection without notifying the listener, and the rebind updates every radio
     * button.
     */
    fun setSelectedStatus(sSelected: String) {
        selectedStatus = sSelected
        notifyDataSetChanged()
    }

    override fun bindItem(
        binding: LayFilterRadioTrackingStatusBinding,
        item: String,
        position: Int,
    ) {
        binding.title.text = item
        // The listener is cleared before isChecked is set, so restoring state on a recycled row
        // does not trigger onStatusChecked.
        binding.radio.setOnCheckedChangeListener(null)
        binding.radio.isChecked = selectedStatus.equals(item, ignoreCase = true)
        binding.radio.setOnCheckedChangeListener { compoundButton, isChecked ->
            onStatusChecked(item, position, compoundButton, isChecked)
        }
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle)
        // MULTIPLY tints the circle with the status color.
        drawable!!.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, getStatusColor(item)), PorterDuff.Mode.MULTIPLY
        )
        binding.viewStatusColor.background = drawable

        // Tapping anywhere on the row toggles its radio button
        binding.root.setClickHandler {
            binding.radio.isChecked = !binding.radio.isChecked
        }
        // Only the row whose text matches the "all" string shows the divider.
        if (item.equals(context.getString(R.string.all), ignoreCase = true)) {
            binding.divider.visibility = if (item.equals(context.getString(R.string.all), ignoreCase = true)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
        if (trackingItems != null) {
            // The count list is indexed by row position, so its order must follow the status
            // array.
            binding.tvStatusCount.text = trackingItems!!.getVehicleCountByStatus()[position]
        }
    }

    private fun onStatusChecked(
        item: String,
        position: Int,
        compoundButton: CompoundButton?,
        isChecked: Boolean,
    ) {
        selectedStatus = item
        notifyDataSetChanged()
        listener?.onItemSelected(position)
    }


    /**
     * Returns the index of the first case-insensitive match, so "RUNNING" matches "Running". With
     * no match it falls back to 0.
     */
    fun getSelectedPosition(): Int {
        for (i in 0..getOriginalItems().size - 1){
            if(selectedStatus.equals(getOriginalItems()[i], ignoreCase = true)){
                return i
            }
        }
        return 0
    }

    /**
     * Compares the status case-insensitively with localized status strings to pick a color
     * resource, and any other text gets white.
     */
    fun getStatusColor(status: String): Int {
        return if(status.equals(context.getString(R.string.running), ignoreCase = true))
            R.color.running
        else if(status.equals(context.getString(R.string.stop), ignoreCase = true))
            R.color.stop
        else if(status.equals(context.getString(R.string.idle), ignoreCase = true))
            R.color.idle
        else if(status.equals(context.getString(R.string.inactive), ignoreCase = true))
            R.color.inactive
        else if(status.equals(context.getString(R.string.nodata), ignoreCase = true))
            R.color.nodata
        else R.color.white
    }

    /**
     * Returns the list's own spelling of the selected status and falls back to the first entry,
     * which requires a non-empty list.
     */
    fun getSelectedItem(): String {
        for (i in 0..getOriginalItems().size - 1){
            if(selectedStatus.equals(getOriginalItems()[i], ignoreCase = true)){
                return getOriginalItems()[i]
            }
        }
        return getOriginalItems()[0]
    }

    interface StatusSelectionListener {
        fun onItemSelected(position: Int)
    }
}
