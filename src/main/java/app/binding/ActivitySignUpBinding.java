/*
 * Binds a layout whose root is a LinearLayout to two ImageViews, an EditText and a Button, all
 * required and found by id. inflate creates the tree and hands it to bind, which either returns a
 * binding with every field set or throws, naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds activity_sign_up: the device's IMEI, typed or scanned.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etIMEINumber;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final Button btnSubmit;

  /**
   * The parameter order must follow bind's call; ivBack and ivQrCode share the ImageView type, so
   * swapping them would compile but bind each field to the other view.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etIMEINumber, @NonNull ImageView ivQrCode, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etIMEINumber = etIMEINumber;
    this.ivQrCode = ivQrCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root and still uses parent for layout params;
    // the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivBack, etIMEINumber, ivQrCode, btnSubmit. Example: if ivQrCode is missing, id is
    // R.id.ivQrCode when the break fires, btnSubmit is not searched and the message names
    // ivQrCode.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etIMEINumber;
      EditText etIMEINumber = ViewBindings.findChildViewById(rootView, id);
      if (etIMEINumber == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((LinearLayout) rootView, ivBack, etIMEINumber, ivQrCode, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
