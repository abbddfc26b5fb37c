/*
 * Maps the job detail sheet's view tree onto typed fields. These are a tooltip panel, a shimmer
 * placeholder, a scroll view and its content panel, seven label and value pairs of text views, and
 * a checkpoint list. inflate creates the sheet and delegates to bind. bind resolves all nineteen
 * child ids one after another and builds a single immutable instance. If any id is absent, bind
 * throws at the first one, naming it, and the later ids are never searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_job_detail_sheet, the job screen's bottom sheet: the job's times and checkpoint counts, and its checkpoints.
 */
public final class JobDetailSheetBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot returns the concrete sheet root without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout panelJobDetailTooltip;

  /**
   * Bound next to scrollJobDetail and panelJobDetailContent, so one binding can toggle between
   * placeholder and content without further lookups.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerJobDetail;

  @NonNull
  public final NestedScrollView scrollJobDetail;

  @NonNull
  public final LinearLayout panelJobDetailContent;

  /**
   * Text fields come in label and value pairs, for example tvCheckpointsLabel and tvCheckpoints,
   * each pair stored as two separate fields.
   */
  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvCheckpointsLabel;

  @NonNull
  public final AppCompatTextView tvCheckpoints;

  @NonNull
  public final AppCompatTextView tvVisitedLabel;

  @NonNull
  public final AppCompatTextView tvVisited;

  @NonNull
  public final AppCompatTextView tvUpcomingLabel;

  @NonNull
  public final AppCompatTextView tvUpcoming;

  @NonNull
  public final AppCompatTextView tvMissedLabel;

  @NonNull
  public final AppCompatTextView tvMissed;

  @NonNull
  public final AppCompatTextView tvZoneLabel;

  @NonNull
  public final AppCompatTextView tvZone;

  @NonNull
  public final AppCompatTextView tvWardLabel;

  @NonNull
  public final AppCompatTextView tvWard;

  /**
   * RecyclerView for the checkpoints; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView rvCheckpoints;

  /**
   * Most parameters share the type AppCompatTextView, so their order matters. Swapping two of them
   * still compiles but binds each field to the wrong view.
   */
  private JobDetailSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout panelJobDetailTooltip, @NonNull ShimmerFrameLayout shimmerJobDetail, @NonNull NestedScrollView scrollJobDetail, @NonNull LinearLayout panelJobDetailContent, @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvCheckpointsLabel, @NonNull AppCompatTextView tvCheckpoints, @NonNull AppCompatTextView tvVisitedLabel, @NonNull AppCompatTextView tvVisited, @NonNull AppCompatTextView tvUpcomingLabel, @NonNull AppCompatTextView tvUpcoming, @NonNull AppCompatTextView tvMissedLabel, @NonNull AppCompatTextView tvMissed, @NonNull AppCompatTextView tvZoneLabel, @NonNull AppCompatTextView tvZone, @NonNull AppCompatTextView tvWardLabel, @NonNull AppCompatTextView tvWard, @NonNull RecyclerView rvCheckpoints) {
    this.rootView = rootView;
    this.panelJobDetailTooltip = panelJobDetailTooltip;
    this.shimmerJobDetail = shimmerJobDetail;
    this.scrollJobDetail = scrollJobDetail;
    this.panelJobDetailContent = panelJobDetailContent;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tvCheckpointsLabel = tvCheckpointsLabel;
    this.tvCheckpoints = tvCheckpoints;
    this.tvVisitedLabel = tvVisitedLabel;
    this.tvVisited = tvVisited;
    this.tvUpcomingLabel = tvUpcomingLabel;
    this.tvUpcoming = tvUpcoming;
    this.tvMissedLabel = tvMissedLabel;
    this.tvMissed = tvMissed;
    this.tvZoneLabel = tvZoneLabel;
    this.tvZone = tvZone;
    this.tvWardLabel = tvWardLabel;
    this.tvWard = tvWard;
    this.rvCheckpoints = rvCheckpoints;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the sheet root gets no container layout parameters.
   */
  @NonNull
  public static JobDetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, which keeps the sheet root as the returned view; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.lay_job_detail_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it survives the labelled block so the error path can
    // name the missing view.
    int id;
    missingId: {
      // Every lookup starts from the root, so views nested inside panelJobDetailContent or the
      // scroll view are found without going through their container fields.
      id = R.id.panelJobDetailTooltip;
      LinearLayout panelJobDetailTooltip = ViewBindings.findChildViewById(rootView, id);
      if (panelJobDetailTooltip == null) {
        break missingId;
      }

      id = R.id.shimmerJobDetail;
      ShimmerFrameLayout shimmerJobDetail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerJobDetail == null) {
        break missingId;
      }

      id = R.id.scrollJobDetail;
      NestedScrollView scrollJobDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollJobDetail == null) {
        break missingId;
      }

      id = R.id.panelJobDetailContent;
      LinearLayout panelJobDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (panelJobDetailContent == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvCheckpointsLabel;
      AppCompatTextView tvCheckpointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointsLabel == null) {
        break missingId;
      }

      id = R.id.tvCheckpoints;
      AppCompatTextView tvCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpoints == null) {
        break missingId;
      }

      id = R.id.tvVisitedLabel;
      AppCompatTextView tvVisitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedLabel == null) {
        break missingId;
      }

      id = R.id.tvVisited;
      AppCompatTextView tvVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvVisited == null) {
        break missingId;
      }

      id = R.id.tvUpcomingLabel;
      AppCompatTextView tvUpcomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingLabel == null) {
        break missingId;
      }

      id = R.id.tvUpcoming;
      AppCompatTextView tvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      id = R.id.tvMissedLabel;
      AppCompatTextView tvMissedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedLabel == null) {
        break missingId;
      }

      id = R.id.tvMissed;
      AppCompatTextView tvMissed = ViewBindings.findChildViewById(rootView, id);
      if (tvMissed == null) {
        break missingId;
      }

      id = R.id.tvZoneLabel;
      AppCompatTextView tvZoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneLabel == null) {
        break missingId;
      }

      id = R.id.tvZone;
      AppCompatTextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      id = R.id.tvWardLabel;
      AppCompatTextView tvWardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWardLabel == null) {
        break missingId;
      }

      id = R.id.tvWard;
      AppCompatTextView tvWard = ViewBindings.findChildViewById(rootView, id);
      if (tvWard == null) {
        break missingId;
      }

      // Last of nineteen lookups. Example: if tvMissed is absent, the fourteenth lookup fails and
      // the block exits there; the remaining five ids are never searched.
      id = R.id.rvCheckpoints;
      RecyclerView rvCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckpoints == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast requires the sheet
      // root to be a CoordinatorLayout, otherwise ClassCastException is thrown.
      return new JobDetailSheetBinding((CoordinatorLayout) rootView, panelJobDetailTooltip, shimmerJobDetail, scrollJobDetail, panelJobDetailContent, tvStartTime, tvEndTime, tvCheckpointsLabel, tvCheckpoints, tvVisitedLabel, tvVisited, tvUpcomingLabel, tvUpcoming, tvMissedLabel, tvMissed, tvZoneLabel, tvZone, tvWardLabel, tvWard, rvCheckpoints);
    }
    // getResourceName turns the stored id into a package:id/name string, so a sheet missing tvWard
    // yields a message ending in id/tvWard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
