/*
 * Binds one expense record into a card row of a recycler list and picks which detail sections to
 * show from the shared AppStore.pageCount value. The base adapter creates each card binding with
 * ExpenseDetailInflater and calls bindItem for each position. bindItem sets the section visibility
 * first, then fills the common text fields. Last, it wires the bill button to open the attachment
 * whose reference it stores in that button's tag.
 */
package app.report.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.extensions.getCurrencySymbol
import app.map.AppHelper
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayExpenseCardDetailsItemBinding
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.ExpenseDetail

/**
 * mContext is an AppCompatActivity because it supplies string resources and is also the context
 * handed to AppHelper.downloadFile.
 */
class ExpenseDetailAdapter(val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<ExpenseDetail, LayExpenseCardDetailsItemBinding>(ExpenseDetailInflater) {


    override fun bindItem(
        binding: LayExpenseCardDetailsItemBinding,
        item: ExpenseDetail,
        position: Int
    ) {
        with(binding) {

            // the visible rows depend on the current page id
            layMilage.visibility = View.VISIBLE
            // Mileage is made visible before the switch, and only the else branch hides it again.
            // Each branch sets all three other sections explicitly, because a recycled card view
            // keeps whatever visibility the previous item left.
            when (AppStore.pageCount) {
                4481, 4482, 4483, 4484, 4485 -> {
                    layLitrHour.visibility = View.GONE
                    layCost.visibility = View.GONE
                    layLocation.visibility = View.VISIBLE
                    tvValueLocation.text = item.expenseFrom
                    tvValueLocationTo.text = item.expenseTo
                }
                4473, 4474, 4475, 4476 -> {
                    layLitrHour.visibility = View.VISIBLE
                    layCost.visibility = View.GONE
                    layLocation.visibility = View.GONE
                    // Example: a workHour of "5" is shown as "5", a space, then the localized hrs
                    // string. The odometer value is shown through toString.
                    tvValueHour.text = item.workHour + " " + mContext.getString((R.string.hrs))
                    tvKmOdometer.text = item.odometer.toString()
                }
                4472 -> {
                    layLitrHour.visibility = View.VISIBLE
                    layCost.visibility = View.VISIBLE
                    layLocation.visibility = View.GONE
                    tvValueLiter.text =
                        item.filledQuantity + " " + mContext.getString((R.string.ltr))
                    // The cost reads as the currency symbol for the item's unit, a space, then
                    // perLiterCost exactly as stored.
                    tvCost.text =
                        item.currencyUnit.getCurrencySymbol() + " " + item.perLiterCost
                    tvValueHour.text = item.workHour + " " + mContext.getString((R.string.hrs))
                    tvKmOdometer.text = item.odometer.toString()
                }
                else -> {
                    layLitrHour.visibility = View.GONE
                    layCost.visibility = View.GONE
                    layMilage.visibility = View.GONE
                    layLocation.visibility = View.GONE
                }
            }
            expenseCategory.text = item.expenseCategory
            expenseBy.text = item.expenseBy
            tvReference.text = item.referenceNo
            datedOn.text = item.expenseDate
            // The attachment reference is kept in the view tag so the click handler reads it back
            // from the clicked view rather than from the item.
            viewAttachBill.tag = item.billAttachment
            viewAttachBill.setOnClickListener { openBillAttachment(it) }
        }
    }

    /**
     * Reads the reference that bindItem stored in the tag and passes it with the activity to
     * AppHelper.downloadFile; the cast expects that tag to be a String.
     */
    private fun openBillAttachment(v: View) {
        AppHelper.downloadFile(mContext, v.tag as String)
    }

}
