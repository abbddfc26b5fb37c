/*
 * Binds the lay_travel_summary_card_item layout to typed references for a trip summary card: four
 * progress bars, duration and speed values, and distance, driver and vehicle texts. inflate builds
 * the tree and passes its root to bind. bind looks up 24 required children by ID in a fixed order
 * and builds the binding only after all are found; the first absent one ends binding with a
 * NullPointerException naming it. Only fourteen of those children become fields; the rest must
 * exist but are reached through the root's view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

public final class TravelSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One progress bar per state named idle, inactive, running and stop, matching by name the four
   * Duration text views below.
   */
  @NonNull
  public final ProgressBar progressbarIdle;

  @NonNull
  public final ProgressBar progressbarInactive;

  @NonNull
  public final ProgressBar progressbarRunning;

  @NonNull
  public final ProgressBar progressbarStop;

  @NonNull
  public final AppCompatTextView tvAvgSpeedValue;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvIdleDuration;

  @NonNull
  public final AppCompatTextView tvInactiveDuration;

  @NonNull
  public final AppCompatTextView tvMaxSpeedValue;

  @NonNull
  public final AppCompatTextView tvRunningDuration;

  @NonNull
  public final AppCompatTextView tvStopDuration;

  /**
   * This distance label is the only label view kept. The speed and state labels are required by
   * bind but get no field.
   */
  @NonNull
  public final AppCompatTextView tvTotalTravelDistanceLabel;

  @NonNull
  public final AppCompatTextView tvTotalTravelDistanceValue;

  @NonNull
  public final AppCompatTextView tvVehicleNo;

  /**
   * Parameter order mirrors the lookup order in bind. A new child therefore needs its parameter,
   * its lookup and its argument placed consistently in all three spots, plus an assignment if it
   * should be exposed.
   */
  private TravelSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTravelCard, @NonNull AppCompatImageView ivArrow,
      @NonNull ConstraintLayout layVehicleName, @NonNull ProgressBar progressbarIdle,
      @NonNull ProgressBar progressbarInactive, @NonNull ProgressBar progressbarRunning,
      @NonNull ProgressBar progressbarStop, @NonNull AppCompatTextView tvAvgSpeedLabel,
      @NonNull AppCompatTextView tvAvgSpeedValue, @NonNull AppCompatTextView tvDriverName,
      @NonNull AppCompatTextView tvIdle, @NonNull AppCompatTextView tvIdleDuration,
      @NonNull AppCompatTextView tvInactive, @NonNull AppCompatTextView tvInactiveDuration,
      @NonNull AppCompatTextView tvMaxSpeedLabel, @NonNull AppCompatTextView tvMaxSpeedValue,
      @NonNull AppCompatTextView tvRunning, @NonNull AppCompatTextView tvRunningDuration,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvStopDuration,
      @NonNull AppCompatTextView tvTotalTravelDistanceLabel,
      @NonNull AppCompatTextView tvTotalTravelDistanceValue, @NonNull AppCompatTextView tvVehicleNo,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.progressbarIdle = progressbarIdle;
    this.progressbarInactive = progressbarInactive;
    this.progressbarRunning = progressbarRunning;
    this.progressbarStop = progressbarStop;
    this.tvAvgSpeedValue = tvAvgSpeedValue;
    this.tvDriverName = tvDriverName;
    this.tvIdleDuration = tvIdleDuration;
    this.tvInactiveDuration = tvInactiveDuration;
    this.tvMaxSpeedValue = tvMaxSpeedValue;
    this.tvRunningDuration = tvRunningDuration;
    this.tvStopDuration = tvStopDuration;
    this.tvTotalTravelDistanceLabel = tvTotalTravelDistanceLabel;
    this.tvTotalTravelDistanceValue = tvTotalTravelDistanceValue;
    this.tvVehicleNo = tvVehicleNo;
  }

  /**
   * Returns the ConstraintLayout root, not the cvTravelCard child. No field holds the card, so
   * code that needs it must walk the tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, so the call returns the inflated root. When
   * attachToParent is true, the root is added to parent before binding, so a bind failure leaves
   * the view already attached.
   */
  @NonNull
  public static TravelSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_travel_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view. Its cast to ConstraintLayout happens only at the
   * constructor call after all 24 lookups, so a wrong root type with all children present still
   * fails there.
   */
  @NonNull
  public static TravelSummaryCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The first three lookups cover container and decoration views. A missing card fails
      // immediately, before any progress bar or text lookup runs.
      id = R.id.cvTravelCard;
      CardView cvTravelCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTravelCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layVehicleName;
      ConstraintLayout layVehicleName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVehicleName == null) {
        break missingId;
      }

      // The progress bars come next in idle, inactive, running, stop order. The state text views
      // later follow the same order, each label before its duration.
      id = R.id.progressbarIdle;
      ProgressBar progressbarIdle = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarIdle == null) {
        break missingId;
      }

      id = R.id.progressbarInactive;
      ProgressBar progressbarInactive = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarInactive == null) {
        break missingId;
      }

      id = R.id.progressbarRunning;
      ProgressBar progressbarRunning = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarRunning == null) {
        break missingId;
      }

      id = R.id.progressbarStop;
      ProgressBar progressbarStop = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarStop == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeedLabel;
      AppCompatTextView tvAvgSpeedLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeedValue;
      AppCompatTextView tvAvgSpeedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvIdleDuration;
      AppCompatTextView tvIdleDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      AppCompatTextView tvInactive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvInactiveDuration;
      AppCompatTextView tvInactiveDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveDuration == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedLabel;
      AppCompatTextView tvMaxSpeedLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedValue;
      AppCompatTextView tvMaxSpeedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvRunningDuration;
      AppCompatTextView tvRunningDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView tvStop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvStopDuration;
      AppCompatTextView tvStopDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalTravelDistanceLabel;
      AppCompatTextView tvTotalTravelDistanceLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTravelDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalTravelDistanceValue;
      AppCompatTextView tvTotalTravelDistanceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTravelDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      AppCompatTextView tvVehicleNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // viewBottomDivider is looked up as a plain View, so a view of any class under this ID
      // passes. It is the last lookup, so its absence is reported only when all 23 earlier
      // children exist.
      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many share the
      // AppCompatTextView type, so a swapped pair would still compile and put the wrong views into
      // fields.
      return new TravelSummaryCardBinding((ConstraintLayout) rootView, cvTravelCard, ivArrow,
          layVehicleName, progressbarIdle, progressbarInactive, progressbarRunning, progressbarStop,
          tvAvgSpeedLabel, tvAvgSpeedValue, tvDriverName, tvIdle, tvIdleDuration, tvInactive,
          tvInactiveDuration, tvMaxSpeedLabel, tvMaxSpeedValue, tvRunning, tvRunningDuration,
          tvStop, tvStopDuration, tvTotalTravelDistanceLabel, tvTotalTravelDistanceValue, tvVehicleNo,
          viewBottomDivider);
    }
    // For example, if tvRunning is present but tvRunningDuration is not, id was last set to
    // tvRunningDuration at that break, so the message ends with that ID's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so callers that guard against a mismatched layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
