/*
 * Inflates the job route deviation panel layout, or wraps an already inflated one, and exposes
 * only its root LinearLayout, since no child view is looked up by id.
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
 * Binds lay_panel_job_route_deviation: the add-alert screen's job route deviation settings panel.
 */
public final class PanelJobRouteDeviationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelJobRouteDeviationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelJobRouteDeviationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelJobRouteDeviationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching happens below by
    // hand, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_panel_job_route_deviation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelJobRouteDeviationBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; any non-null view that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PanelJobRouteDeviationBinding((LinearLayout) rootView);
  }
}
