/*
 * Holds one computed scale bar: its label text and its pixel width.
 */
package app.mapscale

internal class ScaleResult(val text: String, val width: Float)
