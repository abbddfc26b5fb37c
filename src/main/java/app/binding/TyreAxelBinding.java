/*
 * Binds an already inflated ConstraintLayout holding a tyre image, axle views, two TPMS alert
 * images, tyre background and border views, and tpmsPanel. bind looks up ten child ids in a fixed
 * order and builds the object only when every one is found; otherwise it throws a
 * NullPointerException that names the first missing id. Only ivTyre and tpmsPanel are exposed as
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TyreAxelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ivTyre and cast to AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView ivTyre;

  /** The TPMS reading panel under the tyre, hidden until a tyre is chosen. */
  @NonNull
  public final View tpmsPanel;

  /**
   * tpmsPanel is the second parameter even though bind looks it up last; because the arguments are
   * positional, any change here must match the call at the end of bind.
   */
  private TyreAxelBinding(@NonNull ConstraintLayout rootView, @NonNull View tpmsPanel,
      @NonNull AppCompatImageView ivLeftInnerAxel, @NonNull AppCompatImageView ivLeftOuterAxel,
      @NonNull AppCompatImageView ivTpmsAlert, @NonNull AppCompatImageView ivTpmsAlertForBorder,
      @NonNull AppCompatImageView ivTyre, @NonNull View viewAxel,
      @NonNull View viewTyreBackground, @NonNull View viewTyreBorder,
      @NonNull View viewVerticalAxel) {
    this.rootView = rootView;
    this.ivTyre = ivTyre;
    this.tpmsPanel = tpmsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyreAxelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if ivLeftInnerAxel and ivLeftOuterAxel exist but ivTpmsAlert is missing, id holds
    // R.id.ivTpmsAlert at the break and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.ivLeftInnerAxel;AppCompatImageView ivLeftInnerAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftInnerAxel == null) {
        break missingId;
      }

      id = R.id.ivLeftOuterAxel;
      AppCompatImageView ivLeftOuterAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftOuterAxel == null) {
        break missingId;
      }

      id = R.id.ivTpmsAlert;
      AppCompatImageView ivTpmsAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTpmsAlert == null) {
        break missingId;
      }

      id = R.id.ivTpmsAlertForBorder;
      AppCompatImageView ivTpmsAlertForBorder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTpmsAlertForBorder == null) {
        break missingId;
      }

      id = R.id.ivTyre;
      AppCompatImageView ivTyre = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTyre == null) {
        break missingId;
      }

      id = R.id.viewAxel;
      View viewAxel = ViewBindings.findChildViewById(rootView, id);
      if (viewAxel == null) {
        break missingId;
      }

      id = R.id.viewTyreBackground;
      View viewTyreBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTyreBackground == null) {
        break missingId;
      }

      id = R.id.viewTyreBorder;
      View viewTyreBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewTyreBorder == null) {
        break missingId;
      }

      id = R.id.viewVerticalAxel;
      View viewVerticalAxel = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalAxel == null) {
        break missingId;
      }

      // Checked last, so a layout that lacks both tpmsPanel and an earlier id reports only the
      // earlier one.
      id = R.id.tpmsPanel;
      View tpmsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tpmsPanel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new TyreAxelBinding((ConstraintLayout) rootView, tpmsPanel, ivLeftInnerAxel, ivLeftOuterAxel,
          ivTpmsAlert, ivTpmsAlertForBorder, ivTyre, viewAxel, viewTyreBackground, viewTyreBorder,
          viewVerticalAxel);
    }
    // Turns the failing id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
