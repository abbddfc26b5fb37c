package shape

import units.DpLength

/**
 * Built when the file loads, with 50 percent on every corner. The value is inside the range check.
 */
private val initShape = percentShape(50)

/**
 * Creates a [CornerBasedShape] whose four corners are [percent] percent in size.
 *
 * @param percent Percentage, ranging from 0 to 100.
 */
fun percentShape(percent: Int): CornerBasedShape = cornerShape(corner = percentCornerSize(percent))

/**
 * Creates a [CornerBasedShape] with all four corners using the same given [corner].
 *
 * @param corner the [CornerSize] for all of the four corners of the shape.
 */
fun cornerShape(corner: CornerSize): CornerBasedShape = CornerBasedShape(corner, corner, corner, corner)

/**
 * Creates a [CornerBasedShape] with all four corners using the same given [size] in dp.
 *
 * @param size the size in dp for all of the four corners of the shape.
 */
fun dpShape(size: DpLength): CornerBasedShape = cornerShape(corner = dpCornerSize(size))
