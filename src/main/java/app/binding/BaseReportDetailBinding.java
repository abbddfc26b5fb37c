/*
 * Gives typed access to the views of the activity_base_report_detail layout, whose root must be a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both inflate overloads end in bind, which looks up every
 * required child by id in a fixed order and only then calls the private constructor. Five children
 * are wrapped in their own binding classes, so callers reach their inner views through nested
 * fields such as address or panelTableView. Eight looked-up views are only checked for presence
 * and are not kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import welratec.jalsavo.widget.chart.BaseBarChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseReportDetailBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; by the time the constructor runs, bind has already
   * cast it to CoordinatorLayout once as panelContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding over the address child, so its inner views are reached as fields of this object
   * instead of by another id lookup.
   */
  @NonNull
  public final VisitAddressBinding address;

  @NonNull
  public final PortNameBinding analogPort;

  @NonNull
  public final BaseBarChart barChartTravelDetail;

  @NonNull
  public final GeofenceBinding geofence;

  @NonNull
  public final ReportCardListBinding panelCardView;

  @NonNull
  public final RelativeLayout panelCardViewDateFilter;

  @NonNull
  public final ConstraintLayout panelChartDetail;

  @NonNull
  public final ReportTableBinding panelTableView;

  @NonNull
  public final RelativeLayout panelTableViewDateFilter;

  @NonNull
  public final RelativeLayout panelTotal;

  @NonNull
  public final CustomTextView tvCardViewDateFilterTitle;

  @NonNull
  public final CustomTextView tvTableViewDateFilterTitle;

  @NonNull
  public final CustomTextView tvTotalAmt;

  /**
   * Receives every view bind found, but keeps only some of them. appBarLayout, both date-filter
   * buttons, panelBottomSheet, panelContent, tvDate, tvDistance, tvTitle and viewBottomDivider are
   * dropped. They are still required for binding to succeed, yet callers must find them on
   * getRoot() themselves.
   */
  private BaseReportDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull VisitAddressBinding address, @NonNull PortNameBinding analogPort,
      @NonNull AppBarLayout appBarLayout, @NonNull BaseBarChart barChartTravelDetail,
      @NonNull AppCompatImageButton btnCardViewDateFilter,
      @NonNull AppCompatImageView btnTableViewDateFilter, @NonNull GeofenceBinding geofence,
      @NonNull CollapsingToolbarLayout panelBottomSheet,
      @NonNull ReportCardListBinding panelCardView,
      @NonNull RelativeLayout panelCardViewDateFilter, @NonNull ConstraintLayout panelChartDetail,
      @NonNull CoordinatorLayout panelContent, @NonNull ReportTableBinding panelTableView,
      @NonNull RelativeLayout panelTableViewDateFilter, @NonNull RelativeLayout panelTotal,
      @NonNull CustomTextView tvCardViewDateFilterTitle, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvDistance, @NonNull CustomTextView tvTableViewDateFilterTitle,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTotalAmt,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.address = address;
    this.analogPort = analogPort;
    this.barChartTravelDetail = barChartTravelDetail;
    this.geofence = geofence;
    this.panelCardView = panelCardView;
    this.panelCardViewDateFilter = panelCardViewDateFilter;
    this.panelChartDetail = panelChartDetail;
    this.panelTableView = panelTableView;
    this.panelTableViewDateFilter = panelTableViewDateFilter;
    this.panelTotal = panelTotal;
    this.tvCardViewDateFilterTitle = tvCardViewDateFilterTitle;
    this.tvTableViewDateFilterTitle = tvTableViewDateFilterTitle;
    this.tvTotalAmt = tvTotalAmt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the XML root are not
   * resolved against any container. Use the three-argument form when the root is going into a
   * known ViewGroup.
   */
  @NonNull
  public static BaseReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view by hand, so bind receives the
   * layout's own root rather than parent. Passing parent still lets the inflater build matching
   * layout params. attachToParent true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static BaseReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first required id that is missing, so only one id is ever reported even if
   * several are absent. For example, with both tvDate and tvTitle gone the message names tvDate,
   * because it is checked first. A root that is not a CoordinatorLayout fails with
   * ClassCastException at the panelContent cast, after the earlier lookups have passed.
   */
  @NonNull
  public static BaseReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    // The successful path returns from inside this block, so reaching the code after it always
    // means a break happened and id holds the failed lookup.
    missingId: {
      id = R.id.address;
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // Only the nested binding built from the found view is kept; the raw view reference is not
      // stored.
      VisitAddressBinding addressBinding = VisitAddressBinding.bind(address);

      id = R.id.analogPort;
      View analogPort = ViewBindings.findChildViewById(rootView, id);
      if (analogPort == null) {
        break missingId;
      }
      PortNameBinding analogPortBinding = PortNameBinding.bind(analogPort);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barChartTravelDetail;
      BaseBarChart barChartTravelDetail = ViewBindings.findChildViewById(rootView, id);
      if (barChartTravelDetail == null) {
        break missingId;
      }

      id = R.id.btnCardViewDateFilter;
      AppCompatImageButton btnCardViewDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCardViewDateFilter == null) {
        break missingId;
      }

      id = R.id.btnTableViewDateFilter;
      AppCompatImageView btnTableViewDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnTableViewDateFilter == null) {
        break missingId;
      }

      id = R.id.geofence;
      View geofence = ViewBindings.findChildViewById(rootView, id);
      if (geofence == null) {
        break missingId;
      }
      GeofenceBinding geofenceBinding = GeofenceBinding.bind(geofence);

      id = R.id.panelBottomSheet;
      CollapsingToolbarLayout panelBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSheet == null) {
        break missingId;
      }

      id = R.id.panelCardView;
      View panelCardView = ViewBindings.findChildViewById(rootView, id);
      if (panelCardView == null) {
        break missingId;
      }
      ReportCardListBinding panelCardViewBinding = ReportCardListBinding.bind(panelCardView);

      id = R.id.panelCardViewDateFilter;
      RelativeLayout panelCardViewDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (panelCardViewDateFilter == null) {
        break missingId;
      }

      id = R.id.panelChartDetail;
      ConstraintLayout panelChartDetail = ViewBindings.findChildViewById(rootView, id);
      if (panelChartDetail == null) {
        break missingId;
      }

      // The root itself serves as panelContent, so it is cast instead of looked up and can never
      // be the id named in the error.
      CoordinatorLayout panelContent = (CoordinatorLayout) rootView;

      id = R.id.panelTableView;
      View panelTableView = ViewBindings.findChildViewById(rootView, id);
      if (panelTableView == null) {
        break missingId;
      }
      ReportTableBinding panelTableViewBinding = ReportTableBinding.bind(panelTableView);

      id = R.id.panelTableViewDateFilter;
      RelativeLayout panelTableViewDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (panelTableViewDateFilter == null) {
        break missingId;
      }

      id = R.id.panelTotal;
      RelativeLayout panelTotal = ViewBindings.findChildViewById(rootView, id);
      if (panelTotal == null) {
        break missingId;
      }

      id = R.id.tvCardViewDateFilterTitle;
      CustomTextView tvCardViewDateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardViewDateFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      CustomTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTableViewDateFilterTitle;
      CustomTextView tvTableViewDateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableViewDateFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmt;
      CustomTextView tvTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which interleaves kept and dropped
      // views, so a reordered call would silently assign the wrong view to a field of the same
      // type.
      return new BaseReportDetailBinding((CoordinatorLayout) rootView, addressBinding,
          analogPortBinding, appBarLayout, barChartTravelDetail, btnCardViewDateFilter,
          btnTableViewDateFilter, geofenceBinding, panelBottomSheet, panelCardViewBinding,
          panelCardViewDateFilter, panelChartDetail, panelContent, panelTableViewBinding,
          panelTableViewDateFilter, panelTotal, tvCardViewDateFilterTitle, tvDate, tvDistance,
          tvTableViewDateFilterTitle, tvTitle, tvTotalAmt, viewBottomDivider);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // layout id by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
