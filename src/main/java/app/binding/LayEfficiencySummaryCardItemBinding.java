/*
 * Wraps a ConstraintLayout card of nine text views, exposing each as a final field set once.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks up the
 * nine ids in the order the fields are declared. If all are present it returns the holder;
 * otherwise it throws NullPointerException naming the first id not found. A returned holder
 * therefore has no null view.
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

/** Binds lay_efficiency_summary_card_item. */
public final class LayEfficiencySummaryCardItemBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted cards here, this root is a ConstraintLayout, so bind accepts
   * only a view of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvVehicleCategory;

  @NonNull
  public final TextView tvWorkingTime;

  @NonNull
  public final TextView tvEfficiency;

  @NonNull
  public final TextView tvAvgWorkingTime;

  @NonNull
  public final TextView tvMinWorkingHours;

  @NonNull
  public final TextView tvRunningDuration;

  @NonNull
  public final TextView tvIdleTime;

  @NonNull
  public final TextView tvStopDuration;

  private LayEfficiencySummaryCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVehicleNo, @NonNull TextView tvVehicleCategory, @NonNull TextView tvWorkingTime, @NonNull TextView tvEfficiency, @NonNull TextView tvAvgWorkingTime, @NonNull TextView tvMinWorkingHours, @NonNull TextView tvRunningDuration, @NonNull TextView tvIdleTime, @NonNull TextView tvStopDuration) {
    this.rootView = rootView;
    this.tvVehicleNo = tvVehicleNo;
    this.tvVehicleCategory = tvVehicleCategory;
    this.tvWorkingTime = tvWorkingTime;
    this.tvEfficiency = tvEfficiency;
    this.tvAvgWorkingTime = tvAvgWorkingTime;
    this.tvMinWorkingHours = tvMinWorkingHours;
    this.tvRunningDuration = tvRunningDuration;
    this.tvIdleTime = tvIdleTime;
    this.tvStopDuration = tvStopDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static LayEfficiencySummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEfficiencySummaryCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it only when attachToParent
    // is true, and fails with NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.lay_efficiency_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEfficiencySummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so it names the failing view after a break; with eight
    // views found and tvStopDuration absent, the message names tvStopDuration.
    missingId: {
      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvVehicleCategory;
      TextView tvVehicleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCategory == null) {
        break missingId;
      }

      id = R.id.tvWorkingTime;
      TextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      id = R.id.tvEfficiency;
      TextView tvEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvEfficiency == null) {
        break missingId;
      }

      id = R.id.tvAvgWorkingTime;
      TextView tvAvgWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgWorkingTime == null) {
        break missingId;
      }

      id = R.id.tvMinWorkingHours;
      TextView tvMinWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWorkingHours == null) {
        break missingId;
      }

      id = R.id.tvRunningDuration;
      TextView tvRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvIdleTime;
      TextView tvIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTime == null) {
        break missingId;
      }

      // This lookup is the last gate before construction; the order of the checks decides which
      // missing id is reported first.
      id = R.id.tvStopDuration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // child was found.
      return new LayEfficiencySummaryCardItemBinding((ConstraintLayout) rootView, tvVehicleNo, tvVehicleCategory, tvWorkingTime, tvEfficiency, tvAvgWorkingTime, tvMinWorkingHours, tvRunningDuration, tvIdleTime, tvStopDuration);
    }
    // getResourceName converts the int id into a readable name for the message and throws
    // Resources.NotFoundException if these resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
