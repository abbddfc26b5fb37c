/*
 * Holds one eco-driving summary response and turns each driver's entry into a table row whose
 * columns follow a user-chosen selection. Gson fills the outer list from JSON, and each entry
 * builds all of its cells keyed by the companion constants. getTitleItems must run first, because
 * it rebuilds the shared static alTitleItem list that getTableRowData reads to pick and order
 * those cells. Each driver's violation breakdown is a nested row type with its own fixed
 * four-column header.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wrapper for the response, whose entries arrive under the "eco_driving_summary" key and default
 * to an empty list when Gson leaves the field unset.
 */
class EcoDrivingSummaryItem {
    @SerializedName("eco_driving_summary")
    var ecoSummary = ArrayList<EcoDrivingSummary>()

    /**
     * One driver's totals, serializable so it can be passed between screens, and displayed both as
     * a summary row and as the source of its violation rows.
     */
    class EcoDrivingSummary : Serializable, TableRowProvider {

        @SerializedName("pid")
        var pId = ""

        @SerializedName("driver")
        var driverName = ""

        @SerializedName("rating")
        var rating = 0

        @SerializedName("no_of_speeding")
        var noOfSpeeding = 0

        @SerializedName("no_of_harsh_driving")
        var noOfHarshDriving = 0

        @SerializedName("no_of_idling")
        var noOfIdling = 0

        @SerializedName("total_violation")
        var totalViolation = 0

        // Shown through Double.toString, so 12.5 becomes "12.5" and 3.0 becomes "3.0";
        // distanceUnit is not added to any cell.
        @SerializedName("distance")
        var distance: Double = 0.0

        @SerializedName("running")
        var running: String = ""

        @SerializedName("running_time_millis")
        var runningTimeMillis: Long = 0

        // Gson reads this from "popup_data"; each element renders with Violations.getTitleItems
        // rather than the selectable columns.
        @SerializedName("popup_data")
        var violations = ArrayList<Violations>()

        @SerializedName("distance_unit")
        var distanceUnit = ""

        // These three fields have no @SerializedName, so Gson matches them by their field names;
        // isCheck defaults to true when absent.
        var isCheck = true

        var filterTitle = ""

        var filterValue = ""

        // Returns the cells in the order of the currently selected title columns
        override fun getTableRowData(): ArrayList<TableCell> {
            // Iterates the selected column keys rather than the built cells, so the output follows
            // the selection order and drops unselected cells, e.g. keys [driver_name,
            // no_of_idling, rating] give driver, idling, rating; if getTitleItems was never called
            // the list is empty and so is the row.
            val al: ArrayList<TableCell> = ArrayList()
            val keys = alTitleItem.map { it.key }
            val listRows = createTableRowData()
            val rowKeys = listRows.map { it.key }
            for (key in keys) {
                if (rowKeys.contains(key)) {
                    // indexOf returns the first match, so each selected key yields one cell even
                    // if the key is selected twice.
                    al.add(listRows[rowKeys.indexOf(key)])
                }
            }
            return al
        }

        // Builds a cell for every displayable value, each tagged with the key that getTableRowData
        // matches against the title items.
        private fun createTableRowData(): ArrayList<TableCell> {
            return arrayListOf(
                TableCell(driverName, key = DRIVER),
                TableCell(rating.toString(), key = RATING),
                TableCell(noOfSpeeding.toString(), key = NO_OF_SPEEDING),
                TableCell(noOfHarshDriving.toString(), key = NO_OF_HARSH_DRIVING),
                TableCell(noOfIdling.toString(), key = NO_OF_IDLING),
                TableCell(totalViolation.toString(), key = TOTAL_VIOLATIONS),
                TableCell(
                    distance.toString(),
                    key = DISTANCE
                ),
                TableCell(running, key = RUNNING),
            )
        }

