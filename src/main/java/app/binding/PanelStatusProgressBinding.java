/*
 * Inflates or wraps a FrameLayout holding a progress bar and a content panel with a retry button,
 * and keeps typed references to all three. Both inflate overloads funnel into bind. bind looks
 * each child up by ID in a fixed order and builds the binding only when all three are found. A
 * missing child aborts with a NullPointerException naming the first absent ID, and a root that is
 * not a FrameLayout fails the final cast.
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
 * Binds lay_panel_status_progress: the loading and error states of a dashboard widget. The
 * retry button sits inside the content (error) panel.
 */
public final class PanelStatusProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AppCompatButton retryButton;

  private PanelStatusProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressView, @NonNull LinearLayout contentView,
      @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.contentView = contentView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelStatusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelStatusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_panel_status_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelStatusProgressBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of this block leaves the failing ID
    // in it for the error message.
    missingId: {
      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The button is looked up from the root like the others, so it is found even though it sits
      // inside contentView.
      id = R.id.retryButton;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new PanelStatusProgressBinding((FrameLayout) rootView, progressView, contentView,
          retryButton);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // package:id/retryButton, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
