package http2

/** Setting values indexed by setting ID. Unknown settings are ignored. */
class Settings2() {

    companion object {
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
        const val INITIAL_WINDOW_SIZE = 7

        /** Number of setting IDs. */
        const val COUNT = 10
    }

    /** Bitfield of which settings have values. */
    private var set: Int = 0

    /** Setting values, indexed by setting ID. */
    private val values = IntArray(COUNT)

    /** Returns the value at `id`, or 0 if it is unset. */
    fun valueAt(id: Int): Int = values[id]

    /** Returns the [HEADER_TABLE_SIZE] set, or -1 if unset. */
    fun headerTableSize(): Int {
        // Bit `id` of `set` records whether a value was assigned, so an assigned 0 differs from
        // unset. For example, HEADER_TABLE_SIZE tests mask 1 shl 1 = 2.
        return if (set and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1
    }

    /** Returns the [INITIAL_WINDOW_SIZE] set, or the default value 65,535 if unset. */
    fun initialWindowSize(): Int {
        return if (set and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 65_535
    }

    /** Returns the [MAX_CONCURRENT_STREAMS] set, or [Int.MAX_VALUE] if unset. */
    fun maxConcurrentStreams(): Int {
        return if (set and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    /** Returns the [MAX_FRAME_SIZE] set, or `defaultValue` if unset. */
    fun maxFrameSize(defaultValue: Int): Int {
        return if (set and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    /** Returns true if a value has been assigned for `id`. */
    fun isSet(id: Int): Boolean {
        return set and (1 shl id) != 0
    }

    fun set(id: Int, value: Int): Settings2 {
        // IDs outside 0..9 are dropped without error. Otherwise a negative or large id would index
        // outside `values`.
        if (id !in 0 until COUNT) {
            return this // Discard unknown settings.
        }

        set = set or (1 shl id)
        values[id] = value
        return this
    }

    /** Number of settings set. */
    fun size(): Int {
        // Each assigned ID contributes one bit. For example, IDs 1 and 4 give set = 0b10010 and
        // size 2.
        return Integer.bitCount(set)
    }

    /** Copies every value set in `other` into this. */
    fun merge(other: Settings2) {
        // Values set in `other` overwrite ours, and IDs unset there keep their current value here.
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }
}
