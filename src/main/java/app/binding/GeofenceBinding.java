package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;

public final class GeofenceBinding implements ViewBinding {
  private final ConstraintLayout root;

  private GeofenceBinding(ConstraintLayout root, AppBarLayout appBarLayout5,
      FrameLayout geoFenceMapContainer, ConstraintLayout root2) {
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only appBarLayout5 and geoFenceMapContainer are checked. A missing one throws
   * NullPointerException with its resource name, and a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  public static GeofenceBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.geoFenceMapContainer;
      FrameLayout geoFenceMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoFenceMapContainer == null) {
        break missingId;
      }

      // Taken by cast, not by id lookup, because findChildViewById never matches rootView itself.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      return new GeofenceBinding((ConstraintLayout) rootView, appBarLayout5, geoFenceMapContainer,
          root2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GeofenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  public static GeofenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_showgeofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
