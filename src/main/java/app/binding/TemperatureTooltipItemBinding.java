/*
 * Binds the lay_tooltip_temperature_item layout, which has an icon, a label and a value for one
 * temperature row. inflate creates the tree and passes its root to bind, which checks three child
 * ids in order: the icon, the label, then the value. Only the root, the label and the value are
 * kept; the icon must exist but is not stored. A missing id ends bind with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

public final class TemperatureTooltipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TooltipLabelTextView temperatureLabel;

  @NonNull
  public final AppCompatTextView temperatureValue;

  /**
   * Takes the icon along with the other views, but stores only the root, the label and the value.
   */
  private TemperatureTooltipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView temperatureIcon,
      @NonNull TooltipLabelTextView temperatureLabel,
      @NonNull AppCompatTextView temperatureValue) {
    this.rootView = rootView;
    this.temperatureLabel = temperatureLabel;
    this.temperatureValue = temperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureTooltipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row root. It adds the root to
    // parent only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.lay_tooltip_temperature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureTooltipItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only tvTemperatureValue is missing, the icon and label checks pass, id stays
    // R.id.tvTemperatureValue, and the message ends with :id/tvTemperatureValue.
    missingId: {
      id = R.id.ivTemperature;
      AppCompatImageView temperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureIcon == null) {
        break missingId;
      }

      id = R.id.tvTemperatureLabel;
      TooltipLabelTextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.tvTemperatureValue;
      AppCompatTextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemperatureTooltipItemBinding((ConstraintLayout) rootView, temperatureIcon,
          temperatureLabel, temperatureValue);
    }
    // Builds the message from the package:id/name text of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
