/*
 * Describes one row of an alert SMS/email detail report and the columns it is shown under.
 * getTitleItems rebuilds the companion's shared alTitleItem from a server header list: alert type
 * always comes first with the settings flag, then each other known column in the header list's
 * order. getTableRowData reads that same shared list to pick and order this row's cells. So
 * getTitleItems must run before rows are drawn; until then the list is empty and every row yields
 * no cells.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SMSEmailDetailModel : TableRowProvider {
    @SerializedName("alert_type")
    @Expose
    var alertType = "--"

    @SerializedName("alert_time")
    @Expose
    var alertTime = "--"

    @SerializedName("sms")
    @Expose
    var sms = false

    @SerializedName("sms_send")
    @Expose
    var smsSend = "--"

    @SerializedName("email")
    @Expose
    var email = false

    /**
     * Fields that Gson leaves unset keep their defaults of -- or false, and the two booleans show
     * as the text true or false.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(alertType, key = ALERT_TYPE),
            TableCell(alertTime, key = ALERT_TIME),
            TableCell(sms.toString(), key = SMS),
            TableCell(smsSend, key = TOTAL_SMS),
            TableCell(email.toString(), key = EMAIL),
        )
    }

    override fun getTableRowData(): ArrayList<TableCell> {
            // Keep only the cells whose keys are among the current title columns, in title order
            val newList = arrayListOf<TableCell>()
            // For example, titles keyed alert_type then sms give the cells alertType then sms as
            // text, and the alert_generation_time cell is dropped.
            val keys = alTitleItem.map { it.key }
            val cells = createTableRowData()
            val oldKeys = cells.map { it.key }
            keys.forEach { key ->
                if (oldKeys.contains(key)) {
                    newList.add(cells[oldKeys.indexOf(key)])
                }
            }
            return newList
        }

    companion object {
        const val ALERT_TYPE = "alert_type"
        const val ALERT_TIME = "alert_generation_time"
        const val SMS = "sms"
        const val TOTAL_SMS = "total_sms_send"
        const val EMAIL = "email"

        /**
         * One list is shared by all instances. getTitleItems clears and refills this same object,
         * so a list returned earlier changes with each call.
         */
        var alTitleItem = ArrayList<TitleItem>()
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_alert_type),
                    key = ALERT_TYPE,
                    isSettings = true
                )
            )
            // Alert type is removed once here because it was already added first. Names with no
            // column in createTitleItem are skipped, so headers email, alert_type, foo give alert
            // type then email.
            var keys = alCustomizedReportItem.map { it.name } as ArrayList
            keys.remove(ALERT_TYPE)
            val titleItems = createTitleItem(context)
            var oldKeys = titleItems.map { it.key }
            keys.forEach { key ->
                if (oldKeys.contains(key)) {
                    alTitleItem.add(titleItems[oldKeys.indexOf(key)])
                }
            }
            return alTitleItem
        }

        /**
         * Catalog of known columns, one per key constant. The email label is read from the Stripe
         * SDK's resources rather than the app's R.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.alert_type),
                    key = ALERT_TYPE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.alert_generation_time),
                    key = ALERT_TIME,
                    maxWidth = 200,
                    gravity = Gravity.CENTER
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.sms),
                    key = SMS,
                    maxWidth = 80
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.total_sms_send),
                    key = TOTAL_SMS,
                    gravity = Gravity.END
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(com.stripe.android.R.string.email),
                    key = EMAIL,
                    maxWidth = 80
                )
            )
            return alTitleItem
        }
    }
}
