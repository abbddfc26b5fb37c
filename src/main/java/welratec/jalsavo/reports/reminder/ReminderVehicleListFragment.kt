/*
 * Runs a screen where the user attaches vehicles to a reminder, each with a last reminder date and
 * a distance covered since then. It shares an activity-scoped ReminderViewModel and observes its
 * vehicle choices, its reminder overview and a savedStatus flag that switches between a select
 * mode and an edit mode. Adding a vehicle goes through a drop-down dialog and then a full-screen
 * dialog whose date field opens a shared DatePickerDialog. onDateSet writes the picked date into
 * the shared calendar, and the save button reads it from there. Saves and deletes change the
 * overview's allocatedVehicles list in place, then refresh the adapter through updateVehicleList.
 */
package welratec.jalsavo.reports.reminder

import app.ui2.ReminderAdapter
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.binding.FragmentReminderVehicleListBinding
import app.binding.LayLastReminderPickerDialogBinding
import app.valritec.ValriTecDialog
import app.ui.helpers.DialogHelper
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.models.VehicleData
import app.map.DateFormatter
import viewmodel.ReminderViewModel
import java.util.Calendar
import java.util.Date

class ReminderVehicleListFragment : BaseBindingFragment<FragmentReminderVehicleListBinding>(
    VehicleListBindingInflater
), DatePickerDialog.OnDateSetListener {

    private lateinit var dropDownDialog: ValriTecDialog
    private lateinit var reminderViewModel: ReminderViewModel
    private lateinit var vehicleAdapter: ReminderAdapter
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Holds the date that will be saved: reset to now when adding, set to a row's lastReminderDate
     * when that row is tapped, and changed by onDateSet.
     */
    private val calendar = Calendar.getInstance()
    private var editMenuItem: MenuItem? = null
    /**
     * Point at the inputs of the most recently opened last-reminder dialog, so onDateSet knows
     * which field to update.
     */
    private var lastReminderDateInput: AppCompatEditText? = null
    private var lastReminderDistanceInput: AppCompatEditText? = null
    /**
     * The latest overview from the view model; add and delete edit its allocatedVehicles list
     * directly instead of a copy.
     */
    private var reminderData: ReminderOverviewItem? = null
    private var vehicleList: ArrayList<VehicleData> = ArrayList()
    /**
     * Passed to the drop-down as the preselected position.
     */
    private var selectedVehicleIndex: Int = 0


    override val screenName: String get() = "reminder_vehicle_list"

    override fun onViewReady(v: View, savedInstanceState: Bundle?) {
        setTitle(requireActivity().getString(R.string.select_vehicle))
        // Scoped to the activity, so the state is shared with other fragments of the same
        // activity.
        reminderViewModel = ViewModelProvider(requireActivity())[ReminderViewModel::class.java]
        dropDownDialog =
            ValriTecDialog(requireActivity(), R.style.FullScreenDialogFilter)
        vehicleAdapter = ReminderAdapter(requireActivity(), reminderViewModel)
        binding.rvVehicleList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvVehicleList.adapter = vehicleAdapter
        // Built once; its starting date comes from calendar as it stands at this point.
        setupDatePicker()
        binding.addNewVehicle.setOnClickListener {
            // A new entry starts from today's date, which the dialog's default date argument then
            // formats.
            calendar.timeInMillis = Calendar.getInstance().timeInMillis
            showVehicleDropDown()
        }

        reminderViewModel.vehicleDataList.observe(viewLifecycleOwner) {
            vehicleList = it
        }
        // Each new overview refreshes the list and becomes the object that later add and delete
        // steps mutate.
        reminderViewModel.reminderOverview.observe(viewLifecycleOwner) {
            updateVehicleList(it.allocatedVehicles)
            reminderData = it
            vehicleAdapter.distanceUnit = it.repeatEveryDistanceUnit
        }
        // true is edit mode: the title changes and the edit item and add button are hidden. false
        // is select mode: the edit item shows only if some allocated vehicle has isAdded, e.g.
        // [isAdded=false, isAdded=true] makes it visible.
        reminderViewModel.savedStatus.observe(viewLifecycleOwner) {
            reminderViewModel.isVehicleSelected = it
            if (it) {
                setTitle(requireActivity().getString(R.string.edit_label))
                editMenuItem?.isVisible = false
                binding.addNewVehicle.visibility = View.GONE
            } else {
                setTitle(requireActivity().getString(R.string.select_vehicle))
                val data = reminderViewModel.reminderOverview.value
                if (data == null) {
                    editMenuItem?.isVisible = false
                } else if (data.allocatedVehicles.size > 0) {
                    editMenuItem?.setVisible(
                        editMenuItem?.let { _ ->
                            data.allocatedVehicles.isNotEmpty() && data.allocatedVehicles.any { vehicle -> vehicle.isAdded }
                        } ?: false
                    )
                } else {
                    editMenuItem?.isVisible = false
                }
                binding.addNewVehicle.visibility = View.VISIBLE
            }
            // Redraws every row after each mode change.
            vehicleAdapter.notifyDataSetChanged()
        }
        // Tapping a row reopens the dialog prefilled with that vehicle's values; calendar is set
        // first, so saving without picking a new date keeps the stored date.
        vehicleAdapter.onVehicleClickListener = {
            calendar.timeInMillis = it.lastReminderDate
            showLastReminderDialog(
                DateFormatter.getUserFormattedDate(
                    requireActivity(),
                    calendar.timeInMillis
                ), "${it.distanceCoverAfterLastReminder}"
            )
        }
        // The second argument is ignored; any row action asks for deletion.
        vehicleAdapter.onVehicleActionListener = { vehicle, _ ->
            showDeleteConfirmation(vehicle)
        }
        // Enabled from the start and tied to this fragment's lifecycle, so while the fragment is
        // alive every back press goes through onBackPressedCallback.
        requireActivity().onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedCallback()
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_reminder_detail_screen, menu)
        // The menu can be created after the observers first ran, so re-posting the current mode
        // below makes the savedStatus observer set the edit item's visibility now that it exists.
        editMenuItem = menu.findItem(R.id.menu_edit)
        menu.findItem(R.id.menu_delete).isVisible = false
        menu.findItem(R.id.menu_save).isVisible = false
        reminderViewModel.savedStatus.value = reminderViewModel.isVehicleSelected
    }

    /**
     * Returns true for every item, so even unhandled items count as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedCallback()
            }
            R.id.menu_edit -> {
                reminderViewModel.savedStatus.value = true
            }
        }
        return true
    }

    private fun setupDatePicker() {
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        datePickerDialog = DatePickerDialog(requireActivity(), this, year, month, day)
        // Dates after the moment the picker is built cannot be chosen.
        datePickerDialog.datePicker.maxDate = Date().time
    }

    private fun showVehicleDropDown() {
        dropDownDialog.setToolbarTitle(getString(R.string.select_vehicle))
        val list = ArrayList<DefaultItem>()
        vehicleList.forEach {
            list.add(
                DefaultItem(
                    it.vehicleId, it.vehicleNo,
                )
            )
        }
        dropDownDialog.setItems(
            list,
            selectedVehicleIndex
        )
        // first throws if no vehicle in vehicleList has the selected id. The chosen vehicle is
        // stored as vehicleData for the save step. A vehicle already allocated only shows a
        // message. If reminderData is null, nothing else happens.
        dropDownDialog.setSelectionListener { selectedVal, name ->
            vehicleList.first {
                it.vehicleId == selectedVal
            }.apply {
                reminderViewModel.vehicleData = this
                val allocatedVehicles = reminderData?.allocatedVehicles
                if (allocatedVehicles != null) {
                    val selectedVehicle = ArrayList<ReminderOverviewItem.AllocatedVehicle>()
                    allocatedVehicles.forEach {
                        if (it.vehicleId == selectedVal) selectedVehicle.add(it)
                    }
                    if (selectedVehicle.isNotEmpty()) {
                        showMessage(getString(R.string.vehicle_already_added))
                    } else {
                        showLastReminderDialog()
                    }
                }
            }
        }
        dropDownDialog.show()
    }

    /**
     * An empty list hides the edit item and shows the no-vehicle label. A non-empty list sets the
     * edit item's visibility only when savedStatus is exactly false, and a null value leaves it
     * unchanged. In both cases totalVehicle becomes the list size and the adapter gets the same
     * list object.
     */
    private fun updateVehicleList(list: ArrayList<ReminderOverviewItem.AllocatedVehicle>) {
        if (list.size == 0) {
            editMenuItem?.isVisible = false
            binding.tvNoVehicle.visibility = View.VISIBLE
        } else {
            if (reminderViewModel.savedStatus.value == false) {
                editMenuItem?.setVisible(
                    editMenuItem?.let { _ ->
                        list.isNotEmpty() && list.any { vehicle -> vehicle.isAdded }
                    } ?: false
                )
            }
            binding.tvNoVehicle.visibility = View.GONE
        }
        reminderData?.totalVehicle = list.size
        vehicleAdapter.setVehicles(list)
    }

    private fun showDeleteConfirmation(vehicle: ReminderOverviewItem.AllocatedVehicle) {
        try {
            DialogHelper.showCancelableConfirmDialog(
                requireActivity(),
                getString(R.string.delete_vehicle),
                getString(R.string.delete_vehicle_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                false,
                object :
                    DialogHelper.DualClickListener {
                    // Removes the vehicle from the live list using equals, then refreshes the
                    // screen.
                    override fun onPositiveClicked() {
                        reminderData?.apply {
                            allocatedVehicles.remove(vehicle)
                            updateVehicleList(allocatedVehicles)
                        }

                    }

                    override fun onNegativeClicked() {

                    }

                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackPressedCallback() {
        // Back in edit mode returns to select mode; only in select mode does it leave the screen.
        if (reminderViewModel.isVehicleSelected) {
            reminderViewModel.savedStatus.value = false
        } else {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Both defaults are worked out at call time: the date from the current calendar value, and a
     * distance of "0".
     */
    private fun showLastReminderDialog(
        lastReminderDate: String = DateFormatter.getUserFormattedDate(
            requireActivity(),
            calendar.timeInMillis
        ), distanceCoveredAfterLastReminder: String = "0"
    ) {
        val dialog = AppCompatDialog(requireActivity(), R.style.FullScreenDialogImagePicker)
        val dialogBinding = LayLastReminderPickerDialogBinding.inflate(
            LayoutInflater.from(this.context)
        )
        dialog.setContentView(dialogBinding.root)

        lastReminderDateInput = dialogBinding.etLastReminderDateValue
        lastReminderDistanceInput = dialogBinding.etLastReminderDistanceValue

        lastReminderDateInput?.setText(lastReminderDate)
        lastReminderDistanceInput?.setText(distanceCoveredAfterLastReminder)

        // The date field opens the picker, so the date comes from calendar and is not parsed from
        // text.
        lastReminderDateInput?.setOnClickListener {
            datePickerDialog.show()
        }

        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnSave.setOnClickListener {
            // The new entry takes its id, number and type from the vehicle last chosen in the
            // drop-down.
            val vehicle = ReminderOverviewItem.AllocatedVehicle().apply {
                vehicleId = reminderViewModel.vehicleData.vehicleId
                vehicleNo = reminderViewModel.vehicleData.vehicleNo
                vehicleType = reminderViewModel.vehicleData.vehicleType
            }
            // A null or empty date field shows a message and keeps the dialog open; otherwise the
            // stored value is calendar.timeInMillis.
            lastReminderDateInput?.text?.let {
                if (it.isEmpty()) {
                    showMessage(requireActivity().getString(R.string.last_reminder_date_validation_message))
                    return@setOnClickListener
                } else vehicle.lastReminderDate = calendar.timeInMillis

            } ?: run {
                showMessage(requireActivity().getString(R.string.last_reminder_date_validation_message))
                return@setOnClickListener
            }

            // The distance must parse as an Int: "150" stores 150, while "12.5" or "abc" make
            // toIntOrNull return null, show the message and keep the dialog open.
            lastReminderDistanceInput?.text?.let {
                if (it.isEmpty()) {
                    showMessage(getString(R.string.distance_covered_after_last_reminder_message))
                    return@setOnClickListener
                } else vehicle.distanceCoverAfterLastReminder = it.toString().toIntOrNull() ?: run {
                    showMessage(getString(R.string.distance_covered_after_last_reminder_message))
                    return@setOnClickListener
                }

            } ?: run {
                showMessage(getString(R.string.distance_covered_after_last_reminder_message))
                return@setOnClickListener
            }
            // An entry with the same vehicleId is replaced at the index of its first match,
            // otherwise the new entry is appended. For example, saving B into [A, B] replaces
            // index 1. isAdded marks the entry so the edit item can show.
            val allocatedVehicles = reminderData?.allocatedVehicles
            if (allocatedVehicles != null) {
                val selectedVehicles =
                    ArrayList<ReminderOverviewItem.AllocatedVehicle>()
                allocatedVehicles.forEach {
                    if (it.vehicleId == vehicle.vehicleId) selectedVehicles.add(it)
                }
                vehicle.isAdded = true
                if (selectedVehicles.isEmpty()) {
                    allocatedVehicles.add(vehicle)
                } else {
                    allocatedVehicles[allocatedVehicles.indexOf(selectedVehicles[0])] = vehicle
                }
                updateVehicleList(allocatedVehicles)
            }
            // Reached only after both inputs pass; with no overview loaded, the dialog closes
            // without saving.
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * DatePicker and Calendar both count months from zero, so month is copied as is; calendar's
     * time of day is kept.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.MONTH] = month
        calendar[Calendar.YEAR] = year
        lastReminderDateInput?.setText(
            DateFormatter.getUserFormattedDate(
                requireActivity(),
                calendar.timeInMillis
            )
        )
    }

    /**
     * Passed to the base class, which uses it to inflate this screen's binding.
     */
    private object VehicleListBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentReminderVehicleListBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentReminderVehicleListBinding {
            return FragmentReminderVehicleListBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
