/*
 * Shows a filter dialog with company, branch and tire-brand tabs sharing one RecyclerView. The
 * company and branch tabs use groupFilter and typeFilter from FilterDialog; the brand tab uses a
 * TireBrandAdapter fed from VTSApplication.instance.tireBrandFilterItems. Views are built in
 * onCreate through setupViews. Apply requires non-empty company and branch ids and a network
 * connection, then stores the ids, notifies the listener and snapshots the brand list. Cancel or
 * back restores the ids, the adapter's selected position and the brand list from that snapshot,
 * and brand items are copied field by field so the snapshot never shares objects with the live
 * list.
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
import app.binding.TireBrandFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.TireBrandAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.TireBrandFilterItem

class TireBrandFilterDialog(context: FragmentActivity, private val listener: TireBrandFilterListener?) :
    FilterDialog(context), RadioGroup.OnCheckedChangeListener {

    private val binding: TireBrandFilterBinding = TireBrandFilterBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned in setupViews, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adTireBrand: TireBrandAdapter
    /**
     * Holds the value of adTireBrand.getSelectedPosition(), not a list index, and is handed back to
     * the adapter in restoreSelection.
     */
    private var selectedPosition = 0

    /**
     * The live list handed to the adapter; row checks change these items directly.
     */
    private var tireBrands: ArrayList<TireBrandFilterItem> = ArrayList()

    // Copy of the last applied tire brands, restored when the dialog is cancelled
    private var savedTireBrands: ArrayList<TireBrandFilterItem> = ArrayList()

    interface TireBrandFilterListener {
        // branchIds receives typeFilter.getSavedIds(), not the ids kept in typeIdText.
        fun onApply(companyIds: String, branchIds: String, tireBrandId: Int)
    }

    fun getBinding(): TireBrandFilterBinding = binding

    /**
     * The adapter is created before the brand items are loaded, and selectedPosition is read only
     * after loading. Checking rbCompany fires onCheckedChanged, so the dialog opens on the company
     * tab. If the application holds no brand items, the adapter and the snapshot both stay empty.
     */
    private fun setupViews() {
        setContentView(binding.root)
        padSearchText(binding.searchView)

        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        binding.recyclerFilter.layoutManager = LinearLayoutManager(mContext)
        binding.searchView.setOnQueryTextListener(TireBrandQueryListener())

        adTireBrand = TireBrandAdapter(mContext)

        binding.panelToolbar.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.panelToolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.panelToolbar.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) applySelection()
            false
        }
        binding.panelToolbar.toolbar.setNavigationOnClickListener { restoreSelection() }

        refresh()

        VTSApplication.instance.tireBrandFilterItems?.let { setTireBrands(it) }
        selectedPosition = adTireBrand.getSelectedPosition()
        binding.rbCompany.isChecked = true

        showCallback = { updateLabels() }
    }

    /**
     * The list is copied shallowly into tireBrands, while savedTireBrands gets new objects. Later
     * checks on live rows therefore leave the snapshot untouched.
     */
    private fun setTireBrands(items: ArrayList<TireBrandFilterItem>) {
        adTireBrand.clearItems()
        tireBrands = ArrayList(items)
        adTireBrand.setItems(tireBrands)
        savedTireBrands = ArrayList()
        for (item in tireBrands) {
            val copy = TireBrandFilterItem().apply {
                this.tireBrandName = item.tireBrandName
                this.tireBrandId = item.tireBrandId
                this.isChecked = item.isChecked
            }
            savedTireBrands.add(copy)
        }
    }

    /**
     * Validation runs company, branch, then network, and each failure toasts and returns; the
     * brand selection is never validated. The third listener argument is the adapter's selected
     * position, not an item's tireBrandId.
     */
    private fun applySelection() {
        val companyIds = groupFilter.getSavedIds()
        val branchIds = typeFilter.getCheckedIds()
        val tireBrandId = adTireBrand.getSelectedPosition()

        if (companyIds == "") {
            AppHelper.utils.showToast(
                getContext(),
                getContext().getString(R.string.please_select_company)
            )
            return
        }

        if (branchIds == "") {
            AppHelper.utils.showToast(
                getContext(),
                getContext().getString(R.string.please_select_branch)
            )
            return
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        // With no listener, nothing is stored and the dialog stays open.
        val l = listener ?: return

        isAutoApply = false
        vehicleIdText = companyIds
        typeIdText = branchIds
        selectedGroupIds = companyIds
        selectedTypeIds = branchIds
        // Recorded so restoreSelection can put the adapter back to this position.
        selectedPosition = tireBrandId
        l.onApply(companyIds, typeFilter.getSavedIds(), tireBrandId)

        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        if (isShowing()) dismiss()

        // Copies the live items, with their current checks, and passes them to setTireBrands,
        // which makes them both the adapter list and the new snapshot. For example, if brand A is
        // checked at apply and then unchecked before a cancel, the cancel brings A back as
        // checked.
        val itemsCopy = ArrayList<TireBrandFilterItem>()
        for (item in tireBrands) {
            val copy = TireBrandFilterItem().apply {
                this.tireBrandName = item.tireBrandName
                this.tireBrandId = item.tireBrandId
                this.isChecked = item.isChecked
            }
            itemsCopy.add(copy)
        }

        refresh()
        setTireBrands(itemsCopy)
    }

    private fun restoreSelection() {
        // Unlike applySelection, this re-enables the view model's state from isAutoApply on every
        // cancel.
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        adTireBrand.setSelectedPosition(selectedPosition)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText

        // These fresh copies become the live list, and setTireBrands snapshots them again, so the
        // next cancel returns to this same state.
        val itemsCopy = ArrayList<TireBrandFilterItem>()
        for (item in savedTireBrands) {
            val copy = TireBrandFilterItem().apply {
                this.tireBrandName = item.tireBrandName
                this.tireBrandId = item.tireBrandId
                this.isChecked = item.isChecked
            }
            itemsCopy.add(copy)
        }

        refresh()
        setTireBrands(itemsCopy)

        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        if (isShowing()) dismiss()
    }

    private fun updateLabels() {
        // Company and branch labels show their checked counts; the brand label has no count.
        binding.rbCompany.text = "${mContext.getString(R.string.company)} ( ${groupFilter.getCheckedCount()} )"
        binding.rbBranch.text = "${mContext.getString(R.string.branch)} ( ${typeFilter.getCheckedCount()} )"
        binding.rbTireBrand.text = mContext.getString(R.string.tire_brand)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)

        // The group parameter is nullable; a null group matches no branch and only the search
        // reset happens.
        when (group?.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerFilter.adapter = groupFilter
                // Posting the scroll to the RecyclerView runs it after the adapter swap has been
                // queued on the view.
                binding.recyclerFilter.post { scrollToSelectedPosition() }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerFilter.adapter = typeFilter
            }

            R.id.rbTireBrand -> {
                // The brand adapter is reset before it is attached again.
                adTireBrand.reset()
                binding.recyclerFilter.adapter = adTireBrand
            }
        }
    }

    private fun scrollToSelectedPosition() {
        // Scrolls only when exactly one company is checked, to its first checked index.
        if (groupFilter.getCheckedCount() == 1) {
            binding.recyclerFilter.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
    }

    private inner class TireBrandQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * Any id other than branch or company, including when no tab is checked, sends the text to
         * the brand adapter.
         */
        override fun onQueryTextChange(query: String): Boolean {
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbBranch -> {
                    typeFilter.filter.filter(query, TireBrandFilterCompleteListener())
                }

                R.id.rbCompany -> {
                    groupFilter.filter.filter(query, TireBrandFilterCompleteListener())
                }

                else -> {
                    adTireBrand.filter.filter(query, TireBrandFilterCompleteListener())
                }
            }
            return true
        }
    }

    private inner class TireBrandFilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.panelNoData.noDataView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back runs the same restore path as the toolbar navigation icon.
        restoreSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists from construction, but it is set as content and wired only here.
        setupViews()
    }
}
