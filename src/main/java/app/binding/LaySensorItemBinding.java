/*
 * Gives typed access to the check box and port text view of an inflated lay_sensor_item row.
 * inflate passes the new root to bind, which needs both children present; if one is absent, bind
 * throws and names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_sensor_item: one port specification row, its check box and the allocated port
 */
public final class LaySensorItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so it is the same object a caller passed in, or the one
   * inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final AppCompatTextView tvPort;

  private LaySensorItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbSelect, @NonNull AppCompatTextView tvPort) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvPort = tvPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.lay_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySensorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cbSelect is checked before tvPort, so when both are missing the message names cbSelect.
      id = R.id.cbSelect;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tvPort;
      AppCompatTextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      return new LaySensorItemBinding((LinearLayout) rootView, cbSelect, tvPort);
    }
    // The numeric id is turned into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
