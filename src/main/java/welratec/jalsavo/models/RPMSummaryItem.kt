/*
 * Holds one per-vehicle RPM summary record from Gson and lays it out as a table row whose columns
 * the companion decides. getTitleItems rebuilds the shared alTitleItem with the object column
 * first, followed by the customized header names that match a known key. getTableRowData then
 * reads that list to pick and order the cells of this record, so the two calls must run in that
 * order, and a later getTitleItems call changes the columns of every row. The numeric distance
 * reaches the row only as a fixed two-decimal string.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class RPMSummaryItem : Serializable, TableRowProvider {
    /**
     * Numeric distance, 0.0 when absent from the JSON; the row shows it through
     * roundRunningDistance rather than this raw value.
     */
    @Expose
    @SerializedName("distance")
    var distance = 0.0

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @Expose
    @SerializedName("vehicle")
    var vehicle: String = ""

    @Expose
    @SerializedName("port")
    var port: String = ""

    @Expose
    @SerializedName("working_duration")
    var workingDuration: String = ""

    @Expose
    @SerializedName("running")
    var running: String = ""

    @Expose
    @SerializedName("stop")
    var stop: String = ""

    /**
     * The distance cell uses the formatted string, so the table never sees the raw double;
     * vehicleId has no cell.
     */
    fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicle, key = OBJECT),
            TableCell(port, key = PORT),
            TableCell(
                workingDuration, key = WORKINGDURATION,
            ),
            TableCell(
                running, key = RUNNING,
            ),
            TableCell(stop, key = STOP),
            TableCell(
                roundRunningDistance, key = DISTANCE,
            ),
        )
    }

    // Cells are returned in the order of the current title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableCell: ArrayList<TableCell> = arrayListOf()

        // Shared across all instances; an empty list gives an empty row.
        val titleKeys: List<String> = alTitleItem
            .map { titleItem -> titleItem.key }

        val alTableRowData = createTableRowData()
        val tableCellKeys: List<String> = alTableRowData.map { tableCell -> tableCell.key }

        // Only keys present in both lists produce cells, in title order; for example, titles
        // vehicle_information, running_km give the vehicle cell and then the distance cell.
        for (key in titleKeys) {
            if (tableCellKeys.contains(key))
                alTableCell.add(alTableRowData[tableCellKeys.indexOf(key)])
        }
        return alTableCell
    }

    /**
     * Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; for example,
     * 3.14159 becomes "3.14" and 7.0 becomes "7.00".
     */
    val roundRunningDistance: String
        get() = String.format(Locale.ENGLISH, "%.2f", distance)

    companion object {
        const val WORKINGDURATION = "working_duration"
        const val RUNNING = "running_duration"
        const val STOP = "stop_duration"
        const val DISTANCE = "running_km"
        const val OBJECT = "vehicle_information"
        const val PORT = "port_no"

        var alTitleItem = arrayListOf<TitleItem>()

        // Returns a fresh six-column catalogue on each call; running, stop and distance are 80
        // wide, distance is end-aligned, and the rest keep the TitleItem defaults.
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object), key = OBJECT,
                )
            )
            alTitleItem.add(TitleItem(context.getString(R.string.port), key = PORT))
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_working_duration),
                    key = WORKINGDURATION
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.running), key = RUNNING,
                    width = 80,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_stop), key = STOP,
                    width = 80,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    key = DISTANCE,
                    width = 80,
                    textAlignment = Gravity.END
                )
            )

            return alTitleItem
        }


        // The first column is always shown; the others follow the customized report order
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Clears the shared list that earlier calls returned, so anyone holding that reference
            // sees the new columns.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object), key = OBJECT
                )
            )
            // OBJECT is removed from the copied names because it has already been added as the
            // fixed first column; only its first occurrence goes.
            val alCustomizedReportKeys =
                (ArrayList(alCustomizedReportItem.map { item -> item.name }).apply { remove(OBJECT) })
            val totalTitleItem = createTitleItem(context)
            val titleItemKeys: List<String> = totalTitleItem.map { titleItem -> titleItem.key }
            // Header names with no catalogue key, such as a misspelt one, are skipped, and the
            // remaining columns keep the header order.
            for (keyItem in alCustomizedReportKeys) {
                if (titleItemKeys.contains(keyItem)) {
                    alTitleItem.add(totalTitleItem[titleItemKeys.indexOf(keyItem)])
                }
            }
            return alTitleItem
        }
    }
}
