/*
 * Wraps a panel layout that exposes no child views, only its root. inflate builds it and bind
 * checks the root for null before casting it, so there is no missing-view search and no
 * resource-name error.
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
 * Binds lay_panel_abnormal_halt: the add-alert screen's abnormal halt settings panel.
 */
public final class PanelAbnormalHaltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelAbnormalHaltBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_panel_abnormal_halt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAbnormalHaltBinding bind(@NonNull View rootView) {
    // Nothing else touches rootView before the cast, and casting null succeeds in Java, so without
    // this check a binding with a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PanelAbnormalHaltBinding((LinearLayout) rootView);
  }
}
