/*
 * Wraps a layout whose root is a LinearLayout and holds its one RecyclerView; inflate and bind
 * produce the binding only when that list exists under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_schedule_report_detail: the list of a report's e-mail schedules.
 */
public final class ActivityScheduleReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScheduleReport;

  /**
   * Private, so the only way in is bind, which has already checked that rvScheduleReport is
   * non-null.
   */
  private ActivityScheduleReportDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvScheduleReport) {
    this.rootView = rootView;
    this.rvScheduleReport = rvScheduleReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned; parent only supplies layout
    // params here, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_schedule_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleReportDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvScheduleReport;
      RecyclerView rvScheduleReport = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleReport == null) {
        break missingId;
      }

      return new ActivityScheduleReportDetailBinding((LinearLayout) rootView, rvScheduleReport);
    }
    // Reached only when the list lookup failed, so the name is always that of
    // R.id.rvScheduleReport, carried in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
