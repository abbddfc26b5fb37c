/*
 * Holds the alert list from a response wrapper and renders each AlertData entry as a five-cell
 * table row. Rows and titles have no column keys, so the cell order in getTableRowData has to
 * match getTitleItems: object, alert name, comment, time, location.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import app.map.AppHelper
import table.TableRowProvider
import table.TableCell
import table.TitleItem

class TodayAlertItem {
    /**
     * Starts as an empty list, so a response without alert_data yields no rows.
     */
    @Expose
    @SerializedName("alert_data")
    val alertData= ArrayList<AlertData>()

    class AlertData : TableRowProvider {
        @Expose
        @SerializedName("object")
        val vehicleName : String = ""

        // lat and lng have no @Expose, so a Gson instance set to exclude fields without it leaves
        // them at 0.0; they only feed the location cell.
        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lng")
        var lng = 0.0

        @Expose
        @SerializedName("alert_name")
        val alertName : String = ""

        @Expose
        @SerializedName("date_time")
        val dateTime : String = ""

        @Expose
        @SerializedName("milis")
        var millis: Long = 0
            private set

        @Expose
        @SerializedName("location")
        val location : String = ""


        @Expose
        @SerializedName("comment")
        val comment : String = ""

        // The location cell also gets a second value, computed by AppHelper.getLocationData from
        // the location text, lat and lng.
        override fun getTableRowData() = arrayListOf(
                TableCell(vehicleName),
                TableCell(alertName),
                TableCell(comment),
                TableCell(dateTime),
                TableCell(location, AppHelper.getLocationData(location, lat, lng)),
        )

        companion object {

            fun getTitleItems(context: Context) = arrayListOf(
                    TitleItem(context.getString(R.string.master_object)),
                    TitleItem(context.getString(R.string.alert), textGravity = Gravity.START),
                    TitleItem(context.getString(R.string.master_alert_information), minWidth = 160, textGravity = Gravity.START),
                    TitleItem(context.getString(R.string.master_alert_time), minWidth = 160),
                    TitleItem(context.getString(R.string.master_location), minWidth = 200, textGravity = Gravity.START),
            )


        }
    }
}
