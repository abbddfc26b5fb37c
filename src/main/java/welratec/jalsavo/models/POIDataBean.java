package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * A saved POI opened for editing: its type, company, name, description and position. Java
 * getters, because the POI screen reads it both as properties and through the getters.
 */
public class POIDataBean {
    @SerializedName("poi_type_id")
    private String poiTypeId;

    @SerializedName("company_id")
    private String companyId;

    @SerializedName("place_name")
    private String placeName;

    @SerializedName("description")
    private String description;

    @SerializedName("latitude")
    private String latitude = "";

    @SerializedName("longitude")
    private String longitude = "";

    public String getPoiTypeId() {
        return poiTypeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getDescription() {
        return description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
