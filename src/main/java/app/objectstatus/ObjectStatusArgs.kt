/*
 * Rebuilds ObjectStatusArgs from a Bundle, reading each key only if present and otherwise using
 * the same defaults as the constructor.
 */
package app.objectstatus

import android.os.Bundle

data class ObjectStatusArgs(
    val isFromDashboard: Boolean = false,
    val vehicleId: String = "0",
    val vehicleStatus: Int = 0
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObjectStatusArgs {
            // The bundle is given this class's loader before any values are read from it.
            bundle.classLoader = ObjectStatusArgs::class.java.classLoader
            val isFromDashboard: Boolean
            if (bundle.containsKey("isFromDashboard")) {
                isFromDashboard = bundle.getBoolean("isFromDashboard")
            } else {
                isFromDashboard = false
            }
            val vehicleId: String
            if (bundle.containsKey("vehicleId")) {
                // A missing key gives "0", but a key that is present with a null value throws
                // instead of falling back.
                vehicleId = bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                vehicleId = "0"
            }
            val vehicleStatus: Int
            if (bundle.containsKey("vehicleStatus")) {
                vehicleStatus = bundle.getInt("vehicleStatus")
            } else {
                vehicleStatus = 0
            }
            return ObjectStatusArgs(isFromDashboard, vehicleId, vehicleStatus)
        }
    }
}
