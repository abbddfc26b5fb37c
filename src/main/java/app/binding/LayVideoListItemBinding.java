/*
 * Binds the recorded clip row: it inflates the layout or takes an existing root, finds five
 * children by id and exposes them as final fields next to the private LinearLayout root. The two
 * inflate overloads differ only in whether a parent supplies layout params and receives the root,
 * and both end in bind. Lookups run in a fixed order (duration, time, button, divider, image), and
 * the first one missing stops the rest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_video_list_item: one recorded clip: its duration, its time range, its play button, divider and picture.
 */
public final class LayVideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPlaybackVideo;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private LayVideoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDuration, @NonNull TextView tvDateTime, @NonNull Button btnPlay, @NonNull View divider, @NonNull ImageView ivPlaybackVideo) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvDateTime = tvDateTime;
    this.btnPlay = btnPlay;
    this.divider = divider;
    this.ivPlaybackVideo = ivPlaybackVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.lay_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVideoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so any kind of view carrying this id matches.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivPlaybackVideo;
      ImageView ivPlaybackVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackVideo == null) {
        break missingId;
      }

      return new LayVideoListItemBinding((LinearLayout) rootView, tvDuration, tvDateTime, btnPlay, divider, ivPlaybackVideo);
    }
    // A root lacking, say, btnPlay leaves id at R.id.btnPlay, and the exception message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
