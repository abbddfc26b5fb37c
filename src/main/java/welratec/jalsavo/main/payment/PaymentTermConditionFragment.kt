package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.View
import app.binding.PaymentTermConditionBinding
import app.payment2.PaymentTermConditionArgs
import app.ui.BaseBindingFragment

/** Shows the payment's terms and conditions from the address that the confirmation screen hands on. */
class PaymentTermConditionFragment :
    BaseBindingFragment<PaymentTermConditionBinding>(PaymentTermConditionBinding::inflate) {

    override val screenName: String
        get() = "payment_term_condition"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.webView.loadUrl(PaymentTermConditionArgs.fromBundle(requireArguments()).pdfUrl)
    }
}
