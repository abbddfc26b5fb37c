/*
 * Maps a tracked object's JSON record onto the MapMarkerItem contract so it can be placed on a
 * map; the record holds an id, number, type, status, coordinates, heading, location text and IMEI.
 * The overridden marker properties read the private fields, which setters or Gson fill.
 * getPosition builds a new LatLng from lat and lon on each call. Every instance reports the marker
 * type "typeVehicle" and a POI image id of "0", and has no title or snippet.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import app.map.model.MapMarkerItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParkingObjectBean : MapMarkerItem {

    @SerializedName("object_id")
    @Expose
    private var objectId = 0

    @SerializedName("object_number")
    @Expose
    private var objectNumber = ""

    @SerializedName("object_type")
    @Expose
    private var objectType = ""

    @SerializedName("object_status")
    @Expose
    private var objectStatus = ""

    /**
     * Has no JSON name and is separate from isParkingOnOff, which is the field filled from
     * is_parking; only setParking changes it.
     */
    private var isParking = false

    @SerializedName("is_parking")
    @Expose
    private var isParkingOnOff = false

    /**
     * lat and lon start at 0.0 and keep that value when the JSON omits them, so getPosition then
     * places the marker at 0,0.
     */
    @SerializedName("lat")
    @Expose
    private var lat = 0.0

    @SerializedName("lon")
    @Expose
    private var lon = 0.0

    /**
     * Kept as a Float from the angle key; the angle property hands it out as an Int.
     */
    @SerializedName("angle")
    @Expose
    private var vehicleAngle = 0f

    @SerializedName("location")
    @Expose
    private var location = ""

    @SerializedName("imei_no")
    @Expose
    private var imeiNo = ""

    fun isParking(): Boolean {
        return isParking
    }

    fun setParking(parking: Boolean) {
        isParking = parking
    }

    fun getLat(): Double {
        return lat
    }

    fun setLat(lat: Double) {
        this.lat = lat
    }

    fun getLon(): Double {
        return lon
    }

    fun setLon(lon: Double) {
        this.lon = lon
    }

    fun getLocation(): String {
        return location
    }

    fun setLocation(text: String) {
        location = text
    }

    fun isParkingOnOff(): Boolean {
        return isParkingOnOff
    }

    fun setParkingOnOff(parkingOnOff: Boolean) {
        isParkingOnOff = parkingOnOff
    }

    fun getImeiNo(): String {
        return imeiNo
    }

    fun setImeiNo(imeiNo: String) {
        this.imeiNo = imeiNo
    }

    fun setAngle(angle: Float) {
        this.vehicleAngle = angle
    }

    fun setObjectNumber(objectNumber: String) {
        this.objectNumber = objectNumber
    }

    fun setObjectId(objectId: Int) {
        this.objectId = objectId
    }

    fun setObjectType(objectType: String) {
        this.objectType = objectType
    }

    fun setObjectStatus(objectStatus: String) {
        this.objectStatus = objectStatus
    }

    override val markerType: String get() {
        return "typeVehicle"
    }

    override val vehicleId: Int get() {
        return objectId
    }

    override val vehicleNumber: String get() {
        return objectNumber
    }

    override val vehicleType: String get() {
        return objectType
    }

    override val vehicleStatus: String get() {
        return objectStatus
    }

    override val poiImageId: String get() {
        return "0"
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getPosition(): LatLng {
        return LatLng(getLat(), getLon())
    }

    /**
     * toInt drops the fraction toward zero, so 359.7 gives 359 and -12.9 gives -12.
     */
    override val angle: Int get() {
        return vehicleAngle.toInt()
    }
}
