/*
 * Inflates or binds the alert summary row and exposes its icon and four text views as public final
 * fields. The inflate overloads create the view and then pass it to bind. bind finds each child by
 * id and builds the binding only when all five exist; otherwise it throws with the missing id's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_object_alert_summary_item. */
public final class LayObjectAlertSummaryItemBinding implements ViewBinding {
  /**
   * The row root, typed as ConstraintLayout; getRoot returns it with that type instead of plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvAlertType;

  @NonNull
  public final TextView tvTotalAlert;

  @NonNull
  public final TextView tvAlertDuration;

  /**
   * Private, so instances come only from bind, with every view non-null.
   */
  private LayObjectAlertSummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlertIcon, @NonNull TextView tvVehicleNo, @NonNull TextView tvAlertType, @NonNull TextView tvTotalAlert, @NonNull TextView tvAlertDuration) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvVehicleNo = tvVehicleNo;
    this.tvAlertType = tvAlertType;
    this.tvTotalAlert = tvTotalAlert;
    this.tvAlertDuration = tvAlertDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayObjectAlertSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayObjectAlertSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching through the inflater lets layout params match the
    // parent; the attach step is explicit below.
    View root = inflater.inflate(R.layout.lay_object_alert_summary_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayObjectAlertSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order: ivAlertIcon, tvVehicleNo, tvAlertType, tvTotalAlert,
    // tvAlertDuration. id is reassigned before each lookup, so a break carries the first missing
    // id. If tvAlertType and tvAlertDuration are both absent, only tvAlertType is reported.
    missingId: {
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvAlertType;
      TextView tvAlertType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertType == null) {
        break missingId;
      }

      id = R.id.tvTotalAlert;
      TextView tvTotalAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertDuration;
      TextView tvAlertDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDuration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayObjectAlertSummaryItemBinding((ConstraintLayout) rootView, ivAlertIcon, tvVehicleNo, tvAlertType, tvTotalAlert, tvAlertDuration);
    }
    // Converts the int id to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
