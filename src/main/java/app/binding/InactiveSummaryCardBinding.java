/*
 * Binds the lay_inactive_summary_card_item layout, a card whose text views show a vehicle number
 * and count, duration and maximum inactive values. inflate takes a parent and an attach flag, then
 * calls bind. bind checks eleven child ids in a fixed order and builds the binding only if all of
 * them are present. Four text views are exposed as public fields for callers to fill in.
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

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InactiveSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countValue;

  @NonNull
  public final AppCompatTextView durationValue;

  /**
   * Set from the view with id tvMaxInactive, not tvMaxInactiveLabel. The value and label ids
   * differ only by the Label suffix, so mixing them up would put the value into the label.
   */
  @NonNull
  public final AppCompatTextView maxInactiveValue;

  @NonNull
  public final AppCompatTextView vehicleNumber;

  /**
   * Arguments follow the same order as the lookups in bind. Many adjacent parameters are
   * AppCompatTextView, so a swapped argument would still compile; keep this list in step with the
   * call at the end of bind.
   */
  private InactiveSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView inactiveCard, @NonNull AppCompatImageView ivArrow,
      @NonNull ConstraintLayout layVehicleName, @NonNull AppCompatTextView countLabel,
      @NonNull AppCompatTextView countValue, @NonNull AppCompatTextView durationLabel,
      @NonNull AppCompatTextView durationValue, @NonNull AppCompatTextView maxInactiveValue,
      @NonNull AppCompatTextView maxInactiveLabel, @NonNull AppCompatTextView vehicleNumber,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.countValue = countValue;
    this.durationValue = durationValue;
    this.maxInactiveValue = maxInactiveValue;
    this.vehicleNumber = vehicleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactiveSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument overload exists, so a caller with no parent passes null and false.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_inactive_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveSummaryCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The card is looked up as a child of the passed view, so the view given to bind must
      // contain the card rather than be the card.
      id = R.id.inactiveCard;
      CardView inactiveCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (inactiveCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layVehicleName;
      ConstraintLayout layVehicleName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVehicleName == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      AppCompatTextView tvCountLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCountValue;
      AppCompatTextView tvCountValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      // tvMaxInactive holds the value and is checked before its label, so a missing value view is
      // reported ahead of a missing label view.
      id = R.id.tvMaxInactive;
      AppCompatTextView tvMaxInactive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxInactive == null) {
        break missingId;
      }

      id = R.id.tvMaxInactiveLabel;
      AppCompatTextView tvMaxInactiveLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxInactiveLabel == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new InactiveSummaryCardBinding((ConstraintLayout) rootView, inactiveCard, ivArrow,
          layVehicleName, tvCountLabel, tvCountValue, tvDurationLabel, tvDurationValue,
          tvMaxInactive, tvMaxInactiveLabel, tvVehicleNumber, viewBottomDivider);
    }
    // id still holds the last lookup attempted. For example, it is R.id.tvDurationValue if that
    // view was absent, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
