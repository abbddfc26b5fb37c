/*
 * Binds a vehicle cost card item, exposing the vehicle name and the day, distance and hour value
 * text views of lay_vehicle_cost_card_details_item. The three-argument inflate loads the layout
 * and passes its root to bind. bind resolves ten children in order, including the card, the arrow,
 * the vehicle row and the three label views, and constructs the binding only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class VehicleCostCardDetailsBinding implements ViewBinding {
   /**
    * Item root returned by getRoot; the card inside it is a separate child under cvAnalogCard.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView tvDayValue;

   @NonNull
   public final AppCompatTextView tvDistanceValue;

   @NonNull
   public final AppCompatTextView tvHourValue;

   @NonNull
   public final AppCompatTextView tvVehicle;

   private VehicleCostCardDetailsBinding(@NonNull ConstraintLayout rootView,
       @NonNull CardView cvAnalogCard, @NonNull AppCompatImageView ivArrow,
       @NonNull ConstraintLayout layVehicle, @NonNull AppCompatTextView tvDayLabel,
       @NonNull AppCompatTextView tvDayValue, @NonNull AppCompatTextView tvDistanceLabel,
       @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvHourLabel,
       @NonNull AppCompatTextView tvHourValue, @NonNull AppCompatTextView tvVehicle) {
     this.rootView = rootView;
     this.tvDayValue = tvDayValue;
     this.tvDistanceValue = tvDistanceValue;
     this.tvHourValue = tvHourValue;
     this.tvVehicle = tvVehicle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static VehicleCostCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The attach flag is applied by the addView below, not by the inflater, so with
     // attachToParent true the parent cannot be null.
     View root = inflater.inflate(R.layout.lay_vehicle_cost_card_details_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static VehicleCostCardDetailsBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // Leaving this block by break skips the return, so the code after it runs only for a failed
     // lookup and always finds the failing ID in id.
     missingId: {
       id = R.id.cvAnalogCard;
       CardView cvAnalogCard = ViewBindings.findChildViewById(rootView, id);
       if (cvAnalogCard == null) {
         break missingId;
       }

       id = R.id.ivArrow;
       AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
       if (ivArrow == null) {
         break missingId;
       }

       id = R.id.layVehicle;
       ConstraintLayout layVehicle = ViewBindings.findChildViewById(rootView, id);
       if (layVehicle == null) {
         break missingId;
       }

       // Labels and values alternate in the lookup order: day, then distance, then hour. A missing
       // tvDayLabel is reported before tvDayValue is tried.
       id = R.id.tvDayLabel;
       AppCompatTextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
       if (tvDayLabel == null) {
         break missingId;
       }

       id = R.id.tvDayValue;
       AppCompatTextView tvDayValue = ViewBindings.findChildViewById(rootView, id);
       if (tvDayValue == null) {
         break missingId;
       }

       id = R.id.tvDistanceLabel;
       AppCompatTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
       if (tvDistanceLabel == null) {
         break missingId;
       }

       id = R.id.tvDistanceValue;
       AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
       if (tvDistanceValue == null) {
         break missingId;
       }

       id = R.id.tvHourLabel;
       AppCompatTextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
       if (tvHourLabel == null) {
         break missingId;
       }

       id = R.id.tvHourValue;
       AppCompatTextView tvHourValue = ViewBindings.findChildViewById(rootView, id);
       if (tvHourValue == null) {
         break missingId;
       }

       // Last required child; the binding is built only after this check passes.
       id = R.id.tvVehicle;
       AppCompatTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
       if (tvVehicle == null) {
         break missingId;
       }

       // The constructor takes eleven arguments in this order. Swapping two same-typed text views
       // here would still compile but would bind the wrong views to the public fields.
       return new VehicleCostCardDetailsBinding((ConstraintLayout) rootView, cvAnalogCard, ivArrow,
           layVehicle, tvDayLabel, tvDayValue, tvDistanceLabel, tvDistanceValue, tvHourLabel,
           tvHourValue, tvVehicle);
     }
     // Because every ID comes from R, the message names the first absent child, for example the
     // name of tvHourValue if only that one is missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
