/*
 * Typed handle on the empty-state panel of filter lists. Both inflate overloads end in bind, which
 * requires one text view under the root and fails with its resource name when it is absent. The
 * private constructor keeps the root and that text view, so callers reach the panel only through a
 * fully resolved binding.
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
 * Binds lay_no_data_panel: the text a filter list shows when nothing matches.
 */
public final class NoDataPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noDataView;

  private NoDataPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noDataView) {
    this.rootView = rootView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent is used for layout params only unless
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_no_data_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noDataView;
      // This is the same R.id.noDataView id that NoDataBinding looks up; ids may repeat across
      // layouts because each binding searches only under its own root.
      AppCompatTextView noDataView = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (noDataView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NoDataPanelBinding((LinearLayout) rootView, noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
