/*
 * Binds a ConstraintLayout hierarchy with a scroll view, a shimmer placeholder, a blur image, a
 * tooltip, arrow and curve views, and two included panels wrapped as JobSummaryCardBinding and
 * VehicleInfoPanelBinding. Only bind is offered, so the caller must already hold an inflated view
 * of the matching layout. bind resolves each child in a fixed order, wraps the included panels in
 * their own bindings, and throws an exception naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JobDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView panelBlurEffect;

  /**
   * Wrapper around the included job summary card, built by JobSummaryCardBinding.bind from the
   * view under R.id.panelJobDetail.
   */
  @NonNull
  public final JobSummaryCardBinding panelJobDetail;

  @NonNull
  public final ShimmerFrameLayout panelShimmer;

  @NonNull
  public final LinearLayout panelTooltip;

  /**
   * Set from the root itself, so rootContent and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final VehicleInfoPanelBinding panelVehicleInfo;

  @NonNull
  public final View viewArrow;

  @NonNull
  public final View viewCurve;

  private JobDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatImageView panelBlurEffect,
      @NonNull JobSummaryCardBinding panelJobDetail, @NonNull ShimmerFrameLayout panelShimmer,
      @NonNull LinearLayout panelTooltip, @NonNull ConstraintLayout constraintLayout,
      @NonNull VehicleInfoPanelBinding panelVehicleInfo, @NonNull View viewArrow,
      @NonNull View viewCurve) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.panelBlurEffect = panelBlurEffect;
    this.panelJobDetail = panelJobDetail;
    this.panelShimmer = panelShimmer;
    this.panelTooltip = panelTooltip;
    // The constructor's constraintLayout argument lands here under a different name; bind passes
    // the cast root for it.
    this.rootContent = constraintLayout;
    this.panelVehicleInfo = panelVehicleInfo;
    this.viewArrow = viewArrow;
    this.viewCurve = viewCurve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the layout root and a ConstraintLayout; a child of the wrong class
   * throws ClassCastException at its cast rather than the missing-view error.
   */
  @NonNull
  public static JobDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.panelBlurEffect;
      AppCompatImageView panelBlurEffect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (panelBlurEffect == null) {
        break missingId;
      }

      id = R.id.panelJobDetail;
      // The included panel is fetched as a plain View, checked, then wrapped; if it is absent the
      // error names panelJobDetail before JobSummaryCardBinding.bind is ever called.
      View panelJobDetail = ViewBindings.findChildViewById(rootView, id);
      if (panelJobDetail == null) {
        break missingId;
      }
      JobSummaryCardBinding binding_panelJobDetail = JobSummaryCardBinding.bind(panelJobDetail);

      id = R.id.panelShimmer;
      ShimmerFrameLayout panelShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelShimmer == null) {
        break missingId;
      }

      id = R.id.panelTooltip;
      LinearLayout panelTooltip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTooltip == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.panelTooltip; the root itself is reused as the
      // content layout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.panelVehicleInfo;
      View panelVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelVehicleInfo == null) {
        break missingId;
      }
      // The second included panel is wrapped the same way; panelVehicleInfo holds the
      // VehicleInfoPanelBinding, not the raw view.
      VehicleInfoPanelBinding binding_panelVehicleInfo = VehicleInfoPanelBinding.bind(panelVehicleInfo);

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = R.id.viewCurve;
      View viewCurve = ViewBindings.findChildViewById(rootView, id);
      if (viewCurve == null) {
        break missingId;
      }

      return new JobDetailBinding((ConstraintLayout) rootView, nestedScrollView, panelBlurEffect,
          binding_panelJobDetail, panelShimmer, panelTooltip, constraintLayout,
          binding_panelVehicleInfo, viewArrow, viewCurve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
