/*
 * Holds typed references to six text views laid out as two rows of label, value and unit, under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind fetches each view by id and returns a binding only if all
 * six exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_speed, a vehicle tooltip's speed card: average and maximum speed.
 */
public final class LayTooltipSpeedBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row is split into separate label, value and unit views, so a caller can change the number
   * without rewriting the label or unit.
   */
  @NonNull
  public final AppCompatTextView tvAverageLabel;

  @NonNull
  public final AppCompatTextView tvAverageValue;

  @NonNull
  public final AppCompatTextView tvAverageUnit;

  @NonNull
  public final AppCompatTextView tvMaxLabel;

  @NonNull
  public final AppCompatTextView tvMaxValue;

  @NonNull
  public final AppCompatTextView tvMaxUnit;

  /**
   * Reached only from bind after all six lookups succeed; all parameters share one type, so their
   * order must match the call in bind exactly.
   */
  private LayTooltipSpeedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAverageLabel, @NonNull AppCompatTextView tvAverageValue, @NonNull AppCompatTextView tvAverageUnit, @NonNull AppCompatTextView tvMaxLabel, @NonNull AppCompatTextView tvMaxValue, @NonNull AppCompatTextView tvMaxUnit) {
    this.rootView = rootView;
    this.tvAverageLabel = tvAverageLabel;
    this.tvAverageValue = tvAverageValue;
    this.tvAverageUnit = tvAverageUnit;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxValue = tvMaxValue;
    this.tvMaxUnit = tvMaxUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_tooltip_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the current lookup, so a break leaves it naming the first missing view,
    // looked up in order from tvAverageLabel to tvMaxUnit.
    missingId: {
      id = R.id.tvAverageLabel;
      AppCompatTextView tvAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageLabel == null) {
        break missingId;
      }

      id = R.id.tvAverageValue;
      AppCompatTextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = R.id.tvAverageUnit;
      AppCompatTextView tvAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageUnit == null) {
        break missingId;
      }

      id = R.id.tvMaxLabel;
      AppCompatTextView tvMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      AppCompatTextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tvMaxUnit;
      AppCompatTextView tvMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUnit == null) {
        break missingId;
      }

      // The cast runs after all lookups and throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayTooltipSpeedBinding((LinearLayout) rootView, tvAverageLabel, tvAverageValue, tvAverageUnit, tvMaxLabel, tvMaxValue, tvMaxUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
