package label

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A screen's caption for a label name, from getReportCustomization, kept in screen_label. */
@Entity(tableName = "screen_label")
data class LabelItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "screen_id") val screenId: Int,
    @ColumnInfo(name = "label") val name: String,
    @ColumnInfo(name = "value") val caption: String
)
