package app.parking;

/** One vehicle's parking request: where it is parked and whether parking mode is on. */
public class VehicleRequest {
  public int vehicleId;
  public double lat;
  public double lng;
  public boolean parkingMode;
}
