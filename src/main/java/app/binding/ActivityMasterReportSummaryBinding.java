/*
 * Binds the activity_master_report_summary layout and exposes the date filter button, its title
 * text and the FixTableLayout. bind looks up the app bar, the button, the table and the title in
 * that order. It uses the ConstraintLayout root itself as the constraintLayout argument rather
 * than searching for it. The first missing id stops construction with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.overview.FixTableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMasterReportSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDateFilter;

  @NonNull
  public final FixTableLayout fixTableLayout;

  @NonNull
  public final CustomTextView tvDateFilterTitle;

  private ActivityMasterReportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageButton btnDateFilter,
      @NonNull FixTableLayout fixTableLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomTextView tvDateFilterTitle) {
    this.rootView = rootView;
    this.btnDateFilter = btnDateFilter;
    this.fixTableLayout = fixTableLayout;
    this.tvDateFilterTitle = tvDateFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root is returned without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs for its casts; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_master_report_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterReportSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The app bar is found under the id appBarLayout10, so a layout lacking that exact id fails
      // here and the error message names appBarLayout10.
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatImageButton btnDateFilter = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = (FixTableLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      // No lookup and no change to id: the root also serves as this view, so a root that is not a
      // ConstraintLayout makes the cast throw ClassCastException instead of the missing-view
      // error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvDateFilterTitle;
      CustomTextView tvDateFilterTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      return new ActivityMasterReportSummaryBinding((ConstraintLayout) rootView, appBarLayout,
          btnDateFilter, fixTableLayout, constraintLayout, tvDateFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
