/*
 * Shows a payment summary and a card form for the Stripe gateway, confirms the payment intent with
 * Stripe, saves the outcome locally and then starts a sync service. onViewReady sets things up in
 * a fixed order. The activity-scoped PaymentViewModel must exist before its LiveData is observed,
 * and paymentData must be read from the navigation arguments before setupUI uses it. The observers
 * fill pdfUrl and vehicleItem, which the terms button and processStripePayment read later.
 * Stripe's result comes back through onActivityResult, which records success or failure in
 * paymentData, inserts it as a PaymentRequest and starts PaymentSyncService; only the success
 * branch clears the view model and finishes the activity.
 */
package welratec.jalsavo.main.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.PaymentConfirmationBinding
import app.extensions.getCurrencySymbol
import app.extensions.showNetworkError
import app.map.DateFormatter
import app.payment.PaymentRequest
import app.payment2.PaymentConfirmationArgs
import app.payment2.PaymentConfirmationFragmentDirections
import app.payment2.PaymentViewModel
import app.ui.BaseBindingFragment
import api.UiState
import com.google.gson.Gson
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.welratec.manager.R
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.models.PaymentVehicleItem
import welratec.jalsavo.roomdatabase.AppDatabase
import welratec.jalsavo.service.PaymentSyncService

class PaymentConfirmationFragment : BaseBindingFragment<PaymentConfirmationBinding>(
    PaymentConfirmationBinding::inflate
) {
    override val screenName: String
        get() = "payment_confirmation"

    private lateinit var mPaymentModel: PaymentViewModel
    /**
     * Assigned only in initializePaymentData, when paymentId is "9" and paymentKey is non-empty.
     */
    private lateinit var stripe: Stripe
    /**
     * Filled from the navigation arguments, then changed in place with the selected vehicles,
     * helper values, status and Stripe response before it is serialized to JSON for storage.
     */
    private lateinit var paymentData: PaymentOverviewItem
    /**
     * Cleared at the start of every pay click, so repeated attempts do not pile up the same
     * vehicles.
     */
    private val selectedVehicles = ArrayList<PaymentVehicleItem.VehicleDetail>()
    /**
     * Holds the default PaymentVehicleItem() until the observer delivers a Success;
     * processStripePayment matches ids against whatever snapshot is present at click time.
     */
    private var vehicleItem = PaymentVehicleItem()
    /**
     * Set only by the payment-info observer; onTermsClicked checks isInitialized before reading
     * it.
     */
    private lateinit var pdfUrl: String

    override fun onViewReady(rootView: View, bundle: Bundle?) {
        setHasOptionsMenu(true)
        val title = getString(R.string.payment_confirmation)
        setTitle2(title)
        initializeViewModel()
        observePaymentData()
        // The callback is bound to this fragment's lifecycle, so the back press is routed to
        // navigateUp only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
        // Must run before setupUI, which reads paymentData without checks.
        initializePaymentData()
        setupUI()
        setupClickListeners()
    }

    private fun observePaymentData() {
        // Observe payment information
        mPaymentModel.paymentInfo.observe(this) { result ->
            when (result) {
                is UiState.Success -> {
                    // Until this Success arrives, the terms button does nothing.
                    pdfUrl = result.value.termsAndCondition
                }

                is UiState.Failure -> {
                    result.showNetworkError(requireActivity())

                }

                else -> {}
            }
        }

        // Observe vehicle information
        mPaymentModel.paymentVehicle.observe(this) { result ->
            when (result) {
                is UiState.Success -> {
                    // The whole snapshot is replaced. A Failure leaves the previous snapshot in
                    // place and shows no message.
                    vehicleItem = result.value
                }

                is UiState.Failure -> {
                }

                else -> {}
            }
        }
    }

    private fun initializePaymentData() {
        // Extract payment data from navigation arguments
        if (arguments != null) {
            val args: PaymentConfirmationArgs = PaymentConfirmationArgs.fromBundle(requireArguments())
            paymentData = args.paymentOverviewItem

            // "9" selects the Stripe path. For any other id no Stripe client is created, and
            // onPayClicked has no branch for it.
            if (paymentData.paymentId == "9") {
                setFeature("payment_gateway", "stripe")
                if (paymentData.paymentKey.isNotEmpty()) {
                    stripe = Stripe(requireActivity(), paymentData.paymentKey)
                } else {
                    // onViewReady keeps running after this, so setupUI and the listeners are still
                    // set up while navigation goes back.
                    showMessage(getString(R.string.payment_invalid_key))
                    navigateBack()
                }

            }
        }
    }

    private fun setupUI() {
        // Setup view with bound properties

        binding.apply {
                // Setup payment details
                nameText.setValueText(paymentData.name)
                emailText.setValueText(paymentData.email)
                mobileText.setValueText(paymentData.mobileNo)
                // The amount is followed by a space and the symbol derived from
                // helper.currencyUnit; for example, a billAmount of 25 gives "25 " plus that
                // symbol.
                amountText.setValueText("${paymentData.billAmount} ${helper.currencyUnit.getCurrencySymbol()}")

        }

        // Set current date
        binding.rechargeDateText.setValueText(
            DateFormatter.formatDate("E MMM dd HH:mm:ss zzz yyyy", Date().time)
        )
    }

    private fun setupClickListeners() {

                // Pay button
                binding.payButton.setOnClickListener(::onPayClicked)

                // View terms and conditions button
                binding.viewButton.setOnClickListener(::onTermsClicked)

    }

    private fun onPayClicked(view: View) {
        // Runs before validation, so the list is also emptied when the terms check returns early.
        selectedVehicles.clear()

        // Validate terms acceptance
        if (!binding.termsCheckBox.isChecked) {
            showMessage(getString(R.string.payment_term_condition_message))
            return
        }


        // Only id "9" is handled; other ids make the click do nothing after the terms check.
        when (paymentData.paymentId) {
            "9" -> {
                // Handle Stripe payment
                if (paymentData.stripeSecret.isNotEmpty()) {
                    processStripePayment()
                }
                else {
                    showMessage(getString(R.string.payment_invalid_secret))
                    navigateBack()
                }
            }
        }
    }

    private fun processStripePayment() {
        // Get payment method params from card input widget
        if (binding.cardInput.paymentMethodCreateParams != null) {
            // If the card widget's input is incomplete, this is null and the whole method does
            // nothing, with no message.
            val params = binding.cardInput.paymentMethodCreateParams

            // Collect selected vehicles
            paymentData.vehicleId.split(",").forEach { vehicleId ->
                // Add expired vehicles
                vehicleItem.expiredVehicle
                    .filter { it.vehicleId.toString() == vehicleId }
                    .let { selectedVehicles.addAll(it) }

                // Add soon-to-be-expired vehicles
                vehicleItem.soonToBeExpiredVehicle
                    .filter { it.vehicleId.toString() == vehicleId }
                    .let { selectedVehicles.addAll(it) }

                // Add sufficient vehicles
                vehicleItem.sufficientVehicle
                    .filter { it.vehicleId.toString() == vehicleId }
                    .let { selectedVehicles.addAll(it) }
            }

            // Replaces whatever vehicleList held with the current selection.
            paymentData.vehicleList.clear()
            paymentData.vehicleList.addAll(selectedVehicles)
            // Copies the helper's current values so the JSON stored after the payment carries
            // them.
            paymentData.paymentType = helper.paymentType
            paymentData.paymentMode = helper.paymentMode
            paymentData.tariffPlanId = helper.tariffPlanId
            paymentData.currencyUnit = helper.currencyUnit
            paymentData.rechargeFor = helper.rechargeFor

            // Create payment intent params with confirmation
            val confirmStripeParams = params?.let {
                ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                    it,
                    paymentData.stripeSecret
                )
            }
            if (confirmStripeParams != null) {
                // Passing the fragment makes Stripe deliver its outcome to this fragment's
                // onActivityResult.
                setFeature("payment", "payment_stripe_pay_click")
                // Confirm payment with Stripe
                stripe.confirmPayment(this, confirmStripeParams)
            }
            // Runs right after confirmation starts, not when the result arrives.
            hideLoader()
        }
    }

    private fun onTermsClicked(view: View) {
        // Navigate to terms and conditions PDF viewer
        if (::pdfUrl.isInitialized && pdfUrl.isNotEmpty()) {
            // The terms URL from the payment-info observer is passed as the navigation argument.
            val directions = PaymentConfirmationFragmentDirections.actionToPaymentTermCondition(pdfUrl)
            NavHostFragment.findNavController(this).navigate(directions)
        }
    }

    fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Clears the view model shared at activity scope and then finishes the activity, so nothing
     * from this payment is left for the next one.
     */
    fun resetPaymentState() {
        // Reset payment-related state in ViewModel
        mPaymentModel.paymentMethodId.value = null
        mPaymentModel.paymentMethodName.value = null
        mPaymentModel.billingAmount.value = null
        mPaymentModel.paymentDetail.value = null
        mPaymentModel.vehicleSelect.value = null
        mPaymentModel.paymentId.value = null
        mPaymentModel.adminId.value = null
        mPaymentModel.resellerId.value = null
        mPaymentModel.mobileNo.value = ""
        mPaymentModel.name.value = ""
        mPaymentModel.email.value = ""
        helper.isPaymentExpire = false
        requireActivity().finish()
    }

    fun startPaymentSyncService() {
        // From API 26, a service started from the background has to be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(
                Intent(activity, PaymentSyncService::class.java)
            )
        } else {
            requireActivity().startService(
                Intent(activity, PaymentSyncService::class.java)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each callback checks this reference, so nothing is recorded or shown if the activity is
        // gone.
        val weakActivity = WeakReference<Activity>(requireActivity())

        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val intent = result.intent
                val status = intent.status

                // The full intent is stored as JSON whatever the status is.
                paymentData.responseJson = Gson().toJson(intent)

                if (status == StripeIntent.Status.Succeeded) {
                    dismissLoading()
                    weakActivity.get()?.let {
                        paymentData.status = "success"
                        paymentData.bankRefId = intent.id.toString()
                        // The payment is saved locally first, and startPaymentSyncService is
                        // called after the insert completes.
                        lifecycleScope.launch {
                            val db = AppDatabase.getDatabase(requireActivity())
                            // NonCancellable lets the insert finish even if the fragment's scope
                            // is cancelled while it runs; the sync service starts only after the
                            // insert returns.
                            withContext(NonCancellable) {
                                db.paymentDao.insertPayment(
                                    PaymentRequest(
                                        helper.userId,
                                        Gson().toJson(paymentData),
                                        false
                                    )
                                )
                            }
                            setFeature("payment", "stripe_pay_succeeded")
                            showMessage(getString(R.string.payment_completed_message))
                            startPaymentSyncService()
                            // Ends in requireActivity().finish(), which closes the payment flow.
                            resetPaymentState()
                        }
                    }
                } else {
                    dismissLoading()
                    weakActivity.get()?.let {
                        // The status enum's name is stored; if status is null, paymentData keeps
                        // its earlier status.
                        status?.let { paymentStatus ->
                            paymentData.status = paymentStatus.name
                        }

                        paymentData.bankRefId = intent.id.toString()
                        setFeature("payment", "stripe_pay_failed")
                        lifecycleScope.launch {
                            // Unlike the success path, this insert has no NonCancellable wrapper,
                            // and the message and sync start below do not wait for it.
                            AppDatabase.getDatabase(requireActivity()).paymentDao.insertPayment(
                                PaymentRequest(
                                    helper.userId,
                                    Gson().toJson(paymentData),
                                    false
                                )
                            )
                        }
                        // Stripe's error message is appended with no separator, or nothing is
                        // appended if there is no error.
                        showMessage(
                            getString(R.string.payment_failed) +
                                    (intent.lastPaymentError?.message.orEmpty())
                        )
                        startPaymentSyncService()
                    }
                }
            }

            override fun onError(e: Exception) {
                dismissLoading()
                weakActivity.get()?.let {
                    // Without an intent there is no id, so the reference is left empty and the
                    // status is the fixed "Failed".
                    paymentData.status = "Failed"
                    paymentData.bankRefId = ""
                    lifecycleScope.launch {
                        AppDatabase.getDatabase(requireActivity()).paymentDao.insertPayment(
                            PaymentRequest(
                                helper.userId,
                                Gson().toJson(paymentData),
                                false
                            )
                        )
                    }
                    setFeature("payment", "stripe_pay_failed")
                    showMessage(getString(R.string.payment_failed))
                    startPaymentSyncService()
                }
            }
        })
    }

    private fun initializeViewModel() {
        // Scoping to the activity gives every fragment in the flow the same model, which
        // resetPaymentState clears.
        mPaymentModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
    }
}
