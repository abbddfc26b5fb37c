/*
 * Works out, on the IO dispatcher, the distance from the owner's first position to latLng, then
 * shows an info window with value, that distance and the toolbar title back on the calling
 * context; getFirstLatLng returning null throws.
 */
package welratec.jalsavo.main

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MarkerUpdateCoroutine(
    private val owner: SingleVehicleActivity,
    private val value: Any,
    private val latLng: LatLng
) {
    suspend fun run() {
        val distance = withContext(Dispatchers.IO) {
            val firstLatLng = owner.getFirstLatLng()!!
            owner.computeDistance(firstLatLng, latLng)
        }
        owner.showInfoWindow(value, distance, owner.getToolbarTitle())
    }
}
