package dao

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction
import com.google.gson.JsonObject

/** One report view mode of the signed-in user, as doLogin's report_view_mode lists it. */
@Entity(tableName = "report_selection")
data class ReportSelection(@PrimaryKey(autoGenerate = true) val id: Int = 0, val selection: String)

@Dao
interface ReportSelectionDao {
    /** The user's report view modes replace the ones saved at the last login. */
    @Transaction
    suspend fun saveReportSelections(selections: List<JsonObject>) {
        clear()
        insert(selections.map { ReportSelection(selection = it.toString()) })
    }

    @Query("DELETE FROM report_selection")
    suspend fun clear()

    @Insert
    suspend fun insert(selections: List<ReportSelection>)
}
