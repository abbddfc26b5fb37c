/*
 * Shows a filter dialog in which a radio group switches one RecyclerView between the alert-type
 * adapter and the group, type and vehicle filters inherited from FilterDialog, while the search
 * box filters whichever list is showing. Applying checks that each list has a selection and that a
 * network is available, stores the id strings in inherited fields and passes them to the listener.
 * After each apply or setAlertTypes call, selectedAlertTypes holds a copy of the alert types.
 * Cancelling by navigation or back rebuilds the list from that copy, which drops checks that were
 * never applied. Radio labels show selection counts.
 */
package app.filter

import app.ui2.AlertTypeAdapter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import geofence.dialog.FilterDialog
import com.welratec.manager.R
import app.binding.DialogAlertTypeFilterBinding
import app.filter2.SimpleFilterAdapter2
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.AlertTypeBean
import app.map.AppHelper
import app.map.NetworkUtils

class AlertTypeFilterDialog(context: FragmentActivity, private val listener: FilterApplyListener?) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener, SimpleFilterAdapter2.OnCheckChangedListener, AlertTypeAdapter.CheckChangeListener {

    private val binding: DialogAlertTypeFilterBinding
    private lateinit var typeAdapter: AlertTypeAdapter
    /**
     * Holds copied beans rather than the beans in alertTypes, so later check changes in the list
     * leave it unchanged.
     */
    private var selectedAlertTypes: ArrayList<AlertTypeBean> = ArrayList()
    private var alertTypes: ArrayList<AlertTypeBean> = ArrayList()

    /**
     * Gives typeAdapter the string its filter matches a query against; a null typeName becomes the
     * text "null" through toString.
     */
    class TypeNameFormatter : BaseRecyclerAdapter.FilterPredicate<AlertTypeBean> {
        override fun apply(item: AlertTypeBean): String {
            return item.typeName.toString()
        }
    }

