/*
 * Sizes a corner as a percentage of SizeMath.referenceLength, which is computed from the shape
 * size. The init block rejects any value outside 0..100, so every instance holds a valid percent.
 */
package shape

import geometry.SizeMath
import units.DisplayDensity

internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        if (percent < 0.0f || percent > 100.0f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun calculateSize(size: Long, density: DisplayDensity): Float {
        // For example, 25 percent of a reference length of 80 gives 0.25 × 80 = 20.
        return (percent / 100.0f) * SizeMath.referenceLength(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
