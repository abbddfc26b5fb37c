/*
 * Collects the report detail screen's root and eleven required child views into one object. The
 * inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind. bind finds each view in field order, casting it to its declared class, and builds the
 * binding only if none is missing. Otherwise it throws NullPointerException naming the first
 * absent id. The fields never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.overview.FixTableLayout;

/**
 * Binds activity_master_report_detail: the detail table of a report, under its date filter
 * and the optional header, summary, legend and ads panels.
 */
public final class ActivityMasterReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header, summary, legend and ads panels are still required by bind: each one's view must
   * exist in the layout, or binding fails.
   */
  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final RelativeLayout dateFilterLayout;

  @NonNull
  public final AppCompatImageButton btnDateFilter;

  @NonNull
  public final CustomTextView tvDateFilterTitle;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * gridView and fixTableLayout are separate required views, so the layout must contain both a
   * RecyclerView and a FixTableLayout under these ids.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FixTableLayout fixTableLayout;

  /**
   * Arguments are stored as given; their non-null state comes from the null checks in bind.
   */
  private ActivityMasterReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerPanel, @NonNull CardView cardHeader,
      @NonNull RelativeLayout dateFilterLayout, @NonNull AppCompatImageButton btnDateFilter,
      @NonNull CustomTextView tvDateFilterTitle, @NonNull LinearLayout layoutSummary,
      @NonNull LinearLayout legendLayout, @NonNull LinearLayout adsLayout,
      @NonNull RecyclerView gridView, @NonNull LinearLayout bottomView,
      @NonNull FixTableLayout fixTableLayout) {
    this.rootView = rootView;
    this.headerPanel = headerPanel;
    this.cardHeader = cardHeader;
    this.dateFilterLayout = dateFilterLayout;
    this.btnDateFilter = btnDateFilter;
    this.tvDateFilterTitle = tvDateFilterTitle;
    this.layoutSummary = layoutSummary;
    this.legendLayout = legendLayout;
    this.adsLayout = adsLayout;
    this.gridView = gridView;
    this.bottomView = bottomView;
    this.fixTableLayout = fixTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only lends layout params. addView then attaches the root,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_master_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A failed check breaks out with id still naming that
    // view; for example, a missing legendLayout stops the search before adsLayout, gridView,
    // bottomView and fixTableLayout.
    missingId: {
      id = R.id.headerPanel;
      // The explicit cast matches the inferred generic type, so a view of another class under this
      // id throws ClassCastException here rather than the missing-view error.
      LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      CardView cardHeader = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.dateFilterLayout;
      RelativeLayout dateFilterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatImageButton btnDateFilter = (AppCompatImageButton) ViewBindings.findChildViewById(rootView,
          id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.tvDateFilterTitle;
      CustomTextView tvDateFilterTitle = (CustomTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.adsLayout;
      LinearLayout adsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = (FixTableLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new ActivityMasterReportDetailBinding((LinearLayout) rootView, headerPanel, cardHeader,
          dateFilterLayout, btnDateFilter, tvDateFilterTitle, layoutSummary, legendLayout,
          adsLayout, gridView, bottomView, fixTableLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
