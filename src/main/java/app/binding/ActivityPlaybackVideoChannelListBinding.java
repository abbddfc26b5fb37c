/*
 * Wraps a layout whose root is a LinearLayout and holds its single RecyclerView, found by id when
 * bound. Both inflate overloads end in bind, so a view built either way passes the same check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_playback_video_channel_list: the MDVR camera's channels to pick a recording from.
 */
public final class ActivityPlaybackVideoChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once construction succeeds, since bind throws before reaching the constructor when
   * the list is absent.
   */
  @NonNull
  public final RecyclerView channelList;

  private ActivityPlaybackVideoChannelListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView channelList) {
    this.rootView = rootView;
    this.channelList = channelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackVideoChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackVideoChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent is applied by hand below, so the
    // returned view is always the inflated root.
    View root = inflater.inflate(R.layout.activity_playback_video_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackVideoChannelListBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, a break can only leave id as R.id.channelList, and the message
    // built below names that entry.
    missingId: {
      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      return new ActivityPlaybackVideoChannelListBinding((LinearLayout) rootView, channelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
