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

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;

/**
 * Binding for the find-nearby screen. It keeps no child views. bind() only verifies that the app
 * bar and container exist.
 */
public final class FindNearByBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The app bar and container are accepted and dropped, so only the root is reachable afterwards.
    */
   private FindNearByBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppBarLayout appBarLayout5, @NonNull FrameLayout container) {
     this.rootView = rootView;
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
     // Attach is deferred to the branch below. attachToParent true with a null parent throws at
     // addView.
     View root = inflater.inflate(R.layout.activity_find_near_by, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FindNearByBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // A missing app bar is reported before a missing container, because that is the lookup order.
     missingId: {
       id = R.id.appBarLayout5;
       AppBarLayout appBarLayout5 = ViewBindings.findChildViewById(rootView, id);
       if (appBarLayout5 == null) {
         break missingId;
       }

       id = R.id.container;
       FrameLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       // The root cast runs after both lookups. A root of another type fails with
       // ClassCastException.
       return new FindNearByBinding((ConstraintLayout) rootView, appBarLayout5, container);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
