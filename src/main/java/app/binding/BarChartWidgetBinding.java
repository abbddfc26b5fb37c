package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.welratec.manager.R;

/**
 * Binds lay_widget_bar_chart: a dashboard bar chart widget with its title, icon, date filter and axis labels.
 */
public final class BarChartWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView filterButton;

  @NonNull
  public final PanelStatusProgressBinding progressPanel;

  @NonNull
  public final AppCompatTextView y1Label;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final AppCompatTextView xLabel;

  @NonNull
  public final AppCompatTextView noDataLabel;

  private BarChartWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView filterButton,
      @NonNull PanelStatusProgressBinding progressPanel,
      @NonNull AppCompatTextView y1Label,
      @NonNull BarChart barChart,
      @NonNull AppCompatTextView xLabel,
      @NonNull AppCompatTextView noDataLabel) {
    this.rootView = rootView;
    this.title = title;
    this.iconView = iconView;
    this.filterButton = filterButton;
    this.progressPanel = progressPanel;
    this.y1Label = y1Label;
    this.barChart = barChart;
    this.xLabel = xLabel;
    this.noDataLabel = noDataLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_widget_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatTextView filterButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      View progressPanelView = ViewBindings.findChildViewById(rootView, id);
      if (progressPanelView == null) {
        break missingId;
      }
      PanelStatusProgressBinding progressPanel = PanelStatusProgressBinding.bind(progressPanelView);

      id = R.id.y1Label;
      AppCompatTextView y1Label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (y1Label == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.xLabel;
      AppCompatTextView xLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (xLabel == null) {
        break missingId;
      }

      id = R.id.noDataLabel;
      AppCompatTextView noDataLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      return new BarChartWidgetBinding((CardView) rootView, title, iconView, filterButton, progressPanel, y1Label, barChart, xLabel, noDataLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
