/*
 * Describes a filter hierarchy decoded by Gson: a list of towns, each town holding zones, each
 * zone holding wards and each ward holding jobs, with every level carrying an id and a name.
 * Status has the same id and name pair, but no level of the tree refers to it. Each field starts
 * at 0, an empty string or an empty list, so a key missing from the JSON keeps that default.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class JobFilterModel : Serializable {

    @Expose
    @SerializedName("town")
    var town: ArrayList<Town> = ArrayList()

    class Town {
        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("zone")
        var zone: ArrayList<Zone> = ArrayList()

    }

    class Zone {
        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("ward")
        var ward: ArrayList<Ward> = ArrayList()

    }

    class Ward {
        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("job")
        var job: ArrayList<Job> = ArrayList()
    }

    class Job {
        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""
    }


    class Status {
        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""
    }
}
