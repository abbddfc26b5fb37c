/*
 * Gives typed access to a reminder row made of a vehicle icon, a number, a last reminder date, a
 * distance, an action icon and a click indicator. Callers inflate the layout or bind an existing
 * view. bind looks up all six children in field order and throws on the first one missing. A
 * binding exists only when every field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_reminder_item: one vehicle row of a reminder rule.
 */
public final class LayReminderItemBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout; bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two ImageViews; the other is ivAction.
   */
  @NonNull
  public final ImageView ivVehicleIcon;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvLastReminderDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ImageView ivAction;

  /**
   * Plain View type, so the id can sit on any view class.
   */
  @NonNull
  public final View clickIndicator;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private LayReminderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVehicleIcon, @NonNull TextView tvVehicleNo, @NonNull TextView tvLastReminderDate, @NonNull TextView tvDistance, @NonNull ImageView ivAction, @NonNull View clickIndicator) {
    this.rootView = rootView;
    this.ivVehicleIcon = ivVehicleIcon;
    this.tvVehicleNo = tvVehicleNo;
    this.tvLastReminderDate = tvLastReminderDate;
    this.tvDistance = tvDistance;
    this.ivAction = ivAction;
    this.clickIndicator = clickIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; no parent means no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.lay_reminder_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayReminderItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivVehicleIcon, tvVehicleNo, tvLastReminderDate, tvDistance, ivAction,
    // clickIndicator. id is updated before each lookup, so a row missing tvDistance and
    // clickIndicator reports tvDistance.
    missingId: {
      id = R.id.ivVehicleIcon;
      ImageView ivVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvLastReminderDate;
      TextView tvLastReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReminderDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // clickIndicator is reported only when the five views before it were all found.
      id = R.id.clickIndicator;
      View clickIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clickIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayReminderItemBinding((LinearLayout) rootView, ivVehicleIcon, tvVehicleNo, tvLastReminderDate, tvDistance, ivAction, clickIndicator);
    }
    // The resource name of the failing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
