/*
 * Binds the live tracking layout under a CoordinatorLayout root, with six plain View fields and a
 * nested LiveTrackingSheetBinding. bind walks a fixed id array, looks up each child and throws at
 * the first one missing. It then passes the views to the constructor by array position, wrapping
 * the last one in the nested binding. Only the three-argument inflate is offered, so callers pass
 * a parent or null and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds fragment_live_tracking. The fields keep the short names that LiveTracking reads: b area
 * measurement, c current location, d tracking filter, e map type, f map settings, g share
 * location, and h the bottom sheet.
 */
public final class FragmentLiveTrackingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final LiveTrackingSheetBinding h;

  /**
   * Private; bind is the only caller, passing views in the same order as its id array.
   */
  private FragmentLiveTrackingBinding(@NonNull CoordinatorLayout rootView, @NonNull View b,
      @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g,
      @NonNull LiveTrackingSheetBinding h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; addView attaches it afterwards, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackingBinding bind(@NonNull View rootView) {
    // Position i in ids becomes constructor argument i, so inserting an id shifts every later
    // field. The bottom sheet must stay last, because index 6 is the view that goes through the
    // nested bind.
    int[] ids = {R.id.btnAreaMeasurement, R.id.btnCurrentLocation, R.id.btnTrackingFilter,
        R.id.btnMapType, R.id.btnMapSettings, R.id.btnShareLocation, R.id.bottomSheet};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The throw sits inside the loop with ids[i] at hand, so no shared id variable or labeled
      // block is needed.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The nested bind runs only after all seven lookups succeed, and throws its own
    // NullPointerException if the sheet's children are incomplete. The root cast throws
    // ClassCastException if the root is not a CoordinatorLayout.
    return new FragmentLiveTrackingBinding((CoordinatorLayout) rootView, views[0], views[1],
        views[2], views[3], views[4], views[5], LiveTrackingSheetBinding.bind(views[6]));
  }
}
