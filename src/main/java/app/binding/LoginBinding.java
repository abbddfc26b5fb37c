/*
 * Connects the login screen R.layout.activity_login, whose root is a NestedScrollView, to typed
 * views. bind looks up thirteen child ids in a fixed order and stops at the first absent one with
 * a NullPointerException naming it. Ten found views are kept as public fields: the IMEI, login and
 * sign-up buttons, the remember-me box, the user-name and password inputs, the two powered-by
 * texts, the forgot-password text and the logo text. The two TextInputLayout wrappers and the bold
 * line are checked but not kept. inflate builds the layout and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welratec.manager.R;

import welratec.jalsavo.widget.PasswordEditText;

public final class LoginBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout, reached through getRoot; the login controls sit
   * somewhere beneath it.
   */
  private final NestedScrollView root;

  public final AppCompatImageButton btnImei;

  public final Button btnLoginConnect;

  public final Button btnSignUp;

  public final AppCompatCheckBox chRememberMe;

  public final PasswordEditText edPassword;

  public final AppCompatAutoCompleteTextView edUserName;

  public final AppCompatTextView powerByLabel;

  public final AppCompatTextView powerByValue;

  public final TextView tvForgotPassword;

  public final AppCompatTextView tvLogo;

  /**
   * password, tvBoldLine and userName pass through here unstored; password here is the
   * TextInputLayout wrapper, not the PasswordEditText kept as edPassword.
   */
  private LoginBinding(NestedScrollView root, AppCompatImageButton btnImei, Button btnLoginConnect,
      Button btnSignUp, AppCompatCheckBox chRememberMe, PasswordEditText edPassword,
      AppCompatAutoCompleteTextView edUserName, TextInputLayout password,
      AppCompatTextView powerByLabel, AppCompatTextView powerByValue, AppCompatTextView tvBoldLine,
      TextView tvForgotPassword, AppCompatTextView tvLogo, TextInputLayout userName) {
    this.root = root;
    this.btnImei = btnImei;
    this.btnLoginConnect = btnLoginConnect;
    this.btnSignUp = btnSignUp;
    this.chRememberMe = chRememberMe;
    this.edPassword = edPassword;
    this.edUserName = edUserName;
    this.powerByLabel = powerByLabel;
    this.powerByValue = powerByValue;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogo = tvLogo;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static LoginBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnImei;
      AppCompatImageButton btnImei = ViewBindings.findChildViewById(rootView, id);
      if (btnImei == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, so btn_login_connect sits beside btnImei; each must
      // match the layout's spelling exactly, or the lookup gives null and bind throws.
      id = R.id.btn_login_connect;
      Button btnLoginConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginConnect == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.ch_remember_me;
      AppCompatCheckBox chRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (chRememberMe == null) {
        break missingId;
      }

      id = R.id.ed_password;
      PasswordEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_user_name;
      AppCompatAutoCompleteTextView edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      // The wrapper around the password input, distinct from ed_password above; both must be
      // present even though only the inner field is kept.
      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.powerByLabel;
      AppCompatTextView powerByLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerByLabel == null) {
        break missingId;
      }

      id = R.id.powerByValue;
      AppCompatTextView powerByValue = ViewBindings.findChildViewById(rootView, id);
      if (powerByValue == null) {
        break missingId;
      }

      id = R.id.tv_bold_line;
      AppCompatTextView tvBoldLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldLine == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      AppCompatTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // Last of the thirteen checks; a layout missing only this wrapper fails after every other
      // view was found.
      id = R.id.user_name;
      TextInputLayout userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new LoginBinding((NestedScrollView) rootView, btnImei, btnLoginConnect, btnSignUp,
          chRememberMe, edPassword, edUserName, password, powerByLabel, powerByValue, tvBoldLine,
          tvForgotPassword, tvLogo, userName);
    }
    // Resources.getResourceName gives the full package:type/entry name, so a missing tv_logo shows
    // up with tv_logo as the entry at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root has no parent layout params; this suits a view that
    // will be set as a whole screen's content.
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand so the return is the inflated scroll view; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
