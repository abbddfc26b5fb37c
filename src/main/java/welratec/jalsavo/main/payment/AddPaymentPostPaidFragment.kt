/*
 * Collects the payer's name, email and mobile number and a payment gateway for a postpaid bill,
 * then opens the payment confirmation screen with a filled PaymentOverviewItem. The fragment
 * observes a PaymentViewModel shared across the activity. Loaded bill details fill both the form
 * and paymentOverview. Picking a gateway in the spinner dialog writes its id to the ViewModel; the
 * id observer then looks up that gateway's public key and requests a payment secret, which is
 * stored when it arrives. The bill details must load before a gateway is picked, because the id
 * observer reads mPaymentInfo directly.
 */
package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.UiState
import app.ui.BaseBindingFragment
import app.ui.SpinnerDialog
import databinding.FragmentAddPaymentPostpaidBinding
import app.extensions.isValidEmail
import app.extensions.isValidPhone
import app.extensions.showNetworkError
import listener.PortSelectListener
import app.payment2.AddPaymentPostPaidFragmentDirections
import app.payment2.PaymentViewModel
import welratec.jalsavo.models.PaymentInfo
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.models.SpinnerItem

class AddPaymentPostPaidFragment : BaseBindingFragment<FragmentAddPaymentPostpaidBinding>(
    FragmentAddPaymentPostpaidBinding::inflate
) {
    private lateinit var mPaymentViewModel: PaymentViewModel
    private lateinit var mDropDownDialog: SpinnerDialog
    /**
     * Set only when the payment details load successfully. populateFields and
     * showPaymentTypeDialog check isInitialized first, but the paymentMethodId observer does not.
     */
    private lateinit var mPaymentInfo: PaymentInfo
    /**
     * Gathers the bill figures, the gateway id and key, the secret and the form inputs, and is
     * passed whole as the navigation argument.
     */
    private val paymentOverview = PaymentOverviewItem()
    override val screenName get() = "add_payment_postpaid"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        val title = getString(com.welratec.manager.R.string.payment)
        setTitle2(title)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The ViewModel is scoped to the activity, so typed inputs and the chosen method outlive
        // this fragment's view. This is why resetAndExit clears the selection.
        mPaymentViewModel = ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)
        mDropDownDialog = SpinnerDialog(requireActivity(), com.welratec.manager.R.style.FullScreenDialogFilter)

        // stripeSecret is set only when a successful response contains "secret_key"; any other
        // success leaves it unchanged.
        mPaymentViewModel.paymentSecret.observe(viewLifecycleOwner, { response ->
            dismissLoading()
            if (response != null) {
                if (response is UiState.Success) {
                    val params = response.value
                    if (params.has("secret_key")) {
                        paymentOverview.stripeSecret = params.get("secret_key").asString
                        dismissLoading()
                    }
                } else if (response is UiState.Failure) {
                    response.showNetworkError(requireActivity())
                } else {
                    dismissLoading()
                }
            }
        })
        /*Payment detail*/
        mPaymentViewModel.paymentInfo.observe(viewLifecycleOwner, { response ->
            response?.let {
                // On success, the four bill fields are copied into paymentOverview before
                // populateFields writes the server's name, email and mobile into the form.
                if (response is UiState.Success) {
                    dismissLoading()
                    mPaymentInfo = response.value
                    paymentOverview.billingHistoryId = mPaymentInfo.billingHistoryId
                    paymentOverview.amount = mPaymentInfo.amount
                    paymentOverview.totalTax = mPaymentInfo.totalTax
                    paymentOverview.billAmount = mPaymentInfo.billAmount
                    populateFields()
                } else if (response is UiState.Failure) {
                    dismissLoading()
                    response.showNetworkError(requireActivity())
                } else if (response is UiState.Loading) {
                    hideLoader()
                }
            }
        })

        // The emitted Int is turned into a string and matched against each paymentType id. For
        // example, 9 becomes "9" and matches the item whose id prints as "9". That gateway's
        // "public_key" entry is stored as a string. The secret is then requested for the bill
        // amount and that id.
        mPaymentViewModel.paymentMethodId.observe(viewLifecycleOwner, { response ->
            response?.let {
                paymentOverview.paymentId = it.toString()
                val paymentTypeItem = mPaymentInfo.paymentType.firstOrNull {
                    it.id.toString() == paymentOverview.paymentId
                }
                paymentOverview.paymentKey = "${paymentTypeItem!!.gatewayDetails["public_key"]}"
                if (paymentOverview.paymentId.isNotEmpty()) {
                    hideLoader()
                    mPaymentViewModel.loadPaymentSecret(mPaymentInfo.billAmount, it.toString())
                }
            }
        })

        mPaymentViewModel.paymentMethodName.observe(viewLifecycleOwner) { methodName ->
            methodName?.let {
                binding.tvPaymentType.setValueText(it)
            }
        }
        // The mobileNo, name and email observers put saved values back into the form when the view
        // is rebuilt. Empty values are skipped so they don't blank a field.
        mPaymentViewModel.mobileNo.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                binding.etMobileNo.setValueText(it)
            }
        })
        binding.tvPaymentType.setOnValueTextViewClick {
            showPaymentTypeDialog()
        }
        // name carries the name from etName; saveFormInput writes it back here.
        mPaymentViewModel.name.observe(viewLifecycleOwner, { name ->
            if (name.isNotEmpty()) {
                binding.etName.setValueText(name)
            }
        })
        // email carries the email from etEmail; saveFormInput writes it back here.
        mPaymentViewModel.email.observe(viewLifecycleOwner, { email ->
            if (email.isNotEmpty()) {
                binding.etEmail.setValueText(email)
            }
        })

        // saveFormInput runs before any check, so entries are kept in the ViewModel even when
        // validation fails. The checks run in order: name, email present, email format, mobile
        // present, bill amount, mobile format, gateway. The first failure shows its message and
        // stops the click.
        binding.btnNext.setOnClickListener {
            saveFormInput()
            val name = binding.etName.getValueText()
            if (name.isNullOrEmpty()) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_name_validation_message))
                return@setOnClickListener
            }
            val email = binding.etEmail.getValueText()
            if (email.isNullOrEmpty()) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_email_validation_message))
                return@setOnClickListener
            }
            if (!(binding.etEmail.getValueText()
                    .toString()).isValidEmail()
            ) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_valid_email_validation_message))
                return@setOnClickListener
            }
            val contact = binding.etMobileNo.getValueText()
            if (contact.isNullOrEmpty()) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_mobile_validation_message))
                return@setOnClickListener
            }
            // billAmount is copied from mPaymentInfo.billAmount when the details load, so this stays
            // at its initial value until they arrive.
            if (paymentOverview.billAmount <= 0) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_billing_amount))
                return@setOnClickListener
            }
            if (!(binding.etMobileNo.getValueText()
                    .toString()).isValidPhone()
            ) {
                showMessage(getString(com.welratec.manager.R.string.add_valid_payment_mobile_validation_message))
                return@setOnClickListener
            }

            // paymentId is assigned only in the paymentMethodId observer, so this check fails
            // until a gateway has been picked.
            if (paymentOverview.paymentId.isBlank()) {
                showMessage(getString(com.welratec.manager.R.string.add_payment_gateway))
                return@setOnClickListener
            }

            // The generated navigation action carries paymentOverview as its argument to the
            // confirmation screen.
            val action =
                AddPaymentPostPaidFragmentDirections.actionToPaymentConfirmation(
                    paymentOverview
                )
            NavHostFragment.findNavController(this).navigate(action)
        }

        // A selection does not touch paymentOverview directly. It goes through the ViewModel
        // LiveData, and the observers above then update the label, the key and the secret request.
        mDropDownDialog.setIntegration(object : PortSelectListener {

            override fun onItemSelected(checkId: String, checkName: String) {
                // Only the gateway with id "9" can be selected
                if (checkId == "9") {
                    // checkId is known to be "9" here, so toInt gives 9 and cannot throw.
                    mPaymentViewModel.paymentMethodId.value = checkId.toInt()
                    mPaymentViewModel.paymentMethodName.value = checkName
                } else {
                    showMessage(getString(com.welratec.manager.R.string.payment_gateway_validation))
                }
            }
        })

    }

    /**
     * Overwrites whatever the user typed with the loaded details, including the bill amount shown
     * as text.
     */
    private fun populateFields() {
        if (::mPaymentInfo.isInitialized) {
            binding.etName.setValueText(mPaymentInfo.name)
            binding.etEmail.setValueText(mPaymentInfo.email)
            binding.etMobileNo.setValueText(mPaymentInfo.mobileNo)
            binding.tvBillAmount.setValueText(mPaymentInfo.billAmount.toString())
        }
    }

    /**
     * Copies each field that is not null into both paymentOverview and the matching ViewModel
     * LiveData. If either step throws, the paymentOverview field is reset to "".
     */
    private fun saveFormInput() {
        var text = binding.etName.getValueText()
        if (text != null) {
            try {
                paymentOverview.name = text
                mPaymentViewModel.name.value = text
            } catch (e: Exception) {
                paymentOverview.name = ""
                e.printStackTrace()
            }
        }
        text = binding.etEmail.getValueText()
        if (text != null) {
            try {
                paymentOverview.email = text
                mPaymentViewModel.email.value = text
            } catch (e: Exception) {
                paymentOverview.email = ""
                e.printStackTrace()
            }
        }
        text = binding.etMobileNo.getValueText()
        if (text != null) {
            try {
                paymentOverview.mobileNo = text
                mPaymentViewModel.mobileNo.value = text
            } catch (e: Exception) {
                paymentOverview.mobileNo = ""
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one spinner item per paymentType entry, with the id as a string and the gateway name
     * as the label.
     */
    private fun showPaymentTypeDialog() {
        val title = getString(com.welratec.manager.R.string.payment_type)
        mDropDownDialog.setTitle(title)
        val listItem = ArrayList<SpinnerItem>()
        if (::mPaymentInfo.isInitialized) {
            mPaymentInfo.paymentType.forEach {
                listItem.add(SpinnerItem(it.id.toString(), it.name))
            }
            // Marks the current gateway as selected; before any selection, paymentMethodId is null and
            // the string is "null".
            mDropDownDialog.setItems(
                listItem, "${mPaymentViewModel.paymentMethodId.value}"
            )
            mDropDownDialog.show()
        } else {
            // If the details have not loaded, a generic error is shown instead of an empty dialog.
            showMessage(getString(com.welratec.manager.R.string.oops_something_wrong))
        }

    }

    /**
     * Clears the chosen method id, its name and the payment detail in the shared ViewModel so the
     * next visit starts without a gateway, then leaves through the back action.
     */
    fun resetAndExit() {
        mPaymentViewModel.paymentMethodId.value = null
        mPaymentViewModel.paymentMethodName.value = null
        mPaymentViewModel.paymentDetail.value = null
        requireActivity().onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every menu item, so all of them count as handled, but only the home
        // item resets and exits.
        if (item.itemId == android.R.id.home) resetAndExit()
        return true
    }



}
