package maintenance.detail

import strings.StringUtils
import welratec.jalsavo.models.MaintenanceDetailItem

// Orders rows by the table column at the given index
internal class ColumnComparator(private val column: Int) : Comparator<MaintenanceDetailItem> {

    /**
     * Index order must match MaintenanceDetailItem.getTitleItems. Any other index compares as
     * equal. Text columns ignore case, and date columns compare millisecond values rather than
     * display strings.
     */
    override fun compare(o1: MaintenanceDetailItem, o2: MaintenanceDetailItem): Int {
        return when (column) {
            0 -> StringUtils.compare(o1.vehicle, o2.vehicle, true)
            1 -> StringUtils.compare(o1.company, o2.company, true)
            2 -> StringUtils.compare(o1.branch, o2.branch, true)
            3 -> o1.isVehicleInMaintenance.compareTo(o2.isVehicleInMaintenance)
            4 -> o1.maintenanceType.compareTo(o2.maintenanceType)
            5 -> o1.maintenanceDateMillies.compareTo(o2.maintenanceDateMillies)
            6 -> o1.estimateRecoveryMillies.compareTo(o2.estimateRecoveryMillies)
            7 -> o1.recoveryDateMillies.compareTo(o2.recoveryDateMillies)
            8 -> StringUtils.compare(o1.timeTaken, o2.timeTaken, true)
            9 -> StringUtils.compare(o1.remark, o2.remark, true)
            else -> 0
        }
    }
}
