/*
 * Runs a three-tab filter dialog for choosing companies, branches and POI types. The company and
 * branch tabs show the base FilterDialog's groupFilter and typeFilter adapters, and the POI tab
 * shows a PoiTypeAdapter loaded through updatePoiTypes. The checked radio button decides which
 * adapter fills the RecyclerView and which one the search box filters. Applying requires a
 * selection on every tab and a network. It then commits the ids, reports them to the listener and
 * snapshots the POI checks into checkedItems. Navigation or back rebuilds the POI list from that
 * snapshot and resets the working ids to the applied ones.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DeviceTypeFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.PoiTypeAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.POITypeBean

class PoiFilterDialog(context: FragmentActivity, private val listener: FilterSelectionListener?) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener, PoiTypeAdapter.OnChildCheckChangeListener {

    private val binding: DeviceTypeFilterBinding = DeviceTypeFilterBinding.inflate(LayoutInflater.from(context))
    private lateinit var poiTypeAdapter: PoiTypeAdapter
    /**
     * sourceItems is the list last given to updatePoiTypes, held by reference; checkedItems holds
     * separate bean copies taken at the last load or apply and is used to undo unapplied POI
     * changes.
     */
    private var sourceItems: ArrayList<POITypeBean> = ArrayList()
    private var checkedItems: ArrayList<POITypeBean> = ArrayList()

    interface FilterSelectionListener {
        fun onFilterApplied(companyId: String, branchId: String, poiTypeIds: String)
    }

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        sourceItems = ArrayList()
        checkedItems = ArrayList()
        // Registered before rbCompany is checked below, so the first tab setup goes through
        // onCheckedChanged.
        binding.radioGroup.setOnCheckedChangeListener(this)
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = linearLayoutManager
        poiTypeAdapter = PoiTypeAdapter(mContext)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_apply) {
                applyFilter()
            }
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            saveAndDismiss()
        }
        // The mapper gives the adapter's filter each POI type's name; this dialog also takes the
        // adapter's check-change callbacks to keep the POI tab count current.
        poiTypeAdapter.addFilters(PoiTypeNameMapper())
        poiTypeAdapter.setOnChildCheckChangeListener(this)
        refresh()
        // Opens on the company tab; the POI adapter is attached to the list only when its tab is
        // picked.
        binding.rbCompany.isChecked = true
        showCallback = { updateCountLabels() }
    }

    private fun applyFilter() {
        val companyIds = groupFilter.getSavedIds()
        val branchIds = typeFilter.getCheckedIds()
        val poiTypeIds = poiTypeAdapter.getCheckedIds()
        // Only the first failing check is reported: POI types first, then company, then branch,
        // and the network last.
        when {
            poiTypeIds == "" -> AppHelper.utils.showToast(context, context.getString(R.string.please_select_poi_type))

            companyIds == "" -> AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))

            branchIds == "" -> AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))

            !NetworkUtils.isNetworkAvailable(context) -> Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()

            else -> {
                // The applied ids are committed here even when listener is null; the listener is
                // only notified.
                vehicleIdText = companyIds
                typeIdText = branchIds
                selectedGroupIds = companyIds
                selectedTypeIds = branchIds
                listener?.onFilterApplied(companyIds, branchIds, poiTypeIds)
                AppHelper.utils.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }
                refresh()
                checkedItems.clear()
                // Copies are taken after the commit, so checkedItems records the isCheck values
                // that were just applied.
                for (item in sourceItems) {
                    checkedItems.add(POITypeBean(item.poiTypeId, item.poiType, item.isCheck))
                }
            }
        }
    }

    /**
     * Despite its name this reverts: the working ids go back to vehicleIdText and typeIdText, and
     * the POI list is rebuilt from checkedItems.
     */
    private fun saveAndDismiss() {
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        // A separate list is needed because updatePoiTypes clears checkedItems before reading its
        // argument; passing checkedItems itself would empty it and load no types.
        val backup = ArrayList<POITypeBean>()
        for (item in checkedItems) {
            backup.add(POITypeBean(item.poiTypeId, item.poiType, item.isCheck))
        }
        updatePoiTypes(backup)
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        saveAndDismiss()
    }

    /**
     * Switching tabs clears the query and hides the empty-result view; the company and POI tabs
     * post their scroll so it runs once the new adapter is laid out.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        binding.loadingLayout.loadingProgress.visibility = View.INVISIBLE
        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                binding.recyclerView.post { scrollToCompanyPosition() }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }

            R.id.rbPoiType -> {
                poiTypeAdapter.clearFilter()
                binding.recyclerView.adapter = poiTypeAdapter
                binding.recyclerView.post { scrollToPoiTypePosition() }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    private fun scrollToCompanyPosition() {
        if (groupFilter.getCheckedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    /**
     * Adapter callback on a check change; it refreshes only the POI tab label, using the same
     * format as updateCountLabels.
     */
    override fun onChildCheckChange() {
        binding.rbPoiType.text = "${context.getString(R.string.poi_type)} ( ${poiTypeAdapter.getCheckedCount()} )"
    }

    private fun scrollToPoiTypePosition() {
        // Scrolls only when exactly one POI type is checked.
        if (poiTypeAdapter.getCheckedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(poiTypeAdapter.findFirstCheckedPosition())
        }
    }

    private fun updateCountLabels() {
        binding.rbPoiType.text = "${context.getString(R.string.poi_type)} ( ${poiTypeAdapter.getCheckedCount()} )"
        binding.rbCompany.text = "${context.getString(R.string.company)} ( ${groupFilter.getCheckedCount()} )"
        binding.rbBranch.text = "${context.getString(R.string.branch)} ( ${typeFilter.getCheckedCount()} )"
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // Each query goes to the current tab's adapter with a new FilterCompleteListener.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.getFilter().filter(query, FilterCompleteListener())

                R.id.rbBranch -> typeFilter.getFilter().filter(query, FilterCompleteListener())

                R.id.rbPoiType -> poiTypeAdapter.getFilter().filter(query, FilterCompleteListener())
            }
            return true
        }
    }

    // Shows the empty-result view when the filter matches nothing
    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.loadingLayout.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the poiType name as the text that the adapter's filter works on for each item.
     */
    private class PoiTypeNameMapper : BaseRecyclerAdapter.FilterPredicate<POITypeBean> {
        override fun apply(item: POITypeBean): String {
            return item.poiType
        }
    }

    /**
     * Loads POI types: the list becomes sourceItems and the adapter's items without being copied,
     * the adapter's filter is cleared first, and checkedItems is refilled with new beans. For
     * three types with one checked, checkedItems ends with three new beans, one of them with
     * isCheck true.
     */
    fun updatePoiTypes(alAlertType: ArrayList<POITypeBean>) {
        sourceItems = alAlertType
        checkedItems.clear()
        poiTypeAdapter.clearFilter()
        poiTypeAdapter.setFilterItems(alAlertType)
        for (item in alAlertType) {
            checkedItems.add(POITypeBean(item.poiTypeId, item.poiType, item.isCheck))
        }
    }
}
