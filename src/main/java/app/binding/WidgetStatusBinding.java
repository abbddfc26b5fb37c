/*
 * Inflates or wraps the lay_widget_status layout. Its CardView root holds a pie chart, a total
 * panel and a nested PanelStatusProgressBinding subtree. For each of idle, inactive, no data,
 * running and stopped it also holds an image, a label, a value text and a plain View. bind looks
 * up every id in a fixed order and returns only when all are found; the first lookup that returns
 * null stops it with a NullPointerException naming that id. The import makes R and
 * com.welratec.manager.R the same class, so the short and the fully qualified ids below come from
 * one resource table.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.PieChart;
import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class WidgetStatusBinding implements ViewBinding {
  /**
   * The CardView passed to bind; getRoot returns it, and it is the view that inflate adds to
   * parent when asked to.
   */
  private final CardView rootView;

  /**
   * Binding over the included panelStatusProgress subtree; its inner views are reached through
   * this object rather than through fields here.
   */
  public final PanelStatusProgressBinding panelStatusProgress;

  public final View panelTotal;

  /**
   * Cast directly from the looked-up view, so the layout must declare a PieChart, or a subclass of
   * it, at this id.
   */
  public final PieChart pieChartDashboard;

  /**
   * Label fields use DashboardLabelTextView while the matching value fields stay
   * AppCompatTextView, so the two halves of each pair are cast to different classes in bind.
   */
  public final DashboardLabelTextView tvIdleLabel;

  public final AppCompatTextView tvIdleValue;

  public final DashboardLabelTextView tvInactiveLabel;

  public final AppCompatTextView tvInactiveValue;

  public final DashboardLabelTextView tvNoDataLabel;

  public final AppCompatTextView tvNoDataValue;

  public final DashboardLabelTextView tvRunningLabel;

  public final AppCompatTextView tvRunningValue;

  public final DashboardLabelTextView tvStoppedLabel;

  public final AppCompatTextView tvStoppedValue;

  public final DashboardLabelTextView tvTitle;

  /**
   * viewIdle, viewInactive, viewNoData, viewRunning and viewStopped are plain Views, so bind
   * checks only that they exist, not their class.
   */
  public final View viewIdle;

  public final View viewInactive;

  public final View viewNoData;

  public final View viewRunning;

  public final View viewStopped;

  private WidgetStatusBinding(CardView rootView, Guideline guideline, Guideline guideline7,
      AppCompatImageView ivIdle, AppCompatImageView ivInactive, AppCompatImageView ivNoData,
      AppCompatImageView ivRunning, AppCompatImageView ivStop,
      PanelStatusProgressBinding panelStatusProgress, View panelTotal, PieChart pieChartDashboard,
      DashboardLabelTextView tvIdleLabel, AppCompatTextView tvIdleValue,
      DashboardLabelTextView tvInactiveLabel, AppCompatTextView tvInactiveValue,
      DashboardLabelTextView tvNoDataLabel, AppCompatTextView tvNoDataValue,
      DashboardLabelTextView tvRunningLabel, AppCompatTextView tvRunningValue,
      DashboardLabelTextView tvStoppedLabel, AppCompatTextView tvStoppedValue,
      DashboardLabelTextView tvTitle, DashboardLabelTextView tvTotalObjectLabel,
      AppCompatTextView tvTotalObjectValue, View view, View viewIdle, View viewInactive,
      View viewNoData, View viewRunning, View viewStopped, AppCompatImageView viewTileSide) {
    this.rootView = rootView;
    this.panelStatusProgress = panelStatusProgress;
    this.panelTotal = panelTotal;
    this.pieChartDashboard = pieChartDashboard;
    this.tvIdleLabel = tvIdleLabel;
    this.tvIdleValue = tvIdleValue;
    this.tvInactiveLabel = tvInactiveLabel;
    this.tvInactiveValue = tvInactiveValue;
    this.tvNoDataLabel = tvNoDataLabel;
    this.tvNoDataValue = tvNoDataValue;
    this.tvRunningLabel = tvRunningLabel;
    this.tvRunningValue = tvRunningValue;
    this.tvStoppedLabel = tvStoppedLabel;
    this.tvStoppedValue = tvStoppedValue;
    this.tvTitle = tvTitle;
    this.viewIdle = viewIdle;
    this.viewInactive = viewInactive;
    this.viewNoData = viewNoData;
    this.viewRunning = viewRunning;
    this.viewStopped = viewStopped;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching: the root comes back detached and without layout params supplied
   * by a container.
   */
  public static WidgetStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView root for bind rather than parent,
    // which bind would then wrongly cast.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_widget_status, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a caller that passes true must also pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Trace for a layout lacking only ivInactive: guideline, guideline7 and ivIdle are found, and
   * the ivInactive lookup returns null. The break leaves id at R.id.ivInactive, and no later id,
   * such as pieChartDashboard, is even looked up.
   */
  public static WidgetStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // This id resolves through the imported R, not com.welratec.manager.R.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivIdle;
      AppCompatImageView ivIdle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIdle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivInactive;
      AppCompatImageView ivInactive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInactive == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivRunning;
      AppCompatImageView ivRunning = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRunning == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivStop;
      AppCompatImageView ivStop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelStatusProgress;
      // The nested panel is first found as a plain View; PanelStatusProgressBinding.bind then
      // checks its own children. A failure inside it surfaces before panelTotal and the later ids
      // are tried.
      View statusProgressView = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressView == null) {
        break missingId;
      }
      PanelStatusProgressBinding panelStatusProgress =
          PanelStatusProgressBinding.bind(statusProgressView);

      id = com.welratec.manager.R.id.panelTotal;
      // panelTotal is stored as a plain View with no cast, so a view of any class with this id
      // satisfies the check.
      View panelTotal = ViewBindings.findChildViewById(rootView, id);
      if (panelTotal == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.pieChartDashboard;
      // A view with this id that is not a PieChart throws ClassCastException here, not the
      // missing-id NullPointerException.
      PieChart pieChartDashboard = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChartDashboard == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleLabel;
      // Each Label id, and tvTitle, is cast to DashboardLabelTextView, while each Value id is cast
      // to AppCompatTextView. Declaring the other class in the layout breaks the cast at the first
      // such id.
      DashboardLabelTextView tvIdleLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdleLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleValue;
      AppCompatTextView tvIdleValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdleValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvInactiveLabel;
      DashboardLabelTextView tvInactiveLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvInactiveValue;
      AppCompatTextView tvInactiveValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvNoDataLabel;
      DashboardLabelTextView tvNoDataLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvNoDataValue;
      AppCompatTextView tvNoDataValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvRunningLabel;
      DashboardLabelTextView tvRunningLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunningLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvRunningValue;
      AppCompatTextView tvRunningValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunningValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvStoppedLabel;
      DashboardLabelTextView tvStoppedLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvStoppedValue;
      AppCompatTextView tvStoppedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTitle;
      DashboardLabelTextView tvTitle = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTotalObjectLabel;
      DashboardLabelTextView tvTotalObjectLabel =
          (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalObjectLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTotalObjectValue;
      AppCompatTextView tvTotalObjectValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalObjectValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewIdle;
      View viewIdle = ViewBindings.findChildViewById(rootView, id);
      if (viewIdle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewInactive;
      View viewInactive = ViewBindings.findChildViewById(rootView, id);
      if (viewInactive == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewRunning;
      View viewRunning = ViewBindings.findChildViewById(rootView, id);
      if (viewRunning == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewStopped;
      View viewStopped = ViewBindings.findChildViewById(rootView, id);
      if (viewStopped == null) {
        break missingId;
      }

      // viewTileSide is the last lookup and, unlike the other view ids, is cast to
      // AppCompatImageView, so a plain View at this id fails the cast.
      id = com.welratec.manager.R.id.viewTileSide;
      AppCompatImageView viewTileSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // All lookups have passed. The root is cast to CardView only now, so a root of another class
      // fails with ClassCastException after every child check.
      return new WidgetStatusBinding((CardView) rootView, guideline, guideline7, ivIdle,
          ivInactive, ivNoData, ivRunning, ivStop, panelStatusProgress, panelTotal,
          pieChartDashboard, tvIdleLabel, tvIdleValue, tvInactiveLabel, tvInactiveValue,
          tvNoDataLabel, tvNoDataValue, tvRunningLabel, tvRunningValue, tvStoppedLabel,
          tvStoppedValue, tvTitle, tvTotalObjectLabel, tvTotalObjectValue, view, viewIdle,
          viewInactive, viewNoData, viewRunning, viewStopped, viewTileSide);
    }
    // id still holds the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name. For example, a layout lacking only
    // viewTileSide yields "Missing required view with ID: " followed by its
    // package:id/viewTileSide name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
