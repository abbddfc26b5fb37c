package language

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lookup.model.LookupItem

/** The languages that the user may pick, as the server last listed them. */
@Dao
interface UserLanguageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(languages: List<LookupItem>)

    @Query("SELECT * FROM user_language")
    fun getLanguages(): LiveData<List<LookupItem>>
}
