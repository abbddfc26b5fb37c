/*
 * Lets the user choose a condition and geofence areas for a scheduled command, then saves them
 * into an AddConditionItem. onViewReady fills a spinner dialog from the host
 * ScheduleCommandDetailActivity's conditionForItems and a filter dialog from geofence data fetched
 * through vtsService. The fields conditionId, conditionName and geofenceId are set by the dialog
 * callbacks or by loadCondition, and the save menu action reads them. loadCondition has to run
 * before the view is created and the geofence list arrives, or its values are not preselected. A
 * new item goes to the activity-scoped view model; an existing item is changed in place and
 * onSaveClick is notified.
 */
package app.schedulecommand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import app.binding.FragmentConditionBinding
import com.welratec.manager.R
import listener.PortSelectListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api.ApiResponse
import io.reactivex.schedulers.Schedulers
import app.ui.BaseBindingFragment
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import welratec.jalsavo.models.AddConditionItem
import welratec.jalsavo.models.AlertGeofenceBean
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.reports.schedulecommand.ScheduleCommandDetailActivity
import viewmodel.AddConditionViewModel as ConditionViewModel

class ConditionFragment : BaseBindingFragment<FragmentConditionBinding>(BindingInflater) {

    private lateinit var conditionForDialog: SpinnerDialog
    private var viewModel: ConditionViewModel? = null
    private var onSaveClick: OnSaveClickListener? = null
    private lateinit var geofenceDataDialog: FilterDialog2
    /**
     * An empty conditionId on this item marks a new condition; a filled one marks an edit of an
     * existing item.
     */
    private var addConditionItem = AddConditionItem()
    private var conditionId = ""
    private var conditionName = ""
    /**
     * May hold several comma-separated geofence ids; empty or "0" means every area is selected.
     */
    private var geofenceId = ""

