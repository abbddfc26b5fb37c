/*
 * Holds one idle period parsed by Gson and lays it out as a table row. The companion builds the
 * shared column list alTitleItem from the report's Header entries. getTableRowData then picks this
 * item's cells in that column order. getTitleItems must therefore run before rows are built, or
 * every row comes out empty.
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

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class IdleDetailItem : Serializable, TableRowProvider {
    @SerializedName("duration")
    lateinit var duration: String

    @SerializedName("enddate")
    lateinit var endDate: String

    @SerializedName("endtime")
    lateinit var endTime: String

    var isExpand: Boolean = false

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    @SerializedName("mstarttime")
    var millis: Long = 0L

    @SerializedName("startdate")
    lateinit var startDate: String

    @SerializedName("starttime")
    lateinit var startTime: String
    var idleNo: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("duration_unit")
    var durationUnit: String? = ""

    fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    private fun createTableRowData(): ArrayList<TableCell> {
        // Reading duration or the start and end date or time throws if Gson left that lateinit
        // field unset. Start and end cells join date and time with a space.
        return arrayListOf(
            TableCell(idleNo, key = IDLEORDER),
            TableCell("$startDate $startTime", key = IDLESTARTTIME),
            TableCell("$endDate $endTime", key = IDLEENDTIME),
            TableCell(duration, key = IDLEDURATION),
            TableCell(AppHelper.formatLocation(location, lat, lon), key = IDLELOCATION)
        )
    }

    // Keeps only the cells that have a title column, in the order of the titles
    override fun getTableRowData(): ArrayList<TableCell> {
        // Reads the shared companion list, so every instance uses the column set from the last
        // getTitleItems call.
        val allowedTitles = alTitleItem.map {
            it.key
        }

        val rowData = createTableRowData()
        val itemKeys = rowData.map {
            it.key
        }
        val result = arrayListOf<TableCell>()
        allowedTitles.forEach {
            if (itemKeys.contains(it)) {
                // Keys are distinct, so indexOf finds the one matching cell. For example, titles
                // [idle_order, idle_location] give [idleNo cell, location cell].
                result.add(rowData[itemKeys.indexOf(it)])
            }
        }
        return result
    }

    companion object {
        /**
         * Mutable list shared by all instances. getTitleItems rebuilds it, and getTableRowData
         * reads it.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()

        /**
         * These keys link each TableCell to its TitleItem and are compared with Header.name.
         */
        const val IDLEORDER = "idle_order";
        const val IDLESTARTTIME = "idle_start_time"
        const val IDLEENDTIME = "idle_end_time"
        const val IDLEDURATION = "idle_duration"
        const val IDLELOCATION = "idle_location"


        /**
         * Gives the fixed widths and gravities per column. The duration column uses TitleItem's
         * defaults.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val result = arrayListOf<TitleItem>()
            result.add(TitleItem(context.getString(R.string.master_idle_order), 80, key = IDLEORDER))
            result.add(TitleItem(context.getString(R.string.master_idling_start_time), 200, key = IDLESTARTTIME))
            result.add(TitleItem(context.getString(R.string.master_idling_end_time), 200, gravity = Gravity.END, key = IDLEENDTIME))
            result.add(TitleItem(context.getString(R.string.master_idle_duration), key = IDLEDURATION))
            result.add(TitleItem(context.getString(R.string.master_idling_location), 200, gravity = Gravity.START, key = IDLELOCATION))
            return result
        }

        // The order column always comes first, the rest follow the customized report order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing stops repeated calls from piling up columns, since the same list object is
            // refilled and returned.
            alTitleItem.clear()
            // This order column has no width argument, unlike the one from createTitleItem.
            alTitleItem.add(
                TitleItem(context.getString(R.string.master_idle_order), key = IDLEORDER, isSortable = true)
            )
            val allowedTitles = alCustomizedReportItem.map {
                it.name
            }.toMutableList()
            // Stops a header named idle_order from adding the order column a second time. Only the
            // first such entry is removed.
            allowedTitles.remove(IDLEORDER)
            val titleItems = createTitleItem(context)
            val itemKeys = titleItems.map {
                it.key
            }
            // For names [idle_duration, idle_order, foo, idle_start_time], the result is [order,
            // duration, start time]. The unknown foo is dropped, and a repeated name adds its
            // column again.
            allowedTitles.forEach {
                if (itemKeys.contains(it)) {
                    alTitleItem.add(titleItems[itemKeys.indexOf(it)])
                }
            }
            // This is the shared list itself, so a caller that changes it also changes the columns
            // getTableRowData uses.
            return alTitleItem
        }
    }
}
