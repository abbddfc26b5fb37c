package app.parking;

/**
 * One vehicle's parking request: where it is parked and whether parking mode is on. The parking
 * map sets it (setLon, setParkingOn) and ParkingRequestFactory reads it (lng, parkingMode).
 */
public class VehicleRequest {
  private int vehicleId;
  private String vehicleNumber = "";
  private String imeiNo = "";
  private double lat;
  private double lng;
  private boolean parkingMode;

  public int getVehicleId() { return vehicleId; }
  public void setVehicleId(int vehicleId) { this.vehicleId = vehicleId; }
  public void setVehicleNumber(String vehicleNumber) { this.vehicleNumber = vehicleNumber; }
  public void setImeiNo(String imeiNo) { this.imeiNo = imeiNo; }
  public double getLat() { return lat; }
  public void setLat(double lat) { this.lat = lat; }
  public double getLng() { return lng; }
  public double getLon() { return lng; }
  public void setLon(double lon) { this.lng = lon; }
  public boolean getParkingMode() { return parkingMode; }
  public void setParkingOn(boolean parkingOn) { this.parkingMode = parkingOn; }
}
