/*
 * Binds a layout whose root is a LinearLayout to a Toolbar, six ReportDetailEditText fields and a
 * Button, all required. inflate creates the tree and passes it to bind, which looks up the eight
 * children in declaration order. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id. The private constructor is reached only when every
 * reference is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;

/**
 * Binds activity_registration: the new company's object and its first user.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ReportDetailEditText objectName;

  @NonNull
  public final ReportDetailEditText plateNumber;

  @NonNull
  public final ReportDetailEditText name;

  @NonNull
  public final ReportDetailEditText userNameEmail;

  @NonNull
  public final ReportDetailEditText password;

  @NonNull
  public final ReportDetailEditText retypePassword;

  @NonNull
  public final Button btnRegisterUser;

  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ReportDetailEditText objectName, @NonNull ReportDetailEditText plateNumber, @NonNull ReportDetailEditText name, @NonNull ReportDetailEditText userNameEmail, @NonNull ReportDetailEditText password, @NonNull ReportDetailEditText retypePassword, @NonNull Button btnRegisterUser) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.objectName = objectName;
    this.plateNumber = plateNumber;
    this.name = name;
    this.userNameEmail = userNameEmail;
    this.password = password;
    this.retypePassword = retypePassword;
    this.btnRegisterUser = btnRegisterUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with a parent gives the root the parent's layout params and
    // returns the root itself. When attachToParent is true the root is added by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the failing
    // view. Example: if only retypePassword is absent, six lookups succeed and id equals
    // R.id.retypePassword. btnRegisterUser is then never searched, and the message reports
    // retypePassword.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.objectName;
      ReportDetailEditText objectName = ViewBindings.findChildViewById(rootView, id);
      if (objectName == null) {
        break missingId;
      }

      id = R.id.plateNumber;
      ReportDetailEditText plateNumber = ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.name;
      ReportDetailEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userNameEmail;
      ReportDetailEditText userNameEmail = ViewBindings.findChildViewById(rootView, id);
      if (userNameEmail == null) {
        break missingId;
      }

      id = R.id.password;
      ReportDetailEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.retypePassword;
      ReportDetailEditText retypePassword = ViewBindings.findChildViewById(rootView, id);
      if (retypePassword == null) {
        break missingId;
      }

      id = R.id.btnRegisterUser;
      // A Button subclass under this id also satisfies the inferred cast; a view of an unrelated
      // class throws ClassCastException instead of the missing-view error.
      Button btnRegisterUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterUser == null) {
        break missingId;
      }

      return new ActivityRegistrationBinding((LinearLayout) rootView, toolbar, objectName, plateNumber, name, userNameEmail, password, retypePassword, btnRegisterUser);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
