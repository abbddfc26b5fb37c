/*
 * Describes a document attached to a record. It is stored by Room in the object_document table and
 * mapped from JSON by Gson, where annotated fields take their snake_case keys. Because it
 * implements Serializable, it can be passed in an Intent or a Bundle.
 */
package vehicle.document

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "object_document")
class DocumentAttachment : Serializable {
    var position = 0
    var count = 0
    var fileSize = 0
    var status = 0

    @SerializedName("attachment_id")
    @Expose
    @PrimaryKey
    var attachmentId = 0

    /**
     * isUploaded is stored in the column is_uploaded, while the other fields keep their field
     * names as column names.
     */
    @ColumnInfo(name = "is_uploaded")
    var isUploaded = false
    var isVerified = false
    var isExpired = false

    @SerializedName("document_type_id")
    @Expose
    var documentTypeId = 0

    @SerializedName("document_name")
    @Expose
    var documentName: String = ""
    var description: String = ""

    @SerializedName("path")
    @Expose
    var path: String = ""

    @SerializedName("issue_date")
    @Expose
    var issueDate: String = ""

    @SerializedName("expiry_date")
    @Expose
    var expiryDate: String = ""
}
