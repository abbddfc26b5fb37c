/*
 * Collects the details of an offline payment: the user picks an admin, reseller and company in
 * chained drop-downs, then a payment method, a duration and vehicles, and the screen fetches a
 * billing amount and validates the form. Selections pass through the activity-scoped
 * PaymentViewModel. Each pick, or the first-item default after a list loads, starts the next load
 * in the chain: admin, then resellers, then companies, then payment info and vehicles. Observers
 * write the results into a local PaymentOverviewItem and the bound views. One SpinnerDialog serves
 * every drop-down, so dropDownType must be set before launchDropDown so the dialog's listener can
 * route the chosen item.
 */
package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welratec.manager.R
import welratec.jalsavo.databinding.FragmentAddPaymentOfflineBinding
import app.map.DateFormatter
import app.map.AppHelper as Utility
import app.extensions.isValidEmail
import app.extensions.isValidPhone
import app.extensions.showNetworkError
import listener.PortSelectListener
import app.payment2.AddPaymentOfflineFragmentDirections
import app.payment2.PaymentViewModel
import app.ui.BaseBindingFragment
import app.ui.DateRangeView
import app.ui.SpinnerDialog
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.PaymentBillingAmount
import welratec.jalsavo.models.PaymentInfo
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.models.PaymentTypeItem
import welratec.jalsavo.models.PaymentVehicleSelect
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem
import api.UiState
import java.util.ArrayList
import java.util.Calendar

/**
 * Also listens to the date picker, but only the single-date callback for the cheque date has any
 * effect.
 */
