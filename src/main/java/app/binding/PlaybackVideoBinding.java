/*
 * Holds typed references to the playback video screen: a video list and a nested no-data panel
 * binding. Inflation builds the layout and passes its root to bind. bind checks four children in
 * order (app bar, no-data panel, video list, bottom divider) and reports the first missing id in a
 * NullPointerException. The no-data panel is found as a plain view and wrapped by its own binding,
 * so its inner views are reached through noDataPanel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class PlaybackVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoDataBinding noDataPanel;

  @NonNull
  public final BaseRecyclerView videoList;

  private PlaybackVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NoDataBinding noDataPanel,
      @NonNull BaseRecyclerView videoList, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.noDataPanel = noDataPanel;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root, while a non-null parent still supplies
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The nested binding is built as soon as the panel is found, before the video list and
      // divider are checked. Its own lookups therefore run even when a later id turns out to be
      // missing.
      NoDataBinding noDataPanel = NoDataBinding.bind(panelNoData);

      id = R.id.rvPlaybackVideoList;
      BaseRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new PlaybackVideoBinding((ConstraintLayout) rootView, appBarLayout, noDataPanel,
          videoList, viewBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
