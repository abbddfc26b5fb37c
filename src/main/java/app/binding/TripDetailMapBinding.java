/*
 * Binds the trip-detail map screen: a CoordinatorLayout root with a map container and an included
 * bottom-sheet panel, which is exposed as its own PanelBottomSheetBinding. bind finds both
 * children first, then binds the panel through PanelBottomSheetBinding.bind. Any failure inside
 * that call propagates unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class TripDetailMapBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   /**
    * Nested binding for the panel; the panel's views are reached through this field, not through
    * the outer binding.
    */
   @NonNull
   public final PanelBottomSheetBinding panelBottomSheet;

   private TripDetailMapBinding(@NonNull CoordinatorLayout rootView,
       @NonNull FrameLayout mapContainer, @NonNull PanelBottomSheetBinding panelBottomSheet) {
     this.rootView = rootView;
     this.panelBottomSheet = panelBottomSheet;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TripDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TripDetailMapBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_trip_detail_map, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TripDetailMapBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     missingId: {
       id = R.id.mapContainer;
       FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
       if (mapContainer == null) {
         break missingId;
       }

       id = R.id.panelBottomSheet;
       // The panel is found as a plain View because the nested binding, not this class, decides
       // its type.
       View panelBottomSheet = ViewBindings.findChildViewById(rootView, id);
       if (panelBottomSheet == null) {
         break missingId;
       }
       PanelBottomSheetBinding panelBottomSheetBinding = PanelBottomSheetBinding.bind(panelBottomSheet);

       // mapContainer has to exist for bind to succeed, and is passed to the constructor together
       // with the root and the nested binding.
       return new TripDetailMapBinding((CoordinatorLayout) rootView, mapContainer,
           panelBottomSheetBinding);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