class AddPaymentOfflineFragment : BaseBindingFragment<FragmentAddPaymentOfflineBinding>(AddPaymentOfflineInflater),
    DateRangeView.DateRangeListener {

    /**
     * Scoped to the activity, so values such as the vehicle selection and the typed name, email
     * and mobile outlive a trip to the vehicle selection screen.
     */
    private lateinit var mPaymentViewModel: PaymentViewModel
    /**
     * Assigned only when loadPaymentInfo succeeds. The payment method and duration clicks check
     * isInitialized before reading it.
     */
    private lateinit var mPaymentInfo: PaymentInfo
    /**
     * Gathers every selection and typed value for the payment. It is recreated empty in each
     * onViewReady, so values come back only through the view-model observers.
     */
    private lateinit var mPaymentData: PaymentOverviewItem
    /**
     * Backing lists for the admin, reseller and company drop-downs. They are cleared and refilled
     * on each successful load.
     */
    private val alAdmin = ArrayList<SpinnerItem>()
    private val alReseller = ArrayList<SpinnerItem>()
    private val alCompany = ArrayList<SpinnerItem>()
    /**
     * Tells the shared dialog's listener which field a pick belongs to: 0 admin, 1 reseller, 3
     * company, 4 duration, 5 payment method.
     */
    private var dropDownType = 0
    /**
     * Stays empty until a method id arrives from the view model. The vehicle and duration clicks
     * refuse to open while it is empty, and it is sent with the billing-amount request.
     */
    private var paymentMethodId = ""
    private lateinit var mDropDownDialog: SpinnerDialog
    /**
     * Last picked cheque date. It is uninitialized until the first pick, which the picker-open
     * handler checks.
     */
    private lateinit var calCheque : Calendar

    /**
     * Currently selected ids, empty when nothing is chosen. A pick is compared case-insensitively
     * against these, so re-picking the same item does not reload the dependent lists.
     */
    private var adminId = ""
    private var resellerId = ""
    private var companyId = ""

    private lateinit var dateTimePickDialog: DateRangeView
    /**
     * Set to 6 before the cheque-date picker opens. onRangeSelected acts only for that value.
     */
    private var pickerType = 0

    override val screenName get() = "offline_payment"

    /**
     * Observers are registered here. LiveData replays any value the shared view model already
     * holds once the fragment starts, which refills fields after returning from vehicle selection.
     */
    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        setTitle2(getString(R.string.payment))
        mPaymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        // One picker instance is reused. pickerType tells the callback which field it was opened
        // for.
        dateTimePickDialog = DateRangeView(requireActivity(), sevenDayMode = true)
        dateTimePickDialog.setTitle(resources.getString(R.string.date))
        dateTimePickDialog.setListener(this, 31)
        // Starts empty on every view creation. Ids, amount and contact fields are filled in later
        // by observers, picks and onFieldsCollect.
        mPaymentData = PaymentOverviewItem()

        // Hides selectors by level: 2 hides admin, 3 and 5 hide admin and reseller, 4 hides all
        // three, and any other level shows all. Submit validation skips hidden selectors.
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

        // Created before the item listener is attached at the end of this method. Every drop-down
        // shares this one dialog.
        mDropDownDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialog)

        binding.layToolbar.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        // Each list observer handles the Loading, Success and Failure states. A non-empty
        // successful list auto-selects its first item and starts the next load in the chain.
        mPaymentViewModel.companyList.observe(this) {
            onCompaniesChanged(
                it
            )
        }
        mPaymentViewModel.resellerList.observe(this) {
            onResellersChanged(
                it
            )
        }
        mPaymentViewModel.adminList.observe(this) { onAdminChanged(it) }
        mPaymentViewModel.paymentInfo.observe(this) {
            onPaymentInfoChanged(
                it
            )
        }
        // These restore values saved by onFieldsCollect. A null or empty value leaves the field as
        // it is.
        mPaymentViewModel.mobileNo.observe(this) { onMobileNoChanged(it) }
        mPaymentViewModel.name.observe(this) { onNameChanged(it) }
        mPaymentViewModel.email.observe(this) { onEmailChanged(it) }
        // Method and duration ids set by the drop-down listener come back through these observers,
        // which update mPaymentData and the vehicle selection.
        mPaymentViewModel.paymentMethodId.observe(this) { onPaymentMethodChanged(it) }
        mPaymentViewModel.durationId.observe(this) { onDurationChanged(it) }
        mPaymentViewModel.paymentMethodName.observe(this) { onPaymentMethodNameChanged(it) }
        // The vehicle selection is published by onDurationChanged and read back here. Each
        // non-null value may start a billing-amount load.
        mPaymentViewModel.vehicleSelect.observe(this) { onVehicleSelected(it) }
        mPaymentViewModel.billingAmount.observe(this) { onBillingAmountLoaded(it) }
        binding.tvAdmin.setOnValueTextViewClick {
            dropDownType = 0
            launchDropDown(alAdmin, adminId, getString(R.string.admin))
        }
        binding.tvReseller.setOnValueTextViewClick {
            dropDownType = 1
            launchDropDown(alReseller, resellerId, getString(R.string.reseller))
        }
        binding.tvCompany.setOnValueTextViewClick {
            dropDownType = 3
            launchDropDown(alCompany, companyId, getString(R.string.company))
        }
        // The list is rebuilt from the offline methods on every click. The current view-model id
        // is passed as the selection; when no method is picked, that id is null and becomes the
        // string "null", which matches no item.
        binding.tvPaymentMethod.setOnValueTextViewClick {
            if (::mPaymentInfo.isInitialized) {
                dropDownType = 5
                val list = arrayListOf<SpinnerItem>()
                mPaymentInfo.paymentMethodOffline.forEach {
                    list.add(SpinnerItem(it.id.toString(), it.name))
                }
                launchDropDown(list, mPaymentViewModel.paymentMethodId.value.toString(), getString(R.string.payment_method))
            } else showMessage(getString(R.string.oops_something_wrong))
        }
        // Typed fields are pushed into the view model before leaving, so the observers above can
        // fill them back in on return.
        binding.tvVehicle.setOnValueTextViewClick {
            if (paymentMethodId.isNotEmpty())
            {
                onFieldsCollect()
                val action = AddPaymentOfflineFragmentDirections.actionToSelectObjectPayment()
                NavHostFragment.findNavController(this@AddPaymentOfflineFragment).navigate(action)
            }
            else showMessage(getString(R.string.payment_gateway_select_message))
        }
        binding.tvDuration.setOnValueTextViewClick {
            if (paymentMethodId.isNotEmpty()) {
                dropDownType = 4
                mDropDownDialog.setTitle(getString(R.string.duration_type))
                if (::mPaymentInfo.isInitialized) {
                    launchDropDown(
                        mPaymentInfo.duration,
                        mPaymentData.durationId,
                        getString(R.string.duration_type)
                    )
                } else {
                    showMessage(getString(R.string.oops_something_wrong))
                }
            } else showMessage(getString(R.string.payment_gateway_select_message))
        }
        // Hides the keyboard, then opens the shared picker in single-date mode, preselecting the
        // previous cheque date when there is one.
        binding.etChequeDate.setOnValueTextViewClick {
            Utility.hideKeyboard(requireActivity(), binding.etChequeDate)
            pickerType = 6
            // No cheque date has been picked yet on the first open
            if (::calCheque.isInitialized) {
                dateTimePickDialog.setStartDate(calCheque.time)
            }
            dateTimePickDialog.setTimeEnabled(false)
            dateTimePickDialog.setRangeEnabled(false)
            dateTimePickDialog.show()
        }
        binding.btnSubmit.setOnClickListener {
            onSubmitClicked(it)
        }

        // System back runs the same reset as the toolbar arrow. The callback is tied to this
        // fragment's lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clearAndNavigateBack()
            }
        })

        // Single listener for the shared dialog. dropDownType, set by whichever click opened it,
        // decides which field the pick fills.
        mDropDownDialog.setIntegration(object : PortSelectListener { override fun onItemSelected(checkId: String, checkName: String) {
            when (dropDownType) {

                // Only a different admin id stores the admin and reloads resellers, which in turn
                // reloads companies. The label is updated either way.
                0 -> {
                    if (!adminId.equals(checkId, true)) {
                        adminId = checkId
                        setAdmin(adminId, checkName)
                        mPaymentViewModel.loadResellerData(adminId)
                    }
                    binding.tvAdmin.setValueText(checkName)
                }

                1 -> {

                    if (!resellerId.equals(checkId, true)) {
                        resellerId = checkId
                        setReseller(resellerId, checkName)
                        mPaymentViewModel.loadCompanyData(resellerId)
                    }
                    binding.tvReseller.setValueText(checkName)
                }


                // A new company clears duration, vehicles, bill amount and method in mPaymentData.
                // It then reloads payment info and vehicles for the current admin, reseller and
                // company triple.
                3 -> {
                    if (!companyId.equals(checkId, true)) {
                        companyId = checkId
                        setCompany(companyId, checkName)
                        mPaymentData.durationId = ""
                        mPaymentData.vehicleId = ""
                        mPaymentData.billAmount = 0.0
                        mPaymentData.paymentId = ""
                        // Both loads use the ids as they stand now. Admin or reseller ids are
                        // empty when those selectors are hidden and never picked.
                        mPaymentViewModel.loadPaymentInfo(adminId, resellerId, companyId)
                        mPaymentViewModel.loadPaymentVehicle(adminId, resellerId, companyId)
                    }
                    binding.tvCompany.setValueText(checkName)
                }

                // Routed through the view model so that onDurationChanged does the work. checkId
                // must be numeric for toInt.
                4 -> {
                    mPaymentViewModel.durationId.value = checkId.toInt()
                }

                // Method id "9" shows bank name, cheque number and cheque date and hides the
                // reference number. "10" hides all four fields. Any other id shows only the
                // reference number.
                5 -> {
                    if(checkId == "9")
                    {
                        binding.etBankName.visibility = View.VISIBLE
                        binding.etChequeNo.visibility = View.VISIBLE
                        binding.etChequeDate.visibility = View.VISIBLE
                        binding.etReferenceNo.visibility = View.GONE
                    }else if(checkId != "10")
                    {
                        binding.etBankName.visibility = View.GONE
                        binding.etChequeNo.visibility = View.GONE
                        binding.etChequeDate.visibility = View.GONE
                        binding.etReferenceNo.visibility = View.VISIBLE
                    }else
                    {
                        binding.etBankName.visibility = View.GONE
                        binding.etChequeNo.visibility = View.GONE
                        binding.etChequeDate.visibility = View.GONE
                        binding.etReferenceNo.visibility = View.GONE
                    }
                    // Publishing the id triggers onPaymentMethodChanged, and publishing the name
                    // triggers the label update. Both observers were registered above, so they run
                    // immediately.
                    mPaymentViewModel.paymentMethodId.value = checkId.toInt()
                    mPaymentViewModel.paymentMethodName.value = checkName
                }
            }
        } })
    }

    /**
     * Uses only the from date. It is formatted with the user's date format and stored both in
     * mPaymentData and in the field. The dialog is dismissed for any picker type.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        if (pickerType == 6) {
            calCheque = calFrom
            val format = helper.dateFormat
            val date = DateFormatter.formatDate(format, calCheque.timeInMillis)
            mPaymentData.chequeDate = date
            binding.etChequeDate.setValueText(date)
        }
        dateTimePickDialog.dismiss()
    }

    /**
     * Clearing or resetting the picker has no effect on this screen.
     */
    override fun onRangeCleared() {
    }

    override fun onRangeReset() {
    }

    /**
     * Nulls the shared method, secret, payment, admin, reseller and vehicle values so the next
     * visit starts without them, then pops the back stack. durationId, name, email, mobileNo and
     * the list states are not reset here.
     */
    fun clearAndNavigateBack() {
        mPaymentViewModel.paymentMethodId.value = null
        mPaymentViewModel.paymentMethodName.value = null
        mPaymentViewModel.paymentSecret.value = null
        mPaymentViewModel.paymentId.value = null
        mPaymentViewModel.adminId.value = null
        mPaymentViewModel.resellerId.value = null
        mPaymentViewModel.vehicleSelect.value = null
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Sets the title, then shows the list with selectedId marked. A null selectedId leaves the
     * dialog closed.
     */
    private fun launchDropDown(
        list: java.util.ArrayList<SpinnerItem>,
        selectedId: String?,
        title: String
    ) {
        mDropDownDialog.setTitle(title)
        selectedId?.let {
            mDropDownDialog.setItems(list, selectedId)
            mDropDownDialog.show()
        }
    }

    private fun onNavigationClick(view: View?) {
        clearAndNavigateBack()
    }

    /**
     * A successful load rebuilds the admin list, skipping entries that lack an id or name. With
     * entries, the first admin is selected and resellers are loaded, which chains on to companies.
     * With none, all three selectors show the no-record text and the lower lists are emptied. The
     * cast expects the success value to be a list of AdminItem.
     */
    private fun onAdminChanged(state: UiState<*>?) {
        when (state) {
            is UiState.Success<*> -> {
                alAdmin.clear()
                // Lower-level ids are cleared first, so nothing stale is sent while the new chain
                // of loads runs.
                resellerId = ""
                companyId = ""
                dismissLoading()
                (state.value as ArrayList<AdminItem?>).forEach {
                    if (it?.adminId != null && it.adminName != null) {
                        alAdmin.add(SpinnerItem(it.adminId!!, it.adminName!!))
                    }
                }
                if (alAdmin.size > 0) {
                    adminId = alAdmin[0].spinnerId
                    binding.tvAdmin.setValueText(alAdmin[0].spinnerText)
                    setAdmin(alAdmin[0].spinnerId, alAdmin[0].spinnerText)
                    mPaymentViewModel.loadResellerData(adminId)
                } else {
                    alReseller.clear()
                    alCompany.clear()
                    binding.tvAdmin.setValueText(getString(R.string.no_record_found))
                    binding.tvReseller.setValueText(getString(R.string.no_record_found))
                    binding.tvCompany.setValueText(getString(R.string.no_record_found))
                }
            }

            is UiState.Loading -> {
                showLoading()
            }

            is UiState.Failure -> {
                dismissLoading()
                state.showNetworkError(requireActivity())
            }

            null -> {}
        }
    }

    /**
     * A held view-model duration takes priority, and its label is looked up among the loaded
     * durations; the lookup throws if that id is missing. Otherwise the first duration becomes the
     * default. A held vehicle selection has its durationId set to the first duration, but is not
     * republished. Example: with durations 3 and 6 and a held duration of 6, the label shows 6,
     * but the held vehicle's durationId becomes 3.
     */
    private fun onPaymentInfoChanged(state: UiState<*>?) {

        when (state) {
            is UiState.Success<*> -> {
                dismissLoading()
                mPaymentInfo = state.value as PaymentInfo

                if (mPaymentViewModel.durationId.value != null) {
                    mPaymentData.durationId =
                        mPaymentViewModel.durationId.value.toString() + ""
                    binding.tvDuration.setValueText(mPaymentInfo.duration.firstOrNull { it.spinnerId == mPaymentData.durationId }!!.spinnerText)
                }
                if (mPaymentViewModel.vehicleSelect.value != null) {
                    mPaymentViewModel.vehicleSelect.value!!.durationId =
                        mPaymentInfo.duration[0].spinnerId.toInt()
                }

                if (mPaymentViewModel.durationId.value == null) {
                    mPaymentData.durationId = mPaymentInfo.duration[0].spinnerId
                    binding.tvDuration.setValueText(mPaymentInfo.duration[0].spinnerText)
                }
                // Prefills contact fields and the bill label once payment info is available.
                onFieldsPopulate()
            }

            is UiState.Loading -> {
                showLoading()
            }

            is UiState.Failure -> {
                dismissLoading()
                state.showNetworkError(requireActivity())
            }

            null -> {}
        }
    }

    /**
     * Only a non-empty saved value overwrites the field. The same rule applies to name and email
     * below.
     */
    private fun onMobileNoChanged(s: String?) {
        if (!s.isNullOrEmpty()) {
            binding.etMobileNo.setValueText(s)
        }
    }

    private fun onNameChanged(s: String?) {
        if (!s.isNullOrEmpty()) {
            binding.etName.setValueText(s)
        }
    }

    private fun onEmailChanged(s: String?) {
        if (!s.isNullOrEmpty()) {
            binding.etEmail.setValueText(s)
        }
    }

    /**
     * Works like the admin handler, but does not filter out null entries. The first company is
     * auto-selected, which resets the same mPaymentData fields as a manual company pick and loads
     * payment info and vehicles. With no companies, the spinner is dismissed here because no
     * follow-up load starts.
     */
    private fun onCompaniesChanged(state: UiState<*>?) {
        when (state) {
            is UiState.Success<*> -> {
                alCompany.clear()
                (state.value as ArrayList<CompanyDataItem>).forEach {
                    alCompany.add(SpinnerItem(it.companyId, it.companyName))
                }
                if (alCompany.size > 0) {
                    companyId = alCompany[0].spinnerId
                    binding.tvCompany.setValueText(alCompany[0].spinnerText)
                    setCompany(alCompany[0].spinnerId, alCompany[0].spinnerText)
                    mPaymentData.durationId = ""
                    mPaymentData.vehicleId = ""
                    mPaymentData.billAmount = 0.0
                    mPaymentData.paymentId = ""
                    mPaymentViewModel.loadPaymentInfo(adminId, resellerId, companyId)
                    mPaymentViewModel.loadPaymentVehicle(adminId, resellerId, companyId)

                } else {
                    dismissLoading()
                    binding.tvCompany.setValueText(getString(R.string.no_record_found))
                }
            }

            is UiState.Loading -> {
                showLoading()
            }

            is UiState.Failure -> {
                dismissLoading()
                state.showNetworkError(requireActivity())
            }

            null -> {}
        }
    }

    /**
     * Null, as set by clearAndNavigateBack, is ignored. The id becomes both paymentId and the
     * local gate for the vehicle and duration clicks.
     */
    private fun onPaymentMethodChanged(methodId: Int?) {
        if (methodId == null) return
        mPaymentData.paymentId = methodId.toString()
        paymentMethodId = methodId.toString()

        // The lookup is in paymentType, not the offline method list shown in the drop-down. It
        // needs mPaymentInfo to be loaded and a matching id, otherwise the !! below throws.
        val paymentType: PaymentTypeItem? = mPaymentInfo.paymentType.firstOrNull {
            it.id.toString() == mPaymentData.paymentId
        }

        mPaymentData.paymentKey = paymentType!!.gatewayDetails["public_key"].toString()
    }

    /**
     * Writes the duration into mPaymentData and into the held vehicle selection, or into a new one
     * when none is held. It then looks up the label among the loaded durations, which must contain
     * the id.
     */
    private fun onDurationChanged(durationId: Int?) {
        if (durationId == null) return
        mPaymentData.durationId = durationId.toString()
        val vehicle: PaymentVehicleSelect =
            if (mPaymentViewModel.vehicleSelect.value == null) PaymentVehicleSelect()
            else mPaymentViewModel.vehicleSelect.value!!
        vehicle.durationId = durationId

        vehicle.durationName = mPaymentInfo.duration.firstOrNull { it.spinnerId == durationId.toString() }!!.spinnerText
        binding.tvDuration.setValueText(vehicle.durationName)
        // Republishing the selection triggers onVehicleSelected, which can request a billing
        // amount for the new duration.
        mPaymentViewModel.vehicleSelect.value = vehicle

    }

    private fun onPaymentMethodNameChanged(s: String?) {
        if (s != null) {
            binding.tvPaymentMethod.setValueText(s)
        }
    }

    /**
     * Copies the selection's duration and vehicle ids into mPaymentData. A billing-amount load
     * starts only when durationId is positive and vehicleId is not blank. Example: durationId 3
     * with a blank vehicleId updates the label and ids but requests no amount.
     */
    private fun onVehicleSelected(state: PaymentVehicleSelect?) {
        if (state == null) return
        binding.tvVehicle.setValueText(state.totalNoVehicle)
        mPaymentData.durationId = state.durationId.toString()
        mPaymentData.vehicleId = state.vehicleId
        if (state.durationId > 0) {
            if (!state.vehicleId.isNullOrBlank()) {
                mPaymentViewModel.loadBillingAmount(
                    state.durationId,
                    state.vehicleId,
                    paymentMethodId,
                    adminId,
                    resellerId,
                    companyId
                )
                // The spinner is shown after the request, and onBillingAmountLoaded dismisses it.
                showLoading()
            }
        }
    }

    /**
     * Dismisses the spinner on every state, Loading included. Any state other than a complete
     * success leaves the previous bill amount in place.
     */
    private fun onBillingAmountLoaded(state: UiState<*>?) {
        dismissLoading()

        when (state) {
            is UiState.Success<*> -> {
                val value = (state.value as JsonObject)
                // A success counts only when both keys are present. Those two sections are kept as
                // raw JSON text, and the other amounts are parsed through Gson into
                // PaymentBillingAmount.
                if (value.has("project_wise_pricing") && value.has("taxes_and_charges")) {
                    val billAmount =
                        Gson().fromJson(value.toString(), PaymentBillingAmount::class.java)
                    mPaymentData.projectWisePricing =
                        value.get("project_wise_pricing").toString()
                    mPaymentData.taxesAndCharges =
                        value.get("taxes_and_charges").toString()
                    mPaymentData.billAmount = billAmount.billAmount
                    mPaymentData.stripeSecret = billAmount.stripeSecret
                    mPaymentData.amount = billAmount.amount
                    mPaymentData.totalTax = billAmount.totalTax
                    binding.tvBillingAmount.setValueText(billAmount.billAmount.toString())
                }
            }

            is UiState.Failure -> {
                state.showNetworkError(requireActivity())
            }

            else -> {
                //Do Nothing
            }
        }
    }

    /**
     * Copies the inputs, then finds the first failing rule. The order is: visible admin, reseller
     * and company selectors; then duration, vehicles, name, email presence and format, mobile
     * format, mobile presence, a positive bill amount and a payment method; then the bank and
     * cheque fields when they are visible. Only the first message is shown.
     */
    private fun onSubmitClicked(view: View) {
        onFieldsCollect()
        var message: String? = null
        if (binding.tvAdmin.isVisible) {
            if (binding.tvAdmin.valueText.isNullOrEmpty()) {
                message = "Select Admin"
            }
        }
        if (message == null && binding.tvReseller.isVisible) {
            if (binding.tvReseller.valueText.isNullOrEmpty()) {
                message = "Select Reseller"
            }
        }
        if (message == null && binding.tvCompany.isVisible) {
            if (binding.tvCompany.valueText.isNullOrEmpty()) {
                message = "Select Company"
            }
        }
        if (message == null) {

            message = when {
                mPaymentData.durationId.isNullOrBlank() -> {
                    getString(R.string.add_payment_duration)
                }

                mPaymentData.vehicleId.isNullOrBlank() -> {
                    getString(R.string.add_payment_vehicle)
                }

                binding.etName.valueText.isNullOrEmpty() -> {
                    getString(R.string.add_payment_name_validation_message)
                }

                binding.etEmail.valueText.isNullOrEmpty() -> {
                    getString(R.string.add_payment_email_validation_message)
                }

                !binding.etEmail.valueText.toString().isValidEmail() -> {
                    getString(R.string.add_payment_valid_email_validation_message)
                }

                !binding.etMobileNo.valueText.toString().isValidPhone() -> {
                    getString(R.string.add_valid_payment_mobile_validation_message)
                }

                binding.etMobileNo.valueText.isNullOrEmpty() -> {
                    getString(R.string.add_payment_mobile_validation_message)
                }

                // billAmount is reset to 0.0 on every company change, so a new company needs a
                // fresh billing amount before this rule passes.
                mPaymentData.billAmount <= 0 -> {
                    getString(R.string.add_payment_billing_amount)
                }

                mPaymentData.paymentId.isNullOrBlank() -> {
                    getString(R.string.add_payment_gateway)
                }

                else -> {
                    null
                }
            }

            // Bank and cheque fields are visible only after method "9" was picked, so for other
            // methods these checks pass.
            if(message == null)
            {
                if (binding.etBankName.isVisible && binding.etBankName.valueText.isNullOrEmpty()) {
                    message = "Add Bank name"
                } else if (binding.etChequeNo.isVisible && binding.etChequeNo.valueText.isNullOrEmpty()) {
                    message = "Add cheque no"
                } else if (binding.etChequeDate.isVisible && binding.etChequeDate.valueText.isNullOrEmpty()) {
                    message = "Add Cheque Date"
                }
            }
        }
        if (message != null) {
            showMessage(message)
        }
    }

    /**
     * Clears companyId, then rebuilds the reseller list, skipping entries without an id or name.
     * The first reseller is auto-selected and its companies are loaded. With none, the company
     * list is emptied and both selectors show the no-record text.
     */
    private fun onResellersChanged(state: UiState<*>?) {
        when (state) {
            is UiState.Success<*> -> {
                alReseller.clear()
                companyId = ""
                (state.value as ArrayList<ResellerItem?>).forEach {
                    if (it?.resellerId != null && it.resellerName != null) {
                        alReseller.add(SpinnerItem(it.resellerId, it.resellerName))
                    }
                }
                if (alReseller.size > 0) {
                    resellerId = alReseller[0].spinnerId
                    binding.tvReseller.setValueText(alReseller[0].spinnerText)
                    setReseller(alReseller[0].spinnerId, alReseller[0].spinnerText)
                    mPaymentViewModel.loadCompanyData(resellerId)
                } else {
                    alCompany.clear()
                    binding.tvReseller.setValueText(getString(R.string.no_record_found))
                    binding.tvCompany.setValueText(getString(R.string.no_record_found))
                }

            }

            is UiState.Loading -> {
                showLoading()
            }

            is UiState.Failure -> {
                dismissLoading()
                state.showNetworkError(requireActivity())
            }

            null -> {}
        }
    }

    /**
     * Spinner ids must be numeric for toInt. setReseller and setCompany follow the same pattern.
     */
    private fun setAdmin(spinnerId: String, spinnerText: String) {
        mPaymentData.adminId = spinnerId.toInt()
        mPaymentData.adminName = spinnerText
    }

    private fun setCompany(spinnerId: String, spinnerText: String) {
        mPaymentData.companyId = spinnerId.toInt()
        mPaymentData.companyName = spinnerText
    }

    /**
     * Prefills contact fields from payment info only where the user has typed nothing. It always
     * overwrites the billing label with the info's billAmount, without changing
     * mPaymentData.billAmount.
     */
    private fun onFieldsPopulate() {
        if (!::mPaymentInfo.isInitialized) return
        if (binding.etName.valueText.toString().isEmpty())
            binding.etName.setValueText(mPaymentInfo.name)
        if (binding.etEmail.valueText.toString().isEmpty())
            binding.etEmail.setValueText(mPaymentInfo.email)
        if (binding.etMobileNo.valueText.toString().isEmpty())
            binding.etMobileNo.setValueText(mPaymentInfo.mobileNo)
        binding.tvBillingAmount.setValueText(mPaymentInfo.billAmount.toString())
    }

    /**
     * Copies the typed values into mPaymentData. Name, email and mobile are also saved to the view
     * model so the observers can restore them. A null field keeps the old value, and if an
     * exception occurs the field is blanked.
     */
    private fun onFieldsCollect() {
        if (binding.etName.valueText != null) {
            try {
                mPaymentData.name = binding.etName.valueText!!
                mPaymentViewModel.name.value = binding.etName.valueText!!
            } catch (e: Exception) {
                mPaymentData.name = ""
                e.printStackTrace()
            }
        }
        if (binding.etEmail.valueText != null) {
            try {
                mPaymentData.email = binding.etEmail.valueText!!
                mPaymentViewModel.email.value = binding.etEmail.valueText!!
            } catch (e: Exception) {
                mPaymentData.email = ""
                e.printStackTrace()
            }
        }
        if (binding.etMobileNo.valueText != null) {
            try {
                mPaymentData.mobileNo = binding.etMobileNo.valueText!!
                mPaymentViewModel.mobileNo.value = binding.etMobileNo.valueText!!
            } catch (e: Exception) {
                mPaymentData.mobileNo = ""
                e.printStackTrace()
            }
        }

        if (binding.etReferenceNo.valueText != null) {
            try {
                mPaymentData.referenceNo = binding.etReferenceNo.valueText!!
            } catch (e: Exception) {
                mPaymentData.referenceNo = ""
                e.printStackTrace()
            }
        }
        if (binding.etAdditionalInfo.valueText != null) {
            try {
                mPaymentData.additionalInfo = binding.etAdditionalInfo.valueText!!
            } catch (e: Exception) {
                mPaymentData.additionalInfo = ""
                e.printStackTrace()
            }
        }
        // Bank, cheque date and cheque number are copied only for paymentId "9", the same id that
        // makes those fields visible.
        if(mPaymentData.paymentId == "9")
        {
            if (binding.etBankName.valueText != null) {
                try {
                    mPaymentData.bankName = binding.etBankName.valueText!!
                } catch (e: Exception) {
                    mPaymentData.bankName = ""
                    e.printStackTrace()
                }
            }
            if (binding.etChequeDate.valueText != null) {
                try {
                    mPaymentData.chequeDate = binding.etChequeDate.valueText!!
                } catch (e: Exception) {
                    mPaymentData.chequeDate = ""
                    e.printStackTrace()
                }
            }
            if (binding.etChequeNo.valueText != null) {
                try {
                    mPaymentData.chequeNo = binding.etChequeNo.valueText!!
                } catch (e: Exception) {
                    mPaymentData.chequeNo = ""
                    e.printStackTrace()
                }
            }

        }

    }

    private fun setReseller(spinnerId: String, spinnerText: String) {
        mPaymentData.resellerId = spinnerId.toInt()
        mPaymentData.resellerName = spinnerText
    }
}
