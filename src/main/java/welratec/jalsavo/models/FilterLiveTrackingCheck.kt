/*
 * Per-vehicle check state and status; init overwrites the field defaults with the constructor
 * arguments, so those defaults never survive.
 */
package welratec.jalsavo.models

class FilterLiveTrackingCheck(vehicleId: String?, isChecked: Boolean, vehicleStatus: String) {
    var vehicleId: String? = null
    var isChecked = true
    var vehicleStatus = "NODATA"

    init {
        this.vehicleId = vehicleId
        this.isChecked = isChecked
        this.vehicleStatus = vehicleStatus
    }
}
