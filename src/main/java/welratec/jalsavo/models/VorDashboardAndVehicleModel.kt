/*
 * Maps the rental dashboard's JSON: the available and on-rent counts plus a list for each group,
 * either of which stays null when its key is absent. Each vehicle entity turns itself into a
 * two-cell table row. The cells carry no keys, so they match the columns by position, which
 * getTitleItems gives as object then status.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * The rental fleet: how many vehicles are available and on rent, and both lists.
 */
class VorDashboardAndVehicleModel {
    @SerializedName("status")
    var status: Status? = null

    @SerializedName("vehicle_data")
    var vehicleData: ArrayList<VehicleDataEntity>? = null

    @SerializedName("vehicle_data_on_rent")
    var vehicleDataOnRent: ArrayList<VehicleDataEntityOnRent>? = null

    /**
     * These are counts only; they are read as given and not checked against the lengths of the two
     * lists.
     */
    class Status {
        @SerializedName("available")
        var available = 0

        @SerializedName("rent")
        var rent = 0
    }

    /** An available vehicle: its number, company and travel status. */
    class VehicleDataEntity : TableRowProvider {
        @SerializedName("vehicleid")
        var vehicleid = 0

        @SerializedName("vehicleno")
        var vehicleno: String? = null

        @SerializedName("companyid")
        var companyid = 0

        @SerializedName("travel_status")
        var travelStatus = ""

        /**
         * A null vehicle number shows as an empty cell; the ids and company are kept but not
         * shown.
         */
        override fun getTableRowData(): ArrayList<TableCell> {
            return arrayListOf(TableCell(vehicleno ?: ""), TableCell(travelStatus))
        }

        companion object {
            fun getTitleItems(context: Context): ArrayList<TitleItem> {
                return arrayListOf(
                    TitleItem(context.getString(R.string.master_object), 160),
                    TitleItem(context.getString(R.string.status))
                )
            }
        }
    }

    /** A vehicle on rent: its number, travel status and the invoice of its rent. */
    class VehicleDataEntityOnRent : TableRowProvider {
        @SerializedName("vehicleid")
        var vehicleid = 0

        @SerializedName("invoice_no")
        var invoiceNo = 0

        @SerializedName("vehicleno")
        var vehicleno: String? = null

        @SerializedName("travel_status")
        var travelStatus = ""

        /**
         * Gives the same two cells as an available vehicle; the invoice number is not among them.
         */
        override fun getTableRowData(): ArrayList<TableCell> {
            return arrayListOf(TableCell(vehicleno ?: ""), TableCell(travelStatus))
        }
    }
}
