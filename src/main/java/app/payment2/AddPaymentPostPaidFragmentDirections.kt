/*
 * Builds the navigation action from the post-paid payment screen to payment confirmation, carrying
 * one PaymentOverviewItem. The factory wraps the item in a private NavDirections whose
 * getArguments packs it into a Bundle under the key "paymentData"; the navigation controller reads
 * the action id and that Bundle when the action is used.
 */
package app.payment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welratec.manager.R
import java.io.Serializable
import welratec.jalsavo.models.PaymentOverviewItem

class AddPaymentPostPaidFragmentDirections {
  private data class ActionAddPaymentPostPaidFragmentToPaymentConfirmationFragment(
    public val paymentData: PaymentOverviewItem,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_addPaymentPostPaidFragment_to_paymentConfirmationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check is made on the class, not on the value, so every call takes the same
        // branch; Parcelable is tried before Serializable.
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
        ActionAddPaymentPostPaidFragmentToPaymentConfirmationFragment(paymentData)
  }
}
