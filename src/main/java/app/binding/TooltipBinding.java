/*
 * Inflates lay_chart_marker_view or wraps its root, holding the root LinearLayout and two text
 * views, valueView and tooltipView. bind finds valueView first and then tooltipView. The first one
 * missing is named in a NullPointerException; otherwise a binding over both is returned.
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
 * Binds lay_chart_marker_view: the marker of a line chart, the point's label and its value.
 */
public final class TooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView tooltipView;

  private TooltipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView tooltipView) {
    this.rootView = rootView;
    this.valueView = valueView;
    this.tooltipView = tooltipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.lay_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.valueView;
      // findChildViewById is generic, so the result is cast on assignment. A non-AppCompatTextView
      // under this id throws a ClassCastException rather than counting as missing.
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.tooltipView;
      AppCompatTextView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      // The views are only stored; nothing here writes their text.
      return new TooltipBinding((LinearLayout) rootView, valueView, tooltipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
