/*
 * Connects an inflated snapshot screen to code: an app bar, a RecyclerView for the list and a
 * nested NoDataBinding for the empty-state panel. bind checks each child in turn and then binds
 * the included panel through NoDataBinding.bind, so the panel's own children are typed as well.
 * The holder keeps only final references; this class does not toggle the list or the panel itself.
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
import com.google.android.material.appbar.AppBarLayout;

import com.welratec.manager.R;

/**
 * Binds dash_cam_snapshot: the dashcam's images of the day in a grid, the no-data panel, and the bar the snapshot menu drops from.
 */
public final class DashCamSnapshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView videoList;

  /**
   * This nested binding stands for an included layout, and its views are reached through
   * noDataPanel's fields rather than directly on this class.
   */
  @NonNull
  public final NoDataBinding noDataPanel;

  private DashCamSnapshotBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView videoList, @NonNull NoDataBinding noDataPanel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.videoList = videoList;
    this.noDataPanel = noDataPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashCamSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the screen detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashCamSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the optional addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dash_cam_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashCamSnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The include is first found as a plain View, so its absence is reported here with
      // noDataPanel's id before NoDataBinding.bind ever runs.
      id = R.id.noDataPanel;
      View noDataPanelView = ViewBindings.findChildViewById(rootView, id);
      if (noDataPanelView == null) {
        break missingId;
      }
      // Whatever NoDataBinding.bind throws for the panel's own children passes through here and
      // does not reach the missing-id error below.
      NoDataBinding binding_noDataPanel = NoDataBinding.bind(noDataPanelView);

      return new DashCamSnapshotBinding((LinearLayout) rootView, appBarLayout, videoList, binding_noDataPanel);
    }
    // The message carries the resource name of the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
