/*
 * Wraps the activity_live_2g_4g_images layout and gives typed access to its RecyclerView and to
 * the included no-data panel, which it exposes as a nested NoDataBinding. Both inflate overloads
 * produce the view tree and pass it to bind. bind resolves each required child id in turn and
 * either builds the instance or throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final RecyclerView rvLiveImages;

  private LiveImagesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull NoDataBinding noData, @NonNull RecyclerView rvLiveImages) {
    this.rootView = rootView;
    this.noData = noData;
    this.rvLiveImages = rvLiveImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_2g_4g_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveImagesBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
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
      // The included panel is bound as soon as it is found, so any exception from
      // NoDataBinding.bind leaves this method before rvLiveImages is looked up.
      NoDataBinding binding_panelNoData = NoDataBinding.bind(panelNoData);

      id = R.id.rvLiveImages;
      RecyclerView rvLiveImages = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveImages == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; a different root passes
      // every lookup and then throws ClassCastException here.
      return new LiveImagesBinding((RelativeLayout) rootView, appBarLayout, binding_panelNoData,
          rvLiveImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
