package table

/**
 * A table row: one TableCell per column of the table's TitleItem list, in the same order.
 */
interface TableRowProvider {
    fun getTableRowData(): ArrayList<TableCell>
}
