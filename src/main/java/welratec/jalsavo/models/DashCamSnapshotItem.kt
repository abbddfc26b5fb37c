package welratec.jalsavo.models

import android.graphics.Bitmap

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DashCamSnapshotItem : Serializable {
    @SerializedName("from")
    @Expose
    var from = ""

    @SerializedName("to")
    @Expose
    var to = ""

    /**
     * Entries of this same type nest here, and a nested entry's missing keys keep their defaults.
     */
    @SerializedName("file_list")
    @Expose
    var snapShotList: ArrayList<DashCamSnapshotItem> = ArrayList()

    @SerializedName("file_path")
    @Expose
    var snapShotUrl = ""

    @SerializedName("inserted_time")
    @Expose
    var insertedTime = ""

    @SerializedName("duration")
    @Expose
    var duration: Long = 0

    /**
     * This has no JSON key, so it stays null until code sets it; Gson skips it.
     */
    @Transient
    var bitmap: Bitmap? = null
}
