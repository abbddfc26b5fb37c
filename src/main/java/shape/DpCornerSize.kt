/*
 * Gives a corner a fixed size in dp. calculateSize ignores the shape size it is passed and
 * converts the stored DpLength to pixels with the density, so the result changes only with
 * density. Equality and the hash code depend only on that stored length.
 */
package shape

import units.DisplayDensity
import units.DpLength

internal class DpCornerSize(private val size: DpLength) : CornerSize {
    override fun calculateSize(size: Long, density: DisplayDensity): Float {
        return density.toPixels(this.size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
