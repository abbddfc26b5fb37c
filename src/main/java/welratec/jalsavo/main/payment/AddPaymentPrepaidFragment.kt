/*
 * Collects a prepaid payment order and passes it to a confirmation screen. Picking an admin loads
 * its resellers, picking a reseller loads its companies, and picking a company loads payment info
 * and vehicles. Each level selects its first entry by itself, so once the admin list arrives the
 * chain runs without any tap. Choices go into an activity-scoped PaymentViewModel whose LiveData
 * observers update the labels and the shared paymentOverview, and a duration or vehicle change
 * rebuilds vehicleSelect, whose observer requests the billing amount. One SpinnerDialog serves
 * every picker, and pickerType must be set before each openDropDown so the callback knows which
 * choice it received.
 */
package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.UiState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welratec.manager.R
import databinding.FragmentAddPaymentPrepaidBinding
import app.extensions.isValidEmail
import app.extensions.isValidPhone
import app.extensions.showNetworkError
import listener.PortSelectListener
import app.payment2.AddPaymentPrepaidFragmentDirections
import app.payment2.PaymentViewModel
import app.ui.BaseBindingFragment
import app.ui.SpinnerDialog
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.PaymentBillingAmount
import welratec.jalsavo.models.PaymentInfo
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.models.PaymentVehicleSelect
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem

/**
 * Holds each choice in two places: the id fields and lists drive the pickers, and paymentOverview
 * gathers everything that submit sends on to confirmation.
 */
