/*
 * Creates the expense summary card binding for the base adapter by forwarding the inflater,
 * optional parent and attach flag to the binding's inflate.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayExpenseSummaryCardItemBinding

object ExpenseSummaryInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayExpenseSummaryCardItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayExpenseSummaryCardItemBinding =
        LayExpenseSummaryCardItemBinding.inflate(inflater, parent, attachToParent)
}
