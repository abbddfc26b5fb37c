/*
 * Gives typed access to the six text views of an inflated lay_rfid_summary_card_item layout, so a
 * caller can fill them without its own ID lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child by ID in a fixed order and gives up at the first
 * one that is absent.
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
 * Binds lay_rfid_summary_card_item: an RFID swipe card: vehicle, tag, driver, in or out, time and place.
 */
public final class LayRfidSummaryCardItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so a layout whose root is another class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvRfidTag;

  @NonNull
  public final TextView tvAllocatedTo;

  @NonNull
  public final TextView tvStepInOut;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLocation;

  private LayRfidSummaryCardItemBinding(@NonNull CardView rootView, @NonNull TextView tvVehicleNumber, @NonNull TextView tvRfidTag, @NonNull TextView tvAllocatedTo, @NonNull TextView tvStepInOut, @NonNull TextView tvTime, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvRfidTag = tvRfidTag;
    this.tvAllocatedTo = tvAllocatedTo;
    this.tvStepInOut = tvStepInOut;
    this.tvTime = tvTime;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayRfidSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayRfidSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching
    // happens next; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_rfid_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayRfidSummaryCardItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view not found. If tvStepInOut is
    // absent, the first three views were found, tvTime and tvLocation are never searched, and the
    // message names tvStepInOut.
    int id;
    missingId: {
      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvRfidTag;
      TextView tvRfidTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidTag == null) {
        break missingId;
      }

      id = R.id.tvAllocatedTo;
      TextView tvAllocatedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocatedTo == null) {
        break missingId;
      }

      id = R.id.tvStepInOut;
      TextView tvStepInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvStepInOut == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new LayRfidSummaryCardItemBinding((CardView) rootView, tvVehicleNumber, tvRfidTag, tvAllocatedTo, tvStepInOut, tvTime, tvLocation);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
