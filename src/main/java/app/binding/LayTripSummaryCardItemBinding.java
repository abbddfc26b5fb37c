/*
 * Inflates or wraps the trip summary card layout and exposes its nine text views as final fields,
 * keeping the ConstraintLayout root private behind getRoot. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It builds the holder only when all nine views
 * are present, and otherwise throws with the first id that was not found. The holder keeps no
 * other state, so one instance belongs to one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_trip_summary_card_item. */
public final class LayTripSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvTotalTrips;

  @NonNull
  public final TextView tvTripsLabel;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvAlerts;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvMaxSpeed;

  private LayTripSummaryCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVehicleNo, @NonNull TextView tvTotalTrips, @NonNull TextView tvTripsLabel, @NonNull TextView tvDriverName, @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvAlerts, @NonNull TextView tvAvgSpeed, @NonNull TextView tvMaxSpeed) {
    this.rootView = rootView;
    this.tvVehicleNo = tvVehicleNo;
    this.tvTotalTrips = tvTotalTrips;
    this.tvTripsLabel = tvTripsLabel;
    this.tvDriverName = tvDriverName;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvAlerts = tvAlerts;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvMaxSpeed = tvMaxSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTripSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not built from any parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root, and
    // attaching is left to the next step. If attachToParent is true while parent is null, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_trip_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTripSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the same error path while id still holds the
    // id that failed. For example, if tvVehicleNo is found but tvTotalTrips is not, id is
    // R.id.tvTotalTrips when the block is left.
    missingId: {
      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvTotalTrips;
      TextView tvTotalTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrips == null) {
        break missingId;
      }

      id = R.id.tvTripsLabel;
      TextView tvTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripsLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      TextView tvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAlerts == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all nine children were found.
      return new LayTripSummaryCardItemBinding((ConstraintLayout) rootView, tvVehicleNo, tvTotalTrips, tvTripsLabel, tvDriverName, tvDistance, tvDuration, tvAlerts, tvAvgSpeed, tvMaxSpeed);
    }
    // getResourceName turns the id into its full resource name, in the form package:type/entry, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
