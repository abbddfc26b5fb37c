/*
 * Wraps an already inflated LinearLayout of vehicle action cards (follow, immobilize, locate,
 * parking and share), plus icons for immobilize, locate and parking. There is no inflate method,
 * so callers pass the view to bind. bind checks the five cards and then the three icons in order,
 * raising a NullPointerException that names the first missing id. The root is cast to LinearLayout
 * only after every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class VehicleActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView followButton;

  @NonNull
  public final CardView immobilizeButton;

  @NonNull
  public final AppCompatImageView immobilizeIcon;

  @NonNull
  public final CardView locateButton;

  @NonNull
  public final AppCompatImageView locateIcon;

  @NonNull
  public final CardView parkingButton;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final CardView shareButton;

  /**
   * The parameters list all cards before all icons, unlike the field order, and bind must pass
   * them in this order. The five cards share one type and the three icons another, so a swap would
   * still compile.
   */
  private VehicleActionsBinding(@NonNull LinearLayout rootView, @NonNull CardView followButton,
      @NonNull CardView immobilizeButton, @NonNull CardView locateButton,
      @NonNull CardView parkingButton, @NonNull CardView shareButton,
      @NonNull AppCompatImageView immobilizeIcon, @NonNull AppCompatImageView locateIcon,
      @NonNull AppCompatImageView parkingIcon) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.immobilizeButton = immobilizeButton;
    this.immobilizeIcon = immobilizeIcon;
    this.locateButton = locateButton;
    this.locateIcon = locateIcon;
    this.parkingButton = parkingButton;
    this.parkingIcon = parkingIcon;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cards are checked before icons. For example, if btnShare is missing, the search stops
      // there, the icon ids are never looked up, and only btnShare is reported.
      id = R.id.btnFollow;
      CardView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.btnImmobilize;
      CardView immobilizeButton = ViewBindings.findChildViewById(rootView, id);
      if (immobilizeButton == null) {
        break missingId;
      }

      id = R.id.btnLocateMeVehicle;
      CardView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.btnParking;
      CardView parkingButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Each icon is searched beneath the same root as the cards, not inside its card, so an icon
      // only has to exist somewhere below the root.
      id = R.id.ivImmobilize;
      AppCompatImageView immobilizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (immobilizeIcon == null) {
        break missingId;
      }

      id = R.id.ivLocateMeVehicle;
      AppCompatImageView locateIcon = ViewBindings.findChildViewById(rootView, id);
      if (locateIcon == null) {
        break missingId;
      }

      id = R.id.ivParking;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      // The LinearLayout cast runs only here, so a root of another type still has all eight
      // children looked up before ClassCastException is thrown.
      return new VehicleActionsBinding((LinearLayout) rootView, followButton, immobilizeButton,
          locateButton, parkingButton, shareButton, immobilizeIcon, locateIcon, parkingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
