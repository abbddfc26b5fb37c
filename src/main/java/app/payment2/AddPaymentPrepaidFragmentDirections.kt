/*
 * Builds the two navigation actions leaving the prepaid payment screen: one to payment
 * confirmation carrying a PaymentOverviewItem, and one to object selection with no arguments. The
 * confirmation action is a private NavDirections that puts the item into a Bundle under
 * "paymentData"; the argument-free action only wraps its id.
 */
package app.payment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welratec.manager.R
import java.io.Serializable
import welratec.jalsavo.models.PaymentOverviewItem

class AddPaymentPrepaidFragmentDirections {
  private data class ActionAddPaymentPrepaidFragmentToPaymentConfirmationFragment(
    public val paymentData: PaymentOverviewItem,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_addPaymentPrepaidFragment_to_paymentConfirmationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // If PaymentOverviewItem implements neither Parcelable nor Serializable, building the
        // Bundle throws, so navigation with this action fails at that point.
        if (Parcelable::class.java.isAssignableFrom(PaymentOverviewItem::class.java)) {
          result.putParcelable("paymentData", this.paymentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentOverviewItem::class.java)) {
          result.putSerializable("paymentData", this.paymentData as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentOverviewItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object Factory {
    public fun actionToPaymentConfirmation(paymentData: PaymentOverviewItem): NavDirections =
        ActionAddPaymentPrepaidFragmentToPaymentConfirmationFragment(paymentData)

    public fun actionToSelectObjectPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addPaymentPrepaidFragment_to_selectObjectPaymentFragment)
  }
}
