/*
 * Ties the OBD report detail layout's LinearLayout root to its two required children, a
 * FixTableLayout and a ViewPager. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind checks the table first and the pager second, then throws
 * NullPointerException naming whichever is found missing first.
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
import androidx.viewpager.widget.ViewPager;
import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

/**
 * Binds activity_master_report_obd_detail: an OBD report detail, its readings table above the pages of its graphs.
 */
public final class ActivityMasterReportObdDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixTableLayout fixTableLayout;

  /**
   * This is the older androidx ViewPager, not ViewPager2, so adapters set on it must suit that
   * class.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityMasterReportObdDetailBinding(@NonNull LinearLayout rootView, @NonNull FixTableLayout fixTableLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fixTableLayout = fixTableLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterReportObdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterReportObdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params. attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_master_report_obd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterReportObdDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the table is missing, id stays R.id.fixTableLayout and the pager is never searched.
      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityMasterReportObdDetailBinding((LinearLayout) rootView, fixTableLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
