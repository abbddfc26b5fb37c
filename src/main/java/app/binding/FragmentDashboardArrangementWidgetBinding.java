/*
 * Holds two RecyclerViews of the widget arrangement screen under a LinearLayout root: recyclerView
 * and optionRecyclerView. inflate inflates the layout and passes its root to bind. bind finds both
 * lists by id and returns the binding, or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds fragment_dashboard_arrangement_widget: the checked widgets to reorder, and the categories of sub widgets.
 */
public final class FragmentDashboardArrangementWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lists share the RecyclerView type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView optionRecyclerView;

  /**
   * Private; bind calls it only after both lists were found.
   */
  private FragmentDashboardArrangementWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView optionRecyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.optionRecyclerView = optionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardArrangementWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardArrangementWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; any attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_arrangement_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardArrangementWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The generic return type would already infer RecyclerView, and the cast only makes it
      // explicit. A view of another class under this id throws ClassCastException.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked only after recyclerView is found, so if both are missing the error names
      // recyclerView.
      id = R.id.optionRecyclerView;
      RecyclerView optionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDashboardArrangementWidgetBinding((LinearLayout) rootView, recyclerView, optionRecyclerView);
    }
    // id still holds the failed lookup's id here, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
