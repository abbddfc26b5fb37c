/*
 * Drives a filter dialog where a radio group picks one of three lists: alert types, companies and
 * branches. The lists take turns in one RecyclerView and share one search box. Switching the radio
 * button swaps the RecyclerView adapter, and search text goes to the filter of the adapter for the
 * checked button. The apply menu item checks that each list has a selection and that a network is
 * available, then stores the chosen ids in inherited fields, passes them to the listener and
 * snapshots the alert-type checks. Navigation and back restore the inherited ids and the alert
 * types from that snapshot, dropping unapplied changes.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AlertTypeBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.AlertTypeFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.AlertTypeBean

class AlertTypeDialog(context: FragmentActivity, private val listener: AlertSelectListener?) : FilterDialog(context), RadioGroup.OnCheckedChangeListener, AlertTypeFilterAdapter.ChildCheckChangeListener {

    private lateinit var typeAdapter: AlertTypeFilterAdapter

    /**
     * alertTypes is the list the type adapter shows; selectionCopy holds separate copies of its
     * beans as last set or applied, and is what resetSelection puts back.
     */
    private var alertTypes = ArrayList<AlertTypeBean>()
    private var selectionCopy = ArrayList<AlertTypeBean>()

    private val binding = AlertTypeBinding.inflate(LayoutInflater.from(context))

    /**
     * Validates the three selections, then hands the chosen ids to the listener as strings; an
     * empty string from a getter counts as no selection.
     */
    private fun confirmSelection() {
        val selectedAlertTypeIds = typeAdapter.getSelectedIds()
        val selectedGroupId = groupFilter.getSavedIds()
        val selectedTypeId = typeFilter.getCheckedIds()
        // Checks stop at the first failure, each with its own toast, so an empty alert-type
        // selection is reported before company or branch, and the network is tested only when all
        // three lists have selections.
        when {
            selectedAlertTypeIds == "" -> AppHelper.utils.showToast(
                context,
                context.getString(R.string.please_select_alert_type)
            )
            selectedGroupId == "" -> AppHelper.utils.showToast(
                context,
                context.getString(R.string.please_select_company)
            )
            selectedTypeId == "" -> AppHelper.utils.showToast(
                context,
                context.getString(R.string.please_select_branch)
            )
            NetworkUtils.isNetworkAvailable(context).not() -> Toast.makeText(
                context,
                context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            else -> {
                // With a null listener, a selection that passes every check changes nothing: no
                // ids are stored, the dialog stays open and the snapshot is kept.
                if (listener != null) {
                    // The pair vehicleIdText and typeIdText is what resetSelection later copies
                    // back into selectedGroupIds and selectedTypeIds.
                    vehicleIdText = selectedGroupId
                    typeIdText = selectedTypeId
                    selectedGroupIds = selectedGroupId
                    selectedTypeIds = selectedTypeId
                    listener.onAlertSelected(
                        selectedAlertTypeIds,
                        selectedGroupId,
                        typeFilter.getCheckedIds()
                    )
                    AppHelper.utils.hideKeyboard(context, binding.root)
                    if (isShowing)
                        dismiss()
                    // Rebuilds the snapshot from the current checks with new bean objects, so it
                    // shares no instances with alertTypes; a bean whose typeName is null throws
                    // NullPointerException here.
                    selectionCopy.clear()
                    for (alert in alertTypes)
                        selectionCopy.add(AlertTypeBean(alert.alertId, alert.typeName!!, alert.isCheck))
                }
            }
        }
    }

    /**
     * Cancels unapplied changes: the inherited ids return to the values stored by the last apply,
     * the alert types return to the snapshot, and the dialog closes if it is showing.
     */
    private fun resetSelection() {
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        // The snapshot is copied first because setAlertTypes clears selectionCopy before using its
        // argument; passing selectionCopy itself would empty the very list being installed.
        val selections = ArrayList<AlertTypeBean>()
        for (it in selectionCopy)
            selections.add(AlertTypeBean(it.alertId, it.typeName!!, it.isCheck))
        setAlertTypes(selections)
        AppHelper.utils.hideKeyboard(context, binding.root)
        if (isShowing)
            dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun updateLabels() {
        // Each label is the section name followed by its check count, so a type section with two
        // checked rows reads as the type string followed by ( 2 ).
        binding.typeRadio.text =
            context.getString(R.string.type) + " ( " + typeAdapter.getSelectedCount() + " )"
        binding.companyRadio.text =
            context.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.branchRadio.text =
            context.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
    }

    /**
     * Called by the type adapter when a row's check changes; only the type label is recounted
     * here.
     */
    @SuppressLint("SetTextI18n")
    override fun onChildCheckChanged() {
        binding.typeRadio.text = mContext.getString(R.string.type) + " ( " + typeAdapter.getSelectedCount() + " )"
    }

    /**
     * After closing, the query is emptied without submitting and focus and keyboard are dropped,
     * so the next show starts with no leftover search text.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.root)
    }

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_apply)
                confirmSelection()
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            resetSelection()
        }

        // Registered before typeRadio is checked below, so that checking it runs onCheckedChanged,
        // which installs typeAdapter in the RecyclerView.
        binding.radioGroup.setOnCheckedChangeListener(this)
        alertTypes = ArrayList()
        selectionCopy = ArrayList()
        typeAdapter = AlertTypeFilterAdapter(mContext)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = typeAdapter
        // The adapter starts with the empty alertTypes list; real rows arrive through
        // setAlertTypes.
        typeAdapter.setItems(alertTypes)
        // Search on the type list matches against the text TypeNameMapper gives for each bean.
        typeAdapter.addFilters(TypeNameMapper())
        typeAdapter.setChildCheckChangeListener(this)
        binding.searchView.setOnQueryTextListener(QueryListener())
        refresh()
        binding.typeRadio.isChecked = true
        showCallback = { updateLabels() }
    }

    /**
     * Installs a new alert-type list: the adapter's filter is cleared and it takes this same list
     * instance. The snapshot is rebuilt from copies, so a later reset returns to this state rather
     * than to the last applied one.
     */
    fun setAlertTypes(alAlertType: ArrayList<AlertTypeBean>) {

        selectionCopy.clear()
        typeAdapter.clearFilter()
        this.alertTypes = alAlertType
        typeAdapter.setItems(alAlertType)

        for (alert in alAlertType)
            selectionCopy.add(AlertTypeBean(alert.alertId, alert.typeName!!, alert.isCheck))

        typeAdapter.notifyDataSetChanged()
        updateLabels()
    }

    interface AlertSelectListener {
        fun onAlertSelected(alertTypeIds: String, vehicleGroupId: String, vehicleId: String)
    }

    /**
     * Sends each search change to the filter of the adapter whose radio button is checked; with
     * any other checked id the text filters nothing.
     */
    private inner class QueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(query: String): Boolean {
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbType -> typeAdapter.filter.filter(query, FilterDoneListener())
                R.id.rbCompany -> groupFilter.filter.filter(query, FilterDoneListener())
                R.id.rbBranch -> typeFilter.filter.filter(query, FilterDoneListener())
            }
            return true
        }

        /**
         * Submit only hides the keyboard; returning true marks it handled.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.root)
            return true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        resetSelection()
    }

    private inner class FilterDoneListener : Filter.FilterListener {

        override fun onFilterComplete(count: Int) {
            // The loading layout is shown when a filter leaves zero rows and hidden otherwise.
            binding.loadingLayout.root.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Item text for the type search; a null typeName gives the string null through Kotlin's
     * nullable toString.
     */
    class TypeNameMapper : BaseRecyclerAdapter.FilterPredicate<AlertTypeBean> {
        override fun apply(item: AlertTypeBean) = item.typeName.toString()
    }

    /**
     * Resets the search and hides the loading layout before swapping adapters, so a query typed
     * for one list does not stay in the box for the next.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.root)
        binding.loadingLayout.root.visibility = View.INVISIBLE

        when {
            group?.checkedRadioButtonId == R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // With exactly one company checked, the list scrolls to it; with none or several
                // it stays where it is.
                if (groupFilter.getCheckedCount() == 1)
                    binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
            }
            group?.checkedRadioButtonId == R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }
            else -> {
                // Any id other than company or branch, the type button included, puts typeAdapter
                // back with the full alertTypes list.
                binding.recyclerView.adapter = typeAdapter
                typeAdapter.setItems(alertTypes)
                typeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each show empties the search text and recounts the labels.
     */
    override fun show() {
        super.show()
        binding.searchView.setQuery("", true)
        updateLabels()
    }
}
