package welratec.jalsavo.models

/**
 * One row of the vehicle information sheet: a label, its value and an icon.
 */
class VehicleInfoItem(val label: String, val value: String, val icon: Int)
