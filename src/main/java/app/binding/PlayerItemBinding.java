/*
 * Binds a player item layout, rooted in a ConstraintLayout, to fields for its progress bar,
 * NodePlayerView and full-screen view. inflate builds the layout and passes the root to bind. bind
 * requires all four child ids and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.nodemedia.NodePlayerView;

import com.welratec.manager.R;

public final class PlayerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loadingProgress;

  public final NodePlayerView playerView;

  public final View viewFullScreen;

  /**
   * ivArtWork1 must exist for bind to succeed but is not stored, so it cannot be reached through
   * this binding.
   */
  private PlayerItemBinding(ConstraintLayout rootView, ImageView ivArtWork1,
      ProgressBar loadingProgress, NodePlayerView playerView, View viewFullScreen) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.playerView = playerView;
    this.viewFullScreen = viewFullScreen;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so attachment happens only through addView below. attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.lay_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArtWork1;
      ImageView ivArtWork1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArtWork1 == null) {
        break missingId;
      }

      // The progress bar's id is loadingNodePlayer, while its field is loadingProgress.
      id = R.id.loadingNodePlayer;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.playerView;
      NodePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.viewFullScreen;
      View viewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewFullScreen == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even when all
      // four children were found.
      return new PlayerItemBinding((ConstraintLayout) rootView, ivArtWork1, loadingProgress,
          playerView, viewFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
