package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayExpenseCardDetailsItemBinding

/**
 * Row factory for expense detail cards, handed to BaseRecyclerAdapter for inflation.
 */
object ExpenseDetailInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayExpenseCardDetailsItemBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): LayExpenseCardDetailsItemBinding =
        LayExpenseCardDetailsItemBinding.inflate(p1, p2, p3)
}
