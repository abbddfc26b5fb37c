/*
 * Builds one vertical detail row: a horizontal strip holding a label, a thin vertical divider and
 * a check box, with a full-width divider line beneath. Attributes are read before the views are
 * built, because initView copies the label text, colour and asterisk flag into the label as it
 * creates it. labelText and isChecked forward to the child views and have no effect on them while
 * those are null.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.widget.LabelTextView
import com.welratec.report.detail.widget.CustomCheckBox
import com.welratec.manager.R
import zd.MessageDialog

/**
 * One row like ReportDetailTextView whose value is a check box.
 */
class ReportDetailCheckBox constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var labelTextView: LabelTextView? = null

    var valueCheckBox: CustomCheckBox? = null

    /**
     * During readAttributes the label view does not exist yet, so only the field is stored.
     * initView applies it afterwards.
     */
    var labelText: String? = null
        set(value) {
            field = value
            labelTextView?.text = value
        }

    private var labelTooltipText: String? = null

    private var labelTextColor: Int = 0

    private var asteriskMark: Boolean = false

    /**
     * Reads false while the check box does not exist, and a write made before then is dropped.
     */
    var isChecked: Boolean
        get() = valueCheckBox?.isChecked ?: false
        set(value) {
            valueCheckBox?.isChecked = value
        }

    /**
     * readAttributes must run first. With the order reversed, the label would be built with null
     * text, colour 0 (fully transparent) and no asterisk.
     */
    init {
        readAttributes(attrs)
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = VERTICAL
        val rowHeight = resources.getDimension(R.dimen.row_height).toInt()
        val dividerWidth = resources.getDimension(R.dimen.divider_width).toInt()

        val content = LinearLayout(context)
        content.orientation = HORIZONTAL
        // Weights of 0.7 and 0.3 add up to this weightSum of 1, dividing the strip between the
        // label and the check box.
        content.weightSum = 1f

        labelTextView = LabelTextView(context, null)
        labelTextView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight, 0.7f)
        labelTextView?.setTextColor(labelTextColor)
        labelTextView?.setAsteriskMark(asteriskMark)
        labelTextView?.text = labelText
        labelTextView?.gravity = Gravity.CENTER_VERTICAL
        labelTextView?.applyLabelStyle()
        // The tap opens a MessageDialog with the label text and the tooltip only when a tooltip
        // was set. The !! holds because of that check.
        labelTextView?.setOnClickListener {
            if (!labelTooltipText.isNullOrEmpty()) MessageDialog(
                context,
                labelText.orEmpty(),
                labelTooltipText!!
            ).show()
        }

        val verticalDivider = View(context)
        verticalDivider.layoutParams = LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT)
        verticalDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))

        valueCheckBox = CustomCheckBox(context, null)
        valueCheckBox?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight, 0.3f)

        content.addView(labelTextView)
        content.addView(verticalDivider)
        content.addView(valueCheckBox)

        val divider = View(context)
        divider.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dividerWidth)
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        addView(content)
        addView(divider)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Attributes absent from the XML fall back to null strings, the label_text colour and no
        // asterisk. recycle sits in finally so the TypedArray is returned even if a read throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReportDetailCheckBox)
        try {
            labelText = array.getString(R.styleable.ReportDetailCheckBox_labelText)
            labelTooltipText = array.getString(R.styleable.ReportDetailCheckBox_labelTooltipText)
            labelTextColor = array.getColor(
                R.styleable.ReportDetailCheckBox_labelTextColor,
                ContextCompat.getColor(context, R.color.label_text)
            )
            asteriskMark = array.getBoolean(R.styleable.ReportDetailCheckBox_asteriskMark, false)
        } finally {
            array.recycle()
        }
    }
}
