/*
 * Binds the fragment_master_report_main layout: a LinearLayout root with a date filter panel
 * holding a button and a title, plus a FixTableLayout. bind looks up the button, table, panel and
 * title in that order. It passes the root itself as linearLayout and throws an exception naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.overview.FixTableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMasterReportMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDateFilter;

  @NonNull
  public final FixTableLayout fixTableLayout;

  @NonNull
  public final RelativeLayout panelDateFilter;

  @NonNull
  public final CustomTextView tvDateFilterTitle;

  private FragmentMasterReportMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnDateFilter, @NonNull FixTableLayout fixTableLayout,
      @NonNull RelativeLayout panelDateFilter, @NonNull LinearLayout linearLayout,
      @NonNull CustomTextView tvDateFilterTitle) {
    this.rootView = rootView;
    this.btnDateFilter = btnDateFilter;
    this.fixTableLayout = fixTableLayout;
    this.panelDateFilter = panelDateFilter;
    this.tvDateFilterTitle = tvDateFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent, when given, only
    // shapes its layout params, and addView attaches it on request.
    View root = inflater.inflate(R.layout.fragment_master_report_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterReportMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is set before each; if both panelDateFilter and
      // tvDateFilterTitle were missing, the break at panelDateFilter makes the error name that
      // view, not the title.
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

      id = R.id.panelDateFilter;
      RelativeLayout panelDateFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelDateFilter == null) {
        break missingId;
      }

      // The root stands in for linearLayout with no lookup; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tvDateFilterTitle;
      CustomTextView tvDateFilterTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      // All four exposed views have been found by this point, so the fields are never null after
      // construction.
      return new FragmentMasterReportMainBinding((LinearLayout) rootView, btnDateFilter,
          fixTableLayout, panelDateFilter, linearLayout, tvDateFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
