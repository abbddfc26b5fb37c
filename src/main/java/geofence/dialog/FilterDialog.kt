/*
 * Drives a full-screen filter dialog that the user cannot cancel, with three cascading lists
 * (groups, types, vehicles) and a status list that gets the same vehicle rows. Rows come from
 * VTSApplication.instance.filterItemsByKey: key 1 holds groups, key 2 types, and key 3 (or
 * listIndex when set) vehicles. Selections are kept as comma-separated id strings, where "0" means
 * all. refresh loads groups and calls applyFilters(true), which rebuilds types from the checked
 * groups and vehicles from the checked types or groups. Checking a group or type fires the
 * listener methods below, which reset the lower selections if the upper one changed and rerun
 * applyFilters.
 */
package geofence.dialog

import android.util.TypedValue
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.filter2.CheckableFilterAdapter
import app.filter2.SimpleFilterAdapter
import app.filter2.SimpleFilterAdapter2
import app.ui.BaseRecyclerAdapter
import app.map.AppHelper
import app.ui2.FilterAdapter4
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import jobfilter.FilterItem
import fe.StringFormatter
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import viewmodel.DialogViewModel
import viewmodel.MainViewModel

open class FilterDialog
    (val mContext: FragmentActivity, private val enableFilter: Boolean = true, private val listIndex: Int = 0) :
    AppCompatDialog(mContext, R.style.FullScreenDialogFilter),
    SimpleFilterAdapter.LegacyChildCheckListener, CheckableFilterAdapter.ChildCheckListener {
    val groupFilter = SimpleFilterAdapter(mContext)
    val vehicleFilter = SimpleFilterAdapter2(mContext)
    val typeFilter = CheckableFilterAdapter(mContext)
    val statusFilter = FilterAdapter4(mContext)

    // Items are marked selected when their id is an exact element after splitting on commas, so
    // "3,7" selects id 7 but not 37.
    var selectedTypeIds = "0"
    var selectedGroupIds = "0"
    var selectedVehicleIds = "0"

    var typeIdText = "0"
    var vehicleIdText = "0"
    var groupIdText = "0"
    private var toast: Toast? = null

    var isAutoApply = true
    var showCallback: (() -> Unit)? = null
    var applyCallback: (() -> Unit)? = null
    val viewModel =
        ViewModelProvider(mContext).get(DialogViewModel::class.java)


    private var progressDialog: KProgressHUD? = null

    init {
        setCancelable(false)
        // Registering this dialog as the check listener of the group and type lists makes each
        // check rerun the filtering, and each of the three searchable lists matches on item name.
        groupFilter.setChildCheckListener(this)
        typeFilter.setChildCheckListener(this)
        groupFilter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem) = item.name
        })
        vehicleFilter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem) = item.name
        })
        typeFilter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem) = item.name
        })
        // One HUD is built here and reused by setProgressVisible; a dim amount of 0 leaves the
        // screen behind it undimmed.
        progressDialog = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false).setAnimationSpeed(2).setDimAmount(0f)
        // A report's own vehicle list (listIndex, its screen id) is loaded for it; the lists show
        // it once it is in.
        if (listIndex != 0) ViewModelProvider(mContext)[MainViewModel::class.java].fetchReportVehicleData(listIndex).observe(mContext) { refresh() }
    }

    companion object

    // Empties all four adapters, stores the total vehicle count from key 3, and marks groups from
    // selectedGroupIds before cascading. If key 1 has no entry, the lists stay empty and
    // applyFilters is not called.
    fun refresh() {
        groupFilter.clearItems()
        typeFilter.clearItems()
        vehicleFilter.clearItems()
        statusFilter.clearItems()
        val appStore = VTSApplication.instance
        AppHelper.filterVehicleCount = appStore.filterItemsByKey.get(3)?.size ?: 0
        appStore.filterItemsByKey.get(1)?.let {
            // ArrayList copies only references, so setting selected changes the same FilterItem
            // objects that the store holds.
            val companyList: ArrayList<FilterItem> = ArrayList(it)
            if (selectedGroupIds.equals("0", true)) {
                companyList.forEach { it.selected = true }
            } else {
                val selectedGroupIds1 =
                    selectedGroupIds.split(",")
                companyList.forEach { it.selected = (selectedGroupIds1.contains(it.id.toString())) }
            }
            groupFilter.updateItems(companyList)
            applyFilters(true)
        }
    }

    // Gives the search field inside the SearchView 17dp of left padding, converted to pixels by
    // screen density (17dp at density 2.0 gives 34px), and zero on the other sides.
    fun padSearchText(searchView: SearchView) {
        val searchEdit =
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEdit.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 17f,
                mContext.resources.displayMetrics
            ).toInt(), 0, 0, 0
        )
    }

    // withGroups also rebuilds the type list. Vehicles are always rebuilt, from listIndex's list
    // when it is set and from key 3 otherwise. If that key has no entry, the vehicle lists and
    // applyCallback are skipped, but showCallback still runs.
    fun applyFilters(withGroups: Boolean = false) {
        if (withGroups) {
            val appStore = VTSApplication.instance
            appStore.filterItemsByKey.get(2)?.let {
                val selectedGroupIds1 =
                    groupFilter.getSavedIds().split(",")
                var filteredTypesList: ArrayList<FilterItem> = ArrayList<FilterItem>()
                it.forEach {
                    if (selectedGroupIds1.contains(it.companyId.toString())) {
                        filteredTypesList.add(it)
                    }
                }
                // When groups are all, every type is offered, replacing the companyId match above.
                if (groupFilter.getSavedIds() == "0") {
                    filteredTypesList = ArrayList(it)
                }
                if (selectedTypeIds.equals("0", true)) {
                    filteredTypesList.forEach { it.selected = true }
                } else {
                    val selectedTypeIds1 =
                        selectedTypeIds.split(",")
                    filteredTypesList.forEach { it.selected = (selectedTypeIds1.contains(it.id.toString())) }
                }
                typeFilter.updateItems(filteredTypesList)
            }
        }
        if (listIndex != 0) {
            val appStore = VTSApplication.instance
            appStore.filterItemsByKey.get(listIndex)?.let {
                val selectedTypeIds1 =
                    typeFilter.getCheckedIds().split(",")
                val selectedGroupIds1 =
                    groupFilter.getSavedIds().split(",")
                var filteredTypesList: ArrayList<FilterItem> = ArrayList<FilterItem>()
                it.forEach {
                    // Vehicles are first matched by branchId against the checked type ids. This
                    // result stands whenever the type ids are not "0", even if groups are
                    // narrowed: types "4" with groups "2" keeps every branch-4 vehicle.
                    if (selectedTypeIds1.contains(it.branchId.toString())) {
                        filteredTypesList.add(it)
                    }
                }

                // Both branch and group are all
                if (typeFilter.getCheckedIds() == "0" && groupFilter.getSavedIds() == "0") {
                    filteredTypesList = ArrayList(it)
                // Branch is all but group is not all
                } else if (typeFilter.getCheckedIds() == "0") {
                    filteredTypesList = ArrayList<FilterItem>()
                    it.forEach {
                        if (selectedGroupIds1.contains(it.companyId.toString())) {
                            filteredTypesList.add(it)
                        }
                    }
                }

                // Drop suspended items whose expiry status is 0
                if (enableFilter && AppStore.itemsById.size > 0 && filteredTypesList.size > 0) {
                    // An item is dropped only when itemsById has its id and that entry is both
                    // suspended and at status 0; ids missing from itemsById are kept.
                    filteredTypesList.removeAll { companyType ->
                        AppStore.itemsById
                            .containsKey(companyType.id) && AppStore.itemsById
                            .get(companyType.id)!!.isVehicleSuspend && AppStore.itemsById
                            .get(companyType.id)!!.status == 0
                    }
                }

                if (selectedVehicleIds.equals("0", true)) {
                    filteredTypesList.forEach { it.selected = true }
                } else {
                    val selectedVehicleIds1 =
                        selectedVehicleIds.split(",")
                    filteredTypesList.forEach { it.selected = selectedVehicleIds1.contains(it.id.toString()) }
                }
                vehicleFilter.setItems(filteredTypesList)
                statusFilter.setData(
                    filteredTypesList
                )
                // Runs only after both the vehicle and status lists hold the new rows.
                applyCallback?.invoke()
            }
        } else {
            val appStore = VTSApplication.instance
            // Applies the same matching as the report branch to the full vehicle list.
            appStore.filterItemsByKey.get(3)?.let {
                val selectedTypeIds1 =
                    typeFilter.getCheckedIds().split(",")
                val selectedGroupIds1 =
                    groupFilter.getSavedIds().split(",")
                var filteredTypesList: ArrayList<FilterItem> = ArrayList<FilterItem>()
                it.forEach {
                    if (selectedTypeIds1.contains(it.branchId.toString())) {
                        filteredTypesList.add(it)
                    }
                }

                // Both branch and group are all
                if (typeFilter.getCheckedIds() == "0" && groupFilter.getSavedIds() == "0") {
                    filteredTypesList = ArrayList(it)
                    // Branch is all but group is not all
                } else if (typeFilter.getCheckedIds() == "0") {
                    filteredTypesList = ArrayList<FilterItem>()
                    it.forEach {
                        if (selectedGroupIds1.contains(it.companyId.toString())) {
                            filteredTypesList.add(it)
                        }
                    }
                }

                // Drop suspended items whose expiry status is 0
                if (enableFilter && AppStore.itemsById.size > 0 && filteredTypesList.size > 0) {
                    filteredTypesList.removeAll { companyType ->
                        AppStore.itemsById
                            .containsKey(companyType.id) && AppStore.itemsById
                            .get(companyType.id)!!.isVehicleSuspend && AppStore.itemsById
                            .get(companyType.id)!!.status == 0
                    }
                }

                if (selectedVehicleIds.equals("0", true)) {
                    filteredTypesList.forEach { it.selected = true }
                } else {
                    val selectedVehicleIds1 =
                        selectedVehicleIds.split(",")
                    filteredTypesList.forEach { it.selected = selectedVehicleIds1.contains(it.id.toString()) }
                }
                vehicleFilter.setItems(filteredTypesList)
                statusFilter.setData(
                    filteredTypesList
                )
                applyCallback?.invoke()
            }
        }
        showCallback?.invoke()
        // In single mode, selectedTypeIds must hold one id such as "0" or "12", since toInt throws
        // NumberFormatException on a comma list.
        if (typeFilter.isSingleModeEnabled()) typeFilter.setSelectedId(selectedTypeIds.toInt())
    }

    // A null message is ignored. The previous toast is cancelled first, so a new message replaces
    // it at once instead of queueing.
    fun showToast(message: String?) {
        message ?: return
        val toastMessage = StringFormatter.format(message)
        toast?.cancel()
        toast = Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT)
        toast?.show()
    }

    // The isShowing checks make repeated calls with the same value do nothing.
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            if (progressDialog?.isShowing() != true) progressDialog?.show()
        } else {
            if (progressDialog?.isShowing() == true) progressDialog?.dismiss()
        }
    }

    // Group check listener: when the saved group ids changed, the type and vehicle selections fall
    // back to "0" so every item under the new groups starts selected. Status checks are cleared
    // and types are rebuilt too.
    override fun onChildChecked2(checked: Boolean) {
        if (!selectedGroupIds.equals(groupFilter.getSavedIds(), true)) {
            selectedTypeIds = "0"
            selectedVehicleIds = "0"
            selectedGroupIds = groupFilter.getSavedIds()
        }
        statusFilter.clearCheckedItems()
        applyFilters(true)
    }

    // Type check listener: a changed type selection resets vehicles to all. Groups are untouched,
    // so applyFilters runs without rebuilding types.
    override fun onChildChecked(checked: Boolean) {
        if (!selectedTypeIds.equals(typeFilter.getCheckedIds(), true)) {
            selectedVehicleIds = "0"
            selectedTypeIds = typeFilter.getCheckedIds()
        }
        statusFilter.clearCheckedItems()
        applyFilters()
    }

    // With setCancelable(false), the default back handling does not close the dialog, so dismiss
    // is called explicitly afterwards.
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    // showCallback runs on every show as well as at the end of each applyFilters call.
    override fun show() {
        super.show()
        showCallback?.invoke()
    }
}
