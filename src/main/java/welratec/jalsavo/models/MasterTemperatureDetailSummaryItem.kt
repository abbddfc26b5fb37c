/*
 * Describes one timed temperature reading and turns it into a table row, with the companion
 * supplying the column titles. The cells have no keys, so they match the titles only by position.
 * getTitleItems and getTableRowData must therefore list columns in the same order: time,
 * temperature, AC status, ignition status, speed and location.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import app.map.AppHelper
import app.map.DateFormatter
import table.TableRowProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable

class MasterTemperatureDetailSummaryItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("time")
    private var time: Long = 0

    @Expose
    @SerializedName("temperature_value")
    var temperatureValue = 0.0

    @Expose
    @SerializedName("temperature_unit")
    lateinit var temperatureUnit: String

    @Expose
    @SerializedName("ac_status")
    lateinit var acStatus: String

    @Expose
    @SerializedName("ignition_status")
    lateinit var ignitionStatus: String

    @Expose
    @SerializedName("speed")
    var speed = 0.0

    @Expose
    @SerializedName("location")
    lateinit var location: String

    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lng")
    var lng = 0.0

    /**
     * Shown in the first cell, formatted by DateFormatter with the pattern "HH:mm:ss". The raw
     * Long stays private, so this getter and setTime are the only access to it.
     */
    fun getTime(): String {
        return DateFormatter.formatTime("HH:mm:ss", time)
    }

    fun setTime(time: Long) {
        this.time = time
    }

    companion object {
        /**
         * Unlike the detail item, every row shows all columns, so there is no key-based filtering
         * and no shared list to set up first.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val titles = ArrayList<TitleItem>()
            titles.add(TitleItem(context.getString(R.string.master_time)))
            titles.add(
                TitleItem(
                    context.getString(R.string.master_temperature_value),
                    gravity = Gravity.END
                )
            )
            titles.add(TitleItem(context.getString(R.string.master_ac_status)))
            titles.add(TitleItem(context.getString(R.string.master_ignition_status)))
            titles.add(TitleItem(context.getString(R.string.master_speed), gravity = Gravity.END))
            titles.add(
                TitleItem(
                    context.getString(R.string.master_location),
                    minimumWidth = 200,
                    gravity = Gravity.START
                )
            )
            return titles
        }
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        // Order must stay in step with getTitleItems, or values land under the wrong headings. For
        // example, 4.0 with "°C" gives "4.0°C", and speed 45.0 gives "45.0". Only the location
        // cell carries a map link, built from lat and lng.
        return ArrayList<TableCell>(
            listOf(
                TableCell(getTime()),
                TableCell("$temperatureValue$temperatureUnit"),
                TableCell(acStatus),
                TableCell(ignitionStatus),
                TableCell(speed.toString()),
                TableCell(location, AppHelper.buildMapsUrl(location, lat, lng)),
            )
        )
    }
}
