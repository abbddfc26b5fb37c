/*
 * Small helpers: a currency code to symbol lookup, email and phone checks, a dp to pixel
 * conversion using the system display metrics, and a visible/gone switch.
 */
package app.extensions

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import java.util.Currency

/**
 * Currency.getInstance throws for codes that are not ISO 4217, so for example "XYZ1" comes back
 * unchanged.
 */
fun String.getCurrencySymbol(): String {
    return try {
        val currency = Currency.getInstance(this)
        currency.symbol
    } catch (ex: Exception) {
        this
    }
}

fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun String.isValidEmail(): Boolean{
    return !TextUtils.isEmpty(this)&& Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhone(): Boolean{
    // An empty value is accepted; only a non-empty one has to match
    if (this.isEmpty()) return true
    // Takes an optional "+" or "00" prefix and then 6 to 15 digits; for example, "0044123456"
    // passes and "12-3456" fails.
    val regex = Regex("^(\\+|00)?[0-9]{6,15}\$")
    return (this.length >= 6 && this.length <= 20) && regex.matches(this)
}

fun View.setVisible(isVisible : Boolean){
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
