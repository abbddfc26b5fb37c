/*
 * Room access to the api_log table: reading every row, and deleting the given rows.
 */
package apilog

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import logs.ApiLog

@Dao
interface ApiLogDao {
    @Query("SELECT * FROM api_log")
    fun getAll(): List<ApiLog>

    @Delete
    fun deleteAll(logs: List<ApiLog>)
}
