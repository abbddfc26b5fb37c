/*
 * Check box that runs every text through StringFormatter.format before display; a null text
 * reaches the formatter as the string "null".
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import fe.StringFormatter

open class CustomCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(StringFormatter.format(text.toString()), type)
    }
}
