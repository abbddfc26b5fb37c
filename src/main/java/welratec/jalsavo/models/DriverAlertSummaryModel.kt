/*
 * Models one row of a per-driver alert summary and renders it into a configurable table. Gson
 * fills the fields, and the companion turns the report's header names into TitleItems stored in
 * the shared alTitleItem. getTableRowData then picks this row's cells in that same order by
 * matching codes, so getTitleItems must run before rows are drawn. Only the driver, alert type,
 * duration and count reach the table; the id fields and image are carried but not shown here.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import java.io.Serializable
import table.TableRowProvider
import table.TableCell
import table.TitleItem

class DriverAlertSummaryModel : Serializable, TableRowProvider {
    @Expose
    @SerializedName("alarm_category_id")
    var alarmCategoryId: Int = 0

    @Expose
    @SerializedName("company_id")
    var companyId: Int = 0

    @Expose
    @SerializedName("driver_id")
    var driverId: Int = 0

    @Expose
    @SerializedName("no_of_alerts")
    var noOfAlerts: Int = 0

    /**
     * Filled from the alert_name JSON key; no table cell reads it.
     */
    @Expose
    @SerializedName("alert_name")
    var image: String = ""

    @Expose
    @SerializedName("alert_duration")
    var alertDuration: String = "--"

    @Expose
    @SerializedName("driver")
    var driver: String = "--"

    @Expose
    @SerializedName("alert_type")
    var alertType: String = "--"

    companion object {
        var alTitleItem = ArrayList<TitleItem>()
        const val DRIVER = "driver"
        /**
         * This code differs from the JSON key no_of_alerts, so header names must use
         * driver_no_of_alerts for the count column to appear.
         */
        const val NO_OF_ALERTS = "driver_no_of_alerts"
        const val ALERT_DURATION ="alert_duration"
        const val ALERT_TYPE ="alert_type"

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()
            list.add(
                TitleItem(
                    context.getString(R.string.driver),
                    code = DRIVER
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.alert_type), 200,
                    gravity = Gravity.LEFT, code = ALERT_TYPE
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.alert_duration),
                    code = ALERT_DURATION
                )
            )
            // The count column is the only one here that carries ColumnType.INT and right
            // alignment.
            list.add(TitleItem(
                context.getString(R.string.no_of_alerts),
                gravity = Gravity.RIGHT,
                code = NO_OF_ALERTS,
                columnType = ColumnType.INT
            )
            )
            return list
        }

        fun getTitleItems(
            context: Context, alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The driver column always comes first, labelled with the master_object string instead
            // of the catalogue's driver label and with sorting disabled. DRIVER is then removed
            // from the names so it is not added twice.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    code = DRIVER, disableColumnSorting = true
                )
            )
            val reportItemList = alCustomizedReportItem
                .map { it.name }
                .toMutableList().apply { remove(DRIVER) }
            val titleItems = createTitleItem(context)
            val titleItemList = titleItems
                .map { it.code }
            // Columns keep header order, unknown names are dropped, and indexOf takes the first
            // catalogue entry for a code; for example, [alert_type, driver, xyz] yields the driver
            // column and then alert_type.
            reportItemList.forEach { code ->
                if (titleItemList.contains(code)) {
                    alTitleItem.add(titleItems[titleItemList.indexOf(code)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Each row emits cells in alTitleItem order; with columns [DRIVER, NO_OF_ALERTS], a row with 3
     * alerts gives the driver and then "3".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val list: ArrayList<TableCell> = ArrayList()
        val titleList = alTitleItem.map { it.code }
        val rowData = createTableRowData()
        val cellList = rowData.map { it.code }

        titleList.forEach { code ->
            if (cellList.contains(code)) list.add(
                rowData[cellList.indexOf(
                    code
                )]
            )
        }
        return list
    }

    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
          TableCell(driver, code = DRIVER),
          TableCell(alertType,code = ALERT_TYPE),
          TableCell(alertDuration,code = ALERT_DURATION),
        TableCell(noOfAlerts.toString(), code = NO_OF_ALERTS),
        )
    }
}
