/*
 * Renders a labelled text field that the user can edit, filled and checked from a TableFormItem.
 * setFormData copies the hint, default value and length cap into the view and passes the item's
 * codes to setValidation, which sets the required, length and email flags. It then applies the
 * disabled state, styling the field grey and locked, or black and editable. setDisable therefore
 * has to come before setFormData. validate uses the flags and the stored item to report problems
 * as toasts, and getValueText supplies the cleaned value.
 */
package app.form.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import app.binding.TextFieldItemBinding
import app.map.AppHelper
import app.widget.LabelTextView
import app.widget.ValueEditText
import com.welratec.manager.R
import welratec.jalsavo.models.TableFormItem

class TextFieldItem(
    context: Context
) : BaseFormView(context) {
    private var labelView: LabelTextView? = null
    /**
     * Assigned by initViews from the inflated binding when the object is constructed.
     */
    private var valueEditText: ValueEditText? = null

    private var formItem: TableFormItem? = null

    /**
     * These flags are switched on by setValidation and consulted by validate. Nothing resets them
     * to false.
     */
    private var required = false
    private var hasLengthLimits = false
    private var emailValidation = false
    /**
     * Only stores the value; it takes effect at the next setFormData call.
     */
    private var disabled = false
    private val mContext: Context

    override fun validate(): Boolean {
        // Checks are independent: each failing one shows its own toast and clears valid, and none
        // returns early. A null text skips every check and yields true.
        var valid = true

        valueEditText?.text?.also { text ->
            val value = text.trim()

            if (required) {
                if (value.isBlank()) {
                    showToast(
                        mContext,
                        "${formItem?.label} ${mContext.getString(R.string.table_form_blank_validation)}"
                    )
                    valid = false
                }
            }

            if (hasLengthLimits) {
                formItem?.also { item ->
                    if (item.min != 0.toLong()) {
                        if (value.length < item.min) {
                            showToast(
                                mContext,
                                String.format(
                                    mContext.getString(R.string.table_form_min_character_validation),
                                    item.min,
                                    item.label
                                )
                            )
                            valid = false
                        }

                    }

                    // Lengths are counted after trimming, so surrounding spaces never count toward
                    // either bound.
                    if (item.max != 0.toLong()) {
                        if (value.length > item.max) {
                            showToast(
                                mContext,
                                String.format(
                                    mContext.getString(R.string.table_form_min_character_validation),
                                    item.max,
                                    item.label
                                )
                            )
                            valid = false
                        }
                    }
                }
            }

            if (emailValidation) {
                // The value must be non-empty and match the platform email pattern. Blank input
                // therefore fails even when code 0 is absent.
                if (TextUtils.isEmpty(value)
                    || !android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()
                ) {
                    showToast(
                        mContext,
                        String.format(
                            mContext.getString(R.string.table_form_email_validation),
                            formItem?.label
                        )
                    )
                    valid = false
                }
            }
        }

        return valid
    }

    init {
        this.mContext = context
        initViews(context)
    }

    fun initViews(context: Context) {
        val binding = TextFieldItemBinding.inflate(LayoutInflater.from(context), this, true)
        labelView = binding.content.labelTextView
        valueEditText = binding.content.valueEditText
    }


    override fun getTaskFormItem(): TableFormItem? {
        return formItem
    }

    override fun getValueText(): String {
        // Trims surrounding whitespace and replaces every apostrophe with a space, so "it's "
        // becomes "it s".
        return valueEditText?.text.toString().trim().replace("\'", "\u0020")
    }

    fun setDisable(disabled: Boolean) {
        this.disabled = disabled
    }


    override fun setFormData(tableFormItem: TableFormItem) {
        formItem = tableFormItem
        valueEditText?.hint = tableFormItem.hint
        valueEditText?.setText(tableFormItem.defaultValue)
        // Setting filters replaces any earlier array, so the base filter is included alongside the
        // LengthFilter whenever maxLength is positive.
        if (tableFormItem.maxLength > 0) {
            valueEditText?.filters = arrayOf(
                editTextInputFilter, InputFilter.LengthFilter(
                    tableFormItem.maxLength
                )
            )
        } else {
            valueEditText?.filters = arrayOf(editTextInputFilter)
        }
        setValidation(tableFormItem.validation)
        labelView?.text =
            AppHelper.getLabel("3015", tableFormItem.label)
        // Disabled fields are greyed, locked and reset to the default value. Enabled fields get
        // the black colour and accept input.
        if (disabled) {
            valueEditText?.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.colorDisable
                )
            )
            valueEditText?.isEnabled = false
            valueEditText?.setText(tableFormItem.defaultValue)
        } else {
            valueEditText?.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.colorBlack
                )
            )
            valueEditText?.isEnabled = true
        }
    }

    override fun setValidation(validations: List<Int>) {
        // Codes act in list order: 1 and 3 select plain text input, and 2 selects decimal number
        // input and enables the length bounds. The last input-type code in the list wins, and any
        // codes not listed here have no effect.
        for (validation in validations) {
            when (validation) {
                0 -> {
                    required = true
                    labelView?.setAsteriskMark(true)
                }

                1, 3 -> valueEditText?.inputType = InputType.TYPE_CLASS_TEXT
                2 -> {
                    hasLengthLimits = true
                    valueEditText?.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                4 -> emailValidation = true
            }
        }
    }

}
