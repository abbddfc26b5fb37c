/*
 * Inflates or binds the osmdroid map layout and exposes the map and its scale bar as typed fields.
 * Both inflate overloads delegate to bind. bind finds mapView and then scaleBarView, and throws
 * with the first missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.mapscale.MapScaleView;
import org.osmdroid.views.MapView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_osm_map_view, the osmdroid map view with its scale bar.
 */
public final class LayOsmMapViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The osmdroid MapView; the binding holds only the reference and sets no map state.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapScaleView scaleBarView;

  /**
   * Private; only bind constructs a binding, with both views already checked.
   */
  private LayOsmMapViewBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView, @NonNull MapScaleView scaleBarView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.scaleBarView = scaleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOsmMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOsmMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is decided by attachToParent below.
    View root = inflater.inflate(R.layout.lay_osm_map_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOsmMapViewBinding bind(@NonNull View rootView) {
    int id;
    // mapView is checked first, so it is the id reported when both views are missing.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scaleBarView;
      MapScaleView scaleBarView = ViewBindings.findChildViewById(rootView, id);
      if (scaleBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayOsmMapViewBinding((ConstraintLayout) rootView, mapView, scaleBarView);
    }
    // Maps the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
