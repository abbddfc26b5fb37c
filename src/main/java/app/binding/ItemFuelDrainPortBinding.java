/*
 * Binds item_fuel_drain_port, whose entire layout is one AppCompatTextView, so getRoot and text
 * return the same view. bind searches for no children; it only checks the given view for null and
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFuelDrainPortBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, so text set here shows on the root.
   */
  @NonNull
  public final AppCompatTextView text;

  private ItemFuelDrainPortBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelDrainPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated text view as the return value; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fuel_drain_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelDrainPortBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null argument would give a binding
    // whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView fails here with ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemFuelDrainPortBinding((AppCompatTextView) rootView, text);
  }
}
