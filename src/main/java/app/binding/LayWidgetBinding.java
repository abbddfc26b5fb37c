/*
 * Binds the category row of the widget list: a LinearLayout root whose one required child, b, is
 * an AppCompatTextView. Each inflate builds the row and calls bind, which finds b by id or throws
 * naming it.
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
 * Binds lay_widget: one category of sub widgets, tapped to arrange them.
 */
public final class LayWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView b;

  /**
   * Private, so every instance comes from bind with b already checked for null.
   */
  private LayWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always gets the row's own root, never
    // the parent.
    View root = inflater.inflate(R.layout.lay_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.b;
      // The cast requires the view with this id to be an AppCompatTextView.
      AppCompatTextView b = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new LayWidgetBinding((LinearLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
