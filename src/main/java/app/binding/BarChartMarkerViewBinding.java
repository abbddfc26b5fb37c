/*
 * Binds lay_dashboard_log_widget_chart_marker_view, a LinearLayout whose single required child is
 * the AppCompatTextView tooltipText. inflate creates the layout detached, attaches it on request
 * and calls bind. bind finds tooltipText by id or throws a NullPointerException carrying its
 * resource name.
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
 * Binds lay_dashboard_log_widget_chart_marker_view: the marker of a bar chart, one text.
 */
public final class BarChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tooltipText;

  private BarChartMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tooltipText) {
    this.rootView = rootView;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the marker's own root; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.lay_dashboard_log_widget_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only error message bind can produce names tooltipText.
    missingId: {
      id = R.id.tooltipText;
      AppCompatTextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BarChartMarkerViewBinding((LinearLayout) rootView, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