class AddPaymentPrepaidFragment :
    BaseBindingFragment<FragmentAddPaymentPrepaidBinding>(FragmentAddPaymentPrepaidBinding::inflate) {
    private lateinit var viewModel: PaymentViewModel
    private lateinit var dropDownDialog: SpinnerDialog
    /**
     * Set only by a successful payment info load; updatePaymentType, updateDuration and
     * fillPaymentInfo check isInitialized before reading it.
     */
    private lateinit var paymentInfo: PaymentInfo
    /**
     * Built up field by field by the selectors, the observers and saveInputs, then passed whole to
     * the confirmation screen by submit.
     */
    private var paymentOverview = PaymentOverviewItem()
    /**
     * Stays empty until onPaymentIdChanged stores a gateway; while it is empty the vehicle and
     * duration pickers refuse to open.
     */
    private var paymentId = ""
    /**
     * Spinner entries for each level, refilled when that level's data arrives; the open picker
     * shows one of them.
     */
    private var adminList = ArrayList<SpinnerItem>()
    private var resellerList = ArrayList<SpinnerItem>()
    private var companyList = ArrayList<SpinnerItem>()
    /**
     * Ids of the current choice at each level, where empty means none; the picker callback
     * compares against them so picking the same entry again reloads nothing.
     */
    private var adminId: String = ""
    private var resellerId: String = ""
    private var companyId: String = ""
    /**
     * Tells the shared dialog callback which picker is showing, as one of the companion constants;
     * -1 matches no branch.
     */
    private var pickerType = -1

    override val screenName get() = "add_payment_prepaid"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Pans the window instead of resizing it, so the focused field stays above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setTitle2(getString(R.string.payment))
        // Scoped to the activity, so its values survive a trip to the vehicle selection screen and
        // back, and the observers put them back into the form.
        viewModel = ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)

        // One dialog serves all five pickers; only its title, items and pickerType change between
        // uses.
        dropDownDialog = SpinnerDialog(
            requireActivity(),
            com.welratec.manager.R.style.FullScreenDialogFilter
        )
        // Hide the selectors that do not apply to the user's level
        when (helper.userLevel) {
            // Level 2 hides only the admin selector, 3 and 5 hide admin and reseller, 4 hides all
            // three, and any other level shows all; submit checks only the selectors that are
            // still visible.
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
        // Observers are registered before any picker handler, so a value already held in the
        // ViewModel reaches the labels as soon as the fragment starts.
        observer()
        binding.tvPaymentGateway.onValueTextViewClick = {
            updatePaymentType()
        }
        binding.tvVehicle.onValueTextViewClick = {
            if (paymentId.isNotEmpty()) {
                saveInputs()
                val action =
                    AddPaymentPrepaidFragmentDirections.actionToSelectObjectPayment()
                NavHostFragment.findNavController(this).navigate(action)
            } else {
                showMessage(getString(R.string.payment_gateway_select_message))
            }
        }
        binding.tvDuration.onValueTextViewClick = {
            updateDuration()
        }
        binding.btnSubmit.setOnClickListener {
            submit()
        }
        dropDownDialog.setIntegration(object : PortSelectListener {
            // pickerType, set just before the dialog opened, decides which branch handles this
            // choice.
            override fun onItemSelected(checkId: String, checkName: String) {
                when (pickerType) {
                    ADMIN_LEVEL -> {
                        // Ids compare case-insensitively. Picking the current admin again only
                        // rewrites the label, while a new admin loads its resellers, and that
                        // handler then picks the first reseller and so on down the chain.
                        if (!adminId.equals(checkId, true)) {
                            adminId = checkId
                            selectAdmin(checkId, checkName)
                            viewModel.loadResellerData(adminId)
                        }
                        binding.tvAdmin.valueText = checkName
                    }
                    RESELLER_LEVEL -> {
                        if (!resellerId.equals(checkId, true)) {
                            resellerId = checkId
                            selectReseller(checkId, checkName)
                            viewModel.loadCompanyData(resellerId)
                        }
                        binding.tvReseller.valueText = checkName
                    }
                    COMPANY_LEVEL -> {
                        if (!companyId.equals(checkId, true)) {
                            companyId = checkId
                            selectCompany(checkId, checkName)
                            // A new company has already reset the payment choices in
                            // selectCompany; this loads payment info and vehicles for the three
                            // current ids.
                            viewModel.loadPaymentInfo(adminId, resellerId, companyId)
                            viewModel.loadPaymentVehicle(adminId, resellerId, companyId)
                        }
                        binding.tvCompany.valueText = checkName
                    }
                    PAYMENT_TYPE -> {
                        // Only the gateway with id "9" can be chosen here
                        if (checkId == "9") {
                            // The gateway id goes into paymentMethodId, which onPaymentIdChanged
                            // observes. The gateway name goes into paymentMethodName, which fills the
                            // gateway label.
                            viewModel.paymentMethodId.value = checkId.toInt()
                            viewModel.paymentMethodName.value = checkName
                        } else {
                            showMessage(getString(R.string.payment_gateway_validation))
                        }
                    }
                    DURATION_TYPE -> {
                        // selectDuration only writes the ViewModel; the label and vehicleSelect
                        // follow through onDurationChanged.
                        selectDuration(checkId, checkName)
                    }
                }
            }
        })
        // Each selector sets pickerType before opening, so the shared callback sends the choice to
        // the matching branch.
        binding.tvAdmin.onValueTextViewClick = {
            pickerType = ADMIN_LEVEL
            openDropDown(
                adminList,
                adminId,
                getString(com.welratec.manager.R.string.admin)
            )
        }
        binding.tvReseller.onValueTextViewClick = {
            pickerType = RESELLER_LEVEL
            openDropDown(
                resellerList,
                resellerId,
                getString(com.welratec.manager.R.string.reseller)
            )
        }
        binding.tvCompany.onValueTextViewClick = {
            pickerType = COMPANY_LEVEL
            openDropDown(
                companyList,
                companyId,
                getString(com.welratec.manager.R.string.company)
            )
        }
    }

    /**
     * When id is null the title is set but nothing is shown. A null paymentMethodId passed from
     * updatePaymentType arrives as the text "null", not as null.
     */
    private fun openDropDown(list: ArrayList<SpinnerItem>, id: String?, title: String) {
        dropDownDialog.setTitle(title)
        if (id != null) {
            dropDownDialog.setItems(list, id)
            dropDownDialog.show()
        }
    }

    /**
     * Every menu item is reported as handled, but only Home clears the shared state and goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            clearAndGoBack()
        }
        return true
    }

    /**
     * Observers use the fragment as lifecycle owner. Some of them feed each other: a durationId
     * change updates vehicleSelect, and vehicleSelect requests billingAmount.
     */
    private fun observer() {
        viewModel.companyList.observe(this) {
            onCompanyListLoaded(it)
        }
        viewModel.resellerList.observe(this) {
            onResellerListLoaded(it)
        }
        viewModel.adminList.observe(this) {
            onAdminListLoaded(it)
        }
        viewModel.adminSpinner.observe(this) {
            onAdminSelected(it)
        }
        viewModel.resellerSpinner.observe(this) {
            onResellerSelected(it)
        }
        viewModel.companySpinner.observe(this) {
            onCompanySelected(it)
        }
        viewModel.paymentInfo.observe(this) {
            onPaymentInfoLoaded(it)
        }
        viewModel.mobileNo.observe(this) {
            onMobileChanged(it)
        }
        viewModel.name.observe(this) {
            onNameChanged(it)
        }
        viewModel.email.observe(this) {
            onEmailChanged(it)
        }
        viewModel.paymentMethodId.observe(this) {
            onPaymentIdChanged(it)
        }
        viewModel.durationId.observe(this) {
            onDurationChanged(it)
        }
        viewModel.paymentMethodName.observe(this) {
            onVehicleNameChanged(it)
        }
        viewModel.vehicleSelect.observe(this) {
            onVehicleSelected(it)
        }
        viewModel.billingAmount.observe(this) {
            onBillingAmountLoaded(it)
        }
    }

    /**
     * Only a Success that carries both project_wise_pricing and taxes_and_charges changes
     * anything; otherwise the earlier bill stays in paymentOverview.
     */
    private fun onBillingAmountLoaded(state: UiState<JsonObject>?) {
        dismissLoading()
        state?.run {
            when (this) {
                is UiState.Success -> {
                    val json = value
                    if (json.has("project_wise_pricing") && json.has("taxes_and_charges")) {
                        val bill =
                            Gson().fromJson(json.toString(), PaymentBillingAmount::class.java)
                        // The two nested values are kept as the JSON text that Gson's toString
                        // gives, not parsed; the other amounts come from the full object read as
                        // PaymentBillingAmount.
                        paymentOverview.projectWisePricing = json["project_wise_pricing"].toString()
                        paymentOverview.taxesAndCharges = json["taxes_and_charges"].toString()
                        paymentOverview.billAmount = bill.billAmount
                        paymentOverview.stripeSecret = bill.stripeSecret
                        paymentOverview.amount = bill.amount
                        paymentOverview.totalTax = bill.totalTax
                        binding.tvBillAmount.valueText = bill.billAmount.toString()
                    }
                }
                is UiState.Failure -> {
                    dismissLoading()
                    this.showNetworkError(requireActivity())
                }
                else -> {}
            }
        }
    }

    /**
     * Runs for every vehicleSelect value, including the ones onDurationChanged writes. The bill is
     * requested only when the duration is positive and the vehicle id is not blank; for example,
     * durationId 0 or vehicleId "" stops after the label and overview are updated.
     */
    private fun onVehicleSelected(selection: PaymentVehicleSelect?) {
        selection?.run {
            binding.tvVehicle.valueText = totalNoVehicle
            paymentOverview.durationId = this.durationId.toString()
            paymentOverview.vehicleId = vehicleId
            if (durationId > 0 && !vehicleId.isBlank()) {
                // The label makes sure the fragment's paymentId is used inside run, whose receiver
                // is the selection.
                viewModel.loadBillingAmount(durationId, vehicleId, this@AddPaymentPrepaidFragment.paymentId)
                hideLoader()
            }
        }
    }

    private fun onPaymentInfoLoaded(uiState: UiState<PaymentInfo>?) {
        dismissLoading()
        uiState?.run {
            when (this) {
                is UiState.Success -> {
                    paymentInfo = value
                    // When a duration is already chosen, its entry must exist in the newly loaded
                    // list; otherwise firstOrNull returns null and the !! throws.
                    viewModel.durationId.value?.run {
                        paymentOverview.durationId = this.toString()
                        val target =
                            paymentInfo.duration.firstOrNull {
                                it.spinnerId == paymentOverview.durationId
                            }!!
                        binding.tvDuration.valueText = target.spinnerText
                    }
                    // While no duration is chosen, this leaves the first one selected in the
                    // overview, the label and vehicleSelect. An empty duration list throws here.
                    if (viewModel.durationId.value == null) {
                        viewModel.vehicleSelect.value?.durationId = value.duration[0].spinnerId.toInt()
                        paymentOverview.durationId = value.duration[0].spinnerId
                        binding.tvDuration.valueText = value.duration[0].spinnerText
                    }
                    // Contact fields are filled only where they are still empty, so typed or
                    // restored input is kept.
                    fillPaymentInfo()
                }
                is UiState.Loading -> {
                    hideLoader()
                }
                is UiState.Failure -> {
                    dismissLoading()
                    this.showNetworkError(requireActivity())
                }
            }
        }
    }

    /**
     * The body runs only while adminList is empty, so once the list is filled, later states for
     * this fragment instance are ignored, Loading and Failure included.
     */
    private fun onAdminListLoaded(state: UiState<ArrayList<AdminItem>>?) {
        dismissLoading()
        state?.run {
            if (adminList.isEmpty()) {
                when {
                    state is UiState.Success -> {
                        adminList.clear()
                        // Clearing the lower ids makes the next reseller or company pick count as
                        // a change.
                        resellerId = ""
                        companyId = ""
                        for (item in state.value) {
                            val id = item.adminId
                            // Entries with a null id or a null name are skipped.
                            id ?: continue
                            val name = item.adminName
                            name ?: continue
                            adminList.add(SpinnerItem(id, name))
                        }
                        // The first admin is chosen automatically, which starts the reseller,
                        // company and payment info loads; for example, admins [A, B] select A and
                        // load A's resellers.
                        if (adminList.size > 0) {
                            adminId = adminList[0].spinnerId
                            binding.tvAdmin.valueText = adminList[0].spinnerText
                            selectAdmin(adminList[0].spinnerId, adminList[0].spinnerText)
                            viewModel.loadResellerData(adminId)
                        } else {
                            // With no admins there is nothing to choose at any level, so all three
                            // labels show the no-record text.
                            resellerList.clear()
                            companyList.clear()
                            val noRecord = getString(com.welratec.manager.R.string.no_record_found)
                            binding.tvAdmin.valueText = noRecord
                            binding.tvReseller.valueText = noRecord
                            binding.tvCompany.valueText = noRecord
                        }
                    }
                    state is UiState.Loading -> {
                        hideLoader()
                    }
                    state is UiState.Failure -> {
                        dismissLoading()
                        state.showNetworkError(requireActivity())
                    }
                }
            }
        }
    }

    private fun onAdminSelected(item: SpinnerItem?) {
        item?.run {
            binding.tvAdmin.valueText = item.spinnerText
        }
    }

    private fun onResellerSelected(item: SpinnerItem?) {
        item?.run {
            binding.tvReseller.valueText = item.spinnerText
        }
    }

    private fun onCompanySelected(item: SpinnerItem?) {
        item?.run {
            binding.tvCompany.valueText = item.spinnerText
        }
    }

    /**
     * Every entry is kept here, while the admin and reseller handlers skip null ids and names. A
     * non-empty list selects its first company, which resets payment choices and loads payment
     * info and vehicles.
     */
    private fun onCompanyListLoaded(state: UiState<ArrayList<CompanyDataItem>>?) {
        dismissLoading()
        state?.run {
            when {
                state is UiState.Success -> {
                    companyList.clear()
                    for (item in state.value) {
                        val id = item.companyId
                        val name = item.companyName
                        companyList.add(SpinnerItem(id, name))
                    }
                    if (companyList.size > 0) {
                        companyId = companyList[0].spinnerId
                        binding.tvCompany.valueText = companyList[0].spinnerText
                        selectCompany(companyList[0].spinnerId, companyList[0].spinnerText)
                        viewModel.loadPaymentInfo(adminId, resellerId, companyId)
                        viewModel.loadPaymentVehicle(adminId, resellerId, companyId)
                    } else {
                        binding.tvCompany.valueText = getString(com.welratec.manager.R.string.no_record_found)
                    }
                }
                state is UiState.Loading -> {
                    hideLoader()
                }
                state is UiState.Failure -> {
                    dismissLoading()
                    state.showNetworkError(requireActivity())
                }
            }
        }
    }

    /**
     * Clearing companyId makes any later company pick count as a change. A non-empty list selects
     * its first reseller and loads its companies, and an empty one clears the company list and
     * marks both lower labels.
     */
    private fun onResellerListLoaded(state: UiState<ArrayList<ResellerItem>>?) {
        state?.run {
            when {
                state is UiState.Success -> {
                    resellerList.clear()
                    companyId = ""
                    for (item in state.value) {
                        val id = item.resellerId
                        id ?: continue
                        val name = item.resellerName
                        name ?: continue
                        resellerList.add(SpinnerItem(id, name))
                    }
                    if (resellerList.size > 0) {
                        resellerId = resellerList[0].spinnerId
                        binding.tvReseller.valueText = resellerList[0].spinnerText
                        selectReseller(resellerList[0].spinnerId, resellerList[0].spinnerText)
                        viewModel.loadCompanyData(resellerId)
                    } else {
                        companyList.clear()
                        val noRecord = getString(com.welratec.manager.R.string.no_record_found)
                        binding.tvReseller.valueText = noRecord
                        binding.tvCompany.valueText = noRecord
                    }
                }
                state is UiState.Loading -> {
                    hideLoader()
                }
                state is UiState.Failure -> {
                    dismissLoading()
                    state.showNetworkError(requireActivity())
                }
            }
        }
    }

    /**
     * The mobile, name and email observers write ViewModel values back into the fields, which
     * restores input that saveInputs stored.
     */
    private fun onMobileChanged(mobileNo: String?) {
        mobileNo?.run {
            binding.etMobileNo.valueText = mobileNo
        }
    }

    private fun onNameChanged(name: String?) {
        name?.run {
            binding.etName.valueText = name
        }
    }

    private fun onEmailChanged(email: String?) {
        email?.run {
            binding.etEmail.valueText = email
        }
    }

    /**
     * Stores the gateway id as text in both the overview and paymentId, which unlocks the vehicle
     * and duration pickers. The id must match a paymentType entry of the loaded paymentInfo or the
     * !! throws; that entry's public_key detail becomes paymentKey.
     */
    private fun onPaymentIdChanged(gatewayId: Int?) {
        gatewayId?.run {
            paymentOverview.paymentId = this.toString()
            paymentId = this.toString()
            val target = paymentInfo.paymentType.firstOrNull {
                it.id.toString() == paymentOverview.paymentId
            }
            paymentOverview.paymentKey = target!!.gatewayDetails["public_key"].toString()
        }
    }

    /**
     * Writes the duration into the overview and into vehicleSelect, creating a vehicleSelect if
     * none exists. The id must appear in paymentInfo.duration or the !! throws. Assigning
     * vehicleSelect triggers onVehicleSelected, so picking duration 3 with a vehicle already
     * chosen requests the bill for 3, that vehicle and the gateway.
     */
    private fun onDurationChanged(durationId: Int?) {
        durationId?.run {
            paymentOverview.durationId = this.toString()
            val vehicleSelect = viewModel.vehicleSelect.value ?: PaymentVehicleSelect()
            vehicleSelect.durationId = this
            vehicleSelect.durationName = paymentInfo.duration.firstOrNull {
                it.spinnerId == this.toString()
            }!!.spinnerText
            binding.tvDuration.valueText = vehicleSelect.durationName
            viewModel.vehicleSelect.value = vehicleSelect
        }
    }

    /**
     * Shows the chosen gateway name on the gateway label.
     */
    private fun onVehicleNameChanged(gatewayName: String?) {
        gatewayName?.run {
            binding.tvPaymentGateway.valueText = this
        }
    }

    private fun selectDuration(checkId: String, checkName: String) {
        // The duration choice is stored in durationId, which onDurationChanged observes.
        viewModel.durationId.value = checkId.toInt()
    }

    /**
     * The preselected id is the ViewModel's gateway id as text. If payment info has not loaded, no
     * picker opens and a generic error is shown.
     */
    private fun updatePaymentType() {
        val list = ArrayList<SpinnerItem>()
        if (::paymentInfo.isInitialized) {
            for (item in paymentInfo.paymentType) {
                list.add(SpinnerItem(item.id.toString(), item.name))
            }
            pickerType = PAYMENT_TYPE
            openDropDown(
                list,
                viewModel.paymentMethodId.value.toString(),
                getString(com.welratec.manager.R.string.payment_method)
            )
        } else {
            showMessage(getString(R.string.oops_something_wrong))
        }
    }

    /**
     * Opens only after a gateway is chosen and payment info has loaded; the overview's current
     * duration is preselected.
     */
    private fun updateDuration() {
        if (paymentId.isNotEmpty()) {
            if (::paymentInfo.isInitialized) {
                pickerType = DURATION_TYPE
                openDropDown(
                    paymentInfo.duration,
                    paymentOverview.durationId,
                    getString(R.string.duration_type)
                )
            } else {
                showMessage(getString(R.string.oops_something_wrong))
            }
        } else {
            showMessage(getString(R.string.payment_gateway_select_message))
        }
    }

    /**
     * id.toInt() throws for an id that is not a decimal integer: "12" becomes 12, but "a1" fails.
     * Setting the ViewModel spinner also updates the label through onAdminSelected.
     */
    private fun selectAdmin(id: String, name: String) {
        paymentOverview.adminId = id.toInt()
        paymentOverview.adminName = name
        viewModel.adminSpinner.value = SpinnerItem(id, name)
    }

    private fun selectReseller(id: String, name: String) {
        paymentOverview.resellerId = id.toInt()
        paymentOverview.resellerName = name
        viewModel.resellerSpinner.value = SpinnerItem(id, name)
    }

    /**
     * A company change clears every payment choice: the overview's duration, vehicle, bill and
     * gateway, their labels and the matching ViewModel values, so the user chooses them again for
     * the new company.
     */
    private fun selectCompany(id: String, name: String) {
        paymentOverview.companyId = id.toInt()
        paymentOverview.companyName = name
        viewModel.companySpinner.value = SpinnerItem(id, name)
        paymentOverview.durationId = ""
        paymentOverview.vehicleId = ""
        paymentOverview.billAmount = 0.0
        paymentOverview.paymentId = ""
        binding.tvVehicle.valueText = ""
        binding.tvPaymentGateway.valueText = ""
        binding.tvDuration.valueText = ""
        viewModel.vehicleSelect.value = null
        viewModel.paymentMethodId.value = null
        viewModel.paymentMethodName.value = null
        viewModel.adminId.value = null
        viewModel.paymentId.value = null
        viewModel.resellerId.value = null
    }

    /**
     * The bill label is always overwritten, while each contact field is filled only when empty.
     */
    private fun fillPaymentInfo() {
        if (::paymentInfo.isInitialized) {
            paymentInfo.run {
                if (binding.etName.valueText.toString().isEmpty()) {
                    binding.etName.valueText = name
                }
                if (binding.etEmail.valueText.toString().isEmpty()) {
                    binding.etEmail.valueText = email
                }
                if (binding.etMobileNo.valueText.toString().isEmpty()) {
                    binding.etMobileNo.valueText = mobileNo
                }
                binding.tvBillAmount.valueText = billAmount.toString()
            }
        }
    }

    /**
     * Saves inputs first so the checks see the current field text. The checks run in order and
     * only the first one that fails shows its message; navigation happens only when all pass.
     * Admin, reseller and company need a non-zero id only while their selector is visible.
     */
    private fun submit() {
        saveInputs()
        when {
            binding.tvAdmin.visibility == View.VISIBLE && paymentOverview.adminId == 0 -> showMessage(
                getString(
                    com.welratec.manager.R.string.add_object_admin_validation
                )
            )
            binding.tvReseller.visibility == View.VISIBLE && paymentOverview.resellerId == 0 -> showMessage(
                getString(
                    com.welratec.manager.R.string.add_object_reseller_validation
                )
            )
            binding.tvCompany.visibility == View.VISIBLE && paymentOverview.companyId == 0 -> showMessage(
                getString(
                    com.welratec.manager.R.string.add_object_company_validation
                )
            )
            paymentOverview.paymentId.isBlank() -> showMessage(
                getString(
                    R.string.add_payment_gateway
                )
            )
            // durationId is text here, so only the exact string "0" fails this check.
            paymentOverview.durationId == "0" -> showMessage(getString(R.string.add_payment_duration))
            paymentOverview.vehicleId.isBlank() -> showMessage(
                getString(
                    R.string.add_payment_vehicle
                )
            )
            binding.etName.valueText.isNullOrEmpty() -> showMessage(
                getString(
                    R.string.add_payment_name_validation_message
                )
            )
            binding.etEmail.valueText.isNullOrEmpty() -> showMessage(
                getString(
                    R.string.add_payment_email_validation_message
                )
            )
            !binding.etEmail.valueText.toString().isValidEmail() -> showMessage(
                getString(
                    R.string.add_payment_valid_email_validation_message
                )
            )
            !binding.etMobileNo.valueText.toString().isValidPhone() -> showMessage(
                getString(
                    R.string.add_valid_payment_mobile_validation_message
                )
            )
            binding.etMobileNo.valueText.isNullOrEmpty() -> showMessage(
                getString(
                    R.string.add_payment_mobile_validation_message
                )
            )
            // A bill of zero or less blocks submission; selectCompany sets the bill to 0.0 until a
            // billing load succeeds.
            paymentOverview.billAmount <= 0 -> showMessage(
                getString(
                    R.string.add_payment_billing_amount
                )
            )
            else -> {
                // paymentOverview goes to the confirmation screen as a navigation argument.
                val action =
                    AddPaymentPrepaidFragmentDirections.actionToPaymentConfirmation(paymentOverview)
                NavHostFragment.findNavController(this).navigate(action)
            }
        }
    }

    /**
     * Each non-null field is copied into paymentOverview and mirrored into the ViewModel's name,
     * email and mobileNo. A null field leaves the earlier
     * value.
     */
    private fun saveInputs() {
        val name = binding.etName.getValueText()
        if (name != null) {
            try {
                paymentOverview.name = name
                viewModel.name.value = name
            } catch (ex: Exception) {
                paymentOverview.name = ""
                ex.printStackTrace()
            }
        }
        val email = binding.etEmail.getValueText()
        if (email != null) {
            try {
                paymentOverview.email = email
                viewModel.email.value = email
            } catch (ex: Exception) {
                paymentOverview.email = ""
                ex.printStackTrace()
            }
        }
        val mobileNo = binding.etMobileNo.getValueText()
        if (mobileNo != null) {
            try {
                paymentOverview.mobileNo = mobileNo
                viewModel.mobileNo.value = mobileNo
            } catch (ex: Exception) {
                paymentOverview.mobileNo = ""
                ex.printStackTrace()
            }
        }
    }

    /**
     * Clears the gateway, ids, payment detail, vehicle selection and contact values in the shared
     * ViewModel so the next visit starts empty, then goes back. The admin, reseller and company
     * spinner values and durationId are left unchanged.
     */
    fun clearAndGoBack() {
        viewModel.paymentMethodId.value = null
        viewModel.paymentMethodName.value = null
        viewModel.adminId.value = null
        viewModel.paymentId.value = null
        viewModel.resellerId.value = null
        viewModel.paymentDetail.value = null
        viewModel.vehicleSelect.value = null
        viewModel.mobileNo.value = null
        viewModel.name.value = null
        viewModel.email.value = null
        requireActivity().onBackPressed()
    }

    /**
     * Values for pickerType; they only need to differ from each other and from -1.
     */
    companion object {
        const val ADMIN_LEVEL = 0
        const val RESELLER_LEVEL = 1
        const val COMPANY_LEVEL = 3
        const val PAYMENT_TYPE = 4
        const val DURATION_TYPE = 5
    }
}
