/*
 * Declares a filter consumer for vehicle utilization detail rows, with no members.
 */
package welratec.jalsavo.vor.reports.vehicleutilization

import app.vehiclereport.VehicleUtilizationDetail
import table.BaseTableAdapter

class SelectionListener : BaseTableAdapter.FilterConsumer<VehicleUtilizationDetail>
