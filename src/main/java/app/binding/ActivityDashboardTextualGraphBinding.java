/*
 * Wraps activity_dashboard_textual_graph so callers reach its FixTableLayout without a lookup.
 * Every inflate path ends in bind, which requires that single child and casts the root to
 * LinearLayout. If the child is absent, bind throws a NullPointerException with its resource name.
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
import com.welratec.report.overview.FixTableLayout;

/**
 * Binds activity_dashboard_textual_graph: a dashboard graph as a table.
 */
public final class ActivityDashboardTextualGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child this binding exposes and requires.
   */
  @NonNull
  public final FixTableLayout fixTableLayout;

  private ActivityDashboardTextualGraphBinding(@NonNull LinearLayout rootView,
      @NonNull FixTableLayout fixTableLayout) {
    this.rootView = rootView;
    this.fixTableLayout = fixTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardTextualGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are dropped and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardTextualGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. A true attachToParent relies on addView
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard_textual_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardTextualGraphBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fixTableLayout;
      // The cast duplicates the generic inference. Any view of a different type under this id
      // throws ClassCastException at this line.
      FixTableLayout fixTableLayout = (FixTableLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      return new ActivityDashboardTextualGraphBinding((LinearLayout) rootView, fixTableLayout);
    }
    // Only fixTableLayout is required, so this path always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
