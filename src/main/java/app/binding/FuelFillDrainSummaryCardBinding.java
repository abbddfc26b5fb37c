/*
 * Holds the lay_fuel_fill_drain_summary_card_item root LinearLayout and eight AppCompatTextView
 * children: vehicle number, fill, drain, fuel consumed, last fuel level, distance, running and
 * idle. The class name differs from the layout name it inflates. inflate creates the tree and
 * calls bind. bind checks the eight ids in field order and stops at the first null; otherwise the
 * private constructor stores all of them as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_fuel_fill_drain_summary_card_item: one vehicle's fuel in the range, filled, drained, consumed, last level, distance, running and idle time.
 */
public final class FuelFillDrainSummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView tvFill;

  @NonNull
  public final AppCompatTextView tvDrain;

  @NonNull
  public final AppCompatTextView tvFuelConsumed;

  @NonNull
  public final AppCompatTextView tvLastFuelLevel;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvIdle;

  private FuelFillDrainSummaryCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView tvFill, @NonNull AppCompatTextView tvDrain, @NonNull AppCompatTextView tvFuelConsumed, @NonNull AppCompatTextView tvLastFuelLevel, @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvRunning, @NonNull AppCompatTextView tvIdle) {
    this.rootView = rootView;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvFill = tvFill;
    this.tvDrain = tvDrain;
    this.tvFuelConsumed = tvFuelConsumed;
    this.tvLastFuelLevel = tvLastFuelLevel;
    this.tvDistance = tvDistance;
    this.tvRunning = tvRunning;
    this.tvIdle = tvIdle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelFillDrainSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes have no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelFillDrainSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_fuel_fill_drain_summary_card_item, parent, false);
    // Adding after inflation keeps the value returned by inflate as the item root. A null parent
    // with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelFillDrainSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out. Control
    // cannot fall off the block's end, because the block ends with return.
    missingId: {
      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvFill;
      AppCompatTextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tvDrain;
      AppCompatTextView tvDrain = ViewBindings.findChildViewById(rootView, id);
      if (tvDrain == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumed;
      AppCompatTextView tvFuelConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumed == null) {
        break missingId;
      }

      id = R.id.tvLastFuelLevel;
      AppCompatTextView tvLastFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastFuelLevel == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      // The root cast runs last. If the tree's root is not a LinearLayout, ClassCastException is
      // thrown even though all eight children were found.
      return new FuelFillDrainSummaryCardBinding((LinearLayout) rootView, tvVehicleNumber, tvFill, tvDrain, tvFuelConsumed, tvLastFuelLevel, tvDistance, tvRunning, tvIdle);
    }
    // Example: a layout missing both tvRunning and tvIdle fails at tvRunning, the seventh lookup.
    // The message names tvRunning, and tvIdle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
