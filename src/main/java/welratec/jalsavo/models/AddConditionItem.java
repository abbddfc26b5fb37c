package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A condition of a scheduled command: its type (conditionId, named by condition) and the geofence
 * it refers to. Java getters, because the screens read it both as properties and through the
 * getters.
 */
public class AddConditionItem implements Serializable {
    @SerializedName("condition_id")
    private String conditionId = "";

    @SerializedName("geofence_id")
    private String geofenceId = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("value")
    private String value = "";

    private String condition = "";

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
