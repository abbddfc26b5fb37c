/*
 * Models eco-driving violation records as rows of a table whose columns the caller can choose.
 * getTitleItems must run first: it fills the shared companion list alTitleItem, and each row's
 * getTableRowData then orders its cells to match that list. Headers and cells are matched by
 * string tags, so a tag found on only one side drops that column.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class EcoDrivingDetailItem : Serializable {

    @SerializedName("eco_driving_detail")
    val ecoDrivingDetails = ArrayList<EcoDrivingDetail>()

    class EcoDrivingDetail : TableRowProvider {

        @SerializedName("date_time")
        var dateTime = ""

        @SerializedName("location")
        var location = ""

        @SerializedName("violation")
        var violation = ""

        @SerializedName("type")
        var type = ""

        @SerializedName("duration")
        var duration = ""

        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lng")
        var lng = 0.0

        @SerializedName("penalty_point")
        var penalty = 0.0

        @SerializedName("violation_timemillis")
        var timemillis = 0L


        // Builds every cell in a fixed order, each tagged with the same constant as its header.
        // The location cell keeps the raw location as data but shows the text from
        // AppHelper.formatLocation, which also receives the coordinates.
        private fun createTableRowData(): ArrayList<TableCell> {
            val rowData = ArrayList<TableCell>()

            rowData.add(TableCell(dateTime, tag = DATE_TIME))
            rowData.add(
                TableCell(
                    data = location,
                    text = AppHelper.formatLocation(location, lat, lng),
                    tag = LOCATION
                )
            )
            rowData.add(TableCell(data = violation, tag = VIOLATION))
            rowData.add(TableCell(data = type, tag = TYPE))
            rowData.add(TableCell(data = duration, tag = DURATION))
            rowData.add(TableCell(data = penalty.toString(), tag = PENALTY_POINTS))
            return rowData
        }

        override fun getTableRowData(): ArrayList<TableCell> {
            val alData = ArrayList<TableCell>()

            //Add the cells in the order of the selected titles
            val titleTags = ArrayList<String>()
            for (title in alTitleItem) {
                titleTags.add(title.tag)
            }
            val rowData = createTableRowData()
            val rowDataTags = ArrayList<String>()
            for (tags in rowData) {
                rowDataTags.add(tags.tag)
            }

            // Titles whose tag matches no cell are skipped. For example, titles tagged DATE_TIME
            // and PENALTY_POINTS give the date cell, then the penalty cell, and leave out the
            // other four.
            for (titleTag in titleTags) {
                val index = rowDataTags.indexOf(titleTag)
                if (index >= 0) {
                    val data = rowData[index]
                    alData.add(data)
                }
            }

            return alData
        }

        companion object {
            /**
             * This list is shared by every row and read directly by getTableRowData. Each
             * getTitleItems call clears and refills it, so rows built after a call follow the new
             * columns.
             */
            var alTitleItem = ArrayList<TitleItem>()

            const val DATE_TIME = "data_time"
            const val LOCATION = "location"
            const val VIOLATION = "violation"
            const val TYPE = "type"
            const val DURATION = "duration"
            const val PENALTY_POINTS = "penalty_points"

            /**
             * Lists all the optional columns; titles given no width fall back to the TitleItem
             * default.
             */
            private fun createTitleItem(context: Context): ArrayList<TitleItem> {
                val al = ArrayList<TitleItem>()
                al.add(TitleItem(context.getString(R.string.master_date_time), 160, tag = DATE_TIME))
                al.add(TitleItem(context.getString(R.string.master_location), 200, tag = LOCATION))
                al.add(TitleItem(context.getString(R.string.violation), tag = VIOLATION))
                al.add(TitleItem(context.getString(R.string.master_type), 160, tag = TYPE))
                al.add(TitleItem(context.getString(R.string.master_duration), tag = DURATION))
                al.add(TitleItem(context.getString(R.string.penalty_points), tag = PENALTY_POINTS))
                return al
            }


            /**
             * Always starts with the locked date-time column; an empty header list yields that
             * column alone.
             */
            fun getTitleItems(
                context: Context,
                alCustomizedReportItem: List<Header>
            ): ArrayList<TitleItem> {

                // Because the same list is cleared and reused, a list returned by an earlier call
                // changes too.
                alTitleItem.clear()
                // 1. fix entry
                alTitleItem.add(TitleItem(context.getString(R.string.master_date_time), tag = DATE_TIME, isLock = true))


                // 2. add customize data
                // create list of selected item
                val selectedTitleId = ArrayList<String>()
                for (item in alCustomizedReportItem.map { it.name }) {
                    selectedTitleId.add(item)
                }

                //remove date time as it is fix entry and already added
                selectedTitleId.remove(DATE_TIME)

                // create all title list and add it to list by id
                val alAllHeaderTitle = createTitleItem(context)
                val alAllHeaderId = ArrayList<String>()
                for (title in alAllHeaderTitle) {
                    alAllHeaderId.add(title.tag)
                }

                // Selected names keep the caller's order, and names that match none of the six
                // tags are ignored. A duplicate name adds the same column twice. Only the first
                // DATE_TIME was removed, so a repeated one adds a second date column.
                for (selectedTitle in selectedTitleId) {
                    if (alAllHeaderId.contains(selectedTitle)) {
                        val index = alAllHeaderId.indexOf(selectedTitle)
                        alTitleItem.add(alAllHeaderTitle[index])
                    }
                }

                return alTitleItem
            }
        }
    }
}
