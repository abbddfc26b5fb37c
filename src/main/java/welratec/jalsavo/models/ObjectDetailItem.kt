/*
 * Holds one job record read from JSON by Gson and turns it into a table row whose columns follow a
 * user-chosen report layout. getTitleItems builds the shared column list in the companion from the
 * customized report headers, and getTableRowData on each instance reads that same list to pick and
 * order its cells. The column list therefore has to be built before rows are requested; until then
 * alTitleItem is empty and every row comes back with no cells. Cells and columns are matched only
 * through the companion key constants.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ObjectDetailItem : Serializable, TableRowProvider {

    /**
     * Each property's JSON name comes from its SerializedName annotation; a name absent from the
     * JSON leaves the Kotlin default shown here.
     */
    @SerializedName("visited_checkpoints")
    var visitedPoints: Int = 0

    @SerializedName("imei_no")
    var imeiNo: Long = 0

    @SerializedName("distance")
    var jobDistance: Double = 0.0

    @SerializedName("duration")
    var jobDuration: String = ""

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("preview")
    var playback: String = ""

    @SerializedName("total_distance")
    var totalDistance: Double = 0.0

    @SerializedName("unauthorized_distance")
    var unAuthorizedDistance = 0.0

    @SerializedName("playback_start_millis")
    var playbackStart: Long = 0

    @SerializedName("playback_end_millis")
    var playbackEnd: Long = 0

    @SerializedName("total_checkpoints")
    var totalCheckPoints: Int = 0

    @SerializedName("early_visited_checkpoints")
    var earlyVisitedPoints: Int = 0

    @SerializedName("delayed_visited_checkpoints")
    var delayedVisitedPoints: Int = 0

    @SerializedName("ward_name")
    var ward: String = ""

    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("job_date")
    var date: String = ""

    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("zone_name")
    var zone: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("alerts")
    var alerts: Int = 0

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @SerializedName("speed_unit")
    var speedUnit: String = ""

    @SerializedName("job_authenticity")
    var jobAuthenticity: String = ""

    /**
     * Builds every available cell, each tagged with a key that matches a TitleItem key from
     * createTitleItem; numeric fields become their toString text, so 12.5 becomes "12.5".
     */
    private fun createTableRowData(): ArrayList<TableCell> {

        val cellData = arrayOf(
            TableCell(jobAuthenticity, key = JOBAUTHENTICITY),
            TableCell(zone, key = ZONE),
            TableCell(ward, key = WARD),
            TableCell(jobName, key = JOBNAME),
            TableCell(status, key = STATUS),
            TableCell(date, key = DATE),
            TableCell(jobDistance.toString(), key = JOBDISTANCE),
            TableCell(jobDuration, key = JOBDURATION),
            TableCell(visitedPoints.toString(), key = VISITEDPOINTS),
            TableCell(earlyVisitedPoints.toString(), key = VISITEDEARLY),
            TableCell(delayedVisitedPoints.toString(), key = VISITEDELAY),
            TableCell(driver, key = DRIVER),
            TableCell(alerts.toString(), key = ALERTS),
            TableCell(playback, key = PLAYBACK)
        )

        return arrayListOf(*cellData)
    }

    // Cells ordered and filtered by the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {

            val tableCellData = ArrayList<TableCell>()
            // Reads the companion list shared by all instances, so every row follows the same
            // columns, and an empty list yields an empty row.
            val alTitleItemKey = alTitleItem.map { it.key }
            val alData = createTableRowData()
            val alDataKey = alData.map { it.key }

            // Iterating the title keys rather than the cells makes the row follow column order.
            // For example, title keys job_authenticity, driver, zone_name give the cells for
            // jobAuthenticity, driver and zone in that order. Title keys with no matching cell are
            // skipped.
            for (key in alTitleItemKey) {
                if (alDataKey.contains(key)) {
                    // indexOf returns the first cell with this key; the cell keys are all
                    // distinct, so that is the only match.
                    tableCellData.add(alData[alDataKey.indexOf(key)])
                }
            }
            return tableCellData
        }

    companion object {
        const val JOBAUTHENTICITY = "job_authenticity"
        const val ZONE = "zone_name"
        const val WARD = "ward_name"
        /**
         * Several keys differ from the JSON names of their fields, such as "job" for job_name and
         * "estimated_start" for job_date; these are the names matched against report header names
         * and title keys, not JSON fields.
         */
        const val JOBNAME = "job"
        const val STATUS = "status"
        const val DATE = "estimated_start"
        const val JOBDISTANCE = "distance"
        const val JOBDURATION = "duration"
        const val VISITEDPOINTS = "visited_checkpoints"
        const val VISITEDEARLY = "visited_early"
        const val VISITEDELAY = "visited_delay"
        const val DRIVER = "driver"
        const val PLAYBACK = "preview"
        const val ALERTS = "alerts"
        const val TOTALDISTANCE = "total_distance"
        const val UNAUTHORIZEDISTANCE = "unauthorized_distance"
        const val TOTALCHECKPOINTS = "total_checkpoints"

        /**
         * Mutable state shared by all instances; getTitleItems clears and refills it, and callers
         * get this same list back, so they see any later rebuild.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Returns a new list of every selectable column on each call, with localized titles; the
         * numeric columns carry a ColumnType of DOUBLE or INT.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {

            val al = ArrayList<TitleItem>()
            var title = context.getString(R.string.job_authenticity)
            al.add(TitleItem(title, key = JOBAUTHENTICITY))

            title = context.getString(R.string.zone)
            al.add(TitleItem(title, key = ZONE, isDefault = true))

            title = context.getString(R.string.ward)
            al.add(TitleItem(title, key = WARD))

            title = context.getString(R.string.job_name)
            al.add(TitleItem(title, key = JOBNAME))

            title = context.getString(R.string.status)
            al.add(TitleItem(title, key = STATUS))

            title = context.getString(R.string.date)
            al.add(TitleItem(title, key = DATE))

            title = context.getString(R.string.job_distance)
            al.add(
                TitleItem(
                    title,
                    key = JOBDISTANCE,
                    columnType = ColumnType.DOUBLE
                )
            )

            title = context.getString(R.string.job_duration)
            al.add(TitleItem(title, key = JOBDURATION))

            title = context.getString(R.string.visited_points)
            al.add(TitleItem(title, key = VISITEDPOINTS, columnType = ColumnType.INT))

            title = context.getString(R.string.visited_early)
            al.add(TitleItem(title, key = VISITEDEARLY, columnType = ColumnType.INT))

            title = context.getString(R.string.visited_delay)
            al.add(TitleItem(title, key = VISITEDELAY, columnType = ColumnType.INT))

            title = context.getString(R.string.driver)
            al.add(TitleItem(title, key = DRIVER))

            title = context.getString(R.string.alert)
            al.add(TitleItem(title, key = ALERTS, columnType = ColumnType.INT))

            title = context.getString(R.string.playback)
            al.add(TitleItem(title, key = PLAYBACK))

            return al
        }

        // Job authenticity always comes first; the rest follow the customized report order
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {

            // Clearing first keeps a rebuild from stacking columns onto the previous layout.
            alTitleItem.clear()
            val key = context.getString(R.string.job_authenticity)
            // Unlike its entry in createTitleItem, this fixed first column is marked default.
            alTitleItem.add(TitleItem(key, key = JOBAUTHENTICITY, isDefault = true))

            val reportHeaders = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // createTitleItem also holds a job_authenticity entry, so leaving this header in would
            // add that column a second time; remove drops only its first occurrence.
            reportHeaders.remove(JOBAUTHENTICITY)

            val alTitles = createTitleItem(context)
            val alTitleItemKey = alTitles.map { it.key }

            // Header names with no matching TitleItem are dropped, and a header name listed twice
            // adds the same TitleItem twice.
            for (key in reportHeaders) {
                if (alTitleItemKey.contains(key)) {
                    alTitleItem.add(alTitles[alTitleItemKey.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }
}