        companion object {

            /**
             * Shared by every instance in the process, so each getTitleItems call replaces the
             * columns that all rows use, and the list it returned earlier changes with it.
             */
            var alTitleItem = ArrayList<TitleItem>()

            /**
             * Creates fresh title items on each call; the order here does not decide column order,
             * only which keys are known and their labels and gravity.
             */
            private fun createTitleItem(context: Context): ArrayList<TitleItem> {
                val al = ArrayList<TitleItem>()
                al.add(
                    TitleItem(
                        context.getString(R.string.driver),
                        key = DRIVER
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.rating),
                        key = RATING
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.no_of_speeding),
                        gravity = Gravity.END,
                        key = NO_OF_SPEEDING
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.no_of_harsh_driving),
                        gravity = Gravity.END,
                        key = NO_OF_HARSH_DRIVING
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.no_of_idling),
                        gravity = Gravity.END,
                        key = NO_OF_IDLING
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.total_violations),
                        gravity = Gravity.END,
                        key = TOTAL_VIOLATIONS
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.master_distance),
                        gravity = Gravity.END,
                        key = DISTANCE
                    )
                )
                al.add(TitleItem(context.getString(R.string.running), key = RUNNING))

                return al
            }

            fun getTitleItems(
                context: Context,
                alCustomizedReportItem: List<Header>
            ): ArrayList<TitleItem> {
                // Clearing first means repeated calls never accumulate columns; the driver column
                // is then always first and flagged mandatory.
                alTitleItem.clear()
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.driver),
                        key = DRIVER,
                        isMandatory = true
                    )
                )

                // The driver column is always added first, so drop it from the selection
                val selectedList = alCustomizedReportItem
                    .map { it.name }
                    .minus(DRIVER)

                // Header names must equal the constants below to be shown; unknown names are
                // skipped, and minus removes only the first "driver_name", so a second one would
                // add the driver column again.
                val titleItems = createTitleItem(context)
                val listKeys = titleItems.map { it.key }

                selectedList.forEach { key ->
                    if (listKeys.contains(key)) {
                        alTitleItem.add(
                            titleItems[listKeys.indexOf(key)]
                        )
                    }
                }
                return alTitleItem
            }

            /**
             * These keys link header names, title items and cells; DRIVER differs from the JSON
             * name "driver" because it is matched against header names, not JSON.
             */
            const val DRIVER = "driver_name"
            const val RATING = "rating"
            const val NO_OF_SPEEDING = "no_of_speeding"
            const val NO_OF_HARSH_DRIVING = "no_of_harsh_driving"
            const val NO_OF_IDLING = "no_of_idling"
            const val TOTAL_VIOLATIONS = "total_violation"
            const val DISTANCE = "distance"
            const val RUNNING = "running"
        }

        // One row of a driver's violation breakdown, read from the "popup_data" entries.
        class Violations : Serializable, TableRowProvider {

            @SerializedName("violation_name")
            var violationName = ""

            @SerializedName("total_violation")
            var totalViolation = 0

            @SerializedName("total_penalty_point")
            var totalPenalty = 0.0

            @SerializedName("average_penalty_point")
            var averagePenalty = 0.0

            /**
             * Cells carry no keys and their fixed order must line up with the four columns from
             * getTitleItems below.
             */
            override fun getTableRowData(): ArrayList<TableCell> {
                return arrayListOf(
                    TableCell(violationName),
                    TableCell(totalViolation.toString()),
                    TableCell(totalPenalty.toString()),
                    TableCell(averagePenalty.toString()),
                )
            }

            companion object {
                fun getTitleItems(context: Context): ArrayList<TitleItem> {
                    val al = ArrayList<TitleItem>()
                    al.add(TitleItem(context.getString(R.string.violation)))
                    al.add(
                        TitleItem(
                            context.getString(R.string.total_violations),
                            gravity = Gravity.END
                        )
                    )
                    al.add(
                        TitleItem(
                            context.getString(R.string.total_penalty_points),
                            gravity = Gravity.END
                        )
                    )
                    al.add(
                        TitleItem(
                            context.getString(R.string.average_penalty_points),
                            gravity = Gravity.END
                        )
                    )
                    return al
                }
            }
        }
    }
}
