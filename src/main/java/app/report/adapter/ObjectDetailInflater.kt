package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayObjectDetail2CardItemBinding

/**
 * Row factory for object detail cards, handed to BaseRecyclerAdapter for inflation.
 */
object ObjectDetailInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayObjectDetail2CardItemBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): LayObjectDetail2CardItemBinding =
        LayObjectDetail2CardItemBinding.inflate(p1, p2, p3)
}
