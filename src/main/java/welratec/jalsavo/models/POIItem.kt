/*
 * Holds one point of interest that Gson parses from JSON keys such as poi_id and place_name, and
 * turns it into a table row. getTitleItems supplies the three column headers, and getTableRowData
 * fills the cells in the same order: name, type, then the coordinates joined as "lat,lng" through
 * the display getters for lat and lng.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class POIItem : TableRowProvider {

    @SerializedName("poi_id")
    @Expose
    lateinit var poiId: String

    // Shown as "--" when the value is the text "null", otherwise cut to 8 characters
    @SerializedName("lng")
    @Expose
    var lng: String = ""
    get() {
        // The match ignores case, so "NULL" also gives "--".
        if(field.equals("null",true)){
            return "--"
        }
        // %.8s keeps the first 8 characters, counting the sign and the point, and does not round,
        // so "-73.985656" becomes "-73.9856".
        return String.format(Locale.ENGLISH,"%.8s",field)
    }

    // Shown as "--" when the value is the text "null", otherwise cut to 8 characters
    @SerializedName("lat")
    @Expose
    var lat: String = ""
    get() {
        if(field.equals("null",true)){
            return "--"
        }
        return String.format(Locale.ENGLISH,"%.8s",field)
    }

    @SerializedName("poi_type")
    @Expose
    lateinit var poiType: String

    @SerializedName("poi_type_id")
    @Expose
    lateinit var poiTypeId: String


    @SerializedName("place_name")
    @Expose
    lateinit var placeName: String

    @SerializedName("image")
    @Expose
    lateinit var image: String

    /**
     * placeName and poiType are lateinit, so building a row for an item whose JSON lacked
     * place_name or poi_type throws UninitializedPropertyAccessException.
     */
    override fun getTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell(placeName),
            TableCell(poiType),
            TableCell("$lat,$lng")
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {

            return ArrayList<TitleItem>().apply {

                add(TitleItem(context.getString(R.string.master_name), 160, isFixed = true))
                add(TitleItem(context.getString(R.string.master_type), gravity = 8388611))
                add(TitleItem(context.getString(R.string.master_position), 160))
            }
        }

    }

}
