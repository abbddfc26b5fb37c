/*
 * Form field that picks a date, a time or both, chosen by mode (5, 6 or 7), through a
 * DateRangeSelector dialog. Tapping the value text opens the picker, bounded by the form item's
 * min and max. The chosen moment is kept in calendar, shown in the user's display format, and
 * returned by getValueText in a server format with yyyy-MM-dd dates. onClick reads formItem's min
 * and max, so setFormData must run before the field is tapped. Validation only enforces the
 * required flag, set when the validation list contains 0.
 */
package app.form.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.map.AppHelper
import prefs.AppPreferences
import app.map.DateFormatter
import app.binding.DateTimePickerBinding
import com.welratec.manager.R
import app.picker.DateRangeSelector
import welratec.jalsavo.models.TableFormItem
import app.widget.LabelTextView
import java.util.Calendar
import java.util.Date

class DateTimeFormView(context: Context) :
    BaseFormView(context), View.OnClickListener {
    private var labelView: LabelTextView? = null
    private var valueView: AppCompatTextView? = null
    private var formItem: TableFormItem? = null
    /**
     * Holds the selected moment; it starts at the current time, so getValueText returns now,
     * formatted, if nothing was picked.
     */
    private var calendar = Calendar.getInstance()
    private var mContext: Context = context
    private var required = false
    private var userInfo = AppPreferences(context)
    // 5 = date, 6 = time, 7 = date and time
    private var mode = 7
    private var datePicker = DateRangeSelector.DateRangeListener(context)

    constructor(context: Context, mode: Int) : this(context) {
        this.mode = mode
    }

    override fun getTaskFormItem(): TableFormItem? {
        return formItem
    }

    /**
     * Display format from user preferences: mode 5 gives the date only, 6 gives the time only, and
     * any other mode gives date, a space, then time.
     */
    private fun formatDateTime(calendar: Calendar): String {
        val formatString: String
        formatString = when (mode) {
            5 -> userInfo.userDateFormat
            6 -> DateFormatter.getTimeFormat(userInfo)
            else -> userInfo.userDateFormat + ' ' + DateFormatter.getTimeFormat(userInfo)
        }
        return DateFormatter.formatDate(formatString, calendar.timeInMillis)
    }

    /**
     * Dates are always yyyy-MM-dd and times use the user's time format; mode 7 and unknown modes
     * build the same combined string.
     */
    private val userDateAndTimeForServer: String
        get() = when (mode) {
            6 -> DateFormatter.formatDate(
                DateFormatter.getTimeFormat(userInfo),
                calendar.timeInMillis
            )
            5 -> DateFormatter.formatDate(
                "yyyy-MM-dd",
                calendar.timeInMillis
            )
            7 -> DateFormatter.formatDate(
                "yyyy-MM-dd " + DateFormatter.getTimeFormat(userInfo),
                calendar.timeInMillis
            )
            else -> DateFormatter.formatDate(
                "yyyy-MM-dd " + DateFormatter.getTimeFormat(userInfo),
                calendar.timeInMillis
            )
        }

    override fun getValueText(): String {
        return userDateAndTimeForServer
    }

    /**
     * Checks the shown text rather than calendar, so a required field fails, with a toast naming
     * its label, only while nothing has been picked; the hint is not text and does not count.
     */
    override fun validate(): Boolean {
        if (valueView != null) {
            valueView?.text?.let {
                if (required && it.isBlank()) {
                    val msg = String.format(
                        mContext.getString(R.string.table_form_date_time_validation),
                        formItem?.label
                    )
                    showToast(mContext, msg)
                    return false
                }
            }
        }
        return true
    }

    override fun setValidation(validations: List<Int>) {
        for (v in validations) {
            when (v) {
                // 0 marks the field as required
                0 -> {
                    required = true
                    labelView?.setAsteriskMark(true)
                }
            }
        }
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Inflates into this view with attachToParent true; the value text becomes the click
        // target for the picker.
        val view = DateTimePickerBinding.inflate(LayoutInflater.from(context),this, true)
        labelView = view.text.getLabelTextView()
        valueView = view.text.valueTextView
        valueView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        AppHelper.hideKeyboard(mContext, labelView)
        var timePickerMode = false
        var title: String? = mContext.getString(R.string.select_date)
        // A min or max of 0 means no bound; any other value is read as epoch milliseconds and set
        // as the picker limit.
        var isMinNull = formItem?.min == 0L
        if (!isMinNull) {
            val min = Calendar.getInstance()
            min.timeInMillis = formItem?.min!!
            datePicker.setMinDate(min.time)
        }

        isMinNull = formItem?.max == 0L
        if (!isMinNull) { //set max date
            val max = Calendar.getInstance()
            max.timeInMillis = formItem?.max!!
            datePicker.setMaxDate(max.time)
        }

        // Mode decides which parts the picker shows. An unknown mode leaves timePickerMode false
        // and keeps the date title.
        when (mode) {
            6 -> {
                timePickerMode = true
                title = mContext.getString(R.string.select_time)
            }
            7 -> {
                timePickerMode = true
            }
        }
        // One date (with its time where the mode shows one), as the platform's pickers ask for it.
        datePicker.apply {
            setApplyLabel(getContext().getString(R.string.done))
            setTitle(title!!)
            setStartDate(calendar.time)
            setRangeMode(false)
            setTimeEnabled(timePickerMode)
            // Passes true unless the server time format preference is exactly "24 hour".
            setDateFormat(userInfo.serverTimeFormat != "24 hour")
            setSelectionListener(object : DateRangeSelector.SelectionCallback {
                override fun onCancel() {}
                override fun onDatesSelected(dates: List<Date>) {
                    if (dates.isNotEmpty()) {
                        // Range mode is off, so only the first returned date is used; an empty
                        // list leaves the value and dialog unchanged.
                        calendar.time = dates[0]
                        valueView?.text = formatDateTime(calendar)
                        datePicker.dismiss()
                    }
                }
            })
        }.show()
    }

    override fun setFormData(tableFormItem: TableFormItem) {
        this.formItem = tableFormItem
        valueView?.hint = tableFormItem.hint
        setValidation(tableFormItem.validation)
        // The label text comes from AppHelper.getScreenLabel with a fixed key and the item's own
        // label as the second argument.
        labelView?.text = AppHelper.getScreenLabel(
                "3015",
                tableFormItem.label
            )
    }
}
