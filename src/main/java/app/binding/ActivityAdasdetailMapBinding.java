/*
 * Holds the map container and the event detail panel of the ADAS event map screen. bind finds the
 * container, then the panel's included view, which it wraps in a LayEventDetailBinding, and throws
 * naming the first id it cannot find; inflate always passes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_adasdetail_map: the map of an ADAS event with its location and time panel.
 */
public final class ActivityAdasdetailMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * A nested binding built from the included view, so the panel's own views are reached through
   * it.
   */
  @NonNull
  public final LayEventDetailBinding layEventDetail;

  private ActivityAdasdetailMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mapContainer, @NonNull LayEventDetailBinding layEventDetail) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.layEventDetail = layEventDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdasdetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdasdetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adasdetail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdasdetailMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.layEventDetail;
      View layEventDetailView = ViewBindings.findChildViewById(rootView, id);
      if (layEventDetailView == null) {
        break missingId;
      }
      // The included view is found by its id above, then handed whole to the panel's binding.
      LayEventDetailBinding layEventDetail = LayEventDetailBinding.bind(layEventDetailView);

      // The root must be a LinearLayout, or this cast fails.
      return new ActivityAdasdetailMapBinding((LinearLayout) rootView, mapContainer, layEventDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
