package welratec.jalsavo.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as c_2

/**
 * Serializing this needs every ObdData and ObdParametersIcon it holds to be Serializable too.
 */
class HealthIssueItem(
    @c_2("health_issue") val healthIssue : HealthIssue? = null,
    @c_2("is_obd_vehicle") val isObdVehicle : Boolean,
    @c_2("obd_data") val obdData : ArrayList<ObdData>? = arrayListOf(),
    @c_2("obd_parameters_icon") val obdParametersIcon : ArrayList<ObdParametersIcon>? = arrayListOf()
    ) : Serializable
