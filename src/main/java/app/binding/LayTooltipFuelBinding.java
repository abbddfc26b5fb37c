/*
 * Holds typed references to every view of an inflated fuel card: an indicator image, many text
 * views, and the LinearLayout containers that group some of them, all under a LinearLayout root.
 * inflate inflates the layout and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds each view from the root by id in a fixed order and stops at the
 * first one missing, so a binding exists only when all twenty-six views were found. The binding
 * keeps no state beyond these final references, which all point into the one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_fuel, a vehicle tooltip's fuel card: level, refills, waste and drain.
 */
public final class LayTooltipFuelBinding implements ViewBinding {
  /**
   * The same view that bind received, returned unchanged by getRoot; every other field points to a
   * view somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFuelIndicator;

  @NonNull
  public final AppCompatTextView tvFuelRoundedValue;

  @NonNull
  public final AppCompatTextView tvFuelValue;

  @NonNull
  public final AppCompatTextView tvFuelUnit;

  @NonNull
  public final AppCompatTextView tvFuelAvailableValue;

  @NonNull
  public final AppCompatTextView tvFuelAvailableUnit;

  @NonNull
  public final AppCompatTextView tvFuelNote;

  /**
   * layFuelTop is bound in its own right and so are the label, value and unit views after it; bind
   * finds all of them from the root, not from this container, so nesting them differently in the
   * layout does not change the lookup.
   */
  @NonNull
  public final LinearLayout layFuelTop;

  @NonNull
  public final AppCompatTextView tvFuelTopLabel;

  @NonNull
  public final AppCompatTextView tvFuelTopValue;

  @NonNull
  public final AppCompatTextView tvFuelTopUnit;

  /**
   * The bottom label, value and unit have no container field here, unlike the top row, so callers
   * can reach them only one view at a time.
   */
  @NonNull
  public final AppCompatTextView tvFuelBottomLabel;

  @NonNull
  public final AppCompatTextView tvFuelBottomValue;

  @NonNull
  public final AppCompatTextView tvFuelBottomUnit;

  /**
   * These three containers are exposed beside the text views they hold, so a caller can act on a
   * whole group, for example its visibility, without touching each child.
   */
  @NonNull
  public final LinearLayout layFuelRefillWaste;

  @NonNull
  public final LinearLayout layFuelRefill;

  @NonNull
  public final AppCompatTextView tvFuelRefillLabel;

  @NonNull
  public final AppCompatTextView tvFuelRefillValue;

  @NonNull
  public final AppCompatTextView tvFuelRefillUnit;

  @NonNull
  public final LinearLayout layFuelWaste;

  @NonNull
  public final AppCompatTextView tvFuelWasteLabel;

  @NonNull
  public final AppCompatTextView tvFuelWasteValue;

  @NonNull
  public final AppCompatTextView tvFuelWasteUnit;

  /**
   * The drain triple has no container field of its own in this binding.
   */
  @NonNull
  public final AppCompatTextView tvFuelDrainLabel;

  @NonNull
  public final AppCompatTextView tvFuelDrainValue;

  @NonNull
  public final AppCompatTextView tvFuelDrainUnit;

