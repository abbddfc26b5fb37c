/*
 * Wraps the name and value row layout so callers can set both texts without searching for views.
 * The two inflate overloads delegate to bind, which fails fast with the missing view's resource
 * name. A binding is built only when both text views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_obd_parameter: one name and value row of the OBD and SOC lists.
 */
public final class LayObdParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id tvName, so the field name and the resource id differ.
   */
  @NonNull
  public final TextView name;

  /**
   * Filled from the view with id tvValue, not an id named value.
   */
  @NonNull
  public final TextView value;

  /**
   * Private; bind is the sole caller and passes views already found non-null.
   */
  private LayObdParameterBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayObdParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no parent-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayObdParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to the parent happens only through the explicit
    // branch below.
    View root = inflater.inflate(R.layout.lay_obd_parameter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayObdParameterBinding bind(@NonNull View rootView) {
    int id;
    // If tvName is missing, tvValue is never looked up and the error names tvName.
    missingId: {
      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new LayObdParameterBinding((LinearLayout) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
