/*
 * Inflates or wraps the activity_dash_cam_record layout and exposes its no-data panel and video
 * list. inflate builds the view tree and passes its root to bind, which finds four child views by
 * id in a fixed order. The no-data panel is bound in turn through NoDataBinding.bind, so that
 * panel's own required views must be present too. If a view is absent, bind throws a
 * NullPointerException that names the first missing id, and no binding object is built.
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

public final class DashCamRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoDataBinding noDataPanel;

  @NonNull
  public final BaseRecyclerView videoList;

  private DashCamRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static DashCamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashCamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: parent still supplies layout params, and the call
    // returns the new root rather than parent, which is the view bind needs. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dash_cam_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashCamRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found,
    // and the message below uses it.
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
      // Runs only after panelNoData is found, so a failure inside NoDataBinding.bind is reported
      // by that binding rather than by this block.
      NoDataBinding binding_noDataPanel = NoDataBinding.bind(panelNoData);

      id = R.id.rvDashCamVideoList;
      BaseRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every id has been found.
      return new DashCamRecordBinding((ConstraintLayout) rootView, appBarLayout,
          binding_noDataPanel, videoList, viewBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
