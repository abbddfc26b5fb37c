/*
 * Holds typed references to the six child views of lay_lockunlock_details_card_item and its
 * CardView root. The inflate overloads inflate detached, optionally add the card to a parent by
 * hand, and then call bind. bind looks the six IDs up in a fixed order. A null result stops it
 * with NullPointerException naming that ID's resource; otherwise it hands everything to the
 * private constructor. All fields are final, so the references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_lockunlock_details_card_item: one lock or unlock with its time, place and duration, and a map that opens below.
 */
public final class LayLockunlockDetailsCardItemBinding implements ViewBinding {
  /**
   * Private, reached only through getRoot, which returns it as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ConstraintLayout; a view with this ID of another type makes the typed lookup in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivMapToggle;

  /**
   * Typed as FrameLayout; the view with this ID must be one, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Only bind builds instances, after every lookup was non-null.
   */
  private LayLockunlockDetailsCardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvDateTime, @NonNull TextView tvLocation, @NonNull TextView tvDuration, @NonNull ImageView ivMapToggle, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvDateTime = tvDateTime;
    this.tvLocation = tvLocation;
    this.tvDuration = tvDuration;
    this.ivMapToggle = ivMapToggle;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLockunlockDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLockunlockDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card, not the parent; bind depends on
    // receiving the card.
    View root = inflater.inflate(R.layout.lay_lockunlock_details_card_item, parent, false);
    if (attachToParent) {
      // Attaches only on request and needs a non-null parent then, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLockunlockDetailsCardItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress; after a break it is the missing one.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw; success returns from
    // inside.
    missingId: {
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.ivMapToggle;
      ImageView ivMapToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivMapToggle == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a CardView.
      return new LayLockunlockDetailsCardItemBinding((CardView) rootView, constraintCard, tvDateTime, tvLocation, tvDuration, ivMapToggle, mapContainer);
    }
    // For example, a layout without ivMapToggle passes the first four lookups, and the error names
    // :id/ivMapToggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
