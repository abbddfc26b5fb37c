/*
 * Room access to screen_label rows keyed by screen_id; saveLabels deletes and then inserts inside
 * one transaction, so each screen's labels are swapped as a unit.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import label.LabelItem

@Dao
interface ScreenLabelDao {
    @Query("SELECT * FROM screen_label WHERE screen_id = :screenId")
    suspend fun getLabels(screenId: Int): List<LabelItem>

    /** The labels of each screen in the list replace that screen's saved labels. */
    @Transaction
    suspend fun saveLabels(labels: List<LabelItem>) {
        // Only screens present in the list are cleared; an empty list deletes and inserts nothing.
        labels.map { it.screenId }.distinct().forEach { deleteLabels(it) }
        insertLabels(labels)
    }

    @Query("DELETE FROM screen_label WHERE screen_id = :screenId")
    suspend fun deleteLabels(screenId: Int)

    @Insert
    suspend fun insertLabels(labels: List<LabelItem>)
}
