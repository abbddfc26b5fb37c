/*
 * Binds the parking-violation screen, whose root is a NestedScrollView, and exposes its exit and
 * view-on-map buttons, sound check box and violation list. inflate loads
 * activity_parking_violation and hands the root to bind. bind requires seven children, among them
 * an image, a linear layout and a text view, to be present before it builds the binding, and
 * otherwise throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class ParkingViolationBinding implements ViewBinding {
   /**
    * Scrolling root returned by getRoot; bind casts its argument to NestedScrollView.
    */
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final AppCompatButton btnExit;

   @NonNull
   public final AppCompatButton btnViewOnMap;

   @NonNull
   public final AppCompatCheckBox chkSound;

   @NonNull
   public final BaseRecyclerView rvViolationObject;

   private ParkingViolationBinding(@NonNull NestedScrollView rootView,
       @NonNull AppCompatButton btnExit, @NonNull AppCompatButton btnViewOnMap,
       @NonNull AppCompatCheckBox chkSound, @NonNull AppCompatImageView ivCarParking,
       @NonNull LinearLayout linearLayout3, @NonNull BaseRecyclerView rvViolationObject,
       @NonNull CustomTextView tvParkingViolation) {
     this.rootView = rootView;
     this.btnExit = btnExit;
     this.btnViewOnMap = btnViewOnMap;
     this.chkSound = chkSound;
     this.rvViolationObject = rvViolationObject;
   }

   @Override
   @NonNull
   public NestedScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static ParkingViolationBinding inflate(@NonNull LayoutInflater inflater) {
     // Single-argument form for callers with no container; it inflates without a parent and never
     // attaches.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ParkingViolationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with the attach flag fixed to false makes the returned view the inflated layout
     // rather than the parent. The manual addView then attaches it when asked, and needs a
     // non-null parent in that case.
     View root = inflater.inflate(R.layout.activity_parking_violation, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ParkingViolationBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // Lookups run in the order listed. With two views missing, say chkSound and
     // rvViolationObject, only chkSound is reported, because the first break leaves the block.
     missingId: {
       id = R.id.btnExit;
       AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
       if (btnExit == null) {
         break missingId;
       }

       id = R.id.btnViewOnMap;
       AppCompatButton btnViewOnMap = ViewBindings.findChildViewById(rootView, id);
       if (btnViewOnMap == null) {
         break missingId;
       }

       id = R.id.chkSound;
       AppCompatCheckBox chkSound = ViewBindings.findChildViewById(rootView, id);
       if (chkSound == null) {
         break missingId;
       }

       id = R.id.iv_car_parking;
       AppCompatImageView ivCarParking = ViewBindings.findChildViewById(rootView, id);
       if (ivCarParking == null) {
         break missingId;
       }

       id = R.id.linearLayout3;
       LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
       if (linearLayout3 == null) {
         break missingId;
       }

       id = R.id.rvViolationObject;
       BaseRecyclerView rvViolationObject = ViewBindings.findChildViewById(rootView, id);
       if (rvViolationObject == null) {
         break missingId;
       }

       // The last lookup; if it fails, the error reports tv_parking_violation, the ID as named in
       // the layout rather than the field-style name used for the local.
       id = R.id.tv_parking_violation;
       CustomTextView tvParkingViolation = ViewBindings.findChildViewById(rootView, id);
       if (tvParkingViolation == null) {
         break missingId;
       }

       // Reached only once all seven locals are non-null, which is what backs the @NonNull fields.
       return new ParkingViolationBinding((NestedScrollView) rootView, btnExit, btnViewOnMap,
           chkSound, ivCarParking, linearLayout3, rvViolationObject, tvParkingViolation);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
