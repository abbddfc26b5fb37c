/*
 * Runs a form that adds or edits a reminder through the activity-scoped ReminderViewModel. The
 * user picks admin, reseller, company and reminder type as a cascade, chooses "based on" options
 * that reveal interval fields, attaches vehicles, and then saves or deletes. Each pick is written
 * into reminderItem and asks the view model for the next level's list. That level's LiveData
 * observer then keeps the stored id or takes the first entry and calls the next fetch, so the
 * lists load level by level. originalItem holds the values first loaded and is compared with the
 * form on exit to decide whether to ask before discarding. isFilterApplied marks edit mode, which
 * changes the title, keeps child ids during the cascade, shows delete and sends 1 instead of 0 on
 * save.
 */
package welratec.jalsavo.reports.reminder

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.DataState
import com.welratec.manager.R
import app.binding.FragmentAddReminderBinding
import app.ui.helpers.DialogHelper
import app.extensions.showRequestError
import listener.PortSelectListener
import app.reminder.ReminderFragmentDirections
import app.valritec.SimplePickerDialog
import app.valritec.ValriTecDialog
import app.ui.BaseActivity
import app.ui.BaseBindingFragment
import app.ui.FilterDialog2
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.VehicleData
import app.map.AppHelper
import viewmodel.ReminderViewModel

/**
 * Fragment that owns the reminder form. Its state lives partly here and partly in the
 * activity-scoped view model, so the reminder object, vehicle list and filter items outlive this
 * fragment's view.
 */
class AddReminderFragment : BaseBindingFragment<FragmentAddReminderBinding>(FragmentAddReminderBinding::inflate) {

    override val screenName: String
        get() = "add_reminder"

    private lateinit var mReminderViewModel: ReminderViewModel
    /**
     * Working copy of the reminder, taken by reference from reminderOverview, so edits here also
     * change the object the view model holds. It is null until the first emission, and while it is
     * null every ?. write below does nothing.
     */
    private var reminderItem: ReminderOverviewItem? = null
    /**
     * Only checkChangesAndExit sets this. It starts false, so leaving before any reminder has
     * loaded finishes at once, and it keeps its last value whenever reminderItem is null.
     */
    private var isChanged = false
    /**
     * Tells the shared selection listeners which field a pick belongs to: 0 admin, 1 reseller and
     * 2 company through mDropDownDialog, and 3 reminder type through mDropDownHeaderDialog. The
     * click handlers set it before showing the dialog.
     */
    private var dropDownType = 0
    /**
     * Baseline for change detection. It is filled from the first reminderOverview emission and
     * then given the default ids the observers choose when a stored id is 0, so defaults picked
     * automatically do not count as edits.
     */
    private var originalItem = ReminderOverviewItem()

    /**
     * Option lists for the pickers. Their observers rebuild them in place, the clear methods empty
     * them, and the dialogs are handed these same list objects.
     */
    private var adminList: ArrayList<DefaultItem> = ArrayList()
    private var resellerList: ArrayList<DefaultItem> = ArrayList()
    private var companyList: ArrayList<DefaultItem> = ArrayList()
    private var reminderTypeList: ArrayList<DefaultItem> = ArrayList()
    /**
     * The spinnerItems observer replaces this list with the response list instead of clearing it.
     */
    private var basedOnList: ArrayList<SpinnerItem> = ArrayList()

    /**
     * The dialogs are created in onViewReady, so these lateinit fields can be used only after the
     * view is ready.
     */
    private lateinit var mDropDownDialog: ValriTecDialog
    private lateinit var mDropDownHeaderDialog: SimplePickerDialog
    private lateinit var mDropDownMultiSelectionDialog: FilterDialog2

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // Uses requireActivity() as the owner, so every fragment of this activity gets the same
        // view model instance and its LiveData values.
        mReminderViewModel = ViewModelProvider(requireActivity())[ReminderViewModel::class.java]
        mDropDownDialog = ValriTecDialog(requireActivity(), R.style.FullScreenDialogFilter)
        mDropDownHeaderDialog = SimplePickerDialog(requireActivity(), R.style.FullScreenDialogFilter)
        mDropDownMultiSelectionDialog = FilterDialog2(requireActivity(), R.style.FullScreenDialogFilter)

        // Hides the selectors above the user's level. Level 2 hides admin, levels 3 and 5 hide
        // admin and reseller, level 4 also hides company, and any other value shows all of them.
        // Hidden selectors still receive values, because the observers run the cascade regardless.
        when (helper.userLevel) {
            2 -> {
                binding.tvAdmin.visibility = View.GONE
            }

            3 -> {
                binding.tvAdmin.visibility = View.GONE
                binding.tvReseller.visibility = View.GONE
            }

            4 -> {
                binding.tvAdmin.visibility = View.GONE
                binding.tvReseller.visibility = View.GONE
                binding.tvCompany.visibility = View.GONE
            }

            5 -> {
                binding.tvAdmin.visibility = View.GONE
                binding.tvReseller.visibility = View.GONE
            }
        }
        setTitle2(requireActivity().getString(if (mReminderViewModel.isFilterApplied) R.string.edit_reminder else R.string.add_reminder))
        // Only edit mode highlights the four cascade selectors. In add mode applyHighlight is not
        // called at all.
        if (mReminderViewModel.isFilterApplied) {
            val applyHighlight = mReminderViewModel.isFilterApplied
            binding.tvAdmin.applyHighlight(applyHighlight, applyHighlight)
            binding.tvReseller.applyHighlight(applyHighlight, applyHighlight)
            binding.tvCompany.applyHighlight(applyHighlight, applyHighlight)
            binding.tvReminderType.applyHighlight(applyHighlight, applyHighlight)
        }

