/*
 * Room access to the object_expiry table: getExpiryItems feeds the live summary table, and
 * replaceAll swaps out the whole table.
 */
package app.expiry.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ObjectExpiryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: ArrayList<ObjectExpiryItem>)

    @Query("DELETE FROM object_expiry")
    suspend fun deleteAll(): Int

    /**
     * Runs the delete and the insert as one transaction, so the table is never left emptied
     * between the two steps.
     */
    @Transaction
    suspend fun replaceAll(items: ArrayList<ObjectExpiryItem>) {
        deleteAll()
        insertAll(items)
    }

    @Query("SELECT * FROM object_expiry")
    fun getExpiryItems(): LiveData<List<ObjectExpiryItem>>
}
