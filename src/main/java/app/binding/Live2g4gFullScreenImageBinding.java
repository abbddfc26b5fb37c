/*
 * Holds the views of the full screen snapshot layout: a LinearLayout root with a ProgressBar, an
 * ImageView and a caption TextView. The layout is inflated and passed to bind, which finds the
 * three children in order and throws naming the first one that is absent. Callers reach the views
 * through the final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_live_2g4g_full_screen_image: one 2G/4G camera snapshot shown full screen with its caption.
 */
public final class Live2g4gFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final TextView tvImageCaption;

  /**
   * Only bind calls this, with all three views already found.
   */
  private Live2g4gFullScreenImageBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingImage, @NonNull ImageView ivFullScreen, @NonNull TextView tvImageCaption) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.ivFullScreen = ivFullScreen;
    this.tvImageCaption = tvImageCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Live2g4gFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Live2g4gFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_2g4g_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Live2g4gFullScreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingImage;
      // loadingImage is checked first, so a layout missing both it and ivFullScreen reports
      // loadingImage.
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.tvImageCaption;
      TextView tvImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCaption == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new Live2g4gFullScreenImageBinding((LinearLayout) rootView, loadingImage, ivFullScreen, tvImageCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
