/*
 * Pairs a vehicle name with a float value, defaulting to empty and zero.
 */
package welratec.jalsavo.models

data class MoreObjectAlertItem(
    var vehicleName: String = "",
    var value: Float = 0.0f,
)
