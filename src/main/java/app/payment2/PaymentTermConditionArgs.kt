/*
 * Holds the single required argument of the terms screen and rebuilds it from a navigation Bundle,
 * rejecting a missing key or a null value.
 */
package app.payment2

import android.os.Bundle

public data class PaymentTermConditionArgs(
  public val pdfUrl: String,
) {
  public companion object Factory {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentTermConditionArgs {
      val __pdfUrl : String?
      bundle.setClassLoader(PaymentTermConditionArgs::class.java.classLoader)
      if (bundle.containsKey("pdfUrl")) {
        __pdfUrl = bundle.getString("pdfUrl")
        // A key that is present but holds null is rejected separately from a missing key, so the
        // error message says which case happened.
        if (__pdfUrl == null) {
          throw IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfUrl\" is missing and does not have an android:defaultValue")
      }
      return PaymentTermConditionArgs(__pdfUrl)
    }
  }
}
