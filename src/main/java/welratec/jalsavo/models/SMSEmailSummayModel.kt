/*
 * Describes one vehicle's row in the SMS/email summary report, with its counts of sent messages,
 * and the columns it can appear under. getTitleItems fills the companion's shared alTitleItem from
 * a server header list: the object column goes first with the settings flag, then each other
 * recognised column in the header list's order. getTableRowData filters and orders this row's
 * cells by that shared list, so the header call must come first or rows come out empty. vehicleId
 * is parsed but has no column.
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
import java.io.Serializable

class SMSEmailSummayModel : TableRowProvider, Serializable {
    @SerializedName("vehicle_id")
    @Expose
    var vehicleId = 0

    @SerializedName("object")
    @Expose
    var objectNumber = ""

    @SerializedName("sent_sms")
    @Expose
    var sentSms = 0

    @SerializedName("sent_email")
    @Expose
    var sentEmail = 0

    @SerializedName("object_brand")
    @Expose
    var objectBrand = "--"

    @SerializedName("object_model")
    @Expose
    var objectModel = "--"

    /**
     * Counts are turned into text, so zero shows as 0. Brand and model show -- when Gson leaves
     * them unset.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
                TableCell(objectNumber, key = VEHICLE),
                TableCell(sentSms.toString(), key = SENT_SMS),
                TableCell(sentEmail.toString(), key = SENT_EMAIL),
                TableCell(objectBrand, key = BRAND),
                TableCell(objectModel, key = MODEL),
        )
    }

    override fun getTableRowData(): ArrayList<TableCell> {
            // Keep only the cells whose keys are among the current title columns, in title order
            val newList = arrayListOf<TableCell>()
            // With titles vehicleinfo, vehicle_model_name and sms, a row gives objectNumber,
            // objectModel and sentSms in that order.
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
        /**
         * These keys are matched exactly against the name of each Header passed to getTitleItems
         * and against each cell key, so they must equal the server's names as sent.
         */
        const val VEHICLE = "vehicleinfo"
        const val SENT_SMS = "sms"
        const val SENT_EMAIL = "email"
        const val BRAND = "vehicle_brnad_name"
        const val MODEL = "vehicle_model_name"

        /**
         * Shared by every instance and every caller, and cleared and refilled in place on each
         * getTitleItems call.
         */
        var alTitleItem = ArrayList<TitleItem>()
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.master_object),
                            key = VEHICLE,
                            isSettings = true
                    )
            )
            // The object column is removed once because it is already first. For headers sms,
            // vehicleinfo, unknown, the result is object then sent SMS, with unknown dropped.
            var keys = alCustomizedReportItem.map { it.name } as ArrayList
            keys.remove(VEHICLE)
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
         * Catalog of all five columns, keyed by the constants above. The numeric count columns are
         * capped at width 80 and end-aligned, and the text columns are start-aligned.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.master_object),
                            key = VEHICLE
                    )
            )
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.sent_sms),
                            key = SENT_SMS,
                            maxWidth = 80,
                            gravity = Gravity.END
                    )
            )
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.sent_email),
                            key = SENT_EMAIL,
                            maxWidth = 80,
                            gravity = Gravity.END
                    )
            )
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.object_brand),
                            key = BRAND,
                            gravity = Gravity.START
                    )
            )
            alTitleItem.add(
                    TitleItem(
                            context.getString(R.string.object_model),
                            key = MODEL,
                            gravity = Gravity.START
                    )
            )
            return alTitleItem
        }
    }
}
