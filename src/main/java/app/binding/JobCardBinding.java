/*
 * Wraps a view tree that is already inflated, whose root is a ConstraintLayout. It checks for a
 * fixed set of child ids and keeps typed references to the back button, the two detail panels and
 * three text views. There is no inflate method, so callers pass in a view they already hold. bind
 * either returns the binding or throws a NullPointerException naming the first id it cannot find.
 * A view that is found but has the wrong class fails its cast with ClassCastException instead.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.welratec.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class JobCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageButton btnBack;

  public final ConstraintLayout panelJobDetail;

  public final ConstraintLayout panelJobSubDetail;

  public final AppCompatTextView tvCheckPointCompletedPercentage;

  public final AppCompatTextView tvJobName;

  public final AppCompatTextView tvJobStatus;

  private JobCardBinding(ConstraintLayout rootView, AppCompatImageButton btnBack,
      Group groupTotalDistance, AppCompatImageView ivTotalAlerts, CircleImageView ivVehicleImage,
      ConstraintLayout panelJobDetail, ConstraintLayout panelJobSubDetail,
      AppCompatTextView tvCheckPointCompletedPercentage, AppCompatTextView tvJobName,
      AppCompatTextView tvJobStatus, AppCompatTextView tvTotalAlerts,
      AppCompatTextView tvTripCompletedPercentage, View viewLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelJobDetail = panelJobDetail;
    this.panelJobSubDetail = panelJobSubDetail;
    this.tvCheckPointCompletedPercentage = tvCheckPointCompletedPercentage;
    this.tvJobName = tvJobName;
    this.tvJobStatus = tvJobStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom, and every one must succeed before the constructor runs. For
   * example, if btnBack and groupTotalDistance are found but ivTotalAlerts is not, id still equals
   * R.id.ivTotalAlerts at the break. The message is then "Missing required view with ID: "
   * followed by that resource's package:id/ivTotalAlerts name.
   */
  public static JobCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.groupTotalDistance;
      Group groupTotalDistance = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTotalDistance == null) {
        break missingId;
      }

      id = R.id.ivTotalAlerts;
      AppCompatImageView ivTotalAlerts = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalAlerts == null) {
        break missingId;
      }

      id = R.id.ivVehicleImage;
      CircleImageView ivVehicleImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleImage == null) {
        break missingId;
      }

      id = R.id.panelJobDetail;
      ConstraintLayout panelJobDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelJobDetail == null) {
        break missingId;
      }

      id = R.id.panelJobSubDetail;
      ConstraintLayout panelJobSubDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelJobSubDetail == null) {
        break missingId;
      }

      id = R.id.tvCheckPointCompletedPercentage;
      AppCompatTextView tvCheckPointCompletedPercentage =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointCompletedPercentage == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      AppCompatTextView tvJobName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      AppCompatTextView tvJobStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalAlerts;
      AppCompatTextView tvTotalAlerts = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAlerts == null) {
        break missingId;
      }

      id = R.id.tvTripCompletedPercentage;
      AppCompatTextView tvTripCompletedPercentage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripCompletedPercentage == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine is taken as a plain View with no cast, so a view of any class with this id
      // passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself is cast only here, after every child lookup has passed. A root of another
      // class therefore throws ClassCastException rather than the missing-id error.
      return new JobCardBinding((ConstraintLayout) rootView, btnBack, groupTotalDistance,
          ivTotalAlerts, ivVehicleImage, panelJobDetail, panelJobSubDetail,
          tvCheckPointCompletedPercentage, tvJobName, tvJobStatus, tvTotalAlerts,
          tvTripCompletedPercentage, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
