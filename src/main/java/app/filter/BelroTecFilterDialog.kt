/*
 * Shows a filter dialog where the user picks companies, branches and score entries in one
 * RecyclerView, whose adapter changes with the checked radio button. The search view filters
 * whichever list is shown. Apply requires all three selections to be non-empty and the network to
 * be available. It then stores the ids in inherited fields and passes them to the listener. Back
 * and navigation restore the last applied ids, rebuild the score list and dismiss. onCreate must
 * run setupViews first, because binding, adBelroTec and selectedBelroTecId are lateinit and other
 * methods read them.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RagFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.BelroTecFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.BelroTecItem

class BelroTecFilterDialog(
    context: FragmentActivity,
    private val listener: FilterSelectionListener?
) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener,
    BelroTecFilterAdapter.OnChildCheckChangeListener {

    private lateinit var binding: RagFilterBinding
    private lateinit var adBelroTec: BelroTecFilterAdapter
    /**
     * One list instance is reused: buildBelroTecItems clears and refills it, so the adapter
     * receives the same object on every rebuild.
     */
    private val belroTecItems: ArrayList<BelroTecItem> = ArrayList<BelroTecItem>()
    /**
     * Holds the score selection taken at setup or at the last successful apply; saveAndDismiss
     * puts it back into the adapter.
     */
    private lateinit var selectedBelroTecId: String

    interface FilterSelectionListener {
        fun onSelectionApplied(companyId: String, branchId: String, belroTecId: String)
    }

    /**
     * Pairs the two string arrays by index, so values needs at least as many entries as titles or
     * values[i] throws. With three titles the result is three items, each starting checked.
     */
    private fun buildBelroTecItems(): ArrayList<BelroTecItem> {
        belroTecItems.clear()
        adBelroTec.clearFilter()

        val titles = context.resources.getStringArray(R.array.rag_score_title)
        val values = context.resources.getStringArray(R.array.rag_score_value)

        for (i in titles.indices) {
            val item = BelroTecItem()
            item.filterTitle = titles[i]
            item.filterValue = values[i]
            item.isCheck = true
            belroTecItems.add(item)
        }
        return belroTecItems
    }

    private fun applyFilter() {

        // An empty string from any of these three getters counts as nothing selected, and the
        // checks run in company, branch, score order.
        val companyId = groupFilter.getSavedIds()
        val branchId = typeFilter.getCheckedIds()
        val belroTecId = adBelroTec.getSelectedFilter()
        if (companyId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (branchId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else if (belroTecId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_rag_score))
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        } else {
            // With a null listener, valid input does nothing: no ids are stored and the dialog
            // stays open.
            listener?.let {
                selectedBelroTecId = adBelroTec.getSelectedFilter()
                isAutoApply = false
                // vehicleIdText and typeIdText keep the applied ids so saveAndDismiss can copy
                // them back after unapplied edits.
                vehicleIdText = companyId
                typeIdText = branchId
                selectedGroupIds = companyId
                selectedTypeIds = branchId
                it.onSelectionApplied(companyId, branchId, belroTecId)
                AppHelper.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }
                // The selection is refreshed after dismissing, with the applied ids already stored
                // in selectedGroupIds and selectedTypeIds.
                refresh()
            }

        }
    }

    /**
     * Throws away unapplied changes by copying the last applied ids back into the selection fields
     * before dismissing.
     */
    private fun saveAndDismiss() {
        // After an apply, isAutoApply is false, so this passes false no matter what
        // isSingleVehicle returns.
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())

        adBelroTec.setSelectedFilter(selectedBelroTecId)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        // Rebuilding comes after the restored score id is set, and it clears any search text left
        // in the score adapter.
        adBelroTec.setFilterItems(buildBelroTecItems())

        AppHelper.hideKeyboard(context, binding.searchView)

        // The isShowing check keeps the dismiss from running again when onBackPressed has already
        // closed the dialog through super.
        if (isShowing) {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        saveAndDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RagFilterBinding.inflate(LayoutInflater.from(context))
        setupViews()
    }



    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Passing false clears the query without submitting it, and it clears before the adapter
        // swap so the new list starts unfiltered.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)

        when (group?.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // Deferred with post so the scroll runs after the new adapter is attached, and
                // only when exactly one company is checked.
                binding.recyclerView.post {
                    if (groupFilter.getCheckedCount() == 1) {
                        binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                    }
                }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }

            else -> {
                adBelroTec.clearFilter()
                binding.recyclerView.adapter = adBelroTec
            }
        }
    }

    private fun setupViews() {
        setContentView(binding.root)

        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_apply) {
                applyFilter()
            }
            // Returning false reports the menu click as not consumed, even for the apply item.
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { saveAndDismiss() }
        padSearchText(binding.searchView)
        binding.radioGroup.setOnCheckedChangeListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Must exist before buildBelroTecItems runs, since that method clears the adapter filter.
        adBelroTec = BelroTecFilterAdapter()

        binding.searchView.setOnQueryTextListener(SearchQueryListener())

        adBelroTec.setOnChildCheckChangeListener(this)
        adBelroTec.addFilters(ScoreTitleMapper())
        refresh()
        adBelroTec.setFilterItems(buildBelroTecItems())

        // Sets the lateinit field before saveAndDismiss can run from back or navigation.
        selectedBelroTecId = adBelroTec.getSelectedFilter()
        binding.considerForCheck.isChecked = true

        // Refresh the counters each time the dialog is shown
        showCallback = { updateCounterLabels() }
    }

    private fun updateCounterLabels() {
        binding.apply {
            companyLabel.text =
                "${mContext.getString(R.string.company)} ( ${groupFilter.getCheckedCount()} )"
            branchLabel.text = "${mContext.getString(R.string.branch)} ( ${typeFilter.getCheckedCount()} )"
            considerForCheck.text =
                "${mContext.getString(R.string.rag_score_consider_for)}"
        }
    }

    /**
     * Supplies each score item's title as the text the adapter filter matches against.
     */
    class ScoreTitleMapper : BaseRecyclerAdapter.FilterPredicate<BelroTecItem> {
        override fun apply(item: BelroTecItem): String {
            return item.filterTitle
        }
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * Chooses the Filter with the same radio-button mapping as onCheckedChanged, so typing
         * always filters the visible list.
         */
        override fun onQueryTextChange(query: String): Boolean {
            val filter: Filter =
                when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.rbCompany -> groupFilter.filter
                    R.id.rbBranch -> typeFilter.filter
                    else -> adBelroTec.filter
                }
            filter.filter(query, FilterCompleteListener())
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        /**
         * Shows the empty view only when the filter finds zero matches.
         */
        override fun onFilterComplete(count: Int) {
            binding.emptyState.emptyView.visibility =
                if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
