/*
 * Binds the fragment_job_checkpoints layout, exposing its recycler view. inflate passes the root
 * to bind, which requires rvCheckPoints and casts the root to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class JobCheckpointsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseRecyclerView rvCheckPoints;

  private JobCheckpointsBinding(ConstraintLayout rootView,
      BaseRecyclerView rvCheckPoints) {
    this.rootView = rootView;
    this.rvCheckPoints = rvCheckPoints;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists; callers must supply parent and attach flag. If
   * attachToParent is true, parent must be non-null.
   */
  public static JobCheckpointsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_checkpoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobCheckpointsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvCheckPoints;
      BaseRecyclerView rvCheckPoints = ViewBindings.findChildViewById(rootView, id);
      // An absent recycler is the only path to the exception below.
      if (rvCheckPoints == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new JobCheckpointsBinding((ConstraintLayout) rootView, rvCheckPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
