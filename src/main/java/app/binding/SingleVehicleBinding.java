/*
 * Gives typed access to the views of the activity_single_vehicle layout, including four wrapped
 * bindings for included panels. inflate creates the layout and passes its root to bind. bind looks
 * up each child in order, wraps the included panels in their own bindings as it reaches them, and
 * casts the root to ConstraintLayout. The binding is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class SingleVehicleBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored as contentLayout, since both come from the same cast root.
   */
  private final ConstraintLayout rootView;

  public final CardView btnPlayback;

  /**
   * Holds the root view itself, not a child: bind passes the cast root as rlayout, so
   * contentLayout == getRoot().
   */
  public final ConstraintLayout contentLayout;

  public final JobDetailBinding panelCustomizeTooltip;

  public final VehicleActionsBinding panelMapButtons;

  public final PanelVehicleOptionsBinding panelVehicleOptions;

  public final ConstraintLayout panelVehicleSpeedDetail;

  public final PanelVehicleToolbarBinding panelVehicleToolbar;

  public final AppCompatTextView tvSpeedUnit;

  public final AppCompatTextView tvSpeedValue;

  private SingleVehicleBinding(ConstraintLayout rootView,
      CardView btnPlayback, FrameLayout container,
      ConstraintLayout rlayout, FrameLayout mapContainer,
      JobDetailBinding panelCustomizeTooltip,
      VehicleActionsBinding panelMapButtons,
      CoordinatorLayout panelTooltipBottomSheet,
      PanelVehicleOptionsBinding panelVehicleOptions,
      ConstraintLayout panelVehicleSpeedDetail,
      PanelVehicleToolbarBinding panelVehicleToolbar,
      AppCompatTextView tvSpeedUnit, AppCompatTextView tvSpeedValue) {
    this.rootView = rootView;
    this.btnPlayback = btnPlayback;
    this.contentLayout = rlayout;
    this.panelCustomizeTooltip = panelCustomizeTooltip;
    this.panelMapButtons = panelMapButtons;
    this.panelVehicleOptions = panelVehicleOptions;
    this.panelVehicleSpeedDetail = panelVehicleSpeedDetail;
    this.panelVehicleToolbar = panelVehicleToolbar;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvSpeedValue = tvSpeedValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflater creates no layout params for the root.
   */
  public static SingleVehicleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleVehicleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the inflated view. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_single_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleVehicleBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which ID is reported: a missing btnPlayback is named even if later
      // views are also absent.
      id = R.id.btnPlayback;
      CardView btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the layout root is no longer a ConstraintLayout.
      // The cast runs after the btnPlayback and container checks.
      ConstraintLayout rlayout = (ConstraintLayout) rootView;

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panelCustomizeTooltip;
      // Fetched as a plain View so it can be wrapped next; this lookup fails only on absence.
      View panelCustomizeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (panelCustomizeTooltip == null) {
        break missingId;
      }
      // Each nested bind runs at this point in the sequence, so a view missing inside an included
      // panel throws from that panel's bind before later IDs here are checked.
      JobDetailBinding binding_panelCustomizeTooltip = JobDetailBinding.bind(panelCustomizeTooltip);

      id = R.id.panelMapButtons;
      View panelMapButtons = ViewBindings.findChildViewById(rootView, id);
      if (panelMapButtons == null) {
        break missingId;
      }
      VehicleActionsBinding binding_panelMapButtons = VehicleActionsBinding.bind(panelMapButtons);

      id = R.id.panelTooltipBottomSheet;
      // A typed lookup: a view with this ID that is not a CoordinatorLayout makes the assignment
      // throw ClassCastException.
      CoordinatorLayout panelTooltipBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (panelTooltipBottomSheet == null) {
        break missingId;
      }

      id = R.id.panelVehicleOptions;
      View panelVehicleOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelVehicleOptions == null) {
        break missingId;
      }
      PanelVehicleOptionsBinding binding_panelVehicleOptions = PanelVehicleOptionsBinding.bind(panelVehicleOptions);

      id = R.id.panelVehicleSpeedDetail;
      ConstraintLayout panelVehicleSpeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (panelVehicleSpeedDetail == null) {
        break missingId;
      }

      id = R.id.panelVehicleToolbar;
      View panelVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelVehicleToolbar == null) {
        break missingId;
      }
      // The fourth and last nested binding; the remaining lookups are plain text views.
      PanelVehicleToolbarBinding binding_panelVehicleToolbar = PanelVehicleToolbarBinding.bind(panelVehicleToolbar);

      id = R.id.tvSpeedUnit;
      AppCompatTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      AppCompatTextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // Arguments are positional: rlayout lands in contentLayout, and neighbours of the same type,
      // like the two speed text views, would compile if swapped. The order must match the
      // constructor's parameters.
      return new SingleVehicleBinding((ConstraintLayout) rootView, btnPlayback, container, rlayout,
          mapContainer, binding_panelCustomizeTooltip, binding_panelMapButtons,
          panelTooltipBottomSheet, binding_panelVehicleOptions, panelVehicleSpeedDetail,
          binding_panelVehicleToolbar, tvSpeedUnit, tvSpeedValue);
    }
    // id still holds the failed lookup's ID, so the name has the form package:id/entry, for
    // example ending in id/tvSpeedValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
