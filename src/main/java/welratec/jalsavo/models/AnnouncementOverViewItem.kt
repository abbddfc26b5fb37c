/*
 * Gson fills one announcement, getTableRowData gives seven cells and getTitleItems seven titles in
 * the same order. The last two cells are empty text, so the count still matches the receiver and
 * edit titles.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * A sent or scheduled announcement. The table shows time, message, channel, priority and receiver
 * level, then an icon opening receiverNames and, for scheduled ones (scheduleType not 0), an edit
 * icon.
 */
class AnnouncementOverViewItem : TableRowProvider, Serializable {
    /**
     * Identifies the announcement but is not shown; no cell carries it.
     */
    @SerializedName("announcement_id")
    var announcementId = 0

    @SerializedName("announcement_time")
    var announcementTime = ""

    @SerializedName("message")
    var message = ""

    @SerializedName("announcement_via")
    var announcementVia = ""

    @SerializedName("priority")
    var priority = ""

    @SerializedName("receiver_user_level")
    var receiverUserLevel = ""

    /**
     * Defaults to an empty list, but a JSON null in this key makes Gson set it to null.
     */
    @SerializedName("receiver_names")
    var receiverNames = ArrayList<String>()

    /**
     * 0 means not scheduled; the edit icon depends on this field, not on any cell.
     */
    @SerializedName("schedule_type")
    var scheduleType = 0

    /**
     * Positions 6 and 7 hold "" on every row, whatever receiverNames or scheduleType hold.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(announcementTime),
            TableCell(message),
            TableCell(announcementVia),
            TableCell(priority),
            TableCell(receiverUserLevel),
            TableCell(""),
            TableCell("")
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.announcement_time), 160),
                TitleItem(context.getString(R.string.message), 200),
                TitleItem(context.getString(R.string.announcement_via)),
                TitleItem(context.getString(R.string.priority)),
                TitleItem(context.getString(R.string.receiver_user_level), 160),
                TitleItem(context.getString(R.string.receiver)),
                TitleItem(context.getString(R.string.edit))
            )
        }
    }
}
