/*
 * Wraps the inflated ignition card so callers reach its eight text views through typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind can also be called directly on a view inflated elsewhere. It resolves every child by
 * id in a fixed order and returns an instance whose fields are set once and never reassigned.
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
 * Binds ignition_card_item: an ignition summary card: on and off time and counts, running, idle and driver.
 */
public final class IgnitionCardItemBinding implements ViewBinding {
  /**
   * Typed as the card itself, so getRoot can hand it back for adding to a list or container
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView vehicleNo;

  @NonNull
  public final TextView onDuration;

  @NonNull
  public final TextView onTimes;

  @NonNull
  public final TextView offDuration;

  @NonNull
  public final TextView offTimes;

  @NonNull
  public final TextView running;

  @NonNull
  public final TextView idle;

  @NonNull
  public final TextView driver;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private IgnitionCardItemBinding(@NonNull CardView rootView, @NonNull TextView vehicleNo, @NonNull TextView onDuration, @NonNull TextView onTimes, @NonNull TextView offDuration, @NonNull TextView offTimes, @NonNull TextView running, @NonNull TextView idle, @NonNull TextView driver) {
    this.rootView = rootView;
    this.vehicleNo = vehicleNo;
    this.onDuration = onDuration;
    this.onTimes = onTimes;
    this.offDuration = offDuration;
    this.offTimes = offTimes;
    this.running = running;
    this.idle = idle;
    this.driver = driver;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IgnitionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card gets no layout parameters from a container; the caller must attach
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgnitionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root rather than the parent,
    // while a non-null parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ignition_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgnitionCardItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just made, so leaving the block early leaves it naming
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.vehicleNo;
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      id = R.id.onDuration;
      TextView onDuration = ViewBindings.findChildViewById(rootView, id);
      if (onDuration == null) {
        break missingId;
      }

      id = R.id.onTimes;
      TextView onTimes = ViewBindings.findChildViewById(rootView, id);
      if (onTimes == null) {
        break missingId;
      }

      id = R.id.offDuration;
      TextView offDuration = ViewBindings.findChildViewById(rootView, id);
      if (offDuration == null) {
        break missingId;
      }

      id = R.id.offTimes;
      TextView offTimes = ViewBindings.findChildViewById(rootView, id);
      if (offTimes == null) {
        break missingId;
      }

      id = R.id.running;
      TextView running = ViewBindings.findChildViewById(rootView, id);
      if (running == null) {
        break missingId;
      }

      id = R.id.idle;
      TextView idle = ViewBindings.findChildViewById(rootView, id);
      if (idle == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type makes this cast throw ClassCastException
      // rather than the NullPointerException below.
      return new IgnitionCardItemBinding((CardView) rootView, vehicleNo, onDuration, onTimes, offDuration, offTimes, running, idle, driver);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so a missing onTimes yields a message ending in id/onTimes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
