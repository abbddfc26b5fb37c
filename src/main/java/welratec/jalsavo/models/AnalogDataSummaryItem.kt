/*
 * Describes one row of an analog-input summary report, one per vehicle and port, and decides which
 * columns that report shows. getTitleItems rebuilds the companion's shared alTitleItem list from
 * the requested header names, with the vehicle column always fixed first. getTableRowData reads
 * that list to return this object's cells in column order. getTitleItems must therefore run before
 * rows are built, and calling it again changes the layout of every row built afterwards.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class AnalogDataSummaryItem : Serializable,
    TableRowProvider {

    companion object {
        /**
         * This list is separate from the detail report's list but is shared by every summary row,
         * and it stays empty until getTitleItems fills it.
         */
        var alTitleItem = arrayListOf<TitleItem>()
        const val VEHICLE = "vehicle_no"
        const val IMEI_NO = "imei_no"
        const val DEVICE_MODEL = "device_model"
        const val AI_PORT_NO = "ai_port_no"
        const val MAX_VALUE = "max_value"
        const val MIN_VALUE = "min_value"
        /**
         * The key matches a Header name, while the value itself is parsed from the JSON field
         * current_val.
         */
        const val CURRENT_VALUE = "last_value1"
        const val LAST_DATA_TIME = "data_time"

        /**
         * Creates the full set of optional columns with localized titles each time it is called,
         * and getTitleItems copies the requested ones out of it.
         */
        private fun createTitleItem(context: Context) = arrayListOf(
            TitleItem(
                title = context.getString(R.string.master_object), key = VEHICLE
            ),
            TitleItem(
                title = context.getString(R.string.imei_number),
                minWidth = 160,
                horizontalAlignment = Gravity.START,
                key = IMEI_NO
            ),
            TitleItem(
                title = context.getString(R.string.device_model),
                horizontalAlignment = Gravity.START,
                key = DEVICE_MODEL
            ),
            TitleItem(
                title = context.getString(R.string.ai_port_no),
                horizontalAlignment = Gravity.START,
                key = AI_PORT_NO
            ),
            TitleItem(
                title = context.getString(R.string.max_value), key = MAX_VALUE
            ),
            TitleItem(
                title = context.getString(R.string.min_value), key = MIN_VALUE
            ),
            TitleItem(
                title = context.getString(R.string.current_value), key = CURRENT_VALUE
            ),
            TitleItem(
                title = context.getString(R.string.master_last_data_time),
                minWidth = 200,
                key = LAST_DATA_TIME
            )
        )

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // The list is reset in place because getTableRowData and earlier callers hold the same
            // list object.
            alTitleItem.clear()
            // Vehicle No is default constant title item
            alTitleItem.add(
                TitleItem(
                    title = context.getString(R.string.master_object), fix = true, key = VEHICLE
                )
            )
            val alValidCustomizedReportItems =
                alCustomizedReportItem.map { it.name }.toMutableList()
            // The vehicle column is already present as the fixed first column, so its name is
            // removed from the request to prevent a second copy.
            alValidCustomizedReportItems.remove(VEHICLE)

            val alAllTitleItems = createTitleItem(context = context)
            val alTitleItemsFromApi =
                alAllTitleItems.map { it.key }.toMutableList()
            // The order follows the request and unknown names are dropped; for example,
            // [min_value, foo, imei_no] yields vehicle_no, min_value, imei_no.
            alValidCustomizedReportItems.forEach { item ->
                if (alTitleItemsFromApi.contains(item)) {
                    alTitleItem.add(alAllTitleItems[alTitleItemsFromApi.indexOf(item)])
                }
            }
            return alTitleItem
        }
    }

    @SerializedName("image")
    var image: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    /**
     * The value comes from the JSON field object and is shown under the VEHICLE key.
     */
    @SerializedName("object")
    var vehicleNo: String = "--"

    @SerializedName("imei_no")
    var imeiNo: String = "--"

    /**
     * This value fills the cell under the DEVICE_MODEL key even though the JSON field is named
     * device_type.
     */
    @SerializedName("device_type")
    var deviceType: String = "--"

    @SerializedName("ai_port_id")
    var aiPortId: Int = 0

    /**
     * The default "--" remains whenever the JSON omits the field, because every property has an
     * initializer and so the class has a no-argument constructor.
     */
    @SerializedName("ai_port_no")
    var aiPortNo: String = "--"

    @SerializedName("max_val")
    var maxVal: String = "--"

    @SerializedName("min_val")
    var minVal: String = "--"

    @SerializedName("current_val")
    var currentVal: String = "--"

    @SerializedName("last_data_time")
    var lastDataTime: String = "--"

    /**
     * Maps each display field to its column key and gives every cell a string value.
     */
    private fun createTableRowData() = arrayListOf(
        TableCell(value = vehicleNo, key = VEHICLE),
        TableCell(value = imeiNo, key = IMEI_NO),
        TableCell(value = deviceType, key = DEVICE_MODEL),
        TableCell(value = aiPortNo, key = AI_PORT_NO),
        TableCell(value = maxVal, key = MAX_VALUE),
        TableCell(value = minVal, key = MIN_VALUE),
        TableCell(value = currentVal, key = CURRENT_VALUE),
        TableCell(value = lastDataTime, key = LAST_DATA_TIME)
    )

    /**
     * Keeps only the cells whose key appears in the shared titles, in title order; with the
     * example columns above it returns vehicleNo, minVal, then imeiNo.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val rowData = arrayListOf<TableCell>()
        val alTitleKeys = alTitleItem.map { it.key }
        val alRowData = createTableRowData()
        val alRowKeys = alRowData.map { it.key }
        alTitleKeys.forEach { key ->
            if (alRowKeys.contains(key)) {
                val item = alRowData[alRowKeys.indexOf(key)]
                rowData.add(item)
            }
        }
        return rowData
    }
}
