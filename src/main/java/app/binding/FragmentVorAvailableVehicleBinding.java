/*
 * Exposes the fragment_vor_available_vehicle root LinearLayout together with its FixTableLayout
 * and the btnPlaceOrder Button. inflate inflates the layout, attaches it if asked, and passes it
 * to bind. bind looks up fixTableLayout before btnPlaceOrder and throws on the first missing one,
 * so a layout lacking both reports fixTableLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

/**
 * Binds fragment_vor_available_vehicle: the available rental vehicles and the place-order button.
 */
public final class FragmentVorAvailableVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixTableLayout fixTableLayout;

  @NonNull
  public final Button btnPlaceOrder;

  private FragmentVorAvailableVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull FixTableLayout fixTableLayout, @NonNull Button btnPlaceOrder) {
    this.rootView = rootView;
    this.fixTableLayout = fixTableLayout;
    this.btnPlaceOrder = btnPlaceOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVorAvailableVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVorAvailableVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches. When attachToParent is true, the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vor_available_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVorAvailableVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fixTableLayout;
      // The explicit cast does what the generic return type would do alone. A view of another type
      // here throws ClassCastException, while an absent view gives null and leaves the block.
      FixTableLayout fixTableLayout = (FixTableLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      return new FragmentVorAvailableVehicleBinding((LinearLayout) rootView, fixTableLayout, btnPlaceOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
