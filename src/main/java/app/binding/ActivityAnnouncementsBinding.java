/*
 * Holds typed references to the list, the load-more ProgressBar and the nested empty-state binding
 * of activity_announcements. Both inflate overloads delegate to bind. bind finds each view by id
 * in order, wraps the empty-state container in NoDataBinding, and only then builds the instance. A
 * missing view raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_announcements: the announcement inbox list with its load-more spinner and empty state.
 */
public final class ActivityAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnnouncements;

  @NonNull
  public final ProgressBar loadMoreProgress;

  /**
   * Built in bind from the view with id noDataLayout, only after the list and the progress bar
   * have been found.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  private ActivityAnnouncementsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAnnouncements, @NonNull ProgressBar loadMoreProgress, @NonNull NoDataBinding noDataLayout) {
    this.rootView = rootView;
    this.rvAnnouncements = rvAnnouncements;
    this.loadMoreProgress = loadMoreProgress;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually. If attachToParent is true and parent is null, the
    // call to addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAnnouncements;
      RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayoutView);

      return new ActivityAnnouncementsBinding((LinearLayout) rootView, rvAnnouncements, loadMoreProgress, binding_noDataLayout);
    }
    // Reached only via a break. id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
