/*
 * Implements the table adapter's filter-consumer interface for maintenance rows and overrides no
 * members.
 */
package maintenance.detail

import table.BaseTableAdapter
import welratec.jalsavo.models.MaintenanceDetailItem

internal class HeaderCallback : BaseTableAdapter.FilterConsumer<MaintenanceDetailItem>
