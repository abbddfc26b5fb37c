package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * A maintenance type that a vehicle can be put into maintenance for.
 */
public class MaintenanceModeItem {
    @SerializedName("mode_id")
    private int modeId;

    @SerializedName("mode_name")
    private String modeName = "";

    public int getModeId() {
        return modeId;
    }

    public String getModeName() {
        return modeName;
    }
}
