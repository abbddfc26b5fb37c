package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle in the schedule and maintenance vehicle pickers. Java getters, because the screens
 * read it both as properties and through the getters.
 */
public class VehicleItems {
    @SerializedName("vehicle_id")
    private String vehicleId = "";

    @SerializedName("vehicle_no")
    private String vehicleNo = "";

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }
}
