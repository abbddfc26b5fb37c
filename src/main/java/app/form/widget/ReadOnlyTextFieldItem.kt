/*
 * Shows an editable, labelled text field built from a TableFormItem and checks its content against
 * that item's rules. setFormData stores the item and fills the hint, default text and input
 * filters. It then turns the item's validation codes into flags through setValidation and applies
 * the disable switch, so disable has to be set before setFormData to matter. validate later reads
 * those flags and the stored item, and getValueText returns the cleaned text.
 */
package app.form.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.binding.ReadOnlyTextFieldItemBinding
import app.map.AppHelper
import app.widget.LabelTextView
import com.welratec.manager.R
import welratec.jalsavo.models.TableFormItem

class ReadOnlyTextFieldItem(context: Context) : BaseFormView(context) {

    /**
     * Both views are taken from the binding inflated in initViews, which the init block calls, so
     * they are filled once construction finishes.
     */
    private var labelView: LabelTextView? = null
    private var valueEditText: AppCompatEditText? = null

    private var formItem: TableFormItem? = null

    /**
     * These flags are set only by setValidation and read only by validate. They are only ever
     * switched on, never cleared, so calling setFormData again adds to earlier rules.
     */
    private var required: Boolean = false
    private var hasLengthLimits: Boolean = false
    private var emailValidation: Boolean = false

    override fun getTaskFormItem(): TableFormItem? {
        return formItem
    }

    override fun getValueText(): String {
        // Trims surrounding whitespace and turns each apostrophe into a space, so " O'Neil "
        // becomes "O Neil".
        return valueEditText?.text.toString().trim().replace(
            "\'",
            "\u0020"
        )
    }

    /**
     * Read only inside setFormData, so changing it after the form data is set leaves the field as
     * it is.
     */
    var disable: Boolean = false

    /**
     * Kept so that validate can load strings and show toasts.
     */
    private val mContext: Context

    init {
        this.mContext = context

        initViews(context)
    }


    fun initViews(context: Context) {
        val binding = ReadOnlyTextFieldItemBinding.inflate(LayoutInflater.from(context), this, true)
        labelView = binding.content.labelTextView
        valueEditText = binding.content.valueEditText
    }

    override fun setFormData(tableFormItem: TableFormItem) {
        formItem = tableFormItem

        valueEditText?.hint = tableFormItem.hint
        valueEditText?.setText(tableFormItem.defaultValue)
        // Assigning filters replaces the whole array, which is why editTextInputFilter appears in
        // both branches. A maxLength of 0 or less means no length cap.
        if (tableFormItem.maxLength > 0) {
            valueEditText?.filters = arrayOf(
                editTextInputFilter,
                InputFilter.LengthFilter(tableFormItem.maxLength)
            )
        } else {
            valueEditText?.filters = arrayOf(editTextInputFilter)
        }

        // Code 0 also puts an asterisk on the label view.
        setValidation(tableFormItem.validation)

        labelView?.text =
            AppHelper.getLabel("3015", tableFormItem.label)
        // The disabled branch blocks editing and writes the default value back into the field.
        if (disable) {
            valueEditText?.setTextColor(ContextCompat.getColor(context, R.color.colorDisable))
            valueEditText?.isEnabled = false
            valueEditText?.setText(tableFormItem.defaultValue)
        } else {
            valueEditText?.setTextColor(ContextCompat.getColor(context, R.color.colorDisable))
            valueEditText?.isEnabled = true
        }
    }


    override fun validate(): Boolean {
        // Every enabled check runs even after an earlier one fails, so several toasts can appear,
        // and valid only moves from true to false. If the text is null, the whole block is skipped
        // and the result is true.
        var valid = true
        valueEditText?.text?.apply {
            val value = this.trim()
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
                formItem?.apply {
                    // A bound of 0 means no limit. For example, with min 3 and a trimmed value
                    // "ab", the length 2 is below 3, so a toast is shown and the field is invalid.
                    if (min != 0.toLong()) {
                        if (value.length < min) {
                            showToast(
                                mContext,
                                String.format(
                                    mContext.getString(R.string.table_form_min_character_validation),
                                    min,
                                    label
                                )
                            )
                            valid = false
                        }
                    }
                    if (max != 0.toLong()) {
                        if (value.length > max) {
                            showToast(
                                mContext,
                                String.format(
                                    mContext.getString(R.string.table_form_min_character_validation),
                                    max,
                                    label
                                )
                            )
                            valid = false
                        }
                    }
                }
            }

            // Empty text fails this check too, so a field with code 4 also behaves as a required
            // field.
            if (emailValidation) {
                if (TextUtils.isEmpty(value) || !android.util.Patterns.EMAIL_ADDRESS.matcher(value)
                        .matches()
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

    override fun setValidation(validations: List<Int>) {
        // Unknown codes are ignored, and a later code overwrites the inputType set by an earlier
        // one. For example, [2, 1] ends with plain text input while the length limits stay on.
        validations.forEach { validation ->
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
