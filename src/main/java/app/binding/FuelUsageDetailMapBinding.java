/*
 * Inflates or wraps the activity_fuel_usage_detail_map layout. It requires a FrameLayout with id
 * mapContainer and a panelBottomSheet child, whose subtree PanelBottomSheetBinding binds. Both
 * inflate overloads end in bind, which returns a binding on the CoordinatorLayout root or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welratec.manager.R;

public final class FuelUsageDetailMapBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final PanelBottomSheetBinding panelBottomSheet;

  private FuelUsageDetailMapBinding(CoordinatorLayout rootView, FrameLayout mapContainer,
      PanelBottomSheetBinding panelBottomSheet) {
    this.rootView = rootView;
    this.panelBottomSheet = panelBottomSheet;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FuelUsageDetailMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FuelUsageDetailMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind, rather than
    // parent. Attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fuel_usage_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelUsageDetailMapBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, which skips
    // the return. mapContainer is checked before panelBottomSheet, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panelBottomSheet;
      View panelBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSheetView == null) {
        break missingId;
      }
      PanelBottomSheetBinding panelBottomSheet =
          PanelBottomSheetBinding.bind(panelBottomSheetView);

      return new FuelUsageDetailMapBinding((CoordinatorLayout) rootView, mapContainer,
          panelBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
