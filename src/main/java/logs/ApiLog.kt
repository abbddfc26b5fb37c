package logs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One logged backend call, kept in api_log until ApiLogWorker has sent it. */
@Entity(tableName = "api_log")
data class ApiLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val method: String = "",
    val time: String = "",
    @ColumnInfo(name = "time_millis") val timeMillis: Long = 0,
    @ColumnInfo(name = "user_id") val userId: Int = 0,
    @ColumnInfo(name = "project_id") val projectId: Int = 0,
    @ColumnInfo(name = "package_name") val packageName: String = "",
    @ColumnInfo(name = "app_version") val appVersion: String = "",
    val manufacturer: String = "",
    val model: String = "",
    @ColumnInfo(name = "api_level") val apiLevel: Int = 0,
    @ColumnInfo(name = "is_sync") val isSync: Boolean = false
)
