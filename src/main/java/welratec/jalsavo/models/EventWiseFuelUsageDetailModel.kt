/*
 * Holds one event row of a fuel usage detail report parsed from JSON and renders it as nine table
 * cells. Six fuel and distance fields are stored as text and normalized when read, so those cells
 * never show a blank or "--". getTableRowData and getTitleItems must keep the same nine-column
 * order, because the cells carry no column keys and are matched to titles by position.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper

class EventWiseFuelUsageDetailModel : TableRowProvider {
    /**
     * Only the getter normalizes, and the stored text stays raw. An empty or "--" value reads as
     * "0.00", while "12.40" passes through unchanged. The next five fields follow the same rule.
     */
    @SerializedName("distance_covered")
    @Expose
    var distanceCovered: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    @SerializedName("fuel_usage")
    @Expose
    var fuelUsage: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    @SerializedName("ending_fuel")
    @Expose
    var endingFuel: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    @SerializedName("pilfrage_volume")
    @Expose
    var pilfrageVolume: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    @SerializedName("refill_volume")
    @Expose
    var refillVolume: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    @SerializedName("start_fuel")
    @Expose
    var startFuel: String = ""
        get() {
            return if (field.isEmpty() || field.equals("--", true)) {
                "0.00"
            } else field
        }

    /**
     * Unlike the fuel fields, location, eventTime and event keep "--" as their default and are
     * shown as they are.
     */
    @SerializedName("location")
    @Expose
    var location: String = "--"

    /**
     * lat and lng are read only when the location cell is built, and missing coordinates stay 0.0.
     */
    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lng")
    var lng = 0.0

    @SerializedName("event_time")
    @Expose
    var eventTime: String = "--"

    @SerializedName("event")
    @Expose
    var event: String = "--"

    /**
     * Cell order must match getTitleItems: event, time, location, start fuel, refill, pilferage,
     * ending fuel, usage, distance. The location cell also carries what AppHelper.getLocationData
     * builds from the location text and the coordinates.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(event),
            TableCell(eventTime),
            TableCell(location, AppHelper.getLocationData(location, lat, lng)),
            TableCell(startFuel),
            TableCell(refillVolume),
            TableCell(pilfrageVolume),
            TableCell(endingFuel),
            TableCell(fuelUsage),
            TableCell(distanceCovered)
        )
    }

    companion object {
        /**
         * Event uses the default width, time and location 200, start fuel and refill 80, and the
         * rest 120. The numeric columns are end-aligned, and location is start-aligned.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.event)
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.event_time),
                    200
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.location),
                    200,
                    gravity = Gravity.START
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.start_fuel),
                    80,
                    gravity = Gravity.END
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.refill_volume),
                    80,
                    gravity = Gravity.END
                )
            )
            // The title resource is spelled pilferage, while the JSON key and the field use
            // pilfrage.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.pilferage_volume),
                    120,
                    gravity = Gravity.END
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.ending_volume),
                    120,
                    gravity = Gravity.END
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.fuel_usage),
                    120,
                    gravity = Gravity.END
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.distance_covered),
                    120,
                    gravity = Gravity.END
                )
            )
            return alTitleItem
        }
    }
}
