/*
 * Holds a geofence as Gson reads it from snake_case keys. geoname, geotype and region are kept as
 * strings, and the shape is a list of GEOPOINT latitude and longitude pairs. Every scalar field
 * has a getter and a setter, but the point list has only a getter, so callers change the shape by
 * editing the returned list in place.
 */
package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A geofence drawn on the live map: name, type, radius (region), colours and points. Java getters,
 * because the map screens read it both as properties and through the setters.
 */
public class GeofenceDataBean {
    /**
     * Has no initializer, so it stays 0 when the response has no geofence_id.
     */
    @SerializedName("geofence_id")
    private int geofenceId;

    @SerializedName("geoname")
    private String geoname = "";

    @SerializedName("geotype")
    private String geotype = "";

    @SerializedName("region")
    private String region = "";

    @SerializedName("fill_color")
    private String fillColor = "";

    @SerializedName("stroke_color")
    private String strokeColor = "";

    @SerializedName("geopoint")
    private ArrayList<GEOPOINT> geopoint = new ArrayList<>();

    public int getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getGeoname() {
        return geoname;
    }

    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    public String getGeotype() {
        return geotype;
    }

    public void setGeotype(String geotype) {
        this.geotype = geotype;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's additions show up in this bean.
     */
    public ArrayList<GEOPOINT> getGeopoint() {
        return geopoint;
    }

    /** A point of the geofence. */
    public static class GEOPOINT {
        /**
         * lat and lon are plain fields with no LatLng helper, unlike the Kotlin point types in
         * this package; a missing key leaves 0.0.
         */
        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
