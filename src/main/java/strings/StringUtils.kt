package strings

/**
 * Text comparisons of the screens: a status string that may be null, and table columns sorted by text.
 */
object StringUtils {
    fun equalsIgnoreCase(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
    fun compareIgnoreCase(text: String, other: String, ignoreCase: Boolean): Int = text.compareTo(other, ignoreCase)
}
