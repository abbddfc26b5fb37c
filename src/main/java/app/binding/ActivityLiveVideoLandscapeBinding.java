/*
 * Wraps a layout whose FrameLayout root holds one required NodePlayerView. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind returns the
 * binding or throws NullPointerException naming the player's id if the player is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.nodemedia.NodePlayerView;

import com.welratec.manager.R;

/**
 * Binds activity_live_video_landscape: the full-screen player of one camera channel.
 */
public final class ActivityLiveVideoLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The player is searched below the root, not at it, so a layout whose root is the player itself
   * would fail this lookup.
   */
  @NonNull
  public final NodePlayerView playerView;

  private ActivityLiveVideoLandscapeBinding(@NonNull FrameLayout rootView, @NonNull NodePlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a given parent only supplies layout params until addView below
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_live_video_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      NodePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ActivityLiveVideoLandscapeBinding((FrameLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
