/*
 * Maps the five text views of lay_lock_unlock_summary_card_item, plus its CardView root, to final
 * typed fields. Both inflate overloads delegate to bind. bind resolves each ID in declaration
 * order, stops with NullPointerException at the first one missing from the layout, and otherwise
 * builds the binding through the private constructor. A binding that exists therefore always has
 * every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_lock_unlock_summary_card_item: an object with its lock and unlock counts and durations.
 */
public final class LayLockUnlockSummaryCardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvLocked;

  @NonNull
  public final TextView tvLockDuration;

  @NonNull
  public final TextView tvUnlocked;

  @NonNull
  public final TextView tvUnlockDuration;

  /**
   * Only bind invokes this, after confirming all five views exist; the argument order matches the
   * field order.
   */
  private LayLockUnlockSummaryCardItemBinding(@NonNull CardView rootView, @NonNull TextView tvVehicle, @NonNull TextView tvLocked, @NonNull TextView tvLockDuration, @NonNull TextView tvUnlocked, @NonNull TextView tvUnlockDuration) {
    this.rootView = rootView;
    this.tvVehicle = tvVehicle;
    this.tvLocked = tvLocked;
    this.tvLockDuration = tvLockDuration;
    this.tvUnlocked = tvUnlocked;
    this.tvUnlockDuration = tvUnlockDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLockUnlockSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLockUnlockSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the value inflate returns; passing the parent still
    // gives correct layout params.
    View root = inflater.inflate(R.layout.lay_lock_unlock_summary_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLockUnlockSummaryCardItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw below can name the absent view.
    int id;
    missingId: {
      id = R.id.tvVehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tvLocked;
      TextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.tvLockDuration;
      TextView tvLockDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDuration == null) {
        break missingId;
      }

      id = R.id.tvUnlocked;
      TextView tvUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlocked == null) {
        break missingId;
      }

      id = R.id.tvUnlockDuration;
      TextView tvUnlockDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new LayLockUnlockSummaryCardItemBinding((CardView) rootView, tvVehicle, tvLocked, tvLockDuration, tvUnlocked, tvUnlockDuration);
    }
    // For example, if tvUnlocked is absent, tvVehicle, tvLocked and tvLockDuration resolve. Then
    // id is R.id.tvUnlocked, and the message ends with :id/tvUnlocked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
