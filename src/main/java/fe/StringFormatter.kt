package fe

/**
 * The one place every displayed label and message passes through before it is shown (the Custom*
 * widgets, toasts, dialog titles). Texts are shown as given.
 */
object StringFormatter {

    @JvmStatic
    fun format(text: String): String = text
}
