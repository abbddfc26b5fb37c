/*
 * Binds a vehicle header layout to fields for a status icon and the vehicle name, status and
 * address text. inflate builds the layout and hands the root to bind. bind requires eight child
 * ids, throws a NullPointerException naming the first missing one, and casts the root to
 * ConstraintLayout. The guideline, divider line and two label views must be present but are not
 * kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class VehicleHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from ivVehicleStatus. The text fields likewise map from tvVehicleAddress, tvVehicleName
   * and tvVehicleStatus, so look up ids by those names.
   */
  public final AppCompatImageView vehicleStatusIcon;

  public final AppCompatTextView vehicleAddress;

  public final AppCompatTextView vehicleName;

  public final AppCompatTextView vehicleStatus;

  /**
   * Takes all eight found views but keeps only the root and four of them.
   */
  private VehicleHeaderBinding(ConstraintLayout rootView, Guideline guideline,
      AppCompatImageView vehicleStatusIcon, View line, AppCompatTextView tvLabelLocation,
      AppCompatTextView tvLabelVehicle, AppCompatTextView vehicleAddress,
      AppCompatTextView vehicleName, AppCompatTextView vehicleStatus) {
    this.rootView = rootView;
    this.vehicleStatusIcon = vehicleStatusIcon;
    this.vehicleAddress = vehicleAddress;
    this.vehicleName = vehicleName;
    this.vehicleStatus = vehicleStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the explicit addView, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_vehicle_header_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleHeaderBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the view that was missing. If
    // guideline and line are both absent, guideline is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivVehicleStatus;
      AppCompatImageView vehicleStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatusIcon == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvLabelLocation;
      AppCompatTextView tvLabelLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLocation == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvLabelVehicle;
      AppCompatTextView tvLabelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVehicle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleAddress;
      AppCompatTextView vehicleAddress = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAddress == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleName;
      AppCompatTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleStatus;
      AppCompatTextView vehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups pass.
      return new VehicleHeaderBinding((ConstraintLayout) rootView, guideline, vehicleStatusIcon,
          line, tvLabelLocation, tvLabelVehicle, vehicleAddress, vehicleName, vehicleStatus);
    }
    // Only reached by a break; the resource name of the missing id, in package:id/entry form, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
