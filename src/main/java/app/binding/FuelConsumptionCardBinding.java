/*
 * Gives typed access to the fuel consumption card layout, keeping the text views that show values
 * and the vehicle number. inflate builds the layout, attaches it to the parent if asked, and
 * passes the root to bind. bind checks all twenty required children in a fixed order and either
 * builds the binding or throws, naming the first missing id. A returned binding therefore never
 * has a null field, and it holds no state beyond its final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Keeps seven of the twenty required children; the card, the guideline, the vehicle layout, the
 * labels and the two dividers must exist but are not stored.
 */
public final class FuelConsumptionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDistancePerLitreValue;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDurationPerLitreValue;

  @NonNull
  public final AppCompatTextView tvMileageValue;

  @NonNull
  public final AppCompatTextView tvSensorReadingValue;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView tvWorkDurationValue;

  /**
   * Parameters follow the lookup order in bind, and most share the AppCompatTextView type, so a
   * reordered parameter list would still compile while wiring a label to a value field; the call
   * in bind must change with it.
   */
  private FuelConsumptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView fuelCard, @NonNull Guideline guideline11,
      @NonNull ConstraintLayout layVehicle, @NonNull AppCompatTextView tvBasedLabel,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvDistancePerLitre,
      @NonNull AppCompatTextView tvDistancePerLitreValue,
      @NonNull AppCompatTextView tvDistanceValue,
      @NonNull AppCompatTextView tvDurationPerLitre,
      @NonNull AppCompatTextView tvDurationPerLitreValue,
      @NonNull AppCompatTextView tvFuelConsumedLabel, @NonNull AppCompatTextView tvMileage,
      @NonNull AppCompatTextView tvMileageValue, @NonNull AppCompatTextView tvSensorReading,
      @NonNull AppCompatTextView tvSensorReadingValue,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView tvWorkDuration,
      @NonNull AppCompatTextView tvWorkDurationValue, @NonNull View viewBottomDivider,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.tvDistancePerLitreValue = tvDistancePerLitreValue;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationPerLitreValue = tvDurationPerLitreValue;
    this.tvMileageValue = tvMileageValue;
    this.tvSensorReadingValue = tvSensorReadingValue;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvWorkDurationValue = tvWorkDurationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelConsumptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params for the root, and attaching is left to
    // the addView below so the root passed to bind is always the layout itself, not the parent.
    View root = inflater.inflate(R.layout.lay_fuel_consumption_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelConsumptionCardBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at a break it names the view that was missing: if
    // fuelCard and guideline11 are found but layVehicle is not, the message reports layVehicle.
    int id;
    missingId: {
      id = R.id.fuelCard;
      // ViewBindings.findChildViewById skips rootView itself and searches only the views below it,
      // so an id on the root would not satisfy this check.
      CardView fuelCard = ViewBindings.findChildViewById(rootView, id);
      if (fuelCard == null) {
        break missingId;
      }

      // A Guideline is a View that only positions its siblings, yet it is still required here and
      // a missing one stops the binding.
      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.layVehicle;
      ConstraintLayout layVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layVehicle == null) {
        break missingId;
      }

      id = R.id.tvBasedLabel;
      AppCompatTextView tvBasedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBasedLabel == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistancePerLitre;
      AppCompatTextView tvDistancePerLitre = ViewBindings.findChildViewById(rootView, id);
      if (tvDistancePerLitre == null) {
        break missingId;
      }

      id = R.id.tvDistancePerLitreValue;
      AppCompatTextView tvDistancePerLitreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistancePerLitreValue == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvDurationPerLitre;
      AppCompatTextView tvDurationPerLitre = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPerLitre == null) {
        break missingId;
      }

      id = R.id.tvDurationPerLitreValue;
      AppCompatTextView tvDurationPerLitreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPerLitreValue == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumedLabel;
      AppCompatTextView tvFuelConsumedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumedLabel == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      AppCompatTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tvMileageValue;
      AppCompatTextView tvMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageValue == null) {
        break missingId;
      }

      id = R.id.tvSensorReading;
      AppCompatTextView tvSensorReading = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorReading == null) {
        break missingId;
      }

      id = R.id.tvSensorReadingValue;
      AppCompatTextView tvSensorReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorReadingValue == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvWorkDuration;
      AppCompatTextView tvWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      id = R.id.tvWorkDurationValue;
      AppCompatTextView tvWorkDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDurationValue == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.viewVerticalDivider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new FuelConsumptionCardBinding((ConstraintLayout) rootView, fuelCard, guideline11,
          layVehicle, tvBasedLabel, tvDistance, tvDistancePerLitre, tvDistancePerLitreValue,
          tvDistanceValue, tvDurationPerLitre, tvDurationPerLitreValue, tvFuelConsumedLabel,
          tvMileage, tvMileageValue, tvSensorReading, tvSensorReadingValue, tvVehicleNumber,
          tvWorkDuration, tvWorkDurationValue, viewBottomDivider, viewVerticalDivider);
    }
    // getResourceName turns the numeric id into its readable resource name for the message;
    // throwing here instead of returning keeps every @NonNull field in a built binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
