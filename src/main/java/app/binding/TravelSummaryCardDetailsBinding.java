/*
 * Binds one travel summary card from lay_travel_summary_card_details_item, rooted at a
 * ConstraintLayout, into a holder of its progress bars and text views. The single inflate overload
 * creates the tree and passes it to bind, which checks each required view by ID in turn. The first
 * missing ID ends the checks and is named in the thrown exception; otherwise the binding is built.
 * Several exposed fields have names that differ from their layout IDs, which matters when mapping
 * a field back to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class TravelSummaryCardDetailsBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, returned by getRoot; the card itself is a separate child CardView
   * found under R.id.cvTravelCard.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four progress bars come from IDs with a progressbar prefix: progressIdle is
   * R.id.progressbarIdle, and the same holds for inactive, running and stop.
   */
  @NonNull
  public final ProgressBar progressIdle;

  @NonNull
  public final ProgressBar progressInactive;

  @NonNull
  public final ProgressBar progressRunning;

  @NonNull
  public final ProgressBar progressStop;

  /**
   * The text fields below drop the tv prefix of their IDs: avgTotalSpeedValue is
   * R.id.tvAvgTotalSpeedValue, driverName is R.id.tvDriverName, and so on through
   * travelDistanceValue.
   */
  @NonNull
  public final AppCompatTextView avgTotalSpeedValue;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final AppCompatTextView idleTotalDuration;

  @NonNull
  public final AppCompatTextView inactiveTotalDuration;

  @NonNull
  public final AppCompatTextView maxTotalSpeedValue;

  @NonNull
  public final AppCompatTextView runningTotalDuration;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final AppCompatTextView stopTotalDuration;

  @NonNull
  public final AppCompatTextView totalTravelDistanceLabel;

  @NonNull
  public final AppCompatTextView travelDistanceValue;

  /**
   * Private, so instances come only from bind after every argument has been found. Arguments
   * follow the order in which bind looks them up, ending with viewBottomDivider. Keep the two
   * lists aligned when adding a view, because the many AppCompatTextView parameters of the same
   * type would accept a swapped pair without a compile error.
   */
  private TravelSummaryCardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardConstraint, @NonNull CardView cvTravelCard,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivEndFlag,
      @NonNull AppCompatImageView ivStartFlag, @NonNull ConstraintLayout layEndTime,
      @NonNull ConstraintLayout layTime, @NonNull ProgressBar progressIdle,
      @NonNull ProgressBar progressInactive, @NonNull ProgressBar progressRunning,
      @NonNull ProgressBar progressStop, @NonNull AppCompatTextView avgSpeedLabel,
      @NonNull AppCompatTextView avgTotalSpeedValue, @NonNull AppCompatTextView driverName,
      @NonNull AppCompatTextView endDate, @NonNull AppCompatTextView endTime,
      @NonNull AppCompatTextView idleLabel, @NonNull AppCompatTextView idleTotalDuration,
      @NonNull AppCompatTextView inactiveLabel, @NonNull AppCompatTextView inactiveTotalDuration,
      @NonNull AppCompatTextView maxSpeedLabel, @NonNull AppCompatTextView maxTotalSpeedValue,
      @NonNull AppCompatTextView runningLabel, @NonNull AppCompatTextView runningTotalDuration,
      @NonNull AppCompatTextView startDate, @NonNull AppCompatTextView startTime,
      @NonNull AppCompatTextView stopLabel, @NonNull AppCompatTextView stopTotalDuration,
      @NonNull AppCompatTextView totalTravelDistanceLabel,
      @NonNull AppCompatTextView travelDistanceValue, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.progressIdle = progressIdle;
    this.progressInactive = progressInactive;
    this.progressRunning = progressRunning;
    this.progressStop = progressStop;
    this.avgTotalSpeedValue = avgTotalSpeedValue;
    this.driverName = driverName;
    this.endDate = endDate;
    this.endTime = endTime;
    this.idleTotalDuration = idleTotalDuration;
    this.inactiveTotalDuration = inactiveTotalDuration;
    this.maxTotalSpeedValue = maxTotalSpeedValue;
    this.runningTotalDuration = runningTotalDuration;
    this.startDate = startDate;
    this.startTime = startTime;
    this.stopTotalDuration = stopTotalDuration;
    this.totalTravelDistanceLabel = totalTravelDistanceLabel;
    this.travelDistanceValue = travelDistanceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; pass null as parent with attachToParent false to inflate
   * a detached item.
   */
  @NonNull
  public static TravelSummaryCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams from the layout attributes; attachToRoot is false, so the
    // inflated item root is returned and attaching is done below. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.lay_travel_summary_card_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelSummaryCardDetailsBinding bind(@NonNull View rootView) {
    // id holds the most recent ID tried; after a break it is the ID of the view that was missing.
    int id;
    // A break out of this labeled block skips the return and runs the throw after it. Lookups run
    // in this order and stop at the first null, so with both tvEndDate and tvStop absent only
    // tvEndDate is reported.
    missingId: {
      id = R.id.cardConstraint;
      // findChildViewById looks among the views below rootView and yields null when the ID is
      // absent. The result type comes from the local variable, so a view of another class under
      // this ID fails with ClassCastException rather than null.
      ConstraintLayout cardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (cardConstraint == null) {
        break missingId;
      }

      id = R.id.cvTravelCard;
      CardView cvTravelCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTravelCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivEndFlag;
      AppCompatImageView ivEndFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivEndFlag == null) {
        break missingId;
      }

      id = R.id.ivStartFlag;
      AppCompatImageView ivStartFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivStartFlag == null) {
        break missingId;
      }

      id = R.id.layEndTime;
      ConstraintLayout layEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layEndTime == null) {
        break missingId;
      }

      id = R.id.layTime;
      ConstraintLayout layTime = ViewBindings.findChildViewById(rootView, id);
      if (layTime == null) {
        break missingId;
      }

      // Progress bars are looked up under progressbar IDs and stored under progress field names.
      id = R.id.progressbarIdle;
      ProgressBar progressbarIdle = ViewBindings.findChildViewById(rootView, id);
      if (progressbarIdle == null) {
        break missingId;
      }

      id = R.id.progressbarInactive;
      ProgressBar progressbarInactive = ViewBindings.findChildViewById(rootView, id);
      if (progressbarInactive == null) {
        break missingId;
      }

      id = R.id.progressbarRunning;
      ProgressBar progressbarRunning = ViewBindings.findChildViewById(rootView, id);
      if (progressbarRunning == null) {
        break missingId;
      }

      id = R.id.progressbarStop;
      ProgressBar progressbarStop = ViewBindings.findChildViewById(rootView, id);
      if (progressbarStop == null) {
        break missingId;
      }

      // Label views are checked for presence just like the value views, so a layout lacking any of
      // them cannot be bound.
      id = R.id.tvAvgSpeedLabel;
      AppCompatTextView tvAvgSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgTotalSpeedValue;
      AppCompatTextView tvAvgTotalSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTotalSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvIdleTotalDuration;
      AppCompatTextView tvIdleTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvInactiveTotalDuration;
      AppCompatTextView tvInactiveTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedLabel;
      AppCompatTextView tvMaxSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxTotalSpeedValue;
      AppCompatTextView tvMaxTotalSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTotalSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvRunningTotalDuration;
      AppCompatTextView tvRunningTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvStopTotalDuration;
      AppCompatTextView tvStopTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalTravelDistanceLabel;
      AppCompatTextView tvTotalTravelDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTravelDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvTravelDistanceValue;
      AppCompatTextView tvTravelDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelDistanceValue == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view is known to be non-null.
      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point rather than earlier.
      return new TravelSummaryCardDetailsBinding((ConstraintLayout) rootView, cardConstraint,
          cvTravelCard, ivArrow, ivEndFlag, ivStartFlag, layEndTime, layTime, progressbarIdle,
          progressbarInactive, progressbarRunning, progressbarStop, tvAvgSpeedLabel,
          tvAvgTotalSpeedValue, tvDriverName, tvEndDate, tvEndTime, tvIdle, tvIdleTotalDuration,
          tvInactive, tvInactiveTotalDuration, tvMaxSpeedLabel, tvMaxTotalSpeedValue, tvRunning,
          tvRunningTotalDuration, tvStartDate, tvStartTime, tvStop, tvStopTotalDuration,
          tvTotalTravelDistanceLabel, tvTravelDistanceValue, viewBottomDivider);
    }
    // Reached only by a break. getResourceName gives the full resource name of id, so a missing
    // tvDriverName yields a message ending in id/tvDriverName.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
