package tracking

/**
 * Unboxed at runtime where possible, so it costs no more than a Long.
 */
@JvmInline
value class LongValue(private val value: Long) : Comparable<LongValue> {

    // Ordering and text treat the wrapped bits as an unsigned number
    override fun compareTo(other: LongValue): Int {
        return compareUnsigned(value, other.value)
    }

    override fun toString(): String {
        // The value -1 prints as 18446744073709551615, never with a minus sign.
        return unsignedToString(value)
    }

    companion object
}
