/*
 * Binds a card item layout whose root is a ConstraintLayout. It holds a status container with its
 * icon and label, plus text views for on and off times and locations, duration, inactive time and
 * driver. It has no included layouts, so bind only finds ten plain views by id in a fixed order.
 * It builds the binding when every view is found and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_digital_port_detail_card_item. */
public final class DigitalPortDetailCardItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as LinearLayout, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView onTime;

  @NonNull
  public final TextView onLocation;

  @NonNull
  public final TextView offTime;

  @NonNull
  public final TextView offLocation;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView inactiveTime;

  @NonNull
  public final TextView driver;

  private DigitalPortDetailCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout statusContainer, @NonNull ImageView statusIcon, @NonNull TextView statusLabel, @NonNull TextView onTime, @NonNull TextView onLocation, @NonNull TextView offTime, @NonNull TextView offLocation, @NonNull TextView duration, @NonNull TextView inactiveTime, @NonNull TextView driver) {
    this.rootView = rootView;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.onTime = onTime;
    this.onLocation = onLocation;
    this.offTime = offTime;
    this.offLocation = offLocation;
    this.duration = duration;
    this.inactiveTime = inactiveTime;
    this.driver = driver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalPortDetailCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalPortDetailCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the card the parent's layout params without
    // adding it; a RecyclerView needs item views unattached, since it adds them itself.
    View root = inflater.inflate(R.layout.lay_digital_port_detail_card_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalPortDetailCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first, so when a lookup fails, id already names that view.
      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.onTime;
      TextView onTime = ViewBindings.findChildViewById(rootView, id);
      if (onTime == null) {
        break missingId;
      }

      id = R.id.onLocation;
      TextView onLocation = ViewBindings.findChildViewById(rootView, id);
      if (onLocation == null) {
        break missingId;
      }

      id = R.id.offTime;
      TextView offTime = ViewBindings.findChildViewById(rootView, id);
      if (offTime == null) {
        break missingId;
      }

      id = R.id.offLocation;
      TextView offLocation = ViewBindings.findChildViewById(rootView, id);
      if (offLocation == null) {
        break missingId;
      }

      id = R.id.duration;
      // duration is looked up before inactiveTime and driver, so if several are missing, the error
      // names duration.
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.inactiveTime;
      TextView inactiveTime = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTime == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten lookups have passed; another root class
      // throws ClassCastException here.
      return new DigitalPortDetailCardItemBinding((ConstraintLayout) rootView, statusContainer, statusIcon, statusLabel, onTime, onLocation, offTime, offLocation, duration, inactiveTime, driver);
    }
    // Example: if offLocation is absent, id holds R.id.offLocation at the break, so the message
    // ends in id/offLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
