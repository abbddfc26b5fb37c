/*
 * Binds the object-mode dashboard widget, a card holding a bar chart, a nested progress panel and
 * labelled value text views. Callers either go through one of the inflate overloads, which inflate
 * lay_widget_object_mode and pass the root to bind, or call bind directly on an existing view.
 * bind resolves each required child in a fixed order inside a labelled block. Every lookup first
 * stores its ID in a shared local, so leaving the block early reports exactly the view that was
 * not found. Only a fully resolved set reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class ObjectModeWidgetBinding implements ViewBinding {
   /**
    * The card at the top of the layout; bind casts whatever root it receives to CardView.
    */
   @NonNull
   private final CardView rootView;

   @NonNull
   public final BarChart barChartObjectMode;

   /**
    * Binding for the included progress panel, created by FleetUsageProgressBinding.bind on the
    * child found under panelObjectModeProgress rather than on this layout's root.
    */
   @NonNull
   public final FleetUsageProgressBinding panelObjectMode;

   @NonNull
   public final DashboardLabelTextView tvLabelVehicle;

   @NonNull
   public final DashboardLabelTextView tvTitle;

   @NonNull
   public final DashboardLabelTextView tvValueAccident;

   @NonNull
   public final DashboardLabelTextView tvValueBreakDown;

   @NonNull
   public final DashboardLabelTextView tvValueGotoGo;

   @NonNull
   public final DashboardLabelTextView tvValueOnJob;

   @NonNull
   public final DashboardLabelTextView tvValueRepair;

   private ObjectModeWidgetBinding(@NonNull CardView rootView,
       @NonNull BarChart barChartObjectMode, @NonNull ConstraintLayout constraintLayout,
       @NonNull FleetUsageProgressBinding panelObjectMode,
       @NonNull DashboardLabelTextView tvLabelVehicle, @NonNull DashboardLabelTextView tvTitle,
       @NonNull DashboardLabelTextView tvValueAccident,
       @NonNull DashboardLabelTextView tvValueBreakDown,
       @NonNull DashboardLabelTextView tvValueGotoGo,
       @NonNull DashboardLabelTextView tvValueOnJob,
       @NonNull DashboardLabelTextView tvValueRepair, @NonNull View view,
       @NonNull AppCompatImageView viewTileSide) {
     this.rootView = rootView;
     this.barChartObjectMode = barChartObjectMode;
     this.panelObjectMode = panelObjectMode;
     this.tvLabelVehicle = tvLabelVehicle;
     this.tvTitle = tvTitle;
     this.tvValueAccident = tvValueAccident;
     this.tvValueBreakDown = tvValueBreakDown;
     this.tvValueGotoGo = tvValueGotoGo;
     this.tvValueOnJob = tvValueOnJob;
     this.tvValueRepair = tvValueRepair;
   }

   @Override
   @NonNull
   public CardView getRoot() {
     return rootView;
   }

   @NonNull
   public static ObjectModeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
     // Without a parent, the inflater has no ViewGroup to generate layout parameters from, so the
     // root's own layout attributes are not applied until it is added somewhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ObjectModeWidgetBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent is never forwarded to the inflater; the root is added manually afterwards,
     // which needs a non-null parent whenever attachToParent is true.
     View root = inflater.inflate(R.layout.lay_widget_object_mode, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ObjectModeWidgetBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // break missingId jumps past the return to the exception code, with id still holding the
     // lookup that failed; falling through to the return is the only other way out.
     missingId: {
       id = R.id.barChartObjectMode;
       BarChart barChartObjectMode = ViewBindings.findChildViewById(rootView, id);
       if (barChartObjectMode == null) {
         break missingId;
       }

       id = R.id.constraintLayout;
       ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
       if (constraintLayout == null) {
         break missingId;
       }

       id = R.id.panelObjectModeProgress;
       View panelObjectModeProgress = ViewBindings.findChildViewById(rootView, id);
       if (panelObjectModeProgress == null) {
         break missingId;
       }
       // The nested binding is built from the panel's view. Any exception it raises passes out of
       // this method, since nothing here catches it.
       FleetUsageProgressBinding panelObjectMode = FleetUsageProgressBinding.bind(panelObjectModeProgress);

       id = R.id.tvLabelVehicle;
       DashboardLabelTextView tvLabelVehicle = ViewBindings.findChildViewById(rootView, id);
       if (tvLabelVehicle == null) {
         break missingId;
       }

       id = R.id.tvTitle;
       DashboardLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       id = R.id.tvValueAccident;
       DashboardLabelTextView tvValueAccident = ViewBindings.findChildViewById(rootView, id);
       if (tvValueAccident == null) {
         break missingId;
       }

       id = R.id.tvValueBreakDown;
       DashboardLabelTextView tvValueBreakDown = ViewBindings.findChildViewById(rootView, id);
       if (tvValueBreakDown == null) {
         break missingId;
       }

       id = R.id.tvValueGotoGo;
       DashboardLabelTextView tvValueGotoGo = ViewBindings.findChildViewById(rootView, id);
       if (tvValueGotoGo == null) {
         break missingId;
       }

       id = R.id.tvValueOnJob;
       DashboardLabelTextView tvValueOnJob = ViewBindings.findChildViewById(rootView, id);
       if (tvValueOnJob == null) {
         break missingId;
       }

       id = R.id.tvValueRepair;
       DashboardLabelTextView tvValueRepair = ViewBindings.findChildViewById(rootView, id);
       if (tvValueRepair == null) {
         break missingId;
       }

       id = R.id.view;
       View view = ViewBindings.findChildViewById(rootView, id);
       if (view == null) {
         break missingId;
       }

       id = R.id.viewTileSide;
       AppCompatImageView viewTileSide = ViewBindings.findChildViewById(rootView, id);
       if (viewTileSide == null) {
         break missingId;
       }

       // The cast happens only after every child was found, so a wrong root type surfaces here as
       // ClassCastException, not as the missing-view error.
       return new ObjectModeWidgetBinding((CardView) rootView, barChartObjectMode,
           constraintLayout, panelObjectMode, tvLabelVehicle, tvTitle, tvValueAccident, tvValueBreakDown,
           tvValueGotoGo, tvValueOnJob, tvValueRepair, view, viewTileSide);
     }
     // getResourceName turns the numeric ID into its package:type/name form; for example, a failed
     // tvValueRepair lookup names that ID rather than printing a number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
