/*
 * Holds one vehicle's live status, filled by Gson from the @SerializedName keys, and turns it into
 * a table row whose cells line up with the headers built in the companion object. getTitleItems
 * must run before any getTableRowData call. It stores the context and the selected project id in
 * companion fields that every row then reads. Project 48 drops the AC column in both the headers
 * and the rows, so the header and cell counts stay equal. Several getters replace placeholder
 * values for display, and sortedBatteryPercentage turns the battery text into a numeric sort key.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import prefs.AppPreferences
import com.welratec.manager.R
import java.io.Serializable
import java.util.ArrayList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DashboardDetailItem : TableRowProvider, Serializable {
    var isExpire = false
    var isVehicleSuspend =  false
    var isCheck = true
    var expireDate = ""
    var lat = "0.0"
        get() = if (field == "--") "0.0" else field
    var lon = "0.0"
        get() = if (field == "--") "0.0" else field

    @SerializedName("VEHICLETYPE")
    @Expose
    lateinit var vehicletype: String

    @SerializedName("VEHICLE_NUMBER")
    @Expose
    lateinit var vehicleNumber: String

    @SerializedName("IMEINO")
    @Expose
    lateinit var imeino: String

    @SerializedName("VEHICLESTATUS")
    @Expose
    lateinit var vehiclestatus: String

    @SerializedName("IGNITION")
    @Expose
    lateinit var ignition: String

    @SerializedName("POWER")
    @Expose
    lateinit var power: String

    @SerializedName("AC")
    @Expose
    lateinit var ac: String

    /**
     * When vehiclestatus equals "NODATA", ignoring case, the stored speed is hidden and "--" is
     * returned. The getter reads the lateinit vehiclestatus, so that field must be set first.
     */
    @SerializedName("SPEED")
    @Expose
    var speed: String = ""
        get() = if (vehiclestatus.equals("NODATA", true)) "--" else field

    /**
     * A null from JSON is read back as an empty string, and door and fuel below work the same way.
     */
    @SerializedName("SPEEDUNIT")
    @Expose
    var speedunit: String? = null
        get() = field ?: ""

    @SerializedName("DOOR")
    @Expose
    var door: String? = null
        get() = field ?: ""

    @SerializedName("FUEL")
    @Expose
    var fuel: String? = null
        get() = field ?: ""

    @SerializedName("GPS")
    @Expose
    lateinit var gps: String

    /**
     * Stays "NA" unless the JSON supplies the key, and sortedBatteryPercentage maps that default
     * to -1.
     */
    @SerializedName("INTERNALBATTERYPERCENTAGE")
    @Expose
    var battery: String = "NA"

    @SerializedName("TIME")
    @Expose
    lateinit var time: String

    @SerializedName("DATA_RECEIVED_TIME")
    @Expose
    lateinit var dataReceivedTime: String

    @SerializedName("DATE")
    @Expose
    lateinit var date: String

    /**
     * A duration of "00:00" is shown as "-- --".
     */
    @SerializedName("DURATION")
    @Expose
    var duration: String = ""
        get() = if (field.equals("00:00", true)) "-- --" else field

    @SerializedName("LOCATION")
    @Expose
    lateinit var location: String

    @SerializedName("VEHICLE_ID")
    @Expose
    var vehicleId: Int = 0

    companion object {
        /**
         * Holds 37 until getTitleItems overwrites it from AppPreferences, so rows built before
         * that call check the AC column against 37.
         */
        private var selectedProjectId = 37
        /**
         * Shared by all instances and rewritten on every getTableRowData call, so it only holds
         * the text of the latest row built.
         */
        private var customText: String = ""
        /**
         * Set only by getTitleItems; getTableRowData reads it, so building a row before that call
         * throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        /**
         * Builds 11 headers, or 10 when the project id is 48, because listOfNotNull drops the null
         * left in place of the AC header.
         */
        fun getTitleItems(context: Context, headers: MutableList<Header> = mutableListOf()): ArrayList<TitleItem> {
            selectedProjectId = AppPreferences.getInstance(context).selectedProjectId
            this.context = context
            // Project 48 shows no AC column
            return ArrayList(listOfNotNull(
                TitleItem(context.getString(R.string.object_name), isFixed = true),
                TitleItem(context.getString(R.string.master_status),120),
                TitleItem(context.getString(R.string.master_speed),gravity = Gravity.END),
                TitleItem(context.getString(R.string.master_ign),80),
                TitleItem(context.getString(R.string.master_pwr),80),
                if (selectedProjectId != 48) TitleItem(context.getString(R.string.master_ac),80) else null,
                TitleItem(context.getString(R.string.master_gps),80),
                TitleItem(context.getString(R.string.battery_with_percentage),80),
                TitleItem(context.getString(R.string.master_date_time),200),
                TitleItem(context.getString(R.string.duration),200),
                TitleItem(context.getString(R.string.master_location),200,gravity = Gravity.START),


                ))
        }
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf<TableCell>().also {

            // The first cell always carries the vehicle number. An expired vehicle gets the
            // expired text with true, a suspended one gets the suspend text with true, and any
            // other gets the expired text with false.
            if (isExpire){
                customText = context.getString(R.string.expired)
                it.add(TableCell(vehicleNumber,isExpire, customText))
            }else if (isVehicleSuspend){
                customText = context.getString(R.string.object_suspend)
                it.add(TableCell(vehicleNumber,isVehicleSuspend, customText))
            }else{
                customText = context.getString(R.string.expired)
                it.add(TableCell(vehicleNumber,isExpire, customText))
            }
            // Active vehicles get their live values in header order. Expired or suspended ones
            // keep the status but blank every later cell, with the same cell count, so columns
            // stay aligned.
            if (!isExpire && !isVehicleSuspend){
                it.add(TableCell(vehiclestatus))
                it.add(TableCell(speed))
                it.add(TableCell(ignition))
                it.add(TableCell(power))
                if (selectedProjectId != 48) {
                    it.add(TableCell(ac))
                }
                it.add(TableCell(gps))
                it.add(TableCell(battery))
                it.add(TableCell(dataReceivedTime))
                it.add(TableCell(duration))
                // The location cell also carries what AppHelper.getAddress returns for the
                // location text and the parsed coordinates.
                it.add(TableCell(location,AppHelper.getAddress(location,lat.toDouble(),lon.toDouble())))
            }else{
                it.add(TableCell(vehiclestatus))
                it.add(TableCell(""))
                it.add(TableCell(""))
                it.add(TableCell(""))
                 if (selectedProjectId != 48) {
                     it.add(TableCell(""))
                 }
                it.add(TableCell(""))
                it.add(TableCell(""))
                it.add(TableCell(""))
                it.add(TableCell(""))
                // Uses the two-argument form, the same shape as the location cell in the active
                // branch.
                it.add(TableCell("",""))
            }

        }
    }

    /**
     * Sort key: "85" gives 85, while "--", "NA" or "na" give -1, so vehicles without a reading
     * come before every real percentage in ascending order.
     */
    fun sortedBatteryPercentage(): Int {
        return when {
            battery == "--" || "na".equals(battery,true) -> -1
            else -> battery.toInt()
        }
    }

}
