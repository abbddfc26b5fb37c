/*
 * Binds the lay_widget_fuel_vs_distance layout: a CardView root holding a bar chart, a date filter
 * text view, three DashboardLabelTextView labels, an included progress panel and two further
 * views. inflate hands the layout root to bind. bind resolves each child in a fixed order, wraps
 * the progress panel as a FleetUsageProgressBinding, and throws an exception naming the first id
 * it cannot find. The inner ConstraintLayout is a looked-up child with its own id, not the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetFuelVsDistanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under the id barChartObjectMode, not barChart, so a missing chart is reported under that
   * id.
   */
  @NonNull
  public final BarChart barChart;

  /**
   * Looked up under R.id.btnDateFilter and cast to AppCompatTextView, so the view the layout
   * places there must be one.
   */
  @NonNull
  public final AppCompatTextView btnDateFilter;

  /**
   * Wrapper for the included progress panel, built from the view under
   * R.id.panelFuelVsDistanceProgress.
   */
  @NonNull
  public final FleetUsageProgressBinding panelFuelVsDistanceProgress;

  @NonNull
  public final DashboardLabelTextView tvLabelOne;

  @NonNull
  public final DashboardLabelTextView tvLabelTwo;

  @NonNull
  public final DashboardLabelTextView tvTitle;

  private WidgetFuelVsDistanceBinding(@NonNull CardView rootView, @NonNull BarChart barChart,
      @NonNull AppCompatTextView btnDateFilter, @NonNull ConstraintLayout constraintLayout,
      @NonNull FleetUsageProgressBinding panelFuelVsDistanceProgress,
      @NonNull DashboardLabelTextView tvLabelOne, @NonNull DashboardLabelTextView tvLabelTwo,
      @NonNull DashboardLabelTextView tvTitle, @NonNull View view,
      @NonNull AppCompatImageView viewTileSide) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.btnDateFilter = btnDateFilter;
    this.panelFuelVsDistanceProgress = panelFuelVsDistanceProgress;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFuelVsDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFuelVsDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root that bind casts; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.lay_widget_fuel_vs_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFuelVsDistanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run chart, date button, constraintLayout, progress panel, the three labels, view,
      // then viewTileSide; the first null ends the block with id naming it.
      id = R.id.barChartObjectMode;
      BarChart barChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatTextView btnDateFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      // This ConstraintLayout is not the root, so it must exist as a child with id
      // constraintLayout or construction fails.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.panelFuelVsDistanceProgress;
      View panelFuelVsDistanceProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFuelVsDistanceProgress == null) {
        break missingId;
      }
      FleetUsageProgressBinding binding_panelFuelVsDistanceProgress = FleetUsageProgressBinding.bind(panelFuelVsDistanceProgress);

      id = R.id.tvLabelOne;
      DashboardLabelTextView tvLabelOne = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tvLabelTwo;
      DashboardLabelTextView tvLabelTwo = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DashboardLabelTextView tvTitle = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The plain view and viewTileSide are only required to exist; the binding keeps no field for
      // either.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewTileSide;
      AppCompatImageView viewTileSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after every child lookup has
      // succeeded.
      return new WidgetFuelVsDistanceBinding((CardView) rootView, barChart, btnDateFilter,
          constraintLayout, binding_panelFuelVsDistanceProgress, tvLabelOne, tvLabelTwo, tvTitle,
          view, viewTileSide);
    }
    // Reached only by a break; the message carries the full resource name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