  /**
   * Only bind calls this private constructor, after every lookup has returned a non-null view. The
   * argument order must match the call in bind; since most parameters share the type
   * AppCompatTextView, two swapped arguments would still compile and put the wrong view behind a
   * field.
   */
  private LayTooltipFuelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFuelIndicator, @NonNull AppCompatTextView tvFuelRoundedValue, @NonNull AppCompatTextView tvFuelValue, @NonNull AppCompatTextView tvFuelUnit, @NonNull AppCompatTextView tvFuelAvailableValue, @NonNull AppCompatTextView tvFuelAvailableUnit, @NonNull AppCompatTextView tvFuelNote, @NonNull LinearLayout layFuelTop, @NonNull AppCompatTextView tvFuelTopLabel, @NonNull AppCompatTextView tvFuelTopValue, @NonNull AppCompatTextView tvFuelTopUnit, @NonNull AppCompatTextView tvFuelBottomLabel, @NonNull AppCompatTextView tvFuelBottomValue, @NonNull AppCompatTextView tvFuelBottomUnit, @NonNull LinearLayout layFuelRefillWaste, @NonNull LinearLayout layFuelRefill, @NonNull AppCompatTextView tvFuelRefillLabel, @NonNull AppCompatTextView tvFuelRefillValue, @NonNull AppCompatTextView tvFuelRefillUnit, @NonNull LinearLayout layFuelWaste, @NonNull AppCompatTextView tvFuelWasteLabel, @NonNull AppCompatTextView tvFuelWasteValue, @NonNull AppCompatTextView tvFuelWasteUnit, @NonNull AppCompatTextView tvFuelDrainLabel, @NonNull AppCompatTextView tvFuelDrainValue, @NonNull AppCompatTextView tvFuelDrainUnit) {
    this.rootView = rootView;
    this.ivFuelIndicator = ivFuelIndicator;
    this.tvFuelRoundedValue = tvFuelRoundedValue;
    this.tvFuelValue = tvFuelValue;
    this.tvFuelUnit = tvFuelUnit;
    this.tvFuelAvailableValue = tvFuelAvailableValue;
    this.tvFuelAvailableUnit = tvFuelAvailableUnit;
    this.tvFuelNote = tvFuelNote;
    this.layFuelTop = layFuelTop;
    this.tvFuelTopLabel = tvFuelTopLabel;
    this.tvFuelTopValue = tvFuelTopValue;
    this.tvFuelTopUnit = tvFuelTopUnit;
    this.tvFuelBottomLabel = tvFuelBottomLabel;
    this.tvFuelBottomValue = tvFuelBottomValue;
    this.tvFuelBottomUnit = tvFuelBottomUnit;
    this.layFuelRefillWaste = layFuelRefillWaste;
    this.layFuelRefill = layFuelRefill;
    this.tvFuelRefillLabel = tvFuelRefillLabel;
    this.tvFuelRefillValue = tvFuelRefillValue;
    this.tvFuelRefillUnit = tvFuelRefillUnit;
    this.layFuelWaste = layFuelWaste;
    this.tvFuelWasteLabel = tvFuelWasteLabel;
    this.tvFuelWasteValue = tvFuelWasteValue;
    this.tvFuelWasteUnit = tvFuelWasteUnit;
    this.tvFuelDrainLabel = tvFuelDrainLabel;
    this.tvFuelDrainValue = tvFuelDrainValue;
    this.tvFuelDrainUnit = tvFuelDrainUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipFuelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps no layout parameters from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching happens in the next
    // step, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_tooltip_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipFuelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still names the
    // view that was not found, and all twenty-six failed checks share one throw.
    missingId: {
      // The lookups run in declaration order, so when several views are absent the exception
      // reports only the first, starting with ivFuelIndicator and ending with tvFuelDrainUnit.
      id = R.id.ivFuelIndicator;
      AppCompatImageView ivFuelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelIndicator == null) {
        break missingId;
      }

      id = R.id.tvFuelRoundedValue;
      AppCompatTextView tvFuelRoundedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelRoundedValue == null) {
        break missingId;
      }

      id = R.id.tvFuelValue;
      AppCompatTextView tvFuelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelValue == null) {
        break missingId;
      }

      id = R.id.tvFuelUnit;
      AppCompatTextView tvFuelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelUnit == null) {
        break missingId;
      }

      id = R.id.tvFuelAvailableValue;
      AppCompatTextView tvFuelAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelAvailableValue == null) {
        break missingId;
      }

      id = R.id.tvFuelAvailableUnit;
      AppCompatTextView tvFuelAvailableUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelAvailableUnit == null) {
        break missingId;
      }

      id = R.id.tvFuelNote;
      AppCompatTextView tvFuelNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelNote == null) {
        break missingId;
      }

      id = R.id.layFuelTop;
      LinearLayout layFuelTop = ViewBindings.findChildViewById(rootView, id);
      if (layFuelTop == null) {
        break missingId;
      }

      id = R.id.tvFuelTopLabel;
      AppCompatTextView tvFuelTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTopLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelTopValue;
      AppCompatTextView tvFuelTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTopValue == null) {
        break missingId;
      }

      id = R.id.tvFuelTopUnit;
      AppCompatTextView tvFuelTopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTopUnit == null) {
        break missingId;
      }

      id = R.id.tvFuelBottomLabel;
      AppCompatTextView tvFuelBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelBottomLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelBottomValue;
      AppCompatTextView tvFuelBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelBottomValue == null) {
        break missingId;
      }

      id = R.id.tvFuelBottomUnit;
      AppCompatTextView tvFuelBottomUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelBottomUnit == null) {
        break missingId;
      }

      id = R.id.layFuelRefillWaste;
      LinearLayout layFuelRefillWaste = ViewBindings.findChildViewById(rootView, id);
      if (layFuelRefillWaste == null) {
        break missingId;
      }

      id = R.id.layFuelRefill;
      LinearLayout layFuelRefill = ViewBindings.findChildViewById(rootView, id);
      if (layFuelRefill == null) {
        break missingId;
      }

      id = R.id.tvFuelRefillLabel;
      AppCompatTextView tvFuelRefillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelRefillLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelRefillValue;
      AppCompatTextView tvFuelRefillValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelRefillValue == null) {
        break missingId;
      }

      id = R.id.tvFuelRefillUnit;
      AppCompatTextView tvFuelRefillUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelRefillUnit == null) {
        break missingId;
      }

      id = R.id.layFuelWaste;
      LinearLayout layFuelWaste = ViewBindings.findChildViewById(rootView, id);
      if (layFuelWaste == null) {
        break missingId;
      }

      id = R.id.tvFuelWasteLabel;
      AppCompatTextView tvFuelWasteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelWasteLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelWasteValue;
      AppCompatTextView tvFuelWasteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelWasteValue == null) {
        break missingId;
      }

      id = R.id.tvFuelWasteUnit;
      AppCompatTextView tvFuelWasteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelWasteUnit == null) {
        break missingId;
      }

      id = R.id.tvFuelDrainLabel;
      AppCompatTextView tvFuelDrainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelDrainLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelDrainValue;
      AppCompatTextView tvFuelDrainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelDrainValue == null) {
        break missingId;
      }

      id = R.id.tvFuelDrainUnit;
      AppCompatTextView tvFuelDrainUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelDrainUnit == null) {
        break missingId;
      }

      // The root cast runs last, only after every child was found, and throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayTooltipFuelBinding((LinearLayout) rootView, ivFuelIndicator, tvFuelRoundedValue, tvFuelValue, tvFuelUnit, tvFuelAvailableValue, tvFuelAvailableUnit, tvFuelNote, layFuelTop, tvFuelTopLabel, tvFuelTopValue, tvFuelTopUnit, tvFuelBottomLabel, tvFuelBottomValue, tvFuelBottomUnit, layFuelRefillWaste, layFuelRefill, tvFuelRefillLabel, tvFuelRefillValue, tvFuelRefillUnit, layFuelWaste, tvFuelWasteLabel, tvFuelWasteValue, tvFuelWasteUnit, tvFuelDrainLabel, tvFuelDrainValue, tvFuelDrainUnit);
    }
    // getResourceName turns the int id into its full resource name with package, type and entry,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
