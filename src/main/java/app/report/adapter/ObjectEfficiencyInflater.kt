package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EfficiencyDetailCardItemBinding as LayObjectEfficiencyDetailCardItemBinding

/**
 * Row factory for object efficiency detail cards, handed to BaseRecyclerAdapter for inflation.
 */
object ObjectEfficiencyInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayObjectEfficiencyDetailCardItemBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): LayObjectEfficiencyDetailCardItemBinding =
        LayObjectEfficiencyDetailCardItemBinding.inflate(p1, p2, p3)
}
