/*
 * Exposes the geofence map screen's text fields and map container as typed fields. inflate builds
 * the layout and hands the root to bind, which looks up nine children in order. The arrival
 * details come first, then departure, duration, distance, unit and the container. bind calls the
 * private constructor once all are present, and the first child not found ends binding with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds activity_geofence_map: the map of a geofence stay, with the stay's entry and exit.
 */
public final class ActivityGeofenceMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGeoFenceNo;

  @NonNull
  public final TextView tvArrivalLocation;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartLocation;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvDuration;

  /**
   * The distance and its unit are separate text views; writing the distance does not change the
   * unit text.
   */
  @NonNull
  public final TextView tvTravelDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  /**
   * bind puts nothing in this container; whatever map the screen shows has to be added to it by
   * the caller.
   */
  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Private; bind is the only caller, after checking all nine children.
   */
  private ActivityGeofenceMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGeoFenceNo, @NonNull TextView tvArrivalLocation, @NonNull TextView tvArrivalTime, @NonNull TextView tvDepartLocation, @NonNull TextView tvDepartureTime, @NonNull TextView tvDuration, @NonNull TextView tvTravelDistance, @NonNull TextView tvDistanceUnit, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.tvGeoFenceNo = tvGeoFenceNo;
    this.tvArrivalLocation = tvArrivalLocation;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartLocation = tvDepartLocation;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDuration = tvDuration;
    this.tvTravelDistance = tvTravelDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides LayoutParams; the root is added to it below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_geofence_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceMapBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.tvGeoFenceNo;
      // Type is inferred from the variable; a view of another class under this ID causes a
      // ClassCastException.
      TextView tvGeoFenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoFenceNo == null) {
        break missingId;
      }

      id = R.id.tvArrivalLocation;
      TextView tvArrivalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalLocation == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvDepartLocation;
      TextView tvDepartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartLocation == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Example: if every view up to tvDuration exists but tvTravelDistance is missing, the break
      // happens here and tvDistanceUnit and mapContainer are never searched.
      id = R.id.tvTravelDistance;
      TextView tvTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      return new ActivityGeofenceMapBinding((LinearLayout) rootView, tvGeoFenceNo, tvArrivalLocation, tvArrivalTime, tvDepartLocation, tvDepartureTime, tvDuration, tvTravelDistance, tvDistanceUnit, mapContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
