/*
 * Holds a voltage report from JSON: a max, a min and a list of timed readings shown as table rows.
 * getTitleItems rebuilds the shared static alTitleItem from the caller's headers, and each row's
 * getTableRowData reads it to order its cells. getTitleItems must therefore run before rows are
 * built, since rows come out empty until then. The last call decides the columns for every row.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlternateVoltageDetailModel {
    @SerializedName("max")
    @Expose
    var max = 0

    @SerializedName("min")
    @Expose
    var min = 0

    @SerializedName("report_graph_data")
    @Expose
    var reportGraphData: ArrayList<ReportGraphData>? = null

    class ReportGraphData : TableRowProvider {

        @SerializedName("time_milli")
        @Expose
        var timeMilli: Long = 0

        @SerializedName("time")
        @Expose
        var time = ""

        @SerializedName("voltage")
        @Expose
        var voltage = 0

        @SerializedName("rpm")
        @Expose
        var rpm = 0

        /**
         * Builds every cell, each tagged with the same key as its title template so that key() can
         * match them. Voltage and rpm print as plain integers.
         */
        private fun createTableRowData(): ArrayList<TableCell> {
            return arrayListOf(
                TableCell(time, key = TIME),
                TableCell(voltage.toString(), key = BATTERY_VOLTAGE),
                TableCell(rpm.toString(), key = RPM)
            )
        }

        // Orders the cells by the keys of the current title items.
        override fun getTableRowData(): ArrayList<TableCell> {
            val finalList = arrayListOf<TableCell>()
            val listKey =
                alTitleItem
                    .map {
                        it.key()
                    }
            val listCellData = createTableRowData()

            val listCellKey = listCellData.map {
                it.key()
            }
            // Walks the titles in display order, so titles time and rpm give the row [time, rpm]
            // and leave the voltage cell out.
            listKey.forEach {
                if (it in listCellKey) {
                    val index = listCellKey.indexOf(it)
                    finalList.add(listCellData[index])
                }
            }

            return finalList
        }

        companion object {

            const val TIME = "time"
            const val BATTERY_VOLTAGE = "battery_voltage"
            const val RPM = "rpm"
            var alTitleItem: ArrayList<TitleItem> = arrayListOf()

            /**
             * Templates for each column this report can show, and only those whose keys the caller
             * names are copied into alTitleItem.
             */
            private fun createTitleItem(context: Context): ArrayList<TitleItem> {
                val alTitleItem = arrayListOf<TitleItem>()

                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.time),
                        width = 160,
                        gravity = Gravity.CENTER,
                        key = TIME,
                    )
                )
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.alternator_voltage),
                        width = 160,
                        gravity = Gravity.END,
                        key = BATTERY_VOLTAGE,
                    )
                )
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.rpm),
                        gravity = Gravity.END,
                        key = RPM,
                    )
                )

                return alTitleItem
            }

            fun getTitleItems(
                context: Context,
                alCustomizedReportItem: List<Header>
            ): ArrayList<TitleItem> {
                // Time always comes first, whatever the caller's headers say. It is added here
                // without the template's width and gravity.
                alTitleItem.clear()
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.time),
                        key = TIME,
                    )
                )

                val listKey =
                    alCustomizedReportItem
                        .map { customizedReportItem: Header ->
                            customizedReportItem.name
                        }.toMutableList()
                // Drops the caller's time entry so the column is not added twice. remove deletes
                // only the first match, so a repeated time name would still add the template's
                // time column.
                listKey.remove(TIME)

                val listCellData = createTitleItem(context)

                val listCellKey = listCellData.map {
                    it.key()
                }

                // Unknown names are skipped and the caller's order is kept: headers rpm, time,
                // foo, battery_voltage give time, rpm, battery_voltage.
                listKey.forEach {
                    if (it in listCellKey) {
                        val index = listCellKey.indexOf(it)
                        alTitleItem.add(listCellData[index])
                    }
                }

                return alTitleItem
            }
        }

    }
}
