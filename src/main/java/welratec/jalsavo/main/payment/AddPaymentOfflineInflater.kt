/*
 * Gives BaseBindingFragment the function that inflates this screen's generated view binding,
 * passing the parent and the attach flag straight through.
 */
package welratec.jalsavo.main.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.jalsavo.databinding.FragmentAddPaymentOfflineBinding

internal object AddPaymentOfflineInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddPaymentOfflineBinding {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentAddPaymentOfflineBinding {
        return FragmentAddPaymentOfflineBinding.inflate(inflater, viewGroup, attachToParent)
    }
}
