/*
 * Holds one scheduled command record parsed by Gson and lays it out as a six-column table row. The
 * cells carry no keys, so the n-th cell lines up with the n-th title only by list order.
 * getTableRowData and getTitleItems must therefore list their columns in the same order.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * A scheduled command: for which company, by SMS or GPRS, to which device type, what and when. The
 * last column is drawn as a history icon.
 */
class ScheduleCommandItem : TableRowProvider {
    @SerializedName("schedule_id")
    var scheduleId = 0

    @SerializedName("company")
    var company = ""

    @SerializedName("type")
    var type = ""

    @SerializedName("device_type")
    var deviceType = ""

    @SerializedName("command")
    var command = ""

    @SerializedName("schedule_for")
    var scheduleFor = ""

    /**
     * The sixth cell is empty text under the history title and holds no value of its own.
     * scheduleId is never shown.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(company), TableCell(type), TableCell(deviceType), TableCell(command),
            TableCell(scheduleFor), TableCell("")
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.company), 160),
                TitleItem(context.getString(R.string.type)),
                TitleItem(context.getString(R.string.device_type)),
                TitleItem(context.getString(R.string.command), 160),
                TitleItem(context.getString(R.string.schedule_for)),
                TitleItem(context.getString(R.string.history))
            )
        }
    }
}
