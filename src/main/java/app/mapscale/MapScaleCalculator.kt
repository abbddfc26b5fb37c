/*
 * Turns a map zoom level and latitude into a scale bar: a round distance label plus its length in
 * pixels. setImperial and setMinLength change the unit table or length limit and recompute using
 * the last zoom and latitude. computeScale stores those only after a valid call, so until then the
 * starting values -1 and -100 make the setters return null.
 */
package app.mapscale

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow

internal class MapScaleCalculator(private val density: Float) {
    companion object ScaleCalculatorMarker {
        private val METERS_PER_PIXEL = 156543.03
        private val FEET_PER_PIXEL = 513592.62
        private val FEET_PER_MILE = 5280
        private val METRIC_SCALES = intArrayOf(1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000)
        private val IMPERIAL_SCALES = intArrayOf(1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 1 * FEET_PER_MILE, 2 * FEET_PER_MILE, 5 * FEET_PER_MILE, 10 * FEET_PER_MILE, 20 * FEET_PER_MILE, 50 * FEET_PER_MILE, 100 * FEET_PER_MILE, 200 * FEET_PER_MILE, 500 * FEET_PER_MILE, 1000 * FEET_PER_MILE, 2000 * FEET_PER_MILE)
    }
    /**
     * scales and basePixelSize always change together in setImperial, so the step table and the
     * per-pixel distance share one unit.
     */
    private var scales = METRIC_SCALES
    private var imperial = false
    private var basePixelSize = METERS_PER_PIXEL
    private var zoom = -1f
    private var latitude = -100.0
    private var minLength: Int = 0

    private fun formatDistance(distance: Int): String {
        return if (imperial) {
            // Integer division is exact here because every step of a mile or more is a whole
            // multiple of FEET_PER_MILE, for example 10560 becomes "2 mi".
            if (distance < FEET_PER_MILE)
                "$distance ft"
            else
                "${distance / FEET_PER_MILE} mi"
        } else {
            if (distance < 1000)
                "$distance m"
            else
                "${distance / 1000} km"
        }
    }

    fun setImperial(imperial: Boolean): ScaleResult? {
        this.imperial = imperial
        if (imperial) {
            basePixelSize = FEET_PER_PIXEL
            scales = IMPERIAL_SCALES
        } else {
            basePixelSize = METERS_PER_PIXEL
            scales = METRIC_SCALES
        }
        return computeScale(zoom, latitude)
    }

    fun setMinLength(minLength: Int): ScaleResult? {
        this.minLength = minLength
        return computeScale(zoom, latitude)
    }

    fun computeScale(zoom: Float, latitude: Double): ScaleResult? {
        if (zoom < 0 || abs(latitude) > 90) {
            return null
        }
        // Ground distance per screen pixel: the base size is scaled by screen density and
        // cos(latitude), then halved for each zoom level. For example, at density 1, latitude 60
        // and zoom 1 it is 156543.03 × 0.5 / 2 ≈ 39135.8 m.
        val metersPerPixel = basePixelSize / density * cos(Math.PI * latitude / 180) / 2.0.pow(zoom.toDouble())
        var distance: Int = 0
        // Starting one above minLength makes the loop run at least once.
        var length: Double = (minLength + 1).toDouble()
        var i = scales.size
        // Walk down from the largest scale step until one fits within minLength pixels
        while (length > minLength && i > 0) {
            distance = scales[--i]
            length = abs((distance / metersPerPixel))
        }
        this.zoom = zoom
        this.latitude = latitude
        return ScaleResult(formatDistance(distance), length.toFloat())
    }
}
