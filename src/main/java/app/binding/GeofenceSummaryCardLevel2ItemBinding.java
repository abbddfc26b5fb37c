/*
 * Gives typed access to the eight TextViews of geofence_summary_card_level2_item under a CardView
 * root: tvTitle, tvArrivalLocation, tvArrivalTime, tvDepartLocation, tvDepartureTime, tvDuration,
 * tvTravelDistance and tvDistanceUnit. inflate turns the layout into views and hands the root to
 * bind. bind finds each child by id in that order and builds the binding only when all eight are
 * present. A missing child produces a NullPointerException at bind time whose message carries that
 * child's resource name, so the failure does not surface later as a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds geofence_summary_card_level2_item: one stay in a geofence: entry, exit, duration and distance.
 */
public final class GeofenceSummaryCardLevel2ItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTitle;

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

  @NonNull
  public final TextView tvTravelDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  /**
   * Private; bind is the only caller and passes the eight children in the same order as the
   * fields.
   */
  private GeofenceSummaryCardLevel2ItemBinding(@NonNull CardView rootView, @NonNull TextView tvTitle, @NonNull TextView tvArrivalLocation, @NonNull TextView tvArrivalTime, @NonNull TextView tvDepartLocation, @NonNull TextView tvDepartureTime, @NonNull TextView tvDuration, @NonNull TextView tvTravelDistance, @NonNull TextView tvDistanceUnit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvArrivalLocation = tvArrivalLocation;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartLocation = tvDepartLocation;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDuration = tvDuration;
    this.tvTravelDistance = tvTravelDistance;
    this.tvDistanceUnit = tvDistanceUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceSummaryCardLevel2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not turned into
    // layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceSummaryCardLevel2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofence_summary_card_level2_item, parent, false);
    // parent.addView needs a non-null parent, so passing attachToParent true requires one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceSummaryCardLevel2ItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup and read only on the failure path, so after a break it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all eight lookups succeeded; the CardView cast on the root is the last
      // check.
      return new GeofenceSummaryCardLevel2ItemBinding((CardView) rootView, tvTitle, tvArrivalLocation, tvArrivalTime, tvDepartLocation, tvDepartureTime, tvDuration, tvTravelDistance, tvDistanceUnit);
    }
    // Example: with tvDepartLocation missing, the fourth lookup breaks, id holds
    // R.id.tvDepartLocation, and the message ends with its full resource name. tvDepartureTime and
    // the later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
