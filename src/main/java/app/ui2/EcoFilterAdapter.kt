/*
 * Shows eco-driving filter options as a single-choice radio list and keeps the choice as a
 * filterValue string in selectedFilter, which starts as "All". Each bind checks the radio whose
 * filterValue matches selectedFilter, ignoring case. Changing the value and rebinding every row
 * therefore moves the check mark.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.EcoDrivingSummaryItem.EcoDrivingSummary

class EcoFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<EcoDrivingSummary, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private val context:Context = mContext

    private var selectedFilter = "All"
    private var childCheckListener: OnFilterSelectedListener? = null
    /**
     * Changes the value without rebinding, so rows already on screen keep their old check until
     * their next bind, unlike selectFilter.
     */
    fun setSelectedFilter(value: String) {
        selectedFilter = value
    }

    fun selectFilter(sSelected: String) {
        selectedFilter = sSelected
        notifyDataSetChanged()
    }

    fun setItems(belroTecItems: ArrayList<EcoDrivingSummary>) {
        replaceItems(belroTecItems)
        notifyDataSetChanged()
    }

    fun getSelectedFilter(): String {
        return selectedFilter
    }

    override fun bindItem(binding: LayFilterRadioBinding, item: EcoDrivingSummary, position: Int) = with(binding) {
        tvName.text = item.filterTitle
        // Row 0 is drawn in black, and every later row in the eco-driving rating colour.
        if(position > 0){
            tvName.setTextColor(ContextCompat.getColor(context, R.color.colorEcoDrivingRating))
        }else{
            tvName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        }

        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked =
            selectedFilter.equals(item.filterValue, ignoreCase = true)

        // Any change, checked or unchecked, stores this row's value and rebinds all rows. A tap on
        // the current choice unchecks it, the listener stores the same value again, and the rebind
        // checks it back.
        radioButton.setOnCheckedChangeListener { _, _ ->
            setSelectedFilter(item.filterValue)
            notifyDataSetChanged()
        }

        root.setClickHandler {
            radioButton.isChecked = !radioButton.isChecked
        }
    }

    fun applyFilter() {
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnFilterSelectedListener) {
        childCheckListener = onChildCheckChange
    }
    interface OnFilterSelectedListener
}
