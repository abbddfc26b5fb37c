/*
 * Moves an offset to a nearby text boundary in the whole text for the given locale. Each direction
 * asks BoundaryIterator for the boundary on that side. From that position it picks the special-run
 * or the regular start or end, and it returns the input offset unchanged when the result is
 * BreakIterator.DONE.
 */
package app.text.boundary

import java.text.BreakIterator
import java.util.Locale

/**
 * Class for finding the text boundary.
 */
class TextBoundaryFinder(
    locale: Locale,
    text: CharSequence,
) {
    private val iterator: BoundaryIterator = BoundaryIterator(text, 0, text.length, locale)

    fun preceding(offset: Int): Int {
        val position = iterator.precedingBoundary(offset)
        val newOffset = if (iterator.isSpecialBefore(position)) {
            iterator.specialRunStart(offset)
        } else {
            iterator.regularStart(offset)
        }
        return if (newOffset != BreakIterator.DONE) newOffset else offset
    }

    fun following(offset: Int): Int {
        val position = iterator.followingBoundary(offset)
        val newOffset = if (iterator.isSpecialAfter(position)) {
            iterator.specialRunEnd(offset)
        } else {
            iterator.regularEnd(offset)
        }
        return if (newOffset != BreakIterator.DONE) newOffset else offset
    }
}
