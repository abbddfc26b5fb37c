/*
 * Holds one language record, stored by Room in the user_language table keyed by id and read from
 * JSON by Gson.
 */
package app.lookup.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_language")
class LookupItem {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = "id")
    var itemId = 0
    @Expose
    @SerializedName("googlecode")
    @ColumnInfo(name = "google_code")
    var googleCode = ""
    @Expose
    @SerializedName("code")
    var code = ""
    @Expose
    @SerializedName("name")
    var name = ""
}
