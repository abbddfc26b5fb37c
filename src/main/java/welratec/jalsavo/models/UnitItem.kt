/*
 * Gson-mapped, serializable holder of three lists of name/value string pairs, each filled from the
 * JSON array named in its @SerializedName key.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnitItem(@Expose @SerializedName("distance_counter") val distanceCounterEntity: List<UnitEntity>,
                    @Expose @SerializedName("unit_of_distance") val unitOfDistanceEntity: List<UnitEntity>,
                    @Expose @SerializedName("speed_detection") val speedDetectionEntity: List<UnitEntity>) : Serializable {

    /**
     * Both name and value are held as strings.
     */
    data class UnitEntity(@Expose @SerializedName("name") val name: String,
                          @Expose @SerializedName("value") val value: String) : Serializable
}
