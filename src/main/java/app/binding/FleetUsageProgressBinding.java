/*
 * Wraps the fleet-usage progress layout so callers reach its progress bar, error panel and button
 * without their own lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves each child by id and returns a binding, or throws at the first child that is
 * absent. bind can also be called directly on a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_fleet_usage_progress: the loading and error states of a dashboard widget. The
 * reset button sits inside the error panel.
 */
public final class FleetUsageProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar panelProgress;

  @NonNull
  public final LinearLayout panelError;

  @NonNull
  public final AppCompatButton btnResetFilter;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FleetUsageProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar panelProgress, @NonNull LinearLayout panelError,
      @NonNull AppCompatButton btnResetFilter) {
    this.rootView = rootView;
    this.panelProgress = panelProgress;
    this.panelError = panelError;
    this.btnResetFilter = btnResetFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetUsageProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetUsageProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs; the parent, if given, still supplies layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_fleet_usage_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetUsageProgressBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. Lookups
    // run in field order, so only the first absent child is reported.
    int id;
    missingId: {
      id = R.id.panelProgress;
      ProgressBar panelProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.panelError;
      LinearLayout panelError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelError == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      AppCompatButton btnResetFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView,
          id);
      if (btnResetFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FleetUsageProgressBinding((FrameLayout) rootView, panelProgress, panelError,
          btnResetFilter);
    }
    // getResourceName gives the full package:type/entry name, so a missing error panel yields a
    // message ending in id/panelError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
