/*
 * Shows a filter dialog with company, branch and object tabs that swap one RecyclerView between
 * the groupFilter, typeFilter and vehicleFilter adapters inherited from FilterDialog. The search
 * box filters whichever adapter the checked tab shows, and a no-data panel appears when filtering
 * leaves zero rows. Apply requires all three id strings to be non-empty, writes them into the
 * shared FilterDialog fields, notifies the listener and dismisses. Cancel or back copies the last
 * applied ids back into the working fields. The object tab label shows a selected count, refreshed
 * on show and on every vehicleFilter change.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterFragmentExpenseBinding
import app.filter2.SimpleFilterAdapter2
import app.map.AppHelper
import com.welratec.manager.R
import geofence.dialog.FilterDialog

/**
 * Implements both the radio group and adapter change callbacks so init can register this instance
 * for each.
 */
class ObjectFilterDialog(context: FragmentActivity, private val listener: ObjectFilterListener?) :
    FilterDialog(context), RadioGroup.OnCheckedChangeListener, SimpleFilterAdapter2.OnCheckChangedListener {

    private val binding: FilterFragmentExpenseBinding = FilterFragmentExpenseBinding.inflate(LayoutInflater.from(context))
    private var selectionChanged = false

    /**
     * Receives the three non-empty id strings read at apply time, in company, branch, object
     * order.
     */
    interface ObjectFilterListener {
        fun onApply(companyId: String, branchId: String, groupId: String)
    }

    fun getBinding(): FilterFragmentExpenseBinding = binding

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)

        binding.panelToolbar.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.panelToolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        // Returning false leaves the click unconsumed; only the apply item triggers
        // applySelection.
        binding.panelToolbar.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) applySelection()
            false
        }
        binding.panelToolbar.toolbar.setNavigationOnClickListener { cancelSelection() }

        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        binding.recyclerFilter.layoutManager = LinearLayoutManager(mContext)
        binding.searchView.setOnQueryTextListener(ObjectQueryListener())
        // vehicleFilter reports each selection change to onChanged.
        vehicleFilter.setListener(this)

        refresh()
        // Checking rbBranch fires onCheckedChanged, which attaches typeFilter, so the dialog opens
        // on the branch tab.
        binding.rbBranch.isChecked = true
        showCallback = {
            binding.rbVehicle.text = "${mContext.getString(R.string.`object`)} ( ${vehicleFilter.getSelectedCount()} )"
        }
    }

    /**
     * The checks run in order and the first empty value wins: company "5" with branch "" shows the
     * branch toast, and nothing is stored or sent.
     */
    private fun applySelection() {
        val companyIds = groupFilter.getSavedIds()
        val branchIds = typeFilter.getCheckedIds()
        val groupIds = vehicleFilter.getSelectedIds()

        if (companyIds == "") {
            showToast(getContext().getString(R.string.please_select_company))
            return
        }

        if (branchIds == "") {
            showToast(getContext().getString(R.string.please_select_branch))
            return
        }

        if (groupIds == "") {
            showToast(getContext().getString(R.string.please_select_vehicle))
            return
        }

        // With no listener, validation still runs but nothing is stored and the dialog stays open.
        val l = listener ?: return

        isAutoApply = false
        // vehicleIdText takes the company ids and groupIdText the object ids; cancelSelection
        // reads them back in this same pairing.
        vehicleIdText = companyIds
        typeIdText = branchIds
        groupIdText = groupIds
        selectedGroupIds = companyIds
        selectedTypeIds = branchIds
        selectedVehicleIds = groupIds
        l.onApply(companyIds, branchIds, groupIds)

        refresh()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        if (isShowing()) dismiss()
    }

    private fun cancelSelection() {
        if (selectionChanged) {
            viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        }

        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)

        // Overwrites the working ids with the values stored by the last apply, using the same
        // field pairing that applySelection wrote.
        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText

        refresh()
        if (isShowing()) dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the query after dismissing means the next show starts with an empty search box.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
    }

    /**
     * Keeps selectedVehicleIds current as each row toggles, so a later cancel has a working value
     * to overwrite.
     */
    override fun onChanged() {
        selectedVehicleIds = vehicleFilter.getSelectedIds()
        binding.rbVehicle.text = "${mContext.getString(R.string.`object`)} ( ${vehicleFilter.getSelectedCount()} )"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelSelection()
    }

    /**
     * The search is reset before the adapter swap so the new tab does not inherit the previous
     * tab's query. When exactly one row is checked the list scrolls to it; with zero or several
     * checked, the position is left as is.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        // Hidden here with INVISIBLE, while the filter callback uses GONE once a query has
        // results.
        binding.panelNoData.noDataView.visibility = View.INVISIBLE

        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerFilter.adapter = groupFilter
                if (groupFilter.getCheckedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerFilter.adapter = typeFilter
                if (typeFilter.getCheckedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(typeFilter.getFirstCheckedIndex())
                }
            }

            R.id.rbVehicle -> {
                vehicleFilter.clearFilter()
                binding.recyclerFilter.adapter = vehicleFilter
                if (vehicleFilter.getSelectedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(vehicleFilter.findFirstChecked())
                }
            }
        }
    }

    private inner class ObjectQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
            return true
        }

        /**
         * Routes the text to the adapter of the checked tab; if no tab is checked, the text is
         * ignored.
         */
        override fun onQueryTextChange(query: String): Boolean {
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbBranch -> {
                    typeFilter.filter.filter(query, ObjectFilterCompleteListener())
                }

                R.id.rbCompany -> {
                    groupFilter.filter.filter(query, ObjectFilterCompleteListener())
                }

                R.id.rbVehicle -> {
                    vehicleFilter.filter.filter(query, ObjectFilterCompleteListener())
                }
            }
            return true
        }
    }

    private inner class ObjectFilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // A count of zero shows the no-data panel over the empty list.
            binding.panelNoData.noDataView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
