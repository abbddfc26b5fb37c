/*
 * Binds one vehicle item layout showing a status icon plus name, address and status texts.
 * Inflation builds the layout and hands its root to bind. bind requires a guideline, the status
 * icon, a line view and the three texts in that order, reporting the first missing id in a
 * NullPointerException. The root is cast to ConstraintLayout for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class VehicleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * The three text views share one type, so bind must pass address, name and status in exactly
   * this parameter order. A swap would still compile and put text in the wrong view.
   */
  private VehicleItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView statusIcon, @NonNull View line,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.addressText = addressText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters and returns the item root. With
    // attachToParent true, the root is added here, which requires a non-null parent. The fully
    // qualified R is the same class as the imported R.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The guideline is checked first, so a layout lacking it fails here with the guideline id
      // even when every other view exists.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivVehicleStatus;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleAddress;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleStatus;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new VehicleItemBinding((ConstraintLayout) rootView, guideline, statusIcon, line,
          addressText, nameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
