package app.payment

import java.io.Serializable

class PaymentRequest(
    val requestId : Int,
    val paymentRequestData : String,
    var enabled: Boolean
) : Serializable {
    /**
     * Not part of the constructor; it stays 0 until set.
     */
    var position: Int = 0
}
