/*
 * Gives typed access to one card of lay_pelrevik_card_item: a ConstraintLayout root holding one
 * ImageView and seven TextViews. The inflate overloads create the view tree and pass its root to
 * bind. bind checks every required child by ID and only then calls the private constructor, so a
 * returned binding never holds a null field. A layout missing any of these IDs makes bind throw
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_pelrevik_card_item. */
public final class PelreVikCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portIcon;

  @NonNull
  public final TextView vehicleNo;

  @NonNull
  public final TextView port;

  @NonNull
  public final TextView openDuration;

  @NonNull
  public final TextView noOfOpen;

  @NonNull
  public final TextView closeDuration;

  @NonNull
  public final TextView noOfClose;

  @NonNull
  public final TextView driverName;

  /**
   * Reached only from bind, after all eight child lookups have succeeded.
   */
  private PelreVikCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView portIcon, @NonNull TextView vehicleNo, @NonNull TextView port, @NonNull TextView openDuration, @NonNull TextView noOfOpen, @NonNull TextView closeDuration, @NonNull TextView noOfClose, @NonNull TextView driverName) {
    this.rootView = rootView;
    this.portIcon = portIcon;
    this.vehicleNo = vehicleNo;
    this.port = port;
    this.openDuration = openDuration;
    this.noOfOpen = noOfOpen;
    this.closeDuration = closeDuration;
    this.noOfClose = noOfClose;
    this.driverName = driverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelreVikCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own XML layout params are not applied. For a card placed in a
    // list, use the overload that takes the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelreVikCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while inflate
    // still returns the card itself. Attaching is then done by hand when the caller asks for it.
    View root = inflater.inflate(R.layout.lay_pelrevik_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelreVikCardItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw after the block always reports the ID that failed.
    int id;
    missingId: {
      // findChildViewById is generic, and the local variable's type decides the cast. A view of
      // another class under this ID throws ClassCastException here instead of breaking to the
      // missing-ID message.
      id = R.id.portIcon;
      ImageView portIcon = ViewBindings.findChildViewById(rootView, id);
      if (portIcon == null) {
        break missingId;
      }

      id = R.id.vehicleNo;
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.openDuration;
      TextView openDuration = ViewBindings.findChildViewById(rootView, id);
      if (openDuration == null) {
        break missingId;
      }

      id = R.id.noOfOpen;
      TextView noOfOpen = ViewBindings.findChildViewById(rootView, id);
      if (noOfOpen == null) {
        break missingId;
      }

      id = R.id.closeDuration;
      TextView closeDuration = ViewBindings.findChildViewById(rootView, id);
      if (closeDuration == null) {
        break missingId;
      }

      id = R.id.noOfClose;
      TextView noOfClose = ViewBindings.findChildViewById(rootView, id);
      if (noOfClose == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws. Passing a child view of the card
      // to bind fails here even if all IDs were found.
      return new PelreVikCardItemBinding((ConstraintLayout) rootView, portIcon, vehicleNo, port, openDuration, noOfOpen, closeDuration, noOfClose, driverName);
    }
    // Only a failed lookup gets here. The resource name, not the raw integer, goes into the
    // NullPointerException message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
