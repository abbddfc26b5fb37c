/*
 * Holds one stretch of fuel data between a start point and a reach point, read by Gson, and lays
 * it out as a table row with twelve columns. getTableRowData and the companion's getTitleItems
 * match only by position: the n-th cell sits under the n-th title, so both lists must keep the
 * same order and length. No state is shared, and each call returns a new list.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import app.map.AppHelper as UtilHelpers

class FuelUsageDetailItem : Serializable, TableRowProvider {
     @Expose
     @SerializedName("start_time")
     var startTime: String = ""

     @Expose
     @SerializedName("start_millis")
     var startMillis: Long = 0

     @Expose
     @SerializedName("start_location")
     var startLocation: String = ""

     @SerializedName("start_lat")
     var startLat: Double = 0.0

     @SerializedName("start_lng")
     var startLng: Double = 0.0

     @SerializedName("end_lat")
     var endLat: Double = 0.0

     @SerializedName("end_lng")
     var endLng: Double = 0.0

     @Expose
     @SerializedName("start_fuel")
     var startFuel: String = ""

     @Expose
     @SerializedName("reach_time")
     var reachTime: String = ""

     @Expose
     @SerializedName("reach_millis")
     var reachMillis: Long = 0

     @Expose
     @SerializedName("reach_location")
     var reachLocation: String = ""

     @Expose
     @SerializedName("ending_fuel")
     var endingFuel: String = ""

     @Expose
     @SerializedName("distance")
     var distance: Double = 0.0

     @Expose
     @SerializedName("idle")
     var idle: String = ""

      @Expose
      @SerializedName("fuel_used")
      var fuelUsed: String = ""

     @Expose
     @SerializedName("fuel_mileage")
     var fuelMileage: String = ""

     @Expose
     @SerializedName("fuel_hour")
     var fuelHour: String = ""

     @Expose
     @SerializedName("show_path")
     var isShowPath: Boolean = false

    /**
     * Cells carry no field name. Each location cell also carries what buildMapsUrl returns for its
     * place text and coordinates: the start pair for the start place and the end pair for the
     * reach place.
     */
    override fun getTableRowData(): java.util.ArrayList<TableCell> {
        // distance is written with Double.toString, so 12.5 shows as "12.5" with no fixed
        // decimals, and isShowPath shows as "true" or "false".
        return arrayListOf(
            TableCell(startTime),
            TableCell(startLocation,UtilHelpers.buildMapsUrl(startLocation,startLat,startLng)),
            TableCell(startFuel),
            TableCell(reachTime),
            TableCell(reachLocation,UtilHelpers.buildMapsUrl(reachLocation,endLat,endLng)),
            TableCell(endingFuel),
            TableCell(distance.toString()),
            TableCell(idle),
            TableCell(fuelUsed),
            TableCell(fuelMileage),
            TableCell(fuelHour),
            TableCell(isShowPath.toString()),

            )
    }

    companion object{
        /**
         * Titles carry only text and an optional width. Their order mirrors getTableRowData cell
         * for cell, so a column added or moved in one must be matched in the other.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_start_time),
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_start_location), columnWidth = 200,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_start_fuel),
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_reach_time),
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_reach_location), columnWidth = 200,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_end_fuel),
                )
            )

            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_distance), columnWidth = 80,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_idle), columnWidth = 80,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_fuel_used), columnWidth = 80,
                )
            )

            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_fuel_mileage), columnWidth = 80,
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_fuel_hour)
                )
            )
            // Last column, standing over the isShowPath cell.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.show_path),columnWidth = 80
                )
            )
            return alTitleItem
        }
    }
}
