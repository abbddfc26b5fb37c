/*
 * Shows a full-screen filter dialog with five tabs (company, branch, vehicle, maintenance type,
 * reminder status), each backed by its own list adapter that one RecyclerView swaps between. The
 * radio group picks the adapter and the search box filters whichever adapter is current. Applying
 * checks that every tab has a selection and that the network is up, then records the chosen ids
 * and hands them to the listener. Cancelling or pressing back puts the recorded ids and the
 * maintenance snapshot back. Nothing can be applied or cancelled before initViews has run.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ReminderStatusFilterBinding
import app.ui.BaseRecyclerAdapter
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.RadioSpinnerAdapter
import app.ui2.ReminderStatusFilterAdapter
import app.filter2.SimpleFilterAdapter2 as VehicleFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.ReminderStatusItem
import welratec.jalsavo.models.SpinnerItem

class FilterDialog3(context: FragmentActivity, private val listener: FilterDialog3.FilterAppliedListener?) :
  FilterDialog(context), RadioGroup.OnCheckedChangeListener, VehicleFilterAdapter.OnCheckChangedListener,
  ReminderStatusFilterAdapter.OnChildCheckChangeListener, RadioSpinnerAdapter.RadioChildCheckListener {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ReminderStatusFilterBinding.inflate(
      LayoutInflater.from(context)
    )
    initViews()
  }

  /**
   * Listeners are registered before statusRadio is checked at the end, so checking it fires
   * onCheckedChanged, which puts the status adapter into the list.
   */
  private fun initViews() {
    setContentView(binding.getRoot())
    binding.filterGroup.setOnCheckedChangeListener(this)

    val searchView = binding.searchView
    padSearchText(searchView)

    binding.filterList.setLayoutManager(LinearLayoutManager(mContext))

    statusAdapter = ReminderStatusFilterAdapter()
    maintenanceAdapter = RadioSpinnerAdapter(mContext)
    binding.searchView.setOnQueryTextListener(
      SearchQueryListener()
    )

    vehicleFilter.setListener(this)
    statusAdapter.setOnChildCheckChangeListener(this)
    maintenanceAdapter.setChildCheckListener(this)

    binding.toolbarPanel.toolbar.setTitle(mContext.getString(R.string.filter))
    binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
    binding.toolbarPanel.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the apply item does anything, and the click is reported as not consumed.
        if (item.getItemId() == R.id.menu_apply) applyFilters()
        return false
      }
    })
    binding.toolbarPanel.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        cancelFilters()
      }
    })

    // The predicates are installed before any items are set, so searches match spinnerText and
    // statusTitle.
    maintenanceAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
      override fun apply(i: SpinnerItem): String {
        return i.spinnerText
      }
    })

    statusAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<ReminderStatusItem> {
      override fun apply(i: ReminderStatusItem): String {
        return i.statusTitle
      }
    })

    refresh()

    val spinnerItems = VTSApplication.instance.spinnerItems
    if (spinnerItems != null) {
      applySpinnerItems(spinnerItems)
    }

    statusAdapter.setItems(buildReminderStatusItems())

    // These ids are the starting state that cancelFilters restores if the user leaves without
    // applying.
    selectedStatusId = statusAdapter.getSelectedStatus()
    selectedMaintenanceId = maintenanceAdapter.getSelectedId()
    binding.statusRadio.setChecked(true)
    showCallback = { this.updateTitleTexts() }
  }

  /**
   * Each label shows its tab's count, e.g. two checked groups give the company title followed by "
   * ( 2 )". Status and maintenance show no count.
   */
  private fun updateTitleTexts() {
    binding.companyRadio.setText(
      mContext
        .getString(R.string.company) +
        " ( " + groupFilter.getCheckedCount() + " )"
    )
    binding.branchRadio.setText(
      mContext.getString(R.string.branch) +
        " ( " + typeFilter.getCheckedCount() + " )"
    )
    binding.vehicleRadio.setText(
      (mContext.getString(R.string.`object`)
        + " ( " + vehicleFilter.getSelectedCount() + " )")
    )
    binding.statusRadio.setText(mContext.getString(R.string.status))
    binding.maintenanceRadio.setText(mContext.getString(R.string.maintanance_type))
  }

  /**
   * Only the vehicle label is refreshed when the vehicle adapter reports a change.
   */
  override fun onChanged() {
    binding.vehicleRadio.setText(
      (mContext.getString(R.string.`object`)
        + " ( " + vehicleFilter.getSelectedCount() + " )")
    )
  }

  /**
   * Dialog's own back handling may already close the dialog, which is why cancelFilters dismisses
   * only while isShowing.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    cancelFilters()
  }

  /**
   * The query is cleared without submitting, so the next tab opens unfiltered. A null group or a
   * cleared check (-1) falls to the status branch.
   */
  override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
    binding.searchView.setQuery("", false)
    binding.searchView.clearFocus()
    AppHelper.hideKeyboard(context, binding.searchView)
    when (radioGroup?.getCheckedRadioButtonId()) {
      R.id.rbBranch -> {
        typeFilter.clearFilter()
        binding.filterList.adapter = (typeFilter)
      }

      R.id.rbCompany -> {
        groupFilter.clearFilter()
        binding.filterList.adapter = (groupFilter)
        // The scroll is posted so it runs after the list has taken the new adapter, and only when
        // exactly one row is checked.
        binding.filterList.post(object : Runnable {
          override fun run() {
            if (groupFilter.getCheckedCount() == 1) binding.filterList.smoothScrollToPosition(
              groupFilter.getFirstCheckedIndex()
            )
          }
        })
      }

      R.id.rbVehicle -> {
        vehicleFilter.clearFilter()
        binding.filterList.adapter = (vehicleFilter)
        binding.filterList.post(object : Runnable {
          override fun run() {
            if (vehicleFilter.getSelectedCount() == 1) binding.filterList.smoothScrollToPosition(
              vehicleFilter.findFirstChecked()
            )
          }
        })
      }

      R.id.rbMaintenance -> {
        maintenanceAdapter.clearFilter()
        binding.filterList.adapter = (maintenanceAdapter)
      }

      else -> {
        statusAdapter.resetFilter()
        binding.filterList.adapter = (statusAdapter)
      }
    }
    updateTitleTexts()
  }

  private inner class SearchQueryListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(s: String): Boolean {
      AppHelper.hideKeyboard(mContext, binding.searchView)
      return true
    }

    /**
     * Each keystroke filters the adapter of the tab checked now, with the same fallback to status
     * as onCheckedChanged.
     */
    override fun onQueryTextChange(s: String): Boolean {
      val filter: Filter
      when (binding.filterGroup.getCheckedRadioButtonId()) {
        R.id.rbBranch -> filter = typeFilter.getFilter()
        R.id.rbCompany -> filter = groupFilter.getFilter()
        R.id.rbVehicle -> filter = vehicleFilter.getFilter()
        R.id.rbMaintenance -> filter = maintenanceAdapter.getFilter()
        else -> filter = statusAdapter.getFilter()
      }
      filter.filter(s, FilterResultListener())
      return true
    }
  }

  private inner class FilterResultListener : Filter.FilterListener {
    override fun onFilterComplete(count: Int) {
      // A search that matches nothing shows the no-data panel, and any match hides it again.
      binding.noDataPanel.noDataView.setVisibility(if (count == 0) View.VISIBLE else View.GONE)
    }
  }

  private fun applyFilters() {
    val companies = groupFilter.getSavedIds()
    val branches = typeFilter.getCheckedIds()
    val vehicles = vehicleFilter.getSelectedIds()
    val maintenance = maintenanceAdapter.getSelectedId()
    val status = statusAdapter.getSelectedStatus()

    // The checks run in tab order, so only the first empty selection is reported.
    val messageId: Int?
    messageId = if ("" == companies) R.string.please_select_company
    else if ("" == branches) R.string.please_select_branch
    else if ("" == vehicles) R.string.please_select_vehicle
    else if ("" == maintenance) R.string.please_select_maintenance_type
    else if ("" == status) R.string.please_select_status
    else null

    if (messageId != null) {
      AppHelper.showToast(context, context.getString(messageId))
      return
    }
    if (!NetworkUtils.isNetworkAvailable(context)) {
      Toast.makeText(
        context,
        context.getString(R.string.no_internet),
        Toast.LENGTH_SHORT
      ).show()
      return
    }
    // With no listener, nothing is recorded and the dialog stays open.
    if (listener == null) return
    isAutoApply = false
    // The three *IdText fields keep the applied ids for cancelFilters, which writes each one back
    // into the selected* field it was copied from here.
    vehicleIdText = companies
    typeIdText = branches
    groupIdText = vehicles
    selectedGroupIds = companies
    selectedTypeIds = branches
    selectedVehicleIds = vehicles
    selectedMaintenanceId = maintenanceAdapter.getSelectedId()
    selectedStatusId = statusAdapter.getSelectedStatus()
    listener.onFiltersApplied(companies, branches, vehicles, maintenance, status)

    AppHelper.hideKeyboard(context, binding.searchView)
    if (isShowing) dismiss()
    // The current maintenance items, with the user's check states, are copied and applied again,
    // so the snapshot in savedSpinnerItems now matches what was applied.
    val checkedSpinners = ArrayList<SpinnerItem>()
    for (item in spinnerItems) {
      val spinner = SpinnerItem()
      spinner.spinnerText = item.spinnerText
      spinner.spinnerId = item.spinnerId
      spinner.isChecked = item.isChecked
      checkedSpinners.add(spinner)
    }
    refresh()
    applySpinnerItems(checkedSpinners)
  }

  private fun cancelFilters() {
    // The state is restored to the last applied one, or to the initial one if nothing was applied.
    viewModel.setEnabled(this.isAutoApply && !AppHelper.isSingleVehicle())
    statusAdapter.setSelectedStatus(selectedStatusId)
    maintenanceAdapter.setSelectedId(selectedMaintenanceId)
    selectedGroupIds = vehicleIdText
    selectedVehicleIds = groupIdText
    selectedTypeIds = typeIdText

    val savedSpinners = ArrayList<SpinnerItem>()
    for (item in this.savedSpinnerItems) {
      val spinner = SpinnerItem()
      spinner.spinnerText = item.spinnerText
      spinner.spinnerId = item.spinnerId
      spinner.isChecked = item.isChecked
      savedSpinners.add(spinner)
    }
    refresh()
    //savedSpinnerItems缓存了原始数据
    applySpinnerItems(savedSpinners)
    statusAdapter.setItems(buildReminderStatusItems())

    AppHelper.hideKeyboard(context, binding.searchView)
    if (isShowing) dismiss()
  }

  /**
   * spinnerItems is the very list given to the adapter, while savedSpinnerItems gets new objects
   * with the same text, id and check flag. Later changes to the adapter's items therefore don't
   * reach the snapshot.
   */
  private fun applySpinnerItems(items: ArrayList<SpinnerItem>) {
    maintenanceAdapter.clearItems()
    this.spinnerItems = items
    maintenanceAdapter.setFilterItems(this.spinnerItems)
    this.savedSpinnerItems = ArrayList<SpinnerItem>()
    for (item in this.spinnerItems) {
      val maintenance = SpinnerItem()
      maintenance.spinnerText = item.spinnerText
      maintenance.spinnerId = item.spinnerId
      maintenance.isChecked = item.isChecked
      savedSpinnerItems.add(maintenance)
    }
  }

  /**
   * Titles and values are paired by index, so the value array must be at least as long as the
   * title array or indexing throws. For example, three titles give three items, all checked. The
   * same list instance is cleared and returned each time.
   */
  private fun buildReminderStatusItems(): ArrayList<ReminderStatusItem> {
    reminderStatusItems.clear()
    statusAdapter.resetFilter()
    val titles = context.getResources().getStringArray(R.array.reminder_status_title)
    val values = context.getResources().getStringArray(R.array.reminder_status_value)
    for (i in titles.indices) {
      val item = ReminderStatusItem()
      item.statusTitle = titles[i]
      item.statusValue = values[i]
      item.isCheck = true
      reminderStatusItems.add(item)
    }
    return reminderStatusItems
  }

  private lateinit var binding: ReminderStatusFilterBinding
  private lateinit var statusAdapter: ReminderStatusFilterAdapter
  private lateinit var maintenanceAdapter: RadioSpinnerAdapter
  /**
   * These two fields are set in initViews and read by cancelFilters.
   */
  private lateinit var selectedStatusId: String
  private lateinit var selectedMaintenanceId: String
  private var spinnerItems = ArrayList<SpinnerItem>()
  private var savedSpinnerItems = ArrayList<SpinnerItem>()
  private val reminderStatusItems = ArrayList<ReminderStatusItem>()

  /**
   * The five values arrive in the order company ids, branch ids, vehicle ids, maintenance id and
   * status, and none of them is empty when called from applyFilters.
   */
  interface FilterAppliedListener {
    fun onFiltersApplied(
      companyId: String,
      branchId: String,
      vehicleIds: String,
      maintenanceId: String,
      status: String
    )
  }
}
