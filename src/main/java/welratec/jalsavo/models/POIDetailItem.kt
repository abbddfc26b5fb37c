/*
 * Holds one point-of-interest visit parsed from JSON and renders it as a four-cell row under
 * getTitleItem's four headers, in the same order: number, arrival, departure, duration. The
 * arrival and departure cells each join a date formatted from the millisecond field using
 * dateFormat with the matching time string.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.DateFormatter as DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class POIDetailItem : Serializable, TableRowProvider {

    companion object {
        fun getTitleItem(c: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()

            // Headers match cells by position only, so this order must stay in step with
            // getTableRowData.
            list.add(TitleItem(c.getString(R.string.master_poi_no), 80))
            list.add(TitleItem(c.getString(R.string.master_poi_arrival_time), 200))
            list.add(TitleItem(c.getString(R.string.master_poi_departure_time), 200))
            list.add(TitleItem(c.getString(R.string.master_poi_duration)))

            return list
        }
    }

    var poiNo = ""

    @Expose
    @SerializedName("driver_name")
    var driver = ""

    @SerializedName("LAT")
    var lat = 0.0

    @SerializedName("LON")
    var lon = 0.0

    var isExpand = false
    /**
     * Pattern passed to DateUtil.formatDate for both timestamps; stays empty unless assigned.
     */
    var dateFormat = ""

    @Expose
    @SerializedName("location")
    var location = ""

    @Expose
    @SerializedName("start_date")
    var startDate = ""

    @Expose
    @SerializedName("end_date")
    var endDate = ""

    @Expose
    @SerializedName("arrival_time")
    var arrivalTime = ""

    @Expose
    @SerializedName("arrival_time_millies")
    var arrivalTimeMillies = 0L

    /**
     * lateinit: reading departureTime or duration before they are set throws
     * UninitializedPropertyAccessException, and getTableRowData reads both.
     */
    @Expose
    @SerializedName("departure_time")
    lateinit var departureTime: String

    @Expose
    @SerializedName("departure_time_millies")
    var departureTimeMillies = 0L

    @Expose
    @SerializedName("duration")
    lateinit var duration: String

    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(poiNo),
            TableCell("${DateUtil.formatDate(dateFormat, arrivalTimeMillies)} $arrivalTime"),
            TableCell("${DateUtil.formatDate(dateFormat, departureTimeMillies)} $departureTime"),
            TableCell(duration)
        )
    }
}
