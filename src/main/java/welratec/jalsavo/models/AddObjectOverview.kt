/*
 * Maps one entry of the objects overview response to a table row. Gson fills the fields by their
 * JSON keys, getTableRowData turns them into ten text cells, and getTitleItems builds the ten
 * matching headers. Cells and titles are matched by position only, so both lists must keep the
 * same order and length.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * One object in the objects overview, in column order: object, plate, IMEI, SIM, device type,
 * time zone, created and installation dates, sensor count, and its KYC status (0 pending,
 * 1 in process, 2 verified, 3 rejected), which the table draws in the last column.
 */
class AddObjectOverview : TableRowProvider {
    /**
     * Read from the response but not shown; no cell carries it.
     */
    @SerializedName("vehicle_id")
    var vehicleId = ""

    @SerializedName("vehicle_number")
    var vehicleNumber = ""

    @SerializedName("plate_number")
    var plateNumber = ""

    @SerializedName("imei_no")
    var imeiNumber = ""

    @SerializedName("sim_number")
    var simNumber = ""

    @SerializedName("device_type")
    var deviceType = ""

    @SerializedName("time_zone")
    var timeZone = ""

    @SerializedName("created_date")
    var createdDate = ""

    @SerializedName("installation_date")
    var installationDate = ""

    @SerializedName("sensor")
    var sensor = 0

    @SerializedName("kyc_status")
    var kycStatus = 0

    /**
     * Numbers become text here, so a sensor count of 3 becomes "3" and a kycStatus of 2 becomes
     * "2"; turning the status into a label is left to the table.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNumber),
            TableCell(plateNumber),
            TableCell(imeiNumber),
            TableCell(simNumber),
            TableCell(deviceType),
            TableCell(timeZone),
            TableCell(createdDate),
            TableCell(installationDate),
            TableCell(sensor.toString()),
            TableCell(kycStatus.toString())
        )
    }

    companion object {
        /**
         * Built from the context's strings on each call; adding a column here needs a cell at the
         * same position in getTableRowData.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.object_name), 160),
                TitleItem(context.getString(R.string.plate_number)),
                TitleItem(context.getString(R.string.imei_no), 160),
                TitleItem(context.getString(R.string.sim_no)),
                TitleItem(context.getString(R.string.device_type)),
                TitleItem(context.getString(R.string.time_zone)),
                TitleItem(context.getString(R.string.created_date)),
                TitleItem(context.getString(R.string.installation_date)),
                TitleItem(context.getString(R.string.sensor)),
                TitleItem(context.getString(R.string.kyc_status))
            )
        }
    }
}
