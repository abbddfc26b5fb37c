/*
 * Wraps a card whose root is a CardView, holding an inner ConstraintLayout, text and image views
 * and a FrameLayout, each exposed as a final field. inflate creates the view tree and passes it to
 * bind. bind looks up the nine children in a set order and returns a holder with all of them
 * present. Otherwise it throws NullPointerException naming the first missing id. The holder fixes
 * its views at construction and keeps them for its lifetime.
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
 * Binds lay_evvelin_status_card_item: an e-lock status card (lock, battery, time, place) whose map opens under the place.
 */
public final class LayEvvelinStatusCardItemBinding implements ViewBinding {
  /**
   * The root type is CardView, so bind throws ClassCastException for any root of another type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This inner layout sits under the card root and is looked up like any other child; it is
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final ImageView ivLockStatus;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final ImageView ivBatteryStatus;

  @NonNull
  public final TextView tvBatteryPercentage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView cardBg;

  /**
   * A FrameLayout container inside the card; callers place content into it through this field.
   */
  @NonNull
  public final FrameLayout mapContainer;

  private LayEvvelinStatusCardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvVehicleName, @NonNull ImageView ivLockStatus, @NonNull TextView tvDateTime, @NonNull ImageView ivBatteryStatus, @NonNull TextView tvBatteryPercentage, @NonNull TextView tvLocation, @NonNull ImageView cardBg, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvVehicleName = tvVehicleName;
    this.ivLockStatus = ivLockStatus;
    this.tvDateTime = tvDateTime;
    this.ivBatteryStatus = ivBatteryStatus;
    this.tvBatteryPercentage = tvBatteryPercentage;
    this.tvLocation = tvLocation;
    this.cardBg = cardBg;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEvvelinStatusCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEvvelinStatusCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent supplies layout parameters, and attaching
    // happens by addView below when requested.
    View root = inflater.inflate(R.layout.lay_evvelin_status_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEvvelinStatusCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; id holds the value set just before that lookup, so a card
    // lacking only mapContainer reports R.id.mapContainer.
    missingId: {
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.ivLockStatus;
      ImageView ivLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStatus == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.ivBatteryStatus;
      ImageView ivBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercentage;
      TextView tvBatteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.cardBg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Runs only after all nine children were found; the constructor takes them in field order.
      return new LayEvvelinStatusCardItemBinding((CardView) rootView, constraintCard, tvVehicleName, ivLockStatus, tvDateTime, ivBatteryStatus, tvBatteryPercentage, tvLocation, cardBg, mapContainer);
    }
    // getResourceName turns the int id into its resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
