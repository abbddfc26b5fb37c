/*
 * Maps a three-level diagnostic trouble code response: vehicles with fault counts, each vehicle's
 * faults by port and description, and each fault's symptoms and causes. The first two levels
 * implement TableRowProvider, so each can fill a two-column table row. Each of those levels has a
 * companion getTitleItems that builds the matching localized column headers, with widths 200 and
 * 230.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DtcVehicleItem {
    @Expose
    @SerializedName("dtc_data")
    val dtcData = ArrayList<DtcData>()

    class DtcData : TableRowProvider, Serializable {
        @Expose
        @SerializedName("object")
        var vehicleName = ""

        @Expose
        @SerializedName("count")
        var dtcCount = 0

        @Expose
        @SerializedName("second_level")
        val secondLevel = ArrayList<DtcSecondLevel>()

        // Returns the name and the count as text cells, in the same order as the headers from this
        // class's companion getTitleItems.
        override fun getTableRowData(): ArrayList<TableCell> {
            return arrayListOf(
                TableCell(vehicleName),
                TableCell(dtcCount.toString())
            )
        }

        class DtcSecondLevel : TableRowProvider, Serializable {
            @Expose
            @SerializedName("port_id")
            val portId = ""

            @Expose
            @SerializedName("discription")
            val description = ""

            @Expose
            @SerializedName("third_level")
            var thirdLevel: DtcThirdLevel? = null
                /**
                 * With a private setter, thirdLevel is set only by deserialization through
                 * reflection. It stays null when the response has no third_level.
                 */
                private set

            override fun getTableRowData(): ArrayList<TableCell> {
                return arrayListOf(
                    TableCell(portId),
                    TableCell(description)
                )
            }

            class DtcThirdLevel : Serializable {
                @Expose
                @SerializedName("symptoms")
                val symptoms = ArrayList<String>()

                @Expose
                @SerializedName("causes")
                val causes = ArrayList<String>()
            }

            companion object {
                /**
                 * Builds the headers for the fault-level table, fault code then issue, matching
                 * the cell order of getTableRowData in this class.
                 */
                fun getTitleItems(context: Context): ArrayList<TitleItem> {
                    val al = ArrayList<TitleItem>()
                    al.add(TitleItem(context.getString(R.string.master_fault_code), 200))
                    al.add(TitleItem(context.getString(R.string.master_issue), 230))
                    return al
                }
            }
        }

        companion object {
            fun getTitleItems(context: Context): ArrayList<TitleItem> {
                val al = ArrayList<TitleItem>()
                al.add(TitleItem(context.getString(R.string.master_object), 200))
                al.add(TitleItem(context.getString(R.string.master_total_fault), 230))
                return al
            }
        }
    }
}
