/*
 * Gives typed access to the views of lay_analog_data_summary_card_item, two ImageViews and six
 * TextViews, under a CardView root. Instances come only from bind, directly or through either
 * inflate method. bind finds the eight views in a fixed order and returns a binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first id that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_analog_data_summary_card_item: an analog port summary card: the port's icon, readings and last data time.
 */
public final class LayAnalogDataSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * ivIcon and ivInfo are the only ImageView fields; every other child field is a TextView.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvAiPortNo;

  @NonNull
  public final TextView tvMaxVal;

  @NonNull
  public final TextView tvMinVal;

  @NonNull
  public final TextView tvCurrentVal;

  @NonNull
  public final TextView tvLastDataTime;

  /**
   * Private so that bind alone constructs it. Several parameters share the TextView type, so the
   * argument order in bind's final call must match this list exactly.
   */
  private LayAnalogDataSummaryCardItemBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon, @NonNull TextView tvVehicleNo, @NonNull ImageView ivInfo, @NonNull TextView tvAiPortNo, @NonNull TextView tvMaxVal, @NonNull TextView tvMinVal, @NonNull TextView tvCurrentVal, @NonNull TextView tvLastDataTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvVehicleNo = tvVehicleNo;
    this.ivInfo = ivInfo;
    this.tvAiPortNo = tvAiPortNo;
    this.tvMaxVal = tvMaxVal;
    this.tvMinVal = tvMinVal;
    this.tvCurrentVal = tvCurrentVal;
    this.tvLastDataTime = tvLastDataTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAnalogDataSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the card; attaching is then done manually,
   * and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayAnalogDataSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_analog_data_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too, provided the root is a CardView and all eight ids are
   * present below it.
   */
  @NonNull
  public static LayAnalogDataSummaryCardItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // Example: if ivInfo were missing, ivIcon and tvVehicleNo would already be found, id would
      // be R.id.ivInfo, and the exception would name ivInfo. The five TextViews after it would not
      // be searched.
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvAiPortNo;
      TextView tvAiPortNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPortNo == null) {
        break missingId;
      }

      id = R.id.tvMaxVal;
      TextView tvMaxVal = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxVal == null) {
        break missingId;
      }

      id = R.id.tvMinVal;
      TextView tvMinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvMinVal == null) {
        break missingId;
      }

      id = R.id.tvCurrentVal;
      TextView tvCurrentVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVal == null) {
        break missingId;
      }

      id = R.id.tvLastDataTime;
      TextView tvLastDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDataTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires a CardView root.
      return new LayAnalogDataSummaryCardItemBinding((CardView) rootView, ivIcon, tvVehicleNo, ivInfo, tvAiPortNo, tvMaxVal, tvMinVal, tvCurrentVal, tvLastDataTime);
    }
    // Converts the failing numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
