/*
 * Inflates lay_vehicle_info_panel or wraps its root, keeping a driver row, the driver's initials
 * and name, two image buttons, a location text and two lists. bind searches the eight children in
 * field order and throws a NullPointerException naming the first one missing. When all eight are
 * found, it wraps them with the root LinearLayout. The binding only holds the views: text, click
 * handling and list contents are left to its users.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_vehicle_info_panel: the vehicle tooltip's driver, location, sensor and option
 * lists.
 */
public final class VehicleInfoPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout under the root, distinct from the root itself. bind does not check that the
   * driver views sit inside it, because each is searched from the root.
   */
  @NonNull
  public final LinearLayout layDriverInfo;

  @NonNull
  public final AppCompatTextView tvDriverInitials;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatImageView btnDriverMessage;

  @NonNull
  public final AppCompatImageView btnDriverCall;

  @NonNull
  public final AppCompatTextView tvLocation;

  /**
   * Nothing here sets an adapter or a layout manager on either list, so callers must do both
   * before items show.
   */
  @NonNull
  public final RecyclerView rvSensorData;

  @NonNull
  public final RecyclerView rvOptions;

  private VehicleInfoPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDriverInfo, @NonNull AppCompatTextView tvDriverInitials,
      @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatImageView btnDriverMessage,
      @NonNull AppCompatImageView btnDriverCall, @NonNull AppCompatTextView tvLocation,
      @NonNull RecyclerView rvSensorData, @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.layDriverInfo = layDriverInfo;
    this.tvDriverInitials = tvDriverInitials;
    this.tvDriverName = tvDriverName;
    this.btnDriverMessage = btnDriverMessage;
    this.btnDriverCall = btnDriverCall;
    this.tvLocation = tvLocation;
    this.rvSensorData = rvSensorData;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the parent only supplies layout params.
    // With attachToParent true, the root is added to the parent after inflation.
    View root = inflater.inflate(R.layout.lay_vehicle_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoPanelBinding bind(@NonNull View rootView) {
    // The eight lookups run in a fixed order. For example, if only rvOptions is missing, the seven
    // earlier lookups succeed, id ends as rvOptions' id, and the message names rvOptions.
    int id;
    missingId: {
      id = R.id.layDriverInfo;
      // A view of another class under this id throws a ClassCastException at this cast instead of
      // being reported as missing.
      LinearLayout layDriverInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layDriverInfo == null) {
        break missingId;
      }

      id = R.id.tvDriverInitials;
      AppCompatTextView tvDriverInitials = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDriverInitials == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.btnDriverMessage;
      AppCompatImageView btnDriverMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (btnDriverMessage == null) {
        break missingId;
      }

      id = R.id.btnDriverCall;
      AppCompatImageView btnDriverCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (btnDriverCall == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.rvSensorData;
      RecyclerView rvSensorData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSensorData == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A non-LinearLayout root therefore fails
      // here with a ClassCastException, not with the missing-view message.
      return new VehicleInfoPanelBinding((LinearLayout) rootView, layDriverInfo, tvDriverInitials,
          tvDriverName, btnDriverMessage, btnDriverCall, tvLocation, rvSensorData, rvOptions);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
