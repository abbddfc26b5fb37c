/*
 * Holds typed references to the views of the lay_ac_misused_summary_card_item layout, whose root
 * must be a ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order, then either constructs the binding or throws an
 * exception naming the first id it could not find. Only six children plus the root are kept in
 * fields; the card, arrow, both label views and the divider must exist but get no field.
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

public final class AcMisusedSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layVehicleName;

  @NonNull
  public final AppCompatTextView tvAvgValue;

  @NonNull
  public final AppCompatTextView tvCountLabel;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvMaxValue;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the full set of
   * found views is passed in one call, though only the public fields and the root are stored.
   */
  private AcMisusedSummaryCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAcCard, @NonNull AppCompatImageView ivArrow,
      @NonNull ConstraintLayout layVehicleName, @NonNull AppCompatTextView tvAvgLabel,
      @NonNull AppCompatTextView tvAvgValue, @NonNull AppCompatTextView tvCountLabel,
      @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatTextView tvMaxLabel,
      @NonNull AppCompatTextView tvMaxValue, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.layVehicleName = layVehicleName;
    this.tvAvgValue = tvAvgValue;
    this.tvCountLabel = tvCountLabel;
    this.tvDriverName = tvDriverName;
    this.tvMaxValue = tvMaxValue;
    this.tvTotal = tvTotal;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMisusedSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params. When attachToParent is true the root is
    // added by hand afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.lay_ac_misused_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMisusedSummaryCardItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the id that failed; with the
      // card and arrow present but layVehicleName absent, the message names layVehicleName.
      id = R.id.cvAcCard;
      CardView cvAcCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAcCard == null) {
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

      id = R.id.tvAvgLabel;
      AppCompatTextView tvAvgLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tvAvgValue;
      AppCompatTextView tvAvgValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      AppCompatTextView tvCountLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvMaxLabel;
      AppCompatTextView tvMaxLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      AppCompatTextView tvMaxValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new AcMisusedSummaryCardItemBinding((ConstraintLayout) rootView, cvAcCard, ivArrow,
          layVehicleName, tvAvgLabel, tvAvgValue, tvCountLabel, tvDriverName, tvMaxLabel,
          tvMaxValue, tvTotal, tvVehicleNumber, viewBottomDivider);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the exception names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
