/*
 * Binds lay_schedule_report_detail_item, a ConstraintLayout row with one required child text view
 * under tvScheduleName, which it exposes as scheduleName. inflate creates the row and passes it to
 * bind, which performs the single lookup or throws a NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleReportDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under tvScheduleName.
   */
  @NonNull
  public final AppCompatTextView scheduleName;

  private ScheduleReportDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scheduleReportItem, @NonNull AppCompatTextView scheduleName) {
    this.rootView = rootView;
    this.scheduleName = scheduleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleReportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lay_schedule_report_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleReportDetailItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // findChildViewById searches only children, so the row container is the root cast directly;
      // a root of another type fails with ClassCastException.
      ConstraintLayout scheduleReportItem = (ConstraintLayout) rootView;

      id = R.id.tvScheduleName;
      AppCompatTextView scheduleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      return new ScheduleReportDetailItemBinding((ConstraintLayout) rootView, scheduleReportItem,
          scheduleName);
    }
    // tvScheduleName is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
