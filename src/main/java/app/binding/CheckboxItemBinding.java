/*
 * Wraps an inflated check box cell so callers reach its one CheckBox through a typed field instead
 * of a lookup. Both inflate overloads end in bind, which checks that the child exists and casts
 * the root to LinearLayout. The resulting object holds only final references and keeps no other
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds table_checkbox, the check box cell of a table's check box column.
 */
public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private CheckboxItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is never attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the parent supply layout params for the
    // root, and adding the view by hand keeps the attach step optional; attachToParent true with a
    // null parent stops at addView.
    View root = inflater.inflate(R.layout.table_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new CheckboxItemBinding((LinearLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
