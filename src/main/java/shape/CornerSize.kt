package shape

import units.DisplayDensity
import units.DpLength

/**
 * One shared instance. It returns 0 for every size and density, so zeroCornerSize() always gives
 * the same object.
 */
private val ZERO: CornerSize = object : CornerSize {
    override fun toString(): String = "ZeroCornerSize"

    override fun calculateSize(size: Long, density: DisplayDensity): Float = 0f
}

/**
 * Creates a [CornerSize] whose size is [percent] percent of the given size.
 *
 * Throws [IllegalArgumentException] when [percent] is outside the range from 0 to 100.
 *
 * @param percent Percentage, ranging from 0 to 100.
 */
fun percentCornerSize(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

/**
 * Creates a [CornerSize] with the given size in dp.
 *
 * @param size Size of the corner.
 */
fun dpCornerSize(size: DpLength): CornerSize = DpCornerSize(size)

/**
 * Returns a [CornerSize] that is always zero.
 */
fun zeroCornerSize(): CornerSize = ZERO
