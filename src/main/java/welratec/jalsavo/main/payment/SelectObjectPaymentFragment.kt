/*
 * Lets the user choose which vehicles to include in a payment, split into expired, soon-to-expire
 * and sufficient groups, and writes the choice back to the activity-scoped PaymentViewModel. On
 * setup it restores the counts and comma-separated ID strings saved earlier in the view model, and
 * it observes the view model's vehicle list to fill paymentVehicle. Tapping a group opens the one
 * shared FilterDialog2 with that group's vehicles, and selectedType records which group is open so
 * the single dialog listener knows which ID string and count to update. The save menu item merges
 * the three strings into a PaymentVehicleSelect, stores it and navigates up.
 */
package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.UiState
import app.binding.FragmentSelectObjectBinding
import app.extensions.showNetworkError
import app.payment2.PaymentViewModel
import app.ui.BaseBindingFragment
import app.ui.FilterDialog2
import com.welratec.manager.R
import listener.PortSelectListener
import welratec.jalsavo.models.PaymentVehicleItem
import welratec.jalsavo.models.PaymentVehicleSelect
import welratec.jalsavo.models.SpinnerItem

class SelectObjectPaymentFragment :
    BaseBindingFragment<FragmentSelectObjectBinding>(FragmentSelectObjectBinding::inflate) {

    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var dropDownDialog: FilterDialog2
    /**
     * Holds -1 until a group is tapped, then one of the companion type values.
     */
    private var selectedType = -1
    /**
     * Comma-separated vehicle IDs per group, where an empty string means nothing is chosen; the
     * dialog pre-checks these and the save item reads them.
     */
    private var expiredVehicleIds = ""
    private var soonToExpireVehicleIds = ""
    private var sufficientVehicleIds = ""
    /**
     * Reused buffer that is cleared at the start of every save.
     */
    private var selectedVehicles = arrayListOf<String>()
    /**
     * Stays null until the vehicle list arrives as Success, so taps on a group do nothing before
     * then.
     */
    private var paymentVehicle: PaymentVehicleItem? = null

    override val screenName: String
        get() = "select_object_payment"

    // Vehicle groups that the drop-down dialog can be editing
    companion object {
        private var expiredType = 0

        /**
         * These values are the keys that the dialog listener's when compares against, so the three
         * must stay distinct.
         */
        fun getExpiredType(): Int {
            return expiredType
        }

        private var soonToExpireType = 1

        fun getSoonToExpireType(): Int {
            return soonToExpireType
        }

        private var sufficientType = 2

        fun getSufficientType(): Int {
            return sufficientType
        }

    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.payment_select_vehicle))
        // Scoped to the activity so the selection is shared with the screen that opened this one
        // and survives navigating up.
        paymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        dropDownDialog = FilterDialog2(requireActivity(), R.style.FullScreenDialog, true)
        // Restores the counts shown from the last saved selection.
        if (paymentViewModel.vehicleSelect.value != null) {
            binding.expiredVehicleView.setValueText(paymentViewModel.vehicleSelect.value!!.totalNoExpiredVehicle.toString())
            binding.soonToExpireVehicleView.setValueText(paymentViewModel.vehicleSelect.value!!.totalNoSoonExpiredVehicle.toString())
            binding.sufficientVehicleView.setValueText(paymentViewModel.vehicleSelect.value!!.totalNoSufficientVehicle.toString())
        }
        // The expired, soon-to-expire and sufficient ID strings are kept in paymentId, adminId and
        // resellerId, so reopening this screen pre-checks the earlier choice.
        if (paymentViewModel.paymentId.value != null) {
            expiredVehicleIds = paymentViewModel.paymentId.value.toString()
        }

        if (paymentViewModel.adminId.value != null) {
            soonToExpireVehicleIds = paymentViewModel.adminId.value.toString()
        }

        if (paymentViewModel.resellerId.value != null) {
            sufficientVehicleIds = paymentViewModel.resellerId.value.toString()
        }

        binding.expiredVehicleView.setOnValueTextViewClick {
            // Set before the dialog opens so that its result is routed to this group.
            selectedType = getExpiredType()
            if (paymentVehicle != null) {
                val list = arrayListOf<SpinnerItem>()
                // Each vehicle becomes an item keyed by its ID and labelled with its number; the
                // dialog returns the checked keys joined by commas.
                paymentVehicle!!.expiredVehicle.forEach {
                    list.add(SpinnerItem(it.vehicleId.toString(), it.vehicleNo))
                }
                showDropDown(
                    list,
                    expiredVehicleIds,
                    getString(R.string.payment_expired_vehicle)
                )
            }
        }

        binding.soonToExpireVehicleView.setOnValueTextViewClick {
            if (paymentVehicle != null) {
                selectedType = getSoonToExpireType()
                val list = arrayListOf<SpinnerItem>()
                paymentVehicle!!.soonToBeExpiredVehicle.forEach {
                    list.add(SpinnerItem(it.vehicleId.toString(), it.vehicleNo))
                }
                showDropDown(
                    list,
                    soonToExpireVehicleIds,
                    getString(R.string.payment_soon_to_expired_vehicle)
                )
            }
        }

        binding.sufficientVehicleView.setOnValueTextViewClick {
            if (paymentVehicle != null) {
                selectedType = getSufficientType()
                val list = arrayListOf<SpinnerItem>()
                paymentVehicle!!.sufficientVehicle.forEach {
                    list.add(SpinnerItem(it.vehicleId.toString(), it.vehicleNo))
                }
                showDropDown(
                    list,
                    sufficientVehicleIds,
                    getString(R.string.payment_sufficient_vehicle)
                )
            }
        }

        paymentViewModel.paymentVehicle.observe(this) { state ->
            when (state) {
                is UiState.Success -> {
                    dismissLoading()
                    // Only stored; the counts on screen come from the selections, not from this
                    // list.
                    paymentVehicle = state.value
                }

                is UiState.Failure -> {
                    dismissLoading()
                    state.showNetworkError(requireActivity())
                }

                is UiState.Loading -> {
                    showLoading()
                }
            }
        }

        dropDownDialog.setIntegrationListener(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                // The shared dialog reports its result without saying which group it came from, so
                // the last tapped group decides which string and count change.
                when (selectedType) {
                    getExpiredType() -> {
                        expiredVehicleIds = checkId
                        // A non-empty "12,15,20" splits into 3 and shows "3"; an empty string
                        // would split into one empty element, so it takes the branch that shows
                        // "0".
                        if (checkId.isNotEmpty()) {
                            binding.expiredVehicleView.setValueText(
                                checkId.split(",").size.toString()
                            )
                        } else {
                            binding.expiredVehicleView.setValueText("0")
                        }
                    }

                    getSoonToExpireType() -> {
                        soonToExpireVehicleIds = checkId
                        if (checkId.isNotEmpty()) {
                            binding.soonToExpireVehicleView.setValueText(
                                checkId.split(",").size.toString()
                            )
                        } else {
                            binding.soonToExpireVehicleView.setValueText("0")
                        }
                    }

                    getSufficientType() -> {
                        sufficientVehicleIds = checkId
                        if (checkId.isNotEmpty()) {
                            binding.sufficientVehicleView.setValueText(
                                checkId.split(",").size.toString()
                            )
                        } else {
                            binding.sufficientVehicleView.setValueText("0")
                        }
                    }
                }
            }
        })

        // Back goes straight to navigateBack, so choices made since the last save are not written
        // into the view model.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    private fun showDropDown(
        list: ArrayList<SpinnerItem>,
        checkedId: String,
        title: String
    ) {
        // The title, items and checked IDs are all set before show, so the dialog opens on the
        // tapped group's current state.
        dropDownDialog.setTitleText(title)
        dropDownDialog.setItems(list, checkedId)
        dropDownDialog.setCheckedId(checkedId)
        dropDownDialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_data, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // At least one group must hold IDs before anything is saved.
                if (expiredVehicleIds.isBlank() && soonToExpireVehicleIds.isBlank() &&
                    sufficientVehicleIds.isBlank()
                ) {
                    showMessage(getString(R.string.payment_valid_select_vehicle))
                } else {
                    val vehicleSelect = PaymentVehicleSelect()
                    // Cleared so that repeated saves do not keep appending the groups added last
                    // time.
                    selectedVehicles.clear()
                    if (expiredVehicleIds != "") {
                        selectedVehicles.add(expiredVehicleIds)
                        vehicleSelect.totalNoExpiredVehicle = expiredVehicleIds.split(',').size

                        // An empty group writes "", which replaces any IDs left from an earlier
                        // save.
                        paymentViewModel.paymentId.value = expiredVehicleIds
                    } else {
                        paymentViewModel.paymentId.value = ""
                    }
                    if (soonToExpireVehicleIds != "") {
                        selectedVehicles.add(soonToExpireVehicleIds)
                        vehicleSelect.totalNoSoonExpiredVehicle =
                            soonToExpireVehicleIds.split(',').size

                        paymentViewModel.adminId.value = soonToExpireVehicleIds
                    } else {
                        paymentViewModel.adminId.value = ""
                    }
                    if (sufficientVehicleIds != "") {
                        selectedVehicles.add(sufficientVehicleIds)
                        vehicleSelect.totalNoSufficientVehicle =
                            sufficientVehicleIds.split(',').size

                        paymentViewModel.resellerId.value = sufficientVehicleIds
                    } else {
                        paymentViewModel.resellerId.value = ""
                    }

                    // For example, expired "1,2" and sufficient "7" give ["1,2", "7"], which joins
                    // to "1,2,7".
                    val finalVehicleIds = selectedVehicles.joinToString(",")
                    vehicleSelect.vehicleId = finalVehicleIds

                    // A fresh PaymentVehicleSelect would otherwise lose the duration chosen
                    // elsewhere, so it is copied over from the previous value.
                    if (paymentViewModel.vehicleSelect.value != null) {
                        vehicleSelect.durationId =
                            paymentViewModel.vehicleSelect.value!!.durationId
                        vehicleSelect.durationName =
                            paymentViewModel.vehicleSelect.value!!.durationName
                    }

                    // Counts the merged IDs, so "1,2,7" gives "3".
                    vehicleSelect.totalNoVehicle = vehicleSelect.vehicleId.split(',').size.toString()

                    // Setting the value notifies observers of the earlier screen before navigating
                    // up to it.
                    paymentViewModel.vehicleSelect.value = vehicleSelect

                    NavHostFragment.findNavController(this).navigateUp()
                }
            }

            // The toolbar home button behaves like back and saves nothing.
            android.R.id.home -> {
                navigateBack()
            }
        }

        // Returns true for every item, so menu events never reach the superclass handler.
        return true
    }

    fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }
}
