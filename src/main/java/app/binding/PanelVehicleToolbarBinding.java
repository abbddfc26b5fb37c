/*
 * Wraps a toolbar layout rooted in a LinearLayout and holds typed references to nine child views.
 * These are the back and popup icons, the vehicle name and status texts, a job toolbar panel with
 * job name and status, and a job sub-detail panel with a visited percentage text. Every field is
 * required, and bind resolves them from the root in declaration order, throwing on the first
 * missing one. Both the vehicle views and the job views must therefore exist in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_panel_vehicle_toolbar: the vehicle's (or job's) toolbar over the single-vehicle and job maps.
 */
public final class PanelVehicleToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvVehicleName;

  @NonNull
  public final AppCompatTextView tvVehicleStatus;

  @NonNull
  public final AppCompatImageView ivPopup;

  /**
   * panelJobToolbar and panelJobSubDetail are containers. Their text children are bound as
   * separate fields, found from the root rather than through these panels.
   */
  @NonNull
  public final LinearLayout panelJobToolbar;

  @NonNull
  public final AppCompatTextView tvJobName;

  @NonNull
  public final AppCompatTextView tvJobStatus;

  @NonNull
  public final LinearLayout panelJobSubDetail;

  @NonNull
  public final AppCompatTextView tvVisitedPercentage;

  /**
   * Private, so instances come only from bind, which supplies arguments only after all nine
   * lookups succeeded.
   */
  private PanelVehicleToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvVehicleName, @NonNull AppCompatTextView tvVehicleStatus, @NonNull AppCompatImageView ivPopup, @NonNull LinearLayout panelJobToolbar, @NonNull AppCompatTextView tvJobName, @NonNull AppCompatTextView tvJobStatus, @NonNull LinearLayout panelJobSubDetail, @NonNull AppCompatTextView tvVisitedPercentage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleStatus = tvVehicleStatus;
    this.ivPopup = ivPopup;
    this.panelJobToolbar = panelJobToolbar;
    this.tvJobName = tvJobName;
    this.tvJobStatus = tvJobStatus;
    this.panelJobSubDetail = panelJobSubDetail;
    this.tvVisitedPercentage = tvVisitedPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelVehicleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelVehicleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind gets the toolbar root and not the parent.
    // With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.lay_panel_vehicle_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelVehicleToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      // There is no explicit cast, because the generic return type is inferred from the variable.
      // A view of the wrong class fails with ClassCastException on assignment.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      AppCompatTextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvVehicleStatus;
      AppCompatTextView tvVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleStatus == null) {
        break missingId;
      }

      id = R.id.ivPopup;
      AppCompatImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      id = R.id.panelJobToolbar;
      LinearLayout panelJobToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelJobToolbar == null) {
        break missingId;
      }

      // This is looked up from the root even though it belongs to the job panel, so the ID must
      // not repeat elsewhere in the layout if this field is to get the intended view.
      id = R.id.tvJobName;
      AppCompatTextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      AppCompatTextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.panelJobSubDetail;
      LinearLayout panelJobSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (panelJobSubDetail == null) {
        break missingId;
      }

      id = R.id.tvVisitedPercentage;
      AppCompatTextView tvVisitedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedPercentage == null) {
        break missingId;
      }

      return new PanelVehicleToolbarBinding((LinearLayout) rootView, ivBack, tvVehicleName, tvVehicleStatus, ivPopup, panelJobToolbar, tvJobName, tvJobStatus, panelJobSubDetail, tvVisitedPercentage);
    }
    // id still holds the first missing ID. For example, if only tvJobStatus is absent, the message
    // names tvJobStatus after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
