/*
 * Wraps a panel whose only bound view is its LinearLayout root. Callers either inflate a fresh
 * copy, optionally appending it to a parent, or pass an existing view to bind. Either way bind
 * runs the null check and the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.manager.R;

/**
 * Binds lay_panel_service: the add-alert screen's service settings panel.
 */
public final class PanelServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_panel_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelServiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is checked only at runtime, so binding a view whose root is not a LinearLayout
    // throws ClassCastException here.
    return new PanelServiceBinding((LinearLayout) rootView);
  }
}
