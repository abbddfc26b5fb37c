/*
 * Builds a labelled row of radio choices. The outer view is a vertical LinearLayout holding a
 * horizontal row and a thin horizontal divider beneath it; the row contains the label at weight
 * 0.7, a thin vertical divider, and a vertical RadioGroup at weight 0.3. Construction reads the
 * XML attributes into fields first and only then builds the views from those fields, so property
 * setters only touch views that already exist. Assigning valueRadioButtons tears everything down
 * and rebuilds it, giving each button an id equal to its list index; checking, lookup and margin
 * code all rely on that id-to-index match. Check changes reach onValueCheckChangeListener through
 * the group unless read-only mode was set before the rebuild.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.welratec.report.detail.core.ReportRadioButton
import com.welratec.manager.R
import app.widget.LabelTextView
import zd.MessageDialog

class ReportDetailRadioButton constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Both views are created by initView and replaced by new instances on every rebuild, so
     * references to the old ones point at detached views after valueRadioButtons is assigned.
     */
    private var labelTextView: LabelTextView? = null

    private var valueRadioGroup: RadioGroup? = null

    /**
     * These setters push the value to the label only if it exists; during attribute reading it
     * does not yet, and initLabelTextView applies the stored field instead.
     */
    var labelText: String? = null
        set(value) {
            field = value
            labelTextView?.text = value
        }
    var labelTextColor: Int = 0
        set(value) {
            field = value
            labelTextView?.setTextColor(value)
        }
    var labelTextGravity: Int = 0
        set(value) {
            field = value
            labelTextView?.gravity = value
        }
    private var labelTooltipText: String? = null
    /**
     * Replacing the list rebuilds every child view and selects the first option. With two or more
     * options the label changes from the fixed row height to wrap content with start and top
     * padding, so three options leave the label sized by its text beside the taller group.
     */
    var valueRadioButtons: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            removeAllViews()
            initView(context)

            if (value.size > 0) {
                // Ids equal indices, so id 0 is the first button; if the group already forwards
                // changes, this check reports id 0 to onValueCheckChangeListener.
                valueRadioGroup!!.check(0)
            }
            if (value.size > 1) {
                val dimensionNormal = resources.getDimension(R.dimen.margin)
                val labelLayoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 0.7f
                )
                labelTextView?.layoutParams = labelLayoutParams
                labelTextView?.setPadding(
                    dimensionNormal.toInt(),
                    dimensionNormal.toInt(), 0, 0
                )
            }
        }
    /**
     * Recolours the existing buttons by index; with an empty list, as during attribute reading,
     * the loop does nothing. The cast expects every child of the group to be a ReportRadioButton.
     */
    var valueTextColor: Int = 0
        set(value) {
            field = value
            for (i in valueRadioButtons.indices) {
                val reportRadioButton = valueRadioGroup?.getChildAt(i) as ReportRadioButton
                reportRadioButton.setTextColor(value)
            }
        }
    /**
     * readOnlyMode is read only while buttons are built, so it must be set before
     * valueRadioButtons is assigned to have any effect.
     */
    private var asteriskMark: Boolean = false
    private var readOnlyMode: Boolean = false

    var onValueCheckChangeListener: RadioGroup.OnCheckedChangeListener? = null

    /**
     * Attributes must be read before initView, because the views are built from the fields that
     * reading fills.
     */
    init {
        readAttributes(attrs)
        initView(context!!)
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

        initLabelTextView(context)
        initValueRadioGroup(context)

        linearLayout.addView(labelTextView)
        linearLayout.addView(createDivider(context))
        linearLayout.addView(valueRadioGroup)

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
        labelTextView?.layoutParams = layoutParams

        labelTextView?.setTextColor(labelTextColor)
        labelTextView?.setAsteriskMark(asteriskMark)
        labelTextView?.text = labelText
        labelTextView?.gravity = labelTextGravity
        labelTextView?.applyLabelStyle()

        // The tooltip dialog opens only for a non-empty tooltip and uses labelText as its title,
        // so a tooltip also needs a label text.
        labelTextView?.setOnClickListener {
            if (!labelTooltipText.isNullOrEmpty()) MessageDialog(
                context!!,
                labelText!!,
                labelTooltipText!!
            ).show()
        }
    }

    /**
     * Method to init value radio group
     */
    private fun initValueRadioGroup(context: Context) {
        val marginBetween = getDimensionPixelSize(R.dimen.margin)
        valueRadioGroup = RadioGroup(context)
        valueRadioGroup?.orientation = VERTICAL

        val radioGroupLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT, 0.3f
        )
        valueRadioGroup?.layoutParams = radioGroupLayoutParams

        for (i in valueRadioButtons.indices) {
            val radioButton = ReportRadioButton(context, null)
            // Read-only buttons show the checked icon in the disabled colour and cannot be
            // toggled; editable ones use the selector background and valueTextColor.
            val drawable = if (readOnlyMode) R.drawable.ic_radio_button_checked else R.drawable.radio_button_background
            radioButton.setButtonDrawable(drawable)
            // The id doubles as the index used by check(pos), getChildAt(pos) and the check(0) in
            // the valueRadioButtons setter.
            radioButton.id = i
            radioButton.maxLines = 1
            radioButton.ellipsize = TextUtils.TruncateAt.END
            radioButton.text = valueRadioButtons[i]
            radioButton.isEnabled = !readOnlyMode
            val color = if (readOnlyMode) ContextCompat.getColor(context, R.color.disabled_text) else valueTextColor
            radioButton.setTextColor(color)

            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Margins are set in a posted runnable, after the button has been added. Every button
            // gets start and top margins, and only the last also gets a bottom one; with three
            // options, only index 2 is spaced below.
            radioButton.post {
                when {
                    i == valueRadioButtons.size - 1 -> // Last item
                        layoutParams.setMargins(marginBetween, marginBetween, 0, marginBetween)
                    else -> layoutParams.setMargins(marginBetween, marginBetween, 0, 0)
                }
                radioButton.layoutParams = layoutParams
            }
            radioButton.applyStyle()

            valueRadioGroup?.addView(radioButton)

            // The group forwards to whatever onValueCheckChangeListener holds when a change
            // happens, so the listener may be assigned after the list; with zero options no
            // forwarding is installed.
            if (!readOnlyMode) {
                valueRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
                    onValueCheckChangeListener?.onCheckedChanged(group, checkedId)
                }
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
        // gravity and false flags; any error is printed and the array is still recycled.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReportDetailRadioButton)
        try {
            labelText = array.getString(R.styleable.ReportDetailRadioButton_labelText)
            labelTextColor = array.getColor(
                R.styleable.ReportDetailRadioButton_labelTextColor,
                ContextCompat.getColor(context!!, R.color.label_text)
            )
            labelTextGravity = array.getInt(R.styleable.ReportDetailRadioButton_labelTextGravity, Gravity.CENTER_VERTICAL)
            labelTooltipText = array.getString(R.styleable.ReportDetailRadioButton_labelTooltipText)

            valueTextColor = array.getColor(
                R.styleable.ReportDetailRadioButton_valueTextColor,
                ContextCompat.getColor(context!!, R.color.value_text)
            )
            asteriskMark = array.getBoolean(R.styleable.ReportDetailRadioButton_asteriskMark, false)
            readOnlyMode = array.getBoolean(R.styleable.ReportDetailRadioButton_readOnlyMode, false)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }
    }

    /**
     * Expects a checked button: the group's checked id is looked up among its children and cast,
     * so with nothing checked the lookup yields null and the cast throws.
     */
    fun getCheckedRadioButton(): ReportRadioButton {
        return valueRadioGroup!!.findViewById<View>(valueRadioGroup!!.checkedRadioButtonId) as ReportRadioButton
    }

    fun getRadioButton(pos: Int): ReportRadioButton {
        return valueRadioGroup?.getChildAt(pos) as ReportRadioButton
    }

    /**
     * Marks index 0 checked and every other button unchecked by setting each child directly rather
     * than through the group's check call.
     */
    fun checkFirstRadioButton() {
        for (i in valueRadioButtons.indices) {
            val radioButton = valueRadioGroup?.getChildAt(i)
            (radioButton as ReportRadioButton).setChecked(i == 0)
        }
    }

    /**
     * pos is both the id and the index, so positions follow the list order.
     */
    fun setCheckedRadioButton(pos: Int) {
        valueRadioGroup!!.check(pos)
    }

    fun setLabelTooltipText(labelToolTipText: String) {
        labelTooltipText = labelToolTipText
    }

    /**
     * Only stores the flag; existing buttons change only when valueRadioButtons is next assigned.
     */
    fun setReadOnlyMode(readOnlyMode: Boolean) {
        this.readOnlyMode = readOnlyMode
    }

}
