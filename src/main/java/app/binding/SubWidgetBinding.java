/*
 * Binds the sub-widget layout, whose only required child is the rvSubWidget RecyclerView. Either
 * inflate overload builds the layout and passes its root to bind. bind throws a
 * NullPointerException naming rvSubWidget when the list is absent, and otherwise casts the root to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class SubWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subWidgetList;

  private SubWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subWidgetList) {
    this.rootView = rootView;
    this.subWidgetList = subWidgetList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching is done
    // explicitly afterwards, and requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lay_widget_subwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.rvSubWidget;
    RecyclerView subWidgetList = ViewBindings.findChildViewById(rootView, id);
    if (subWidgetList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after the list is found, so a root of another type throws
    // ClassCastException rather than the missing-view error.
    return new SubWidgetBinding((ConstraintLayout) rootView, subWidgetList);
  }
}