        /** Observers */
        mReminderViewModel.adminData.observe(viewLifecycleOwner) { res ->
            res?.let { response ->
                dismissLoading()
                // All four dropdown observers follow one pattern. They rebuild the list, take the
                // first entry when the stored id is 0 or the matching entry otherwise, and call
                // setDropDownSelection, which starts the fetch for the next level.
                when (response) {
                    is DataState.Success -> {
                        try {
                            adminList.clear()
                            if (response.data.size > 0) {
                                for (adminItem in response.data) {
                                    // Entries with a null id or name are skipped, and ids are
                                    // converted with toInt before they go into the list.
                                    if (adminItem.adminId != null && adminItem.adminName != null) {
                                        adminList.add(DefaultItem(adminItem.adminId!!.toInt(), adminItem.adminName!!))
                                    }
                                }
                                var selectedAdminId = adminList[0].id
                                var selectedAdminName = adminList[0].name
                                // A stored id of 0 means nothing is chosen yet. The first entry is
                                // taken and also written into originalItem so it becomes the
                                // baseline. Example: stored 0 with list [7 "A", 9 "B"] selects 7
                                // "A" and sets originalItem.adminId to 7.
                                if (reminderItem?.adminId == 0) {
                                    originalItem.adminId = selectedAdminId
                                } else {
                                    // first has no fallback, unlike the lower levels. When no
                                    // entry matches it throws NoSuchElementException, the catch
                                    // below prints it, and no selection or fetch happens.
                                    val filteredAdmin = adminList.first { it.id == reminderItem?.adminId }
                                    selectedAdminId = filteredAdmin.id
                                    selectedAdminName = filteredAdmin.name
                                }
                                setDropDownSelection(selectedAdminId, selectedAdminName, 0)
                            } else {
                                // An empty list clears this level and every level below it. Each
                                // clear also empties the vehicle selection.
                                clearAdmin()
                                clearReseller()
                                clearCompany()
                                clearReminderType()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    is DataState.Failure -> {
                        // A failure reports the error and leaves the current list and selection
                        // unchanged.
                        response.showRequestError(requireActivity())
                    }
                }
            }
        }

        mReminderViewModel.resellerData.observe(viewLifecycleOwner) { res ->
            res?.let { response ->
                dismissLoading()
                when (response) {
                    is DataState.Success -> {
                        try {
                            resellerList.clear()
                            if (response.data.size > 0) {
                                for (resellerItem in response.data) {
                                    if (resellerItem.resellerId != null && resellerItem.resellerName != null) {
                                        resellerList.add(
                                            DefaultItem(
                                                resellerItem.resellerId!!.toInt(),
                                                resellerItem.resellerName!!
                                            )
                                        )
                                    }
                                }
                                var selectedResellerId = resellerList[0].id
                                var selectedResellerName = resellerList[0].name
                                if (reminderItem?.resellerId == 0) {
                                    originalItem.resellerId = selectedResellerId
                                } else {
                                    // A stored id that is no longer in the list falls back to the
                                    // first reseller. Unlike the zero case, this does not update
                                    // originalItem, so on exit the fallback counts as a change.
                                    val filteredReseller = resellerList.firstOrNull { it.id == reminderItem?.resellerId } ?: resellerList[0]
                                    selectedResellerId = filteredReseller.id
                                    selectedResellerName = filteredReseller.name
                                }
                                setDropDownSelection(selectedResellerId, selectedResellerName, 1)
                            } else {
                                clearReseller()
                                clearCompany()
                                clearReminderType()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    is DataState.Failure -> {
                        response.showRequestError(requireActivity())
                    }
                }
            }
        }

        mReminderViewModel.companyData.observe(viewLifecycleOwner) { res ->
            res?.let { response ->
                dismissLoading()
                when (response) {
                    is DataState.Success -> {
                        try {
                            companyList.clear()
                            if (response.data.size > 0) {
                                for (companyItem in response.data) {
                                    // Company ids and names are used without a null check, unlike
                                    // the admin and reseller entries.
                                    companyList.add(
                                        DefaultItem(companyItem.companyId.toInt(), companyItem.companyName)
                                    )
                                }
                                var selectedCompanyId = companyList[0].id
                                var selectedCompanyName = companyList[0].name
                                if (reminderItem?.companyId == 0) {
                                    originalItem.companyId = selectedCompanyId
                                } else {
                                    val filteredCompany = companyList.firstOrNull { it.id == reminderItem?.companyId } ?: companyList[0]
                                    selectedCompanyId = filteredCompany.id
                                    selectedCompanyName = filteredCompany.name
                                }
                                setDropDownSelection(selectedCompanyId, selectedCompanyName, 2)
                                // Picking the company also rebuilds the view model's vehicle list
                                // from filterItems for that company id.
                                filterVehiclesByCompany(selectedCompanyId)
                            } else {
                                clearCompany()
                                clearReminderType()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    is DataState.Failure -> {
                        response.showRequestError(requireActivity())
                    }
                }
            }
        }

        // Reminder types
        mReminderViewModel.reminderTypes.observe(viewLifecycleOwner) { res ->
            res?.let { response ->
                dismissLoading()
                when (response) {
                    is DataState.Success -> {
                        reminderTypeList.clear()
                        if( response.data.size > 0 ) {
                            for( reminderType in response.data ) {
                                val defaultItem = DefaultItem(reminderType.id, reminderType.name)
                                // Each type gets a category pair from resolveTypeCategory. The
                                // typeId drives the sort below, and the typeName travels with the
                                // item to the header picker.
                                val resolveTypeCategory = resolveTypeCategory(reminderType.type)
                                defaultItem.typeId = resolveTypeCategory.first
                                defaultItem.typeName = resolveTypeCategory.second
                                reminderTypeList.add(defaultItem)
                            }

                            if( reminderTypeList.size > 1 ) {
                                // Sorting by typeId puts Service (1) first, then Renewal (2), then
                                // Others (3). ArrayList sorting is stable, so types keep the
                                // server's order inside each category.
                                reminderTypeList.sortWith { o1, o2 -> o1.typeId.compareTo(o2.typeId) }
                            }

                            // The default is taken after sorting, so with a stored id of 0 the
                            // first Service type is chosen if there is one.
                            var selectedReminderId = reminderTypeList[0].id
                            var selectedReminderType = reminderTypeList[0].name

                            if( reminderItem?.reminderTypeId == 0 ) {
                                originalItem.reminderTypeId = selectedReminderId
                            } else {
                                val filteredReminderType = reminderTypeList.firstOrNull { it.id == reminderItem?.reminderTypeId } ?: reminderTypeList[0]
                                selectedReminderId = filteredReminderType.id
                                selectedReminderType = filteredReminderType.name
                            }
                            setDropDownSelection(selectedReminderId, selectedReminderType, 3)
                        } else {
                            clearReminderType()
                        }
                    }

                    is DataState.Failure -> {
                        response.showRequestError(requireActivity())
                    }
                }
            }
        }

        // BasedOn (spinner items)
        mReminderViewModel.spinnerItems.observe(viewLifecycleOwner) { res ->
            dismissLoading()
            when (res) {
                is DataState.Success -> {
                    // An empty response only shows the no-record text and leaves basedOnList as it
                    // was.
                    if (res.data.size > 0) {
                        basedOnList = res.data
                        // The stored selection is restored only when reminderItem has already
                        // loaded. Otherwise the based-on field keeps its current text and the
                        // interval fields keep their visibility.
                        if (reminderItem != null) {
                            val basedOnIds = reminderItem!!.basedOn
                            if (basedOnIds != null) {
                                // A non-null but empty basedOn goes through setBasedOnSelection
                                // with empty values, which shows the select prompt and hides all
                                // six interval fields.
                                if (basedOnIds.length == 0) {
                                    setBasedOnSelection("", "")
                                } else {
                                    // Builds the label by counting stored ids that match a spinner
                                    // item. Example: basedOn "5,6" matching texts "X" and "Y"
                                    // gives count 2 and label "X,Y". Three matches give
                                    // basedOnList[0].spinnerText followed by " +2". Ids with no
                                    // match add nothing to the count or label.
                                    var count = 0
                                    var selectedText = ""
                                    var selectedIds = ""
                                    for (basedOn in basedOnIds.split(",")) {
                                        for (spinnerItem in basedOnList) {
                                            if (basedOn == spinnerItem.spinnerId) {
                                                count++
                                                selectedText += spinnerItem.spinnerText + ","
                                            }
                                        }
                                    }
                                    // The stored id string is passed on unchanged, including any
                                    // ids that matched no spinner item.
                                    selectedIds = basedOnIds
                                    if (count > 2) {
                                        selectedText = basedOnList[0].spinnerText + " +" + (count - 1)
                                    } else {
                                        selectedText = selectedText.dropLast(1)
                                    }

                                    setBasedOnSelection(selectedIds, selectedText)
                                }
                            }
                        }
                    } else {
                        binding.tvBasedOn.setValueText(getString(R.string.no_record_found))
                    }
                }

                is DataState.Failure -> {
                    res.showRequestError(requireActivity())
                }
            }
        }

        // A successful save shows the server message and finishes the activity, ending the whole
        // flow. A failure keeps the form open with its values.
        mReminderViewModel.addReminderResult.observe(viewLifecycleOwner) { res ->
            dismissLoading()
            res?.let { response ->
                when (response) {
                    is DataState.Success -> {
                        (requireActivity() as BaseActivity<*>).showMessage(response.data.message)
                        requireActivity().finish()
                    }
                    is DataState.Failure -> {
                        response.showRequestError(requireActivity())
                    }
                }
            }

        }

        // Same handling as the save result. deleteReminder is started from confirmDelete.
        mReminderViewModel.deleteResult.observe(viewLifecycleOwner) { res ->
            dismissLoading()
            res?.let { response ->
                when (response) {
                    is DataState.Success -> {
                        (requireActivity() as BaseActivity<*>).showMessage(response.data.message)
                        requireActivity().finish()
                    }
                    is DataState.Failure -> {
                        response.showRequestError(requireActivity())
                    }
                }
            }

        }

        // Only the first emission, when reminderItem is still null, copies the values into
        // originalItem. Later emissions just replace reminderItem. The baseline holds its own
        // copies of these fields, so edits made through reminderItem do not move it.
        mReminderViewModel.reminderOverview.observe(viewLifecycleOwner) { reminderOverviewItem ->
            if (reminderItem == null) {
                originalItem.adminId = reminderOverviewItem.adminId
                originalItem.resellerId = reminderOverviewItem.resellerId
                originalItem.companyId = reminderOverviewItem.companyId
                originalItem.reminderTypeId = reminderOverviewItem.reminderTypeId
                originalItem.basedOn = reminderOverviewItem.basedOn
                originalItem.repeatEveryMonth = reminderOverviewItem.repeatEveryMonth
                originalItem.notifyBeforeDays = reminderOverviewItem.notifyBeforeDays
                originalItem.repeatEveryDistance = reminderOverviewItem.repeatEveryDistance
                originalItem.notifyBeforeDistance = reminderOverviewItem.notifyBeforeDistance
                originalItem.repeatEveryHour = reminderOverviewItem.repeatEveryHour
                originalItem.notifyBeforeEngineHour = reminderOverviewItem.notifyBeforeEngineHour
                originalItem.totalVehicle = reminderOverviewItem.totalVehicle
            }

            reminderItem = reminderOverviewItem
            if (reminderItem != null) {
                binding.tvAdmin.setValueText(reminderItem?.adminName)
                binding.tvReseller.setValueText(reminderItem?.resellerName)
                binding.tvCompany.setValueText(reminderItem?.companyName)
                binding.tvReminderType.setValueText(reminderItem?.reminderType)

                // A value of 0 is treated as empty. The field's text is left as it was rather than
                // showing "0".
                if (reminderItem?.repeatEveryMonth != 0) binding.etRepeatEveryMonth.setValueText(
                    reminderItem?.repeatEveryMonth.toString()
                )
                if (reminderItem?.notifyBeforeDays != 0) binding.etNotifyBeforeDays.setValueText(
                    reminderItem?.notifyBeforeDays.toString()
                )
                if (reminderItem?.repeatEveryDistance != 0) binding.etRepeatEveryDistance.setValueText(
                    reminderItem?.repeatEveryDistance.toString()
                )
                if (reminderItem?.notifyBeforeDistance != 0) binding.etNotifyBeforeDistance.setValueText(
                    reminderItem?.notifyBeforeDistance.toString()
                )
                if (reminderItem?.repeatEveryHour != 0) binding.etRepeatEveryHour.setValueText(
                    reminderItem?.repeatEveryHour.toString()
                )
                if (reminderItem?.notifyBeforeEngineHour != 0) binding.etNotifyBeforeEngineHour.setValueText(
                    reminderItem?.notifyBeforeEngineHour.toString()
                )

                // The vehicle count is shown even when it is 0, unlike the interval fields above.
                binding.tvVehicles.setValueText(reminderItem!!.totalVehicle.toString())
            }
        }

        /** Click Listeners */
        binding.tvAdmin.setOnValueTextViewClick {
            dropDownType = 0
            // When reminderItem is null, the dialog opens without new items, as showDropDown
            // explains.
            showDropDown(adminList, reminderItem?.adminId, getString(R.string.admin))
        }

        binding.tvReseller.setOnValueTextViewClick {
            dropDownType = 1
            showDropDown(resellerList, reminderItem?.resellerId, getString(R.string.reseller))
        }

        binding.tvCompany.setOnValueTextViewClick {
            dropDownType = 2
            showDropDown(companyList, reminderItem?.companyId, getString(R.string.company))
        }

        binding.tvReminderType.setOnValueTextViewClick {
            dropDownType = 3
            // Reminder types use the header picker, whose listener handles only type 3.
            showHeaderDropDown(
                reminderTypeList,
                reminderItem?.reminderTypeId,
                getString(R.string.reminder_type)
            )
        }

        binding.tvBasedOn.setOnValueTextViewClick {
            val basedOn = reminderItem?.basedOn
            // The current selection goes to the dialog as the comma-separated id string stored in
            // basedOn.
            showMultiSelection(basedOnList, basedOn, getString(R.string.based_on))
        }

        binding.tvVehicles.setOnValueTextViewClick {
            // The vehicle list screen is reached through the nav graph. onPause runs on the way
            // and copies the typed interval values into reminderItem.
            AppHelper.hideKeyboard(requireActivity(), binding.tvVehicles)
            val directions = ReminderFragmentDirections.toReminderVehicleList()
            NavHostFragment.findNavController(this).navigate(directions)
        }

        // A pick equal to the current id is ignored, so choosing the same entry again does not
        // reset lower levels or vehicles. A different admin, reseller or company clears the
        // vehicles before the cascade reloads the levels below.
        mDropDownDialog.setSelectionListener { item_id, checkName ->
            when (dropDownType) {
                0 -> {
                    if (reminderItem?.adminId != item_id) {
                        clearVehicles()
                        setDropDownSelection(item_id, checkName, 0)
                    }
                }

                1 -> {
                    if (reminderItem?.resellerId != item_id) {
                        clearVehicles()
                        setDropDownSelection(item_id, checkName, 1)
                    }
                }

                2 -> {
                    if (reminderItem?.companyId != item_id) {
                        clearVehicles()
                        // The vehicle list is rebuilt for the new company before
                        // setDropDownSelection starts fetching that company's reminder types.
                        filterVehiclesByCompany(item_id)
                        setDropDownSelection(item_id, checkName, 2)
                    }

                }
            }
        }

        // The reminder type is the last level, so this pick clears nothing and fetches nothing.
        mDropDownHeaderDialog.setSelectionListener { item_id, checkName ->
            when (dropDownType) {
                3 -> {
                    setDropDownSelection(item_id, checkName, 3)
                }
            }
        }

        mDropDownMultiSelectionDialog.setIntegrationListener(object :
            PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                // The dialog returns comma-separated ids and a display name. Both go straight into
                // setBasedOnSelection, which also updates the interval fields' visibility.
                setBasedOnSelection(checkId, checkName)
            }
        })

        // The callback is registered with the view's lifecycle owner, so back goes through
        // the discard check only while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkChangesAndExit()
            }
        })
    }

    /**
     * When selectedId is null, setItems is skipped and the dialog opens showing whatever items it
     * last received.
     */
    private fun showDropDown(list: ArrayList<DefaultItem>, selectedId: Int?, title: String) {
        mDropDownDialog.setToolbarTitle(title)
        if (selectedId != null) mDropDownDialog.setItems(list, selectedId)
        mDropDownDialog.show()
    }

    private fun showHeaderDropDown(list: ArrayList<DefaultItem>, selectedId: Int?, title: String) {
        mDropDownHeaderDialog.setToolbarTitle(title)
        if (selectedId != null) mDropDownHeaderDialog.setItems(list, selectedId)
        mDropDownHeaderDialog.show()
    }

    /**
     * When selectedIds is null, both setItems and setCheckedId are skipped, so the dialog keeps
     * its previous items and checks.
     */
    private fun showMultiSelection(list: ArrayList<SpinnerItem>, selectedIds: String?, title: String) {
        mDropDownMultiSelectionDialog.setTitleText(title)
        if (selectedIds != null) {
            mDropDownMultiSelectionDialog.setItems(list, selectedIds)
            mDropDownMultiSelectionDialog.setCheckedId(selectedIds)
        }
        mDropDownMultiSelectionDialog.show()
    }

    /**
     * Stores the ids, shows the name or the select prompt when the ids are empty, and hides all
     * six interval fields. It then reveals fields pair by pair: 4559 shows month and days, 4560
     * shows the two distance fields, 4561 shows the two engine hour fields. Example: "4559,4561"
     * shows four fields, and any other id reveals nothing. Save validation later reads this
     * visibility.
     */
    private fun setBasedOnSelection(itemIds: String, itemName: String) {
        reminderItem?.basedOn = itemIds
        binding.tvBasedOn.setValueText(itemName)
        if (itemIds.length == 0) binding.tvBasedOn.setValueText(requireActivity().getString(R.string.select))
        binding.etRepeatEveryMonth.visibility = View.GONE
        binding.etNotifyBeforeDays.visibility = View.GONE
        binding.etRepeatEveryDistance.visibility = View.GONE
        binding.etNotifyBeforeDistance.visibility = View.GONE
        binding.etRepeatEveryHour.visibility = View.GONE
        binding.etNotifyBeforeEngineHour.visibility = View.GONE
        if (itemIds.length > 0) {
            for (basedOnId in itemIds.split(",")) {
                // Each id must parse as an integer. Otherwise toInt throws NumberFormatException,
                // which nothing in this method catches.
                when (basedOnId.toInt()) {
                    4559 -> {
                        binding.etRepeatEveryMonth.visibility = View.VISIBLE
                        binding.etNotifyBeforeDays.visibility = View.VISIBLE
                    }

                    4560 -> {
                        binding.etRepeatEveryDistance.visibility = View.VISIBLE
                        binding.etNotifyBeforeDistance.visibility = View.VISIBLE
                    }

                    4561 -> {
                        binding.etRepeatEveryHour.visibility = View.VISIBLE
                        binding.etNotifyBeforeEngineHour.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Applies a pick for level type 0 to 3 to reminderItem and the field text. For levels 0 to 2
     * it fetches the child list with the selected id. In add mode it then sets the child id to 0,
     * which makes the child observer take its first entry. In edit mode the stored child id is
     * kept so the observer can look it up.
     */
    private fun setDropDownSelection(selectedId: Int, itemName: String, type: Int) {
        when (type) {
            0 -> {
                // Admin
                reminderItem?.adminId = selectedId
                reminderItem?.adminName = itemName
                binding.tvAdmin.setValueText(itemName)
                mReminderViewModel.fetchResellerData(selectedId)
                hideLoader()
                if (!mReminderViewModel.isFilterApplied) reminderItem?.resellerId = 0
            }

            1 -> {
                // Reseller
                reminderItem?.resellerId = selectedId
                reminderItem?.resellerName = itemName
                binding.tvReseller.setValueText(itemName)
                mReminderViewModel.fetchCompanyData(selectedId)
                hideLoader()
                if (!mReminderViewModel.isFilterApplied) reminderItem?.companyId = 0
            }

            2 -> {
                // Company
                reminderItem?.companyId = selectedId
                reminderItem?.companyName = itemName
                binding.tvCompany.setValueText(itemName)
                mReminderViewModel.fetchReminderType(selectedId)
                hideLoader()
                if (!mReminderViewModel.isFilterApplied) reminderItem?.reminderTypeId = 0
            }

            3 -> {
                // Reminder type
                reminderItem?.reminderTypeId = selectedId
                reminderItem?.reminderType = itemName
                binding.tvReminderType.setValueText(itemName)
            }
        }
    }

    /**
     * The clear methods empty a level's list, set its id to 0 so save validation stops on it, and
     * show the no-record text. All of them except clearReminderType also clear the vehicles.
     */
    private fun clearAdmin() {
        adminList.clear()
        reminderItem?.adminId = 0
        reminderItem?.adminName = getString(R.string.no_record_found)
        binding.tvAdmin.setValueText(getString(R.string.no_record_found))
        clearVehicles()
    }

    private fun clearReseller() {
        resellerList.clear()
        reminderItem?.resellerId = 0
        reminderItem?.resellerName = getString(R.string.no_record_found)
        binding.tvReseller.setValueText(getString(R.string.no_record_found))
        clearVehicles()
    }

    private fun clearCompany() {
        companyList.clear()
        reminderItem?.companyId = 0
        reminderItem?.companyName = getString(R.string.no_record_found)
        binding.tvCompany.setValueText(getString(R.string.no_record_found))
        clearVehicles()
    }

    private fun clearReminderType() {
        reminderTypeList.clear()
        reminderItem?.reminderTypeId = 0
        reminderItem?.reminderType = getString(R.string.no_record_found)
        binding.tvReminderType.setValueText(getString(R.string.no_record_found))
    }

    /**
     * Empties the view model's vehicle list in place. LiveData does not notify observers of
     * in-place changes. Setting totalVehicle to 0 makes saveReminder refuse until vehicles are
     * chosen again.
     */
    private fun clearVehicles() {
        mReminderViewModel.vehicleDataList.value?.clear()
        reminderItem?.allocatedVehicles?.clear()
        reminderItem?.totalVehicle = 0
        reminderItem?.let { binding.tvVehicles.setValueText(it.totalVehicle.toString()) }
    }

    /**
     * Gathers the vehicles of every filter item whose companyId matches. Example: filter items
     * with companies 5, 5 and 8 and a companyId of 5 give the two company-5 vehicle lists joined
     * together. The old list object is cleared before the new one is assigned with setValue, which
     * notifies observers and must run on the main thread.
     */
    private fun filterVehiclesByCompany(companyId: Int) {
        mReminderViewModel.vehicleDataList.value?.clear()
        val vehicles = ArrayList<VehicleData>()
        val nodeList =
            mReminderViewModel.filterItems.filter { it.companyId == companyId }
        for (node in nodeList) {
            vehicles.addAll(node.vehicleData)
        }
        mReminderViewModel.vehicleDataList.value = vehicles
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_reminder_detail_screen, menu)

        // The edit item is always hidden here. Delete appears only in edit mode and only when the
        // third value of getScreenRights("3021") is true.
        val editItem = menu.findItem(R.id.menu_edit)
        editItem.isVisible = false

        val deleteItem = menu.findItem(R.id.menu_delete)
        deleteItem.isVisible =
            mReminderViewModel.isFilterApplied && (requireActivity() as BaseActivity<*>).getScreenRights(
                "3021"
            ).third
    }

    /**
     * Copies the typed interval values into reminderItem each time the fragment pauses, then makes
     * the six edit texts non-focusable. Nothing in this class makes them focusable again.
     */
    override fun onPause() {
        super.onPause()
        readInputFields()
        binding.etRepeatEveryMonth.valueEditText?.isFocusable = false
        binding.etNotifyBeforeDays.valueEditText?.isFocusable = false
        binding.etRepeatEveryDistance.valueEditText?.isFocusable = false
        binding.etNotifyBeforeDistance.valueEditText?.isFocusable = false
        binding.etRepeatEveryHour.valueEditText?.isFocusable = false
        binding.etNotifyBeforeEngineHour.valueEditText?.isFocusable = false
    }

    /**
     * Returns true for every item, so the event is consumed even for ids not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                checkChangesAndExit()
            }

            // Checks run in this order, and only the first failure shows a message: admin,
            // reseller, company, reminder type, basedOn, then the first visible interval group.
            // Each group's validator hands on to the next visible group, and saveReminder finally
            // checks the vehicles. Example: with month hidden and distance and hour visible, the
            // chain is validateDistanceFields, then validateEngineHourFields, then saveReminder.
            R.id.menu_save -> {
                readInputFields()

                if (reminderItem?.adminId == 0) {
                    showMessage(requireActivity().getString(R.string.add_object_admin_validation))
                } else if (reminderItem?.resellerId == 0) {
                    showMessage(requireActivity().getString(R.string.add_object_reseller_validation))
                } else if (reminderItem?.companyId == 0) {
                    showMessage(requireActivity().getString(R.string.add_object_company_validation))
                } else if (reminderItem?.reminderTypeId == 0) {
                    showMessage(requireActivity().getString(R.string.add_reminder_type_validation_message))
                } else if (reminderItem?.basedOn.isNullOrEmpty()) {
                    showMessage(requireActivity().getString(R.string.add_reminder_based_on_validation_message))
                } else {
                    if (binding.etRepeatEveryMonth.visibility == View.VISIBLE) {
                        validateMonthFields()
                    } else if (binding.etRepeatEveryDistance.visibility == View.VISIBLE) {
                        validateDistanceFields()
                    } else if (binding.etRepeatEveryHour.visibility == View.VISIBLE) {
                        validateEngineHourFields()
                    } else {
                        saveReminder()
                    }
                }
            }

            R.id.menu_delete -> {
                confirmDelete()
            }
        }
        return true
    }

    /**
     * Hides the keyboard, then parses the six interval fields into locals without writing to
     * reminderItem. An empty or unparseable field counts as 0. The result is compared with
     * originalItem, and any difference asks before leaving. Hidden fields are compared too, using
     * whatever text they still contain.
     */
    private fun checkChangesAndExit() {
        AppHelper.hideKeyboard(requireActivity(), binding.tvVehicles)
        reminderItem?.let {
            val enMonths = try {
                val text = binding.etRepeatEveryMonth.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val beforeDays = try {
                val text = binding.etNotifyBeforeDays.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val enDistance = try {
                val text = binding.etRepeatEveryDistance.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val notifyBeforeDistance = try {
                val text = binding.etNotifyBeforeDistance.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val enEngineHours = try {
                val text = binding.etRepeatEveryHour.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val notifyBeforeEngineHours = try {
                val text = binding.etNotifyBeforeEngineHour.valueEditText?.text
                if (text.isNullOrEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // basedOn is compared as a string, so "1,2" against "2,1" counts as a change. Vehicles
            // are compared only by count, so swapping one vehicle for another at the same total
            // does not.
            isChanged =
                !(originalItem.adminId == it.adminId && originalItem.resellerId == it.resellerId && originalItem.companyId == it.companyId && originalItem.reminderTypeId == it.reminderTypeId && originalItem.basedOn == it.basedOn && originalItem.repeatEveryMonth == enMonths && originalItem.notifyBeforeDays == beforeDays && originalItem.repeatEveryDistance == enDistance && originalItem.notifyBeforeDistance == notifyBeforeDistance && originalItem.repeatEveryHour == enEngineHours && originalItem.notifyBeforeEngineHour == notifyBeforeEngineHours && originalItem.totalVehicle == it.totalVehicle)
        }
        if (isChanged) {
            confirmDiscard()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Compares case-insensitively. "SERVICE" gives (1, "Service"), "renewal" gives (2, "Renewal"),
     * and null or any other text gives (3, "Others").
     */
    private fun resolveTypeCategory(type: String?): Pair<Int, String> {
        return when {
            type.equals("Service", true) -> Pair(1, "Service")
            type.equals("Renewal", true) -> Pair(2, "Renewal")
            else -> Pair(3, "Others")
        }
    }

    /**
     * Writes each interval field into reminderItem. A field whose edit text or text is null is
     * skipped and keeps its stored value. Empty text becomes 0, and text that is not numeric or is
     * out of Int range is caught and also becomes 0. Example: "12" gives 12, while "" and "abc"
     * both give 0.
     */
    private fun readInputFields() {
        binding.etRepeatEveryMonth.valueEditText?.text?.let { text ->
            try {
                reminderItem?.repeatEveryMonth =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.repeatEveryMonth = 0
                e.printStackTrace()
            }
        }
        binding.etNotifyBeforeDays.valueEditText?.text?.let { text ->
            try {
                reminderItem?.notifyBeforeDays =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.notifyBeforeDays = 0
                e.printStackTrace()
            }
        }
        binding.etRepeatEveryDistance.valueEditText?.text?.let { text ->
            try {
                reminderItem?.repeatEveryDistance =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.repeatEveryDistance = 0
                e.printStackTrace()
            }
        }
        binding.etNotifyBeforeDistance.valueEditText?.text?.let { text ->
            try {
                reminderItem?.notifyBeforeDistance =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.notifyBeforeDistance = 0
                e.printStackTrace()
            }
        }
        binding.etRepeatEveryHour.valueEditText?.text?.let { text ->
            try {
                reminderItem?.repeatEveryHour =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.repeatEveryHour = 0
                e.printStackTrace()
            }
        }
        binding.etNotifyBeforeEngineHour.valueEditText?.text?.let { text ->
            try {
                reminderItem?.notifyBeforeEngineHour =
                    if (text.isEmpty()) 0 else text.toString().toInt()
            } catch (e: Exception) {
                reminderItem?.notifyBeforeEngineHour = 0
                e.printStackTrace()
            }
        }
    }

    /**
     * Yes finishes the activity and drops the edits. No does nothing and leaves the form as it is.
     * An exception while showing the dialog is only printed.
     */
    private fun confirmDiscard() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                requireActivity(),
                getString(R.string.discard_changes),
                getString(R.string.add_object_discard_changes_label),
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {

                    }

                    override fun onPositiveClicked() {
                        requireActivity().finish()
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both distance values must be nonzero. It then hands on to the engine hour group if that is
     * visible, otherwise it saves. It never returns to the month group, because the save flow
     * checks that group first when it is visible.
     */
    private fun validateDistanceFields() {
        val message =
            if (reminderItem?.repeatEveryDistance == 0) R.string.add_reminder_every_distance_validation_message else if (reminderItem?.notifyBeforeDistance == 0) R.string.add_reminder_notify_before_distance_validation_message else null
        if (message != null) {
            showMessage(requireActivity().getString(message))
        } else {
            if (binding.etRepeatEveryHour.visibility == View.VISIBLE) validateEngineHourFields() else saveReminder()
        }
    }

    /**
     * The engine hour group is the last interval group, so passing both checks goes straight to
     * saveReminder.
     */
    private fun validateEngineHourFields() {
        val message =
            if (reminderItem?.repeatEveryHour == 0) R.string.add_reminder_every_engine_hour_validation_message else if (reminderItem?.notifyBeforeEngineHour == 0) R.string.add_reminder_notify_before_engine_hour_validation_message else null
        if (message != null) showMessage(requireActivity().getString(message)) else saveReminder()
    }

    private fun saveReminder() {
        // A zero vehicle count blocks every save, even after all the interval groups have passed.
        if (reminderItem?.totalVehicle == 0) {
            showMessage(requireActivity().getString(R.string.add_reminder_vehicle_validation_validation_message))
        } else {
            reminderItem?.let { rem ->
                mReminderViewModel.addMiniReminder(rem, if (mReminderViewModel.isFilterApplied) 1 else 0)
                hideLoader()
            }
        }
    }

    /**
     * The month value must be between 1 and 60. 0 and anything above 60 are rejected, so 61 fails
     * and 60 passes. The notify-before-days value must also be nonzero. It then moves on to the
     * distance group if visible, otherwise the engine hour group if visible, otherwise it saves.
     */
    private fun validateMonthFields() {
        val message =
            if (reminderItem?.repeatEveryMonth == 0) R.string.add_reminder_every_month_validation_message else if (reminderItem?.repeatEveryMonth!! > 60) R.string.add_reminder_every_month_max_value_validation_message else if (reminderItem?.notifyBeforeDays == 0) R.string.add_reminder_notify_before_days_validation_message else null
        if (message != null) {
            showMessage(requireActivity().getString(message))
        } else {
            if (binding.etRepeatEveryDistance.visibility == View.VISIBLE) validateDistanceFields() else if (binding.etRepeatEveryHour.visibility == View.VISIBLE) validateEngineHourFields() else saveReminder()
        }
    }

    /**
     * OK deletes by reminderId. Its outcome reaches the deleteResult observer, which finishes the
     * activity on success. Cancel does nothing, and an exception while showing the dialog is only
     * printed.
     */
    private fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                requireActivity(),
                getString(R.string.delete_reminder),
                getString(R.string.delete_reminder_label),
                getString(R.string.ok),
                getString(R.string.cancel),
                false,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {

                    }

                    override fun onPositiveClicked() {
                        reminderItem?.let { rem ->
                            mReminderViewModel.deleteReminder(rem.reminderId)
                            hideLoader()
                        }
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
