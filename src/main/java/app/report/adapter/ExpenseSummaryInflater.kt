package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayExpenseSummaryCardItemBinding

/**
 * Row factory for expense summary cards, handed to BaseRecyclerAdapter for inflation.
 */
object ExpenseSummaryInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayExpenseSummaryCardItemBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): LayExpenseSummaryCardItemBinding =
        LayExpenseSummaryCardItemBinding.inflate(p1, p2, p3)
}
