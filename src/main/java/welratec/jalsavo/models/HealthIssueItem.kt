/*
 * Serializable Gson model that pairs an optional HealthIssue with an OBD-vehicle flag and nullable
 * lists of OBD data and parameter icons, each empty by default.
 */
package welratec.jalsavo.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class HealthIssueItem(
    @SerializedName("health_issue") val healthIssue : HealthIssue? = null,
    @SerializedName("is_obd_vehicle") val isObdVehicle : Boolean,
    @SerializedName("obd_data") val obdData : ArrayList<ObdData>? = arrayListOf(),
    @SerializedName("obd_parameters_icon") val obdParametersIcon : ArrayList<ObdParametersIcon>? = arrayListOf()
    ) : Serializable
