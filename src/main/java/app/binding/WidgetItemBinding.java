/*
 * Inflates lay_widget_item or wraps its root, exposing the root LinearLayout, a CustomCheckBox and
 * a divider view. bind looks up the check box and then the divider, throwing a
 * NullPointerException that names the first one absent, and otherwise wraps both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomCheckBox;

/**
 * Binds lay_widget_item: one widget of the edit list, a check box to show or hide it.
 */
public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox cbWidget;

  /**
   * Typed as plain View, so any view class under this id is accepted; bind only checks that it
   * exists.
   */
  @NonNull
  public final View divider;

  private WidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox cbWidget,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cbWidget = cbWidget;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView afterwards, so the returned root is the item itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cbWidget;
      // The cast throws a ClassCastException if the view under cbWidget's id is not a
      // CustomCheckBox, rather than reporting it as missing.
      CustomCheckBox cbWidget = (CustomCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbWidget == null) {
        break missingId;
      }

      id = R.id.divider;
      // Being last, the divider is named only when the check box was found.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both children are found.
      return new WidgetItemBinding((LinearLayout) rootView, cbWidget, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
