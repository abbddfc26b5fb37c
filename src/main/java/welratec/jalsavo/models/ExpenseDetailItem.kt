package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The answer of the expense detail report: a vehicle's expense records of one category.
 */
class ExpenseDetailItem {
    @SerializedName("expense_detail")
    var expenseDetail: ArrayList<ExpenseDetail> = arrayListOf()
}
