/*
 * Lets the user pick companies, branches, vehicles and a duration, switching one RecyclerView
 * between adapters from a radio group and sending search text to the Filter of whichever list is
 * showing. Choices stay pending in selectedGroupIds, selectedTypeIds and selectedVehicleIds until
 * the toolbar apply item checks them. When the device is online, apply copies them into
 * groupIdText, typeIdText and vehicleIdText and passes them to the SelectionListener. Closing by
 * the navigation icon or back copies the applied ids back over the pending ones and restores the
 * last applied duration.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogFilter2Binding
import app.filter2.SimpleFilterAdapter2
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.DurationAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import viewmodel.FilterViewModel
import welratec.jalsavo.models.DurationItem

/**
 * Listens to the radio group to swap lists, and to the vehicle adapter's check changes so the
 * object count follows each tick.
 */
class FilterDialog2(context: FragmentActivity, private val listener: SelectionListener?) :
    FilterDialog(context), RadioGroup.OnCheckedChangeListener,
    SimpleFilterAdapter2.OnCheckChangedListener {

    val binding: DialogFilter2Binding
    private lateinit var statusAdapter: DurationAdapter
    /**
     * Duration id last applied; read from the adapter at init and changed only by applySelection,
     * so restoreSelection can roll the adapter back to it.
     */
    private var selectedFilter = ""

    init {
        binding = DialogFilter2Binding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val searchIcon = binding.searchView
        padSearchText(searchIcon)
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) {
                applySelection()
            }
            // Returning false reports the menu click as not consumed.
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { v ->
            restoreSelection()
        }
        statusAdapter = DurationAdapter(mContext)
        // Captured before any apply, so a cancel on first use returns to the adapter's initial
        // duration.
        selectedFilter = statusAdapter.getSelectedId()
        binding.searchView.setOnQueryTextListener(QueryListener())
        vehicleFilter.setListener(this)
        statusAdapter.addFilters(DurationNameFormatter())
        refresh()
        // The radio listener is already attached, so this fires onCheckedChanged, and since
        // radioAll matches none of the named ids the vehicle list is shown.
        binding.radioAll.isChecked = true
        // Rebuilds all three count labels whenever the base class invokes showCallback.
        showCallback = { refreshCountLabels() }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // setQuery triggers onQueryTextChange, which re-filters the newly selected list with an
        // empty query, so no stale search text carries across lists.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        // Resets the indicator that FilterCompleteListener shows for an empty result.
        binding.listLoading.loadingProgress.visibility = View.INVISIBLE
        val adapter = when (group.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // Posted so the scroll runs after the new adapter is attached and laid out; it
                // only happens when exactly one company is checked.
                binding.recyclerView.post {
                    if (groupFilter.getCheckedCount() == 1) {
                        //only one company selected: scroll to it
                        binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                    }
                }
                // Returns early because the adapter is already set, skipping the assignment at the
                // end.
                return
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                typeFilter
            }

            R.id.rbDuration -> {
                // Not cleared here; the empty query set above already re-filters it.
                statusAdapter
            }

            else -> {
                vehicleFilter.clearFilter()
                vehicleFilter
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun refreshCountLabels() {
        // Each label is the string followed by the count, e.g. two checked companies give "... ( 2
        // )"; vehicles use getSelectedCount instead of getCheckedCount.
        binding.companyText.text = getContext().getString(R.string.company) + " ( ${groupFilter.getCheckedCount()} )"
        binding.branchText.text = getContext().getString(R.string.branch) + " ( ${typeFilter.getCheckedCount()} )"
        binding.objectText.text = getContext().getString(R.string.`object`) + " ( ${vehicleFilter.getSelectedCount()} )"
    }

    //discards unapplied changes and restores the last applied selection
    private fun restoreSelection() {
        // The view model's flag is true only when auto-apply is on and the app is not in
        // single-vehicle mode.
        ViewModelProvider(mContext)[FilterViewModel::class.java].onFilterCancelled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        statusAdapter.setSelectedId(selectedFilter)
        // Pending ids are reset to the applied ones before refresh so the lists redraw with the
        // last applied state.
        selectedGroupIds = groupIdText
        selectedVehicleIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    private fun applySelection() {
        val selectedTypes = statusAdapter.getSelectedId()
        val groupIds = groupFilter.getSavedIds()
        val vehicleIds = vehicleFilter.getSelectedIds()
        val typeIds = typeFilter.getSavedIds()
        // Checks run company, vehicle, branch; only the first empty one is reported and nothing is
        // applied.
        when {
            groupIds.isEmpty() -> {
                AppHelper.utils.showToast(
                    context,
                    getContext().getString(R.string.please_select_company)
                )
            }

            vehicleIds.isEmpty() -> {
                AppHelper.utils.showToast(
                    context,
                    getContext().getString(R.string.please_select_vehicle)
                )
            }

            typeIds.isEmpty() -> {
                AppHelper.utils.showToast(
                    context,
                    getContext().getString(R.string.please_select_branch)
                )
            }
            else -> {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // With a null listener nothing is stored, sent or dismissed.
                    listener?.run {
                        // Clearing isAutoApply marks the selection as applied by hand, which
                        // changes what restoreSelection later passes to the view model.
                        isAutoApply = false
                        groupIdText = groupIds
                        typeIdText = typeIds
                        vehicleIdText = vehicleIds
                        selectedGroupIds = groupIds
                        selectedTypeIds = typeIds
                        selectedVehicleIds = vehicleIds
                        selectedFilter = selectedTypes
                        onSelected(groupIds,
                                   typeIds,
                                   vehicleIds,
                                   selectedTypes)
                        AppHelper.utils.hideKeyboard(context, binding.searchView)
                        if (isShowing) {
                            dismiss()
                        }
                        // Runs after dismiss so the lists redraw from the newly applied ids.
                        refresh()
                    }
                } else {
                    Toast.makeText(getContext(),
                                   getContext().getString(R.string.no_internet),
                                   Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Clears the search too, so the next show starts on the full list.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    interface SelectionListener {
        fun onSelected(
            groupIds: String,
            typeIds: String,
            vehicleIds: String,
            selectedTypes: String
        )
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The loadingProgress view is shown when the filter matched nothing and hidden
            // otherwise.
            binding.listLoading.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    private inner class QueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            val filter: Filter = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbBranch -> {
                    typeFilter.filter
                }

                R.id.rbCompany -> {
                    groupFilter.filter
                }

                R.id.rbDuration -> {
                    statusAdapter.filter
                }

                else -> {
                    vehicleFilter.filter
                }
            }
            // A new completion listener is made per change and filtering runs asynchronously, so
            // results arrive after this returns.
            filter.filter(query, FilterCompleteListener())
            return true
        }
    }

    class DurationNameFormatter : BaseRecyclerAdapter.FilterPredicate<DurationItem> {
        /**
         * Duration items are matched against the query by their name.
         */
        override fun apply(element: DurationItem): String {
            return element.name
        }
    }

    /**
     * Only the object label updates here; company and branch counts refresh through
     * refreshCountLabels.
     */
    override fun onChanged() {
        binding.objectText.text = getContext().getString(R.string.`object`) + " ( ${vehicleFilter.getSelectedCount()} )"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling, which is why restoreSelection checks isShowing before
        // dismissing.
        restoreSelection()
    }

}
