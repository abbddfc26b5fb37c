/*
 * Connects one object status card, R.layout.item_object_status_card, to typed views. bind looks up
 * twenty-two child ids under a ConstraintLayout root and throws on the first one absent, naming
 * it. Eighteen of those views become public fields; ivBatteryStatus, portCard, secondConstraint
 * and verticalLine must exist but are not stored. Only the three-argument inflate exists, so
 * callers always pass a parent argument, which may be null only when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class ObjectStatusCardBinding implements ViewBinding {
  /**
   * The card's top ConstraintLayout, the view bind was given.
   */
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, so only View methods are available on it through this field.
   */
  public final View bgObjectCircle;

  public final CardView cvObjectDetailCard;

  /**
   * A ConstraintLayout Group: setting visibility on it applies to every view it references, so
   * groupObjectDetail and groupPort each switch a set of views together.
   */
  public final Group groupObjectDetail;

  public final Group groupPort;

  public final AppCompatImageView ivAc;

  public final AppCompatImageView ivGps;

  public final AppCompatImageView ivIgnition;

  public final AppCompatImageView ivPower;

  public final AppCompatImageView ivVehicle;

  /**
   * Only the battery text is kept; its matching ivBatteryStatus image is checked in bind but
   * dropped, so that image cannot be changed through this binding.
   */
  public final AppCompatTextView tvBatteryStatus;

  public final AppCompatTextView tvDataReceiveTime;

  public final AppCompatTextView tvExpiredVehicle;

  public final AppCompatTextView tvLocation;

  public final AppCompatTextView tvSpeed;

  public final AppCompatTextView tvSpeedUnit;

  public final TextView tvStatusDuration;

  public final AppCompatTextView tvVehicle;

  public final AppCompatTextView tvVehicleNumber;

  /**
   * Takes all twenty-two found views plus the root; ivBatteryStatus, portCard, secondConstraint
   * and verticalLine are accepted here and not stored.
   */
  private ObjectStatusCardBinding(ConstraintLayout root, View bgObjectCircle,
      CardView cvObjectDetailCard, Group groupObjectDetail, Group groupPort, AppCompatImageView ivAc,
      AppCompatImageView ivBatteryStatus, AppCompatImageView ivGps, AppCompatImageView ivIgnition,
      AppCompatImageView ivPower, AppCompatImageView ivVehicle, CardView portCard,
      ConstraintLayout secondConstraint, AppCompatTextView tvBatteryStatus,
      AppCompatTextView tvDataReceiveTime, AppCompatTextView tvExpiredVehicle,
      AppCompatTextView tvLocation, AppCompatTextView tvSpeed, AppCompatTextView tvSpeedUnit,
      TextView tvStatusDuration, AppCompatTextView tvVehicle, AppCompatTextView tvVehicleNumber,
      View verticalLine) {
    this.root = root;
    this.bgObjectCircle = bgObjectCircle;
    this.cvObjectDetailCard = cvObjectDetailCard;
    this.groupObjectDetail = groupObjectDetail;
    this.groupPort = groupPort;
    this.ivAc = ivAc;
    this.ivGps = ivGps;
    this.ivIgnition = ivIgnition;
    this.ivPower = ivPower;
    this.ivVehicle = ivVehicle;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvDataReceiveTime = tvDataReceiveTime;
    this.tvExpiredVehicle = tvExpiredVehicle;
    this.tvLocation = tvLocation;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStatusDuration = tvStatusDuration;
    this.tvVehicle = tvVehicle;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ObjectStatusCardBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The lookups run in alphabetical id order, and that order decides which id is reported when
      // more than one is missing.
      id = R.id.bgObjectCircle;
      View bgObjectCircle = ViewBindings.findChildViewById(rootView, id);
      if (bgObjectCircle == null) {
        break missingId;
      }

      id = R.id.cvObjectDetailCard;
      CardView cvObjectDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (cvObjectDetailCard == null) {
        break missingId;
      }

      id = R.id.groupObjectDetail;
      // A Group is found by id like any other child, so the layout must declare it under exactly
      // this id.
      Group groupObjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupObjectDetail == null) {
        break missingId;
      }

      id = R.id.groupPort;
      Group groupPort = ViewBindings.findChildViewById(rootView, id);
      if (groupPort == null) {
        break missingId;
      }

      id = R.id.ivAc;
      AppCompatImageView ivAc = ViewBindings.findChildViewById(rootView, id);
      if (ivAc == null) {
        break missingId;
      }

      // Required for bind to succeed even though no field keeps it.
      id = R.id.ivBatteryStatus;
      AppCompatImageView ivBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryStatus == null) {
        break missingId;
      }

      id = R.id.ivGps;
      AppCompatImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.ivIgnition;
      AppCompatImageView ivIgnition = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnition == null) {
        break missingId;
      }

      id = R.id.ivPower;
      AppCompatImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivVehicle;
      AppCompatImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      // portCard and secondConstraint must both exist for bind to succeed, though neither is
      // exposed; cvObjectDetailCard and groupPort are the card-level views kept.
      id = R.id.portCard;
      CardView portCard = ViewBindings.findChildViewById(rootView, id);
      if (portCard == null) {
        break missingId;
      }

      id = R.id.secondConstraint;
      ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraint == null) {
        break missingId;
      }

      id = R.id.tvBatteryStatus;
      AppCompatTextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvDataReceiveTime;
      AppCompatTextView tvDataReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataReceiveTime == null) {
        break missingId;
      }

      id = R.id.tvExpiredVehicle;
      AppCompatTextView tvExpiredVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredVehicle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      AppCompatTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvStatusDuration;
      TextView tvStatusDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDuration == null) {
        break missingId;
      }

      id = R.id.tvVehicle;
      AppCompatTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // Last of the twenty-two lookups; a layout lacking only this view still throws after all the
      // others were found.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ObjectStatusCardBinding((ConstraintLayout) rootView, bgObjectCircle,
          cvObjectDetailCard, groupObjectDetail, groupPort, ivAc, ivBatteryStatus, ivGps, ivIgnition,
          ivPower, ivVehicle, portCard, secondConstraint, tvBatteryStatus, tvDataReceiveTime,
          tvExpiredVehicle, tvLocation, tvSpeed, tvSpeedUnit, tvStatusDuration, tvVehicle,
          tvVehicleNumber, verticalLine);
    }
    // If both ivGps and verticalLine are missing, ivGps is checked seventh and verticalLine last,
    // so the message names ivGps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ObjectStatusCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent's layout params apply and the inflated root is what gets bound;
    // addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_object_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
