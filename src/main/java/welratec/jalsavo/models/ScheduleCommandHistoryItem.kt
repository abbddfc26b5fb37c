package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * One run of a scheduled command on one object: when it was sent, the mail status (drawn as an
 * icon) and the failure reason.
 */
class ScheduleCommandHistoryItem : TableRowProvider {
    @SerializedName("object_name")
    var objectName = ""

    @SerializedName("sent_time")
    var sentTime = ""

    @SerializedName("mail_status")
    var mailStatus = ""

    @SerializedName("reason")
    var reason = ""

    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(TableCell(objectName), TableCell(sentTime), TableCell(mailStatus), TableCell(reason))
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_object), 160),
                TitleItem(context.getString(R.string.sent_time), 160),
                TitleItem(context.getString(R.string.master_email)),
                TitleItem(context.getString(R.string.reason), 200)
            )
        }
    }
}
