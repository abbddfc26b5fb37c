/*
 * Provides typed access to an ADAS image panel: the image view and its loading spinner. inflate
 * creates the panel and passes the root to bind. bind finds both children by id and returns an
 * immutable binding, or throws naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_adas_image: the image panel of an ADAS event with its loading spinner.
 */
public final class LayAdasImageBinding implements ViewBinding {
  /**
   * A FrameLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdasImage;

  @NonNull
  public final ProgressBar pbImageLoading;

  /**
   * Called only from bind after both views are known to be non-null.
   */
  private LayAdasImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdasImage, @NonNull ProgressBar pbImageLoading) {
    this.rootView = rootView;
    this.ivAdasImage = ivAdasImage;
    this.pbImageLoading = pbImageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAdasImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAdasImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the panel root is what bind receives; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.lay_adas_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAdasImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then spinner. If neither exists, only ivAdasImage appears in the
    // error.
    missingId: {
      id = R.id.ivAdasImage;
      ImageView ivAdasImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdasImage == null) {
        break missingId;
      }

      id = R.id.pbImageLoading;
      ProgressBar pbImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbImageLoading == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root.
      return new LayAdasImageBinding((FrameLayout) rootView, ivAdasImage, pbImageLoading);
    }
    // id here is the id of the lookup that failed, for example R.id.pbImageLoading when only the
    // spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
