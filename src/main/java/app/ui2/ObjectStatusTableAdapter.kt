/*
 * Shows the object status report as a fixed table of DashboardDetailItem rows, drawing status
 * cells as icons. The constructor passes the layout and the title, bottom and corner texts to
 * BaseTableAdapter and registers one row-bind callback. For each row that is neither expired nor
 * suspended, the callback swaps the ignition, power, AC, GPS and vehicle cells for icons from
 * IconLoader, formats the battery value and makes the location cell open a map screen. The column
 * indexes depend on the project id stored in AppPreferences.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.core.content.ContextCompat
import prefs.AppPreferences
import app.map.IconLoader
import table.TitleItem
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import welratec.jalsavo.models.DashboardDetailItem
import welratec.jalsavo.reports.objectstatus.ObjectStatusMapActivity

class ObjectStatusTableAdapter(
    tableLayout: FixTableLayout,
    mTitle: ArrayList<TitleItem>,
    alBottomText: ArrayList<TitleItem>,
    cornerText: String
) :
    BaseTableAdapter<DashboardDetailItem>(
        tableLayout,
        mTitle,
        alBottomText,
        cornerText
    ) {
    private val statusIcons = IconLoader(tableLayout.context)
    private val context: Context = tableLayout.context
    private val appConfig: AppPreferences = AppPreferences(context)

    init {
        try {
            // The callback runs each time a row is bound, so the project id is read afresh for
            // every row.
            setRowBindListener { row, textViews, imageViews ->
                // The lite layout has no AC column, so the columns after it move one to the left
                val isLite = appConfig.selectedProjectId == 48
                val dataItem = getItem(row)
                // The callback changes nothing for rows whose item is expired or suspended.
                if (!dataItem.isExpire && !dataItem.isVehicleSuspend) {
                    val tvIgnition = textViews[3]
                    val tvPower = textViews[4]
                    val tvAC = textViews[5]
                    val tvGPS = textViews[if (isLite) 5 else 6]
                    val tvVehicleImage = textViews[1]
                    val tvBattery = textViews[if (isLite) 6 else 7]
                    val ivIgnition = imageViews[3]
                    val ivPower = imageViews[4]
                    val ivAC = imageViews[5]
                    val ivGPS = imageViews[if (isLite) 5 else 6]
                    val ivVehicleImage = imageViews[1]

                    showIconAndHideText(
                        statusIcons.getStatusIcon("ignition", dataItem.ignition),
                        ivIgnition,
                        tvIgnition
                    )
                    showIconAndHideText(
                        statusIcons.getStatusIcon("power", dataItem.power),
                        ivPower,
                        tvPower
                    )
                    // In the lite layout index 5 is the GPS column, so the AC icon is not drawn
                    // there.
                    if (!isLite) {
                        showIconAndHideText(
                            statusIcons.getStatusIcon("ac", dataItem.ac),
                            ivAC,
                            tvAC
                        )
                    }
                    showIconAndHideText(
                        statusIcons.getStatusIcon("gps", dataItem.gps),
                        ivGPS,
                        tvGPS
                    )
                    showIconAndHideText(
                        statusIcons.getVehicleIcon(
                            dataItem.vehicletype,
                            dataItem.vehiclestatus
                        ), ivVehicleImage, tvVehicleImage
                    )
                    // 20 dp converted to pixels for the screen density, e.g. 40 px at a density of
                    // 2.0; set on both sides and followed by requestLayout so the new size is
                    // applied.
                    ivVehicleImage.layoutParams.height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources.displayMetrics
                        ).toInt()
                    ivVehicleImage.layoutParams.width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources.displayMetrics
                        ).toInt()
                    ivVehicleImage.requestLayout()

                    // Numbers get a percent sign, so "85" shows as "85 %"; the placeholders "--"
                    // and "na" (any case) are shown unchanged.
                    tvBattery.text =
                        if (dataItem.battery != "--" && !dataItem.battery.equals("na", ignoreCase = true)) {
                            "${dataItem.battery} %"
                        } else {
                            dataItem.battery
                        }

                    val tvLocation = textViews[if (isLite) 9 else 10]
                    // A location of "--" gets the plain color and a click that does nothing; any
                    // other value gets the highlight color and a link to the map.
                    tvLocation.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (dataItem.location.equals("--", ignoreCase = true)) R.color.object_status_color1 else R.color.color_highlight
                        )
                    )

                    tvLocation.setOnClickListener {
                        if (!dataItem.location.equals("--", ignoreCase = true)) {
                            // The whole item goes to ObjectStatusMapActivity under the key
                            // "dataItem", and the stored subAction is cleared once the activity is
                            // started.
                            context.startActivity(
                                Intent(
                                    context,
                                    ObjectStatusMapActivity::class.java
                                ).putExtra("dataItem", dataItem)
                            )
                            appConfig.subAction = ""
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
