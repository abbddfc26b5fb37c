/*
 * Maps one vehicle's rental count from JSON through Gson and renders it as a five-cell row. The
 * cells are company, branch, model, vehicle and times rented. createTableHeaders returns five
 * titles in the same order, so a change to one list needs the same change in the other. vehicleId
 * and companyId are parsed but not shown.
 */
package app.vehiclereport

import android.content.Context
import android.view.Gravity
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import table.TableRowProvider

class VeldeTecReport : Serializable, TableRowProvider {

    @SerializedName("company_name")
    val companyName :String = ""
    @SerializedName("branch_name")
    val branchName :String = ""
    @SerializedName("vehicle_model")
    val vehicleModel :String =  ""
    @SerializedName("vehicle")
    val vehicle :String = ""
    /**
     * Shown as text under a right-aligned title. A missing key leaves it at 0, so the cell shows
     * "0".
     */
    @SerializedName("no_of_time_rented")
    var noOfTimeRented: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0
    @SerializedName("company_id")
    var companyId: Int = 0

    /**
     * Nested records of the same type, read from the rent_summary key. This name differs from the
     * property name, so the JSON key must stay as written here.
     */
    @SerializedName("rent_summary")
    val veldeTec = arrayListOf<VeldeTecReport>()

    /**
     * Only the rented count is converted. The other four cells use the parsed strings directly,
     * and each string is empty when its key is missing.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
                TableCell(companyName),
                TableCell(branchName),
                TableCell(vehicleModel),
                TableCell(vehicle),
                TableCell(noOfTimeRented.toString())
        )
    }

    companion object {
        /**
         * Only the rented-count column gets a fixed width of 80 and end alignment, so the number
         * lines up on the right.
         */
        fun createTableHeaders(context: Context): ArrayList<TitleItem>{
            return arrayListOf(
                TitleItem(
                    context.getString(R.string.company)
                ),
                TitleItem(
                    context.getString(R.string.branch),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.master_vehicle_model),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.vehicle),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.no_of_time_rented),
                    width = 80,
                    alignment = Gravity.END
                )
            )
        }
    }

}
