/*
 * Binds one SMS/email summary card item, exposing the vehicle name, SMS and email text views of
 * lay_smsemail_summary_card_item. Only the three-argument inflate exists, so callers always name
 * the parent and whether to attach. bind checks six children before constructing the binding.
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

public final class SmsEmailSummaryCardBinding implements ViewBinding {
   /**
    * The item's root; the card itself is a separate child found under cvSmsEmail.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView tvEmail;

   @NonNull
   public final AppCompatTextView tvSms;

   @NonNull
   public final AppCompatTextView tvVehicleName;

   private SmsEmailSummaryCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSmsEmail,
       @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout layVehicleName,
       @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvSms,
       @NonNull AppCompatTextView tvVehicleName) {
     this.rootView = rootView;
     this.tvEmail = tvEmail;
     this.tvSms = tvSms;
     this.tvVehicleName = tvVehicleName;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SmsEmailSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // With a non-null parent and attachToParent false, the root gets layout parameters from
     // parent but stays detached, leaving the caller to add it.
     View root = inflater.inflate(R.layout.lay_smsemail_summary_card_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SmsEmailSummaryCardBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // The shared id local is reassigned before each lookup, so the exception after the block
     // names the ID that just failed. For example, a missing ivArrow stops the search before
     // layVehicleName is tried.
     missingId: {
       id = R.id.cvSmsEmail;
       CardView cvSmsEmail = ViewBindings.findChildViewById(rootView, id);
       if (cvSmsEmail == null) {
         break missingId;
       }

       id = R.id.ivArrow;
       AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
       if (ivArrow == null) {
         break missingId;
       }

       id = R.id.layVehicleName;
       ConstraintLayout layVehicleName = ViewBindings.findChildViewById(rootView, id);
       if (layVehicleName == null) {
         break missingId;
       }

       id = R.id.tvEmail;
       AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
       if (tvEmail == null) {
         break missingId;
       }

       id = R.id.tvSms;
       AppCompatTextView tvSms = ViewBindings.findChildViewById(rootView, id);
       if (tvSms == null) {
         break missingId;
       }

       id = R.id.tvVehicleName;
       AppCompatTextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
       if (tvVehicleName == null) {
         break missingId;
       }

       // All six lookups have succeeded at this point; the root must still be a ConstraintLayout
       // or the cast throws.
       return new SmsEmailSummaryCardBinding((ConstraintLayout) rootView, cvSmsEmail, ivArrow,
           layVehicleName, tvEmail, tvSms, tvVehicleName);
     }
     // The message joins a fixed prefix with the resource name, for example the name of tvSms when
     // that lookup returned null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
