/*
 * Creates the efficiency card binding for the base adapter; the import alias lets
 * EfficiencyDetailCardItemBinding be used under the adapter's binding name.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EfficiencyDetailCardItemBinding as LayObjectEfficiencyDetailCardItemBinding

object ObjectEfficiencyInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayObjectEfficiencyDetailCardItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayObjectEfficiencyDetailCardItemBinding =
        LayObjectEfficiencyDetailCardItemBinding.inflate(inflater, parent, attachToParent)
}
