/*
 * Creates the expense detail card binding for the base adapter; as a function object it passes the
 * inflater, optional parent and attach flag straight to the binding's inflate.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayExpenseCardDetailsItemBinding

object ExpenseDetailInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayExpenseCardDetailsItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayExpenseCardDetailsItemBinding =
        LayExpenseCardDetailsItemBinding.inflate(inflater, parent, attachToParent)
}
