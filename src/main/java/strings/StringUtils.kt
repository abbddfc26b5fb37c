package strings

/**
 * Text comparisons of the screens that check a status string that may be null.
 */
object StringUtils {
    fun equalsIgnoreCase(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
