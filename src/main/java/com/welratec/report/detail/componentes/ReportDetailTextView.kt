/*
 * Builds a labelled value row. The outer view is a vertical LinearLayout holding a horizontal row
 * over a thin horizontal divider; the row contains the label at weight 0.7, a thin vertical
 * divider, and an ArrowTextView value at weight 0.3, with label and value both at the fixed row
 * height. XML attributes are read into fields first, the views are then built from them once, and
 * later setters update the live views directly. Taps on the value call onValueTextViewClick unless
 * the row is highlighted, and taps on the label open a tooltip dialog when one is set.
 * Highlighting, read-only mode and the arrow flag each change the end arrow, so the last of these
 * calls decides whether it shows.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.widget.ArrowTextView
import app.widget.LabelTextView
import com.welratec.manager.R
import zd.MessageDialog

class ReportDetailTextView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getLabelTextView
     * below; the same holds for the valueText accessors and the onValueTextViewClick setter.
     */
    var labelTextView: LabelTextView? = null
        @JvmName("labelTextViewProperty") get

    var valueTextView: ArrowTextView? = null

    /**
     * Re-applies the asterisk flag along with the new text.
     */
    var labelText: String? = null
        set(value) {
            field = value
            labelTextView?.text = value
            labelTextView?.setAsteriskMark(asteriskMark)
        }

    private var labelTooltipText: String? = null

    private var asteriskMark: Boolean = false

    private var highlighted: Boolean = false

    private var arrowShown: Boolean = true

    /**
     * Read at tap time, so it can be assigned after construction.
     */
    var onValueTextViewClick: (() -> Unit)? = null
        @JvmName("onValueTextViewClickProperty") set

    var labelTextColor: Int = 0
        set(value) {
            field = value
            labelTextView?.setTextColor(value)
        }

    var valueTextColor: Int = 0
        set(value) {
            field = value
            valueTextView?.setTextColor(value)
        }

    var labelTextGravity: Int = 0
        set(value) {
            field = value
            labelTextView?.gravity = value
        }

    /**
     * A missing valueText attribute replaces this empty default with null during attribute
     * reading.
     */
    var valueText: String? = ""
        @JvmName("valueTextProperty") get
        @JvmName("valueTextProperty") set(value) {
            field = value
            valueTextView?.text = value
        }

    // Callers use both the property and these accessor forms.
    fun getValueText(): String? = valueText

    fun setValueText(valueText: String?) {
        this.valueText = valueText
    }

    fun setOnValueTextViewClick(onClick: () -> Unit) {
        onValueTextViewClick = onClick
    }

    fun getLabelTextView(): LabelTextView? = labelTextView

    /**
     * Attributes are read first, since the views are built from the fields that reading fills.
     */
    init {
        readAttributes(attrs)
        initView(context)
    }

    /**
     * Method to create top layout
     *
     * @return LinearLayout
     */
    private fun createContentLayout(context: Context): LinearLayout {

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = HORIZONTAL
        linearLayout.weightSum = 1f

        initValueTextView(context)
        initLabelTextView(context)

        linearLayout.addView(labelTextView)
        linearLayout.addView(createDivider(context))
        linearLayout.addView(valueTextView)

        return linearLayout
    }

    /**
     * Method to init label text view
     */
    private fun initLabelTextView(context: Context?) {
        val rowHeight = getDimensionPixelSize(R.dimen.row_height)
        labelTextView = LabelTextView(context, null)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            rowHeight, 0.7f
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        labelTextView?.layoutParams = layoutParams

        labelTextView?.setTextColor(labelTextColor)
        labelTextView?.setAsteriskMark(asteriskMark)
        labelTextView?.text = labelText
        labelTextView?.gravity = labelTextGravity
        labelTextView?.applyLabelStyle()

        // Opens the tooltip only when it is non-empty, titled with labelText, which must then be
        // non-null.
        labelTextView?.setOnClickListener {
            if (!labelTooltipText.isNullOrEmpty()) MessageDialog(
                context!!,
                labelText!!,
                labelTooltipText!!
            ).show()
        }
    }

    /**
     * Method to init value text view
     */
    private fun initValueTextView(context: Context?) {
        val rowHeight = getDimensionPixelSize(R.dimen.row_height)
        valueTextView = ArrowTextView(context, null)

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            rowHeight, 0.3f
        )

        valueTextView?.layoutParams = layoutParams

        // applyHighlight with its default argument hides the arrow, so the arrow is set from
        // arrowShown right after; swapping these two lines would lose the arrowShow attribute.
        applyHighlight(highlighted)

        valueTextView?.setEndDrawable(arrowShown)
        valueTextView?.text = valueText
        valueTextView?.applyValueStyle()
        valueTextView?.gravity = Gravity.CENTER_VERTICAL

        // A highlighted row ignores taps here; a row disabled by setReadOnly gets no click
        // callback at all.
        valueTextView?.setOnClickListener {
            if (!highlighted) {
                onValueTextViewClick?.invoke()
            }
        }
    }

    /**
     * Divider thickness in pixels, with the fraction dropped.
     */
    private val pixelValueFromDp: Int
        get() = resources.getDimension(R.dimen.divider_width).toInt()

    /**
     * Method to create panel
     */
    private fun initView(context: Context) {
        orientation = VERTICAL
        val view = View(context)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.height = pixelValueFromDp
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        view.layoutParams = layoutParams
        addView(createContentLayout(context))
        addView(view)
    }

    /**
     * Truncates rather than rounds, so 47.8 px becomes 47.
     */
    private fun getDimensionPixelSize(dimen: Int): Int {
        return resources.getDimension(dimen).toInt()
    }

    /**
     * Method to create divider
     *
     * @return View
     */
    private fun createDivider(context: Context): View {
        val divider = View(context)
        val layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        layoutParams.width = pixelValueFromDp
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        divider.layoutParams = layoutParams
        return divider
    }

    /**
     * read attributes
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // Unset attributes fall back to the label_text and value_text colours, centre-vertical
        // gravity, no highlight or asterisk, and a shown arrow; errors are printed and the array
        // is always recycled.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReportDetailTextView)
        try {
            labelText = array.getString(R.styleable.ReportDetailTextView_labelText)
            labelTooltipText = array.getString(R.styleable.ReportDetailTextView_labelTooltipText)

            valueText = array.getString(R.styleable.ReportDetailTextView_valueText)
            labelTextColor = array.getColor(
                R.styleable.ReportDetailTextView_labelTextColor,
                ContextCompat.getColor(context, R.color.label_text)
            )
            valueTextColor = array.getColor(
                R.styleable.ReportDetailTextView_valueTextColor,
                ContextCompat.getColor(context, R.color.value_text)
            )

            highlighted = array.getBoolean(R.styleable.ReportDetailTextView_highlighted, false)
            asteriskMark = array.getBoolean(R.styleable.ReportDetailTextView_asteriskMark, false)
            labelTextGravity =
                array.getInt(R.styleable.ReportDetailTextView_labelTextGravity, Gravity.CENTER_VERTICAL)
            arrowShown = array.getBoolean(R.styleable.ReportDetailTextView_arrowShow, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }
    }

    /**
     * Highlighted values ignore clicks and are drawn in the disabled text colour.
     */
    fun applyHighlight(highlight: Boolean, hideArrow: Boolean = true) {
        highlighted = highlight
        // hideArrow defaults to true, so applyHighlight(false) also hides the arrow;
        // applyHighlight(false, false) gives a tappable row with the arrow and valueTextColor.
        valueTextView?.setEndDrawable(!hideArrow)

        // A later valueTextColor assignment recolours the text directly, overriding the disabled
        // colour of a highlighted row.
        valueTextView?.setTextColor(
            if (highlight) {
                ContextCompat.getColor(context, R.color.disabled_text)
            } else {
                valueTextColor
            }
        )
    }

    /** A read-only row shows its value without the arrow and ignores taps on it. */
    fun setReadOnly(readOnly: Boolean) {
        // Leaves highlighted and the text colour unchanged; taps stop because the view is
        // disabled, not through the highlighted check.
        setArrowShow(!readOnly)
        valueTextView?.isEnabled = !readOnly
    }

    fun setArrowShow(arrowShow: Boolean) {
        // arrowShown is only read when the value view is built at construction; the visible change
        // comes from setEndDrawable.
        arrowShown = arrowShow
        valueTextView?.setEndDrawable(arrowShow)
    }

    fun setAsteriskMark(asteriskMark: Boolean) {
        // Stored so that a later labelText assignment re-applies the same mark.
        this.asteriskMark = asteriskMark
        labelTextView?.setAsteriskMark(asteriskMark)
    }

    fun setLabelTooltipText(labelToolTipText: String) {
        labelTooltipText = labelToolTipText
    }
}
