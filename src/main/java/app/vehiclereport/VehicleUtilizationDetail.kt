/*
 * Maps one rental trip record from JSON through Gson and renders it as an eight-cell table row.
 * createTableHeaders returns eight titles in matching order, so both lists must change together.
 * Several parsed fields never reach the row: vehicleType, speedUnit, vehicleId and the two
 * playback millisecond values. They are only available to code holding the object. Unlike the
 * other report types here, it does not implement Serializable.
 */
package app.vehiclereport

import android.content.Context
import android.view.Gravity
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import table.TableRowProvider

class VehicleUtilizationDetail : TableRowProvider {

    @SerializedName("vehicle")
    val vehicle :String =  ""
    @SerializedName("vehicle_type")
    val vehicleType :String = ""
    @SerializedName("duration_type")
    val durationType :String =  ""
    @SerializedName("return_time")
    val returnTime :String =  ""
    @SerializedName("rent_duration")
    val rentDuration :String =  ""
    /**
     * Shown through Double.toString, so 12 arrives in the cell as "12.0".
     */
    @SerializedName("distance")
    var distance: Double = 0.toDouble()
    @SerializedName("speed_unit")
    val speedUnit :String =  ""
    @SerializedName("play_back_start_date_time")
    val playBackStartDateTime:String=""
    @SerializedName("play_back_end_date_time")
    val playBackEndDateTime:String=""

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0
    /**
     * Kept as an Int and shown as text. A missing key leaves it at 0, so the cell shows "0".
     */
    @SerializedName("invoice_no")
    var invoiceNo: Int = 0
    @SerializedName("rent_date_time")
    val rentDateTime :String =  ""
    @SerializedName("playback_start_millis")
    var playbackStartMillis: Long = 0
    @SerializedName("playback_end_millis")
    var playbackEndMillis: Long = 0


    /**
     * Nested detail records of the same type under vehicle_utilization_detail. They are not part
     * of this record's row.
     */
    @SerializedName("vehicle_utilization_detail")
    val vehicleUtilizationDetail = arrayListOf<VehicleUtilizationDetail>()

    /**
     * The eighth cell joins the playback start and end strings with a comma. The one playback
     * column therefore holds both ends, and with both strings empty the cell is just ",".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
                TableCell(vehicle),
                TableCell(invoiceNo.toString()),
                TableCell(rentDateTime),
                TableCell(returnTime),
                TableCell(durationType),
                TableCell(rentDuration),
                TableCell(distance.toString()),
                TableCell(playBackStartDateTime+","+playBackEndDateTime)
        )
    }

    companion object {
        /**
         * Each title lines up by position with a cell from getTableRowData. The two date-time
         * columns get width 160, and all other titles use the TitleItem default width.
         */
        fun createTableHeaders(context: Context): ArrayList<TitleItem>{
            return arrayListOf(
                TitleItem(
                    context.getString(R.string.vehicle)
                ),
                TitleItem(
                    context.getString(R.string.invoice_no),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.rent_date_time),
                    width = 160
                ),
                TitleItem(
                    context.getString(R.string.return_time),
                    width = 160
                ),
                TitleItem(
                    context.getString(R.string.duration_type)
                ),
                TitleItem(
                    context.getString(R.string.rent_duration)
                ),
                TitleItem(
                    context.getString(R.string.distance)
                ),

                TitleItem(
                    context.getString(R.string.playback)
                )

            )
        }
    }

}
