/*
 * Holds one inflated lay_fuel_fill_drain_card_details_item tree, giving typed access to its root
 * LinearLayout, the dateText AppCompatTextView and the container LinearLayout. inflate builds the
 * tree and calls bind, which requires both children and throws on the first one it cannot find.
 * Filling container with rows is left to callers; nothing here adds or clears its children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_fuel_fill_drain_card_details_item: one day of fuel events, its date and a container that takes one row per event.
 */
public final class FuelFillDrainCardDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final LinearLayout container;

  private FuelFillDrainCardDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dateText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelFillDrainCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelFillDrainCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns the item root rather than parent. bind needs that root
    // in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.lay_fuel_fill_drain_card_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelFillDrainCardDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FuelFillDrainCardDetailsItemBinding((LinearLayout) rootView, dateText, container);
    }
    // Example: with dateText present but container absent, id holds R.id.container here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
