/*
 * Radio button whose applyStyle call sets its button drawable, left-only padding and text size
 * from resources, while the inherited setText still runs text through StringFormatter.
 */
package com.welratec.report.detail.core

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.welratec.report.detail.widget.CustomRadioButton
import com.welratec.manager.R

class ReportRadioButton(
    context: Context,
    attrs: AttributeSet?
) : CustomRadioButton(context, attrs) {

    private fun Int.getDimensionPixels() = resources.getDimension(this).toInt()

    fun applyStyle() {
        setButtonDrawable(R.drawable.radioButtonDrawable)
        setPadding(R.dimen.radioButtonPadding.getDimensionPixels(), 0, 0, 0)
        // Pixel unit because getDimension already returns pixels; the toInt step drops any
        // fraction before the float conversion.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.radioButtonTextSize.getDimensionPixels().toFloat())
    }
}
