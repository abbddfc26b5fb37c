/*
 * Builds one form row in code: a vertical LinearLayout whose first child is a horizontal line made
 * of the label, a vertical divider and the value field, and whose second child is a full-width
 * divider. XML attributes are read into fields before any child view exists, and each child view
 * copies those fields as it is built. After that, the setters push each change straight to the
 * views. The value text is always read from and written to the live ValueEditText, while the label
 * text and both colours are also kept in fields.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.widget.LabelTextView
import app.widget.ValueEditText
import com.welratec.manager.R
import zd.MessageDialog

/**
 * One row like ReportDetailTextView, with an editable value: label, a vertical divider, then the
 * value edit text, with a horizontal divider below.
 */
class ReportDetailEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Null until initLabelTextView runs inside init, which is why every setter reaches it through
     * a safe call.
     */
    var labelTextView: LabelTextView? = null

    /**
     * The JvmName keeps this generated getter from clashing on the JVM with the explicit
     * getValueEditText below; valueText does the same for getValueText and setValueText.
     */
    var valueEditText: ValueEditText? = null
        @JvmName("valueEditTextProperty") get

    var labelText: String? = null
        set(value) {
            field = value
            labelTextView?.text = value
        }

    /**
     * Read by the label's click listener at tap time, so a later setLabelTooltipText takes effect
     * without rebuilding the view.
     */
    private var labelTooltipText: String? = null

    private var asteriskMark: Boolean = false

    private var valueHint: String? = null

    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    private var maxLength: Int = 0

    var labelTextColor: Int = 0
        set(value) {
            field = value
            labelTextView?.setTextColor(value)
        }

    var valueTextColor: Int = 0
        set(value) {
            field = value
            valueEditText?.setTextColor(value)
        }

    /**
     * The text in the edit field; setting it replaces what the user typed.
     */
    var valueText: String?
        @JvmName("valueTextProperty") get() = valueEditText?.text?.toString()
        @JvmName("valueTextProperty") set(value) {
            valueEditText?.setText(value)
        }

    /**
     * Applied once as the field's starting text; after that, valueText reads the live text
     * instead.
     */
    private var initialValueText: String? = null

    /**
     * The property initializers above run first, in declaration order, so readAttributes must come
     * after them or their defaults would overwrite what it read. It also runs before initView so
     * the new child views pick up the attribute values.
     */
    init {
        readAttributes(attrs)
        initView(context)
    }

    // Callers use both the property and these accessor forms.
    fun getValueText(): String? = valueText

    fun setValueText(valueText: String?) {
        this.valueText = valueText
    }

    fun getValueEditText(): ValueEditText? = valueEditText

    /**
     * Each call adds one more watcher, and none are removed here; setValueText also fires every
     * watcher added.
     */
    fun setTextWatcher(textWatcher: TextWatcher) {
        valueEditText?.addTextChangedListener(textWatcher)
    }

    /**
     * A value that is not editable is drawn in the disabled text colour and takes no input.
     */
    fun setIsEditable(editable: Boolean) {
        // A disabled field keeps its text; only its input and colour change.
        valueEditText?.isEnabled = editable
        valueEditText?.setTextColor(
            if (editable) valueTextColor else ContextCompat.getColor(context, R.color.disabled_text)
        )
    }

    fun setAsteriskMark(asteriskMark: Boolean) {
        this.asteriskMark = asteriskMark
        labelTextView?.setAsteriskMark(asteriskMark)
        labelTextView?.text = labelText
    }

    fun setLabelTooltipText(labelToolTipText: String) {
        labelTooltipText = labelToolTipText
    }

    private fun createContentLayout(context: Context): LinearLayout {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = HORIZONTAL
        linearLayout.weightSum = 1f

        initLabelTextView(context)
        initValueEditText(context)

        linearLayout.addView(labelTextView)
        linearLayout.addView(createDivider(context))
        linearLayout.addView(valueEditText)
        return linearLayout
    }

    private fun initLabelTextView(context: Context) {
        val rowHeight = resources.getDimension(R.dimen.row_height).toInt()
        labelTextView = LabelTextView(context, null)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight, 0.7f)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        labelTextView?.layoutParams = layoutParams
        labelTextView?.setTextColor(labelTextColor)
        labelTextView?.setAsteriskMark(asteriskMark)
        labelTextView?.text = labelText
        labelTextView?.gravity = Gravity.CENTER_VERTICAL
        labelTextView?.applyLabelStyle()
        // A tap does nothing when no tooltip text is set; with a tooltip but no label text, the
        // dialog title is empty.
        labelTextView?.setOnClickListener {
            if (!labelTooltipText.isNullOrEmpty()) MessageDialog(
                context,
                labelText.orEmpty(),
                labelTooltipText!!
            ).show()
        }
    }

    private fun initValueEditText(context: Context) {
        val rowHeight = resources.getDimension(R.dimen.row_height).toInt()
        valueEditText = ValueEditText(context, null)
        valueEditText?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight, 0.3f)
        valueEditText?.applyValueStyle()
        valueEditText?.gravity = Gravity.CENTER_VERTICAL
        valueEditText?.inputType = inputType
        // Assigning filters replaces the field's whole filter array; with maxLength 0 the array is
        // left alone.
        if (maxLength > 0) valueEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        valueEditText?.hint = valueHint
        valueEditText?.setTextColor(valueTextColor)
        // This is set after the length filter, so a starting value longer than maxLength is cut
        // down: 12 characters with maxLength 10 keep the first 10.
        valueEditText?.setText(initialValueText)
    }

    private fun initView(context: Context) {
        orientation = VERTICAL
        val view = View(context)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.height = resources.getDimension(R.dimen.divider_width).toInt()
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        view.layoutParams = layoutParams
        addView(createContentLayout(context))
        addView(view)
    }

    private fun createDivider(context: Context): View {
        val divider = View(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // The width comes from the same divider_width dimension the horizontal divider uses as its
        // height, and the divider fills the row's height.
        layoutParams.width = resources.getDimension(R.dimen.divider_width).toInt()
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        divider.layoutParams = layoutParams
        return divider
    }

    /**
     * Missing attributes fall back to null text, the label_text and value_text colours, no
     * asterisk, TYPE_CLASS_TEXT and a maxLength of 0.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReportDetailEditText)
        try {
            // This goes through the labelText setter, but labelTextView is still null here, so
            // only the field is set.
            labelText = array.getString(R.styleable.ReportDetailEditText_labelText)
            labelTooltipText = array.getString(R.styleable.ReportDetailEditText_labelTooltipText)
            initialValueText = array.getString(R.styleable.ReportDetailEditText_valueText)
            valueHint = array.getString(R.styleable.ReportDetailEditText_valueHint)
            labelTextColor = array.getColor(
                R.styleable.ReportDetailEditText_labelTextColor,
                ContextCompat.getColor(context, R.color.label_text)
            )
            valueTextColor = array.getColor(
                R.styleable.ReportDetailEditText_valueTextColor,
                ContextCompat.getColor(context, R.color.value_text)
            )
            asteriskMark = array.getBoolean(R.styleable.ReportDetailEditText_asteriskMark, false)
            inputType = array.getInt(R.styleable.ReportDetailEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
            maxLength = array.getInt(R.styleable.ReportDetailEditText_android_maxLength, 0)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            array.recycle()
        }
    }
}
