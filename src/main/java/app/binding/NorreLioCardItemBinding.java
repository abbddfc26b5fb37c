/*
 * Binds the lay_violation_summary_card_item layout, which pairs label text views with value text
 * views under a vehicle name header. inflate creates the tree and bind checks twenty-one child ids
 * in a fixed order: the card, arrow and name layout, then the label and value views, then five
 * dividers. Only the root, the vehicle name and the five value views become fields. The labels,
 * card, arrow, name layout and dividers must exist but are not kept. If any id is missing, bind
 * throws a NullPointerException that names the first one absent.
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

public final class NorreLioCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the value text views are exposed. Each paired label view, such as tvOpenBackCap for this
   * one, is checked in bind but not kept.
   */
  @NonNull
  public final AppCompatTextView openBackCapValue;

  @NonNull
  public final AppCompatTextView steelPipCutValue;

  @NonNull
  public final AppCompatTextView tamperValue;

  @NonNull
  public final AppCompatTextView unAuthorizedPasswordValue;

  @NonNull
  public final AppCompatTextView unlockAttemptsValue;

  @NonNull
  public final AppCompatTextView vehicleName;

  @NonNull
  public final AppCompatTextView wrongPasswordValue;

  /**
   * Takes the root plus the twenty-one found views, in bind's lookup order, and stores eight of
   * them.
   */
  private NorreLioCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView analogCard, @NonNull AppCompatImageView arrow,
      @NonNull ConstraintLayout vehicleNameLayout, @NonNull AppCompatTextView openBackCap,
      @NonNull AppCompatTextView openBackCapValue, @NonNull AppCompatTextView steelPipCut,
      @NonNull AppCompatTextView steelPipCutValue, @NonNull AppCompatTextView tamper,
      @NonNull AppCompatTextView tamperValue, @NonNull AppCompatTextView unAuthorizedPassword,
      @NonNull AppCompatTextView unAuthorizedPasswordValue,
      @NonNull AppCompatTextView unlockAttempts,
      @NonNull AppCompatTextView unlockAttemptsValue, @NonNull AppCompatTextView vehicleName,
      @NonNull AppCompatTextView wrongPassword,
      @NonNull AppCompatTextView wrongPasswordValue, @NonNull View bottomDivider,
      @NonNull View bottomDivider2, @NonNull View bottomDivider3, @NonNull View bottomDivider4,
      @NonNull View bottomDivider5) {
    this.rootView = rootView;
    this.openBackCapValue = openBackCapValue;
    this.steelPipCutValue = steelPipCutValue;
    this.tamperValue = tamperValue;
    this.unAuthorizedPasswordValue = unAuthorizedPasswordValue;
    this.unlockAttemptsValue = unlockAttemptsValue;
    this.vehicleName = vehicleName;
    this.wrongPasswordValue = wrongPasswordValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorreLioCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card root, then adds it by
    // hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.lay_violation_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorreLioCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check overwrites id before its lookup. For example, if tvTamperValue is missing, the
    // eight checks before it pass, id stays R.id.tvTamperValue, and the message ends with
    // :id/tvTamperValue.
    missingId: {
      id = R.id.cvAnalogCard;
      // The card is required even though it is not kept as a field.
      CardView analogCard = ViewBindings.findChildViewById(rootView, id);
      if (analogCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.layVehicleName;
      ConstraintLayout vehicleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameLayout == null) {
        break missingId;
      }

      id = R.id.tvOpenBackCap;
      AppCompatTextView openBackCap = ViewBindings.findChildViewById(rootView, id);
      if (openBackCap == null) {
        break missingId;
      }

      id = R.id.tvOpenBackCapValue;
      AppCompatTextView openBackCapValue = ViewBindings.findChildViewById(rootView, id);
      if (openBackCapValue == null) {
        break missingId;
      }

      id = R.id.tvSteelPipCut;
      AppCompatTextView steelPipCut = ViewBindings.findChildViewById(rootView, id);
      if (steelPipCut == null) {
        break missingId;
      }

      id = R.id.tvSteelPipCutValue;
      AppCompatTextView steelPipCutValue = ViewBindings.findChildViewById(rootView, id);
      if (steelPipCutValue == null) {
        break missingId;
      }

      id = R.id.tvTamper;
      AppCompatTextView tamper = ViewBindings.findChildViewById(rootView, id);
      if (tamper == null) {
        break missingId;
      }

      id = R.id.tvTamperValue;
      AppCompatTextView tamperValue = ViewBindings.findChildViewById(rootView, id);
      if (tamperValue == null) {
        break missingId;
      }

      id = R.id.tvUnAuthorizedPassword;
      AppCompatTextView unAuthorizedPassword = ViewBindings.findChildViewById(rootView, id);
      if (unAuthorizedPassword == null) {
        break missingId;
      }

      id = R.id.tvUnAuthorizedPasswordValue;
      AppCompatTextView unAuthorizedPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (unAuthorizedPasswordValue == null) {
        break missingId;
      }

      id = R.id.tvUnlockAttempts;
      AppCompatTextView unlockAttempts = ViewBindings.findChildViewById(rootView, id);
      if (unlockAttempts == null) {
        break missingId;
      }

      id = R.id.tvUnlockAttemptsValue;
      AppCompatTextView unlockAttemptsValue = ViewBindings.findChildViewById(rootView, id);
      if (unlockAttemptsValue == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      // tvVehicleName is checked after the unlock attempt pair, so a missing value view earlier in
      // the list is reported first.
      AppCompatTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.tvWrongPassword;
      AppCompatTextView wrongPassword = ViewBindings.findChildViewById(rootView, id);
      if (wrongPassword == null) {
        break missingId;
      }

      id = R.id.tvWrongPasswordValue;
      AppCompatTextView wrongPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (wrongPasswordValue == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      // The five dividers are checked in order from 1 to 5 as plain Views, so a view of any type
      // with a matching id passes.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider2;
      View bottomDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider2 == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider3;
      View bottomDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider3 == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider4;
      View bottomDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider4 == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider5;
      View bottomDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider5 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // after all twenty-one ids are found.
      return new NorreLioCardItemBinding((ConstraintLayout) rootView, analogCard, arrow,
          vehicleNameLayout, openBackCap, openBackCapValue, steelPipCut, steelPipCutValue, tamper,
          tamperValue, unAuthorizedPassword, unAuthorizedPasswordValue, unlockAttempts,
          unlockAttemptsValue, vehicleName, wrongPassword, wrongPasswordValue, bottomDivider,
          bottomDivider2, bottomDivider3, bottomDivider4, bottomDivider5);
    }
    // The message carries the package:id/name text of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
