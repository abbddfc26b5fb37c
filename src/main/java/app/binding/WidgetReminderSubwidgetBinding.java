/*
 * Binds a layout whose only required child is the RecyclerView with id rvSubWidget, exposed as
 * recycler, under a ConstraintLayout root. Either inflate overload creates the layout and passes
 * it to bind. bind throws a NullPointerException with the resource name if the RecyclerView is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class WidgetReminderSubwidgetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recycler;

  private WidgetReminderSubwidgetBinding(ConstraintLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and is returned unattached.
   */
  public static WidgetReminderSubwidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetReminderSubwidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_widget_reminder_subwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetReminderSubwidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvSubWidget;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails here with ClassCastException.
      return new WidgetReminderSubwidgetBinding((ConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
