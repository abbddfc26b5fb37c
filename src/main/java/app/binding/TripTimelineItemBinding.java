/*
 * Binds one trip card of the playback timeline, exposing the detail button and the text views for
 * addresses, alerts, distance, driver, duration, speed and time. Only the three-argument inflate
 * exists; it inflates lay_playback_timeline_trip_item and passes the root to bind. bind checks
 * each required child in a fixed order and uses the root itself as the trip card. It builds the
 * binding only when every lookup succeeded; otherwise it throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class TripTimelineItemBinding implements ViewBinding {
   /**
    * The item's card root; bind also passes this same object to the constructor as cvTripCard.
    */
   @NonNull
   private final CardView rootView;

   @NonNull
   public final AppCompatImageView btnTripDetail;

   @NonNull
   public final AppCompatTextView tvDestinationAddress;

   @NonNull
   public final AppCompatTextView tvSourceAddress;

   @NonNull
   public final AppCompatTextView tvTripAlerts;

   @NonNull
   public final AppCompatTextView tvTripDistance;

   @NonNull
   public final AppCompatTextView tvTripDriverName;

   @NonNull
   public final AppCompatTextView tvTripDuration;

   @NonNull
   public final AppCompatTextView tvTripSpeed;

   @NonNull
   public final AppCompatTextView tvTripTime;

   private TripTimelineItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView appCompatImageView6,
       @NonNull AppCompatImageView appCompatImageView8, @NonNull AppCompatImageView btnTripDetail,
       @NonNull CardView cvTripCard, @NonNull AppCompatImageView ivRunning,
       @NonNull AppCompatTextView tvDestinationAddress, @NonNull AppCompatTextView tvSourceAddress,
       @NonNull AppCompatTextView tvTripAlerts, @NonNull AppCompatTextView tvTripDistance,
       @NonNull AppCompatTextView tvTripDriverName, @NonNull AppCompatTextView tvTripDuration,
       @NonNull AppCompatTextView tvTripSpeed, @NonNull AppCompatTextView tvTripTime, @NonNull View view4,
       @NonNull View viewDashLine) {
     this.rootView = rootView;
     this.btnTripDetail = btnTripDetail;
     this.tvDestinationAddress = tvDestinationAddress;
     this.tvSourceAddress = tvSourceAddress;
     this.tvTripAlerts = tvTripAlerts;
     this.tvTripDistance = tvTripDistance;
     this.tvTripDriverName = tvTripDriverName;
     this.tvTripDuration = tvTripDuration;
     this.tvTripSpeed = tvTripSpeed;
     this.tvTripTime = tvTripTime;
   }

   @Override
   @NonNull
   public CardView getRoot() {
     return rootView;
   }

   @NonNull
   public static TripTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with a false attach flag keeps the returned view as the card itself. With
     // attachToParent true, the card is then added to a parent that must be non-null.
     View root = inflater.inflate(R.layout.lay_playback_timeline_trip_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TripTimelineItemBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // Every break leaves this block with id set to the lookup that just failed; the return at its
     // end is reached only when none did.
     missingId: {
       id = R.id.appCompatImageView6;
       AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
       if (appCompatImageView6 == null) {
         break missingId;
       }

       id = R.id.appCompatImageView8;
       AppCompatImageView appCompatImageView8 = ViewBindings.findChildViewById(rootView, id);
       if (appCompatImageView8 == null) {
         break missingId;
       }

       id = R.id.btnTripDetail;
       AppCompatImageView btnTripDetail = ViewBindings.findChildViewById(rootView, id);
       if (btnTripDetail == null) {
         break missingId;
       }

       // The card is the root itself, not a child. findChildViewById searches only below the given
       // view, so the root's own ID could not be found that way and is taken by casting instead.
       CardView cvTripCard = (CardView) rootView;

       // Lookups resume after the card. A root that is not a CardView has already failed at the
       // cast above with ClassCastException, before any later child is checked.
       id = R.id.ivRunning;
       AppCompatImageView ivRunning = ViewBindings.findChildViewById(rootView, id);
       if (ivRunning == null) {
         break missingId;
       }

       id = R.id.tvDestinationAddress;
       AppCompatTextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
       if (tvDestinationAddress == null) {
         break missingId;
       }

       id = R.id.tvSourceAddress;
       AppCompatTextView tvSourceAddress = ViewBindings.findChildViewById(rootView, id);
       if (tvSourceAddress == null) {
         break missingId;
       }

       id = R.id.tvTripAlerts;
       AppCompatTextView tvTripAlerts = ViewBindings.findChildViewById(rootView, id);
       if (tvTripAlerts == null) {
         break missingId;
       }

       id = R.id.tvTripDistance;
       AppCompatTextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
       if (tvTripDistance == null) {
         break missingId;
       }

       id = R.id.tvTripDriverName;
       AppCompatTextView tvTripDriverName = ViewBindings.findChildViewById(rootView, id);
       if (tvTripDriverName == null) {
         break missingId;
       }

       id = R.id.tvTripDuration;
       AppCompatTextView tvTripDuration = ViewBindings.findChildViewById(rootView, id);
       if (tvTripDuration == null) {
         break missingId;
       }

       id = R.id.tvTripSpeed;
       AppCompatTextView tvTripSpeed = ViewBindings.findChildViewById(rootView, id);
       if (tvTripSpeed == null) {
         break missingId;
       }

       id = R.id.tvTripTime;
       AppCompatTextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
       if (tvTripTime == null) {
         break missingId;
       }

       // view4 and viewDashLine are plain View lookups, so any view type with those IDs satisfies
       // them.
       id = R.id.view4;
       View view4 = ViewBindings.findChildViewById(rootView, id);
       if (view4 == null) {
         break missingId;
       }

       id = R.id.viewDashLine;
       View viewDashLine = ViewBindings.findChildViewById(rootView, id);
       if (viewDashLine == null) {
         break missingId;
       }

       // The root is cast again for the rootView argument, so rootView and cvTripCard are the same
       // object.
       return new TripTimelineItemBinding((CardView) rootView, appCompatImageView6, appCompatImageView8,
           btnTripDetail, cvTripCard, ivRunning, tvDestinationAddress, tvSourceAddress, tvTripAlerts,
           tvTripDistance, tvTripDriverName, tvTripDuration, tvTripSpeed, tvTripTime, view4, viewDashLine);
     }
     // For example, if tvTripSpeed is absent, id holds R.id.tvTripSpeed here and the message ends
     // with that ID's resource name. tvTripTime and the two views after it are never searched.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
