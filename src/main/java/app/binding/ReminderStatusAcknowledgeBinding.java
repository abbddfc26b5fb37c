/*
 * Binds reminder_status_acknowledge to a LinearLayout root and four ReportDetailTextView fields:
 * date, odometer, engineHour and days. Inflation always funnels into bind, which checks the four
 * ids in that order. It either builds the binding or throws a NullPointerException carrying the
 * resource name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds reminder_status_acknowledge: the acknowledgement date and the odometer, engine hours and days it records.
 */
public final class ReminderStatusAcknowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView date;

  @NonNull
  public final ReportDetailTextView odometer;

  @NonNull
  public final ReportDetailTextView engineHour;

  @NonNull
  public final ReportDetailTextView days;

  private ReminderStatusAcknowledgeBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView date, @NonNull ReportDetailTextView odometer, @NonNull ReportDetailTextView engineHour, @NonNull ReportDetailTextView days) {
    this.rootView = rootView;
    this.date = date;
    this.odometer = odometer;
    this.engineHour = engineHour;
    this.days = days;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderStatusAcknowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderStatusAcknowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the method returns the layout's own root rather than
    // parent. Attaching, when requested, is a separate addView on a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.reminder_status_acknowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderStatusAcknowledgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both date and odometer were missing, only date would be reported, since the block exits
      // at the first failed lookup.
      id = R.id.date;
      ReportDetailTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.odometer;
      ReportDetailTextView odometer = ViewBindings.findChildViewById(rootView, id);
      if (odometer == null) {
        break missingId;
      }

      id = R.id.engineHour;
      ReportDetailTextView engineHour = ViewBindings.findChildViewById(rootView, id);
      if (engineHour == null) {
        break missingId;
      }

      id = R.id.days;
      ReportDetailTextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // All four children are views of the same class, so the argument order must match the
      // constructor; a type check cannot catch a swap.
      return new ReminderStatusAcknowledgeBinding((LinearLayout) rootView, date, odometer, engineHour, days);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
