/*
 * Turns one configured alert into a table row of five text cells, and the companion gives the five
 * matching column titles. Cells and titles are matched by position only, with no keys, so adding
 * or reordering a cell needs the same change in getTitleItems.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * A configured alert in the alert overview: its name and type, and whether it is sent by SMS,
 * e-mail and push ("true" or "false").
 */
class AddAlertOverViewItem : TableRowProvider {
    /**
     * Kept on the item but not shown in the row.
     */
    @SerializedName("alert_id")
    var alertId = 0

    @SerializedName("alert_name")
    var alertName = ""

    @SerializedName("alert_type")
    var alertType = ""

    @SerializedName("sms")
    var sms = ""

    @SerializedName("email")
    var email = ""

    @SerializedName("notification")
    var notification = ""

    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(alertName),
            TableCell(alertType),
            TableCell(sms),
            TableCell(email),
            TableCell(notification)
        )
    }

    companion object {
        /**
         * Alert name and type get width 160; the other three columns use TitleItem's default.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.alert_name), 160),
                TitleItem(context.getString(R.string.alert_type), 160),
                TitleItem(context.getString(R.string.sms)),
                TitleItem(context.getString(R.string.email)),
                TitleItem(context.getString(R.string.master_notification))
            )
        }
    }
}
