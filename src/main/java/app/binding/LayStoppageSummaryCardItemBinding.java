/*
 * Gives typed access to the seven text views of an inflated lay_stoppage_summary_card_item layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the tree and hand its root to
 * bind. bind looks up the seven children by ID in declaration order and constructs the binding
 * only once all are found; otherwise it throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_stoppage_summary_card_item. */
public final class LayStoppageSummaryCardItemBinding implements ViewBinding {
  /**
   * The cast in bind sets this, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvTotalStops;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvMaxStop;

  @NonNull
  public final TextView tvMaxStoppageAddress;

  @NonNull
  public final TextView tvMaxStoppageTime;

  /**
   * Private: bind is the only caller, and it passes only views it has found.
   */
  private LayStoppageSummaryCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVehicleNumber, @NonNull TextView tvTotalStops, @NonNull TextView tvStopTime, @NonNull TextView tvAlert, @NonNull TextView tvMaxStop, @NonNull TextView tvMaxStoppageAddress, @NonNull TextView tvMaxStoppageTime) {
    this.rootView = rootView;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvTotalStops = tvTotalStops;
    this.tvStopTime = tvStopTime;
    this.tvAlert = tvAlert;
    this.tvMaxStop = tvMaxStop;
    this.tvMaxStoppageAddress = tvMaxStoppageAddress;
    this.tvMaxStoppageTime = tvMaxStoppageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStoppageSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStoppageSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters; attachToParent true with a null
    // parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.lay_stoppage_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStoppageSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalStops;
      TextView tvTotalStops = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStops == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvMaxStop;
      TextView tvMaxStop = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStop == null) {
        break missingId;
      }

      id = R.id.tvMaxStoppageAddress;
      TextView tvMaxStoppageAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStoppageAddress == null) {
        break missingId;
      }

      id = R.id.tvMaxStoppageTime;
      TextView tvMaxStoppageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStoppageTime == null) {
        break missingId;
      }

      return new LayStoppageSummaryCardItemBinding((ConstraintLayout) rootView, tvVehicleNumber, tvTotalStops, tvStopTime, tvAlert, tvMaxStop, tvMaxStoppageAddress, tvMaxStoppageTime);
    }
    // If tvMaxStop is missing, the four views before it were found, tvMaxStoppageAddress and
    // tvMaxStoppageTime are never searched, and id still holds tvMaxStop's ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
