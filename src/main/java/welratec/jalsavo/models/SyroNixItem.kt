/*
 * Holds one row about a vehicle's visit to a POI and shapes a report table whose columns the
 * caller chooses. getTitleItems fills the shared companion list alTitleItem with the fixed vehicle
 * column and then the chosen known columns. getTableRowData reads that list to pick and order each
 * row's cells. So getTitleItems must run before rows are built, and every row follows the latest
 * call, since all instances share that one list.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SyroNixItem:Serializable,TableRowProvider{

    @SerializedName("vehicle_id")
    @Expose
    var vehicleId:Int = 0

    @SerializedName("vehicle_number")
    @Expose
    lateinit var vehicleNumber:String

    @SerializedName("visited")
    @Expose
    lateinit var visited:String

    @SerializedName("poi_id")
    @Expose
    var poiId:Int = 0

    @SerializedName("poi_name")
    @Expose
    lateinit var poiName:String

    @SerializedName("poi_type")
    @Expose
    lateinit var poiType:String

    @SerializedName("poi_type_id")
    @Expose
    var poiTypeId:Int = 0

    @SerializedName("image")
    @Expose
    lateinit var image:String

    @SerializedName("driver_name")
    @Expose
    lateinit var driverName:String


    // Keeps only the cells whose key matches a shown title column, in title order
    override fun getTableRowData(): ArrayList<TableCell> {

        val dynamicData = ArrayList<TableCell>()
        // Example: with titles vehicle_info, driver_name and poi_type, the row is vehicle number,
        // driver name and POI type; cells whose key has no title are dropped.
        val titleItemKeys = alTitleItem.map { it.columnName }
        val staticData = createTableRowData()
        val staticDataKey = staticData.map { it.key }

        for (key in titleItemKeys) {
            if (staticDataKey.contains(key)) {
                dynamicData.add(staticData[staticDataKey.indexOf(key)])
            }
        }
        return dynamicData
    }

    private fun createTableRowData(): ArrayList<TableCell> {

        // A cell is shown only if its key matches a title's columnName. vehicleNumber, visited,
        // poiName, poiType and driverName are lateinit and throw if unset.
        return arrayListOf(
            TableCell(vehicleNumber, key = VEHICLE),
            TableCell(visited, key = VISIT),
            TableCell(poiName, key = POI_NAME),
            TableCell(poiType, key = POI_TYPE),
            TableCell(driverName, key = DRIVER)
        )
    }

    companion object {

        fun getTitleItems(context: Context,alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // The returned list is alTitleItem itself, so a list returned by an earlier call is
            // cleared and refilled here too.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), columnName = VEHICLE, isFixed = true))

            val customizeColumnKeys = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // The vehicle column is always added first as fixed, so its key is removed here to
            // keep it from appearing twice. remove drops only the first match, and header names
            // with no known title are skipped.
            customizeColumnKeys.remove(VEHICLE)

            val titleItems = createTitleItem(context)
            val titleItemKeys = titleItems.map { it.columnName }

            for (key in customizeColumnKeys) {
                if (titleItemKeys.contains(key)) {
                    alTitleItem.add(titleItems[titleItemKeys.indexOf(key)])
                }
            }
            return alTitleItem
        }

        var alTitleItem = ArrayList<TitleItem>()

        const val VEHICLE = "vehicle_info"
        const val POI_TYPE = "poi_type"
        const val DRIVER = "driver_name"
        const val POI_NAME = "poi_name"
        const val VISIT = "visit_duration"

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_object), columnName = VEHICLE))
                add(TitleItem(context.getString(R.string.master_visit), gravity = 8388613, columnName = VISIT))
                add(TitleItem(context.getString(R.string.master_poi_name), gravity = 8388611, columnName = POI_NAME))
                add(TitleItem(context.getString(R.string.master_poi_type), gravity = 8388611, columnName = POI_TYPE))
                add(TitleItem(context.getString(R.string.master_driver), gravity = 8388611, columnName = DRIVER))

            }
        }
    }
}
