/*
 * Wraps the vehicle activity row, a LinearLayout holding the vehicle name, a duration text and a
 * ProgressBar, and hands those three views to callers as final fields. Each inflate path funnels
 * into bind, which checks the three ids in order and throws on the first one that is absent. A
 * caller therefore only ever holds a fully populated binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_vehicle_activity: one vehicle's time today in an activity, with its share as a bar.
 */
public final class LayVehicleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvVehicleName;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked that none of the three
   * views is null.
   */
  private LayVehicleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvVehicleName,
      @NonNull AppCompatTextView tvDuration,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvVehicleName = tvVehicleName;
    this.tvDuration = tvDuration;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVehicleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it in the next step when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_vehicle_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVehicleActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvVehicleName;
      // The explicit cast throws ClassCastException if the view with this id is some other kind of
      // view.
      AppCompatTextView tvVehicleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails.
      return new LayVehicleActivityBinding((LinearLayout) rootView, tvVehicleName, tvDuration, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
