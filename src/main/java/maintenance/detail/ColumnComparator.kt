/*
 * Sorts maintenance rows by one table column, picked once by index when the comparator is built.
 * Text columns ignore case and the other columns use their own natural order.
 */
package maintenance.detail

import welratec.jalsavo.models.MaintenanceDetailItem

// Orders rows by the table column at the given index
internal class ColumnComparator(private val column: Int) : Comparator<MaintenanceDetailItem> {

    override fun compare(o1: MaintenanceDetailItem, o2: MaintenanceDetailItem): Int {
        // For example, with column 9, remarks "abc" and "ABC" compare as 0. An index outside 0 to
        // 9 makes every pair compare as 0.
        return when (column) {
            0 -> o1.vehicle.compareTo(o2.vehicle, true)
            1 -> o1.company.compareTo(o2.company, true)
            2 -> o1.branch.compareTo(o2.branch, true)
            // Booleans compare with false before true, so in an ascending sort the rows that are
            // not in maintenance come first.
            3 -> o1.isVehicleInMaintenance.compareTo(o2.isVehicleInMaintenance)
            4 -> o1.maintenanceType.compareTo(o2.maintenanceType)
            5 -> o1.maintenanceDateMillies.compareTo(o2.maintenanceDateMillies)
            6 -> o1.estimateRecoveryMillies.compareTo(o2.estimateRecoveryMillies)
            7 -> o1.recoveryDateMillies.compareTo(o2.recoveryDateMillies)
            8 -> o1.timeTaken.compareTo(o2.timeTaken, true)
            9 -> o1.remark.compareTo(o2.remark, true)
            else -> 0
        }
    }
}
