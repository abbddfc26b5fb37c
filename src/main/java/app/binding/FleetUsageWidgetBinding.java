/*
 * Binds the lay_widget_fleet_usage layout, whose root is a CardView, to typed fields for its
 * chart, date filter button, label and value text views and a nested progress panel. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by resource
 * ID in a fixed order, turns the progress panel into its own FleetUsageProgressBinding, and calls
 * the private constructor only after every lookup has succeeded. A missing child ends binding with
 * a NullPointerException naming the first absent ID. Instances hold no state beyond the final view
 * references set at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class FleetUsageWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarChart barChartDashboard;

  @NonNull
  public final AppCompatTextView btnDateFilter;

  /**
   * Holds the object returned by FleetUsageProgressBinding.bind for the panelFleetUsageProgress
   * view, not that view itself.
   */
  @NonNull
  public final FleetUsageProgressBinding panelFleetUsageProgress;

  @NonNull
  public final DashboardLabelTextView tvAvgDrivingTime;

  @NonNull
  public final DashboardLabelTextView tvAvgDrivingTimeLabel;

  @NonNull
  public final DashboardLabelTextView tvAvgFleetUsageKm;

  @NonNull
  public final DashboardLabelTextView tvAvgFleetUsageLabel;

  @NonNull
  public final AppCompatTextView tvAvgFleetUsageValue;

  @NonNull
  public final DashboardLabelTextView tvGraphXLabel;

  @NonNull
  public final DashboardLabelTextView tvGraphYLabel;

  @NonNull
  public final DashboardLabelTextView tvLabelFleetUsage;

  @NonNull
  public final DashboardLabelTextView tvTotalFleetUsageKm;

  @NonNull
  public final DashboardLabelTextView tvTotalFleetUsageLabel;

  @NonNull
  public final AppCompatTextView tvTotalFleetUsageValue;

  /**
   * Takes every child that bind confirmed, in the same order bind looked them up. Only the
   * parameters assigned below become fields; view, viewFleetUsage and viewTileSide must exist for
   * bind to succeed, but they can be reached only by walking the root's view tree.
   */
  private FleetUsageWidgetBinding(@NonNull CardView rootView,
      @NonNull BarChart barChartDashboard, @NonNull AppCompatTextView btnDateFilter,
      @NonNull FleetUsageProgressBinding panelFleetUsageProgress,
      @NonNull DashboardLabelTextView tvAvgDrivingTime,
      @NonNull DashboardLabelTextView tvAvgDrivingTimeLabel,
      @NonNull DashboardLabelTextView tvAvgFleetUsageKm,
      @NonNull DashboardLabelTextView tvAvgFleetUsageLabel,
      @NonNull AppCompatTextView tvAvgFleetUsageValue,
      @NonNull DashboardLabelTextView tvGraphXLabel,
      @NonNull DashboardLabelTextView tvGraphYLabel,
      @NonNull DashboardLabelTextView tvLabelFleetUsage,
      @NonNull DashboardLabelTextView tvTotalFleetUsageKm,
      @NonNull DashboardLabelTextView tvTotalFleetUsageLabel,
      @NonNull AppCompatTextView tvTotalFleetUsageValue, @NonNull View view,
      @NonNull ConstraintLayout viewFleetUsage, @NonNull AppCompatImageView viewTileSide) {
    this.rootView = rootView;
    this.barChartDashboard = barChartDashboard;
    this.btnDateFilter = btnDateFilter;
    this.panelFleetUsageProgress = panelFleetUsageProgress;
    this.tvAvgDrivingTime = tvAvgDrivingTime;
    this.tvAvgDrivingTimeLabel = tvAvgDrivingTimeLabel;
    this.tvAvgFleetUsageKm = tvAvgFleetUsageKm;
    this.tvAvgFleetUsageLabel = tvAvgFleetUsageLabel;
    this.tvAvgFleetUsageValue = tvAvgFleetUsageValue;
    this.tvGraphXLabel = tvGraphXLabel;
    this.tvGraphYLabel = tvGraphYLabel;
    this.tvLabelFleetUsage = tvLabelFleetUsage;
    this.tvTotalFleetUsageKm = tvTotalFleetUsageKm;
    this.tvTotalFleetUsageLabel = tvTotalFleetUsageLabel;
    this.tvTotalFleetUsageValue = tvTotalFleetUsageValue;
  }

  /**
   * Returns the view that bind received. bind casts it to CardView, so a root of any other type
   * fails there with ClassCastException, not here.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetUsageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root goes straight to bind, so a layout lacking any required ID throws before the
   * caller gets a binding. When attachToParent is true, the view is already added to parent by
   * that point.
   */
  @NonNull
  public static FleetUsageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated CardView instead of parent, while parent still
    // provides layout params. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.lay_widget_fleet_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only Java's own casts check view types: a child with the right ID but a different class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FleetUsageWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.barChartDashboard;
      BarChart barChartDashboard = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChartDashboard == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatTextView btnDateFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.panelFleetUsageProgress;
      // Looked up as a plain View because it is bound by another binding class. Only after it is
      // found is it handed to FleetUsageProgressBinding.bind, so if it is absent the message still
      // names panelFleetUsageProgress.
      View panelFleetUsageProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFleetUsageProgress == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this call, before the remaining lookups
      // here run.
      FleetUsageProgressBinding binding_panelFleetUsageProgress = FleetUsageProgressBinding.bind(panelFleetUsageProgress);

      id = R.id.tvAvgDrivingTime;
      DashboardLabelTextView tvAvgDrivingTime = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDrivingTime == null) {
        break missingId;
      }

      id = R.id.tvAvgDrivingTimeLabel;
      DashboardLabelTextView tvAvgDrivingTimeLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDrivingTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgFleetUsageKm;
      DashboardLabelTextView tvAvgFleetUsageKm = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgFleetUsageKm == null) {
        break missingId;
      }

      id = R.id.tvAvgFleetUsageLabel;
      DashboardLabelTextView tvAvgFleetUsageLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgFleetUsageLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgFleetUsageValue;
      AppCompatTextView tvAvgFleetUsageValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgFleetUsageValue == null) {
        break missingId;
      }

      id = R.id.tvGraphXLabel;
      DashboardLabelTextView tvGraphXLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGraphXLabel == null) {
        break missingId;
      }

      id = R.id.tvGraphYLabel;
      DashboardLabelTextView tvGraphYLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGraphYLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelFleetUsage;
      DashboardLabelTextView tvLabelFleetUsage = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFleetUsage == null) {
        break missingId;
      }

      id = R.id.tvTotalFleetUsageKm;
      DashboardLabelTextView tvTotalFleetUsageKm = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFleetUsageKm == null) {
        break missingId;
      }

      id = R.id.tvTotalFleetUsageLabel;
      DashboardLabelTextView tvTotalFleetUsageLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFleetUsageLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalFleetUsageValue;
      AppCompatTextView tvTotalFleetUsageValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFleetUsageValue == null) {
        break missingId;
      }

      // view, viewFleetUsage and viewTileSide must be present for bind to succeed, even though the
      // constructor keeps no field for them.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFleetUsage;
      ConstraintLayout viewFleetUsage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFleetUsage == null) {
        break missingId;
      }

      id = R.id.viewTileSide;
      AppCompatImageView viewTileSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // The nested binding, not the raw panel view, fills the panelFleetUsageProgress slot,
      // matching that field's type.
      return new FleetUsageWidgetBinding((CardView) rootView, barChartDashboard, btnDateFilter,
          binding_panelFleetUsageProgress, tvAvgDrivingTime, tvAvgDrivingTimeLabel,
          tvAvgFleetUsageKm, tvAvgFleetUsageLabel, tvAvgFleetUsageValue, tvGraphXLabel, tvGraphYLabel,
          tvLabelFleetUsage, tvTotalFleetUsageKm, tvTotalFleetUsageLabel, tvTotalFleetUsageValue, view,
          viewFleetUsage, viewTileSide);
    }
    // id still holds the last value assigned before the break, which is the ID that failed. For
    // example, if tvGraphXLabel and tvGraphYLabel are both absent, the break happens at
    // tvGraphXLabel, so the message names it and the later lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name that the message appends. Callers
    // guarding against a mismatched layout must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
