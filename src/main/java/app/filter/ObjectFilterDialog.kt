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
 * Filter dialog over company (group filter), branch (type filter) and object (vehicle filter)
 * lists. Apply stores all three, and cancel restores the stored ones.
 */
class ObjectFilterDialog(context: FragmentActivity, private val listener: ObjectFilterListener?) :
    FilterDialog(context), RadioGroup.OnCheckedChangeListener, SimpleFilterAdapter2.OnCheckChangedListener {

    private val binding: FilterFragmentExpenseBinding = FilterFragmentExpenseBinding.inflate(LayoutInflater.from(context))
    private var selectionChanged = false

    interface ObjectFilterListener {
        fun onApply(companyId: String?, branchId: String?, groupId: String?)
    }

    fun getBinding(): FilterFragmentExpenseBinding = binding

    /**
     * Setup runs in the constructor, so the binding is ready before the first show.
     */
    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)

        binding.panelToolbar.toolbar.setTitle(getFilterContext().getString(R.string.filter))
        binding.panelToolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.panelToolbar.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) applySelection()
            false
        }
        binding.panelToolbar.toolbar.setNavigationOnClickListener { cancelSelection() }

        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        binding.recyclerFilter.layoutManager = LinearLayoutManager(getFilterContext())
        binding.searchView.setOnQueryTextListener(ObjectQueryListener())
        // Check changes in the vehicle list reach onChanged.
        getVehicleFilter().setListener(this)

        refresh()
        binding.rbBranch.isChecked = true
        setOnSelectionChangedListener {
            binding.rbCompany.text = "${getFilterContext().getString(R.string.`object`)} ( ${getVehicleFilter().getSelectedCount()} )"
        }
    }

    /**
     * Company, branch and object are checked in that order. The first empty one shows a message
     * and keeps the dialog open.
     */
    private fun applySelection() {
        val companyIds = getGroupFilter().getSelectedIds()
        val branchIds = getTypeFilter().getSelectedIds()
        val groupIds = getVehicleFilter().getSelectedIds()

        if (companyIds == "") {
            showMessage(getContext().getString(R.string.please_select_company))
            return
        }

        if (branchIds == "") {
            showMessage(getContext().getString(R.string.please_select_branch))
            return
        }

        if (groupIds == "") {
            showMessage(getContext().getString(R.string.please_select_vehicle))
            return
        }

        // With no listener, nothing is stored and the dialog stays open.
        val l = listener ?: return

        setAutoApply(false)
        setVehicleIdText(companyIds)
        setTypeIdText(branchIds)
        setGroupIdText(groupIds)
        setSelectedGroupIds(companyIds)
        setSelectedTypeIds(branchIds)
        setSelectedVehicleIds(groupIds)
        l.onApply(companyIds, branchIds, groupIds)

        refresh()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        if (isShowing()) dismiss()
    }

    private fun cancelSelection() {
        if (selectionChanged) {
            getViewModel().updateAutoApply(autoApplyActive() && !AppHelper.utils.isAutoApplySuppressed())
        }

        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)

        // The pairing matches applySelection: vehicle id text holds company ids, and group id text
        // holds object ids. Change both places together.
        setSelectedGroupIds(getVehicleIdText())
        setSelectedVehicleIds(getGroupIdText())
        setSelectedTypeIds(getTypeIdText())

        refresh()
        if (isShowing()) dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
    }

    override fun onChanged() {
        // Every check change writes the object ids at once. Cancel restores them from the group id
        // text saved by the last apply.
        setSelectedVehicleIds(getVehicleFilter().getSelectedIds())
        binding.rbCompany.text = "${getFilterContext().getString(R.string.`object`)} ( ${getVehicleFilter().getSelectedCount()} )"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelSelection()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        // INVISIBLE hides the no-data view while keeping its space until the next filter result.
        binding.panelNoData.noDataView.visibility = View.INVISIBLE

        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                getGroupFilter().resetItems()
                binding.recyclerFilter.adapter = getGroupFilter()
                // Scrolls only when exactly one item is selected.
                if (getGroupFilter().getSelectedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(getGroupFilter().getSelectedPosition())
                }
            }

            R.id.rbBranch -> {
                getTypeFilter().resetItems()
                binding.recyclerFilter.adapter = getTypeFilter()
                if (getTypeFilter().getSelectedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(getTypeFilter().getSelectedPosition())
                }
            }

            R.id.rbVehicle -> {
                getVehicleFilter().resetItems()
                binding.recyclerFilter.adapter = getVehicleFilter()
                if (getVehicleFilter().getSelectedCount() == 1) {
                    binding.recyclerFilter.smoothScrollToPosition(getVehicleFilter().getSelectedPosition())
                }
            }
        }
    }

    private inner class ObjectQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // With no tab checked, the query is ignored.
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbBranch -> {
                    getTypeFilter().filter.filter(query, ObjectFilterCompleteListener())
                }

                R.id.rbCompany -> {
                    getGroupFilter().filter.filter(query, ObjectFilterCompleteListener())
                }

                R.id.rbVehicle -> {
                    getVehicleFilter().filter.filter(query, ObjectFilterCompleteListener())
                }
            }
            return true
        }
    }

    private inner class ObjectFilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.panelNoData.noDataView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
