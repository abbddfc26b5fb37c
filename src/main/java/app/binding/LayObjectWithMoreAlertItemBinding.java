/*
 * Wraps the dashboard list row so a caller can fill in a name and a value and set the progress
 * bar. Each inflate overload feeds its view into bind. bind resolves the three children by id and
 * returns a binding only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_object_with_more_alert_item: one row of a dashboard list widget, a name, its value and a bar.
 */
public final class LayObjectWithMoreAlertItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvVehicleName;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Its progress is left to the caller; the binding only holds the reference.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind supplies all three children after null checks.
   */
  private LayObjectWithMoreAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvVehicleName,
      @NonNull AppCompatTextView tvValue,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvVehicleName = tvVehicleName;
    this.tvValue = tvValue;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayObjectWithMoreAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayObjectWithMoreAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout params here.
    View root = inflater.inflate(R.layout.lay_object_with_more_alert_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayObjectWithMoreAlertItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvVehicleName;
      // The explicit cast lets a null pass through to the check below. A found view of another
      // class throws ClassCastException instead.
      AppCompatTextView tvVehicleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when both text views exist.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the row's top view is not a LinearLayout.
      return new LayObjectWithMoreAlertItemBinding((LinearLayout) rootView, tvVehicleName, tvValue, progressBar);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
