/*
 * Either inflate overload ends in bind, which resolves eight child IDs in a single loop and throws
 * before any binding exists if one is absent. A constructed binding therefore holds all six
 * exposed children non-null. The one-argument inflate uses no parent and never attaches the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binding for the find-nearby screen: the tabs of what to look for, the radius, the POI type and
 * the map's container.
 */
public final class FindNearByBinding implements ViewBinding {
   /**
    * Root of the layout, handed back by getRoot; bind casts whatever view it receives to
    * ConstraintLayout, so a root of another type fails with ClassCastException.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final AppCompatTextView radiusText;

   @NonNull
   public final SeekBar radiusSeekBar;

   @NonNull
   public final LinearLayout poiLayout;

   @NonNull
   public final ReportDetailTextView poiTypeView;

   @NonNull
   public final FrameLayout mapContainer;

   private FindNearByBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
       @NonNull AppCompatTextView radiusText, @NonNull SeekBar radiusSeekBar,
       @NonNull LinearLayout poiLayout, @NonNull ReportDetailTextView poiTypeView,
       @NonNull FrameLayout mapContainer) {
     this.rootView = rootView;
     this.tabLayout = tabLayout;
     this.radiusText = radiusText;
     this.radiusSeekBar = radiusSeekBar;
     this.poiLayout = poiLayout;
     this.poiTypeView = poiTypeView;
     this.mapContainer = mapContainer;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FindNearByBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FindNearByBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false here and adding the view by hand below means parent only supplies layout
     // parameters during inflation; when attachToParent is true, parent must be non-null or
     // addView throws.
     View root = inflater.inflate(R.layout.activity_find_near_by, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FindNearByBinding bind(@NonNull View rootView) {
     // The array order must match the index casts in the return. appBarLayout5 and container sit
     // at 0 and 1 and are only required to exist, tabLayout is views[2], and so on through
     // mapContainer at views[7].
     int[] ids = {R.id.appBarLayout5, R.id.container, R.id.tabLayout, R.id.radiusText,
         R.id.radiusSeekBar, R.id.poiLayout, R.id.poiTypeView, R.id.mapContainer};
     View[] views = new View[ids.length];
     for (int i = 0; i < ids.length; i++) {
       views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
       if (views[i] == null) {
         // For example, a layout lacking radiusSeekBar stops the loop at i = 4, and the message
         // carries that ID's resource name.
         String missingId = rootView.getResources().getResourceName(ids[i]);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }
     }
     return new FindNearByBinding((ConstraintLayout) rootView, (TabLayout) views[2],
         (AppCompatTextView) views[3], (SeekBar) views[4], (LinearLayout) views[5],
         (ReportDetailTextView) views[6], (FrameLayout) views[7]);
   }
}
