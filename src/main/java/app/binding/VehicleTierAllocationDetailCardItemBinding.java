/*
 * Binds one tyre card item and exposes seven AppCompatTextView fields: the axle and tier position,
 * events, and the brand, condition, description, mileage and serial number values. inflate()
 * builds the item and then calls bind(). bind() checks eighteen children in a fixed order and
 * keeps only the seven value fields, besides the root. The other eleven, which are labels, icons,
 * the guideline, the card, the inner layout and the divider, must be present but are discarded. A
 * missing child stops binding with a NullPointerException that names its id.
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
import androidx.constraintlayout.widget.Guideline;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleTierAllocationDetailCardItemBinding implements ViewBinding {
  /**
   * Root of the card item; getRoot() returns it for a list adapter to use as the item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven public fields, from here down to tvTireSerialNoValue, each take the view whose id
   * matches the field name exactly, so a search for either name finds both.
   */
  @NonNull
  public final AppCompatTextView tvAxelAndTierPosition;

  @NonNull
  public final AppCompatTextView tvEvents;

  @NonNull
  public final AppCompatTextView tvTireBrandValue;

  @NonNull
  public final AppCompatTextView tvTireConditionValue;

  @NonNull
  public final AppCompatTextView tvTireDescriptionValue;

  @NonNull
  public final AppCompatTextView tvTireMileageValue;

  @NonNull
  public final AppCompatTextView tvTireSerialNoValue;

  /**
   * There are nineteen parameters, including the root, and only eight of them are stored. The
   * *Label text views share a type with the *Value views they sit beside, so only position
   * separates them.
   */
  private VehicleTierAllocationDetailCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivTireDescription, @NonNull ConstraintLayout layTireBrand,
      @NonNull CardView tireCard, @NonNull AppCompatTextView tvAxelAndTierPosition,
      @NonNull AppCompatTextView tvEventLabel, @NonNull AppCompatTextView tvEvents,
      @NonNull AppCompatTextView tvTireBrandLabel, @NonNull AppCompatTextView tvTireBrandValue,
      @NonNull AppCompatTextView tvTireConditionLabel,
      @NonNull AppCompatTextView tvTireConditionValue,
      @NonNull AppCompatTextView tvTireDescriptionValue,
      @NonNull AppCompatTextView tvTireMileageLabel, @NonNull AppCompatTextView tvTireMileageValue,
      @NonNull AppCompatTextView tvTireSerialNoLabel,
      @NonNull AppCompatTextView tvTireSerialNoValue, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.tvAxelAndTierPosition = tvAxelAndTierPosition;
    this.tvEvents = tvEvents;
    this.tvTireBrandValue = tvTireBrandValue;
    this.tvTireConditionValue = tvTireConditionValue;
    this.tvTireDescriptionValue = tvTireDescriptionValue;
    this.tvTireMileageValue = tvTireMileageValue;
    this.tvTireSerialNoValue = tvTireSerialNoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTierAllocationDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the item the parent's layout
    // parameters, and the call still returns the item root.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_vehicle_tier_allocation_detail_card_item,
        parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTierAllocationDetailCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The unqualified R here is the imported com.welratec.manager.R, so this id comes from the
      // same class as the qualified lookups below.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivTireDescription;
      AppCompatImageView ivTireDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivTireDescription == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.layTireBrand;
      ConstraintLayout layTireBrand = ViewBindings.findChildViewById(rootView, id);
      if (layTireBrand == null) {
        break missingId;
      }

      // The card is required but not kept. Code that needs it must reach it through getRoot().
      id = com.welratec.manager.R.id.tireCard;
      CardView tireCard = ViewBindings.findChildViewById(rootView, id);
      if (tireCard == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvAxelAndTierPosition;
      AppCompatTextView tvAxelAndTierPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAxelAndTierPosition == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvEventLabel;
      AppCompatTextView tvEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLabel == null) {
        break missingId;
      }

      // The lookups alternate between labels and values: a label is checked before its value, so a
      // missing label is reported even if its value is present.
      id = com.welratec.manager.R.id.tvEvents;
      AppCompatTextView tvEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEvents == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireBrandLabel;
      AppCompatTextView tvTireBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTireBrandLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireBrandValue;
      AppCompatTextView tvTireBrandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTireBrandValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireConditionLabel;
      AppCompatTextView tvTireConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTireConditionLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireConditionValue;
      AppCompatTextView tvTireConditionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTireConditionValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireDescriptionValue;
      AppCompatTextView tvTireDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTireDescriptionValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireMileageLabel;
      AppCompatTextView tvTireMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTireMileageLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireMileageValue;
      AppCompatTextView tvTireMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTireMileageValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireSerialNoLabel;
      AppCompatTextView tvTireSerialNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTireSerialNoLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTireSerialNoValue;
      AppCompatTextView tvTireSerialNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTireSerialNoValue == null) {
        break missingId;
      }

      // The divider is checked last, so it is reported only when all seventeen earlier children
      // were found.
      id = com.welratec.manager.R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The argument list must mirror the constructor parameter order one-for-one. Putting
      // tvTireBrandLabel where tvTireBrandValue belongs would compile but expose the label as the
      // brand value. The cast needs the root to be a ConstraintLayout.
      return new VehicleTierAllocationDetailCardItemBinding((ConstraintLayout) rootView, guideline,
          ivArrow, ivTireDescription, layTireBrand, tireCard, tvAxelAndTierPosition, tvEventLabel,
          tvEvents, tvTireBrandLabel, tvTireBrandValue, tvTireConditionLabel, tvTireConditionValue,
          tvTireDescriptionValue, tvTireMileageLabel, tvTireMileageValue, tvTireSerialNoLabel,
          tvTireSerialNoValue, viewBottomDivider);
    }
    // Only the first failing lookup is reported. For example, if tvTireMileageValue and
    // viewBottomDivider are both missing, id stops at the mileage value, and the message ends with
    // "id/tvTireMileageValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
