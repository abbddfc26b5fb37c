/*
 * Holds one vehicle's summary from JSON and renders it as a table row whose columns the caller
 * picks. getTitleItems fills the shared companion list alTitleItem from the caller's headers, with
 * the object column first. getTableRowData on each instance then reads that list to order its
 * cells. Headers must be set up before rows are built, and one call sets the columns for every
 * row. vehicleId and redirectScreenId are parsed but never put in a cell.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CybeBexSummaryModel : Serializable, TableRowProvider {

    @SerializedName("distance")
    @Expose
    var distance: Double = 0.0

    @SerializedName("max_voltage")
    @Expose
    var maxVoltage: Double = 0.0

    @SerializedName("min_voltage")
    @Expose
    var minVoltage: Double = 0.0

    @SerializedName("no_above_ideal")
    @Expose
    var noAboveIdeal: Int = 0

    @SerializedName("no_below_ideal")
    @Expose
    var noBelowIdeal: Int = 0

    @SerializedName("vehicle_id")
    @Expose
    var vehicleId: Int = 0

    /**
     * Idle and running default to "--", and that value stays in the row when the JSON omits them,
     * because Gson then keeps the initializer's value.
     */
    @SerializedName("idle")
    @Expose
    var idle: String = "--"

    @SerializedName("running")
    @Expose
    var running: String = "--"

    /**
     * Its JSON name equals the VEHICLE key used for the first column.
     */
    @SerializedName("object")
    @Expose
    var objectNumber: String = ""

    @SerializedName("redirect_screen_id")
    @Expose
    var redirectScreenId: String = ""

    /**
     * Produces all eight cells, each keyed like its title template. The doubles print through
     * toString, so a distance of 12 shows as 12.0.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(objectNumber, key = VEHICLE),
            TableCell(distance.toString(), key = DISTANCE),
            TableCell(running, key = RUNNING),
            TableCell(idle, key = IDLE),
            TableCell(maxVoltage.toString(), key = MAX_VOLTAGE),
            TableCell(minVoltage.toString(), key = MIN_VOLTAGE),
            TableCell(noAboveIdeal.toString(), key = NO_OF_TIMES_ABOVE_IDEAL),
            TableCell(noBelowIdeal.toString(), key = NO_OF_TIMES_BELOW_IDEAL),
        )
    }

    // Orders the cells by the keys of the current title items.
    override fun getTableRowData(): ArrayList<TableCell> {
        val finalList = arrayListOf<TableCell>()
        val listKey =
            alTitleItem
                .map {
                    it.key()
                }
        val listCellData = createTableRowData()

        val listCellKey = listCellData.map {
            it.key()
        }
        // Titles object, min_voltage, distance give the row [objectNumber, minVoltage, distance].
        // indexOf takes the first cell with that key, and the keys are unique here.
        listKey.forEach {
            if (it in listCellKey) {
                val index = listCellKey.indexOf(it)
                finalList.add(listCellData[index])
            }
        }
        return finalList
    }

    companion object {
        const val VEHICLE = "object"
        const val DISTANCE = "distance"
        const val RUNNING = "running"
        const val IDLE = "idle"
        const val MAX_VOLTAGE = "max_voltage"
        const val MIN_VOLTAGE = "min_voltage"
        const val NO_OF_TIMES_ABOVE_IDEAL = "no_of_times_above_ideal"
        const val NO_OF_TIMES_BELOW_IDEAL = "no_of_times_below_ideal"

        /**
         * Static and mutable: every instance reads it. Each getTitleItems call clears and refills
         * this same list and returns it, so a caller holding an earlier result sees the later
         * contents.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()
        /**
         * Column templates with widths and alignment. The numeric columns align to the end, while
         * object, running and idle keep the default gravity.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()

            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    width = 80,
                    gravity = Gravity.END,
                    key = DISTANCE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.running),
                    width = 80,
                    key = RUNNING
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_idle),
                    width = 80,
                    key = IDLE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.max_voltage),
                    width = 80,
                    gravity = Gravity.END,
                    key = MAX_VOLTAGE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.min_voltage),
                    width = 120,
                    gravity = Gravity.END,
                    key = MIN_VOLTAGE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.no_of_times_above_ideal),
                    width = 120,
                    gravity = Gravity.END,
                    key = NO_OF_TIMES_ABOVE_IDEAL
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.no_of_times_below_ideal),
                    width = 120,
                    gravity = Gravity.END,
                    key = NO_OF_TIMES_BELOW_IDEAL
                )
            )

            return alTitleItem
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // The object column is always first and is built here rather than taken from the
            // templates.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )

            val listKey =
                alCustomizedReportItem
                    .map { customizedReportItem: Header ->
                        customizedReportItem.name
                    }.toMutableList()
            // Removes the first requested object entry so the column is not doubled. A second
            // object name in the list would still add the template copy.
            listKey.remove(VEHICLE)

            val listCellData = createTitleItem(context)

            val listCellKey = listCellData.map {
                it.key()
            }

            // Requested names without a template are dropped, so min_voltage, object, distance,
            // foo give object, min_voltage, distance.
            listKey.forEach {
                if (it in listCellKey) {
                    val index = listCellKey.indexOf(it)
                    alTitleItem.add(listCellData[index])
                }
            }

            return alTitleItem
        }
    }
}
