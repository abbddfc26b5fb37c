/*
 * Creates the object detail card binding for the base adapter by passing the inflater, optional
 * parent and attach flag to the binding's inflate.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayObjectDetail2CardItemBinding

object ObjectDetailInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayObjectDetail2CardItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayObjectDetail2CardItemBinding =
        LayObjectDetail2CardItemBinding.inflate(inflater, parent, attachToParent)
}
