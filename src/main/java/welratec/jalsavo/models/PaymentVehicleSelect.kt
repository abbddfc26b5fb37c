package welratec.jalsavo.models

/**
 * The objects chosen for a prepaid payment: the comma-separated vehicle ids, how many come from
 * each validity group, and the chosen duration.
 */
class PaymentVehicleSelect {
    var vehicleId: String = ""
    var totalNoVehicle: String = ""
    var totalNoExpiredVehicle: Int = 0
    var totalNoSoonExpiredVehicle: Int = 0
    var totalNoSufficientVehicle: Int = 0
    var durationId: Int = 0
    var durationName: String = ""
}
