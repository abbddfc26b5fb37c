/*
 * Turns a navigation argument bundle into a typed holder and fails at once when the payment is
 * absent.
 */
package app.payment2

import android.os.Bundle
import welratec.jalsavo.models.PaymentOverviewItem

/** The confirmation screen's argument: the payment that the add-payment screen put under "paymentData". */
data class PaymentConfirmationArgs(val paymentOverviewItem: PaymentOverviewItem) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentConfirmationArgs {
            // The class loader is set before reading, so the serialized model class can be
            // resolved when the bundle is unparcelled.
            bundle.setClassLoader(PaymentConfirmationArgs::class.java.classLoader)
            // The safe cast turns a value of another type into null, so it takes the same
            // exception path as a missing key.
            val item = bundle.getSerializable("paymentData") as? PaymentOverviewItem
                ?: throw IllegalArgumentException("Required argument \"paymentData\" is missing")
            return PaymentConfirmationArgs(item)
        }
    }
}
