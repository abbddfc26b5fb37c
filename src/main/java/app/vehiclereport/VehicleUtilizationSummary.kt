/*
 * Maps one utilization total for a company, branch and vehicle model from JSON through Gson and
 * renders it as a nine-cell table row. createTableHeaders returns nine titles in the same order,
 * so column i of one matches cell i of the other. The id fields companyId, branchId and
 * vehicleModelId are parsed but never shown. They stay available on the object for any code that
 * holds it. Number fields start at 0, so keys missing from the JSON show as "0" or "0.0".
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

class VehicleUtilizationSummary : TableRowProvider, Serializable {
    @SerializedName("company")
    val company :String =  ""
    @SerializedName("branch")
    val branch :String = ""

    @SerializedName("vehicle_model")
    val vehicleModel :String =  ""
    /**
     * Rendered with toString under a right-aligned, 80-wide title, so counts line up at the right
     * edge.
     */
    @SerializedName("no_of_vehicle")
    var noOfVehicle: Int = 0
    @SerializedName("no_of_time_rent")
    var noOfTimeRent: Int = 0
    @SerializedName("longest_rent_duration")
    val longestRentDuration :String =  ""
    @SerializedName("total_rent_duration")
    val totalRentDuration :String =  ""
    /**
     * Double.toString is used for display. Values of 10,000,000 or more switch to exponent form,
     * so 12345678.0 shows as "1.2345678E7" and may not fit the 80-wide column.
     */
    @SerializedName("longest_distance")
    var longestDistance: Double = 0.toDouble()
    @SerializedName("total_distance")
    var totalDistance: Double = 0.toDouble()

    @SerializedName("vehicle_model_id")
    var vehicleModelId: Int = 0
    @SerializedName("company_id")
    var companyId: Int = 0
    @SerializedName("branch_id")
    var branchId: Int = 0

    /**
     * Nested summaries of the same type under vehicle_utilization_summary. They do not appear in
     * this record's row.
     */
    @SerializedName("vehicle_utilization_summary")
    val vehicleUtilizationSummary = arrayListOf<VehicleUtilizationSummary>()

    /**
     * The two duration cells hold the server's strings as received. Only the count and distance
     * fields are turned into text here.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
                TableCell(company),
                TableCell(branch),
                TableCell(vehicleModel),
                TableCell(noOfVehicle.toString()),
                TableCell(noOfTimeRent.toString()),
                TableCell(longestRentDuration),
                TableCell(totalRentDuration),
                TableCell(longestDistance.toString()),
                TableCell(totalDistance.toString())
        )
    }

    companion object {
        /**
         * Only the four number columns are set to end alignment with width 80. This matches the
         * cells from toString, while the text columns keep the default alignment, except branch
         * and vehicle model, which start-align.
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
                    context.getString(R.string.no_of_vehicles),
                    width = 80,
                    alignment = Gravity.END
                ),
                TitleItem(
                    context.getString(R.string.no_of_time_rented),
                    width = 80,
                    alignment = Gravity.END
                ),
                TitleItem(
                    context.getString(R.string.longest_rent_duration)
                ),
                TitleItem(
                    context.getString(R.string.total_rent_duration)
                ),
                TitleItem(
                    context.getString(R.string.longest_distance),
                    width = 80,
                    alignment = Gravity.END
                ),
                TitleItem(
                    context.getString(R.string.total_distance),
                    width = 80,
                    alignment = Gravity.END
                )

            )
        }
    }

}
