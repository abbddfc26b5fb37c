/*
 * Serializable table made of column headers, a main title, and rows given as lists of TableData;
 * only the rows default to empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Table(
    @SerializedName("column_header")
    val columnHeader: ArrayList<String>,
    @SerializedName("main_header")
    val mainHeader: String,
    @SerializedName("table_data")
    val tableData: ArrayList<ArrayList<TableData>> = arrayListOf()
) : Serializable
