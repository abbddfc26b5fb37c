/*
 * Binds lay_bar_chart_widget, a LinearLayout root holding an icon, a title, a filter text, two
 * axis labels, an MPAndroidChart BarChart, a no-data label and an included progress panel. All
 * fields are final and are set once, in the private constructor that only bind calls. bind finds
 * eight children by id in a fixed order and wraps the progress panel's root in
 * PanelStatusProgressBinding. It throws on the first missing id, so a returned binding holds all
 * eight.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.welratec.manager.R;

/**
 * Binds lay_bar_chart_widget: a dashboard bar chart widget with its title, icon, filter button, axis labels, empty label and loading panel.
 */
public final class BarChartWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView filterButton;

  @NonNull
  public final AppCompatTextView y1Label;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final AppCompatTextView noDataLabel;

  /**
   * A nested binding rather than a view; the panel's own views are reached through it.
   */
  @NonNull
  public final PanelStatusProgressBinding progressPanel;

  /**
   * Looked up last in bind, so it is reported missing only when all seven earlier views exist.
   */
  @NonNull
  public final AppCompatTextView xLabel;

  private BarChartWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView filterButton, @NonNull AppCompatTextView y1Label, @NonNull BarChart barChart, @NonNull AppCompatTextView noDataLabel, @NonNull PanelStatusProgressBinding progressPanel, @NonNull AppCompatTextView xLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.title = title;
    this.filterButton = filterButton;
    this.y1Label = y1Label;
    this.barChart = barChart;
    this.noDataLabel = noDataLabel;
    this.progressPanel = progressPanel;
    this.xLabel = xLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the widget's own root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_bar_chart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iconView, title, filterButton, y1Label, barChart, noDataLabel, progressPanel,
    // xLabel. For example, with barChart and xLabel both missing, the loop stops after four finds
    // and the message ends in id/barChart.
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatTextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.y1Label;
      AppCompatTextView y1Label = ViewBindings.findChildViewById(rootView, id);
      if (y1Label == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.noDataLabel;
      AppCompatTextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      // Only the include's root is checked for null here; its inner views are left to
      // PanelStatusProgressBinding.bind, which runs before xLabel is searched.
      View progressPanel_ = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel_ == null) {
        break missingId;
      }
      PanelStatusProgressBinding progressPanel = PanelStatusProgressBinding.bind(progressPanel_);

      id = R.id.xLabel;
      AppCompatTextView xLabel = ViewBindings.findChildViewById(rootView, id);
      if (xLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BarChartWidgetBinding((LinearLayout) rootView, iconView, title, filterButton, y1Label, barChart, noDataLabel, progressPanel, xLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
