/*
 * Binds the lay_report_date_range_item layout, which has a date range title and a selected-date
 * icon inside a ConstraintLayout root. inflate creates the tree and bind looks up two child ids;
 * the root itself is exposed as container. If either id is missing, bind throws a
 * NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

public final class ReportDateRangeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectedDateIcon;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView dateRangeTitle;

  private ReportDateRangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectedDateIcon, @NonNull ConstraintLayout container,
      @NonNull CustomTextView dateRangeTitle) {
    this.rootView = rootView;
    this.selectedDateIcon = selectedDateIcon;
    this.container = container;
    this.dateRangeTitle = dateRangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDateRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root, then attaches it
    // only if asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_report_date_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDateRangeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectedDate;
      AppCompatImageView selectedDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateIcon == null) {
        break missingId;
      }

      // No lookup is done here, so container cannot be missing. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, but only after ivSelectedDate has
      // been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvDateRangeTitle;
      CustomTextView dateRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTitle == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same root, so rootView and container end up
      // as the same reference.
      return new ReportDateRangeItemBinding((ConstraintLayout) rootView, selectedDateIcon, container,
          dateRangeTitle);
    }
    // Reached only from a break, with id holding the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
