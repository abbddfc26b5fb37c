/*
 * Holds a typed reference to a single RecyclerView under a LinearLayout root. inflate inflates the
 * layout and hands the root to bind, which returns a binding only if the RecyclerView is found by
 * id and throws naming that id otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_widget_panel, the tooltip panel that lists the widgets opened on their own screens.
 */
public final class LayTooltipWidgetPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; any rows come from whatever adapter a caller sets on it.
   */
  @NonNull
  public final RecyclerView rvWidgetPanel;

  private LayTooltipWidgetPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWidgetPanel) {
    this.rootView = rootView;
    this.rvWidgetPanel = rvWidgetPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipWidgetPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipWidgetPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_tooltip_widget_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipWidgetPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break always leaves id naming rvWidgetPanel, so that is the only id the
      // exception can report.
      id = R.id.rvWidgetPanel;
      RecyclerView rvWidgetPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetPanel == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds and throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayTooltipWidgetPanelBinding((LinearLayout) rootView, rvWidgetPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
