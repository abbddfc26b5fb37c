/*
 * Holds the sub widget arrangement layout's list and a separate empty-state text view under a
 * LinearLayout root. inflate inflates the layout and hands its root to bind. bind looks up both by
 * id and builds the binding, or throws with the name of the first one missing. Switching between
 * the list and the empty view is left to the code that uses the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds fragment_dashboard_sub_widget_arrangement: the checked sub widgets of a category to reorder.
 */
public final class FragmentDashboardSubWidgetArrangementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view from the list. bind requires it, so the layout must contain it even when the
   * list has items.
   */
  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * Private; only bind constructs it, with both children already checked non-null.
   */
  private FragmentDashboardSubWidgetArrangementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSubWidgetArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSubWidgetArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the layout root, not the parent; addView attaches it only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard_sub_widget_arrangement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSubWidgetArrangementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The cast is explicit, but a mismatched view class under this id throws ClassCastException
      // either way.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up second, so its absence is reported only when the list was found.
      AppCompatTextView emptyView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentDashboardSubWidgetArrangementBinding((LinearLayout) rootView, recyclerView, emptyView);
    }
    // Only reached through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
