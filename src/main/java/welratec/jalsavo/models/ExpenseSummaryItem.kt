/*
 * Holds one vehicle's expense totals, filled from JSON through Gson field names, and supplies them
 * as a table row. The companion builds the header columns. getTitleItems puts a fixed vehicle
 * column first, then adds the known columns named by a customized header list, in that list's
 * order, and stores them in the shared alTitleItem. getTableRowData reads that same shared list to
 * pick and order this item's cells. So getTitleItems must run before rows are built, and every row
 * follows whichever header list was passed last.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class ExpenseSummaryItem : Serializable, TableRowProvider {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("company_name")
    var companyName = ""

    @SerializedName("branch_name")
    var branchName = ""

    @SerializedName("vehicle_info")
    var vehicleInfo = ""

    /**
     * Each category amount starts at 0.0 and, like the other fields here, is only set from
     * outside; nothing in this class derives one field from another.
     */
    @SerializedName("fuel_type")
    var fuel = 0.0

    @SerializedName("tyre_type")
    var tyre = 0.0

    @SerializedName("maintenance_type")
    var maintenance = 0.0

    @SerializedName("breakdown_type")
    var breakdown = 0.0

    @SerializedName("accidents_type")
    var accidents = 0.0

    @SerializedName("fines_type")
    var fines = 0.0

    @SerializedName("toll_roads_type")
    var tollRoads = 0.0

    @SerializedName("substance_type")
    var substance = 0.0

    @SerializedName("bonuses_type")
    var bonuses = 0.0

    @SerializedName("depreciation_type")
    var depreciation = 0.0

    @SerializedName("financing_type")
    var financing = 0.0

    @SerializedName("drivers_type")
    var drivers = 0.0

    @SerializedName("insurance_type")
    var insurance = 0.0

    @SerializedName("tax_rates_type")
    var taxRates = 0.0

    /**
     * Kept as received: nothing here adds the category fields together, so it need not equal their
     * sum.
     */
    @SerializedName("total_expense")
    var totalExpense = 0.0

    /**
     * The avoidable and unavoidable totals and the two Costs lists below have no table column and
     * never appear in getTableRowData.
     */
    @SerializedName("unavoidable_cost")
    var unavoidableCost = 0.0

    @SerializedName("avoidable_cost")
    var avoidableCost = 0.0

    @SerializedName("currency_unit")
    var currencyUnit = "INR"

    @SerializedName("unavoidable_costs")
    var unavoidableCosts: ArrayList<Costs> = arrayListOf()

    @SerializedName("avoidable_costs")
    var avoidableCosts: ArrayList<Costs> = arrayListOf()

    /**
     * One named cost line as held in the avoidable and unavoidable lists; its value is an Int,
     * unlike the Double amounts of the parent.
     */
    class Costs : Serializable {
        @SerializedName("expense_category")
        var expenseCategory = 0

        @SerializedName("value")
        var value = 0

        @SerializedName("name")
        var name = ""

        @SerializedName("icon")
        var icon = ""
    }

    /**
     * Each key is used both as a TitleItem key in createTitleItem and as a TableCell column_name
     * in createTableRowData, and getTableRowData pairs cells to titles only through that equality.
     * FUEL is "expense_fuel", not the JSON name "fuel_type", so a header must use "expense_fuel"
     * to show fuel.
     */
    companion object {
        const val VEHICLE = "vehicle_info"
        const val FUEL = "expense_fuel"
        const val TYRE = "tyre_type"
        const val MAINTENANCE = "maintenance_type"
        const val BREAKDOWN = "breakdown_type"
        const val ACCIDENTS = "accidents_type"
        const val FINES = "fines_type"
        const val TOLL_ROAD = "toll_roads_type"
        const val SUBSTANCE = "substance_type"
        const val BONUSES = "bonuses_type"
        const val DEPRECIATION = "depreciation_type"
        const val FINANCING = "financing_type"
        const val DRIVER = "drivers_type"
        const val INSURANCE = "insurance_type"
        const val TAX = "tax_rates_type"
        const val TOTAL_EXPENSE = "total_expense"

        /**
         * Shared across all instances: getTitleItems clears and refills it, and getTableRowData of
         * every item reads it, so it stays empty until the first getTitleItems call.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing reuses the same list object, so a list returned by an earlier call changes
            // along with this one.
            alTitleItem.clear()
            // The vehicle column always comes first and is the only one marked sticky, whatever
            // the header list holds.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    0,
                    false,
                    Gravity.NO_GRAVITY,
                    VEHICLE,
                    sticky = true
                )
            )

            val alCustomizedReportName = alCustomizedReportItem.map { it.name }.toMutableList()
            // Drops the vehicle name so it is not added a second time below. remove takes out only
            // the first occurrence, so a second "vehicle_info" in the headers would still add the
            // non-sticky vehicle column from createTitleItem.
            alCustomizedReportName.remove(VEHICLE)
            val alTitle = createTitleItem(context)
            val alTitleItemName = alTitle.map { it.key }
            // Walks the headers in their own order and adds the matching title. Names with no
            // matching key are skipped, and a repeated name adds the same TitleItem again.
            // Example: headers [total_expense, vehicle_info, tyre_type, other] give vehicle
            // (sticky), total expense, tyre.
            alCustomizedReportName.forEach { s ->
                if (alTitleItemName.contains(s)) {
                    alTitleItem.add(alTitle[alTitleItemName.indexOf(s)])
                }
            }

            return alTitleItem
        }

        /**
         * Builds a fresh list on each call, with the vehicle column plus one end-aligned DOUBLE
         * column per amount. getTitleItems only picks from it by key, so a column defined here
         * appears only when a header names its key.
         */
        private fun createTitleItem(c: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(
                    c.getString(R.string.master_object),
                    0,
                    false,
                    Gravity.NO_GRAVITY,
                    VEHICLE
                ),
                TitleItem(
                    c.getString(R.string.fuel),
                    160,
                    false,
                    Gravity.END,
                    FUEL,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.tyre),
                    160,
                    false,
                    Gravity.END,
                    TYRE,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.maintanance),
                    160,
                    false,
                    Gravity.END,
                    MAINTENANCE,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.break_down),
                    160,
                    false,
                    Gravity.END,
                    BREAKDOWN,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.accidents),
                    160,
                    false,
                    Gravity.END,
                    ACCIDENTS,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.fines),
                    160,
                    false,
                    Gravity.END,
                    FINES,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.toll_roads),
                    160,
                    false,
                    Gravity.END,
                    TOLL_ROAD,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.substance),
                    160,
                    false,
                    Gravity.END,
                    SUBSTANCE,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.bonuses),
                    160,
                    false,
                    Gravity.END,
                    BONUSES,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.depreciation),
                    160,
                    false,
                    Gravity.END,
                    DEPRECIATION,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.finacing),
                    160,
                    false,
                    Gravity.END,
                    FINANCING,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.drivers),
                    160,
                    false,
                    Gravity.END,
                    DRIVER,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.insurance),
                    160,
                    false,
                    Gravity.END,
                    INSURANCE,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.taxes_and_rates),
                    160,
                    false,
                    Gravity.END,
                    TAX,
                    ColumnType.DOUBLE
                ),
                TitleItem(
                    c.getString(R.string.total_expense),
                    160,
                    false,
                    Gravity.END,
                    TOTAL_EXPENSE,
                    ColumnType.DOUBLE
                )
            )
        }
    }

    /**
     * Cells carry amounts as Double.toString text with no rounding or currency applied, e.g.
     * 1500.0 becomes "1500.0" and 12000000.0 becomes "1.2E7".
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(
                vehicleInfo,
                column_name = VEHICLE
            ),
            TableCell(
                fuel.toString(),
                column_name = FUEL
            ),
            TableCell(
                tyre.toString(),
                column_name = TYRE
            ),
            TableCell(
                maintenance.toString(),
                column_name = MAINTENANCE
            ),
            TableCell(
                breakdown.toString(),
                column_name = BREAKDOWN
            ),
            TableCell(
                accidents.toString(),
                column_name = ACCIDENTS
            ),
            TableCell(
                fines.toString(),
                column_name = FINES
            ),
            TableCell(
                tollRoads.toString(),
                column_name = TOLL_ROAD
            ),
            TableCell(
                substance.toString(),
                column_name = SUBSTANCE
            ),
            TableCell(
                bonuses.toString(),
                column_name = BONUSES
            ),
            TableCell(
                depreciation.toString(),
                column_name = DEPRECIATION
            ),
            TableCell(
                financing.toString(),
                column_name = FINANCING
            ),
            TableCell(
                drivers.toString(),
                column_name = DRIVER
            ),
            TableCell(
                insurance.toString(),
                column_name = INSURANCE
            ),
            TableCell(
                taxRates.toString(),
                column_name = TAX
            ),
            TableCell(
                totalExpense.toString(),
                column_name = TOTAL_EXPENSE
            )
        )
    }

    // Returns the row cells in the order of the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val tableCell = arrayListOf<TableCell>()
        // Takes the column order from the shared alTitleItem, so if getTitleItems has not run yet
        // this returns an empty list.
        val alCustomizedReportName = alTitleItem.map { it.key }
        val tableRow = createTableRowData()
        val tableCellName = tableRow.map { it.column_name }
        // For each title key in order, adds the cell whose column_name matches; keys without a
        // cell are skipped. Example: titles [vehicle_info, total_expense] give [vehicleInfo,
        // totalExpense as text].
        alCustomizedReportName.forEach { s ->
            if (tableCellName.contains(s)) {
                tableCell.add(tableRow[tableCellName.indexOf(s)])
            }
        }
        return tableCell
    }
}
