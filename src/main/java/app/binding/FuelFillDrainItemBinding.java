/*
 * Binds the lay_fule_fill_drain_item layout and keeps its ConstraintLayout root together with an
 * image, three text views and a divider as fields. Both inflate overloads create the tree and pass
 * the root to bind. bind looks the five child ids up in order and throws a NullPointerException
 * that names the first missing one.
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

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FuelFillDrainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLtr;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Typed as plain View, so bind accepts any view class under viewBottomDivider without a cast.
   */
  @NonNull
  public final View viewBottomDivider;

  private FuelFillDrainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStart, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvLtr, @NonNull AppCompatTextView tvTime,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.tvAddress = tvAddress;
    this.tvLtr = tvLtr;
    this.tvTime = tvTime;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelFillDrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root has no
    // parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelFillDrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind needs; attaching happens on the
    // next lines, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_fule_fill_drain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelFillDrainItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: with ivStart present and tvAddress absent, the break happens while id equals
    // R.id.tvAddress, tvLtr and the later lookups never run, and the error ends in
    // ":id/tvAddress".
    missingId: {
      // id is assigned before the lookup so a miss reports ivStart.
      id = R.id.ivStart;AppCompatImageView ivStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLtr;
      AppCompatTextView tvLtr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLtr == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FuelFillDrainItemBinding((ConstraintLayout) rootView, ivStart, tvAddress, tvLtr,
          tvTime, viewBottomDivider);
    }
    // Converts the failing id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
