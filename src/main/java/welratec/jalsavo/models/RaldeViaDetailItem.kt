/*
 * Models one checkpoint row of a route detail report, filled from JSON through Gson's field
 * annotations, and renders it as table cells. The companion picks the column layout: getTitleItems
 * rebuilds the shared alTitleItem list from the customized report headers. getTableRowData on each
 * item then orders its cells by that same shared list. Titles and cells are matched only by their
 * headerPosition key strings, so getTitleItems must run before rows are built, or rows follow the
 * previous layout or come out empty.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import org.osmdroid.util.GeoPoint
import java.io.Serializable

class RaldeViaDetailItem : Serializable, TableRowProvider {
    companion object {
        const val STATUS = "status"
        const val CHECKPOINT = "check_point"
        const val LOCATION = "point_address"
        const val PLANNEDHALT = "estimated_departure"
        const val ACTUALHALT = "actual_halt"
        const val VEHICLE = "vehicle_name"
        const val PLANNEDARRIVAL = "estimated_arrival"
        const val ACTUALARRIVAL = "actual_arrival_show"
        const val ACTUALDEPARTED = "actual_departed_time"
        const val SHOW_MAP = "show_map"

        /**
         * One list shared by every instance; getTitleItems rewrites it in place and
         * getTableRowData reads it.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Catalog of every column a report may show, keyed by headerPosition; the numeric argument
         * on some entries is passed through to TitleItem unchanged.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.status), headerPosition = STATUS))
            alTitleItem.add(TitleItem(context.getString(R.string.check_points), headerPosition = CHECKPOINT))
            alTitleItem.add(TitleItem(context.getString(R.string.vehicle), headerPosition = VEHICLE))
            alTitleItem.add(TitleItem(context.getString(R.string.address), 200, headerPosition = LOCATION))
            alTitleItem.add(TitleItem(context.getString(R.string.planned_arrival_time), 200, headerPosition = PLANNEDARRIVAL))
            alTitleItem.add(TitleItem(context.getString(R.string.actual_arrival), headerPosition = ACTUALARRIVAL))
            alTitleItem.add(TitleItem(context.getString(R.string.actual_departure), headerPosition = ACTUALDEPARTED))
            alTitleItem.add(TitleItem(context.getString(R.string.planned_halt), headerPosition = PLANNEDHALT))
            alTitleItem.add(TitleItem(context.getString(R.string.actual_halt_time), headerPosition = ACTUALHALT))
            alTitleItem.add(TitleItem(context.getString(R.string.address), 200, headerPosition = LOCATION))
            alTitleItem.add(TitleItem(context.getString(R.string.location), headerPosition = SHOW_MAP))

            return alTitleItem
        }

        // Status always comes first; the other columns follow in the order of the customized report headers
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Clearing keeps the same list object, so any caller already holding alTitleItem sees
            // the new layout.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.status),
                    headerPosition = STATUS,
                    isFilterEnabled = true
                )
            )

            // Header names are the keys looked up against each TitleItem's headerPosition.
            val alReportHeaderItem = alCustomizedReportItem.map { it.name }.toMutableList()
            // Status was already added as the first column, so it is dropped here to avoid adding
            // it twice; remove drops only the first occurrence.
            alReportHeaderItem.remove(STATUS)

            val alAllTitleItem = createTitleItem(context)
            val alAllReportHeaderItem = alAllTitleItem.map { it.headerPosition }

            // Names missing from the catalog are skipped, and a name repeated in the headers
            // yields a repeated column; for headers [vehicle_name, status, foo, check_point] the
            // result is Status, Vehicle, Check Points.
            for (item in alReportHeaderItem) {
                if (alAllReportHeaderItem.contains(item)) {
                    alTitleItem.add(alAllTitleItem[alAllReportHeaderItem.indexOf(item)])
                }
            }

            return alTitleItem
        }
    }

    /**
     * Takes lon before lat, while both LatLng and GeoPoint are built lat first.
     */
    class GeofencePoint(lon: Double, lat: Double) : Serializable {
        @Expose
        @SerializedName("lon")
        var lon: Double = lon
        @Expose
        @SerializedName("lat")
        var lat: Double = lat

        val points: LatLng
            get() = LatLng(lat, lon)
        fun getPointsOsm(): GeoPoint = GeoPoint(lat, lon)
    }

    var isExpand = false
    @SerializedName("lat")
    var lat : Double = 0.0
    @SerializedName("lon")
    var lon : Double = 0.0
    @SerializedName("checkpoint")
    var checkpoint : String = ""
    @Expose
    @SerializedName("point_type")
    val pointType : String = ""
    @SerializedName("status")
    var status : String = ""
    @SerializedName("location")
    var location : String = ""
    @SerializedName("permisable_halt")
    val plannedHalt : String = ""
    @SerializedName("actual_halt")
    val actualHalt : String = ""
    @SerializedName("vehicle_no")
    val vehicleNumber : String = ""
    @SerializedName("actual_arrival")
    val actualArrival : String = ""
    @SerializedName("actual_departure")
    val actualDeparture : String = ""
    @SerializedName("estimated_arrival")
    val plannedArrival : String = ""
    @SerializedName("geofence_point")
    val geofencePoint : List<GeofencePoint> = ArrayList()

    /**
     * Every possible cell for this item; the SHOW_MAP cell carries the location text like the
     * LOCATION cell.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(status, headerPosition = STATUS),
            TableCell(checkpoint, headerPosition = CHECKPOINT),
            TableCell(vehicleNumber, headerPosition = VEHICLE),
            TableCell(location, headerPosition = LOCATION),
            TableCell(plannedArrival, headerPosition = PLANNEDARRIVAL),
            TableCell(actualArrival, headerPosition = ACTUALARRIVAL),
            TableCell(actualDeparture, headerPosition = ACTUALDEPARTED),
            TableCell(plannedHalt, headerPosition = PLANNEDHALT),
            TableCell(actualHalt, headerPosition = ACTUALHALT),
            TableCell(location, headerPosition = SHOW_MAP)
        )
    }

    // Returns the cells ordered like the current title columns, skipping cells without a column
    override fun getTableRowData(): ArrayList<TableCell> {
        // With an empty alTitleItem the loop adds nothing and an empty row is returned.
        val alNewCell = ArrayList<TableCell>()
        val newHeaderPositions = alTitleItem.map { it.headerPosition }
        val tabCell = createTableRowData()
        val oldHeaderPositions = tabCell.map { it.headerPosition }
        // Walks the title keys so the cells follow column order; with titles [status,
        // vehicle_name], the result is the status cell and then the vehicleNumber cell.
        for (i in newHeaderPositions) {
            if (oldHeaderPositions.contains(i)) {
                alNewCell.add(tabCell[oldHeaderPositions.indexOf(i)])
            }
        }
        return alNewCell
    }
}