    override val screenName: String get() {
        return "condition"
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val title = requireActivity().getString(R.string.condition)
        setTitle2(title)
        setTitleResId(R.drawable.ic_back)

        val activity =
            ScheduleCommandDetailActivity.getInstance()
        val conditionForItems = ArrayList(activity!!.conditionForItems)
        // Scoped to the activity, so the same view model instance is shared with the host
        // activity.
        viewModel = ViewModelProvider(requireActivity())[ConditionViewModel::class.java]
        conditionForDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialogFilter)
        conditionForDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvConditionFor.setValueText(checkName)
                conditionId = checkId
                conditionName = checkName
                // The geofence row is shown only for condition ids 4167 and 4168, compared
                // ignoring case.
                binding.tvGeofenceArea.visibility = if(conditionId.equals("4167", true) || conditionId.equals("4168", true)) View.VISIBLE else View.GONE
            }
        })
        conditionForDialog.setToolbarTitle(getString(R.string.condition_for))
        conditionForDialog.hideSearch()
        // With nothing passed through loadCondition, the first item becomes the default, so the
        // dialog always has a selection when the list is not empty.
        if (conditionId.isEmpty() && conditionForItems.isNotEmpty()) {
            conditionName = conditionForItems[0].spinnerText
            conditionId = conditionForItems[0].spinnerId
        }
        conditionForDialog.setItems(conditionForItems, conditionId)
        binding.tvConditionFor.setValueText(conditionForDialog.getSelectedText())
        binding.tvConditionFor.setOnValueTextViewClick {
            if (conditionForDialog.getAdapter().items.isNotEmpty()) {
                conditionForDialog.show()
            }
        }

        // geofence dropdown setup
        geofenceDataDialog = FilterDialog2(requireActivity(), R.style.FullScreenDialogFilter)
        geofenceDataDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.tvGeofenceArea.setValueText(checkName)
                geofenceId = checkId
            }
        })
        geofenceDataDialog.setTitleText(getString(R.string.geofence_area))
        binding.tvGeofenceArea.setOnValueTextViewClick {
            if (geofenceDataDialog.adapter?.items!!.isNotEmpty()) {
                geofenceDataDialog.show()
            }
        }
        loadGeofenceAreas()
    }

    /**
     * Loads the geofence areas into the geofence dropdown.
     */
    private fun loadGeofenceAreas() {
        // The request is only made when connected; otherwise the progress HUD is dismissed and the
        // dropdown keeps no items.
        if (isConnected()) {
            hideLoader()
            val vtsService = vtsService
            val sessionKey = helper.userId
            val activity =
                ScheduleCommandDetailActivity.getInstance()
            // Passes the user id as the session key, the host activity's company id and 0 as the
            // third argument.
            vtsService.getAlertGeofenceData(
                sessionKey,
                activity?.companyId,
                0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :BaseObserver<ApiResponse<ArrayList<AlertGeofenceBean>>>(this) {
                    override fun onFinish() {
                        super.onFinish()
                        // Runs after the call finishes whether or not it succeeded, so the
                        // geofence row's visibility matches the condition chosen while loading.
                        binding.tvGeofenceArea.visibility = if(conditionId.equals("4167", true) || conditionId.equals("4168", true)) View.VISIBLE else View.GONE
                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<AlertGeofenceBean>>) {
                        try {
                            val isSelectAll = geofenceId.isEmpty() || geofenceId.equals("0", true)
                            val items = ArrayList<SpinnerItem>()
                            // The "All" entry has id "0" and is checked when no specific geofence
                            // was chosen.
                            items.add(SpinnerItem("0", "All", isSelectAll))

                            // Turns "12,34," into ["12","34"], because the trailing empty strings
                            // are dropped. An empty geofenceId gives an empty list, but
                            // isSelectAll already covers that case.
                            val selectedIds = listOf(*geofenceId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                            response.data?.let { geofences ->
                                geofences.forEach { bean ->
                                    val item = SpinnerItem().apply {
                                        spinnerId = bean.geofenceDataId.toString()
                                        spinnerText = bean.name.toString()
                                        isChecked = isSelectAll || selectedIds.contains(spinnerId)
                                    }
                                    items.add(item)
                                }

                                // The list always holds at least the "All" entry, so an empty
                                // geofenceId becomes "0" here. Saving depends on this, because it
                                // rejects an empty geofenceId.
                                if (geofenceId.isEmpty() && items.isNotEmpty()) {
                                    geofenceId = items[0].spinnerId
                                }
                                geofenceDataDialog.setItems(items, geofenceId)
                                binding.tvGeofenceArea.setValueText(geofenceDataDialog.displayText)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    /**
     * Stores the same item instance the caller passed. The edit path in onOptionsItemSelected
     * changes this object directly, so the caller sees the saved values.
     */
    fun loadCondition(addConditionItem: AddConditionItem) {
        this.addConditionItem = addConditionItem
        this.geofenceId = addConditionItem.geofenceId
        this.conditionId = addConditionItem.conditionId
        this.conditionName = addConditionItem.condition
    }

    fun setOnSaveClickListener(onSaveClick: OnSaveClickListener) {
        this.onSaveClick = onSaveClick
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides the delete action while a condition is being edited.
        menu.findItem(R.id.menu_delete).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Puts back the host screen's title and close icon before the view is torn down.
     */
    override fun onDestroyView() {
        val title = getString(R.string.send_command)
        setTitle2(title)
        setTitleResId(R.drawable.ic_close_new)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val conditionForItems =
                ArrayList(ScheduleCommandDetailActivity.getInstance()?.conditionForItems!!)
            // When the activity offers no conditions, saving does nothing and the fragment stays
            // open.
            if (conditionForItems.isNotEmpty()) {
                if(geofenceId.isNotEmpty()) {
                    val activity =
                        ScheduleCommandDetailActivity.getInstance()
                    if (addConditionItem.conditionId.isEmpty()) {
                        // If the activity reports a conflict with the chosen condition, the save
                        // stops and the fragment stays open.
                        if(activity!!.hasConflictingCondition(this.conditionId)) {
                            return true
                        }
                        addConditionItem.conditionId = conditionId
                        addConditionItem.condition = conditionName
                        // For condition id 4189 the geofence is always stored as "0", whatever was
                        // selected.
                        addConditionItem.geofenceId = if(!conditionId.equals("4189", true)) geofenceId else "0"
                        // Hands the new item to the shared view model, where the activity can pick
                        // it up.
                        viewModel?.getConditionItem()?.value = addConditionItem
                    } else {
                        // An edit is checked against the other conditions except this item, and a
                        // duplicate stops the save.
                        if(activity!!.isDuplicateCondition(this.conditionId, addConditionItem)) {
                            return true
                        }
                        addConditionItem.geofenceId = if(!conditionId.equals("4189", true)) geofenceId else "0"
                        addConditionItem.conditionId = conditionId
                        addConditionItem.condition = conditionName
                        // The item is already updated in place, so the listener is only told that
                        // a save happened.
                        onSaveClick?.onSave()
                    }
                    // Both save paths close the fragment only after the item has been stored.
                    requireActivity().supportFragmentManager.popBackStack()
                } else {
                    // Shown when geofenceId is still empty, for example before the geofence list
                    // has loaded.
                    showToast(requireActivity().getString(R.string.error_condition))
                }
            }
        }
        // Every menu selection is reported as handled, including items other than save.
        return true
    }

    /**
     * Handed to the base class constructor so it can inflate this fragment's view binding.
     */
    private object BindingInflater :
        Function3<LayoutInflater, ViewGroup?, Boolean, FragmentConditionBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentConditionBinding {
            return FragmentConditionBinding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * Called after an existing condition has been updated in place.
     */
    fun interface OnSaveClickListener {
        fun onSave()
    }

}
