/*
 * Holds typed references to the live NodePlayerView from the cn.nodemedia package, its loading
 * ProgressBar, and two Buttons of activity_dash_cam_video. Both inflate overloads hand the
 * inflated view to bind. bind looks up the four ids in order and builds the instance only if all
 * of them are found. Otherwise it throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.nodemedia.NodePlayerView;
import com.welratec.manager.R;

/**
 * Binds activity_dash_cam_video: the dashcam's live player with its loading indicator, and the
 * buttons that switch the camera and open the full screen.
 */
public final class ActivityDashCamVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to NodePlayerView, so the view under this id must be that type
   * or bind throws a ClassCastException.
   */
  @NonNull
  public final NodePlayerView nodePlayerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button switchChannelButton;

  @NonNull
  public final Button fullscreenButton;

  private ActivityDashCamVideoBinding(@NonNull LinearLayout rootView, @NonNull NodePlayerView nodePlayerView,
      @NonNull ProgressBar loadingView, @NonNull Button switchChannelButton, @NonNull Button fullscreenButton) {
    this.rootView = rootView;
    this.nodePlayerView = nodePlayerView;
    this.loadingView = loadingView;
    this.switchChannelButton = switchChannelButton;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashCamVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashCamVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dash_cam_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashCamVideoBinding bind(@NonNull View rootView) {
    // The checks run nodePlayerView, loadingView, switchChannelButton, fullscreenButton. If only
    // the player and the progress bar are present, the break happens at switchChannelButton and
    // the message names it.
    int id;
    missingId: {
      id = R.id.nodePlayerView;
      NodePlayerView nodePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (nodePlayerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.switchChannelButton;
      Button switchChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (switchChannelButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      Button fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      return new ActivityDashCamVideoBinding((LinearLayout) rootView, nodePlayerView, loadingView,
          switchChannelButton, fullscreenButton);
    }
    // id holds the identifier that caused the break, and the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
