/*
 * Connects the geofence layout R.layout.activity_showgeofence to typed views. bind checks five
 * child ids under a ConstraintLayout root and keeps the name text, the visit-count text and the
 * type image. The app bar and the map container frame must exist but are not stored. inflate
 * creates the layout, adds it to a parent when asked and then binds it; the one-argument form
 * leaves it detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;

public final class GeofenceBinding implements ViewBinding {
  /**
   * The same view that bind also casts into root2; both come from rootView.
   */
  private final ConstraintLayout root;

  /** The geofence's name, visits and shape, read where this layout heads a geofence report detail. */
  public final TextView tvGeofenceName;

  public final TextView tvTotalVisits;

  public final ImageView ivGeofenceType;

  /**
   * appBarLayout5, geoFenceMapContainer and root2 are accepted but not stored; only the root and
   * the three public views are kept.
   */
  private GeofenceBinding(ConstraintLayout root, AppBarLayout appBarLayout5,
      FrameLayout geoFenceMapContainer, ConstraintLayout root2, TextView tvGeofenceName,
      TextView tvTotalVisits, ImageView ivGeofenceType) {
    this.root = root;
    this.tvGeofenceName = tvGeofenceName;
    this.tvTotalVisits = tvTotalVisits;
    this.ivGeofenceType = ivGeofenceType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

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

      // The root is cast before the text lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when later ids are missing.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      id = R.id.tvGeofenceName;
      TextView tvGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceName == null) {
        break missingId;
      }

      id = R.id.tvTotalVisits;
      TextView tvTotalVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVisits == null) {
        break missingId;
      }

      id = R.id.ivGeofenceType;
      // Last check; if it fails, the error names ivGeofenceType even though the other four views
      // were found.
      ImageView ivGeofenceType = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceType == null) {
        break missingId;
      }

      return new GeofenceBinding((ConstraintLayout) rootView, appBarLayout5, geoFenceMapContainer,
          root2, tvGeofenceName, tvTotalVisits, ivGeofenceType);
    }
    // Looks up the resource name of whichever id stopped the checks, so the exception text
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GeofenceBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static GeofenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below only on request, so the returned binding always wraps the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_showgeofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
