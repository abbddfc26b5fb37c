/*
 * Inflates lay_scatter_chart_marker_view or wraps its root, keeping five AppCompatTextViews: two
 * labels, an x value, a y value and a time. bind searches them in the order rpmLabel, xValueView,
 * voltageLabel, yValueView, timeView. It throws for the first missing one, or wraps all five with
 * the root LinearLayout. Labels and values are separate views, so callers can set a value without
 * touching its label.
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
 * Binds lay_scatter_chart_marker_view: the marker of a scatter chart, x and y with their labels and the reading's time.
 */
public final class VoltageTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding writes no text, so each label keeps whatever the layout or its caller puts there.
   */
  @NonNull
  public final AppCompatTextView rpmLabel;

  @NonNull
  public final AppCompatTextView xValueView;

  @NonNull
  public final AppCompatTextView voltageLabel;

  @NonNull
  public final AppCompatTextView yValueView;

  @NonNull
  public final AppCompatTextView timeView;

  private VoltageTooltipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView rpmLabel, @NonNull AppCompatTextView xValueView, @NonNull AppCompatTextView voltageLabel, @NonNull AppCompatTextView yValueView, @NonNull AppCompatTextView timeView) {
    this.rootView = rootView;
    this.rpmLabel = rpmLabel;
    this.xValueView = xValueView;
    this.voltageLabel = voltageLabel;
    this.yValueView = yValueView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoltageTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoltageTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, so bind gets the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.lay_scatter_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoltageTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if voltageLabel is missing, rpmLabel and xValueView are found, id holds
      // voltageLabel's id at the break, and the message names voltageLabel.
      id = R.id.rpmLabel;
      AppCompatTextView rpmLabel = ViewBindings.findChildViewById(rootView, id);
      if (rpmLabel == null) {
        break missingId;
      }

      id = R.id.xValueView;
      // The generic return is cast on assignment, so a view of another class here throws a
      // ClassCastException.
      AppCompatTextView xValueView = ViewBindings.findChildViewById(rootView, id);
      if (xValueView == null) {
        break missingId;
      }

      id = R.id.voltageLabel;
      AppCompatTextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.yValueView;
      AppCompatTextView yValueView = ViewBindings.findChildViewById(rootView, id);
      if (yValueView == null) {
        break missingId;
      }

      id = R.id.timeView;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast only after all five children were found.
      return new VoltageTooltipBinding((LinearLayout) rootView, rpmLabel, xValueView, voltageLabel, yValueView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
