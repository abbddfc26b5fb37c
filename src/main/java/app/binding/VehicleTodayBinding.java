/*
 * Binds the vehicle-today layout, exposing only its recycler list besides the root. inflate
 * creates the tree and passes its root to bind. bind requires both the app bar and the
 * rvVehicleActivity list before constructing the binding, and otherwise throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class VehicleTodayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseRecyclerView vehicleList;

  private VehicleTodayBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      BaseRecyclerView vehicleList) {
    this.rootView = rootView;
    this.vehicleList = vehicleList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleTodayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VehicleTodayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only informs layout params. Attaching through addView when requested needs a non-null
    // parent and keeps the returned root as the inflated view.
    View root = inflater.inflate(R.layout.activity_vehicle_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleTodayBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rvVehicleActivity;
      BaseRecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after both lookups succeed.
      return new VehicleTodayBinding((ConstraintLayout) rootView, appBarLayout, vehicleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
