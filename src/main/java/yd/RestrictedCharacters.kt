package yd

/**
 * Characters that the password fields refuse: quotes, angle brackets and the characters that
 * break a form-encoded value.
 */
object RestrictedCharacters {

    @JvmStatic
    fun getRestrictedChars(): CharArray = charArrayOf('"', '\'', '<', '>', '&', '%', '\\', ' ')
}
