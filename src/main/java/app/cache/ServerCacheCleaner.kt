package app.cache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.ui2.LoginCredentials

/**
 * The log-ins that the user chose to remember on this server ("remember me"), offered again on
 * the login screen. clear() forgets them when the user leaves the server.
 */
class ServerCacheCleaner(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "saved_logins.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE login (user_name TEXT PRIMARY KEY NOT NULL, password TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** A user name saved again keeps only its latest password. */
    fun saveCredentials(userName: String, password: String) {
        val values = ContentValues().apply {
            put("user_name", userName)
            put("password", password)
        }
        writableDatabase.insertWithOnConflict("login", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun loadCredentials(): ArrayList<LoginCredentials> {
        val list = ArrayList<LoginCredentials>()
        readableDatabase.rawQuery("SELECT user_name, password FROM login ORDER BY user_name", null).use {
            while (it.moveToNext()) list.add(LoginCredentials(userName = it.getString(0), password = it.getString(1)))
        }
        return list
    }

    fun clear() {
        writableDatabase.delete("login", null, null)
    }
}