    init {
        binding = DialogAlertTypeFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val searchView = binding.searchView
        padSearchText(searchView)
        binding.toolbarInclude.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarInclude.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarInclude.toolbar.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
        binding.toolbarInclude.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        alertTypes = ArrayList<AlertTypeBean>()
        selectedAlertTypes = ArrayList<AlertTypeBean>()
        // Registered before companyRadio is checked, so that check runs onCheckedChanged and
        // attaches an adapter before the dialog is shown.
        binding.radioGroup.setOnCheckedChangeListener(this)
        val manager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = manager
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        typeAdapter = AlertTypeAdapter(mContext)
        typeAdapter.addFilters(TypeNameFormatter())
        // vehicleFilter reports selection changes to onChanged, which refreshes only the object
        // label.
        vehicleFilter.setListener(this)

        typeAdapter.setCheckChangeListener(this)
        binding.companyRadio.isChecked = true

        // Recomputes all four counts whenever the show callback runs, because selections may have
        // changed while the dialog was hidden.
        showCallback = {
            updateLabels()
        }
        refresh()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            applySelection()
        }
        return false
    }

    private fun onNavigationClick(view: View) {
        saveAndDismiss()
    }

    /**
     * Checks run in a fixed order and stop at the first empty one with a toast. For example, if
     * both typeIds and groupIds are empty, only the alert-type message appears. A vehicle
     * selection is required only while objectRadio is visible.
     */
    private fun applySelection() {
        val groupIds: String = groupFilter.getSavedIds()
        val vehicleIds: String = vehicleFilter.getSelectedIds()
        val branchIds: String = typeFilter.getCheckedIds()
        val typeIds: String = typeAdapter.getCheckedIdsString()

        if ((typeIds == "")) {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_alert_type))
        } else if ((groupIds == "")) {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))
        } else if ((branchIds == "")) {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))
        } else if (((binding.objectRadio.visibility == View.VISIBLE) && (vehicleIds == ""))) {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_vehicle))
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (listener != null) {
                    // vehicleIdText receives groupIds and groupIdText receives vehicleIds;
                    // saveAndDismiss reads them back crosswise, so selectedGroupIds is restored to
                    // groupIds.
                    isAutoApply = false
                    vehicleIdText = groupIds
                    typeIdText = branchIds
                    groupIdText = vehicleIds
                    selectedGroupIds = groupIds
                    selectedTypeIds = branchIds
                    selectedVehicleIds = vehicleIds

                    listener.onFilterApplied(groupIds, branchIds, vehicleIds, typeIds)
                }

                // Even with a null listener, the selection is snapshotted and the dialog closes;
                // only the callback and the stored ids are skipped.
                AppHelper.utils.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }

                refresh()
                // Takes a fresh snapshot of the applied state; typeName!! throws if any bean has a
                // null name.
                selectedAlertTypes.clear()
                for (bean in alertTypes) {
                    selectedAlertTypes.add(AlertTypeBean(bean.alertId, bean.typeName!!, bean.isCheck))
                }
            } else {
                // Without a network, nothing is stored and the dialog stays open.
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveAndDismiss() {
        // isAutoApply is false after any successful apply made through this dialog.
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText

        refresh()
        // Passes a copy because setAlertTypes clears selectedAlertTypes before refilling it from
        // its argument; passing the snapshot itself would empty it first.
        val beans = ArrayList<AlertTypeBean>()
        for (bean in selectedAlertTypes) {
            beans.add(AlertTypeBean(bean.alertId, bean.typeName!!, bean.isCheck))
        }
        setAlertTypes(beans) // Set previously applied selection

        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Scrolls only when exactly one group is checked.
     */
    private fun scrollToCompany() {
        if (groupFilter.getCheckedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    private fun scrollToType() {
        if (typeAdapter.countSelected() == 1) {
            binding.recyclerView.smoothScrollToPosition(typeAdapter.findFirstCheckedIndex())
        }
    }

    private fun updateLabels() {
        // Each label reads like "Type ( 3 )", using the count from its own adapter or filter.
        binding.typeRadio.text = context.getString(R.string.type) + " ( " + typeAdapter.countSelected() + " )"
        binding.companyRadio.text = context.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.branchRadio.text = context.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
        binding.objectRadio.text = context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
    }

    /**
     * A check change in typeAdapter updates only the type label.
     */
    override fun onChildCheckChanged() {
        binding.typeRadio.text = context.getString(R.string.type) + " ( " + typeAdapter.countSelected() + " )"
    }

    /**
     * Clearing the query here means the next opening starts with an empty search box.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    override fun onChanged() {
        binding.objectRadio.text = context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
    }

    /**
     * Resets the adapter filter before setting items, so a leftover query cannot hide part of the
     * new list. Checking typeRadio then switches the view to this list.
     */
    fun setAlertTypes(alAlertType: ArrayList<AlertTypeBean>) {
        alertTypes = alAlertType
        selectedAlertTypes.clear()
        typeAdapter.resetFilter()
        typeAdapter.setFilterItems(alAlertType)
        for (bean in alAlertType) {
            selectedAlertTypes.add(AlertTypeBean(bean.alertId, bean.typeName!!, bean.isCheck))
        }
        binding.typeRadio.isChecked = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        saveAndDismiss()
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        /**
         * Only the adapter matching the checked radio id receives the query; any other id goes to
         * vehicleFilter.
         */
        override fun onQueryTextChange(query: String): Boolean {
            // Filter query to the currently showing adapter
            when (binding.radioGroup.getCheckedRadioButtonId()) {
                R.id.rbBranch -> typeFilter.filter.filter(query, FilterResultListener())
                R.id.rbCompany -> groupFilter.filter.filter(query, FilterResultListener())
                R.id.rbType -> typeAdapter.getFilter().filter(query, FilterResultListener())
                else -> vehicleFilter.filter.filter(query, FilterResultListener())
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }
    }

    /**
     * Each branch clears the target's filter before attaching it, because the query was just
     * cleared. Company and type scrolls are posted so they run after the new adapter has been laid
     * out.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        // Hidden on every switch until a new filter result arrives.
        binding.progressInclude.loadingProgress.visibility = View.INVISIBLE

        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            groupFilter.clearFilter()
            binding.recyclerView.adapter = groupFilter
            binding.recyclerView.post { this.scrollToCompany() }
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbType) {
            typeAdapter.resetFilter()
            binding.recyclerView.adapter = typeAdapter
            binding.recyclerView.post { this.scrollToType() }
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            typeFilter.clearFilter()
            binding.recyclerView.adapter = typeFilter
        } else {
            vehicleFilter.clearFilter()
            binding.recyclerView.adapter = vehicleFilter
            if (vehicleFilter.getSelectedCount() == 1) {
                binding.recyclerView.smoothScrollToPosition(vehicleFilter.findFirstChecked())
            }
        }

        updateLabels()
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The progress view is shown when the filter yields zero rows and hidden otherwise.
            binding.progressInclude.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    interface FilterApplyListener {
        fun onFilterApplied(groupIds: String, branchIds: String, vehicleIds: String, typeIds: String)
    }
}
