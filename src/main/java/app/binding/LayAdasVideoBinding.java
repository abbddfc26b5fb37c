/*
 * Gives typed access to an ADAS video panel: the player view, a play/pause icon and a loading
 * spinner. inflate builds the panel and delegates to bind, which resolves the three ids in order.
 * bind either returns a binding with fixed references or throws at the first absent id. The
 * binding only holds the player view; it does no player setup or playback.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import cn.nodemedia.NodePlayerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_adas_video: the video panel of an ADAS event: the player, its play/pause control and loading spinner.
 */
public final class LayAdasVideoBinding implements ViewBinding {
  /**
   * FrameLayout root, exposed by getRoot with its concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like any other view; its library class must be on the classpath for the layout to
   * inflate.
   */
  @NonNull
  public final NodePlayerView nodePlayerView;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ProgressBar pbVideoLoading;

  /**
   * Only bind invokes this, with all three views already checked for null.
   */
  private LayAdasVideoBinding(@NonNull FrameLayout rootView, @NonNull NodePlayerView nodePlayerView, @NonNull ImageView ivPlayPause, @NonNull ProgressBar pbVideoLoading) {
    this.rootView = rootView;
    this.nodePlayerView = nodePlayerView;
    this.ivPlayPause = ivPlayPause;
    this.pbVideoLoading = pbVideoLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAdasVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAdasVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the panel itself. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.lay_adas_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAdasVideoBinding bind(@NonNull View rootView) {
    int id;
    // A single labelled block collects all three failure paths into one error branch after it.
    missingId: {
      id = R.id.nodePlayerView;
      NodePlayerView nodePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (nodePlayerView == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      // Example: if the player and icon are found but the spinner is not, the block exits here
      // with id equal to R.id.pbVideoLoading.
      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new LayAdasVideoBinding((FrameLayout) rootView, nodePlayerView, ivPlayPause, pbVideoLoading);
    }
    // getResourceName returns the package:id/name form, which the message appends after its fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
