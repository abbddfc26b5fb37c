/*
 * Turns a Gson-parsed RFID event into a table row whose columns follow a shared, customizable
 * header list. getTitleItems fills the companion's alTitleItem from the report's chosen headers,
 * with the vehicle column always first. getTableRowData then uses that same list to pick and order
 * each row's cells. getTitleItems must therefore run before rows are built, and all instances
 * share its latest result.
 */
package welratec.jalsavo.models

import android.content.Context
import app.map.AppHelper
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RFIDDataItem : TableRowProvider {
    @SerializedName("lat")
    var lat:kotlin.Double= 0.0

    @SerializedName("lng")
    var lng:kotlin.Double = 0.0

    @Expose
    @SerializedName("millis")
    var millis:kotlin.Long = 0

    @Expose
    @SerializedName("step_in_out")
    var stepInOut = ""

    @Expose
    @SerializedName("location")
    var location = ""

    @Expose
    @SerializedName("time")
    var time = ""

    @Expose
    @SerializedName("allocated_to")
    var allocatedTo = ""

    @Expose
    @SerializedName("rfid_tag")
    var rfidTag = ""

    @Expose
    @SerializedName("vehicle_number")
    var vehicleNumber = ""

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId = ""

    @Expose
    @SerializedName("driver")
    var driver = ""

    /**
     * Builds every cell in a fixed order, keyed by the companion constants. Only the location cell
     * gets a separate second value from AppHelper.getLocationText, which combines the location
     * text with the coordinates.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        val alTableCell = arrayListOf(
            TableCell(vehicleNumber, key = VEHICLE),
            TableCell(rfidTag, key = RFID_TAG),
            TableCell(allocatedTo, key = ALLOCATED_TO),
            TableCell(time, key = TIME),
            TableCell(location, AppHelper.getLocationText(location, lat, lng), LOCATION),
            TableCell(stepInOut, key = STEP_IN_OUT)
        )
        return alTableCell
    }

    /**
     * If alTitleItem is empty, the result is empty. With header keys [time, vehicle_info], the row
     * is [time cell, vehicle cell], and the other four cells are dropped.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val alFinalCell = ArrayList<TableCell>()
        val alSortedHeader = alTitleItem.map { it.key }
        val alInputTableCell = createTableRowData()
        val alInputKey = alInputTableCell.map { it.key }
        // keep only the cells whose key is among the current title items, in title order
        alSortedHeader.forEach {
            // Each key appears once in createTableRowData, so indexOf finds the one matching cell.
            if (alInputKey.contains(it)) alFinalCell.add(
                alInputTableCell[alInputKey.indexOf(it)]
            )
        }
        return alFinalCell
    }

    companion object {
        const val VEHICLE = "vehicle_info"
        const val RFID_TAG = "rfid_tag"
        const val ALLOCATED_TO = "allocated_to"
        const val TIME = "time"
        const val LOCATION = "location"
        const val STEP_IN_OUT = "step_in_out"
        /**
         * This list is mutable static state shared by every instance. Each getTitleItems call
         * clears and refills it.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Holds the full set of possible columns. Only location sets a width, 200, and the others
         * keep TitleItem's default.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTableCell = ArrayList<TitleItem>()
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_rfid_tag),
                    key = RFID_TAG
                )
            )
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_allocated_to),
                    key = ALLOCATED_TO
                )
            )
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_time),
                    key = TIME
                )
            )
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_location),
                    key = LOCATION,
                    width = 200
                )
            )
            alTableCell.add(
                TitleItem(
                    context.getString(R.string.master_step_in_out),
                    key = STEP_IN_OUT
                )
            )
            return alTableCell
        }

        /**
         * Header names that match none of the six keys are skipped, and the kept ones keep the
         * report's order. For example, headers [time, vehicle_info, foo, location] give [vehicle,
         * time, location].
         */
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE,
                    isNotRemovable = true
                )
            )
            val alCustomizeKey = alCustomizedReportItem.map { it.name }
            val alFinalCustomizeKey = alCustomizeKey.toMutableList()
            // remove drops only the first vehicle_info, which stops a second vehicle column after
            // the fixed one.
            alFinalCustomizeKey.remove(VEHICLE)//remove for header
            val alCommonTitle = createTitleItem(context)
            val alAllKey = alCommonTitle.map { it.key }
            alFinalCustomizeKey.forEach {
                if (alAllKey.contains(it)) {
                    alTitleItem.add(alCommonTitle[alAllKey.indexOf(it)])
                }
            }
            // Returns the shared list itself, so a caller holding it sees the next call's clear
            // and refill.
            return alTitleItem
        }
    }
}
