/*
 * Holds one alert record that Gson fills from upper-case JSON keys, and turns it into a five-cell
 * table row. The companion's getTitleItems builds the five matching headers. Cell i sits under
 * header i, so both lists must be changed together. The millisecond, category and alertId values
 * are kept but never put in a cell.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlertSummaryItem : Serializable,
    TableRowProvider {

    /**
     * Gson leaves a lateinit property unset when the JSON lacks its key, and getTableRowData then
     * throws UninitializedPropertyAccessException on reading it.
     */
    @SerializedName("ALERTDATE")
    @Expose
    lateinit var alertDate: String

    @SerializedName("MILLISECOND")
    @Expose
    var millisecond: Long = 0

    @SerializedName("VEHICLENO")
    @Expose
    lateinit var vehicleNo: String

    @SerializedName("CONNECTEDENTITY")
    @Expose
    lateinit var connectedentity: String

    @SerializedName("ALERT")
    @Expose
    lateinit var alert: String

    @SerializedName("LOCATION")
    @Expose
    lateinit var location: String

    @SerializedName("LAT")
    @Expose
    var lat: Double = 0.0

    @SerializedName("LON")
    @Expose
    var lon: Double = 0.0

    @SerializedName("CATEGORY")
    @Expose
    lateinit var category: String

    @SerializedName("ALERTID")
    @Expose
    lateinit var alertId: String



    /**
     * The order is vehicleNo, connectedentity, alert, alertDate, location, matching object, alert,
     * alert information, alert time and location in getTitleItems. The location cell also gets a
     * second value built from the text plus lat and lon.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo),
            TableCell(connectedentity),
            TableCell(alert),
            TableCell(
                alertDate
            ),
            TableCell(location, AppHelper.formatLocation(location, lat, lon))
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_object)))
                add(TitleItem(context.getString(R.string.master_alert)))
                add(TitleItem(context.getString(R.string.master_alert_information), width = 160))
                add(TitleItem(context.getString(R.string.master_alert_time), width = 160))
                // Only the location column aligns to the start, and the first two columns keep
                // TitleItem's default width and gravity.
                add(TitleItem(context.getString(R.string.master_location), width = 200, gravity = Gravity.START))
            }
        }
    }
}
