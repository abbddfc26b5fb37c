package document

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import vehicle.document.DocumentAttachment

/** Object documents saved on the device until ObjectDocumentSyncService has uploaded them. */
@Dao
interface ObjectDocumentDao {
    /** A document with an attachment id already saved replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDocuments(documents: List<DocumentAttachment>)

    @Query("SELECT * FROM object_document WHERE is_uploaded = 0")
    suspend fun getDocuments(): List<DocumentAttachment>

    @Query("SELECT * FROM object_document WHERE is_uploaded = 0")
    suspend fun getUnSyncDocuments(): List<DocumentAttachment>

    @Update
    suspend fun update(document: DocumentAttachment)
}
