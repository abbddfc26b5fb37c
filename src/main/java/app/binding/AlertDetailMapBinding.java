/*
 * Binds the activity_alert_detail_map layout, exposing the map container and a nested top panel
 * binding alongside the root. inflate inflates the layout and hands the root to bind. bind
 * requires bottomShadow, lay_top and mapContainer to exist, in that order, before it constructs
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertDetailMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopPanelBinding topPanel;

  @NonNull
  public final FrameLayout mapContainer;

  private AlertDetailMapBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomShadow,
      @NonNull TopPanelBinding topPanel, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root can still take layout params from parent. It is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alert_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDetailMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.lay_top;
      View layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }
      // The top panel is wrapped in its own binding through TopPanelBinding.bind, which is called
      // only once lay_top has been found.
      TopPanelBinding binding_topPanel = TopPanelBinding.bind(layTop);

      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      return new AlertDetailMapBinding((ConstraintLayout) rootView, bottomShadow, binding_topPanel,
          mapContainer);
    }
    // Reached only through a break. The resource name of the missing id, such as one ending in
    // id/mapContainer, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
