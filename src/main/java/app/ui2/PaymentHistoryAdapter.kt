/*
 * Shows payment history entries in a list. The base adapter inflates each row binding and calls
 * bindItem, which copies one PaymentHistoryItem's recharge date, amount, currency symbol, object
 * count and customer contact fields into the row's text views.
 */
package app.ui2

import android.content.Context
import app.binding.PaymentItemBinding
import app.extensions.getCurrencySymbol
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.PaymentHistoryItem

class PaymentHistoryAdapter(private val mContext: Context
) : BaseRecyclerAdapter<PaymentHistoryItem, PaymentItemBinding>(PaymentItemBinding::inflate) {

    override fun bindItem(binding: PaymentItemBinding, item: PaymentHistoryItem, position: Int) {
        with(binding) {
            tvRechargeDate.text = item.rechargeDate
            tvCurrency.text = item.currencyUnit.getCurrencySymbol()
            tvBillingAmount.text = item.billingAmount.toString()
            // The count is followed by a space and a localized label read through the adapter's
            // context, so a count of 5 shows as "5" and then that label.
            tvTotalObjects.text = "${item.totalObjects} ${mContext.getString(R.string.payment_objects)}"
            tvCustomerName.text = item.customerName
            tvCustomerEmail.text = item.customerEmail
            tvCustomerPhone.text = item.customerPhone
        }
    }
}
