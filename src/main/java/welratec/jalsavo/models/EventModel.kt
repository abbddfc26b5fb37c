/*
 * Holds one event log entry parsed from JSON and shows it as a four-cell table row.
 * getTableRowData and getTitleItems must list columns in the same order, because these cells carry
 * no column keys and are matched to titles only by position.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem

class EventModel : TableRowProvider {

    //{"event":"","event_date":"","event_by":"","description":"--"}

    @SerializedName("event")
    val event = ""

    @SerializedName("event_date")
    val eventDate = ""

    @SerializedName("event_by")
    val eventBy = ""

    @SerializedName("description")
    val description = "--"

    override fun getTableRowData(): ArrayList<TableCell> {
        // An empty description from the server becomes "--", the same text shown when the key is
        // absent.
        return arrayListOf(
            TableCell(data = event),
            TableCell(data = eventDate),
            TableCell(data = eventBy),
            TableCell(
                data = if (description.isEmpty()) {
                    "--"
                } else {
                    description
                }
            )
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.event)))
            // Event date gets a fixed width of 160; the other titles use TitleItem's default.
            alTitleItem.add(TitleItem(context.getString(R.string.event_date), 160))
            alTitleItem.add(TitleItem(context.getString(R.string.event_by), gravity = Gravity.START))
            alTitleItem.add(TitleItem(context.getString(R.string.description), gravity = Gravity.START))
            return alTitleItem
        }
    }
}
