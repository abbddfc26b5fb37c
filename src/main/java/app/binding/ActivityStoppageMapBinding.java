/*
 * Binds a layout whose root is a ConstraintLayout to a FrameLayout and to a nested
 * PanelDetailsBinding built from an included view. bind first finds the FrameLayout, then finds
 * the view with id panelDetails and passes it to PanelDetailsBinding.bind. That nested binding is
 * therefore created only after both lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_stoppage_map: a report event's map with its details card on top.
 */
public final class ActivityStoppageMapBinding implements ViewBinding {
  /**
   * bind casts rootView to ConstraintLayout, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final PanelDetailsBinding panelDetails;

  private ActivityStoppageMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull PanelDetailsBinding panelDetails) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.panelDetails = panelDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoppageMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoppageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root itself; addView then attaches it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stoppage_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoppageMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panelDetails;
      // Kept as a plain View because it is handed on whole to PanelDetailsBinding.bind rather than
      // stored; the null check here covers only the included view itself.
      View panelDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (panelDetailsView == null) {
        break missingId;
      }
      PanelDetailsBinding panelDetails = PanelDetailsBinding.bind(panelDetailsView);

      return new ActivityStoppageMapBinding((ConstraintLayout) rootView, mapContainer,
          panelDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
