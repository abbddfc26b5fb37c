/*
 * Wraps the widget arrangement row, a LinearLayout whose single required child is a
 * DashboardLabelTextView, and gives callers that label as tvWidgetName. Both inflate overloads end
 * in bind, which finds the label by id and throws with its resource name if it is absent.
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
import welratec.jalsavo.widget.DashboardLabelTextView;

/**
 * Binds lay_widget_arrangement: one widget of the arrangement list, dragged to reorder.
 */
public final class LayWidgetArrangementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardLabelTextView tvWidgetName;

  /**
   * Only bind constructs this, after the label lookup has succeeded.
   */
  private LayWidgetArrangementBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardLabelTextView tvWidgetName) {
    this.rootView = rootView;
    this.tvWidgetName = tvWidgetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWidgetArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayWidgetArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Calling with attachToParent true and a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.lay_widget_arrangement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayWidgetArrangementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvWidgetName;
      // The cast needs the view with this id to be a DashboardLabelTextView; a plain TextView
      // there would throw ClassCastException.
      DashboardLabelTextView tvWidgetName = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetName == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root passed in is not a LinearLayout.
      return new LayWidgetArrangementBinding((LinearLayout) rootView, tvWidgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
