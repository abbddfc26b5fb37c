/*
 * Inflates or wraps the map type layout and exposes typed references to its list and its switch.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. So a
 * binding exists only once every required child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_map_type: the map engines to choose from and the traffic layer switch.
 */
public final class LayMapTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so bind requires the inflated root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMapTypes;

  @NonNull
  public final SwitchCompat swTrafficLayer;

  /**
   * Private, so every argument arrives from bind already checked for null.
   */
  private LayMapTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMapTypes, @NonNull SwitchCompat swTrafficLayer) {
    this.rootView = rootView;
    this.rvMapTypes = rvMapTypes;
    this.swTrafficLayer = swTrafficLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view; adding happens separately below.
    View root = inflater.inflate(R.layout.lay_map_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMapTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the child that was missing. If
    // both are absent, rvMapTypes is reported because it is checked first.
    missingId: {
      id = R.id.rvMapTypes;
      RecyclerView rvMapTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvMapTypes == null) {
        break missingId;
      }

      id = R.id.swTrafficLayer;
      SwitchCompat swTrafficLayer = ViewBindings.findChildViewById(rootView, id);
      if (swTrafficLayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayMapTypeBinding((LinearLayout) rootView, rvMapTypes, swTrafficLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
