/*
 * Describes one fuel event decoded by Gson and renders it as a table row. getTableRowData emits
 * cells in the same order as the titles from getTitleItems, so adding, removing or reordering a
 * column means editing both lists to keep headers and cells aligned.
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

import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class gets a no-arg constructor, and Gson leaves these
 * defaults in place for keys missing from the JSON.
 */
class FuelEventDetailItem : Serializable, TableRowProvider {

    @SerializedName("action")
    var action: String = "--"

    @SerializedName("date_time")
    var dateTime: String = "--"

    @SerializedName("diff_percentage")
    var diffPercentage: Int = 0

    @SerializedName("difference")
    var difference: Double = 0.0

    @SerializedName("end_percentage")
    var endPercentage: Int = 0

    @SerializedName("end_val")
    var endVal: Double = 0.0

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("location")
    var location: String = "--"

    @SerializedName("start_percentage")
    var startPercentage: Int = 0

    @SerializedName("start_val")
    var startVal: Double = 0.0

    /**
     * Builds ten cells, and numbers become text through toString: an endVal of 40.0 shows as
     * "40.0", and a diffPercentage of 5 shows as "5".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(action),
            TableCell(dateTime),
            TableCell(location, AppHelper.formatLocation(location, lat, lng)),
            TableCell(startPercentage.toString()),
            TableCell(endPercentage.toString()),
            TableCell(diffPercentage.toString()),
            TableCell(startVal.toString()),
            TableCell(endVal.toString()),
            TableCell(difference.toString()),
            TableCell("")
        )
    }

    companion object {

        /**
         * Ten titles, one per row cell. The six numeric columns pass Gravity.END, and the text
         * columns use TitleItem's default gravity.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val list = arrayListOf<TitleItem>()
            list.add(TitleItem(context.getString(R.string.action)))
            list.add(TitleItem(context.getString(R.string.master_date_time)))
            list.add(TitleItem(context.getString(R.string.location)))
            list.add(TitleItem(context.getString(R.string.start_values), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.end_values), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.difference_percentage), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.start_value), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.end_value), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.difference), gravity = Gravity.END))
            // Map heads the last column, whose row cell is the empty string.
            list.add(TitleItem(context.getString(R.string.map)))
            return list
        }

    }

}
