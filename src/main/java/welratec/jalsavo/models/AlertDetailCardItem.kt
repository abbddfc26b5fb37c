/*
 * Holds one alert's details, read by Gson from the JSON keys in the annotations, and turns them
 * into a table row. The companion's shared alTitleItem list decides which columns appear and in
 * what order, so getTitleItems must run before getTableRowData, which returns an empty row while
 * that list is empty. Cells and titles are matched by the string key constants, and any cell whose
 * key has no title is left out.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlertDetailCardItem : Serializable, TableRowProvider {
    @SerializedName("location")
    var location = ""

    @SerializedName("date")
    var date = ""

    @SerializedName("time")
    var time = ""

    @SerializedName("duration")
    var totalDuration = ""

    @SerializedName("comment")
    var comment = ""

    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lon")
    var lng = 0.0

    /**
     * Stays "--" when the JSON has no "driver" key, so the driver cell is never blank by default.
     */
    @SerializedName("driver")
    var driver = "--"

    @Expose
    @SerializedName("sms")
    var sms = false

    @Expose
    @SerializedName("email")
    var email = false
    /**
     * Builds every cell. The first cell's text is date and time separated by a space, and sms and
     * email show as "true" or "false".
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf<TableCell>(
            TableCell(
                "$date $time",
                key = ALERT_GENERATION_TIME
            ),
            TableCell(
                location,
                AppHelper.utils.buildLocationLink(location, lat, lng),
                LOCATION
            ),
            TableCell(driver, key = DRIVER_NAME),
            TableCell(comment, key = ALERT_INFO),
            TableCell(totalDuration, key = ALERT_DURATION),
            TableCell(
                sms.toString(),
                key = SMS
            ),
            TableCell(
                email.toString(),
                key = EMAIL
            )
        )
    }

    /**
     * Built again from lat and lng on each read. With the default values it is LatLng(0.0, 0.0).
     */
    val position: LatLng
        get() = LatLng(lat, lng)

    // Returns the row cells in the order of the currently selected title columns.
    override fun getTableRowData(): ArrayList<TableCell> {
        val orderedAlList = ArrayList<TableCell>()
        val titleKeys: ArrayList<String> = alTitleItem.map { it.key } as ArrayList<String>
        val alTableRaw = createTableRowData()
        val cellKeys: ArrayList<String> = alTableRaw.map { it.key } as ArrayList<String>

        // Walks the titles, not the cells, so titles set the order. For example, title keys
        // [alarm_datetime, comment, sms] give the cells [date-time, comment, sms], and title keys
        // with no matching cell are skipped.
        for (titleKey in titleKeys) {
            if (cellKeys.contains(titleKey)) {
                orderedAlList.add(alTableRaw[cellKeys.indexOf(titleKey)])
            }
        }
        return orderedAlList
    }

    companion object {
        /**
         * These strings are the keys shared by TableCell and TitleItem, and they are compared with
         * the Header names passed to getTitleItems.
         */
        const val ALERT_GENERATION_TIME = "alarm_datetime"
        const val LOCATION = "location"
        const val DRIVER_NAME = "driver_name"
        const val ALERT_INFO = "comment"
        const val ALERT_DURATION = "duration"
        const val SMS = "sms"
        const val EMAIL = "email"

        /**
         * Shared by every instance and rewritten by each getTitleItems call, so all rows follow
         * the last chosen columns.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Catalog of every known column. Its order does not set the shown order, because
         * getTitleItems follows the header order. Widths of 160 or 200 are given for some columns,
         * and the rest take TitleItem's defaults.
         */
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitle = ArrayList<TitleItem>()
            alTitle.add(
                TitleItem(
                    context.getString(R.string.alert_generation_time),
                    160,
                    key = ALERT_GENERATION_TIME
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.location),
                    200,
                    gravity = Gravity.START,
                    key = LOCATION
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.driver),
                    200,
                    gravity = Gravity.START,
                    key = DRIVER_NAME
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.alert_info),
                    200,
                    gravity = Gravity.START,
                    key = ALERT_INFO
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.alert_duration),
                    key = ALERT_DURATION
                )
            )
            alTitle.add(TitleItem(context.getString(R.string.sms), key = SMS))
            alTitle.add(
                TitleItem(
                    context.getString(R.string.email),
                    key = EMAIL
                )
            )
            return alTitle

        }

        // Rebuilds the title columns: the locked first column, then the customized columns that are known.
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Cleared first so repeated calls do not pile up duplicate columns.
            alTitleItem.clear()
            // The locked first column is built here without a width, unlike its 160 in
            // createTitleItem.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.alert_generation_time),
                    key = ALERT_GENERATION_TIME,
                    isLock = true
                )
            )
            val filterList: ArrayList<String> =
                alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Drops the first occurrence of the locked key so that column is not added twice.
            // Example: headers [duration, alarm_datetime, sms, speed] give [alarm_datetime
            // (locked), duration, sms], because speed has no title and is dropped.
            filterList.remove(ALERT_GENERATION_TIME)
            val alAllTitle = createTitleItem(context)
            val alTitle = alAllTitle.map { it.key }
            for (filterName in filterList) {
                if (alTitle.contains(filterName)) {
                    alTitleItem.add(alAllTitle[alTitle.indexOf(filterName)])
                }
            }
            // Returns the shared list itself, so a later call changes what earlier callers hold.
            return alTitleItem

        }
    }
}
