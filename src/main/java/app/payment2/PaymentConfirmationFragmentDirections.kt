/*
 * Builds the navigation action from payment confirmation to the terms screen, passing a PDF
 * address as a string argument.
 */
package app.payment2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welratec.manager.R

class PaymentConfirmationFragmentDirections {
  private data class ActionPaymentConfirmationFragmentToPaymentTermCondition(
    public val pdfUrl: String,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_paymentConfirmationFragment_to_paymentTermCondition

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "pdfUrl" must match the one PaymentTermConditionArgs.fromBundle reads, or the
        // terms screen throws on a missing argument.
        result.putString("pdfUrl", this.pdfUrl)
        return result
      }
  }

  public companion object Factory {
    public fun actionToPaymentTermCondition(pdfUrl: String): NavDirections =
        ActionPaymentConfirmationFragmentToPaymentTermCondition(pdfUrl)
  }
}
