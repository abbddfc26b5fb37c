/*
 * Holds the ADAS event detail list and turns each event into a table row. getTitleItems in the
 * companion must run first: it rebuilds the shared column list, and getTableRowData then emits one
 * cell per column in that order, dropping fields whose column was not chosen. Because the column
 * list is a single static field, every row follows the last getTitleItems call.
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
 * The list starts empty, so an object without the key gives no rows.
 */
class ADASDetailModel {
    @SerializedName("adas_event_detail")
    var adasEventDetail = ArrayList<AdasEventDetail>()

    /**
     * One ADAS event of a driver: when and where it happened, and its snapshot and clip.
     */
    class AdasEventDetail : Serializable, TableRowProvider {
        @SerializedName("vehicle_number")
        var vehicleNumber = ""

        @SerializedName("adas_event")
        var adasEvent = ""

        @SerializedName("event_start_time")
        var eventStartTime = ""

        @SerializedName("event_end_time")
        var eventEndTime = ""

        @SerializedName("location")
        var location = ""

        // lat, lng, the millis fields and eventDuration never reach the table row.
        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lng")
        var lng = 0.0

        @SerializedName("image_path")
        var imagePath = ""

        @SerializedName("video_path")
        var videoPath = ""

        @SerializedName("event_start_millis")
        var eventStartMillis = 0L

        @SerializedName("event_end_millis")
        var eventEndMillis = 0L

        @SerializedName("event_duration")
        var eventDuration = ""

        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(vehicleNumber, key = OBJECT),
                TableCell(adasEvent, key = ADAS_EVENT),
                TableCell(eventStartTime, key = START_TIME),
                TableCell(eventEndTime, key = END_TIME),
                TableCell(location, key = LOCATION),
                TableCell(imagePath, key = IMAGE),
                TableCell(videoPath, key = VIDEO)
            )
            // For example, columns OBJECT, LOCATION and VIDEO give three cells: vehicleNumber,
            // location and videoPath, in that order. Before getTitleItems has run the list is
            // empty, and so is the row.
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            const val OBJECT = "object"
            const val ADAS_EVENT = "adas_event"
            const val START_TIME = "event_start_time"
            const val END_TIME = "event_end_time"
            const val LOCATION = "location"
            const val IMAGE = "image_path"
            const val VIDEO = "video_path"

            /**
             * Replaced rather than cleared on each getTitleItems call, so a list obtained earlier
             * from getAlTitleItem keeps the old columns.
             */
            private var alTitleItem = arrayListOf<TitleItem>()

            fun getAlTitleItem(): ArrayList<TitleItem> = alTitleItem

            /** The object column first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.adas_event), 160, key = ADAS_EVENT),
                    TitleItem(context.getString(R.string.master_start_time), 160, key = START_TIME),
                    TitleItem(context.getString(R.string.end_time), 160, key = END_TIME),
                    TitleItem(context.getString(R.string.location), 200, key = LOCATION),
                    TitleItem(context.getString(R.string.image), 100, key = IMAGE),
                    TitleItem(context.getString(R.string.video), 100, key = VIDEO)
                )
                // The object column always leads; OBJECT is not in all, so a header naming it adds
                // nothing more.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.`object`), 160, key = OBJECT))
                // Headers keep their own order and unknown names are skipped; a name given twice
                // adds the column twice, and each row then repeats that cell.
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }
}
