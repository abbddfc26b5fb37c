/*
 * Gives typed access to the views of the lay_widget_fleet_fuel card, with a nested binding for its
 * progress panel. inflate creates the layout and passes the root to bind. bind looks up each child
 * in a fixed order, wraps the progress panel in FleetUsageProgressBinding midway, and casts the
 * root to CardView. The first absent ID ends the lookups with a NullPointerException naming it, so
 * the binding exists only when every listed view was found. Lookups include views that bind
 * verifies but does not expose as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class FleetFuelWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to CardView.
   */
  private final CardView rootView;

  public final AppCompatTextView btnDateFilter;

  /**
   * Wraps the included progress panel; its own fields come from FleetUsageProgressBinding.bind.
   */
  public final FleetUsageProgressBinding panelFleetFuelProgress;

  public final DashboardLabelTextView tvTitle;

  public final AppCompatTextView tvTotalFuelDrainCounter;

  public final DashboardLabelTextView tvTotalFuelDrainTitle;

  public final AppCompatTextView tvTotalFuelDrainValue;

  public final AppCompatTextView tvTotalFuelRefillCounter;

  public final DashboardLabelTextView tvTotalFuelRefillTitle;

  public final AppCompatTextView tvTotalFuelRefillValue;

  public final View viewNextLevel;

  private FleetFuelWidgetBinding(CardView rootView,
      AppCompatTextView btnDateFilter, AppCompatImageView ivArrow,
      AppCompatImageView ivTotalFuelDrain,
      AppCompatImageView ivTotalFuelRefill, View line1, View line2,
      FleetUsageProgressBinding panelFleetFuelProgress, CardView panelSelectVehicle,
      View panelTotalFuelDrain, View panelTotalFuelRefill,
      DashboardLabelTextView tvTitle,
      AppCompatTextView tvTotalFuelDrainCounter,
      DashboardLabelTextView tvTotalFuelDrainTitle,
      AppCompatTextView tvTotalFuelDrainValue,
      AppCompatTextView tvTotalFuelRefillCounter,
      DashboardLabelTextView tvTotalFuelRefillTitle,
      AppCompatTextView tvTotalFuelRefillValue, View viewNextLevel,
      AppCompatImageView viewTileSide) {
    this.rootView = rootView;
    this.btnDateFilter = btnDateFilter;
    this.panelFleetFuelProgress = panelFleetFuelProgress;
    this.tvTitle = tvTitle;
    this.tvTotalFuelDrainCounter = tvTotalFuelDrainCounter;
    this.tvTotalFuelDrainTitle = tvTotalFuelDrainTitle;
    this.tvTotalFuelDrainValue = tvTotalFuelDrainValue;
    this.tvTotalFuelRefillCounter = tvTotalFuelRefillCounter;
    this.tvTotalFuelRefillTitle = tvTotalFuelRefillTitle;
    this.tvTotalFuelRefillValue = tvTotalFuelRefillValue;
    this.viewNextLevel = viewNextLevel;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater creates no layout params for the root card.
   */
  public static FleetFuelWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FleetFuelWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView keeps the returned root the inflated card.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lay_widget_fleet_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FleetFuelWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so whichever one fails leaves its ID for the message after the
      // block.
      id = R.id.btnDateFilter;
      // A view with this ID that is not an AppCompatTextView makes the typed assignment throw
      // ClassCastException.
      AppCompatTextView btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTotalFuelDrain;
      AppCompatImageView ivTotalFuelDrain = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalFuelDrain == null) {
        break missingId;
      }

      id = R.id.ivTotalFuelRefill;
      AppCompatImageView ivTotalFuelRefill = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalFuelRefill == null) {
        break missingId;
      }

      id = R.id.line1;
      // Typed as plain View, so any view carrying this ID is accepted; only absence can fail here.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.panelFleetFuelProgress;
      // The included panel is fetched as a View and wrapped on the next line.
      View panelFleetFuelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFleetFuelProgress == null) {
        break missingId;
      }
      // Runs before the lookups below it, so a view missing inside the panel throws from
      // FleetUsageProgressBinding.bind first.
      FleetUsageProgressBinding binding_panelFleetFuelProgress = FleetUsageProgressBinding.bind(panelFleetFuelProgress);

      // panelSelectVehicle is the root itself, the same object getRoot returns. The cast throws
      // ClassCastException if the root stops being a CardView.
      CardView panelSelectVehicle = (CardView) rootView;

      id = R.id.panelTotalFuelDrain;
      View panelTotalFuelDrain = ViewBindings.findChildViewById(rootView, id);
      if (panelTotalFuelDrain == null) {
        break missingId;
      }

      id = R.id.panelTotalFuelRefill;
      View panelTotalFuelRefill = ViewBindings.findChildViewById(rootView, id);
      if (panelTotalFuelRefill == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DashboardLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelDrainCounter;
      AppCompatTextView tvTotalFuelDrainCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelDrainCounter == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelDrainTitle;
      // DashboardLabelTextView lookups fail by cast if the layout uses a plain text view for these
      // IDs.
      DashboardLabelTextView tvTotalFuelDrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelDrainTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelDrainValue;
      AppCompatTextView tvTotalFuelDrainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelDrainValue == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelRefillCounter;
      AppCompatTextView tvTotalFuelRefillCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelRefillCounter == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelRefillTitle;
      DashboardLabelTextView tvTotalFuelRefillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelRefillTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFuelRefillValue;
      AppCompatTextView tvTotalFuelRefillValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFuelRefillValue == null) {
        break missingId;
      }

      id = R.id.viewNextLevel;
      View viewNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewNextLevel == null) {
        break missingId;
      }

      id = R.id.viewTileSide;
      AppCompatImageView viewTileSide = ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // Arguments are positional and several neighbours share a type, such as the
      // AppCompatTextView counters and values. Swapping two of them still compiles but wires the
      // wrong view to a field, so this order must match the constructor's parameters.
      return new FleetFuelWidgetBinding((CardView) rootView, btnDateFilter, ivArrow, ivTotalFuelDrain,
          ivTotalFuelRefill, line1, line2, binding_panelFleetFuelProgress, panelSelectVehicle,
          panelTotalFuelDrain, panelTotalFuelRefill, tvTitle, tvTotalFuelDrainCounter,
          tvTotalFuelDrainTitle, tvTotalFuelDrainValue, tvTotalFuelRefillCounter,
          tvTotalFuelRefillTitle, tvTotalFuelRefillValue, viewNextLevel, viewTileSide);
    }
    // Produces a name of the form package:id/entry, for example ending in id/viewTileSide if that
    // view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
