/*
 * Gives typed access to the single EditText of pin_dialog under a LinearLayout root. Callers
 * inflate the layout or pass an existing root to bind, which fails fast with the ID's resource
 * name if the field is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds pin_dialog: the security PIN field of the command dialog.
 */
public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSecurityPin;

  /**
   * Only bind calls this, and only once the EditText has been found.
   */
  private PinDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etSecurityPin) {
    this.rootView = rootView;
    this.etSecurityPin = etSecurityPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With just one required view, any missing-view exception from this method names this ID.
      id = R.id.etSecurityPin;
      EditText etSecurityPin = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPin == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or ClassCastException is thrown here.
      return new PinDialogBinding((LinearLayout) rootView, etSecurityPin);
    }
    // The ID is resolved to its resource name only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
