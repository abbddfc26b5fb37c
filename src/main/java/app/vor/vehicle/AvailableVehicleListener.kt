/*
 * Vehicle-row filter consumer that adds no members of its own.
 */
package app.vor.vehicle

import table.BaseTableAdapter
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntity

class AvailableVehicleListener : BaseTableAdapter.FilterConsumer<VehicleDataEntity> {
}
