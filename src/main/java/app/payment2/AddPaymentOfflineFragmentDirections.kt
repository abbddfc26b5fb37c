/*
 * Supplies the navigation action from the offline payment screen to object selection; the action
 * carries no arguments, so only its id is wrapped.
 */
package app.payment2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welratec.manager.R

class AddPaymentOfflineFragmentDirections {
  public companion object Factory {
    public fun actionToSelectObjectPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addPaymentOfflineFragment_to_selectObjectPaymentFragment)
  }
}
