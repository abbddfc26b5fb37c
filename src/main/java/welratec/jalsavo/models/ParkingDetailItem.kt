/*
 * Pairs a vehicle id with its vehicle number text as a data class.
 */
package welratec.jalsavo.models

data class ParkingDetailItem(var vehicleId: Int, var vehicleNo:String)
