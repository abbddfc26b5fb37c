/*
 * Connects the change-password layout to typed view references. bind looks up twelve child ids
 * under rootView in a fixed order, and inflate builds R.layout.lay_change_password and then hands
 * it to bind. Only the three password inputs, the show-password switch and the root are kept as
 * fields. The guideline, inner layout, two lines and four labels must exist, but they are dropped
 * after the check. A layout missing any of the twelve ids makes bind throw rather than return a
 * binding with null fields, so callers can read each public field without a null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import welratec.jalsavo.widget.AsteriskTextView;
import welratec.jalsavo.widget.PasswordTextInputEditText;

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * The layout's top view, the same object bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout root;

  public final PasswordTextInputEditText edNewPass;

  public final PasswordTextInputEditText edOldPass;

  public final PasswordTextInputEditText edRetypePass;

  public final SwitchCompat swShowPass;

  /**
   * Receives every view bind found but stores only five of them; guideline, layDetail, line8,
   * line9 and the four text views end here.
   */
  private ChangePasswordBinding(ConstraintLayout root, PasswordTextInputEditText edNewPass,
      PasswordTextInputEditText edOldPass, PasswordTextInputEditText edRetypePass, Guideline guideline,
      ConstraintLayout layDetail, View line8, View line9, SwitchCompat swShowPass,
      AsteriskTextView tvNewPassword, AsteriskTextView tvOldPassword, AsteriskTextView tvReTypePassword,
      CustomTextView tvShowPass) {
    this.root = root;
    this.edNewPass = edNewPass;
    this.edOldPass = edOldPass;
    this.edRetypePass = edRetypePass;
    this.swShowPass = swShowPass;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ChangePasswordBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error lines below with id still set to the failing id.
    missingId: {
      id = R.id.edNewPass;
      PasswordTextInputEditText edNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.edOldPass;
      PasswordTextInputEditText edOldPass = ViewBindings.findChildViewById(rootView, id);
      if (edOldPass == null) {
        break missingId;
      }

      id = R.id.edRetypePass;
      PasswordTextInputEditText edRetypePass = ViewBindings.findChildViewById(rootView, id);
      if (edRetypePass == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lay_detail;
      ConstraintLayout layDetail = ViewBindings.findChildViewById(rootView, id);
      if (layDetail == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.swShowPass;
      SwitchCompat swShowPass = ViewBindings.findChildViewById(rootView, id);
      if (swShowPass == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      AsteriskTextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvOldPassword;
      AsteriskTextView tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_re_type_password;
      AsteriskTextView tvReTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvReTypePassword == null) {
        break missingId;
      }

      id = R.id.tv_show_pass;
      CustomTextView tvShowPass = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPass == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ChangePasswordBinding((ConstraintLayout) rootView, edNewPass, edOldPass,
          edRetypePass, guideline, layDetail, line8, line9, swShowPass, tvNewPassword, tvOldPassword,
          tvReTypePassword, tvShowPass);
    }
    // Turns the numeric id into its resource name so the message names the view; if only the inner
    // layout is absent, the message ends with the lay_detail entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the root still gets layout params from parent, yet the call
    // returns the inflated view rather than parent; the view is added by hand below. With
    // attachToParent true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
